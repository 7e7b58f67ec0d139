/*
 * Drives MainActivity under Robolectric through its ViewPager: each test starts the activity,
 * takes the pager from the content view, and swipes by setting the current item and idling the
 * main looper. The tests check the page count and order, the time-trial toggle that swaps the
 * option icons, and which activity each option button starts.
 */
package ru.garsator.invoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;
	private ViewPager pager;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Relies on the pager being the first direct child of the content frame.
		pager = (ViewPager) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Swipes to a page and returns the child view that the pager then shows. */
	private View swipeTo(int page) {
		// Passing false skips the scroll animation, and idling runs the pending layout so the
		// child positions are up to date.
		pager.setCurrentItem(page, false);
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < pager.getChildCount(); i++) {
			View child = pager.getChildAt(i);
			// The pager keeps neighbouring pages as children too, so the page in view is the child
			// whose left edge equals the current scroll offset.
			if (child.getLeft() == pager.getScrollX()) {
				return child;
			}
		}
		throw new AssertionError("no page at " + pager.getScrollX());
	}

	@Test
	public void swipingReachesTheFourPagesInOrderFromPageZero() {
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(0, pager.getCurrentItem());
		assertEquals("Main", ((TextView) swipeTo(0)).getText().toString());
		assertEquals("Skills", ((TextView) swipeTo(1)).getText().toString());
		assertNotNull(swipeTo(2).findViewById(R.id.o1));
		assertEquals("Help", ((TextView) swipeTo(3)).getText().toString());
	}

	private static int drawableOf(View image) {
		return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
	}

	private void assertIcons(int options, int timetrial) {
		assertEquals(options, drawableOf(activity.findViewById(R.id.o1)));
		// o2 and o3 show the same empty icon as o1 when it is empty2, and otherwise their own m2
		// and h2 images.
		assertEquals(options == R.drawable.empty2 ? options : R.drawable.m2,
				drawableOf(activity.findViewById(R.id.o2)));
		assertEquals(options == R.drawable.empty2 ? options : R.drawable.h2,
				drawableOf(activity.findViewById(R.id.o3)));
		assertEquals(timetrial, drawableOf(activity.findViewById(R.id.timetrial)));
	}

	@Test
	public void timeTrialTapsSwapTheIconsBackAndForth() {
		View timetrial = swipeTo(2).findViewById(R.id.timetrial);
		timetrial.performClick();
		assertIcons(R.drawable.e2, R.drawable.timeo2);
		timetrial.performClick();
		assertIcons(R.drawable.empty2, R.drawable.time2);
	}

	private void assertStarts(int button, Class<? extends Activity> screen) {
		// getNextStartedActivity consumes one started intent per call, so each click is checked
		// against only the activity it started.
		activity.findViewById(button).performClick();
		assertEquals(screen.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void optionsStartTheirTrainingScreens() {
		swipeTo(2);
		assertStarts(R.id.o1, TrainingActivity.class);
		assertStarts(R.id.o2, TrainingActivity2.class);
		assertStarts(R.id.o3, TrainingActivity3.class);
		assertStarts(R.id.eul, TrainingActivityEul.class);
	}
}
