package org.ralvavel.play.answers.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.Spanned;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvavel.play.answers.word.view.CustomTypefaceSpan;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final TestSupport app = new TestSupport();

	private MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void introClosesAndReadyTitleShows_thenImageTapCyclesColourSets() {
		MainActivity main = start();
		Dialog intro = ShadowDialog.getLatestDialog();
		assertTrue(intro.isShowing());
		assertEquals(main.getResources().getColor(R.color.pink0), TestSupport.background(intro.findViewById(R.id.main_dialog_layout)));
		app.finishTasks();
		assertFalse(intro.isShowing());
		TextView title = main.findViewById(R.id.fronttxttitle);
		assertEquals(main.getString(R.string.ready), title.getText().toString());
		assertEquals(1, ((Spanned) title.getText()).getSpans(0, title.length(), CustomTypefaceSpan.class).length);

		TextView image = main.findViewById(R.id.frontimagetxt);
		image.performClick();
		assertEquals(main.getResources().getColor(R.color.pink0), TestSupport.background(main.findViewById(R.id.imageLayout)));
		image.performClick();
		assertEquals(main.getResources().getColor(R.color.series_c0), TestSupport.background(main.findViewById(R.id.imageLayout)));
		assertEquals(main.getResources().getColor(R.color.series_c2), TestSupport.background(main.findViewById(R.id.searchlayout)));
		for (int i = 0; i < 7; i++) {
			image.performClick();
		}
		assertEquals(main.getResources().getColor(R.color.app0), TestSupport.background(main.findViewById(R.id.imageLayout)));
	}
}
