/*
 * Shows a full-screen, title-less ViewPager of four inflated pages: main, skills, a training
 * selection page and help. Only the selection page gets behaviour. One shared click listener
 * serves its five images. Tapping the time-trial image switches a mode that swaps the images on
 * the three option images and on itself. Tapping an option or the eul image starts its own
 * training activity.
 */
package ru.garsator.invoker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {
	
	ImageView timetrial, eul, o1, o2 , o3;
	TextView txt2;
	final String TAG = "myLogs";
	/**
	 * Time-trial mode flag: 0 means off and 1 means on. Each tap on the timetrial image flips it,
	 * and it decides which image set the next tap shows.
	 */
	int timeTrialActive = 0;
	int selectionState = 0;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "MainActivity:onCreate");
	    // The title feature must be requested before setContentView runs at the end of this
	    // method; requesting it after content is set throws an exception.
	    this.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LayoutInflater inflater = LayoutInflater.from(this);
	    List<View> pages = new ArrayList<View>();
	    View page;
	    page = inflater.inflate(R.layout.activity_main, null);
	    pages.add(page);
	    page = inflater.inflate(R.layout.activity_skills, null);
	    pages.add(page);
	    
	    page = inflater.inflate(R.layout.trainingselect, null);
	    pages.add(page);
	    
	    // Here page still refers to the selection layout, so these lookups must happen before page
	    // is reassigned to the help layout below.
	    timetrial = (ImageView) page.findViewById(R.id.timetrial);

		eul = (ImageView) page.findViewById(R.id.eul);

		o1 = (ImageView) page.findViewById(R.id.o1);
		
		o2 = (ImageView) page.findViewById(R.id.o2);
		o3 = (ImageView) page.findViewById(R.id.o3);
		page = inflater.inflate(R.layout.help, null);
	    pages.add(page);


	    SamplePagerAdapter pagerAdapter = new SamplePagerAdapter(pages);
	    ViewPager viewPager = new ViewPager(this);
	    viewPager.setAdapter(pagerAdapter);
	    setContentView(viewPager);
	    // Opens on the first page (index 0), the main layout.
	    viewPager.setCurrentItem(0);
	    

	    View.OnClickListener btn1 = new View.OnClickListener() {
		      public void onClick(View v) {
		    		// Dispatches on the id of the tapped view, so a single listener instance can
		    		// serve all five images.
		    		switch (v.getId()) {
		    		case R.id.timetrial:
		    			// Off to on: the three options get e2, m2 and h2, and the toggle gets
		    			// timeo2. The else branch resets all three options to empty2 and the
		    			// toggle to time2.
		    			if(timeTrialActive==0){
		    			BitmapDrawable d1 = 
		    				    (BitmapDrawable) getResources().getDrawable(R.drawable.e2);  
		    				  o1.setImageDrawable(d1);
		    			BitmapDrawable d2 = 
			    				    (BitmapDrawable) getResources().getDrawable(R.drawable.m2);  
			    				  o2.setImageDrawable(d2);
			    				  BitmapDrawable d3 = 
					    				    (BitmapDrawable) getResources().getDrawable(R.drawable.h2);  
					    				  o3.setImageDrawable(d3);
					    				  BitmapDrawable d4 = 
							    				    (BitmapDrawable) getResources().getDrawable(R.drawable.timeo2);  
							    				  timetrial.setImageDrawable(d4);
							    				  timeTrialActive=1;
		    			}
		    			else{
		    				BitmapDrawable d1 = 
				    				    (BitmapDrawable) getResources().getDrawable(R.drawable.empty2);  
				    				  o1.setImageDrawable(d1);
				    			BitmapDrawable d2 = 
					    				    (BitmapDrawable) getResources().getDrawable(R.drawable.empty2);  
					    				  o2.setImageDrawable(d2);
					    				  BitmapDrawable d3 = 
							    				    (BitmapDrawable) getResources().getDrawable(R.drawable.empty2);  
							    				  o3.setImageDrawable(d3);
							    				  BitmapDrawable d4 = 
									    				    (BitmapDrawable) getResources().getDrawable(R.drawable.time2);  
									    				  timetrial.setImageDrawable(d4);
				    			timeTrialActive=0;
		    			}
		    		break;
		    		// Each option starts its activity whatever timeTrialActive is; the flag
		    		// changes only images, not which activity is opened or what the intent
		    		// carries.
		    		case R.id.o1:
		    			Intent intent1 = new Intent(MainActivity.this, TrainingActivity.class);
		    			startActivity(intent1);
		    		break;
		    		case R.id.o2:
		    			Intent intent2 = new Intent(MainActivity.this, TrainingActivity2.class);
		    			startActivity(intent2);
		    		break;
		    		case R.id.o3:
		    			Intent intent3 = new Intent(MainActivity.this, TrainingActivity3.class);
		    			startActivity(intent3);
		    		break;
		    		
		    		case R.id.eul:
		    			Intent intent4 = new Intent(MainActivity.this, TrainingActivityEul.class);
		    			startActivity(intent4);
		    		break;
		    		}
		      }
		    };
		    // Listeners are attached only after all lookups, since the fields must already hold
		    // the views from the selection page.
		    timetrial.setOnClickListener(btn1);
		    eul.setOnClickListener(btn1);
		    o1.setOnClickListener(btn1);
		    o2.setOnClickListener(btn1);
		    o3.setOnClickListener(btn1);
	    
    }
}
