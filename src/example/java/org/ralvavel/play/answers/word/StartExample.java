package org.ralvavel.play.answers.word;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The start: Robolectric plays the host. It launches MainActivity as Android does, lets the intro
 * close, then types the words of -Dsearch into the front's entry and follows the app's own intent
 * into the search screen, printing each screen and writing it as a PNG to target/.
 * Run: mvn test -Dtest=StartExample -Dsearch="how save 2010"
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
	private final PausedExecutorService tasks = new PausedExecutorService();

	@Test
	public void run() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(tasks);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		finishTasks();
		System.out.println("Front screen: " + texts(main.getWindow().getDecorView()));
		save(main.getWindow().getDecorView(), "front");

		// A double tap on the front opens the entry; the words are typed and Search is pressed.
		View front = main.findViewById(R.id.frontoverlay);
		long t = SystemClock.uptimeMillis();
		front.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
		front.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
		front.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 50, 50, 0));
		front.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, 50, 50, 0));
		finishTasks();
		EditText entry = main.findViewById(R.id.frontedit);
		String words = System.getProperty("search", "how save 2010");
		entry.setText(words);
		entry.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		System.out.println("Typed: " + words);
		finishTasks();

		Intent next = shadowOf(main).getNextStartedActivityForResult().intent;
		SearchSwipeActivity search = Robolectric.buildActivity(SearchSwipeActivity.class, next).setup().get();
		finishTasks();
		if (search.isFinishing()) {
			shadowOf(main).receiveResult(next, shadowOf(search).getResultCode(), null);
			finishTasks();
			System.out.println("Front screen: " + texts(main.getWindow().getDecorView()));
			save(main.getWindow().getDecorView(), "front-answer");
			return;
		}
		System.out.println("Topic:   " + page(search.topicPager));
		System.out.println("Concept: " + page(search.conceptPager));
		System.out.println("Section: " + page(search.contentHandle));
		System.out.println("Drawer:  " + (search.contentDrawer.isOpened() ? "open" : "closed"));
		System.out.println("Content: " + texts(current(search.contentPager)));
		save(search.getWindow().getDecorView(), "search");
	}

	private void finishTasks() {
		for (int i = 0; i < 10; i++) {
			tasks.runAll();
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
		}
	}

	private static String page(ViewPager pager) {
		PagerAdapter adapter = pager.getAdapter();
		return adapter.getPageTitle(pager.getCurrentItem()) + " (" + (pager.getCurrentItem()) + " of " + adapter.getCount() + ")";
	}

	/** The page view that the pager shows now, found by its place on screen. */
	private static View current(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View child = pager.getChildAt(i);
			if (child.getLeft() == pager.getScrollX()) {
				return child;
			}
		}
		return pager;
	}

	private static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append("[").append(((TextView) view).getText()).append("] ");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	private static void save(View view, String name) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wrote target/" + name + ".png");
	}
}
