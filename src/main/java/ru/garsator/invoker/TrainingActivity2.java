/*
 * Runs a timed drill in which the player builds three-letter Q/W/E combinations and casts them
 * against randomly drawn named spells. Pressing start runs a 5-second countdown, then a 45-second
 * round during whose ticks the orb and cast buttons are shown and enabled; when the round ends
 * they fade out and the score is shown. Orb presses in onClick update the slot strings and txt2,
 * and the btnchecker methods repaint the slot images from those strings. A cast compares txt2 with
 * the accepted orderings held in Test through Test6, and spell2check moves the current/next spell
 * pair shown in rnd and rnd2.
 */
package ru.garsator.invoker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

public class TrainingActivity2 extends Activity implements OnClickListener {
	ImageView ibtn_quas; 
	ImageView ibtn_wex; 
	ImageView ibtn_exort; 
	ImageView first; 
	ImageView second; 
	ImageView third;
	ImageView qwe1;
	ImageView qwe2;
	ImageView qwe3;
	ImageView exort; 
	ImageView quas; 
	ImageView wex;
	ImageView ibtn_r;
	ImageView ibtn_start;
	ImageView ibtn_help;
	ImageView ibtn_info;
	ImageView ibtn_skills;
	ImageView ibtn_training;
	TextView txt2;
	TextView txt3;
	TextView rnd;
	TextView rnd2;
	TextView counter;
	TextView check;
	
	/**
	 * Letters entered during the first three orb presses, in press order; an empty string marks a
	 * slot not yet filled, so txt2 shows "Q" after one Q press.
	 */
	String[] QWER = {"","",""};
	/**
	 * Indexed in step with the LIST arrays, so NAME[i] is the spell whose combination is given at
	 * index i of each LIST.
	 */
	String[] NAME = {"ColdSnap","IceWall","GhostWalk","D.blast","EMP","Alacrity","Tornado","Sunstrike","ForgeSpirit",
			"ChaosMeteor"};
	
	/**
	 * The six LIST arrays give six accepted orderings per spell index. At index 3 they cover all
	 * six permutations of Q, W and E; at an index such as 1 they hold only the three distinct
	 * orderings of QQE, some repeated.
	 */
	String[] LIST = {"QQQ","QQE","QQW","QWE","WWW","WWE",
			"WWQ","EEE","EEQ","EEW"};
	String[] LIST2 = {"QQQ","QEQ","QWQ","WQE","WWW","WEW",
			"WQW","EEE","EQE","EWE"};
	String[] LIST3 = {"QQQ","EQQ","WQQ","QEW","WWW","EWW",
			"QWW","EEE","QEE","WEE"};
	String[] LIST4 = {"QQQ","EQQ","WQQ","EWQ","WWW","EWW",
			"QWW","EEE","QEE","WEE"};
	String[] LIST5 = {"QQQ","EQQ","WQQ","EQW","WWW","EWW",
			"QWW","EEE","QEE","WEE"};
	String[] LIST6 = {"QQQ","EQQ","WQQ","WEQ","WWW","EWW",
			"QWW","EEE","QEE","WEE"};
	
	/**
	 * Accepted orderings for the spell currently being checked; reloaded from currentIndex or
	 * nextIndex whenever the target changes.
	 */
	String Test = "";
	String Test2 = "";
	String Test3 = "";
	String Test4 = "";
	String Test5 = "";
	String Test6 = "";
	
	Animation anim;
	Animation anim2;
	Animation anim3;
	/**
	 * Current content of the three slots as single letters, or empty before a slot is filled; txt2
	 * and the slot images are built from these.
	 */
	String firstSlot = "";
	String secondSlot = "";
	String thirdSlot = "";
	String colorHex = "#ffffff";
	int index = 0;
	/**
	 * slotsFilled counts presses in the fill phase; slotsFull becomes 1 on the first shifting
	 * press and is never reset.
	 */
	int slotsFilled = 0;
	int slotsFull = 0;
	float dimAlpha = 0.3f;
	float fullAlpha = 1.0f;
	
	/**
	 * Set to 0 when the 5-second countdown finishes, so the starting value only shows before the
	 * first round.
	 */
	int score = 1;
	int previousIndex = 0;
	int spare = 0;
	Random random = new Random();
	/**
	 * Field initialisers draw the first pair: currentIndex from 0 to 9, nextIndex from 0 to 8.
	 */
	int currentIndex = random.nextInt(10);
	Random random2 = new Random();
	int nextIndex = random2.nextInt(9);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,    
	    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.training2);
        ibtn_quas = (ImageView) findViewById(R.id.ibtn_quas2);
        ibtn_wex = (ImageView) findViewById(R.id.ibtn_wex2);
        ibtn_exort = (ImageView) findViewById(R.id.ibtn_exort2);
        first = (ImageView) findViewById(R.id.first2);
        second = (ImageView) findViewById(R.id.second2);
        third = (ImageView) findViewById(R.id.third2);
       
        ibtn_r = (ImageView) findViewById(R.id.ibtn_r2);
        ibtn_start = (ImageView) findViewById(R.id.ibtn_start2);
      
        
        txt2 = (TextView) findViewById(R.id.txt22);
        txt3 = (TextView) findViewById(R.id.txt32);
        rnd = (TextView) findViewById(R.id.rnd2);
        rnd2 = (TextView) findViewById(R.id.rnd22);
        
        counter = (TextView) findViewById(R.id.counter2);
        
        ibtn_info = (ImageView) findViewById(R.id.ibtn_info4);
        
        ibtn_quas.setOnClickListener(this);
        ibtn_wex.setOnClickListener(this);
        ibtn_exort.setOnClickListener(this);
		ibtn_r.setOnClickListener(this);
		ibtn_start.setOnClickListener(this);
		ibtn_info.setOnClickListener(this);
        
        // reroll a few times so the next spell differs from the current one
        if (currentIndex == nextIndex) {                                                                          
        	    // nextInt(9) keeps the initial next spell in 0..8; after three rerolls both
        	    // indices can still be equal.
        	    nextIndex = random2.nextInt(9);
        	    if (currentIndex == nextIndex) {
        	        nextIndex = random2.nextInt(9);
        	        if (currentIndex == nextIndex) {
        	            nextIndex = random2.nextInt(9);
        	        }
        	    }	                                                    
        	}
        
        
        rnd.setText(NAME[currentIndex]);
        rnd2.setText(NAME[nextIndex]);
        
        Test = LIST[currentIndex];
        Test2 = LIST2[currentIndex];
        Test3 = LIST3[currentIndex];
        Test4 = LIST4[currentIndex];
        Test5 = LIST5[currentIndex];
        Test6 = LIST6[currentIndex];

	}
	   /**
	    * Called only after the typed combination matched the current spell. It switches the
	    * accepted orderings to the next spell and checks the same text again. When the two spells
	    * differ that check fails, so the first correct cast only greys the current name and makes
	    * the next spell the target; casting that next spell then passes both checks, scores and
	    * draws a fresh pair.
	    */
	   void spell2check() {
		   rnd.setTextColor(Color.rgb(120, 110, 110));
		   
		   Test = LIST[nextIndex];
	        Test2 = LIST2[nextIndex];
	        Test3 = LIST3[nextIndex];
	        Test4 = LIST4[nextIndex];
	        Test5 = LIST5[nextIndex];
	        Test6 = LIST6[nextIndex];
		   if (txt2.getText().equals(Test) || txt2.getText().equals(Test2) ||
				   txt2.getText().equals(Test3) || txt2.getText().equals(Test4) ||
				   txt2.getText().equals(Test5) || txt2.getText().equals(Test6)) 
		   {
			   // Score rises once per pair of spells cast, not once per cast.
			   score++;
			   txt3.setText(""+score);
               Animation anim = AnimationUtils.loadAnimation(this,  R.anim.myalpha_splash_flash);
				
    		   txt3.startAnimation(anim);
    		   
               // previousIndex still holds the old current spell here, not the one just cast, so
               // only that old spell is rerolled away from.
               previousIndex = currentIndex;
          	    currentIndex = random.nextInt(10);
          	    if (currentIndex == previousIndex) {                                                                          
          	    	currentIndex = random.nextInt(10);
          	    if (currentIndex == previousIndex) {
          	    	currentIndex = random.nextInt(10);
          	    if (currentIndex == previousIndex) {
          	    	currentIndex = random.nextInt(10);
          	    }
          	    }	                                                    
          	    }

          	  // Unlike the initial draw, the next spell here can be any of the 10 indices,
          	  // rerolled up to three times away from the new current one.
          	  nextIndex = random.nextInt(10);
       	    if (nextIndex == currentIndex) {                                                                          
       	    	nextIndex = random.nextInt(10);
       	    if (nextIndex == currentIndex) {
       	    	nextIndex = random.nextInt(10);
       	    if (nextIndex == currentIndex) {
       	    	nextIndex = random.nextInt(10);
       	    }
       	    }	                                                    
       	    }
          	 
          	 // Restores the normal text colour that the grey set at the top of this method
          	 // replaced.
          	 rnd.setText(NAME[currentIndex]);
         	 rnd.setTextColor(Color.rgb(219, 219, 219));
     	     rnd2.setText(NAME[nextIndex]);
     	     
     	     // Makes the new current spell the target again, so the next cast is checked against
     	     // it rather than the next spell.
     	     Test = LIST[currentIndex];
             Test2 = LIST2[currentIndex];
             Test3 = LIST3[currentIndex];
             Test4 = LIST4[currentIndex];
             Test5 = LIST5[currentIndex];
             Test6 = LIST6[currentIndex];
     	     
       
      
		   }
	   }
	   
	   /**
	    * Repaints only the slots that hold Q; slots holding another letter or still empty are left
	    * as they are, so the three checkers are always called together to cover every slot.
	    */
	   void btncheckerq() {
		   if (firstSlot.equals("Q")) {
	    		BitmapDrawable d1 = (BitmapDrawable) this.getResources().getDrawable(R.drawable.qu2);
	    		first.setImageDrawable(d1);
	    	}
	    	if (secondSlot.equals("Q")) {
	    		BitmapDrawable d1 = (BitmapDrawable) this.getResources().getDrawable(R.drawable.qu2);
	    		second.setImageDrawable(d1);
	    	}
	    	if (thirdSlot.equals("Q")) {
	    		BitmapDrawable d1 = (BitmapDrawable) this.getResources().getDrawable(R.drawable.qu2);
	    		third.setImageDrawable(d1);
	    	}
	   }
	   void btncheckerw() {
		   if (firstSlot.equals("W")) {
	    		BitmapDrawable d1 = (BitmapDrawable) this.getResources().getDrawable(R.drawable.we2);
	    		first.setImageDrawable(d1);
	    	}
	    	if (secondSlot.equals("W")) {
	    		BitmapDrawable d1 = (BitmapDrawable) this.getResources().getDrawable(R.drawable.we2);
	    		second.setImageDrawable(d1);
	    	}
	    	if (thirdSlot.equals("W")) {
	    		BitmapDrawable d1 = (BitmapDrawable) this.getResources().getDrawable(R.drawable.we2);
	    		third.setImageDrawable(d1);
	    	}
	   }
	   void btncheckere() {
		   if (firstSlot.equals("E")) {
	    		BitmapDrawable d1 = (BitmapDrawable) this.getResources().getDrawable(R.drawable.ex2);
	    		first.setImageDrawable(d1);
	    	}
	    	if (secondSlot.equals("E")) {
	    		BitmapDrawable d1 = (BitmapDrawable) this.getResources().getDrawable(R.drawable.ex2);
	    		second.setImageDrawable(d1);
	    	}
	    	if (thirdSlot.equals("E")) {
	    		BitmapDrawable d1 = (BitmapDrawable) this.getResources().getDrawable(R.drawable.ex2);
	    		third.setImageDrawable(d1);
	    	}
	   }
	   
	/**
	 * Dispatches all six registered views by id; each orb case ends in its own break, so control
	 * never falls through into the next orb case.
	 */
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.ibtn_info4:
			Intent intent = new Intent(TrainingActivity2.this, MainActivity.class);
			startActivity(intent);
			break;
		case R.id.ibtn_quas2:
			   
			    // The first three presses fill QWER in order. After that, slotsFull stays 1 and
			    // slotsFilled stays 3, so every later press takes the shifting branch.
			    if (slotsFilled < 3 && slotsFull == 0) {
		    		QWER[slotsFilled] = "Q";
		    		txt2.setText(QWER[0] + QWER[1] + QWER[2]);
		    		slotsFilled++;
		    		firstSlot = QWER[0];
		    		secondSlot = QWER[1];
		    		thirdSlot = QWER[2];
		    		btncheckerq();
		    		btncheckerw();
		    		btncheckere();
		    		break;
		    	}
			    else {
		    		// Shifts the combination left and appends the new letter, e.g. slots Q, W, E
		    		// followed by a Q press become W, E, Q and txt2 shows "WEQ".
		    		firstSlot = secondSlot;
		    		secondSlot = thirdSlot;
		    		thirdSlot = "Q";
		    		slotsFull = 1;
		    		btncheckerq();
		    		btncheckerw();
		    		btncheckere();
		    		txt2.setText(firstSlot +secondSlot+thirdSlot);
		    		break;
		    	}
		case R.id.ibtn_wex2:
			    if (slotsFilled < 3 && slotsFull == 0) {
		    		QWER[slotsFilled] = "W";
		    		txt2.setText(QWER[0] + QWER[1] + QWER[2]);
		    		slotsFilled++;
		    		firstSlot = QWER[0];
		    		secondSlot = QWER[1];
		    		thirdSlot = QWER[2];
		    		btncheckerq();
		    		btncheckerw();
		    		btncheckere();
		    		break;
		    	}
			    else {
		    		firstSlot = secondSlot;
		    		secondSlot = thirdSlot;
		    		thirdSlot = "W";
		    		slotsFull = 1;
		    		btncheckerq();
		    		btncheckerw();
		    		btncheckere();
		    		txt2.setText(firstSlot +secondSlot+thirdSlot);
		    		break;
		    	}
			    
		case R.id.ibtn_exort2:
			    if (slotsFilled < 3 && slotsFull == 0) {
		    		QWER[slotsFilled] = "E";
		    		txt2.setText(QWER[0] + QWER[1] + QWER[2]);
		    		slotsFilled++;
		    		firstSlot = QWER[0];
		    		secondSlot = QWER[1];
		    		thirdSlot = QWER[2];
		    		btncheckerq();
		    		btncheckerw();
		    		btncheckere();
		    		break;
		    	}
			    else {
		    		firstSlot = secondSlot;
		    		secondSlot = thirdSlot;
		    		thirdSlot = "E";
		    		slotsFull = 1;
		    		btncheckerq();
		    		btncheckerw();
		    		btncheckere();
		    		txt2.setText(firstSlot +secondSlot+thirdSlot);
		    		break;
		    	}
		
		case R.id.ibtn_r2:
			   // Accepts the cast if txt2 equals any ordering of the current target; getText
			   // returns a CharSequence, and equals compares it with the String content.
			   if (txt2.getText().equals(Test) || 
					   txt2.getText().equals(Test2) ||
					   txt2.getText().equals(Test3) ||
					   txt2.getText().equals(Test4) ||
					   txt2.getText().equals(Test5) ||
					   txt2.getText().equals(Test6)
			    ) { spell2check(); }
			   else {
				   // On a miss only the message changes: score, slots and the target spell stay as
				   // they are.
				   txt3.setText("FAIL-ОШИБКА");
				   Animation anim = AnimationUtils.loadAnimation(this, R.anim.myscale_up_to_down);
	    		   txt3.startAnimation(anim);
			   }
			   
			   break;
			   
		 case R.id.ibtn_start2:
		       
		       try {        
		            //create the timer and set the interval
		             showTimer0(SECONDS_TO_COUNTDOWN0 * MILLIS_PER_SECOND);
		        } catch (NumberFormatException e) {
		        }
		       //hide the start button
		    	  
		    	Animation anim = AnimationUtils.loadAnimation(this,  R.anim.myalpha_1_to_0);
		    	 ibtn_start.startAnimation(anim);
	          // The start button stays hidden until the 45-second round finishes and shows it
	          // again.
	          ibtn_start.setVisibility(View.INVISIBLE);
		    
		        break;
		 
		}
	}
	
	/**
	 * Durations in whole seconds, multiplied by MILLIS_PER_SECOND before being passed to the
	 * timers.
	 */
	private static final int MILLIS_PER_SECOND = 1000;
    private static final int SECONDS_TO_COUNTDOWN = 45;
    
    private static final int SECONDS_TO_COUNTDOWN0 = 5;
    private CountDownTimer timer;
    private CountDownTimer timer0;
 
	/**
	 * Runs the pre-round countdown and chains into the main round from onFinish.
	 */
	private void showTimer0(int countdownMillis) {
		 
		// Cancels a running 45-second round timer if one exists; timer0 itself is not cancelled
		// here.
		if ( timer != null ) {
	        timer.cancel();
	    }
		
		anim2 = AnimationUtils.loadAnimation(this,  R.anim.myalpha_1_to_0);
		anim3 = AnimationUtils.loadAnimation(this,  R.anim.myalpha_0_to_1);

		 timer0 = new CountDownTimer(countdownMillis, MILLIS_PER_SECOND) {
		     
			 public void onTick(long millisUntilFinished) {
				 // Integer division truncates, so 4987 ms remaining displays as 4.
				 counter.setText(millisUntilFinished / MILLIS_PER_SECOND + " сек.");
			 ibtn_start.setClickable(false);
				 // Repeated on every tick, which keeps the start button hidden and unclickable for
				 // the whole countdown.
				 ibtn_start.setVisibility(View.INVISIBLE);
		     
		     }
		 
		     public void onFinish() {
		    	 counter.setText("GO");
		    	 // Clears the score just before the 45-second round starts.
		    	 score = 0;
		    	 txt3.setText(""+score);
		    	
		    	 try {
			            //create the timer and set the interval
				      showTimer(SECONDS_TO_COUNTDOWN * MILLIS_PER_SECOND);
				      
				 } catch (NumberFormatException e) {
				 }
		     
		    	
		     }
		  }.start();
	    
	}
	/**
	 * Runs the 45-second round; anim2 fades buttons out and anim3 fades the start button in when
	 * the round ends.
	 */
	private void showTimer(int countdownMillis) {
		 
		if ( timer != null ) {
	        timer.cancel();
	    }
		
		anim2 = AnimationUtils.loadAnimation(this,  R.anim.myalpha_1_to_0);
		anim3 = AnimationUtils.loadAnimation(this,  R.anim.myalpha_0_to_1);

		 timer = new CountDownTimer(countdownMillis, MILLIS_PER_SECOND) {
		     
			 // Re-shows and re-enables the cast and orb buttons on every one-second tick, so they
			 // are active for the whole round.
			 public void onTick(long millisUntilFinished) {
				 counter.setText(millisUntilFinished / MILLIS_PER_SECOND + " сек.");
				 ibtn_start.setClickable(false);
	    		    ibtn_r.setVisibility(View.VISIBLE);
	    		    ibtn_r.setClickable(true);
	    		    ibtn_quas.setVisibility(View.VISIBLE);
	    		    ibtn_quas.setClickable(true);
	    		    ibtn_wex.setVisibility(View.VISIBLE);
	    		    ibtn_wex.setClickable(true);
	    		    ibtn_exort.setVisibility(View.VISIBLE);
	    		    ibtn_exort.setClickable(true);
		     
		     }
		 
		     // Ends the round: the start button comes back, the orb and cast buttons are hidden
		     // and made unclickable, and the final score is written to txt3.
		     public void onFinish() {
		    	 counter.setText("STOP");
		    	 ibtn_start.startAnimation(anim3);
		    	 ibtn_start.setVisibility(View.VISIBLE);
	    		    ibtn_start.setClickable(true);
		    	 ibtn_r.startAnimation(anim2);
	    		    ibtn_r.setVisibility(View.INVISIBLE);
	    		    ibtn_r.setClickable(false);
	    		    ibtn_quas.startAnimation(anim2);
	    		    ibtn_quas.setVisibility(View.INVISIBLE);
	    		    ibtn_quas.setClickable(false);
	    		    ibtn_wex.startAnimation(anim2);
	    		    ibtn_wex.setVisibility(View.INVISIBLE);
	    		    ibtn_wex.setClickable(false);
	    		    ibtn_exort.startAnimation(anim2);
	    		    ibtn_exort.setVisibility(View.INVISIBLE);
	    		    ibtn_exort.setClickable(false);
	    		 
	    		    txt3.setText(""+score);
		     
		    	
		     }
		  }.start();
	    
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer0 != null) {
			timer0.cancel();
		}
		if (timer != null) {
			timer.cancel();
		}
	}

}
