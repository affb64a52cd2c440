package org.ralvavel.play.answers.word;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Runs the app's background tasks and timers to their end, and touches views as a user would. */
class TestSupport {
	final PausedExecutorService tasks = new PausedExecutorService();

	TestSupport() {
		ShadowPausedAsyncTask.overrideExecutor(tasks);
	}

	/** Installs a speech recogniser, as on a device that has one. */
	static void installRecognizer() {
		ResolveInfo recognizer = new ResolveInfo();
		recognizer.activityInfo = new ActivityInfo();
		recognizer.activityInfo.packageName = "speech.recognizer";
		recognizer.activityInfo.name = "speech.recognizer.Recognize";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
	}

	void finishTasks() {
		for (int i = 0; i < 8; i++) {
			tasks.runAll();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		}
	}

	/** Draws frames of the window as the host does, so that pagers and drawers finish scrolling. */
	void frames(Activity activity) {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			root.draw(new Canvas(bitmap));
		}
		finishTasks();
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

	/** A finger put down at the first height, moved through the others 20 ms apart, then lifted. */
	static void drag(View view, float... heights) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, heights[0], 0));
		for (int i = 1; i < heights.length; i++) {
			int action = i == heights.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, 20, heights[i], 0));
		}
	}

	/** The title of the page that the pager shows now. */
	static String shown(ViewPager pager) {
		return pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString();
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
