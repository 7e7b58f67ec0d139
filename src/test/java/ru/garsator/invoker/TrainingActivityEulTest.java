/*
 * Plays the TrainingActivityEul combo drill under Robolectric: each round taps the Eul button and
 * then the enemy, then the sun strike and meteor buttons each followed by the enemy, idling the
 * main looper between taps so the activity's timers judge the delays. The tests read the tally,
 * delay and verdict texts, the button icons, and which sounds the shadow SoundPool played.
 */
package ru.garsator.invoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrainingActivityEulTest {

	private TrainingActivityEul activity;

	@Before
	public void open() {
		activity = Robolectric.buildActivity(TrainingActivityEul.class).setup().get();
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private void tap(int id) {
		activity.findViewById(id).performClick();
	}

	private String text(int id) {
		// trim lets the assertions ignore whitespace around the shown texts.
		return ((TextView) activity.findViewById(id)).getText().toString().trim();
	}

	private int icon(int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Lifts the enemy, then casts the sun strike and the meteor after the given waits, and lets
	 * the round be scored (2800 ms after the tornado).
	 */
	private void round(long sunStrikeAfter, long meteorAfter) {
		tap(R.id.ibtn_eul);
		tap(R.id.ibtn_enemy);
		// Waits count from the enemy tap after Eul; e.g. round(700, 1100) casts at 700 and 1100
		// ms, then idles 1700 ms more to reach 2800 so the round is scored before the next one.
		idle(sunStrikeAfter);
		tap(R.id.ibtn_ss);
		tap(R.id.ibtn_enemy);
		idle(meteorAfter - sunStrikeAfter);
		tap(R.id.ibtn_cm);
		tap(R.id.ibtn_enemy);
		idle(2800 - meteorAfter);
	}

	@Test
	public void aComboLandingInTimeCountsAKill() {
		tap(R.id.ibtn_eul);
		// Eul shows eulmto while armed, goes back to eulmt once used on the enemy, and the enemy
		// switches to enemyo while lifted.
		assertEquals(R.drawable.eulmto, icon(R.id.ibtn_eul));
		tap(R.id.ibtn_enemy);
		assertEquals(R.drawable.enemyo, icon(R.id.ibtn_enemy));
		assertEquals(R.drawable.eulmt, icon(R.id.ibtn_eul));
		idle(700);
		tap(R.id.ibtn_ss);
		tap(R.id.ibtn_enemy);
		idle(400);
		tap(R.id.ibtn_cm);
		tap(R.id.ibtn_enemy);
		// 700 + 400 + 1700 ms puts this round at the same 2800 ms mark that round() uses.
		idle(1700);

		// The tally reads kills over rounds, so one kill in one round gives 1 / 1.
		assertEquals("1 / 1", text(R.id.s1));
		String[] delays = text(R.id.s2).split(" / ");
		for (String delay : delays) {
			// The exact delays depend on timer scheduling, so each one is only checked to lie
			// strictly between 0 and 300.
			assertTrue(text(R.id.s2), Long.parseLong(delay) > 0 && Long.parseLong(delay) < 300);
		}
		assertEquals("Excellent", text(R.id.s3));
		assertEquals(R.drawable.enemy, icon(R.id.ibtn_enemy));
	}

	@Test
	public void bothImpactSoundsPlayWhenTheMeteorFollowsTheSunStrike() {
		// Robolectric's pool can't read asset descriptors, so the two impact ids are loaded by path.
		ShadowSoundPool pool = shadowOf(activity.mSoundPool);
		activity.ssiSound = activity.mSoundPool.load("sunstrike_ignite.mp3", 1);
		activity.cmiSound = activity.mSoundPool.load("meteor_impact.mp3", 1);
		round(700, 1100);
		assertTrue(pool.wasPathPlayed("sunstrike_ignite.mp3"));
		assertTrue(pool.wasPathPlayed("meteor_impact.mp3"));
	}

	@Test
	public void castingTooEarlyOrTooLateLosesTheRound() {
		// Both casts at 100 ms are too early and both at 1300 ms too late; neither round counts,
		// so the tally reads 0 / 2.
		round(100, 100);
		assertEquals("TOO SOON!", text(R.id.s3));
		round(1300, 1300);
		assertEquals("TOO SLOW", text(R.id.s3));
		assertEquals("0 / 2", text(R.id.s1));
	}

	@Test
	public void theStreakNamesRiseToGodLikeAndWickedSick() {
		List<String> names = new ArrayList<String>();
		// Nine scored rounds in a row; each verdict names the streak reached, from one kill to
		// nine.
		for (int kill = 1; kill <= 9; kill++) {
			round(700, 1100);
			names.add(text(R.id.s3));
		}
		assertEquals(Arrays.asList("Excellent", "Double kill", "Triple kill", "Ultra kill",
				"Rampage", "Monster Kill", "Unstopable", "God Like", "Wicked Sick"), names);
	}

	@Test
	public void muteButtonsSwapTheirIconsAndEverySoundLoads() {
		tap(R.id.ibtn_mute);
		tap(R.id.ibtn_mute2);
		assertEquals(R.drawable.soundo, icon(R.id.ibtn_mute));
		assertEquals(R.drawable.voiceo, icon(R.id.ibtn_mute2));
		tap(R.id.ibtn_mute);
		tap(R.id.ibtn_mute2);
		assertEquals(R.drawable.sound, icon(R.id.ibtn_mute));
		assertEquals(R.drawable.voice, icon(R.id.ibtn_mute2));
		// The test takes the absence of any toast as its sign that every sound loaded.
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void backStartsTheMainScreen() {
		tap(R.id.ibtn_back);
		assertEquals(MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
