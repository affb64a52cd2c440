/*
 * Drives MainActivity under Robolectric through its front screen: the intro dialog and colour
 * sets, the entry opened by a double tap, the search intents built for SearchSwipeActivity, the
 * special words, voice input, the result codes that come back, the saved state file and
 * formatSpan. The helpers chain: start creates and resumes the activity, entryOpen lets the intro
 * close and opens the entry, and type searches for words and returns the next started intent or
 * null. Each step that waits on queued work calls finishTasks before checking.
 */
package org.ralvavel.play.answers.word;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvavel.play.answers.word.view.CustomTypefaceSpan;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final TestSupport app = new TestSupport();

	private MainActivity start() {
		// setup runs create, start and resume and makes the activity visible, so its views exist
		// when this returns.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Starts the front screen, lets the intro close and opens the text entry by a double tap. */
	private MainActivity entryOpen() {
		MainActivity main = start();
		app.finishTasks();
		TestSupport.doubleTap(main.findViewById(R.id.frontoverlay));
		app.finishTasks();
		return main;
	}

	private Intent type(MainActivity main, String words) {
		EditText entry = main.findViewById(R.id.frontedit);
		entry.setText(words);
		entry.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		app.finishTasks();
		// getNextStartedActivity returns null when nothing was started and removes what it
		// returns, so each call sees only the starts since the last one.
		return shadowOf(main).getNextStartedActivity();
	}

	private static String hint(MainActivity main) {
		return ((TextView) main.findViewById(R.id.fronttxthint)).getText().toString();
	}

	private static boolean keyboardShown(MainActivity main) {
		InputMethodManager keyboard = (InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE);
		return shadowOf(keyboard).isSoftInputVisible();
	}

	@Test
	public void introClosesAndReadyTitleShows_thenImageTapCyclesColourSets() {
		MainActivity main = start();
		// Right after start the intro is the latest dialog, shown with the pink0 background.
		Dialog intro = ShadowDialog.getLatestDialog();
		assertTrue(intro.isShowing());
		assertEquals(main.getResources().getColor(R.color.pink0), TestSupport.background(intro.findViewById(R.id.main_dialog_layout)));
		app.finishTasks();
		assertFalse(intro.isShowing());
		// Leaving the screen during the intro closes it with the screen.
		Robolectric.buildActivity(MainActivity.class).setup().destroy();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		TextView title = main.findViewById(R.id.fronttxttitle);
		assertEquals(main.getString(R.string.ready), title.getText().toString());
		// The ready title carries a single CustomTypefaceSpan.
		assertEquals(1, ((Spanned) title.getText()).getSpans(0, title.length(), CustomTypefaceSpan.class).length);

		TextView image = main.findViewById(R.id.frontimagetxt);
		// The first click shows pink0, the second series_c0 on the image and series_c2 on the
		// search layout, and after nine clicks in all the image shows app0.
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

	@Test
	public void doubleTapOpensTheEntryAndSearchStartsTheSearchScreen() {
		MainActivity main = entryOpen();
		EditText entry = main.findViewById(R.id.frontedit);
		assertEquals(View.VISIBLE, entry.getVisibility());
		assertTrue(entry.hasFocus());
		assertTrue(keyboardShown(main));

		// "cat dog" is split on the space into two terms; a fresh start sends colour set 0 and
		// ticker 1 and asks the search screen to show its dialog.
		Intent search = type(main, "cat dog");
		assertEquals(SearchSwipeActivity.class.getName(), search.getComponent().getClassName());
		assertArrayEquals(new String[] {"cat", "dog"}, TestSupport.terms(search));
		assertEquals(0, search.getIntExtra("colorset", -1));
		assertEquals(1, search.getIntExtra("ticker", -1));
		assertFalse(search.getBooleanExtra("restored", true));
		assertFalse(search.getBooleanExtra("voicesearch", true));
		assertFalse(search.getBooleanExtra("swipesearch", true));
		assertTrue(search.getBooleanExtra("showdialog", false));
	}

	@Test
	public void emptyOrOneSpaceEntryDoesNothingAndSpacesOnlyShowTheTip() {
		MainActivity main = entryOpen();
		// Empty and single-space entries start nothing; three spaces start nothing either but put
		// tips[3] in the hint.
		assertNull(type(main, ""));
		assertNull(type(main, " "));
		assertNull(type(main, "   "));
		assertEquals(main.getResources().getStringArray(R.array.tips)[3], hint(main));
	}

	@Test
	public void shareAndFeedbackWordsOpenTheChooserAndTheMail() {
		MainActivity main = entryOpen();
		Intent chooser = type(main, "share");
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("\"Word Answers.\""));
		assertEquals(Intent.ACTION_CHOOSER, type(main, "I love to learn").getAction());
		assertEquals(SearchSwipeActivity.class.getName(), type(main, "share print").getComponent().getClassName());

		// "feedback" opens a mail intent with a fixed subject.
		Intent mail = type(main, "feedback");
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		assertEquals("User Feedback for \"Word Answers\" Version: 1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void longPressStartsTheRecognizerWhoseBestMatchIsSearched() {
		MainActivity main = start();
		app.finishTasks();
		// Without a recogniser nothing is started, and the front screen stays.
		shadowOf(main.getApplication()).checkActivities(true);
		TestSupport.longPress(main.findViewById(R.id.frontoverlay));
		assertNull(shadowOf(main).getNextStartedActivityForResult());
		// Once a recognizer is installed, the long press starts the speech intent for a result.
		TestSupport.installRecognizer();
		TestSupport.longPress(main.findViewById(R.id.frontoverlay));
		Intent speech = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());

		Intent words = new Intent();
		// Only the first result is searched, split into words; "prints" must not appear among the
		// terms.
		words.putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(Arrays.asList("print preview", "prints")));
		shadowOf(main).receiveResult(speech, Activity.RESULT_OK, words);
		app.finishTasks();
		Intent search = shadowOf(main).getNextStartedActivity();
		assertArrayEquals(new String[] {"print", "preview"}, TestSupport.terms(search));
		assertTrue(search.getBooleanExtra("voicesearch", false));
	}

	@Test
	public void recognizerErrorsShowTheirMessages() {
		MainActivity main = start();
		app.finishTasks();
		TestSupport.installRecognizer();
		// Each error code, fed back as the recognizer's result, must put its own message in the
		// hint; the recognizer is started afresh for each.
		int[] codes = {RecognizerIntent.RESULT_AUDIO_ERROR, RecognizerIntent.RESULT_CLIENT_ERROR,
				RecognizerIntent.RESULT_NETWORK_ERROR, RecognizerIntent.RESULT_NO_MATCH, RecognizerIntent.RESULT_SERVER_ERROR};
		String[] messages = {"Audio Error", "Client Error", "Network Error", "No Match", "Server Error"};
		for (int i = 0; i < codes.length; i++) {
			TestSupport.longPress(main.findViewById(R.id.frontoverlay));
			shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, codes[i], null);
			assertEquals(messages[i], hint(main));
		}
	}

	@Test
	public void notFoundAnswerShowsTheTermsAndReopensTheEntry() {
		MainActivity main = entryOpen();
		Intent search = type(main, "cat dog");
		// The entry is hidden first so that its return can be seen.
		main.findViewById(R.id.frontedit).setVisibility(View.INVISIBLE);
		// Code 1338 puts the terms, joined by a comma and a space, into the not-found hint, and
		// once tasks run the entry shows again.
		shadowOf(main).receiveResult(search, 1338, null);
		assertEquals("\"cat, dog\" not found.", hint(main));
		app.finishTasks();
		assertEquals(View.VISIBLE, main.findViewById(R.id.frontedit).getVisibility());
	}

	@Test
	public void otherAnswersOfTheSearchScreen() {
		MainActivity main = entryOpen();
		Intent search = type(main, "cat");
		View entry = main.findViewById(R.id.frontedit);

		entry.setVisibility(View.INVISIBLE);
		// 1340 gives the same not-found hint but leaves the entry hidden.
		shadowOf(main).receiveResult(search, 1340, null);
		app.finishTasks();
		assertEquals("\"cat\" not found.", hint(main));
		assertEquals(View.INVISIBLE, entry.getVisibility());

		// 1339 reopens the entry with a hint drawn from the examples, tips or hints arrays.
		shadowOf(main).receiveResult(search, 1339, null);
		app.finishTasks();
		assertEquals(View.VISIBLE, entry.getVisibility());
		List<String> hints = new ArrayList<String>();
		for (int id : new int[] {R.array.examples, R.array.tips, R.array.hints}) {
			hints.addAll(Arrays.asList(main.getResources().getStringArray(id)));
		}
		assertTrue(hint(main), hints.contains(hint(main)));

		// 1341 starts the search screen again with the same terms and restored set.
		shadowOf(main).receiveResult(search, 1341, null);
		Intent again = shadowOf(main).getNextStartedActivity();
		assertEquals(SearchSwipeActivity.class.getName(), again.getComponent().getClassName());
		assertTrue(again.getBooleanExtra("restored", false));
		assertArrayEquals(new String[] {"cat"}, TestSupport.terms(again));

		assertFalse(main.isFinishing());
		// 1337 finishes the front screen.
		shadowOf(main).receiveResult(search, 1337, null);
		assertTrue(main.isFinishing());
	}

	@Test
	public void savedStateFileIsReadBack() throws Exception {
		// Fields are split on X: a first field of 1 lets the saved terms cat and dog be read,
		// fields two to five become the topic, concept, handle and content items, the sixth the
		// colour set and the seventh the ticker.
		writeState("1X2X3X4X5X2X9XcatXdog");
		MainActivity main = start();
		app.finishTasks();
		// Saved colour set 2 shows series_c0 on the image layout.
		assertEquals(main.getResources().getColor(R.color.series_c0), TestSupport.background(main.findViewById(R.id.imageLayout)));
		TestSupport.installRecognizer();
		TestSupport.longPress(main.findViewById(R.id.frontoverlay));
		// A 1341 result, here on the recognizer request, restores the saved search with its items.
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, 1341, null);
		Intent restore = shadowOf(main).getNextStartedActivity();
		assertArrayEquals(new String[] {"cat", "dog"}, TestSupport.terms(restore));
		assertEquals(2, restore.getIntExtra("colorset", -1));
		assertEquals(2, restore.getIntExtra("topicItem", -1));
		assertEquals(3, restore.getIntExtra("conceptItem", -1));
		assertEquals(4, restore.getIntExtra("handleItem", -1));
		assertEquals(5, restore.getIntExtra("contentItem", -1));
		TestSupport.doubleTap(main.findViewById(R.id.frontoverlay));
		app.finishTasks();
		// Typing "save" sends ticker 10, one above the saved 9, as a fresh start with no file
		// sends 1.
		assertEquals(10, type(main, "save").getIntExtra("ticker", -1));
	}

	@Test
	public void savedTermsAreReadOnlyWhenTheFirstFieldIsSet() throws Exception {
		// First field 0: colour set 3 is still read, but the saved terms are not, so a restore
		// repeats the typed search.
		writeState("0X2X3X4X5X3X0XcatXdog");
		MainActivity main = entryOpen();
		Intent search = type(main, "save");
		assertEquals(3, search.getIntExtra("colorset", -1));
		shadowOf(main).receiveResult(search, 1341, null);
		assertArrayEquals(new String[] {"save"}, TestSupport.terms(shadowOf(main).getNextStartedActivity()));
	}

	/**
	 * Writes the private file named by R.string.filename that the activity reads when it starts,
	 * so it must run before start.
	 */
	private static void writeState(String records) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		try (FileOutputStream out = context.openFileOutput(context.getString(R.string.filename), Context.MODE_PRIVATE)) {
			out.write(records.getBytes());
		}
	}

	@Test
	public void formatSpanEnlargesTheFirstOfEachNumberAndStylesMarkedWords() {
		Spanned text = MainActivity.formatSpan("*b*Step*/b* 12 then *i*done*/i*");
		assertEquals("Step 12 then done", text.toString());
		assertEquals(3, text.getSpans(0, text.length(), CustomTypefaceSpan.class).length);
		assertEquals(3, text.getSpans(0, text.length(), RelativeSizeSpan.class).length);
		assertEquals(0, MainActivity.formatSpan("no numbers").getSpans(0, 10, RelativeSizeSpan.class).length);
	}
}
