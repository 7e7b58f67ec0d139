/*
 * Runs a timed drill in which the player builds a three-letter orb string with the Q, W and E
 * buttons and presses R to invoke three displayed spells in order. onCreate picks three spell
 * indexes and points the six Test fields at the accepted orders of the first spell. The orb
 * handlers fill QWER and mirror it in txt2, while the R handler, spell2check and spell3check move
 * the Test targets from the first to the second to the third spell; after the third they raise the
 * score and roll a new set. The start button runs a 5-second countdown that resets the score, then
 * a 60-second round that shows the orb and R buttons and hides them again when it ends.
 */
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
 * Training screen: three spells are shown at once and must be invoked in order, first, then
 * second, then third; R checks the typed orb string against the current target.
 */
public class TrainingActivity3 extends Activity implements View.OnClickListener {
	
	/**
	 * QWER holds the typed orb letters in slots 0 to 2, and an empty string marks a slot not yet
	 * filled, so after a single Q press txt2 shows just "Q", which matches no target.
	 */
	String[] QWER = {"", "", ""};
	/**
	 * NAME and the six LIST arrays are parallel by index: NAME[i] is the spell, and each LIST
	 * array holds one accepted order of its orbs. For index 3 the six arrays give QWE, WQE, QEW,
	 * EWQ, EQW and WEQ, all six orders, while for index 1 they give only QQE, QEQ and EQQ, with
	 * repeats.
	 */
	String[] NAME = {"ColdSnap", "IceWall", "GhostWalk", "D.blast","EMP", "Alacrity", "Tornado", "Sunstrike", "ForgeSpirit", "ChaosMeteor"};
	String[] LIST = {"QQQ", "QQE", "QQW","QWE", "WWW", "WWE", "WWQ", "EEE", "EEQ", "EEW"};
	String[] LIST2 = {"QQQ", "QEQ", "QWQ", "WQE", "WWW", "WEW", "WQW", "EEE", "EQE", "EWE"};
	String[] LIST3 = {"QQQ", "EQQ", "WQQ", "QEW", "WWW", "EWW", "QWW", "EEE", "QEE", "WEE"};	
	String [] LIST4 = {"QQQ", "EQQ", "WQQ", "EWQ", "WWW", "EWW", "QWW", "EEE", "QEE", "WEE"};
	String [] LIST5 = {"QQQ", "EQQ", "WQQ", "EQW", "WWW", "EWW", "QWW", "EEE", "QEE", "WEE"};
	String [] LIST6 = {"QQQ", "EQQ", "WQQ", "WEQ", "WWW", "EWW", "QWW", "EEE", "QEE", "WEE"};	
	
	/**
	 * Test to Test6 hold the accepted orders of the spell that R currently expects, and they are
	 * always refilled together from one index of the six LIST arrays.
	 */
	String Test = "";
	String Test2 = "";
	String Test3 = "";
	String Test4 = "";
	String Test5 = "";
	String Test6 = "";
	
	/**
	 * Copies of the three QWER entries, read by the orb handlers to decide which slot icons to
	 * replace.
	 */
	String firstSlot = "";
	String secondSlot = "";
	String thirdSlot = "";
	
	int i = 0;
	int nextSlot = 0;
	/**
	 * Set to 1 by spell2check once the second spell matches, so the next correct R goes straight
	 * to spell3check; spell3check sets it back to 0 after a full set.
	 */
	int secondDone = 0;
	int c = 0;
	float a1 = 0.3f;
	float a2 = 1f;
	/**
	 * Shown in txt3; the 5-second countdown sets it to 0 before each round, and each cleared set
	 * of three raises it by one.
	 */
	int score = 1;
	int previousIndex = 0;
	int f2 = 0;
	
	Random random = new Random();
	/**
	 * Rolled over 0 to 9 when the field is initialised, before onCreate runs; onCreate re-rolls
	 * only the second and third indexes against it.
	 */
	int firstIndex = random.nextInt(10);
	Random random2 = new Random();
	/**
	 * secondIndex and thirdIndex come from nextInt(9), so they never reach index 9, while
	 * firstIndex can.
	 */
	int secondIndex = random2.nextInt(9);
	Random random3 = new Random();
	int thirdIndex = random3.nextInt(9);
		
	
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
	/**
	 * Durations are in seconds and are multiplied by MILLIS_PER_SECOND because CountDownTimer
	 * takes milliseconds.
	 */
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
		if (firstIndex==secondIndex){
			secondIndex = random2.nextInt(9);
			if (firstIndex==secondIndex){
				secondIndex = random2.nextInt(9);
				if (firstIndex==secondIndex){
					secondIndex = random2.nextInt(9);
				}
			}
		}
		// The third spell must differ from both of the others; it gets up to five re-rolls, and if
		// every one collides the duplicate stays.
		if (firstIndex==thirdIndex||secondIndex==thirdIndex){
			thirdIndex = random3.nextInt(9);
			if (firstIndex==thirdIndex||secondIndex==thirdIndex){
				thirdIndex = random3.nextInt(9);
				if (firstIndex==thirdIndex||secondIndex==thirdIndex){
					thirdIndex = random3.nextInt(9);
					if (firstIndex==thirdIndex||secondIndex==thirdIndex){
						thirdIndex = random3.nextInt(9);
						if (firstIndex==thirdIndex||secondIndex==thirdIndex){
							thirdIndex = random3.nextInt(9);
						}
					}
				}
			}
		}		
			rnd.setText(NAME[firstIndex]);		
			rnd2.setText(NAME[secondIndex]);
			rnd3.setText(NAME[thirdIndex]);
		
		// The targets are loaded only after the re-rolls, so the first R press is checked against
		// the spell shown in rnd.
		Test = LIST[firstIndex];
		Test2 = LIST2[firstIndex];
		Test3 = LIST3[firstIndex];
		Test4 = LIST4[firstIndex];
		Test5 = LIST5[firstIndex];
		Test6 = LIST6[firstIndex];
	}
	
	/**
	 * Moves the Test targets to the second spell and greys out the first name; secondDone is set
	 * to 1 only when the typed text also matches the second spell.
	 */
	void spell2check(){		
		rnd.setTextColor(Color.rgb(120, 110, 110));
		// Reached in two ways: right after the first spell matched, and later when R matches the
		// second spell while secondDone is still 0, because Test already holds the second spell by
		// then; on that path the same targets are set again and the check passes.
		Test = LIST[secondIndex];
		Test2 = LIST2[secondIndex];
		Test3 = LIST3[secondIndex];
		Test4 = LIST4[secondIndex];
		Test5 = LIST5[secondIndex];
		Test6 = LIST6[secondIndex];
		// The same typed text is tested again, so a second spell equal to the first is cleared by
		// the same press.
		if(txt2.getText().equals(Test)||txt2.getText().equals(Test2)||txt2.getText().equals(Test3)||txt2.getText().equals(Test4)||txt2.getText().equals(Test5)||txt2.getText().equals(Test6)){
			rnd2.setTextColor(Color.rgb(120, 110, 110));
			secondDone = 1;
			spell3check();
		}
	}		
	
	
	/**
	 * Called from spell2check with the same typed text, so all three spells can match with one
	 * press. On a match the score goes up, the three indexes are rolled again, secondDone
	 * returns to 0 and the Test fields point back at the first spell.
	 */
	void spell3check(){
		// The targets move to the third spell before the check, so if it fails, later R presses
		// with secondDone at 1 are compared against the third spell.
		Test = LIST[thirdIndex];
		Test2 = LIST2[thirdIndex];
		Test3 = LIST3[thirdIndex];
		Test4 = LIST4[thirdIndex];
		Test5 = LIST5[thirdIndex];
		Test6 = LIST6[thirdIndex];
		if(txt2.getText().equals(Test)||txt2.getText().equals(Test2)||txt2.getText().equals(Test3)||txt2.getText().equals(Test4)||txt2.getText().equals(Test5)||txt2.getText().equals(Test6)){
				score++;
				txt3.setText(""+score);
				Animation anim = AnimationUtils.loadAnimation(this,R.anim.myalpha_splash_flash);
				txt3.startAnimation(anim); 
			// previousIndex keeps the previous first spell so the new one differs from it in most
			// cases.
			previousIndex = firstIndex;
			firstIndex = random.nextInt(10);
			if (firstIndex==previousIndex){
				firstIndex = random.nextInt(10);
				if (firstIndex==previousIndex){
					firstIndex = random.nextInt(10);
					if (firstIndex==previousIndex){
						firstIndex = random.nextInt(10);
					}
				}
			}
			// Unlike the start, secondIndex is rolled here over all ten spells, while thirdIndex
			// keeps the nine-value range.
			secondIndex = random.nextInt(10);
			if (secondIndex==firstIndex){
				secondIndex = random.nextInt(10);
				if (secondIndex==firstIndex){
					secondIndex = random.nextInt(10);
					if (secondIndex==firstIndex){
						secondIndex = random.nextInt(10);
					}
				}
			}
			if (firstIndex==thirdIndex||secondIndex==thirdIndex){
				thirdIndex = random3.nextInt(9);
				if (firstIndex==thirdIndex||secondIndex==thirdIndex){
					thirdIndex = random3.nextInt(9);
					if (firstIndex==thirdIndex||secondIndex==thirdIndex){
						thirdIndex = random3.nextInt(9);
						if (firstIndex==thirdIndex||secondIndex==thirdIndex){
							thirdIndex = random3.nextInt(9);
							if (firstIndex==thirdIndex||secondIndex==thirdIndex){
								thirdIndex = random3.nextInt(9);
							}
						}
					}
				}
			}	
				// Only the first two names were greyed, so only their colour is restored.
				rnd.setTextColor(Color.rgb(219, 219, 219));
				rnd2.setTextColor(Color.rgb(219, 219, 219));
				rnd.setText(NAME[firstIndex]);		
				rnd2.setText(NAME[secondIndex]);
				rnd3.setText(NAME[thirdIndex]);
				Test = LIST[firstIndex];
				secondDone = 0;
				Test2 = LIST2[firstIndex];
				Test3 = LIST3[firstIndex];
				Test4 = LIST4[firstIndex];
				Test5 = LIST5[firstIndex];
				Test6 = LIST6[firstIndex];
		}
	}

	/**
	 * nextSlot is the slot for the next orb, 0 to 2; onClick sets it back to 0 before a fourth
	 * orb, so the fourth press overwrites slot 0 and the other two slots keep their old letters.
	 */
	void btncheckerq(){
		// Example: with QWER at {"Q","W","E"} and nextSlot reset to 0 by onClick, a W press gives
		// {"W","W","E"}, txt2 shows "WWE", and R accepts that as Alacrity through LIST.
		QWER[nextSlot] = "Q";
		txt2.setText(""+QWER[0]+QWER[1]+QWER[2]);
		nextSlot++;
		firstSlot = QWER[0];
		secondSlot = QWER[1];
		thirdSlot = QWER[2];
		// Only slots now holding Q get the Q icon; slots holding W or E keep the icons their own
		// handlers set earlier.
		if(firstSlot.equals("Q")){
			BitmapDrawable d1 = (BitmapDrawable) getResources().getDrawable(R.drawable.qu2);
			first.setImageDrawable(d1);
		}
		if(secondSlot.equals("Q")){
			BitmapDrawable d1 = (BitmapDrawable) getResources().getDrawable(R.drawable.qu2);
			second.setImageDrawable(d1);
		}
		if(thirdSlot.equals("Q")){
			BitmapDrawable d1 = (BitmapDrawable) getResources().getDrawable(R.drawable.qu2);
			third.setImageDrawable(d1);
		}
	}
	
	/**
	 * Same steps as btncheckerq, but it writes W and uses the we2 icon.
	 */
	void btncheckerw(){
		QWER[nextSlot] = "W";
		txt2.setText(""+QWER[0]+QWER[1]+QWER[2]);
		nextSlot++;
		firstSlot = QWER[0];
		secondSlot = QWER[1];
		thirdSlot = QWER[2];
		if(firstSlot.equals("W")){
			BitmapDrawable d1 = (BitmapDrawable) getResources().getDrawable(R.drawable.we2);
			first.setImageDrawable(d1);
		}
		if(secondSlot.equals("W")){
			BitmapDrawable d1 = (BitmapDrawable) getResources().getDrawable(R.drawable.we2);
			second.setImageDrawable(d1);
		}
		if(thirdSlot.equals("W")){
			BitmapDrawable d1 = (BitmapDrawable) getResources().getDrawable(R.drawable.we2);
			third.setImageDrawable(d1);
		}
	}
	
	/**
	 * Same steps as btncheckerq, but it writes E and uses the ex2 icon.
	 */
	void btncheckere(){
		QWER[nextSlot] = "E";
		txt2.setText(""+QWER[0]+QWER[1]+QWER[2]);
		nextSlot++;
		firstSlot = QWER[0];
		secondSlot = QWER[1];
		thirdSlot = QWER[2];
		if(firstSlot.equals("E")){
			BitmapDrawable d1 = (BitmapDrawable) getResources().getDrawable(R.drawable.ex2);
			first.setImageDrawable(d1);
		}
		if(secondSlot.equals("E")){
			BitmapDrawable d1 = (BitmapDrawable) getResources().getDrawable(R.drawable.ex2);
			second.setImageDrawable(d1);
		}
		if(thirdSlot.equals("E")){
			BitmapDrawable d1 = (BitmapDrawable) getResources().getDrawable(R.drawable.ex2);
			third.setImageDrawable(d1);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtn_info7:
			// The info button opens MainActivity on top of this screen.
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			break;
		case R.id.ibtn_quas3:
			// nextSlot stays between 0 and 3; at 3 it is reset first so QWER[nextSlot] never goes
			// out of range.
			if(nextSlot<3){
				btncheckerq();
			}
			else{
			// For example, after Q, W, E the slot index is 3, so a fourth Q sets it to 0 and
			// writes slot 0, giving "QWE" again.
			nextSlot=0;
			btncheckerq();			
			}
			
			break;
		case R.id.ibtn_wex3:
			if(nextSlot<3){
				btncheckerw();
			}
			else{
			nextSlot=0;
			btncheckerw();
			}
			break;
			
		case R.id.ibtn_exort3:
			if(nextSlot<3){
				btncheckere();			
			}
			else{
			nextSlot=0;
			btncheckere();	
			}
			break;
			
		case R.id.ibtn_r3:
			// R only accepts the target at secondDone: 0 means the first spell is pending, 1 means
			// the second was done and the third is next. A correct first spell falls through to
			// spell2check, which tests the same typed string against the second spell at once.
			if (txt2.getText().equals(Test)||txt2.getText().equals(Test2)||txt2.getText().equals(Test3)||txt2.getText().equals(Test4)||txt2.getText().equals(Test5)||txt2.getText().equals(Test6)){				
				if (secondDone==0){
					spell2check();	
				}
				else{		
					spell3check();
				}
			}
			else{
				// A wrong string puts an error text where the score was and leaves the targets and
				// secondDone unchanged, so the next attempt aims at the same spell.
				txt3.setText("ОШИБКА");
				Animation anim = AnimationUtils.loadAnimation(this,R.anim.myscale_up_to_down);
				txt3.startAnimation(anim);
			}
			break;			
		case R.id.ibtn_start3:
			try {
	            // 5 seconds times 1000 gives a 5000 ms countdown before the round.
	            showTimer0(SECONDS_TO_COUNTDOWN0 * MILLIS_PER_SECOND);
	        } catch (NumberFormatException e) {
	        }
			Animation anim = AnimationUtils.loadAnimation(this,R.anim.myalpha_1_to_0);
			ibtn_start.startAnimation(anim);
			// The start button is hidden so it cannot be pressed again during the countdown or the
			// round; the round's onFinish shows it again.
			ibtn_start.setVisibility(View.INVISIBLE);
			break;
			
		
		default:
			break;
		}
	}
	
	private void showTimer0(int countdownMillis) {
        // Any running round timer is cancelled before the countdown starts.
        if (timer != null) {
            timer.cancel();   
        }
        anim2 = AnimationUtils.loadAnimation(this,R.anim.myalpha_1_to_0);
        anim3 = AnimationUtils.loadAnimation(this,R.anim.myalpha_0_to_1);
        timer0 = new CountDownTimer(countdownMillis, MILLIS_PER_SECOND) {
            @Override
            public void onTick(long millisUntilFinished) {
    	    		// Integer division truncates, so 4500 ms remaining shows as 4.
    	    		counter.setText(millisUntilFinished / MILLIS_PER_SECOND + " сек.");
    	    		ibtn_start.setClickable(false);
    	    		ibtn_start.setVisibility(View.INVISIBLE);
    	    }
            @Override
            public void onFinish() {
            		counter.setText("GO");
            		// The score is cleared here, at the end of the countdown, so the round starts
            		// from 0 and not from the initial 1.
            		score=0;
   				txt3.setText(""+score);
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
    	    		// The buttons are enabled on every tick rather than once; since CountDownTimer
    	    		// ticks as soon as it starts, they appear at the start of the round.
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
            @Override
            public void onFinish() {
            		// When the round ends, the orb and R buttons fade out and stop taking clicks,
            		// the start button fades back in, and txt3 is set to the score again,
            		// replacing any error text.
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
		// Both timers are cancelled so that their callbacks stop updating the views after the
		// activity is destroyed.
		if (timer0 != null) {
			timer0.cancel();
		}
		if (timer != null) {
			timer.cancel();
		}
	}

}
