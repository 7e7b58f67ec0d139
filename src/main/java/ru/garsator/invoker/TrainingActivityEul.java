/*
 * Runs a timing drill where a tap on the tornado button and then the enemy lifts the enemy for 2.2
 * s, and the player then casts a sun strike and a meteor so each lands no more than 300 ms after
 * the tornado ends. Each enemy tap acts on the ability chosen last. The tornado countdown keeps
 * writing remainingTime, and the later casts turn it into landing delays. A 2.8 s scoring
 * countdown reads those delays and the in-time flags, updates kills, attempts and streak, and
 * plays an announcer sound. Two toggles swap the effect and announcer sound ids for a muted
 * sample.
 */
package ru.garsator.invoker;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

public class TrainingActivityEul extends Activity implements View.OnClickListener {

    /**
     * Tapping ibtn_enemy casts whichever ability was chosen last with the ibtn_eul, ibtn_ss or
     * ibtn_cm buttons.
     */
    ImageView ibtn_eul,ibtn_ss,ibtn_cm,ibtn_enemy, ibtn_back, ibtn_mute, ibtn_mute2;
    final String TAG = "myLogs";
    /**
     * timer schedules the sun strike landing sound, timer0 runs the tornado, timer2 scores the
     * round and timer3 schedules the meteor landing sound. Each is kept in a field so the next
     * start of the same countdown and onDestroy can cancel it.
     */
    private CountDownTimer timer,timer0,timer2,timer3;
    /**
     * MILLIS_PER_TICK is used as the tick interval of every CountDownTimer, so remainingTime
     * only changes in steps of about 100 ms.
     */
    private static final int MILLIS_PER_TICK = 100, EUL = 22, SS = 17, CM = 13, RESULT = 28;
    // playSound
    SoundPool mSoundPool;
    /**
     * Sound ids come from loadSound, which returns -1 when the asset cannot be opened. playSound
     * skips such ids.
     */
    int firstSound, doubleSound, tripleSound, ultraSound, rampageSound, monsterSound, unstopSound, glSound, wsSound,
            eulSound, ssSound, cmSound,ssiSound,cmiSound;
    /**
     * selectedAbility is 0 for tornado, 1 for sun strike and 2 for meteor. sunStrikeInTime and
     * meteorInTime are set to 1 when the sun strike and the meteor land in time, and are cleared
     * when the round is scored.
     */
    int selectedAbility=0,sunStrikeCast = 0,effectsMuted=0,voiceMuted=0,kills=0,streak=0,attempts=0,sunStrikeInTime=0,meteorInTime=0;
    /**
     * remainingTime is the milliseconds left on the tornado at its latest tick. It keeps that
     * value after the tornado ends, until the next round's countdown ticks. sunStrikeDelay and
     * meteorDelay are the milliseconds from the tornado's end to the landing, and are negative
     * when the cast lands before the tornado ends.
     */
    long unusedTimeOne = 0, remainingTime = 0, sunStrikeDelay = 0,unusedTimeTwo = 0,meteorDelay = 0;

    AssetManager assets;
    /**
     * s1 shows kills / attempts, s2 shows the two landing delays of a successful round, and s3
     * shows the verdict.
     */
    TextView s1,s2,s3,check;
    TextView counter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "TrainingActivity:onCreate");

        // requestWindowFeature has to run before setContentView, because the platform rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.eul);

        //play sound
        mSoundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        // loadSound reads both mSoundPool and assets, so both are set before the first load.
        assets = getAssets();
        firstSound = loadSound("announcer_1stblood_01.mp3");
        doubleSound = loadSound("announcer_kill_double_01.mp3");
        tripleSound = loadSound("announcer_kill_triple_01.mp3");
        ultraSound = loadSound("announcer_kill_ultra_01.mp3");
        rampageSound = loadSound("announcer_kill_rampage_01.mp3");
        monsterSound = loadSound("announcer_kill_monster_01.mp3");
        unstopSound = loadSound("announcer_kill_unstop_01.mp3");
        glSound = loadSound("announcer_kill_godlike_01.mp3");
        wsSound = loadSound("announcer_kill_wicked_01.mp3");
        eulSound = loadSound("tornado_cast.mp3");
        ssSound = loadSound("sunstrike_charge.mp3");
        ssiSound= loadSound("sunstrike_ignite.mp3");
        cmSound= loadSound("meteor_cast.mp3");
        cmiSound= loadSound("meteor_impact.mp3");

        //typecast btns
        ibtn_eul = (ImageView) findViewById(R.id.ibtn_eul);
        ibtn_ss = (ImageView) findViewById(R.id.ibtn_ss);
        ibtn_cm = (ImageView) findViewById(R.id.ibtn_cm);
        ibtn_enemy = (ImageView) findViewById(R.id.ibtn_enemy);
        ibtn_back = (ImageView) findViewById(R.id.ibtn_back);
        ibtn_mute = (ImageView) findViewById(R.id.ibtn_mute);
        ibtn_mute2 = (ImageView) findViewById(R.id.ibtn_mute2);
        s1 = (TextView) findViewById(R.id.s1);
        s2 = (TextView) findViewById(R.id.s2);
        s3 = (TextView) findViewById(R.id.s3);
        //listeners
        ibtn_eul.setOnClickListener(this);
        ibtn_ss.setOnClickListener(this);
        ibtn_cm.setOnClickListener(this);
        ibtn_enemy.setOnClickListener(this);
        ibtn_back.setOnClickListener(this);
        ibtn_mute.setOnClickListener(this);
        ibtn_mute2.setOnClickListener(this);
        //start positions
        ibtn_enemy.setClickable(false);
        // Tornado starts as the only ability that can be used. The enemy becomes clickable once an
        // ability is chosen, sun strike opens when a round starts, and meteor opens after the sun
        // strike is cast.
        ibtn_cm.setClickable(false);
        ibtn_ss.setClickable(false);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.ibtn_back:
                // Starts MainActivity on top of this one without finishing it, so this activity
                // stays on the back stack.
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.ibtn_mute:
                // Muting works by reloading the five effect ids from muted.mp3, so later playSound
                // calls play that sample instead. Unmuting reloads the real files. Every toggle
                // loads new samples into the pool, and effectsMuted records which state the icon
                // shows.
                if (effectsMuted==0) {
                    BitmapDrawable d7 = (BitmapDrawable) getResources().getDrawable(R.drawable.soundo);
                    ibtn_mute.setImageDrawable(d7);
                    eulSound = loadSound("muted.mp3");
                    ssSound = loadSound("muted.mp3");
                    ssiSound= loadSound("muted.mp3");
                    cmSound= loadSound("muted.mp3");
                    cmiSound= loadSound("muted.mp3");
                    effectsMuted = 1;
                }
                else{
                    BitmapDrawable d8 = (BitmapDrawable) getResources().getDrawable(R.drawable.sound);
                    ibtn_mute.setImageDrawable(d8);
                    eulSound = loadSound("tornado_cast.mp3");
                    ssSound = loadSound("sunstrike_charge.mp3");
                    ssiSound= loadSound("sunstrike_ignite.mp3");
                    cmSound= loadSound("meteor_cast.mp3");
                    cmiSound= loadSound("meteor_impact.mp3");
                    effectsMuted = 0;
                }
                break;
            case R.id.ibtn_mute2:
                // Works the same way as the effects toggle, but for the nine announcer ids, with
                // voiceMuted holding the state.
                if (voiceMuted==0) {
                    BitmapDrawable d9 = (BitmapDrawable) getResources().getDrawable(R.drawable.voiceo);
                    ibtn_mute2.setImageDrawable(d9);
                    firstSound = loadSound("muted.mp3");
                    doubleSound = loadSound("muted.mp3");
                    tripleSound = loadSound("muted.mp3");
                    ultraSound = loadSound("muted.mp3");
                    rampageSound = loadSound("muted.mp3");
                    monsterSound = loadSound("muted.mp3");
                    unstopSound = loadSound("muted.mp3");
                    glSound = loadSound("muted.mp3");
                    wsSound = loadSound("muted.mp3");
                    voiceMuted = 1;
                }
                else{
                    BitmapDrawable d10 = (BitmapDrawable) getResources().getDrawable(R.drawable.voice);
                    ibtn_mute2.setImageDrawable(d10);
                    firstSound = loadSound("announcer_1stblood_01.mp3");
                    doubleSound = loadSound("announcer_kill_double_01.mp3");
                    tripleSound = loadSound("announcer_kill_triple_01.mp3");
                    ultraSound = loadSound("announcer_kill_ultra_01.mp3");
                    rampageSound = loadSound("announcer_kill_rampage_01.mp3");
                    monsterSound = loadSound("announcer_kill_monster_01.mp3");
                    unstopSound = loadSound("announcer_kill_unstop_01.mp3");
                    glSound = loadSound("announcer_kill_godlike_01.mp3");
                    wsSound = loadSound("announcer_kill_wicked_01.mp3");
                    voiceMuted = 0;
                }
                break;
            case R.id.ibtn_eul:
                BitmapDrawable d2 = (BitmapDrawable) getResources().getDrawable(R.drawable.eulmto);
                ibtn_eul.setImageDrawable(d2);
                // Choosing an ability only arms the enemy. The cast itself happens in the
                // ibtn_enemy case.
                ibtn_enemy.setClickable(true);
                ibtn_eul.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                selectedAbility=0;
                break;
            case R.id.ibtn_ss:
                ibtn_enemy.setClickable(true);
                BitmapDrawable d4 = (BitmapDrawable) getResources().getDrawable(R.drawable.ssmto);
                ibtn_ss.setImageDrawable(d4);
                ibtn_ss.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                selectedAbility=1;
                break;
            case R.id.ibtn_cm: {
                ibtn_enemy.setClickable(true);
                BitmapDrawable d5 = (BitmapDrawable) getResources().getDrawable(R.drawable.cmmto);
                ibtn_cm.setImageDrawable(d5);
                ibtn_cm.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                selectedAbility=2;
                break;
            }
            case R.id.ibtn_enemy:
                if(selectedAbility==0)
                {
                    BitmapDrawable d1 = (BitmapDrawable) getResources().getDrawable(R.drawable.enemyo);
                    ibtn_enemy.setImageDrawable(d1);
                    BitmapDrawable d6 = (BitmapDrawable) getResources().getDrawable(R.drawable.eulmt);
                    ibtn_enemy.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    ibtn_eul.setImageDrawable(d6);

                    // Tornado and enemy stay locked for the whole round. Only timer2's finish
                    // makes the tornado clickable again.
                    ibtn_eul.setClickable(false);
                    ibtn_enemy.setClickable(false);
                    ibtn_ss.setClickable(true);
                    // A new round starts with no sun strike cast, and with the delays of casts made
                    // after the tornado ends, so a cast missing from this round counts as too slow.
                    sunStrikeCast = 0; sunStrikeDelay = 1700; meteorDelay = 1300;
                    playSound(eulSound);
                    // The round is scored 600 ms after the tornado ends. By then every landing
                    // that can count as in time has happened: an in-time sun strike needs more
                    // than 1400 ms left, so it lands within 2500 ms of the round start.
                    try{showTimer0(2200);} catch (NumberFormatException nfe) {};
                    try{showTimer2(2800);} catch (NumberFormatException nfe) {};

                }
                else if(selectedAbility==1)
                {
                    // The strike lands 1700 ms after the cast, so this is its distance past the
                    // tornado's end. With 1500 ms left the delay is 200, which is in time. With
                    // 1800 ms left it is -100: the flag below is still set, but scoring sees a
                    // delay that is not positive and reports TOO SOON.
                    sunStrikeDelay = 1700 - remainingTime;
                    sunStrikeCast = 1;
                    playSound(ssSound);
                    // The countdown length matches the 1700 in the delay formula, so the ignite
                    // sound plays at the moment the delay refers to.
                    try{showTimerSunStrike(1700);} catch (NumberFormatException nfe) {};

                    // sun strike lands within 300 ms of the tornado ending
                    if(sunStrikeDelay < 300)
                    {
                        sunStrikeInTime = 1;
                    }

                    // Hands over to the meteor step. The enemy stays disabled until the meteor
                    // button is tapped to select it.
                    ibtn_ss.setClickable(false);
                    ibtn_cm.setClickable(true);
                    BitmapDrawable d5 = (BitmapDrawable) getResources().getDrawable(R.drawable.ssmt);
                    ibtn_ss.setImageDrawable(d5);
                    ibtn_enemy.setClickable(false);
                    ibtn_enemy.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                    selectedAbility=0;
                }
                else
                {
                    // The meteor takes 1300 ms to land. With 1200 ms left the delay is 100, which
                    // is in time. With 900 ms left it is 400, which is late. This branch leaves
                    // sunStrikeCast unchanged.
                    meteorDelay = 1300 - remainingTime;
                    // meteor lands within 300 ms of the tornado ending
                    if(meteorDelay < 300)
                    {
                        meteorInTime = 1;
                    }
                    playSound(cmSound);
                    try{showTimerMeteor(1300);} catch (NumberFormatException nfe) {};

                    ibtn_enemy.setClickable(false);
                    ibtn_cm.setClickable(false);
                    ibtn_enemy.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    BitmapDrawable d6 = (BitmapDrawable) getResources().getDrawable(R.drawable.cmmt);
                    ibtn_cm.setImageDrawable(d6);

                    selectedAbility=0;
                }
                break;
        }

    }
    /**
     * Runs the tornado. It cancels any earlier tornado countdown first, so only one instance ever
     * writes remainingTime.
     */
    private void showTimer0(int countdownMillis) {
        if (timer0 != null) {timer0.cancel();}
        timer0 = new CountDownTimer(countdownMillis, MILLIS_PER_TICK) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingTime = millisUntilFinished;
            }
            @Override
            public void onFinish() {
                BitmapDrawable d1 = (BitmapDrawable) getResources().getDrawable(R.drawable.enemy);
                ibtn_enemy.setImageDrawable(d1);
                // TOO SLOW appears as soon as the tornado ends without a sun strike cast. The
                // scoring countdown overwrites s3 600 ms later.
                if(sunStrikeCast==0)
                {
                    s3.setText("TOO SLOW!!! " + "\n");
                    streak=0;
                }
            }
        }.start();
    }
    /**
     * Scores the round when it finishes, using the delays and flags set by the enemy taps during
     * the round.
     */
    private void showTimer2(int countdownMillis) {
        if (timer2 != null) {timer2.cancel();}
        timer2 = new CountDownTimer(countdownMillis, MILLIS_PER_TICK) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                // A cast that never happened leaves its delay at the 1700 or 1300 set at round
                // start. That value is positive with its flag at 0, so the round goes to TOO SLOW.
                // A delay of 0 or less means the cast landed before or exactly at the tornado's
                // end, and the round goes to TOO SOON.
                if(sunStrikeDelay>0 && meteorDelay>0)
                {
                    if(sunStrikeInTime == 1 && meteorInTime == 1)
                    {
                    attempts++;
                    kills++;
                    streak++;
                    s1.setText(kills + " / " + attempts);
                    s2.setText(sunStrikeDelay + " / " + meteorDelay);
                    // The nested checks map the streak to an announcement. A streak of 1 is
                    // "Excellent", 2 is "Double kill", and so on up to 8, "God Like"; 9 or more
                    // is "Wicked Sick".
                    if(streak>1) {
                        if(streak>2) {
                            if(streak>3) {
                                if(streak>4) {
                                    if(streak>5) {
                                        if(streak>6) {
                                            if(streak>7) {
                                                if(streak>8) {
                                                    s3.setText("Wicked Sick " + "\n");
                                                    playSound(wsSound);
                                                }
                                                else {
                                                    s3.setText("God Like " + "\n");
                                                    playSound(glSound);
                                                }
                                            }
                                            else {
                                                s3.setText("Unstopable " + "\n");
                                                playSound(unstopSound);
                                            }
                                        }
                                        else {
                                            s3.setText("Monster Kill " + "\n");
                                            playSound(monsterSound);
                                        }
                                    } else {
                                        s3.setText("Rampage " + "\n");
                                        playSound(rampageSound);
                                    }
                                } else {
                                    s3.setText("Ultra kill" + "\n");
                                    playSound(ultraSound);
                                }
                            } else {
                                s3.setText("Triple kill" + "\n");
                                playSound(tripleSound);
                            }
                        } else {
                            s3.setText("Double kill" + "\n");
                            playSound(doubleSound);
                        }
                    } else {
                        s3.setText("Excellent" + "\n");
                        // kills is 1 only after the first successful round since the activity was
                        // created, so only that round plays the first-blood sound. A streak that
                        // later restarts at 1 shows Excellent without a sound.
                        if (kills < 2) {
                            playSound(firstSound);
                        }
                    }
                    }else{
                        // Both casts were made, but at least one landed 300 ms or more after the
                        // tornado ended. The streak resets and the attempt still counts.
                        streak = 0;
                        attempts++;
                        s1.setText(kills + " / " + attempts);
                        s3.setText("TOO SLOW");
                    }
                }
                else{
                    s3.setText("TOO SOON!" + "\n");
                    attempts++;
                    streak = 0;
                }
                // Clearing the flags keeps this round's result from carrying into the next one.
                // Re-enabling the tornado is what lets a new round start.
                sunStrikeInTime = 0; meteorInTime = 0;
                ibtn_eul.setClickable(true);
            }
        }.start();
    }
    /**
     * Cancels any pending landing sound first, then plays the ignite sound when the sun strike's
     * 1700 ms flight ends.
     */
    private void showTimerSunStrike(int countdownMillis) {
        if (timer != null) {timer.cancel();}
        timer = new CountDownTimer(countdownMillis, MILLIS_PER_TICK) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                playSound(ssiSound);
            }
        }.start();
    }
    /**
     * Cancels any pending landing sound first, then plays the impact sound when the meteor's 1300
     * ms flight ends.
     */
    private void showTimerMeteor(int countdownMillis) {
        if (timer3 != null) {timer3.cancel();}
        timer3 = new CountDownTimer(countdownMillis, MILLIS_PER_TICK) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                playSound(cmiSound);
            }
        }.start();
    }
    //play sounds
    protected void playSound(int sound) {
        // Ids of 0 or less, such as the -1 from a failed loadSound, are skipped. The arguments
        // give full left and right volume, priority 1, no loop and normal playback rate.
        if (sound > 0)
            mSoundPool.play(sound, 1, 1, 1, 0, 1f);
    }

    private int loadSound(String fileName) {
        AssetFileDescriptor afd;
        try {
            // If the asset is missing, a short toast names the file and -1 goes back to the
            // caller, which stores it as the sound id.
            afd = assets.openFd(fileName);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Не могу загрузить файл " + fileName,
                    Toast.LENGTH_SHORT).show();
            return -1;
        }
        // SoundPool decodes samples in the background. The id is returned right away, and playing
        // it before decoding finishes produces no sound.
        int soundId = mSoundPool.load(afd, 1);
        try {
            // The descriptor is closed once load has been handed it. A failure to close is only
            // logged, and the id is still returned.
            afd.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return soundId;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All four countdowns are cancelled before the pool is released, so no pending onFinish
        // can play a sound on a released SoundPool or touch views after the activity is gone.
        if (timer != null) {timer.cancel();}
        if (timer0 != null) {timer0.cancel();}
        if (timer2 != null) {timer2.cancel();}
        if (timer3 != null) {timer3.cancel();}
        mSoundPool.release();
    }

}
