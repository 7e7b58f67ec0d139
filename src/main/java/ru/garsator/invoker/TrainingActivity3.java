package ru.garsator.invoker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

/**
 * Training screen: three spells are shown at once and must be invoked in order, first (j), then
 * second (k), then third (l); R checks the typed orb string against the current target.
 */
public class TrainingActivity3 extends Activity implements View.OnClickListener {
	
	/**
	 * Holds the last three orbs pressed; the text shown is their concatenation, so it has fewer
	 * than three letters until three presses have been made.
	 */
	String[] QWER = {"", "", ""};
	String[] NAME = {"ColdSnap", "IceWall", "GhostWalk", "D.blast","EMP", "Alacrity", "Tornado", "Sunstrike", "ForgeSpirit", "ChaosMeteor"};
	String[] LIST = {"QQQ", "QQE", "QQW","QWE", "WWW", "WWE", "WWQ", "EEE", "EEQ", "EEW"};
	/**
	 * LIST to LIST6 hold accepted orb orders for the same spell at the same index, so any order of
	 * the three orbs counts; every array must keep NAME's order and length of ten.
	 */
	String[] LIST2 = {"QQQ", "QEQ", "QWQ", "WQE", "WWW", "WEW", "WQW", "EEE", "EQE", "EWE"};
	String[] LIST3 = {"QQQ", "EQQ", "WQQ", "QEW", "WWW", "EWW", "QWW", "EEE", "QEE", "WEE"};	
	String [] LIST4 = {"QQQ", "EQQ", "WQQ", "EWQ", "WWW", "EWW", "QWW", "EEE", "QEE", "WEE"};
	String [] LIST5 = {"QQQ", "EQQ", "WQQ", "EQW", "WWW", "EWW", "QWW", "EEE", "QEE", "WEE"};
	String [] LIST6 = {"QQQ", "EQQ", "WQQ", "WEQ", "WWW", "EWW", "QWW", "EEE", "QEE", "WEE"};	
	
	String Test = "";
	String Test2 = "";
	String Test3 = "";
	String Test4 = "";
	String Test5 = "";
	String Test6 = "";
	
	String A = "";
	String B = "";
	String C = "";
	
	int i = 0;
	int a = 0;
	int b = 0;
	int c = 0;
	float a1 = 0.3f;
	float a2 = 1f;
	int w = 1;
	int f = 0;
	int f2 = 0;
	
	Random random = new Random();
	int j = random.nextInt(10);
	Random random2 = new Random();
	/**
	 * k and l come from nextInt(9), so they never reach index 9, while j can.
	 */
	int k = random2.nextInt(9);
	Random random3 = new Random();
	int l = random3.nextInt(9);
		
	
	ImageView ibtn_quas;
	ImageView ibtn_wex;
	ImageView ibtn_exort;
	ImageView ibtn_info;
	ImageView first;
	ImageView second;
	ImageView third;
	ImageView quas;
	ImageView wex;
	ImageView exort;
	ImageView ibtn_help;
	ImageView ibtn_r;
	ImageView ibtn_training;
	ImageView ibtn_start;
	ImageView ibtn_skills;
	ImageView qwe1;
	ImageView qwe2;
	ImageView qwe3;
	
	TextView txt2;
	TextView txt3;
	TextView rnd;
	TextView rnd2;
	TextView rnd3;
	TextView counter;
	TextView check;
	
	Animation anim;
	Animation anim2;
	Animation anim3;
	private CountDownTimer timer;
	private CountDownTimer timer0;
	private static final int SECONDS_TO_COUNTDOWN = 60;
	private static final int SECONDS_TO_COUNTDOWN0 = 5;
	private static final int MILLIS_PER_SECOND = 1000;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.training3);
		ibtn_quas = (ImageView) findViewById(R.id.ibtn_quas3);
		ibtn_wex = (ImageView) findViewById(R.id.ibtn_wex3);
		ibtn_exort = (ImageView) findViewById(R.id.ibtn_exort3);
		first = (ImageView) findViewById(R.id.first3);
		second = (ImageView) findViewById(R.id.second3);
		third = (ImageView) findViewById(R.id.third3);
		ibtn_r = (ImageView) findViewById(R.id.ibtn_r3);
		ibtn_start = (ImageView) findViewById(R.id.ibtn_start3);
		txt2 = (TextView) findViewById(R.id.txt23);	
		txt3 = (TextView) findViewById(R.id.txt33);
		rnd = (TextView) findViewById(R.id.rnd3);	
		rnd2 = (TextView) findViewById(R.id.rnd23);
		rnd3 = (TextView) findViewById(R.id.rnd33);
		counter = (TextView) findViewById(R.id.counter3);
		ibtn_info = (ImageView) findViewById(R.id.ibtn_info7);
		ibtn_quas.setOnClickListener(this);	
		ibtn_wex.setOnClickListener(this);	
		ibtn_exort.setOnClickListener(this);	
		ibtn_r.setOnClickListener(this);
		ibtn_start.setOnClickListener(this);
		ibtn_info.setOnClickListener(this);
		
		// re-roll a few times so the three spells are usually different
		if (j==k){
			k = random2.nextInt(9);
			if (j==k){
				k = random2.nextInt(9);
				if (j==k){
					k = random2.nextInt(9);
				}
			}
		}
		if (j==l||k==l){
			l = random3.nextInt(9);
			if (j==l||k==l){
				l = random3.nextInt(9);
				if (j==l||k==l){
					l = random3.nextInt(9);
					if (j==l||k==l){
						l = random3.nextInt(9);
						if (j==l||k==l){
							l = random3.nextInt(9);
						}
					}
				}
			}
		}		
			rnd.setText(NAME[j]);		
			rnd2.setText(NAME[k]);
			rnd3.setText(NAME[l]);
		
		Test = LIST[j];
		Test2 = LIST2[j];
		Test3 = LIST3[j];
		Test4 = LIST4[j];
		Test5 = LIST5[j];
		Test6 = LIST6[j];
	}
	
	/**
	 * Moves the Test targets to the second spell and greys out the first name; b is set to 1 only
	 * when the typed text also matches the second spell.
	 */
	void spell2check(){		
		rnd.setTextColor(Color.rgb(120, 110, 110));
		Test = LIST[k];
		Test2 = LIST2[k];
		Test3 = LIST3[k];
		Test4 = LIST4[k];
		Test5 = LIST5[k];
		Test6 = LIST6[k];
		if(txt2.getText().equals(Test)||txt2.getText().equals(Test2)||txt2.getText().equals(Test3)||txt2.getText().equals(Test4)||txt2.getText().equals(Test5)||txt2.getText().equals(Test6)){
			rnd2.setTextColor(Color.rgb(120, 110, 110));
			b = 1;
			spell3check();
		}
	}		
	
	
	/**
	 * Called from spell2check with the same typed text, so all three spells can match with one
	 * press. On a match the score goes up, j, k and l are rolled again, b returns to 0 and the
	 * Test fields point back at the first spell.
	 */
	void spell3check(){
		Test = LIST[l];
		Test2 = LIST2[l];
		Test3 = LIST3[l];
		Test4 = LIST4[l];
		Test5 = LIST5[l];
		Test6 = LIST6[l];
		if(txt2.getText().equals(Test)||txt2.getText().equals(Test2)||txt2.getText().equals(Test3)||txt2.getText().equals(Test4)||txt2.getText().equals(Test5)||txt2.getText().equals(Test6)){
				w++;
				txt3.setText(""+w);
				Animation anim = AnimationUtils.loadAnimation(this,R.anim.myalpha_splash_flash);
				txt3.startAnimation(anim); 
			// f keeps the previous first spell so the new one differs from it in most cases.
			f = j;
			j = random.nextInt(10);
			if (j==f){
				j = random.nextInt(10);
				if (j==f){
					j = random.nextInt(10);
					if (j==f){
						j = random.nextInt(10);
					}
				}
			}
			// Unlike the start, k is rolled here over all ten spells, while l keeps the nine-value
			// range.
			k = random.nextInt(10);
			if (k==j){
				k = random.nextInt(10);
				if (k==j){
					k = random.nextInt(10);
					if (k==j){
						k = random.nextInt(10);
					}
				}
			}
			if (j==l||k==l){
				l = random3.nextInt(9);
				if (j==l||k==l){
					l = random3.nextInt(9);
					if (j==l||k==l){
						l = random3.nextInt(9);
						if (j==l||k==l){
							l = random3.nextInt(9);
							if (j==l||k==l){
								l = random3.nextInt(9);
							}
						}
					}
				}
			}	
				rnd.setTextColor(Color.rgb(219, 219, 219));
				rnd2.setTextColor(Color.rgb(219, 219, 219));
				rnd.setText(NAME[j]);		
				rnd2.setText(NAME[k]);
				rnd3.setText(NAME[l]);
				Test = LIST[j];
				b = 0;
				Test2 = LIST2[j];
				Test3 = LIST3[j];
				Test4 = LIST4[j];
				Test5 = LIST5[j];
				Test6 = LIST6[j];
		}
	}

	/**
	 * a is the slot for the next orb, 0 to 2; onClick sets it back to 0 before a fourth orb, so
	 * the fourth press overwrites slot 0 and the other two slots keep their old letters.
	 */
	void btncheckerq(){
		QWER[a] = "Q";
		txt2.setText(""+QWER[0]+QWER[1]+QWER[2]);
		a++;
		A = QWER[0];
		B = QWER[1];
		C = QWER[2];
		// Only slots holding Q get the Q image; other slots keep the picture set by the last press
		// for their letter.
		if(A.equals("Q")){
			BitmapDrawable d1 = (BitmapDrawable) getResources().getDrawable(R.drawable.qu2);
			first.setImageDrawable(d1);
		}
		if(B.equals("Q")){
			BitmapDrawable d1 = (BitmapDrawable) getResources().getDrawable(R.drawable.qu2);
			second.setImageDrawable(d1);
		}
		if(C.equals("Q")){
			BitmapDrawable d1 = (BitmapDrawable) getResources().getDrawable(R.drawable.qu2);
			third.setImageDrawable(d1);
		}
	}
	
	void btncheckerw(){
		QWER[a] = "W";
		txt2.setText(""+QWER[0]+QWER[1]+QWER[2]);
		a++;
		A = QWER[0];
		B = QWER[1];
		C = QWER[2];
		if(A.equals("W")){
			BitmapDrawable d1 = (BitmapDrawable) getResources().getDrawable(R.drawable.we2);
			first.setImageDrawable(d1);
		}
		if(B.equals("W")){
			BitmapDrawable d1 = (BitmapDrawable) getResources().getDrawable(R.drawable.we2);
			second.setImageDrawable(d1);
		}
		if(C.equals("W")){
			BitmapDrawable d1 = (BitmapDrawable) getResources().getDrawable(R.drawable.we2);
			third.setImageDrawable(d1);
		}
	}
	
	void btncheckere(){
		QWER[a] = "E";
		txt2.setText(""+QWER[0]+QWER[1]+QWER[2]);
		a++;
		A = QWER[0];
		B = QWER[1];
		C = QWER[2];
		if(A.equals("E")){
			BitmapDrawable d1 = (BitmapDrawable) getResources().getDrawable(R.drawable.ex2);
			first.setImageDrawable(d1);
		}
		if(B.equals("E")){
			BitmapDrawable d1 = (BitmapDrawable) getResources().getDrawable(R.drawable.ex2);
			second.setImageDrawable(d1);
		}
		if(C.equals("E")){
			BitmapDrawable d1 = (BitmapDrawable) getResources().getDrawable(R.drawable.ex2);
			third.setImageDrawable(d1);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtn_info7:
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			break;
		case R.id.ibtn_quas3:
			// a stays between 0 and 3; at 3 it is reset first so QWER[a] never goes out of range.
			if(a<3){
				btncheckerq();
			}
			else{
			a=0;
			btncheckerq();			
			}
			
			break;
		case R.id.ibtn_wex3:
			if(a<3){
				btncheckerw();
			}
			else{
			a=0;
			btncheckerw();
			}
			break;
			
		case R.id.ibtn_exort3:
			if(a<3){
				btncheckere();			
			}
			else{
			a=0;
			btncheckere();	
			}
			break;
			
		case R.id.ibtn_r3:
			// R only accepts the target at b: 0 means the first spell is pending, 1 means the
			// second was done and the third is next. A correct first spell falls through to
			// spell2check, which tests the same typed string against the second spell at once.
			if (txt2.getText().equals(Test)||txt2.getText().equals(Test2)||txt2.getText().equals(Test3)||txt2.getText().equals(Test4)||txt2.getText().equals(Test5)||txt2.getText().equals(Test6)){				
				if (b==0){
					spell2check();	
				}
				else{		
					spell3check();
				}
			}
			else{
				txt3.setText("ОШИБКА");
				Animation anim = AnimationUtils.loadAnimation(this,R.anim.myscale_up_to_down);
				txt3.startAnimation(anim);
			}
			break;			
		case R.id.ibtn_start3:
			// The 5-second warm-up timer starts the 60-second round when it finishes.
			try {
	            showTimer0(SECONDS_TO_COUNTDOWN0 * MILLIS_PER_SECOND);
	        } catch (NumberFormatException e) {
	        }
			Animation anim = AnimationUtils.loadAnimation(this,R.anim.myalpha_1_to_0);
			ibtn_start.startAnimation(anim);
			ibtn_start.setVisibility(View.INVISIBLE);
			break;
			
		
		default:
			break;
		}
	}
	
	private void showTimer0(int countdownMillis) {
        // This cancels the round timer, not timer0, so pressing start again can leave an earlier
        // warm-up running.
        if (timer != null) {
            timer.cancel();   
        }
        anim2 = AnimationUtils.loadAnimation(this,R.anim.myalpha_1_to_0);
        anim3 = AnimationUtils.loadAnimation(this,R.anim.myalpha_0_to_1);
        timer0 = new CountDownTimer(countdownMillis, MILLIS_PER_SECOND) {
            @Override
            public void onTick(long millisUntilFinished) {
    	    		// With a 1000 ms tick, 4999 ms left shows "4 сек.".
    	    		counter.setText(millisUntilFinished / MILLIS_PER_SECOND + " сек.");
    	    		ibtn_start.setClickable(false);
    	    		ibtn_start.setVisibility(View.INVISIBLE);
    	    }
            @Override
            public void onFinish() {
            		counter.setText("GO");
            		// The score resets to 0 when the round begins, so presses made during the
            		// warm-up do not count.
            		w=0;
   				txt3.setText(""+w);
            		try {
                    showTimer(SECONDS_TO_COUNTDOWN * MILLIS_PER_SECOND);
                } catch (NumberFormatException e) {	
                }
            }
        }.start();
    }
	
	private void showTimer(int countdownMillis) {
        if (timer != null) {
            timer.cancel();   
        }
        anim2 = AnimationUtils.loadAnimation(this,R.anim.myalpha_1_to_0);
        anim3 = AnimationUtils.loadAnimation(this,R.anim.myalpha_0_to_1);
        timer = new CountDownTimer(countdownMillis, MILLIS_PER_SECOND) {
            @Override
            public void onTick(long millisUntilFinished) {
    	    		counter.setText(millisUntilFinished / MILLIS_PER_SECOND + " сек.");
    	    		ibtn_start.setClickable(false);
    	    		// Orb and R buttons are made visible and clickable again on every tick, so
    	    		// they can only be used while the round timer runs.
    	    		ibtn_r.setVisibility(View.VISIBLE);
    	    		ibtn_r.setClickable(true);
    	    		ibtn_quas.setVisibility(View.VISIBLE);
    	    		ibtn_quas.setClickable(true);
    	    		ibtn_wex.setVisibility(View.VISIBLE);
    	    		ibtn_wex.setClickable(true);
    	    		ibtn_exort.setVisibility(View.VISIBLE);
    	    		ibtn_exort.setClickable(true);

            }
            @Override
            public void onFinish() {
            		// At the end of the round the orb and R buttons are hidden and made
            		// unclickable, and start is shown again for a new round; txt3 shows the final
            		// score.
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
            		txt3.setText(""+w);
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
