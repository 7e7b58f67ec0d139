/*
 * Plays the training drills under Robolectric on a virtual main-looper clock: startRound presses
 * start and idles through the countdown, cast presses a spell's orbs and then R, and endRound
 * idles out the round and checks the stopped state. Each Layout bundles one drill's view ids and
 * round length, so the same helpers serve all four activities. Where a test needs repeatable
 * rerolls it swaps in a seeded Random; drills two and three are rebuilt until their drawn indices
 * differ, because equal spells would make the order checks meaningless.
 */
package ru.garsator.invoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class TrainingActivitiesTest {

	/** Its first two draws differ for nextInt(10) and nextInt(9), so a reroll always moves on. */
	private static final long SEED = 1;

	/** The ids of one drill layout, and its round's length. */
	private static final class Layout {
		/**
		 * Q, W, E and R in that order; cast and fourPresses index into this array by position,
		 * with R at index 3.
		 */
		final int[] orbs;
		final int start, counter, score, typed, seconds;
		/**
		 * The three image slots that show the orbs pressed so far, left to right.
		 */
		final int[] slots;

		Layout(int[] orbs, int start, int counter, int score, int typed, int[] slots, int seconds) {
			this.orbs = orbs;
			this.start = start;
			this.counter = counter;
			this.score = score;
			this.typed = typed;
			this.slots = slots;
			this.seconds = seconds;
		}
	}

	/**
	 * Drill one and TrainingActivityEul2 both use these ids, since they share one layout.
	 */
	private static final Layout TRAINING = new Layout(
			new int[] {R.id.ibtn_quas, R.id.ibtn_wex, R.id.ibtn_exort, R.id.ibtn_r}, R.id.ibtn_start,
			R.id.counter, R.id.txt3, R.id.txt2, new int[] {R.id.first, R.id.second, R.id.third}, 30);
	private static final Layout TRAINING2 = new Layout(
			new int[] {R.id.ibtn_quas2, R.id.ibtn_wex2, R.id.ibtn_exort2, R.id.ibtn_r2},
			R.id.ibtn_start2, R.id.counter2, R.id.txt32, R.id.txt22,
			new int[] {R.id.first2, R.id.second2, R.id.third2}, 45);
	private static final Layout TRAINING3 = new Layout(
			new int[] {R.id.ibtn_quas3, R.id.ibtn_wex3, R.id.ibtn_exort3, R.id.ibtn_r3},
			R.id.ibtn_start3, R.id.counter3, R.id.txt33, R.id.txt23,
			new int[] {R.id.first3, R.id.second3, R.id.third3}, 60);

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void assertOrbs(Activity a, Layout l, int visibility) {
		for (int orb : l.orbs) {
			assertEquals(visibility, a.findViewById(orb).getVisibility());
		}
	}

	/** Presses start and runs the 5 s countdown, up to the round's first tick. */
	private static void startRound(Activity a, Layout l) {
		final List<String> shown = new ArrayList<String>();
		((TextView) a.findViewById(l.counter)).addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			public void afterTextChanged(Editable s) {
				shown.add(s.toString());
			}
		});
		assertOrbs(a, l, View.INVISIBLE);
		a.findViewById(l.start).performClick();
		assertEquals(View.INVISIBLE, a.findViewById(l.start).getVisibility());
		// 5000 ms of virtual time covers the five countdown steps, GO and the round's first tick.
		idle(5000);
		// Whole seconds left, rounded down: the first tick comes just after the press.
		assertEquals(Arrays.asList("4 сек.", "3 сек.", "2 сек.", "1 сек.", "0 сек.", "GO",
				l.seconds + " сек."), shown);
		assertEquals("0", text(a, l.score));
		assertOrbs(a, l, View.VISIBLE);
	}

	/** Runs the round out: STOP, orbs and R hidden, start back, the score kept. */
	private static void endRound(Activity a, Layout l, String finalScore) {
		// From the first tick, idling the round length reaches STOP, e.g. 30 000 ms for drill one.
		idle(l.seconds * 1000L);
		assertEquals("STOP", text(a, l.counter));
		assertOrbs(a, l, View.INVISIBLE);
		assertEquals(View.VISIBLE, a.findViewById(l.start).getVisibility());
		assertEquals(finalScore, text(a, l.score));
	}

	/** Presses the orbs of the spell in another accepted order (its LIST entry reversed), then R. */
	private static void cast(Activity a, Layout l, String[] names, String[] list, String spell) {
		// NAME and LIST are parallel arrays: the spell's position in NAME picks its orb string in
		// LIST.
		String combo = list[Arrays.asList(names).indexOf(spell)];
		for (char orb : new StringBuilder(combo).reverse().toString().toCharArray()) {
			// Each letter maps to orb index 0, 1 or 2; for example a combo QQW is pressed W, Q, Q.
			a.findViewById(l.orbs["QWE".indexOf(orb)]).performClick();
		}
		a.findViewById(l.orbs[3]).performClick();
	}

	private static void playsLikeDrillOne(Activity a, String[] names, String[] list) {
		startRound(a, TRAINING);
		// rnd holds the spell the player must cast.
		String spell = text(a, R.id.rnd);
		cast(a, TRAINING, names, list, spell);
		assertEquals("1", text(a, R.id.txt3));
		// With the seeded Random the reroll draws a different spell, so the text must change after
		// a hit.
		assertNotEquals(spell, text(a, R.id.rnd));
		cast(a, TRAINING, names, list, spell);
		// Casting the old spell again misses, and the score field shows the fail text in place of
		// the count.
		assertEquals("FAIL-ОШИБКА", text(a, R.id.txt3));
		// endRound expects 1 at STOP, so the score is shown again once the round ends, not the
		// fail text.
		endRound(a, TRAINING, "1");
	}

	@Test
	public void drillOneScoresTheShownSpellAndFailsAWrongOne() {
		TrainingActivity a = Robolectric.buildActivity(TrainingActivity.class).setup().get();
		a.random = new Random(SEED);
		playsLikeDrillOne(a, a.NAME, a.LIST);
	}

	@Test
	public void drillOnTheTrainingLayoutOpensByItsIntentAndPlaysLikeDrillOne() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainingActivityEul2.class);
		// A non-null result means the activity is declared in the manifest and can be opened by
		// this explicit intent.
		assertNotNull(RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0));
		TrainingActivityEul2 a = Robolectric.buildActivity(TrainingActivityEul2.class, intent)
				.setup().get();
		a.random = new Random(SEED);
		playsLikeDrillOne(a, a.NAME, a.LIST);
	}

	@Test
	public void drillTwoNeedsTheCurrentSpellThenTheNext() {
		TrainingActivity2 a;
		do {
			a = Robolectric.buildActivity(TrainingActivity2.class).setup().get();
		} while (a.currentIndex == a.nextIndex);
		a.random = new Random(SEED);
		startRound(a, TRAINING2);
		TextView current = (TextView) a.findViewById(R.id.rnd2);
		String first = text(a, R.id.rnd2);
		String next = text(a, R.id.rnd22);

		cast(a, TRAINING2, a.NAME, a.LIST, next);
		assertEquals("FAIL-ОШИБКА", text(a, R.id.txt32));
		cast(a, TRAINING2, a.NAME, a.LIST, first);
		// The grey text marks the current spell as cast while the next one is still owed; no point
		// is scored yet and the earlier fail text stays.
		assertEquals(Color.rgb(120, 110, 110), current.getCurrentTextColor());
		assertEquals("FAIL-ОШИБКА", text(a, R.id.txt32));
		cast(a, TRAINING2, a.NAME, a.LIST, next);
		// Casting the next spell completes the pair: the score becomes 1, the current text returns
		// to its light color and a new spell is drawn.
		assertEquals("1", text(a, R.id.txt32));
		assertEquals(Color.rgb(219, 219, 219), current.getCurrentTextColor());
		assertNotEquals(first, text(a, R.id.rnd2));
		endRound(a, TRAINING2, "1");
	}

	@Test
	public void drillThreeNeedsItsThreeSpellsInOrder() {
		TrainingActivity3 a;
		do {
			a = Robolectric.buildActivity(TrainingActivity3.class).setup().get();
		} while (a.firstIndex == a.secondIndex || a.firstIndex == a.thirdIndex
				|| a.secondIndex == a.thirdIndex);
		startRound(a, TRAINING3);
		String first = text(a, R.id.rnd3);
		String second = text(a, R.id.rnd23);
		String third = text(a, R.id.rnd33);

		// Casting the second spell before the first is an error.
		cast(a, TRAINING3, a.NAME, a.LIST, second);
		assertEquals("ОШИБКА", text(a, R.id.txt33));
		cast(a, TRAINING3, a.NAME, a.LIST, first);
		assertEquals(Color.rgb(120, 110, 110),
				((TextView) a.findViewById(R.id.rnd3)).getCurrentTextColor());
		// With the first spell done (grey), the second now counts and turns grey too, but the
		// earlier error text is still shown.
		cast(a, TRAINING3, a.NAME, a.LIST, second);
		assertEquals(Color.rgb(120, 110, 110),
				((TextView) a.findViewById(R.id.rnd23)).getCurrentTextColor());
		assertEquals("ОШИБКА", text(a, R.id.txt33));
		// Only the third cast completes the sequence and scores 1.
		cast(a, TRAINING3, a.NAME, a.LIST, third);
		assertEquals("1", text(a, R.id.txt33));
		endRound(a, TRAINING3, "1");
	}

	/** Presses Q, W, E, then W; returns what R would compare and the three slot images. */
	private static List<Object> fourPresses(Class<? extends Activity> drill, Layout l) {
		Activity a = Robolectric.buildActivity(drill).setup().get();
		startRound(a, l);
		for (int orb : new int[] {l.orbs[0], l.orbs[1], l.orbs[2], l.orbs[1]}) {
			a.findViewById(orb).performClick();
		}
		List<Object> row = new ArrayList<Object>();
		row.add(text(a, l.typed));
		for (int slot : l.slots) {
			row.add(shadowOf(((ImageView) a.findViewById(slot)).getDrawable()).getCreatedFromResId());
		}
		return row;
	}

	@Test
	public void aFourthOrbShiftsTheRowLeftButOverwritesSlotZeroInDrillThree() {
		// Q, W, E then W: the shifting drills keep the last three presses, W E W; drill three
		// writes the fourth press into slot 0 over Q, so its typed text reads W W E.
		List<Object> shifted = Arrays.<Object>asList("WEW", R.drawable.we2, R.drawable.ex2,
				R.drawable.we2);
		assertEquals(shifted, fourPresses(TrainingActivity.class, TRAINING));
		assertEquals(shifted, fourPresses(TrainingActivityEul2.class, TRAINING));
		assertEquals(shifted, fourPresses(TrainingActivity2.class, TRAINING2));
		assertEquals(Arrays.<Object>asList("WWE", R.drawable.we2, R.drawable.we2, R.drawable.ex2),
				fourPresses(TrainingActivity3.class, TRAINING3));
	}

	private static void assertBackToMain(Class<? extends Activity> drill, int back) {
		Activity a = Robolectric.buildActivity(drill).setup().get();
		a.findViewById(back).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backButtonsStartTheMainScreen() {
		assertBackToMain(TrainingActivity.class, R.id.ibtn_info3);
		assertBackToMain(TrainingActivity2.class, R.id.ibtn_info4);
		assertBackToMain(TrainingActivity3.class, R.id.ibtn_info7);
		// TrainingActivityEul2 shares ibtn_info3 with drill one because both use the same layout.
		assertBackToMain(TrainingActivityEul2.class, R.id.ibtn_info3);
	}
}
