/*
 * Checks, under Robolectric with the app's context, the gesture views and helpers the screens use.
 * Each gesture view gets reported::add as its listener, so the codes it sends land in the shared
 * reported list, which longPressThenDoubleTap clears before each run. Other tests read the
 * scroller ContentViewPager installs, fling a list with hand-built motion events, link a
 * LearnViewPager to a ContentViewPager, and feed page positions to AccordionPageTransformer.
 */
package org.ralvavel.play.answers.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvavel.play.answers.word.view.AccordionPageTransformer;
import org.ralvavel.play.answers.word.view.ContentLinearLayout;
import org.ralvavel.play.answers.word.view.ContentListView;
import org.ralvavel.play.answers.word.view.ContentViewPager;
import org.ralvavel.play.answers.word.view.GestureViewPager;
import org.ralvavel.play.answers.word.view.LearnEditText;
import org.ralvavel.play.answers.word.view.LearnRelativeLayout;
import org.ralvavel.play.answers.word.view.LearnTextView;
import org.ralvavel.play.answers.word.view.LearnViewPager;
import org.ralvavel.play.answers.word.view.MainGestureOverlayView;
import org.ralvavel.play.answers.word.view.MainLinearLayout;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GestureViewsTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final List<Integer> reported = new ArrayList<Integer>();

	/**
	 * Clears the list first, so each call returns only the codes from its own long press and
	 * double tap, in that order.
	 */
	private List<Integer> longPressThenDoubleTap(View view) {
		reported.clear();
		TestSupport.longPress(view);
		TestSupport.doubleTap(view);
		return reported;
	}

	@Test
	public void eachGestureViewReportsLongPressAsOneAndDoubleTapAsZero() {
		// Every view must report 1 for the long press, then 0 for the double tap.
		List<Integer> both = Arrays.asList(1, 0);
		MainGestureOverlayView overlay = new MainGestureOverlayView(context, null);
		overlay.setNavGestureControlListener(reported::add);
		assertEquals(both, longPressThenDoubleTap(overlay));
		MainLinearLayout linear = new MainLinearLayout(context, null);
		linear.setNavLinearControlListener(reported::add);
		assertEquals(both, longPressThenDoubleTap(linear));
		// A double tap turns long press off for its own touch only.
		assertEquals(both, longPressThenDoubleTap(linear));
		LearnRelativeLayout relative = new LearnRelativeLayout(context, null);
		relative.setNavRelativeControlListener(reported::add);
		assertEquals(both, longPressThenDoubleTap(relative));
		// Repeated as for the linear layout, so a double tap must not suppress the next long
		// press.
		assertEquals(both, longPressThenDoubleTap(relative));
		LearnEditText edit = new LearnEditText(context, null);
		edit.setNavEditControlListener(reported::add);
		assertEquals(both, longPressThenDoubleTap(edit));
		LearnTextView text = new LearnTextView(context, null);
		text.setNavTextControlListener(reported::add);
		assertEquals(both, longPressThenDoubleTap(text));
		ContentLinearLayout content = new ContentLinearLayout(context, null);
		content.setNavLinearControlListener(reported::add);
		assertEquals(both, longPressThenDoubleTap(content));
		GestureViewPager gesturePager = new GestureViewPager(context, null);
		gesturePager.setNavControlListener(reported::add);
		assertEquals(both, longPressThenDoubleTap(gesturePager));
		ContentViewPager contentPager = new ContentViewPager(context, null);
		contentPager.setNavContentControlListener(reported::add);
		assertEquals(both, longPressThenDoubleTap(contentPager));
		LearnViewPager learnPager = new LearnViewPager(context, null);
		learnPager.setNavLearnControlListener(reported::add);
		// Only the first two codes are compared, so this pager may report more after the double
		// tap.
		assertEquals(both, longPressThenDoubleTap(learnPager).subList(0, 2));
	}

	@Test
	public void contentPagerScalesItsScrollDurationsByTheFactor() throws Exception {
		ContentViewPager pager = new ContentViewPager(context, null);
		pager.setScrollDurationFactor(3);
		// The pager keeps its scroller in ViewPager's private mScroller field; reflection reads
		// the one setScrollDurationFactor affects.
		Field field = ViewPager.class.getDeclaredField("mScroller");
		field.setAccessible(true);
		Scroller scroller = (Scroller) field.get(pager);
		// A 200 ms scroll with factor 3 must last 600 ms.
		scroller.startScroll(0, 0, 100, 0, 200);
		assertEquals(600, scroller.getDuration());
	}

	@Test
	public void contentListReportsOnlyMostlyVerticalFlings() {
		ContentListView list = new ContentListView(context);
		list.setNavListControlListener(reported::add);
		// Down, then up, then mostly sideways: the list must report 1 for the downward fling, 0
		// for the upward one and nothing for the sideways one.
		fling(list, 0, 300);
		fling(list, 0, -300);
		fling(list, 300, 20);
		assertEquals(Arrays.asList(1, 0), reported);
	}

	private static void fling(View view, float dx, float dy) {
		// Three events 10 ms apart starting at (100, 400), halfway at the move; the test counts on
		// 300 pixels in 20 ms being fast enough to be a fling.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100 + dx / 2, 400 + dy / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100 + dx, 400 + dy, 0));
	}

	@Test
	public void learnPagerForwardsItsOwnTouchesToItsDependentPager() {
		LearnViewPager handle = new LearnViewPager(context, null);
		ContentViewPager content = new ContentViewPager(context, null);
		content.setNavContentControlListener(reported::add);
		handle.setDependentView(content);
		// The content's origin flag is set beforehand, so its turning false shows the handle's own
		// touch reached the content pager.
		content.setOrigin(true);
		TestSupport.touch(handle, 0, 0, MotionEvent.ACTION_DOWN);
		assertFalse(content.getOrigin());
		// A touch marked as coming from the other pager is not sent back.
		content.setOrigin(true);
		// Both pagers must keep their origin flags after this event.
		handle.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 20, 20, 0), false);
		assertTrue(content.getOrigin());
		assertTrue(handle.getOrigin());
	}

	@Test
	public void accordionSqueezesShiftsAndFadesPagesByPosition() {
		AccordionPageTransformer accordion = new AccordionPageTransformer(context);
		android.widget.RelativeLayout page = new android.widget.RelativeLayout(context);
		TextView count = new TextView(context);
		count.setTag("count");
		View left = new android.widget.ImageView(context);
		left.setTag("gradient_l");
		View right = new android.widget.ImageView(context);
		right.setTag("gradient_r");
		page.addView(count);
		page.addView(left);
		page.addView(right);
		// A 400 by 300 page gives the width-based shifts below a known base.
		page.layout(0, 0, 400, 300);

		// At 0.25 the page scales to 1 - 0.25 = 0.75 and shifts by -400 × 0.25 / 2 = -50, and the
		// right gradient takes the position as its alpha.
		accordion.transformPage(page, 0.25f);
		assertEquals(0.75f, page.getScaleX(), 0.001f);
		assertEquals(-50f, page.getTranslationX(), 0.001f);
		assertEquals(0.25f, right.getAlpha(), 0.001f);

		// At -0.5: scale 0.5, shift 400 × 0.5 / 2 = 100, the page stays opaque, the left gradient
		// fades to 0.5, and the right gradient and the count vanish.
		accordion.transformPage(page, -0.5f);
		assertEquals(0.5f, page.getScaleX(), 0.001f);
		assertEquals(100f, page.getTranslationX(), 0.001f);
		assertEquals(1f, page.getAlpha(), 0.001f);
		assertEquals(0.5f, left.getAlpha(), 0.001f);
		assertEquals(0f, right.getAlpha(), 0.001f);
		assertTrue(count.getAlpha() <= 0f);

		// Centered, the page is full size, the count shows at 0.25 and the left gradient is
		// hidden.
		accordion.transformPage(page, 0f);
		assertEquals(1f, page.getScaleX(), 0.001f);
		assertEquals(0.25f, count.getAlpha(), 0.001f);
		assertEquals(0f, left.getAlpha(), 0.001f);

		// A page a full step away on either side is fully transparent.
		accordion.transformPage(page, -1f);
		assertEquals(0f, page.getAlpha(), 0.001f);
		accordion.transformPage(page, 1f);
		assertEquals(0f, page.getAlpha(), 0.001f);
	}
}
