/*
 * Tests the other browse path. ResultsActivity takes search terms and starts SwipeActivity with
 * the matching topics, passed as a serialized list of LearnObject under "learnobjs" together with
 * a start position. SwipeActivity pages through those topics, their concepts and the concept text,
 * with a handle pager that turns on fast, level flings. ContentActivity shows one page for each
 * string it is given. results() builds ResultsActivity and drains its tasks, and swipe() builds
 * SwipeActivity from the intent that results() started.
 */
package org.ralvavel.play.answers.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SecondBrowsePathTest {
	private final TestSupport app = new TestSupport();

	private ResultsActivity results(String... terms) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultsActivity.class);
		intent.putExtra("searchterms", terms);
		// Only the search terms are passed; the search runs as a background task that finishTasks
		// completes.
		ResultsActivity activity = Robolectric.buildActivity(ResultsActivity.class, intent).setup().get();
		app.finishTasks();
		return activity;
	}

	@SuppressWarnings("unchecked")
	private static ArrayList<LearnObject> found(Intent swipe) {
		return (ArrayList<LearnObject>) swipe.getSerializableExtra("learnobjs");
	}

	private SwipeActivity swipe(String... terms) {
		// The terms must match something, or ResultsActivity starts no intent for this to use.
		Intent intent = shadowOf(results(terms)).getNextStartedActivity();
		SwipeActivity activity = Robolectric.buildActivity(SwipeActivity.class, intent).setup().get();
		app.finishTasks();
		return activity;
	}

	@Test
	public void resultsOpenTheSwipeScreenOnTheMatchingTopicsByMatches() {
		Intent swipe = shadowOf(results("save", "2013")).getNextStartedActivity();
		assertEquals(SwipeActivity.class.getName(), swipe.getComponent().getClassName());
		// Start position 0 is the topic with the most matches.
		assertEquals(0, swipe.getIntExtra("position", -1));
		ArrayList<LearnObject> topics = found(swipe);
		assertEquals(2, topics.size());
		// Titles are compared after trimming, since the stored title may carry spaces.
		assertEquals("Word 2013", topics.get(0).getTitle().trim());
		assertEquals("Save", topics.get(0).getConcept(0).getTitle());
		// Here Save scores 2 and leads its topic's concepts, ahead of Tables.
		assertEquals(2, topics.get(0).getConcept(0).getMatches());
		assertEquals("Tables", topics.get(0).getConcept(1).getTitle());
		assertEquals("wA13sAvE03x", topics.get(0).getConcept(0).getYoutube());
		assertEquals("Word 2010", topics.get(1).getTitle().trim());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// A topic's better concept found after another topic joins that topic's entry.
		topics = found(shadowOf(results("2010", "2013", "tables", "rows")).getNextStartedActivity());
		assertEquals(2, topics.size());
		assertEquals("Word 2013", topics.get(1).getTitle().trim());
		assertEquals("Tables", topics.get(1).getConcept(0).getTitle());
	}

	@Test
	public void resultsMatchPartsOfTagsCaseSensitivelyAndCloseWithoutAMatchOrOnTheHeader() {
		assertEquals("Save", found(shadowOf(results("sav")).getNextStartedActivity()).get(0).getConcept(0).getTitle());
		// Matching is case sensitive, so "Save" finds nothing, and the screen closes without
		// starting anything.
		ResultsActivity none = results("Save");
		assertTrue(none.isFinishing());
		assertNull(shadowOf(none).getNextStartedActivity());

		ResultsActivity header = results("print");
		assertFalse(header.isFinishing());
		// The print search stays open until its header image is clicked.
		header.findViewById(R.id.resultsimageLayout).performClick();
		assertTrue(header.isFinishing());
	}

	@Test
	public void swipeScreenShowsTopicsConceptsAndTheirPages() {
		SwipeActivity screen = swipe("save", "2013");
		assertEquals("Word 2013", TestSupport.shown(screen.topicPager).trim());
		assertEquals("Save", TestSupport.shown(screen.conceptPager));
		assertEquals(2, screen.conceptPager.getAdapter().getCount());
		assertTrue(TestSupport.texts(screen.contentPager).contains("1. Click the File tab."));
		assertEquals("How to", TestSupport.shown(screen.contentHandle));

		screen.conceptPager.setCurrentItem(1, false);
		app.finishTasks();
		assertTrue(TestSupport.texts(screen.contentPager).contains("is a grid of cells"));
		screen.topicPager.setCurrentItem(1, false);
		app.finishTasks();
		// Changing topic replaces the concepts, so the second topic has three.
		assertEquals(3, screen.conceptPager.getAdapter().getCount());
		assertEquals("Save", TestSupport.shown(screen.conceptPager));
		assertTrue(TestSupport.texts(screen.contentPager).contains("Use *i*Save As*/i* to keep"));

		TestSupport.drag(screen.contentDrawer, screen.contentHandle.getTop() + 10, screen.contentHandle.getTop() + 10);
		app.frames(screen);
		assertTrue(screen.contentDrawer.isOpened());

		// Sized after the first layout even when that comes late, and recreated with its pages.
		ActivityController<SwipeActivity> late = Robolectric.buildActivity(SwipeActivity.class, screen.getIntent()).create();
		app.finishTasks();
		late.start().resume().visible();
		app.finishTasks();
		assertEquals(late.get().swipeRelative.getHeight() / 3, late.get().contentHandle.getHeight());
		late.recreate();
		app.finishTasks();
		assertEquals("Save", TestSupport.shown(late.get().conceptPager));
		assertEquals("How to", TestSupport.shown(late.get().contentHandle));
	}

	/** A finger put down on the handle and lifted after the given time, with moves between if asked. */
	private static void swipeHandle(SwipeActivity screen, float fromX, float toX, float toY, long millis, boolean moves) {
		long t = SystemClock.uptimeMillis();
		View handle = screen.contentHandle;
		// The down event and every move use height 40; only the up event takes toY.
		handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 40, 0));
		for (int i = 1; moves && i < 4; i++) {
			// With moves asked, three moves are spread evenly, so for 300 ms they come at 75, 150
			// and 225 ms.
			float x = fromX + (toX - fromX) * i / 4;
			handle.dispatchTouchEvent(MotionEvent.obtain(t, t + millis * i / 4, MotionEvent.ACTION_MOVE, x, 40, 0));
		}
		handle.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, toX, toY, 0));
	}

	@Test
	public void fastLevelFlingOnTheHandleTurnsItsPage() {
		SwipeActivity screen = swipe("print");
		int width = screen.swipeRelative.getWidth();
		swipeHandle(screen, width - 10, 10, 40, 300, true);
		// A right-to-left fling turns to page 1, and after frames let the scroll settle, a
		// left-to-right fling turns back to 0.
		assertEquals(1, screen.contentHandle.getCurrentItem());
		app.frames(screen);
		swipeHandle(screen, 10, width - 10, 40, 300, true);
		assertEquals(0, screen.contentHandle.getCurrentItem());
	}

	@Test
	public void handleSwipeMustBeFastLongAndNearlyLevel() {
		SwipeActivity screen = swipe("print");
		final List<Integer> turned = new ArrayList<Integer>();
		screen.contentHandle.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				turned.add(position);
			}
		});
		int width = screen.swipeRelative.getWidth();
		int height = screen.swipeRelative.getHeight();
		// The distances below are fractions of the width and the height; the test relies on a
		// portrait layout.
		assertTrue(width < height);
		// These three each miss one condition: 500 ms is too slow, a move of a third of the width
		// minus 5 is too short, and a drop of an eighth of the height is too steep.
		swipeHandle(screen, width - 10, 10, 40, 500, false);
		swipeHandle(screen, width / 2 + width / 3 - 5, width / 2, 40, 100, false);
		swipeHandle(screen, width - 10, 10, 40 + height / 8, 100, false);
		assertEquals(new ArrayList<Integer>(), turned);
		// Five pixels inside both distance limits and taking 400 ms, this swipe turns to page 1.
		swipeHandle(screen, width / 2 + width / 3 + 5, width / 2, 40 + height / 8 - 5, 400, false);
		assertEquals(Integer.valueOf(1), turned.get(0));
	}

	@Test
	public void contentScreenShowsEachStringAsAPageFromThePosition() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
		intent.putExtra("content", new String[] {"first page", "second page", "third page"});
		intent.putExtra("position", 2);
		ActivityController<ContentActivity> controller = Robolectric.buildActivity(ContentActivity.class, intent).setup();
		app.finishTasks();
		// After recreating, the screen still opens at the given position with all three pages.
		controller.recreate();
		app.finishTasks();
		ContentActivity screen = controller.get();
		assertEquals(2, screen.contentPager.getCurrentItem());
		assertEquals(3, screen.contentPager.getAdapter().getCount());
		assertTrue(TestSupport.texts(screen.contentPager).contains("third page"));
		// The page titles come from the adapter, not from the strings passed in.
		assertEquals("How", screen.contentPager.getAdapter().getPageTitle(2));
	}
}
