/*
 * Runs a timed drill in which a spell name is shown and the player must enter its three-letter
 * Q/W/E combination with three buttons, then confirm it. onCreate picks a random target and loads
 * its accepted spellings into Test..Test6. The Q, W and E clicks in onClick build the entry in
 * txt2 and the slot images. The R click compares the entry and either calls rndchecker for a new
 * target or shows a failure. The start button runs showTimer0, a 5-second countdown whose finish
 * resets the score and starts showTimer, a 30-second round that enables the input buttons and
 * disables them again at the end.
 */
package ru.garsator.invoker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

public class TrainingActivityEul2 extends Activity implements View.OnClickListener {

  final String TAG = "myLogs";

  /**
   * Holds the first three letters tapped, indexed by filledCount; once it is full it is no longer
   * written, and the slot fields carry the entry from then on.
   */
  String[] QWER = {"","",""};
  /**
   * NAME and the six LIST arrays are parallel: one index gives a spell name and six spellings of
   * its combination. For example, index 3 pairs "D.blast" with QWE, WQE, QEW, EWQ, EQW and WEQ,
   * all six orderings, so those letters may be entered in any order.
   */
  String[] NAME = {"ColdSnap","IceWall","GhostWalk","D.blast","EMP","Alacrity","Tornado","Sunstrike","ForgeSpirit","Meteor"};
  String[] LIST = {"QQQ","QQE","QQW","QWE","WWW","WWE","WWQ","EEE","EEQ","EEW"};
  String[] LIST2 = {"QQQ","QEQ","QWQ","WQE","WWW","WEW","WQW","EEE","EQE","EWE"};
  String[] LIST3 = {"QQQ","EQQ","WQQ","QEW","WWW","EWW","QWW","EEE","QEE","WEE"};
  String[] LIST4 = {"QQQ","EQQ","WQQ","EWQ","WWW","EWW","QWW","EEE","QEE","WEE"};
  String[] LIST5 = {"QQQ","EQQ","WQQ","EQW","WWW","EWW","QWW","EEE","QEE","WEE"};
  String[] LIST6 = {"QQQ","EQQ","WQQ","WEQ","WWW","EWW","QWW","EEE","QEE","WEE"};

  /**
   * Accepted spellings of the current target, copied from the LIST arrays at currentIndex whenever
   * the target changes; the R check passes if the entry equals any one of them.
   */
  String Test = "";
  String Test2 = "";
  String Test3 = "";
  String Test4 = "";
  String Test5 = "";
  String Test6 = "";

  /**
   * The three letters currently shown from left to right; an empty string means the slot has no
   * letter yet, and the image checkers then leave its image unchanged.
   */
  String firstSlot = "";
  String secondSlot = "";
  String thirdSlot = "";

  int index = 0;
  /**
   * Number of letters written into QWER, from 0 to 3; nothing here resets it, so after the third
   * tap it stays at 3.
   */
  int filledCount = 0;
  /**
   * Becomes 1 on the first tap after the slots are full and is never cleared here, so from then on
   * every tap shifts the slots.
   */
  int shifting = 0;
  /**
   * Starts at 1 and is set to 0 when the pre-round countdown finishes, so a round counts correct
   * answers from zero.
   */
  int score = 1;
  /**
   * Read only by rndchecker, to compare a newly drawn target against the one just answered.
   */
  int previousIndex = 0;
  
  ImageView first;
  ImageView second;
  ImageView third;
  TextView txt2;
  
  ImageView quas;
  ImageView wex;
  ImageView exort;
  TextView txt3;
  ImageView ibtn_quas;
  ImageView ibtn_wex;
  ImageView ibtn_exort;
  ImageView ibtn_r;
  ImageView ibtn_start;
  ImageView ibtn_training;

    Animation anim;
    Animation anim2;
    Animation anim3;
  TextView check;
    TextView rnd;
    TextView counter;
  ImageView ibtn_help;
    ImageView ibtn_info;
  ImageView ibtn_skills;
  ImageView qwe1;
  ImageView qwe2;
  ImageView qwe3;
  Random random = new Random();
  /**
   * nextInt(9) returns 0 to 8, so targets are drawn from the first nine NAME entries.
   */
  int currentIndex = random.nextInt(9);
    private static final int MILLIS_PER_SECOND = 1000;
    /**
     * Round length and pre-round countdown in seconds; multiplied by MILLIS_PER_SECOND they give
     * 30000 ms and 5000 ms for the timers.
     */
    private static final int SECONDS_TO_COUNTDOWN = 30;
    private static final int SECONDS_TO_COUNTDOWN0 = 5;
    /**
     * timer runs the 30-second round and timer0 the 5-second countdown; both are kept in fields so
     * onDestroy can cancel them.
     */
    private CountDownTimer timer;
    private CountDownTimer timer0;



  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Log.d(TAG, "TrainingActivity:onCreate");
      // The title feature has to be requested before setContentView, which is why these calls come
      // first.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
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

    // The info button's view id is ibtn_info3, the id onClick matches on.
    ibtn_info = (ImageView) findViewById(R.id.ibtn_info3);
    ibtn_quas.setOnClickListener(this);
    ibtn_wex.setOnClickListener(this);
    ibtn_exort.setOnClickListener(this);
    ibtn_r.setOnClickListener(this);

    ibtn_start.setOnClickListener(this);
    ibtn_info.setOnClickListener(this);

    // The first target is drawn during field initialisation, so it is already shown while the
    // start button waits.
    rnd.setText(NAME[currentIndex]);
    
    Test = LIST[currentIndex];
    Test2 = LIST2[currentIndex];
    Test3 = LIST3[currentIndex];
    Test4 = LIST4[currentIndex];
    Test5 = LIST5[currentIndex];
    Test6 = LIST6[currentIndex];
  }

  /**
   * Called after a correct answer: raises the score, flashes it, and moves to a new random target
   * with its accepted spellings. When the new index equals the previous one a single redraw is
   * made, and that redraw is not compared again. The entered slots are not cleared, so the next
   * taps shift into the existing letters.
   */
  void rndchecker() {

    score += 1;
    Animation an2 = AnimationUtils.loadAnimation(this, R.anim.myalpha_splash_flash);
    txt3.startAnimation(an2);
    txt3.setText("" + score);

    previousIndex = currentIndex;

    currentIndex = random.nextInt(9);

    // Проверяем на повторность, и на всякий случай, более 8 не допускаем
    if (currentIndex == previousIndex){
      currentIndex = random.nextInt(9);
    }

    rnd.setText(NAME[currentIndex]);
    
    Test = LIST[currentIndex];
    Test2 = LIST2[currentIndex];
    Test3 = LIST3[currentIndex];
    Test4 = LIST4[currentIndex];
    Test5 = LIST5[currentIndex];
    Test6 = LIST6[currentIndex];
  }

  /**
   * Sets the Q picture on each slot holding "Q" and leaves other slots alone; after every change
   * all three checkers are called so that each slot gets the picture of its own letter.
   */
  void  btncheckerq() {
    if (firstSlot.equals("Q")) {
      BitmapDrawable d1 = (BitmapDrawable) getResources().getDrawable(R.drawable.qu2);
      first.setImageDrawable(d1);
    }

    if (secondSlot.equals("Q")) {
      BitmapDrawable d1 = (BitmapDrawable) getResources().getDrawable(R.drawable.qu2);
      second.setImageDrawable(d1);
    }

    if (thirdSlot.equals("Q")) {
          BitmapDrawable d1 = (BitmapDrawable) getResources().getDrawable(R.drawable.qu2);
          third.setImageDrawable(d1);
      }
  }

  /**
   * Same as btncheckerq, for slots holding "W" with the we2 picture.
   */
  void  btncheckerw() {
    if (firstSlot.equals("W")) {
      BitmapDrawable d1 = (BitmapDrawable) getResources().getDrawable(R.drawable.we2);
      first.setImageDrawable(d1);
    }

    if (secondSlot.equals("W")) {
      BitmapDrawable d1 = (BitmapDrawable) getResources().getDrawable(R.drawable.we2);
      second.setImageDrawable(d1);
    }

    if (thirdSlot.equals("W")) {
      BitmapDrawable d1 = (BitmapDrawable) getResources().getDrawable(R.drawable.we2);
      third.setImageDrawable(d1);
    }
  }

  /**
   * Same as btncheckerq, for slots holding "E" with the ex2 picture.
   */
  void  btncheckere() {
    if (firstSlot.equals("E")) {
      BitmapDrawable d1 = (BitmapDrawable) getResources().getDrawable(R.drawable.ex2);
      first.setImageDrawable(d1);
    }

    if (secondSlot.equals("E")) {
      BitmapDrawable d1 = (BitmapDrawable) getResources().getDrawable(R.drawable.ex2);
      second.setImageDrawable(d1);
    }

    if (thirdSlot.equals("E")) {
      BitmapDrawable d1 = (BitmapDrawable) getResources().getDrawable(R.drawable.ex2);
      third.setImageDrawable(d1);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // Opens MainActivity on top of this one; the running timers are not stopped by this click.
      case R.id.ibtn_info3:
        Intent inte = new Intent(this, MainActivity.class);
        startActivity(inte);
        break;
        
        //Комбинация
        
      case R.id.ibtn_quas:
        // While fewer than three letters are entered and no shift has happened, the tap fills the
        // next QWER element; otherwise the slots move one place left and the tap enters the right
        // slot. For example, taps Q, W, E show "QWE", and a following Q shows "WEQ".
        if (filledCount < 3 && shifting == 0) {
          QWER[filledCount] = "Q";
          // Empty QWER elements add nothing to the text, so after a single Q tap it reads "Q".
          txt2.setText(QWER[0] + QWER[1] + QWER[2]);
          filledCount += 1;

          // Заполняем слоты (корректно с первого раза)
          firstSlot = QWER[0];
          secondSlot = QWER[1];
          thirdSlot = QWER[2];

          btncheckerq();
          btncheckerw();
          btncheckere();
          
        } else {
          // Сдвигаем слоты влево
          firstSlot = secondSlot;
          secondSlot = thirdSlot;
          thirdSlot = "Q";
          shifting = 1; // Даем понять что произошел сдвиг

          btncheckerq();
          btncheckerw();
          btncheckere();

          txt2.setText(firstSlot + secondSlot + thirdSlot);

        }

        break;

      case R.id.ibtn_wex:
        if (filledCount < 3 && shifting == 0) {
          QWER[filledCount] = "W";
          txt2.setText(QWER[0] + QWER[1] + QWER[2]);
          filledCount += 1;

          // Заполняем слоты (корректно с первого раза)
          firstSlot = QWER[0];
          secondSlot = QWER[1];
          thirdSlot = QWER[2];

          btncheckerq();
          btncheckerw();
          btncheckere();

        } else {
          // Сдвигаем слоты влево
          firstSlot = secondSlot;
          secondSlot = thirdSlot;
          thirdSlot = "W";
          shifting = 1; // Даем понять что произошел сдвиг

          btncheckerq();
          btncheckerw();
          btncheckere();

          txt2.setText(firstSlot + secondSlot + thirdSlot);

        }

        
        break;

      case R.id.ibtn_exort:
        if (filledCount < 3 && shifting == 0) {
          QWER[filledCount] = "E";
          txt2.setText(QWER[0] + QWER[1] + QWER[2]);
          filledCount += 1;

          // Заполняем слоты (корректно с первого раза)
          firstSlot = QWER[0];
          secondSlot = QWER[1];
          thirdSlot = QWER[2];

          btncheckerq();
          btncheckerw();
          btncheckere();

        } else {
          // Сдвигаем слоты влево
          firstSlot = secondSlot;
          secondSlot = thirdSlot;
          thirdSlot = "E";
          shifting = 1; // Даем понять что произошел сдвиг

          btncheckerq();
          btncheckerw();
          btncheckere();

          txt2.setText(firstSlot + secondSlot + thirdSlot);

        }
        
        break;

      case R.id.ibtn_r:
        // Compares the text shown in txt2, not the slot fields, with the six accepted spellings; a
        // partial entry such as "QW" matches none of them.
        if (txt2.getText().equals(Test) || txt2.getText().equals(Test2) || txt2.getText().equals(Test3) || txt2.getText().equals(Test4) || txt2.getText().equals(Test5) || txt2.getText().equals(Test6)) {
          rndchecker();
        } else {
          // The failure message replaces the score text; the score field itself is unchanged, and
          // the next correct answer or the end of the round writes the number again.
          txt3.setText("FAIL-ОШИБКА");
          Animation an3 = AnimationUtils.loadAnimation(this, R.anim.myscale_up_to_down);
          txt3.startAnimation(an3);
        }
        break;

        //Старт

      case R.id.ibtn_start:
        // Старт игрового процесса: отсчёт перед началом
        try {
          // The countdown hides the start button and disables it on every tick; the round timer
          // keeps it disabled until the round ends.
          showTimer0(SECONDS_TO_COUNTDOWN0 * MILLIS_PER_SECOND);
        } catch (NumberFormatException e) { }

        Animation an6 = AnimationUtils.loadAnimation(this, R.anim.myalpha_1_to_0);
        ibtn_start.startAnimation(an6);
         ibtn_start.setVisibility(View.INVISIBLE);  
          break;

    }
  }
    /**
     * Вывод таймера на экран
     *
     * @param countdownMillis Время обратного отсчёта (в миллисекундах) */
    private void showTimer0(int countdownMillis) {
        // Cancels a running round timer, so that its finish cannot bring back the start button
        // while the new countdown runs.
        if (timer != null) {
            timer.cancel();
        }

        // Fade-out and fade-in kept in fields; the round's finish uses them to hide the input
        // buttons and bring back the start button.
        anim2 = AnimationUtils.loadAnimation(this, R.anim.myalpha_1_to_0);
        anim3 = AnimationUtils.loadAnimation(this, R.anim.myalpha_0_to_1);

        // Создание нового экземпляра таймера
        timer0 = new CountDownTimer(countdownMillis, MILLIS_PER_SECOND) {
            // Выполняется каждую секунду
            @Override
            public void onTick(long millisUntilFinished) {
                // МЕТОД ПОВТОРЯЕТСЯ через каждую секунду, пока не дойдет до нуля.
                counter.setText((millisUntilFinished / MILLIS_PER_SECOND) + " сек.");

                ibtn_start.setClickable(false);
                ibtn_start.setVisibility(View.INVISIBLE);

            }
            // Выполняется по окончании
            @Override
            public void onFinish() {
                // МЕТОД выполнится в конце, означает завершение отсчета.
                counter.setText("GO");
                // Resetting here makes the round's count start at 0 however many answers were
                // scored before it.
                score = 0;
                txt3.setText("" + score);

                try {
                    // Chaining here starts the 30-second round only after the 5-second countdown
                    // has finished.
                    showTimer(SECONDS_TO_COUNTDOWN * MILLIS_PER_SECOND);
                } catch (NumberFormatException e) { }
            }
        }.start();
    }
    /**
     * Runs the 30-second round. Each tick shows the remaining whole seconds by integer division,
     * so 12900 ms left shows "12 сек.", and makes the R, Q, W and E buttons visible and clickable.
     * The finish hides and disables them with the fade-out, brings back the start button with the
     * fade-in, and writes the final score.
     */
    private void showTimer(int countdownMillis) {
        if (timer != null) {
            timer.cancel();
        }

        anim2 = AnimationUtils.loadAnimation(this, R.anim.myalpha_1_to_0);
        anim3 = AnimationUtils.loadAnimation(this, R.anim.myalpha_0_to_1);

        // Создание нового экземпляра таймера
        timer = new CountDownTimer(countdownMillis, MILLIS_PER_SECOND) {
            // Выполняется каждую секунду
            @Override
            public void onTick(long millisUntilFinished) {
                // МЕТОД ПОВТОРЯЕТСЯ через каждую секунду, пока не дойдет до нуля.
                counter.setText((millisUntilFinished / MILLIS_PER_SECOND) + " сек.");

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
            // Выполняется по окончании
            @Override
            public void onFinish() {
                   // МЕТОД выполнится в конце, означает завершение отсчета.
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

                // Overwrites any failure message left in txt3, so the round ends showing the count
                // of correct answers.
                txt3.setText("" + score);

            }
        }.start();
    }

    /**
     * Cancelling both timers stops their callbacks from updating this activity's views after it is
     * destroyed.
     */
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
