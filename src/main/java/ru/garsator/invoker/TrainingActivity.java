/*
 * Runs a timed spell-recall drill: a random entry from NAME is shown, and the player taps Q, W and
 * E to build a three-letter sequence in txt2, then presses R to test it. onClick routes every
 * button. The letter buttons fill three slots and then shift them, and after each change
 * btncheckerq/w/e repaint the slot images. R compares the text against the cached orderings in
 * Test to Test6, and a match goes to rndchecker, which raises the score and picks a new target.
 * Start runs a 5-second countdown (timer0) and then a 30-second round (timer), and onDestroy
 * cancels both.
 */
package ru.garsator.invoker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

/**
 * Training screen: a random spell name is shown, the player builds a three-letter Q/W/E sequence
 * and presses R; a match against any of the six accepted orderings raises the score.
 */
public class TrainingActivity extends Activity implements OnClickListener {
	Animation anim, anim2, anim3;
	ImageView ibtn_quas, ibtn_wex, ibtn_exort, ibtn_r, ibtn_start,
			ibtn_training, ibtn_skills, ibtn_help, ibtn_info, 
			first, second, third, quas, wex, exort, qwe1, qwe2, qwe3;
	TextView txt2, txt3, rnd, counter, check;
	final String TAG = "myLogs";
	/**
	 * Holds the letters from the first three presses, in order; slots not yet pressed stay "" so
	 * they add nothing when the three are joined for display.
	 */
	String[] QWER = new String[] { "", "", "" };
	String[] NAME = new String[] { "ColdSnap", "IceWall", "GhostWalk",
			"D.blast", "EMP", "Alacrity", "Tornado", "Sunstrike", "ForgeSpirit", "ChaosMeteor" };
	/**
	 * Row i of LIST through LIST6 holds the accepted orderings for NAME[i]. For example, row 3
	 * gives QWE, WQE, QEW, EWQ, EQW and WEQ, which is every permutation. Row 1 gives QQE, QEQ,
	 * EQQ, EQQ, EQQ and EQQ, so only three are distinct.
	 */
	String[] LIST = new String[] { "QQQ", "QQE", "QQW", "QWE", "WWW", "WWE",
			"WWQ", "EEE", "EEQ", "EEW" };

	String[] LIST2 = new String[] { "QQQ", "QEQ", "QWQ", "WQE", "WWW", "WEW",
			"WQW", "EEE", "EQE", "EWE" };

	String[] LIST3 = new String[] { "QQQ", "EQQ", "WQQ", "QEW", "WWW", "EWW",
			"QWW", "EEE", "QEE", "WEE" };

	String[] LIST4 = new String[] { "QQQ", "EQQ", "WQQ", "EWQ", "WWW", "EWW",
			"QWW", "EEE", "QEE", "WEE" };

	String[] LIST5 = new String[] { "QQQ", "EQQ", "WQQ", "EQW", "WWW", "EWW",
			"QWW", "EEE", "QEE", "WEE" };

	String[] LIST6 = new String[] { "QQQ", "EQQ", "WQQ", "WEQ", "WWW", "EWW",
			"QWW", "EEE", "QEE", "WEE" };

	/**
	 * Test to Test6 cache row index of the six lists and must be refreshed whenever index changes,
	 * as onCreate and rndchecker do. slotA to slotC mirror what the three slot images show.
	 */
	String Test = "", Test2 = "", Test3 = "", Test4 = "", Test5 = "", Test6 = "",
			slotA = "", slotB = "", slotC = "";

	/**
	 * slotsFilled only counts up to 3, and no shown code lowers it or sequenceLocked, so after
	 * three presses every letter press takes the shifting branch. Score starts at 1 and is set to
	 * 0 when a round begins.
	 */
	int i = 0, slotsFilled = 0, sequenceLocked = 0, score = 1, previousIndex = 0;

	Random random = new Random();
	/**
	 * Draws from 0 to 9, matching the ten entries in NAME and in each list.
	 */
	int index = random.nextInt(10);

	/**
	 * Countdown lengths in seconds, multiplied by MILLIS_PER_SECOND before they are passed to
	 * CountDownTimer.
	 */
	private static final int SECONDS_TO_COUNTDOWN0 = 5;
	private static final int SECONDS_TO_COUNTDOWN = 30;

	private static final int MILLIS_PER_SECOND = 1000;
	/**
	 * timer0 runs the pre-round countdown and timer runs the round itself; both are kept so
	 * onDestroy can cancel them.
	 */
	private CountDownTimer timer0;
	private CountDownTimer timer;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "TrainingActivity:" + "onCreate");
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.training);

		ibtn_quas = (ImageView) findViewById(R.id.ibtn_quas);

		ibtn_wex = (ImageView) findViewById(R.id.ibtn_wex);

		ibtn_exort = (ImageView) findViewById(R.id.ibtn_exort);

		first = (ImageView) findViewById(R.id.first);
		second = (ImageView) findViewById(R.id.second);
		third = (ImageView) findViewById(R.id.third);

		ibtn_r = (ImageView) findViewById(R.id.ibtn_r);

		ibtn_start = (ImageView) findViewById(R.id.ibtn_start);

		txt2 = (TextView) findViewById(R.id.txt2);
		txt3 = (TextView) findViewById(R.id.txt3);
		rnd = (TextView) findViewById(R.id.rnd);
		counter = (TextView) findViewById(R.id.counter);

		ibtn_info = (ImageView) findViewById(R.id.ibtn_info3);

		ibtn_quas.setOnClickListener(this);
		ibtn_wex.setOnClickListener(this);
		ibtn_exort.setOnClickListener(this);

		ibtn_r.setOnClickListener(this);

		ibtn_start.setOnClickListener(this);

		ibtn_info.setOnClickListener(this);

		// Shows the first target and loads its orderings before any press, so R can be checked
		// right away.
		rnd.setText(NAME[index]);

			Test = LIST[index];
			Test2 = LIST2[index];
			Test3 = LIST3[index];
			Test4 = LIST4[index];
			Test5 = LIST5[index];
			Test6 = LIST6[index];
	}

	/**
	 * Called only on a correct answer: raises the score and picks a new target spell.
	 */
	void rndchecker() {

		score = score + 1;
		Animation anim = AnimationUtils
				.loadAnimation(this, R.anim.myalpha_splash_flash);
		txt3.startAnimation(anim);
		txt3.setText("" + score);

		// Redraws once if the new spell equals the last one; the second draw is not compared, so a
		// repeat can still happen with lower odds.
		previousIndex = index;
		index = random.nextInt(10);
		if (index == previousIndex) {
			index = random.nextInt(10);
		}
		rnd.setText(NAME[index]);

		Test = LIST[index];
		Test2 = LIST2[index];
		Test3 = LIST3[index];
		Test4 = LIST4[index];
		Test5 = LIST5[index];
		Test6 = LIST6[index];

	}

	void btncheckerq() {

		// Each btnchecker method paints only the slots that hold its own letter. Calling all three
		// therefore repaints every filled slot, while slots still holding "" keep their current
		// image.
		if (slotA.equals("Q")){
					BitmapDrawable d1 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.qu2);
					first.setImageDrawable(d1);
				}

		if (slotB.equals("Q")){
					BitmapDrawable d1 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.qu2);
					second.setImageDrawable(d1);
		}
		if (slotC.equals("Q")){
					BitmapDrawable d1 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.qu2);
					third.setImageDrawable(d1);
		}

	}

	void btncheckerw() {

		if (slotA.equals("W")){
					BitmapDrawable d1 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.we2);
					first.setImageDrawable(d1);
		}

		if (slotB.equals("W")){
					BitmapDrawable d1 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.we2);
					second.setImageDrawable(d1);
				}
		if (slotC.equals("W")){
					BitmapDrawable d1 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.we2);
					third.setImageDrawable(d1);
				}

	}

	void btncheckere() {
		if (slotA.equals("E")){
					BitmapDrawable d1 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.ex2);
					first.setImageDrawable(d1);
				}

		if (slotB.equals("E")){
					BitmapDrawable d1 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.ex2);
					second.setImageDrawable(d1);
				}
		if (slotC.equals("E")){
					BitmapDrawable d1 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.ex2);
					third.setImageDrawable(d1);
				}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ibtn_info3: {
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			break;
		}

		// the first three presses fill the slots, after that each press shifts them left
		case R.id.ibtn_quas:
			// Fill branch: writes the letter at position slotsFilled and shows the partial text
			// before advancing. For example, a first Q press shows "Q", and then W and E give
			// "QWE".
			if (slotsFilled < 3 && sequenceLocked == 0) {
				QWER[slotsFilled] = "Q";
				txt2.setText(QWER[0] + QWER[1] + QWER[2]);
				slotsFilled++;
				slotA = QWER[0];
				slotB = QWER[1];
				slotC = QWER[2];
				btncheckerq();
				btncheckerw();
				btncheckere();
			} else{
				// Shift branch: drops the oldest letter and appends the new one, so QWE followed
				// by Q becomes WEQ, and both the images and txt2 follow the new slot order.
				slotA=slotB;
				slotB=slotC;
				slotC="Q";
				sequenceLocked = 1;
				btncheckerq();
				btncheckerw();
				btncheckere();
				txt2.setText(slotA + slotB + slotC);
			}

			break;

		case R.id.ibtn_wex:
			if (slotsFilled < 3 && sequenceLocked == 0) {
				QWER[slotsFilled] = "W";
				txt2.setText(QWER[0] + QWER[1] + QWER[2]);
				slotsFilled++;
				slotA = QWER[0];
				slotB = QWER[1];
				slotC = QWER[2];
				btncheckerq();
				btncheckerw();
				btncheckere();
			} else{
				slotA=slotB;
				slotB=slotC;
				slotC="W";
				sequenceLocked = 1;
				btncheckerq();
				btncheckerw();
				btncheckere();
				txt2.setText(slotA + slotB + slotC);
			}
			break;

		case R.id.ibtn_exort:
			if (slotsFilled < 3 && sequenceLocked == 0) {
				QWER[slotsFilled] = "E";
				txt2.setText(QWER[0] + QWER[1] + QWER[2]);
				slotsFilled++;
				slotA = QWER[0];
				slotB = QWER[1];
				slotC = QWER[2];
				btncheckerq();
				btncheckerw();
				btncheckere();
			} else{
				slotA=slotB;
				slotB=slotC;
				slotC="E";
				sequenceLocked = 1;
				btncheckerq();
				btncheckerw();
				btncheckere();
				txt2.setText(slotA + slotB + slotC);
			}
			break;

		case R.id.ibtn_r:
			// The displayed text is the value being tested, so the slot order must match one of
			// the six cached orderings for the current index.
			if (txt2.getText().equals(Test) || txt2.getText().equals(Test2)
					|| txt2.getText().equals(Test3)
					|| txt2.getText().equals(Test4)
					|| txt2.getText().equals(Test5)
					|| txt2.getText().equals(Test6)) {
				rndchecker();
			} else {
				// The score text is replaced but score itself is unchanged, so the next correct
				// answer shows the true count again.
				txt3.setText("FAIL-ОШИБКА");

				Animation anim = AnimationUtils.loadAnimation(this,
						R.anim.myscale_up_to_down);
				txt3.startAnimation(anim);
			}

			break;

		case R.id.ibtn_start:
			// Starting hides the start button and runs the 5-second countdown, whose finish
			// launches the 30-second round.
			try {
				showTimer0(SECONDS_TO_COUNTDOWN0 * MILLIS_PER_SECOND);
			} catch (NumberFormatException e) {

			}

			Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.myalpha_1_to_0);
			ibtn_start.startAnimation(anim2);

			ibtn_start.setVisibility(View.INVISIBLE);
			break;

		}
	}

	private void showTimer0(int countdownMillis) {
		// Cancels a round still running before a new countdown starts, so two round timers cannot
		// update the screen together.
		if (timer != null) {
			timer.cancel();
		}
		anim2 = AnimationUtils.loadAnimation(this, R.anim.myalpha_1_to_0);
		anim3 = AnimationUtils.loadAnimation(this, R.anim.myalpha_0_to_1);

		timer0 = new CountDownTimer(countdownMillis, MILLIS_PER_SECOND) {

			@Override
			public void onTick(long millisUntilFinished) {
				// Integer division of the remaining milliseconds; a remainder of 4,980 ms shows "4
				// сек.". Each tick also keeps the start button hidden and unclickable.
				counter.setText(millisUntilFinished/ MILLIS_PER_SECOND + " сек.");
				ibtn_start.setClickable(false);
				ibtn_start.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onFinish() {
				counter.setText("GO");
				// The score is reset when the round starts; each correct answer raises it by one,
				// so the final value is the count of solved spells.
				score = 0;
				txt3.setText("" + score);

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
		anim2 = AnimationUtils.loadAnimation(this, R.anim.myalpha_1_to_0);
		anim3 = AnimationUtils.loadAnimation(this, R.anim.myalpha_0_to_1);

		// The round timer ticks once per second and shows the remaining whole seconds the same way
		// as the countdown.
		timer = new CountDownTimer(countdownMillis, MILLIS_PER_SECOND) {

			@Override
			public void onTick(long millisUntilFinished) {
				counter.setText(millisUntilFinished/ MILLIS_PER_SECOND + " сек.");
				ibtn_start.setClickable(false);

				// Each tick makes R, Q, W and E visible and clickable again, so they stay active
				// for the whole round.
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
				// At the end of the round, the start button fades back in and the four play
				// buttons fade out and stop taking clicks. The final score is then shown.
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

				txt3.setText("" + score);
			}
		}.start();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels both timers so their callbacks do not update views after the activity is
		// destroyed.
		if (timer0 != null) {
			timer0.cancel();
		}
		if (timer != null) {
			timer.cancel();
		}
	}

}
