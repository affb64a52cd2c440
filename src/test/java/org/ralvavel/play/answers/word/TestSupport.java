package org.ralvavel.play.answers.word;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Runs the app's background tasks and timers to their end, and touches views as a user would. */
class TestSupport {
	final PausedExecutorService tasks = new PausedExecutorService();

	TestSupport() {
		ShadowPausedAsyncTask.overrideExecutor(tasks);
	}

	void finishTasks() {
		for (int i = 0; i < 8; i++) {
			tasks.runAll();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		}
	}

	static void doubleTap(View view) {
		long t = SystemClock.uptimeMillis();
		touch(view, t, t, MotionEvent.ACTION_DOWN);
		touch(view, t, t + 50, MotionEvent.ACTION_UP);
		touch(view, t + 150, t + 150, MotionEvent.ACTION_DOWN);
		touch(view, t + 150, t + 200, MotionEvent.ACTION_UP);
	}

	static void longPress(View view) {
		long t = SystemClock.uptimeMillis();
		touch(view, t, t, MotionEvent.ACTION_DOWN);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		touch(view, t, t + 1000, MotionEvent.ACTION_UP);
	}

	static void touch(View view, long down, long at, int action) {
		view.dispatchTouchEvent(MotionEvent.obtain(down, at, action, 20, 20, 0));
	}

	static int background(View view) {
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	/** Every visible text under the view, in layout order. */
	static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			out.append(((TextView) view).getText()).append('|');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	static String[] terms(Intent intent) {
		return intent.getStringArrayExtra("searchterms");
	}
}
