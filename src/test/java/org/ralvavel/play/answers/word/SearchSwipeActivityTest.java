/*
 * Runs SearchSwipeActivity under Robolectric from the intent that starts a search, then checks
 * what the screen shows and does: its pagers, drawer, result codes, text spans, started intents
 * and saved state. Each test opens the screen with open(), which sets the activity up and then has
 * TestSupport run queued background tasks and main-looper timers, so the search has finished
 * before anything is asserted. After a scroll or a drag, app.frames draws about a second of frames
 * so that animated pager and drawer moves settle. The controller field always holds the most
 * recently opened screen, which lets tests pause, resume or recreate it. titles, find and
 * savedState read pager titles, walk the view tree and read the state file.
 */
package org.ralvavel.play.answers.word;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvavel.play.answers.word.view.ContentListView;
import org.ralvavel.play.answers.word.view.CustomTypefaceSpan;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchSwipeActivityTest {
	/**
	 * Constructing TestSupport points AsyncTask work at its paused executor, so background work
	 * runs only inside finishTasks or frames.
	 */
	private final TestSupport app = new TestSupport();
	/**
	 * Reassigned by every open(), so pause, resume and recreate act only on the latest screen.
	 */
	private ActivityController<SearchSwipeActivity> controller;

	/** The intent that MainActivity.StartSearch sends for typed (or spoken) words. */
	static Intent search(boolean voice, boolean swipe, String... terms) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchSwipeActivity.class);
		// Each word is a separate array entry; the first test shows the dialog joining them with
		// spaces, as "how save 2010".
		intent.putExtra("searchterms", terms);
		intent.putExtra("colorset", 0);
		intent.putExtra("restored", false);
		// The voice and swipe flags decide which code the screen returns when nothing matches:
		// 1338, 1340 or 1341.
		intent.putExtra("voicesearch", voice);
		intent.putExtra("swipesearch", swipe);
		intent.putExtra("ticker", 1);
		intent.putExtra("showdialog", true);
		return intent;
	}

	private SearchSwipeActivity open(Intent intent) {
		// setup() creates, starts, resumes and shows the activity. finishTasks then runs eight
		// rounds of tasks followed by four seconds of looper time, so the search and the closing
		// of its dialog are done before this returns.
		controller = Robolectric.buildActivity(SearchSwipeActivity.class, intent).setup();
		app.finishTasks();
		return controller.get();
	}

	private static List<String> titles(ViewPager pager) {
		List<String> titles = new ArrayList<String>();
		// The count includes the copies at each end that let the pager loop, so four topics give
		// six titles.
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			titles.add(pager.getAdapter().getPageTitle(i).toString());
		}
		return titles;
	}

	/**
	 * Searches depth first, the view itself before its children, and returns every match, nested
	 * ones included.
	 */
	private static <T extends View> List<T> find(View view, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				found.addAll(find(((ViewGroup) view).getChildAt(i), type));
			}
		}
		return found;
	}

	private static String savedState(Activity activity) throws Exception {
		// Reads the whole file named by R.string.filename and throws if the screen has not written
		// it yet.
		return new String(Files.readAllBytes(activity.getFileStreamPath(activity.getString(R.string.filename)).toPath()));
	}

	@Test
	public void searchShowsSearchingForThenTheBestAnswer() {
		SearchSwipeActivity screen = open(search(false, false, "how", "save", "2010"));
		Dialog intro = ShadowDialog.getLatestDialog();
		assertEquals("Searching for: \"how save 2010\"", ((TextView) intro.findViewById(R.id.search_dialog_text)).getText().toString());
		// The dialog has closed once open() has drained the tasks.
		assertFalse(intro.isShowing());
		assertEquals("Word 2010", TestSupport.shown(screen.topicPager));
		assertEquals("Save", TestSupport.shown(screen.conceptPager));
		assertEquals("How to", TestSupport.shown(screen.contentHandle));
		// The question word "how" together with a version picks the "How to" section and opens the
		// drawer on it.
		assertTrue(screen.contentDrawer.isOpened());
	}

	@Test
	public void noMatchingTagClosesWithTheCodeOfHowItWasSearched() {
		// Each open() replaces the controller, but the shadow of every screen keeps its own result
		// code.
		assertEquals(1338, shadowOf(open(search(false, false, "zebra"))).getResultCode());
		assertEquals(1340, shadowOf(open(search(true, false, "zebra"))).getResultCode());
		SearchSwipeActivity screen = open(search(true, true, "zebra"));
		assertEquals(1341, shadowOf(screen).getResultCode());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void scoringCountsWholeTagsAndScoresSecondaryWordsLower() {
		SearchSwipeActivity screen = open(search(false, false, "save", "2010"));
		// With "save" and "2010", the Save concept of the second topic is expected to score 4.
		assertEquals(4, screen.LearnObjs.get(1).getConcept(1).getMatches());
		assertEquals("Save", screen.LearnObjs.get(1).getConcept(1).getTitle());
		// "sav" is no whole tag; "help" holds a secondary word, "info" does not.
		assertEquals(1338, shadowOf(open(search(false, false, "sav"))).getResultCode());
		assertEquals(1, open(search(false, false, "help")).LearnObjs.get(0).getConcept(1).getMatches());
		assertEquals(2, open(search(false, false, "info")).LearnObjs.get(0).getConcept(1).getMatches());
	}

	@Test
	public void namedVersionComesFirstSettingsTopicIsKeptOnlyForItsWordsAndListsLoop() {
		SearchSwipeActivity screen = open(search(false, false, "save", "2013"));
		// The real order is Word 2013, Word 2010, Word 2007, Keyboard Shortcuts. The first entry
		// is a copy of the last and the final entry a copy of the first, so a swipe past either
		// end can loop.
		assertEquals(Arrays.asList("Keyboard Shortcuts", "Word 2013", "Word 2010", "Word 2007", "Keyboard Shortcuts", "Word 2013"),
				titles(screen.topicPager));
		assertEquals(Arrays.asList("Tables", "Save", "Tables", "Save"), titles(screen.conceptPager));
		// Without a version the 2010 topic leads.
		assertEquals("Word 2010", TestSupport.shown(open(search(false, false, "tables")).topicPager));

		screen = open(search(false, false, "colors"));
		// A single topic gets no end copies, while its two concepts still do.
		assertEquals(Arrays.asList("GCF Answers"), titles(screen.topicPager));
		assertEquals(Arrays.asList("Info", "Settings", "Info", "Settings"), titles(screen.conceptPager));
		assertEquals("Colors", TestSupport.shown(screen.contentHandle));
	}

	@Test
	public void swipingTopicsAndConceptsMovesTheOtherPagersAndLoopsAtBothEnds() {
		SearchSwipeActivity screen = open(search(false, false, "save"));
		// Without a version the order is 2010 first, so index 2 is Word 2013, and its own concepts
		// then replace those in the concept pager.
		screen.topicPager.setCurrentItem(2, true);
		app.frames(screen);
		assertEquals("Word 2013", TestSupport.shown(screen.topicPager));
		assertEquals(Arrays.asList("Tables", "Save", "Tables", "Save"), titles(screen.conceptPager));
		assertEquals("Save", TestSupport.shown(screen.conceptPager));

		screen.topicPager.setCurrentItem(1, true);
		app.frames(screen);
		// Index 0 holds the copy of the last topic, so the pager jumps on to index 4, the real
		// last topic.
		screen.topicPager.setCurrentItem(0, true);
		app.frames(screen);
		assertEquals(4, screen.topicPager.getCurrentItem());
		assertEquals("Keyboard Shortcuts", TestSupport.shown(screen.topicPager));

		// Index 0 of the concept pager is likewise a copy, so it lands on 2, Undo, and the handle
		// shows that concept's sections.
		screen.conceptPager.setCurrentItem(0, true);
		app.frames(screen);
		assertEquals(2, screen.conceptPager.getCurrentItem());
		assertEquals("Undo", TestSupport.shown(screen.conceptPager));
		assertEquals(Arrays.asList("What is it", "How to", "What is it", "How to"), titles(screen.contentHandle));

		// The content pager follows the handle to the same index.
		screen.contentHandle.setCurrentItem(2, true);
		app.frames(screen);
		assertEquals(2, screen.contentPager.getCurrentItem());
	}

	@Test
	public void contentPagesShowStyledTextStepsAndTheVideoButton() {
		SearchSwipeActivity screen = open(search(false, false, "save", "2010"));
		TextView what = null;
		for (TextView text : find(screen.contentPager, TextView.class)) {
			if (text.getText().toString().startsWith("Saving keeps")) {
				what = text;
			}
		}
		assertNotNull(what);
		Spanned spans = (Spanned) what.getText();
		// Styled words carry two typeface spans, while plain text, as at offset 7, carries one.
		assertEquals(2, spans.getSpans(0, "Saving".length(), CustomTypefaceSpan.class).length);
		int italic = what.getText().toString().indexOf("Save As");
		assertEquals(2, spans.getSpans(italic, italic + 1, CustomTypefaceSpan.class).length);
		assertEquals(1, spans.getSpans(7, 8, CustomTypefaceSpan.class).length);

		// The steps list is the first ContentListView found; its last item is the tip, and the
		// video button sits in the same pager.
		ContentListView steps = find(screen.contentPager, ContentListView.class).get(0);
		String first = steps.getAdapter().getItem(0).toString();
		String last = steps.getAdapter().getItem(steps.getAdapter().getCount() - 1).toString();
		assertTrue(first, first.startsWith("1. Click the File tab."));
		assertTrue(last, last.startsWith("Tip: Press Ctrl+S"));
		assertTrue(steps.getAdapter().getCount() >= 2);
		assertFalse(find(screen.contentPager, Button.class).isEmpty());
	}

	@Test
	public void stepsAreSplitAtTheirNumbersMergedWhileTheyFitAndTheTipComesLast() {
		SearchSwipeActivity screen = open(search(false, false, "undo"));
		// Builds a topic whose "How" text has three numbered steps and a tip, then puts it in
		// place of the first topic and redraws with DefineConcept(0, 0, 0).
		LearnObject topic = new LearnObject(new String[] {"Title:Test",
				"Concept:Short What:NONE How:1. Open. 2. Save. 3. Close. Tip: Done. Youtube:NONE Tags:x"}, 1, 0);
		screen.LearnObjs.set(0, topic);
		screen.DefineConcept(0, 0, 0);
		String[] steps = screen.contentInnerPagerAdapter.getItem(0).getArguments()
				.getStringArray(SearchSwipeActivity.ContentFragment.ARG_SECTION_ARRAY);
		// The first two steps share an item, the third gets an item of its own, and the tip always
		// comes last.
		assertArrayEquals(new String[] {"1. Open. 2. Save. ", "3. Close. ", "Tip: Done."}, steps);
	}

	@Test
	public void formatSpanDropsMarkersAndStylesBoldItalicNumbersAndTip() {
		Spanned text = SearchSwipeActivity.formatSpan("*b*Open*/b* the *i*file*/i* 1. now 2. later Tip: ok");
		// The *b* and *i* markers are removed from the text while their styles are kept.
		assertEquals("Open the file 1. now 2. later Tip: ok", text.toString());
		assertEquals(3, text.getSpans(0, text.length(), CustomTypefaceSpan.class).length);
		RelativeSizeSpan[] sizes = text.getSpans(0, text.length(), RelativeSizeSpan.class);
		assertEquals(3, sizes.length);
		// The first size span covers "1. ". In "plain 1.5", the "1." is followed by a digit
		// instead of a space, so it gets no size span.
		assertEquals("1. ", text.subSequence(text.getSpanStart(sizes[0]), text.getSpanEnd(sizes[0])).toString());
		assertEquals(0, SearchSwipeActivity.formatSpan("plain 1.5").getSpans(0, 9, RelativeSizeSpan.class).length);
	}

	@Test
	public void questionWordsWithAVersionOpenTheDrawerOnTheirSectionAndVideoPlays() {
		SearchSwipeActivity screen = open(search(false, false, "video", "save", "2010"));
		assertEquals("Video", TestSupport.shown(screen.contentHandle));
		assertTrue(screen.contentDrawer.isOpened());
		// A question about video starts an ACTION_VIEW intent for the concept's YouTube watch URL
		// as soon as the screen opens.
		Intent video = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals("http://www.youtube.com/watch?v=wA10sAvE01x", video.getDataString());

		screen = open(search(false, false, "what", "print", "2010"));
		assertEquals("Print", TestSupport.shown(screen.conceptPager));
		assertEquals("What is it", TestSupport.shown(screen.contentHandle));
		assertTrue(screen.contentDrawer.isOpened());
		assertEquals("About", TestSupport.shown(open(search(false, false, "about")).contentHandle));
		assertEquals("Tips and help", TestSupport.shown(open(search(false, false, "help")).contentHandle));
	}

	@Test
	public void videoButtonOpensTheConceptsVideo() {
		SearchSwipeActivity screen = open(search(false, false, "save", "2013"));
		assertEquals("Save", TestSupport.shown(screen.conceptPager));
		// Without a video question, nothing is started until the button is clicked.
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
		find(screen.contentPager, Button.class).get(0).performClick();
		app.finishTasks();
		assertEquals("http://www.youtube.com/watch?v=wA13sAvE03x", shadowOf(screen).getNextStartedActivity().getDataString());
	}

	@Test
	public void choosingAColourSetSearchesColorsAgainInItAndAnswers1339() throws Exception {
		SearchSwipeActivity screen = open(search(false, false, "colors"));
		ContentListView colorsList = null;
		for (ContentListView list : find(screen.contentPager, ContentListView.class)) {
			if (list.getAdapter() instanceof SearchSwipeActivity.ContentFragment.ColorListAdapter) {
				colorsList = list;
			}
		}
		assertEquals(2, colorsList.getAdapter().getCount());
		// Taken from the first row of the colour list: the third child of its inner group, whose
		// click asks for colour set 2.
		View setTwo = ((ViewGroup) ((ViewGroup) colorsList.getChildAt(0)).getChildAt(0)).getChildAt(2);
		setTwo.performClick();
		// Choosing a set starts a new search for the same terms, carrying the "colorchanged" flag.
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertTrue(next.getBooleanExtra("colorchanged", false));
		assertEquals(2, next.getIntExtra("colorset", -1));
		assertArrayEquals(new String[] {"colors"}, next.getStringArrayExtra("searchterms"));

		SearchSwipeActivity changed = open(next);
		// The new screen paints its topic background in that set's colour.
		assertEquals(changed.getResources().getColor(R.color.series_c0), TestSupport.background(changed.findViewById(R.id.topiclinear_back)));
		controller.pause();
		app.finishTasks();
		assertEquals(1339, shadowOf(changed).getResultCode());
		// The saved string is compared whole, exactly as the screen writes it.
		assertEquals("0X0X1X3X3X2X0", savedState(changed));
	}

	@Test
	public void doubleTapAnswers1339AndBackAnswers1342() {
		SearchSwipeActivity screen = open(search(false, false, "save"));
		// A double tap on the topic pager closes the screen with 1339. The back key closes it with
		// 1342.
		TestSupport.doubleTap(screen.topicPager);
		assertEquals(1339, shadowOf(screen).getResultCode());
		assertTrue(screen.isFinishing());

		screen = open(search(false, false, "save"));
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1342, shadowOf(screen).getResultCode());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void longPressSearchesByVoiceInANewSearchScreen() {
		SearchSwipeActivity screen = open(search(false, false, "save"));
		// With activity checks on, starting an intent that nothing resolves fails, so the first
		// long press starts nothing.
		shadowOf(screen.getApplication()).checkActivities(true);
		TestSupport.longPress(screen.conceptPager);
		assertEquals(null, shadowOf(screen).getNextStartedActivityForResult());
		TestSupport.installRecognizer();
		TestSupport.longPress(screen.conceptPager);
		Intent speech = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());

		Intent words = new Intent();
		words.putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(Arrays.asList("print preview")));
		// The recognised phrase is split at spaces into separate terms, and the new search is
		// flagged as both voice and swipe.
		shadowOf(screen).receiveResult(speech, Activity.RESULT_OK, words);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(SearchSwipeActivity.class.getName(), next.getComponent().getClassName());
		assertArrayEquals(new String[] {"print", "preview"}, next.getStringArrayExtra("searchterms"));
		assertTrue(next.getBooleanExtra("voicesearch", false));
		assertTrue(next.getBooleanExtra("swipesearch", false));
	}

	@Test
	public void drawerOpensAndClosesFromItsHandleNavigateAndItsGestures() {
		SearchSwipeActivity screen = open(search(false, false, "save"));
		assertFalse(screen.contentDrawer.isOpened());
		int closedTop = screen.contentHandle.getTop();
		// Pressing and lifting at the same height taps the closed handle, which opens the drawer
		// and moves the handle to the top.
		TestSupport.drag(screen.contentDrawer, closedTop + 10, closedTop + 10);
		app.frames(screen);
		assertTrue(screen.contentDrawer.isOpened());
		assertEquals(0, screen.contentHandle.getTop());

		// Navigate(3) closes the drawer and Navigate(2) opens it again.
		screen.Navigate(3);
		app.frames(screen);
		assertFalse(screen.contentDrawer.isOpened());
		assertEquals(closedTop, screen.contentHandle.getTop());
		screen.Navigate(2);
		app.frames(screen);
		assertTrue(screen.contentDrawer.isOpened());

		// A fast downward fling on the open drawer's handle closes it.
		TestSupport.drag(screen.contentDrawer, 20, 120, 220);
		app.frames(screen);
		assertFalse(screen.contentDrawer.isOpened());
		assertEquals(closedTop, screen.contentHandle.getTop());
	}

	@Test
	public void resumeSavesStateAndARestoreOrSavedStateReopensThePositions() throws Exception {
		SearchSwipeActivity screen = open(search(false, false, "save"));
		screen.conceptPager.setCurrentItem(2, true);
		app.frames(screen);
		// Pausing writes the state file and resuming reloads the screen.
		controller.pause().resume();
		app.finishTasks();
		assertEquals("0X1X2X1X1X0X1", savedState(screen));

		Intent restore = search(false, false, "save");
		// With "restored" set, the four item extras choose the positions to open on, and the
		// drawer opens as well.
		restore.putExtra("restored", true);
		restore.putExtra("topicItem", 2);
		restore.putExtra("conceptItem", 2);
		restore.putExtra("handleItem", 2);
		restore.putExtra("contentItem", 2);
		screen = open(restore);
		app.frames(screen);
		assertEquals("Word 2013", TestSupport.shown(screen.topicPager));
		assertEquals("Tables", TestSupport.shown(screen.conceptPager));
		assertEquals(2, screen.contentHandle.getCurrentItem());
		assertEquals(2, screen.contentPager.getCurrentItem());
		assertTrue(screen.contentDrawer.isOpened());

		// Recreating keeps the chosen concept and the open drawer.
		controller.recreate();
		app.finishTasks();
		screen = controller.get();
		app.frames(screen);
		assertEquals("Tables", TestSupport.shown(screen.conceptPager));
		assertTrue(screen.contentDrawer.isOpened());
	}
}
