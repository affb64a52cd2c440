package org.ralvavel.play.answers.word;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric plays the host. It launches MainActivity as Android does, lets the intro
 * close, then types the words of -Dsearch into the front's entry and follows the app's own intent
 * into the search screen, printing each screen and writing it as a PNG to target/.
 * Run: mvn test -Dtest=StartExample -Dsearch="how save 2010"
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
	private final TestSupport host = new TestSupport();

	@Test
	public void run() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		host.finishTasks();
		System.out.println("Front screen: " + TestSupport.texts(main.getWindow().getDecorView()));
		save(main.getWindow().getDecorView(), "front");

		// A double tap on the front opens the entry; the words are typed and Search is pressed.
		TestSupport.doubleTap(main.findViewById(R.id.frontoverlay));
		host.finishTasks();
		EditText entry = main.findViewById(R.id.frontedit);
		String words = System.getProperty("search", "how save 2010");
		entry.setText(words);
		entry.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		System.out.println("Typed: " + words);
		host.finishTasks();

		Intent next = shadowOf(main).getNextStartedActivityForResult().intent;
		SearchSwipeActivity search = Robolectric.buildActivity(SearchSwipeActivity.class, next).setup().get();
		host.finishTasks();
		if (search.isFinishing()) {
			shadowOf(main).receiveResult(next, shadowOf(search).getResultCode(), null);
			// The answer fades in over the front for a few seconds.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
			System.out.println("Front screen: " + TestSupport.texts(main.getWindow().getDecorView()));
			save(main.getWindow().getDecorView(), "front-answer");
			return;
		}
		System.out.println("Topic:   " + page(search.topicPager));
		System.out.println("Concept: " + page(search.conceptPager));
		System.out.println("Section: " + page(search.contentHandle));
		System.out.println("Drawer:  " + (search.contentDrawer.isOpened() ? "open" : "closed"));
		System.out.println("Content: " + TestSupport.texts(current(search.contentPager)));
		save(search.getWindow().getDecorView(), "search");
	}

	private static String page(ViewPager pager) {
		return TestSupport.shown(pager) + " (" + pager.getCurrentItem() + " of " + pager.getAdapter().getCount() + ")";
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

	private static void save(View view, String name) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wrote target/" + name + ".png");
	}
}
