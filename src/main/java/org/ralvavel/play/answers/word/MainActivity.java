/*
 * Runs the app's front screen, where the user starts a search by keyboard, voice or gesture and
 * the terms are handed to SearchSwipeActivity; the results from that screen and from the speech
 * recogniser come back through onActivityResult. The Loader task reads saved progress from a
 * one-line private file into shared fields: fullscreen, the four item positions, the colour set,
 * ticker and SearchTerms. RestoreState and StartSearch pass these on as intent extras. Most of the
 * AsyncTask subclasses are timers that sleep on a background thread and then run their next step
 * on the main thread, chaining the intro, hints, toasts and searches. The result_received field
 * ties the steps together: onActivityResult sets it, the hint and toast code read it for delay and
 * placement, and ShowHint, ShowResponse and showToastText clear it so one result yields one
 * message.
 */
package org.ralvavel.play.answers.word;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.ralvavel.play.answers.word.view.CustomTypefaceSpan;
import org.ralvavel.play.answers.word.view.LearnEditText;
import org.ralvavel.play.answers.word.view.LearnRelativeLayout;
import org.ralvavel.play.answers.word.view.LearnTextView;
import org.ralvavel.play.answers.word.view.MainGestureOverlayView;
import org.ralvavel.play.answers.word.view.MainLinearLayout;
import org.ralvavel.play.answers.word.view.MyProgressDialog;

public class MainActivity extends Activity {
		
	InputMethodManager imm;
	
	/**
	 * superToast is the coloured block and superToastText the message toast; DelayToastText and
	 * DelayToastColor each show one while cancelling the other, and onPause and Search_Loader
	 * cancel whichever are set.
	 */
	Toast superToast, superToastText;
	/**
	 * Bottom and top colours of the current colour set, copied by set_Colors; the toast code uses
	 * the first when result_received is 1 and the second when it is 2.
	 */
	int toastcolor1,toastcolor2;
	private GoogleAnalytics mGaInstance;
	private Tracker mGaTracker;
	/**
	 * Value attached to every analytics event sent here; nothing in this class changes it from 0.
	 */
	private long opt_value = 0;

		@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGaInstance = GoogleAnalytics.getInstance(this);
		mGaTracker = mGaInstance.getTracker(getResources().getString(R.string.ga_trackingId));
		// Name of the private file whose first line LoadLessonData parses.
		File = getResources().getString(R.string.filename);

		// A bundle marked restored relaunches the swipe screen at once under request code 0,
		// passing on the saved terms, the colour set and the topic, concept, handle and content
		// positions; started then records that a swipe screen has been launched.
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("restored")) {
				boolean restored = savedInstanceState.getBoolean("restored");
				if (restored) {
					Intent i = new Intent(this, SearchSwipeActivity.class);
					i.putExtra("restored", true);
					i.putExtra("searchterms", savedInstanceState.getStringArray("searchterms"));
					i.putExtra("colorset", savedInstanceState.getInt("colorset"));
					i.putExtra("topicItem",savedInstanceState.getInt("topicItem"));
					i.putExtra("conceptItem",savedInstanceState.getInt("conceptItem"));
					i.putExtra("handleItem",savedInstanceState.getInt("handleItem"));
					i.putExtra("contentItem",savedInstanceState.getInt("contentItem"));
					startActivityForResult(i, 0);
					started = true;
				}
			}
		}
		
		// The Loader's onPostExecute is posted to the main thread, so it runs only after onCreate
		// returns. By then the views and the dialog used by set_Colors and hideProgress exist.
		LoadNow();
		// A dialog that is never shown is created here so that hideProgress, called when the first
		// Loader finishes, has something to dismiss even if showProgress has not run.
		dialog = new MyProgressDialog(this);
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		setContentView(R.layout.activity_main);
		
		// These static typefaces are what formatSpan applies, so they must be loaded before
		// formatSpan is first called below.
		face = Typeface.createFromAsset(getAssets(),getString(R.string.fontname));
		bface = Typeface.createFromAsset(getAssets(),getString(R.string.bfontname));
		iface = Typeface.createFromAsset(getAssets(),getString(R.string.ifontname));
		
		SearchPrompt = getString(R.string.search);

		GestureView = (MainGestureOverlayView) findViewById(R.id.frontoverlay);

		FrontEntry = (EditText) findViewById(R.id.frontedit);
		// The entry starts hidden; the layout listener below shows it only while the keyboard is
		// judged open.
		FrontEntry.setVisibility(View.INVISIBLE);
		FrontImageTxt = (TextView) findViewById(R.id.frontimagetxt);
		FrontTxtTitle = (TextView) findViewById(R.id.fronttxttitle);
		FrontTxtHint = (TextView) findViewById(R.id.fronttxthint);
		FrontText = (RelativeLayout) findViewById(R.id.fronttext);
		FrontTxtBlock = (LinearLayout) findViewById(R.id.fronttxtblock);
		FrontPrompt = (LinearLayout) findViewById(R.id.frontprompt);
		
		FrontLayout = (MainLinearLayout) findViewById(R.id.frontlinear);
		FrontLayout.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
				 
	        @Override
	        public void onGlobalLayout() {
	            Rect r = new Rect();
	             
	            FrontLayout.getWindowVisibleDisplayFrame(r);
	            int screenHeight = FrontLayout.getRootView().getHeight();
	             
	            // r.bottom is the position above soft keypad or device button.
	            // if keypad is shown, the r.bottom is smaller than that before.
	            int keypadHeight = screenHeight - (r.bottom - r.top);
	 
	            // The gap between the root view height and the visible frame is taken as the
	            // keyboard, and anything over 100 pixels counts as open. A 1920-pixel root with a
	            // 1000-pixel visible frame gives 920, so the prompt is swapped for the entry. A
	            // gap of 100 or less restores the prompt and clears and hides the entry, so text
	            // typed before the keyboard closed is discarded.
	            if (keypadHeight > 100) {
	                // keyboard is opened
	            	FrontPrompt.setVisibility(View.GONE);
	            	FrontEntry.setVisibility(View.VISIBLE);
	            	keyboardvisible = true;
	            	// While a toast sequence is running, the title is blanked when the keyboard
	            	// opens; ShowTextView puts the ready text back when the sequence ends.
	            	if(toasting){
	            		FrontTxtTitle.setText("");
	            	}
	            }
	            else {
	                FrontPrompt.setVisibility(View.VISIBLE);
	                FrontEntry.setText("");
	                FrontEntry.setVisibility(View.INVISIBLE);
	                keyboardvisible = false;
	            }
	        }
	    });
	    ImageLayout = (RelativeLayout) findViewById(R.id.imageLayout);
	    SearchEntry = (RelativeLayout) findViewById(R.id.searchlayout);
		// With emulator fixed at false, each tap only moves to the next colour set and repaints
		// the views with it.
		FrontImageTxt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				boolean emulator = false;	// debug tool
				if (!emulator) {
					colors.incrementColorSet();
					set_Colors();
				} else {
					SearchTerms = FrontEntry.getText().toString().split(" ");
					Search_Loader searchload = new Search_Loader();
					searchload.execute(new String[] { "load" });
				}
			}

		});
		
		// Tapping an entry that is empty or holds a single space dismisses the keyboard, after
		// which the layout listener hides the entry and restores the prompt.
		FrontEntry.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FrontEntry.getText().toString().equals("") || FrontEntry.getText().toString().equals(" ")) {
					InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
					inputMethodManager.hideSoftInputFromWindow(FrontEntry.getWindowToken(), 0);
				}
			}
		});

		FrontEntry.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;

				// The action id is matched against the search action and against the value of
				// KEYCODE_ENTER, which is also the id given to the Search label set on the field
				// below.
				if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == KeyEvent.KEYCODE_ENTER)) {

					if (FrontEntry.getText().toString().equals("") || FrontEntry.getText().toString().equals(" ")) {
						// do nothing
					} else {
						mGaTracker.sendEvent("main","search", "text", opt_value);
						// The text is split on single spaces, so "red fox" gives ["red", "fox"]. A
						// run of spaces such as "  " splits into an empty array, which shows the
						// fourth tip and clears the field instead of searching.
						SearchTerms = FrontEntry.getText().toString().split(" ");

						if (SearchTerms.length > 0) {
							Search_Loader searchload = new Search_Loader();
							searchload.execute(new String[] { "load" });
						} else {
							ShowResponse(getResources().getStringArray(R.array.tips)[3]);
							FrontEntry.setText("");
						}

					}
					// Every search or enter action is reported as handled, even when the text was
					// ignored, so the editor does no default handling of it.
					handled = true;
				}
				return handled;
			}
		});
		FrontEntry.setImeActionLabel("Search",KeyEvent.KEYCODE_ENTER);
		
		// A launching intent with extras sets the colour set it carries, or 0 when it has none. A
		// searchType of 1 opens the speech recogniser straight away, after the extra has been
		// removed from this activity's intent.
		if (getIntent().getExtras() != null) {
			int searchType = getIntent().getExtras().getInt("searchType");
			int colorset =  getIntent().getExtras().getInt("colorset");
			colors.setColorSet(colorset);
			set_Colors();
			if (searchType == 1) {
				getIntent().removeExtra("searchType");
				speak();
			}
		}
		
		//set toast dimensions:
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		int height = size.y;
		// With a 1080 by 1920 screen the toast is 1080 wide and 640 tall, the top offset is 240,
		// and the image text becomes a 405-pixel square.
		toast_offset_top = (height/8);
		toast_width = width;
		toast_height = (height/3);
		FrontImageTxt.setWidth(width*3/8);
		FrontImageTxt.setHeight(width*3/8);
		FrontImageTxt.setBottom(height/3);
		
		// Gestures on the overlay reach Navigate through navGestureController, with 0 for text
		// search and 1 for voice.
		GestureView.setNavGestureControlListener(navGestureController);
		
		SpannableString span = formatSpan(getString(R.string.ready));
		FrontTxtTitle.setText(span);
		// intro starts true in each new instance, so the intro dialog plays every time the
		// activity is created, including after a restore.
		if(intro){
			ShowIntroDialog();
			intro = false;
		}
	}

	/**
	 * Shows a full-screen, untitled intro dialog in the current colours that closes either on a
	 * tap or when CloseDialog fires about 3.5 seconds later. Both paths reveal the front layout,
	 * clear the overlay colour and fade the front controls in.
	 */
	public void ShowIntroDialog(){
		
		
		
		// The dialog is not cancelable, so the back key does not close it; only the tap handler
		// and CloseDialog dismiss it.
		splashdialog = new Dialog(this,android.R.style.Theme_Holo);
		splashdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		splashdialog.setContentView(R.layout.main_intro);
		splashdialog.setCancelable(false);
		
		final RelativeLayout dialogLayout = (RelativeLayout)splashdialog.findViewById(R.id.main_dialog_layout);
		final RelativeLayout imageLayout = (RelativeLayout)splashdialog.findViewById(R.id.main_dialog_imagelayout);
		LinearLayout linear_top = (LinearLayout)splashdialog.findViewById(R.id.search_linear_layout_top);
		LinearLayout linear_top2 = (LinearLayout)splashdialog.findViewById(R.id.search_linear_layout_top2);
		LinearLayout linear_bot = (LinearLayout)splashdialog.findViewById(R.id.search_linear_layout_bot);
		final ImageView image_big = (ImageView)splashdialog.findViewById(R.id.big_dialog_image);
		final ImageView image_little = (ImageView)splashdialog.findViewById(R.id.little_dialog_image);
		

		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int w_v = size.x;
	   	int h_v = size.y;

	   	RelativeLayout.LayoutParams params_top = new RelativeLayout.LayoutParams(w_v, h_v*2/3);
	   	RelativeLayout.LayoutParams params_bot = new RelativeLayout.LayoutParams(w_v, h_v/3);
	   	params_top.addRule(RelativeLayout.ALIGN_PARENT_TOP,1);
	   	params_bot.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,1);
	   	
	   	Resources res = getResources();
		linear_top.setBackgroundColor(res.getColor(colors.getColorTop()));
		linear_top2.setBackgroundColor(res.getColor(colors.getColorTop()));
		linear_bot.setBackgroundColor(res.getColor(colors.getColorBottom()));
	   	
		dialogLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both the tap and CloseDialog check isShowing, so whichever comes first does the
				// reveal and the other does nothing.
				if (splashdialog.isShowing()) {
					FrontLayout.setVisibility(View.VISIBLE);
					GestureView.setBackgroundColor(Color.TRANSPARENT);
					AnimateFrontUI();
					splashdialog.dismiss();
				}
			}
		});
		dialogLayout.setBackgroundColor(getResources().getColor(colors.getColorTop()));
		imageLayout.setBackgroundColor(getResources().getColor(colors.getColorTop()));
		
		// Timeline from show: the little image fades out from 2000 to 2500 ms, the big image from
		// 2500 to 3000 ms and the image layout from 3000 to 3500 ms. Each listener hides its view
		// at the end, because an AlphaAnimation without fill-after returns the view to full
		// opacity once it finishes.
		AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.0f);
		animation1.setDuration(500);
		animation1.setStartOffset(3000);
		animation1.setAnimationListener(new AnimationListener(){

			@Override
			public void onAnimationEnd(Animation anim) {
				imageLayout.setVisibility(View.INVISIBLE);
			}
			@Override
			public void onAnimationRepeat(Animation anim) {}
			@Override
			public void onAnimationStart(Animation anim) {}
			
		});
		
		AlphaAnimation animation2 = new AlphaAnimation(0.0f, 1.0f);
		animation2.setDuration(500);
		animation2.setStartOffset(0);
		
		AlphaAnimation animation3 = new AlphaAnimation(1.0f, 0.0f);
		animation3.setDuration(500);
		animation3.setStartOffset(2000);
		animation3.setAnimationListener(new AnimationListener(){

			@Override
			public void onAnimationEnd(Animation anim) {
				image_little.setVisibility(View.INVISIBLE);
			}
			@Override
			public void onAnimationRepeat(Animation anim) {}
			@Override
			public void onAnimationStart(Animation anim) {}
			
		});
		
		AlphaAnimation animation4 = new AlphaAnimation(1.0f, 0.0f);
		animation4.setDuration(500);
		animation4.setStartOffset(2500);
		animation4.setAnimationListener(new AnimationListener(){

			@Override
			public void onAnimationEnd(Animation anim) {
				image_big.setVisibility(View.INVISIBLE);
			}
			@Override
			public void onAnimationRepeat(Animation anim) {}
			@Override
			public void onAnimationStart(Animation anim) {}
			
		});
		
		splashdialog.show();
		imageLayout.startAnimation(animation1);
		image_big.startAnimation(animation4);
		image_little.startAnimation(animation3);
		// Starts the 3500 ms timer that closes the dialog if the user has not tapped it.
		CloseDialog closedialog = new CloseDialog();
		closedialog.execute(new String[] { "close" });
	}
	
	/**
	 * Timer that sleeps 3500 ms off the main thread and then does the same reveal as a tap,
	 * guarded the same way.
	 */
	private class CloseDialog extends AsyncTask<String, Void, String> {
		protected void onPreExecute() {

		}

		protected String doInBackground(String... urls) {

			try {
				Thread.sleep(3500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return urls[0];
		}

		protected void onPostExecute(String result) {
			if (splashdialog.isShowing()) {
				FrontLayout.setVisibility(View.VISIBLE);
				GestureView.setBackgroundColor(Color.TRANSPARENT);
				AnimateFrontUI();
				splashdialog.dismiss();
			}
		}
	}
	
		/**
		 * Fades the front controls in one after another: the image text from 200 ms, the title
		 * from 700 ms and the prompt from 1200 ms, each over one second. All three are fully shown
		 * about 2.2 seconds after the call.
		 */
		private void AnimateFrontUI(){
			AlphaAnimation animation1 = new AlphaAnimation(0.0f, 1.0f);
			animation1.setDuration(1000);
			animation1.setStartOffset(200);
			
			AlphaAnimation animation2 = new AlphaAnimation(0.0f, 1.0f);
			animation2.setDuration(1000);
			animation2.setStartOffset(700);
			
			AlphaAnimation animation3 = new AlphaAnimation(0.0f, 1.0f);
			animation3.setDuration(1000);
			animation3.setStartOffset(1200);
			
			FrontImageTxt.startAnimation(animation1);
			FrontTxtTitle.startAnimation(animation2);
			FrontPrompt.startAnimation(animation3);
		}
		/**
		 * Shows and focuses the entry and asks for the soft keyboard; restartInput makes the input
		 * method reconnect to the field. The keyboard opening is what the layout listener then
		 * reacts to.
		 */
		private void TextSearch() {
			FrontEntry.setVisibility(View.VISIBLE);
			FrontEntry.requestFocus();
			imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(FrontEntry, InputMethodManager.SHOW_IMPLICIT);
			imm.restartInput(FrontEntry);
		}

		/**
		 * Keeps the prompt visible and starts speech input; speak returns without doing anything
		 * when no recogniser is installed.
		 */
		private void VoiceSearch() {
			FrontPrompt.setVisibility(View.VISIBLE);
			speak();
		}

		/**
		 * Starts a fresh Loader on each call. It is called from onCreate, onResume and
		 * onActivityResult, so the shared fields are read from the file again on each of those.
		 */
		private void LoadNow() {
			Loader load = new Loader();
			load.execute(new String[] { "load now" });
		}

		/**
		 * Entry point for every navigation control. Nothing happens while Allow_Input is false;
		 * type 0 opens text search after EditText_Loader's 200 ms delay, type 1 starts voice
		 * search, and any other type is ignored.
		 */
		public void Navigate(int type) {
			if (Allow_Input) {
				switch (type) {
				case 0:
					// text search
					EditText_Loader editloader = new EditText_Loader();
					editloader.execute(new String[] { "load editor" });
					break;
				case 1:
					VoiceSearch();
					break;
				default:
					break;
				}
			}
		}

		/**
		 * Paints the views from the current colour set: the top colour goes to the image area,
		 * text area, image text and gesture overlay, and the bottom colour to the search layout
		 * and entry. Both colours are kept for the toasts.
		 */
		private void set_Colors() {
			Resources res = getResources();
			
			ImageLayout.setBackgroundColor(res.getColor(colors.getColorTop()));
			FrontText.setBackgroundColor(res.getColor(colors.getColorTop()));
			SearchEntry.setBackgroundColor(res.getColor(colors.getColorBottom()));
			FrontEntry.setBackgroundColor(res.getColor(colors.getColorBottom()));
			FrontImageTxt.setTextColor(res.getColor(colors.getColorTop()));
			
			toastcolor1 = res.getColor(colors.getColorBottom());
			toastcolor2 = res.getColor(colors.getColorTop());
			GestureView.setBackgroundColor(res.getColor(colors.getColorTop()));
		}

		/**
		 * Sends SearchTerms to the matching action, using case-insensitive substring checks. A
		 * lone "share", or terms that between them contain both "love" and "learn", open the share
		 * chooser; ["I", "love", "learning"] qualifies because "learning" contains "learn". A lone
		 * "feedback" opens the feedback mail. Anything else is logged and opens the swipe screen
		 * under request code 1.
		 */
		public void StartSearch(String searchtype) {
			FrontEntry.setText("");
			boolean loveShare = false;
			boolean learnShare = false;
			boolean voicesearch = false;
			if (searchtype.toLowerCase().contains("voice")) {
				voicesearch = true;
			}

			for (int i = 0; i < SearchTerms.length; i++) {
				if (SearchTerms[i].toString().toLowerCase().contains("love"))
					loveShare = true;
				if (SearchTerms[i].toString().toLowerCase().contains("learn"))
					learnShare = true;
			}
			// SearchTerms must hold at least one element here, since its first element is read
			// without a length check.
			if ((SearchTerms[0].toString().toLowerCase().contentEquals("share") && SearchTerms.length == 1) || (loveShare && learnShare)) {
				showShare();
			}else if ((SearchTerms[0].toString().toLowerCase().contentEquals("feedback") && SearchTerms.length == 1)) {
				mGaTracker.sendEvent("swipe","search", "feedback", opt_value);
				showFeedback();
			} else {
				String searchList = "";
				// The logged list ends each term with "; ", so ["red", "fox"] becomes "red; fox;
				// ".
				for(String term: SearchTerms){
					searchList += term+"; ";
				}
				mGaTracker.sendEvent("main", "searchterms", searchList, opt_value);
				Intent i = new Intent(this, SearchSwipeActivity.class);
				i.putExtra("searchterms", SearchTerms);
				i.putExtra("colorset", colors.getColorSet());
				i.putExtra("restored", false);
				i.putExtra("voicesearch", voicesearch);
				i.putExtra("swipesearch",false);
				// The swipe screen receives ticker plus one; ticker itself is not changed here, so
				// its next value comes from the saved file.
				i.putExtra("ticker", ticker+1);
				// The swipe screen is asked to show its dialog only while dialog_show is 0.
				boolean showdialog = true;
				if(dialog_show!=0)
					showdialog = false;
				i.putExtra("showdialog", showdialog);
				startActivityForResult(i, 1);
				started = true;
			}
		}

	/**
	 * Opens an email intent to the support address with the app name and version name in the
	 * subject. A missing mail app is ignored without any message.
	 */
	protected void showFeedback() {
		String apptitle = getResources().getString(R.string.app_name);
		PackageInfo pInfo = new PackageInfo();// for App version
		try {
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		String version = "";
		if (pInfo != null)
			version = pInfo.versionName;
		Intent intent = new Intent(Intent.ACTION_SEND);

		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@example.com" });
		intent.putExtra(Intent.EXTRA_SUBJECT, "User Feedback for \"" + apptitle + "\" Version: " + version);
		intent.setType("message/rfc822");
		try {
			startActivity(intent);
		} catch (android.content.ActivityNotFoundException ex) {
		}

	}

	/**
	 * Logs the share, then offers a chooser for a plain-text message naming the app with its store
	 * and web links from resources; if nothing can handle it, the failure is ignored.
	 */
	protected void showShare() {
		mGaTracker.sendEvent("main","search", "share", opt_value);
		Resources res = getResources();
		String storelink = res.getString(R.string.gcf_store);
		String apptitle = res.getString(R.string.app_name);
		String webaddress = res.getString(R.string.gcf_web);

		String pageUrl = "I'm learning a lot with the free app, \"" + apptitle + ".\""
				+ " You can find it for Android here: " + storelink + " or visit " + webaddress
				+ " for even more free apps and other learning tools.";
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");

		intent.putExtra(Intent.EXTRA_TEXT, pageUrl);
		try {
			startActivity(Intent.createChooser(intent, "Select an action"));
		} catch (android.content.ActivityNotFoundException ex) {
		}

	}

	/**
	 * Relaunches the swipe screen under request code 0, in the current colour set, at the topic,
	 * concept, handle and content positions and terms last loaded by LoadLessonData.
	 */
	public void RestoreState() {

		Intent i = new Intent(this, SearchSwipeActivity.class);
		i.putExtra("restored", true);
		i.putExtra("searchterms", SearchTerms);
		i.putExtra("colorset", colors.getColorSet());
		i.putExtra("topicItem",topicItem);
		i.putExtra("conceptItem",conceptItem);
		i.putExtra("handleItem",handleItem);
		i.putExtra("contentItem",contentItem);
		startActivityForResult(i, 0);
		started = true;
	}

	/**
	 * Reports whether any installed activity handles the speech recognition intent; speak checks
	 * this before launching.
	 */
	public boolean checkVoiceRecognition() {
		// Check if voice recognition is present
		PackageManager pm = getPackageManager();
		List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
		if (activities.size() == 0) {
			return false;
		}
		return true;
	}

	/**
	 * Starts the analytics session and sends a view hit for the main screen each time the activity
	 * becomes visible.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
		mGaTracker.sendView("/MainScreen");
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	@Override
	protected void onDestroy() {
		// The intro is closed with its screen, so CloseDialog finds it no longer showing.
		splashdialog.dismiss();
		super.onDestroy();
	}

	/**
	 * Setting running to false stops the delayed toast tasks from showing toasts while paused, and
	 * any toasts still on screen are cancelled.
	 */
	@Override
	protected void onPause() {
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		running = false;
		if(superToast!=null)
			superToast.cancel();
		if(superToastText!=null)
			superToastText.cancel();
		super.onPause();
	}

	/**
	 * On each resume the saved state is read again, fonts and colours are reapplied, and a pending
	 * full-screen state may be restored.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		LoadNow();
		running = true;
		Init_EditText();

		set_Colors();
		Init_TextPrompt();
		// fullscreen is set by LoadLessonData on a Loader's background thread, so this check sees
		// whatever value an earlier load has written. With a nonzero value and started still
		// false, started is only set; otherwise the swipe screen is relaunched and fullscreen goes
		// back to 0.
		if (fullscreen != 0) {
			if (!started) {
				started = true;
			} else {
				RestoreState();
				fullscreen = 0;
			}
		}
	}

	public void Init_TextPrompt() {

	}

	/**
	 * Clears started once no full-screen state is pending, so the next onResume with a nonzero
	 * fullscreen only sets started again.
	 */
	protected void GenerateHint() {

		if (started) {

			if (fullscreen == 0) {
				started = false;
			}
		}
	}

	/**
	 * Shows one random line once a result has come back, and nothing while result_received is 0.
	 */
	protected void ShowHint() {
		if(result_received>0){
			String[] hints = getResources().getStringArray(R.array.examples);
			// type runs from 0 to 19. Below a ticker of 10 the line comes from examples or tips
			// with even odds. From 10 up, examples take 10 of 20 values, tips 5 and hints 5, so
			// ticker 12 with type 17 picks hints.
			int type = new Random().nextInt(20);

			if (ticker < 10) {
				if (type < 10)
					hints = getResources().getStringArray(R.array.examples);
				else
					hints = getResources().getStringArray(R.array.tips);
			} else {
				if (type < 10)
					hints = getResources().getStringArray(R.array.examples);
				else if (type < 15)
					hints = getResources().getStringArray(R.array.tips);
				else
					hints = getResources().getStringArray(R.array.hints);
			}
			Random hintnumber = new Random();
			String toasttxt = hints[hintnumber.nextInt(hints.length)];

			FrontTxtHint.setText(toasttxt);
			FrontTxtHint.setTypeface(face);
			int padding = 30;
			FrontTxtHint.setPadding(padding, padding, padding, padding);
			FrontTxtHint.setBackgroundColor(getResources().getColor(colors.getColorTop()));
			FrontTxtBlock.setBackgroundColor(getResources().getColor(colors.getColorTop()));

			AlphaAnimation animation0 = new AlphaAnimation(0.0f, 1.0f);
			animation0.setDuration(1000);
			animation0.setStartOffset(0);
			
			final AlphaAnimation animation1 = new AlphaAnimation(0.0f, 1.0f);
			animation1.setDuration(500);
			animation1.setStartOffset(0);

			final AlphaAnimation animation2 = new AlphaAnimation(1.0f, 0.0f);
			animation2.setDuration(500);
			animation2.setStartOffset(3000);

			final AlphaAnimation animation3 = new AlphaAnimation(1.0f, 0.0f);
			animation3.setDuration(1000);
			animation3.setStartOffset(0);

			// fade the block in, show the hint, fade the hint out, then fade the block out
			animation0.setAnimationListener(new AnimationListener() {
				@Override
				public void onAnimationEnd(Animation anim) {
					FrontTxtHint.startAnimation(animation1);
				}
				@Override
				public void onAnimationRepeat(Animation anim) {}
				@Override
				public void onAnimationStart(Animation anim) {
					FrontTxtBlock.setVisibility(View.VISIBLE);
				}
			});
			animation1.setAnimationListener(new AnimationListener() {
				@Override
				public void onAnimationEnd(Animation anim) {
					FrontTxtHint.startAnimation(animation2);
				}
				@Override
				public void onAnimationRepeat(Animation anim) {}
				@Override
				public void onAnimationStart(Animation anim) {
					FrontTxtHint.setVisibility(View.VISIBLE);
				}
			});
			animation2.setAnimationListener(new AnimationListener() {
				@Override
				public void onAnimationEnd(Animation anim) {
					FrontTxtHint.setVisibility(View.INVISIBLE);
					FrontTxtBlock.startAnimation(animation3);
				}
				@Override
				public void onAnimationRepeat(Animation anim) {}
				@Override
				public void onAnimationStart(Animation anim) {}
			});
			animation3.setAnimationListener(new AnimationListener() {
				@Override
				public void onAnimationEnd(Animation anim) {
					FrontTxtBlock.setVisibility(View.INVISIBLE);
				}
				@Override
				public void onAnimationRepeat(Animation anim) {}
				@Override
				public void onAnimationStart(Animation anim) {}
			});
			// result_received is cleared as the animation starts, so a second call before the next
			// result shows nothing.
			if(result_received>0){
				result_received = 0;
				FrontTxtBlock.startAnimation(animation0);
			}
		}
	}
	/**
	 * Shows the given text with the same fade sequence as ShowHint. Clearing result_received first
	 * means a Hint_Loader already queued will find 0 and will not replace this message with a
	 * random hint.
	 */
	protected void ShowResponse(String response){
		result_received = 0;
		FrontTxtHint.setText(response);
		FrontTxtHint.setTypeface(face);
		int padding = 30;
		FrontTxtHint.setPadding(padding, padding, padding, padding);
		FrontTxtHint.setBackgroundColor(getResources().getColor(colors.getColorTop()));
		FrontTxtBlock.setBackgroundColor(getResources().getColor(colors.getColorTop()));

		// The block fades in over 1 s and the text over 0.5 s; the text stays 3 s and fades over
		// 0.5 s, and then the block fades over 1 s, about 6 s in all.
		AlphaAnimation animation0 = new AlphaAnimation(0.0f, 1.0f);
		animation0.setDuration(1000);
		animation0.setStartOffset(0);
		
		final AlphaAnimation animation1 = new AlphaAnimation(0.0f, 1.0f);
		animation1.setDuration(500);
		animation1.setStartOffset(0);

		final AlphaAnimation animation2 = new AlphaAnimation(1.0f, 0.0f);
		animation2.setDuration(500);
		animation2.setStartOffset(3000);

		final AlphaAnimation animation3 = new AlphaAnimation(1.0f, 0.0f);
		animation3.setDuration(1000);
		animation3.setStartOffset(0);

		animation0.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationEnd(Animation anim) {
				FrontTxtHint.startAnimation(animation1);
			}
			@Override
			public void onAnimationRepeat(Animation anim) {}
			@Override
			public void onAnimationStart(Animation anim) {
				FrontTxtBlock.setVisibility(View.VISIBLE);
			}
		});
		animation1.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationEnd(Animation anim) {
				FrontTxtHint.startAnimation(animation2);
			}
			@Override
			public void onAnimationRepeat(Animation anim) {}
			@Override
			public void onAnimationStart(Animation anim) {
				FrontTxtHint.setVisibility(View.VISIBLE);
			}
		});
		animation2.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationEnd(Animation anim) {
				FrontTxtHint.setVisibility(View.INVISIBLE);
				FrontTxtBlock.startAnimation(animation3);
			}
			@Override
			public void onAnimationRepeat(Animation anim) {}
			@Override
			public void onAnimationStart(Animation anim) {}
		});
		animation3.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationEnd(Animation anim) {
				FrontTxtBlock.setVisibility(View.INVISIBLE);
			}
			@Override
			public void onAnimationRepeat(Animation anim) {}
			@Override
			public void onAnimationStart(Animation anim) {}
		});
		FrontTxtBlock.startAnimation(animation0);	
	}
	/**
	 * Picks a line with the same odds as ShowHint but shows it through the toast sequence instead;
	 * showToastMessage decides from result_received whether anything appears.
	 */
	protected void ToastHint() {
		String[] hints = getResources().getStringArray(R.array.examples);
		int type = new Random().nextInt(20);

		if (ticker < 10) {
			if (type < 10)
				hints = getResources().getStringArray(R.array.examples);
			else
				hints = getResources().getStringArray(R.array.tips);
		} else {
			if (type < 10)
				hints = getResources().getStringArray(R.array.examples);
			else if (type < 15)
				hints = getResources().getStringArray(R.array.tips);
			else
				hints = getResources().getStringArray(R.array.hints);
		}
		Random hintnumber = new Random();
		String toasttxt = hints[hintnumber.nextInt(hints.length)];

		showToastMessage(toasttxt);
	}

	/**
	 * Waits 200 ms, then calls Init_TextPrompt on the main thread.
	 */
	private class PromptInit extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {

		}

		protected String doInBackground(String... urls) {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return "loaded";
		}

		protected void onPostExecute(String result) {
			Init_TextPrompt();
		}
	}

	/**
	 * Reapplies the fonts; the result of checkVoiceRecognition is discarded here, and speak
	 * repeats the check when speech is requested.
	 */
	protected void Init_EditText() {
		Init_Fonts();
		checkVoiceRecognition();
	}

	/**
	 * Loads the regular font again into a local that hides the static face, and applies it to the
	 * title, the entry and the image text.
	 */
	private void Init_Fonts() {

		Typeface face = Typeface.createFromAsset(getAssets(),getString(R.string.fontname));
		FrontTxtTitle.setTypeface(face);
		FrontEntry.setTypeface(face);
		FrontImageTxt.setTypeface(face);
	}

	/**
	 * Opens text entry and queues a hint, whose delay Hint_Loader sets from result_received.
	 */
	public void CallEditText() {
		TextSearch();
		Hint_Loader hintloader = new Hint_Loader();
		hintloader.execute(new String[] { "load hint" });
	}

	public void speak() {
		// Without a speech recogniser there is nothing to start.
		if (!checkVoiceRecognition()) {
			return;
		}
		// The recogniser's answer returns to onActivityResult under
		// VOICE_RECOGNITION_REQUEST_CODE, which marks the search as spoken.
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		// Specify the calling package to identify your application
		intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getClass().getPackage().getName());

		// Display an hint to the user about what they should say.
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.voice_hint));

		// Given an hint to the recognizer about what the user is going to say
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

		// Specify how many results you want to receive. The results will be
		// sorted
		// where the first result is the one with higher confidence.
		int noOfMatches = 6;
		intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, noOfMatches);

		// Start the Voice recognizer activity for the result.
		startActivityForResult(intent, VOICE_RECOGNITION_REQUEST_CODE);
	}

	/**
	 * Handles returns from the recogniser and the swipe screen. result_received is set to 2 first
	 * so that hints and toasts queued by what follows are allowed to show, and the saved state is
	 * read again.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		result_received = 2;
		LoadNow();
		// check to see if activity was voice activated
		boolean voice = false;
		if (requestCode == VOICE_RECOGNITION_REQUEST_CODE) {

			voice = true;

		}
		// On success the first match is split on spaces and searched with the tag "voice", which
		// StartSearch turns into the voicesearch extra. The recogniser error codes below are
		// checked whatever the request code, and each shows a short message through ShowResponse.
		if (resultCode == RESULT_OK) {
			// successful results
			ArrayList<String> textMatchList = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			if (!textMatchList.isEmpty()) {
				mGaTracker.sendEvent("main","search", "voice", opt_value);
				SearchTerms = textMatchList.get(0).split(" ");
				
				Search_Loader searchload = new Search_Loader();
				searchload.execute(new String[] { "voice" });
			}
		}else if(resultCode == RecognizerIntent.RESULT_AUDIO_ERROR){
			//audio error
			ShowResponse("Audio Error");
		}else if(resultCode == RecognizerIntent.RESULT_CLIENT_ERROR ){
			//client error
			ShowResponse("Client Error");
		}else if(resultCode == RecognizerIntent.RESULT_NETWORK_ERROR){
			//network error
			ShowResponse("Network Error");
		}else if(resultCode == RecognizerIntent.RESULT_NO_MATCH){
			//nomatch
			ShowResponse("No Match");
		}else if(resultCode == RecognizerIntent.RESULT_SERVER_ERROR ){
			//server error
			ShowResponse("Server Error");
		}
		if (resultCode == 1337) {
			// close redirect
			finish();
		}else if (resultCode == 1338) {
			// nothing found: report it and reopen the text entry unless searched by voice
			result_received = 2;
			// Builds a quoted, comma-separated list, so ["red", "fox"] produces "\"red, fox\" not
			// found.".
			String terms = "\"";
			for (int i = 0; i < SearchTerms.length; i++) {
				terms += SearchTerms[i];
				if (i + 1 < SearchTerms.length)
					terms += ", ";
			}
			terms += "\"";
			ShowResponse(terms + " not found.");
			// ShowResponse has already cleared result_received. At 0, the hint queued through
			// EditText_Loader finds nothing to show, so only the not-found message appears.
			result_received = 0;
			if(!voice){
				EditText_Loader editloader = new EditText_Loader();
				editloader.execute(new String[] { "load editor" });
			}
		}else if (resultCode == 1339) {
			// reopen the text entry
			result_received = 2;
			// With result_received at 2, the reopened entry is followed by a hint about 700 ms
			// later: 200 ms in EditText_Loader plus 500 ms in Hint_Loader.
			EditText_Loader editloader = new EditText_Loader();
			editloader.execute(new String[] { "load editor" });
		} else if (resultCode == 1340) {
			// nothing found: report it only
			result_received = 2;
			String terms = "\"";
			for (int i = 0; i < SearchTerms.length; i++) {
				terms += SearchTerms[i];
				if (i + 1 < SearchTerms.length)
					terms += ", ";
			}
			terms += "\"";
			ShowResponse(terms + " not found.");
		}else if (resultCode == 1341) {
			// reload saved state and return to the search screen
			LoadNow();
			RestoreState();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private Integer Fullheight = 0;
	private MainGestureOverlayView GestureView;
	private String File;
	private MainLinearLayout FrontLayout;
	private RelativeLayout FrontText, ImageLayout, SearchEntry;

	/**
	 * Holds the colour set index that set_Colors and the intro read; LoadLessonData, the launch
	 * extras and the image-text tap change it.
	 */
	private ColorObject colors = new ColorObject();

	private LinearLayout FrontPrompt, FrontTxtBlock;
	private TextView FrontImageTxt, FrontTxtTitle, FrontTxtHint;
	private String SearchPrompt;
	/**
	 * Terms of the current search. Text entry, voice results and LoadLessonData write them;
	 * StartSearch, RestoreState and the not-found messages read them.
	 */
	private String[] SearchTerms;
	/**
	 * Each controller forwards its type unchanged to Navigate; in this class only
	 * navGestureController is registered, on the overlay.
	 */
	private MainGestureOverlayView.NavGestureControl navGestureController = new MainGestureOverlayView.NavGestureControl() {
			public void navControl(int type) {
				Navigate(type);
			}
		};
	private LearnEditText.NavEditControl navEditController = new LearnEditText.NavEditControl() {
			public void navControl(int type) {
				Navigate(type);
			}
		};
	private LearnTextView.NavTextControl navTextController = new LearnTextView.NavTextControl() {
			public void navControl(int type) {
				Navigate(type);
			}
		};
	private MainLinearLayout.NavLinearControl navLinearController = new MainLinearLayout.NavLinearControl() {
			public void navControl(int type) {

				Navigate(type);

			}
		};
	private LearnRelativeLayout.NavRelativeControl navRelativeController = new LearnRelativeLayout.NavRelativeControl() {
			public void navControl(int type) {

				Navigate(type);

			}
		};
		private EditText FrontEntry;
	/**
	 * Regular, bold and italic fonts loaded in onCreate; they are static so the static formatSpan
	 * can use them.
	 */
	static Typeface face;
	static Typeface bface;
	static Typeface iface;
	/**
	 * 0 means no result is waiting, and 2 is set when an activity result arrives. The values 1 and
	 * 2 choose the hint delay in Hint_Loader and the toast placement in the toast code.
	 */
	private int result_received = 0;
	private boolean skipresults = true;
	
	/**
	 * Positions read from fields 1 to 4 of the saved line and passed on by RestoreState.
	 */
	private int topicItem,conceptItem,handleItem,contentItem;
	
	private boolean started = false;
	/**
	 * False while paused or while a search is starting; the delayed toast tasks check it before
	 * showing a toast.
	 */
	private boolean running = true;
	
	private boolean voiceSearched = false;
	/**
	 * Request code for speech input, distinct from the 0 and 1 used for the swipe screen.
	 */
	private static final int VOICE_RECOGNITION_REQUEST_CODE = 1001;
	
	MyProgressDialog dialog;
	/**
	 * True from showToastMessage until ShowTextView ends the sequence; the layout listener blanks
	 * the title while it is set.
	 */
	private boolean toasting = false;
	/**
	 * Count read from the saved line. At 10 or more the hints array joins the pool, and the swipe
	 * screen receives it plus one.
	 */
	private int ticker;

	/**
	 * Replaces the current dialog with a shown, cancelable progress dialog; Search_Loader calls it
	 * before its one-second wait.
	 */
	void showProgress() {
		dialog = MyProgressDialog.show(this, "app", "loading");
		dialog.setCancelable(true);
	}

	/**
	 * Dismisses whichever dialog is current; both Loader and Search_Loader call it.
	 */
	void hideProgress() {
		dialog.dismiss();
	}

	/**
	 * Delays ShowHint according to result_received: 500 ms when it is 2, and no wait when it is 1
	 * or anything else.
	 */
	private class Hint_Loader extends AsyncTask<String, Void, String> {
		protected void onPreExecute() {

		}

		protected String doInBackground(String... urls) {
			int sleep = 0;
			switch(result_received){
				case 1: 
					sleep = 0;
					break;
				case 2: 
					sleep = 500;
					break;
				default:
					break;
			}
			try {
				Thread.sleep(sleep);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return "loaded";
		}

		protected void onPostExecute(String result) {
			ShowHint();
		}
	}

	/**
	 * Sleeps 200 ms off the main thread, then calls CallEditText on it.
	 */
	private class EditText_Loader extends AsyncTask<String, Void, String> {
		protected void onPreExecute() {

		}

		protected String doInBackground(String... urls) {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return "loaded";
		}

		protected void onPostExecute(String result) {
			CallEditText();
		}
	}

	/**
	 * Blocks Navigate for 3.5 seconds: Allow_Input is cleared on the main thread before the wait
	 * and set again after it.
	 */
	private class Input_Disable extends AsyncTask<String, Void, String> {
		protected void onPreExecute() {
			Allow_Input = false;
		}

		protected String doInBackground(String... urls) {
			try {
				Thread.sleep(3500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return "loaded";
		}

		protected void onPostExecute(String result) {
			Allow_Input = true;
		}
	}

	/**
	 * Second delay of the toast sequence. The image text is hidden and the title blanked if the
	 * keyboard is up. 3500 ms after the message toast appeared it is cancelled and the colour
	 * block is shown again if the activity is running, and then ShowTextView finishes.
	 */
	private class DelayToastColor extends AsyncTask<String, Void, String> {
		protected void onPreExecute() {
			FrontImageTxt.setVisibility(View.INVISIBLE);
			if(keyboardvisible){
				FrontTxtTitle.setText("");
			}
		}

		protected String doInBackground(String... urls) {
			try {
				Thread.sleep(3500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return "loaded";
		}

		protected void onPostExecute(String result) {
			if (superToast != null) {
				superToastText.cancel();
				if (running) {
					superToast.setDuration(-1000);
					superToast.show();
				}
				ShowTextView showtext = new ShowTextView();
				showtext.execute(new String[] { "start" });
			}
		}
	}
	/**
	 * First delay of the toast sequence. The image text is hidden, and 400 ms after the colour
	 * block went up it is cancelled and the message toast is shown if the activity is running.
	 * DelayToastColor then takes over.
	 */
	private class DelayToastText extends AsyncTask<String, Void, String> {
		protected void onPreExecute() {
			FrontImageTxt.setVisibility(View.INVISIBLE);
			if(keyboardvisible){
				FrontTxtTitle.setText("");
			}
		}

		protected String doInBackground(String... urls) {
			try {
				Thread.sleep(400);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return "loaded";
		}

		protected void onPostExecute(String result) {
			if (superToast != null) {
				superToast.cancel();
				if (running) {
					superToastText.show();
				}
				DelayToastColor delaytoast = new DelayToastColor();
				delaytoast.execute(new String[] { "start" });
			}
		}
	}
	
	/**
	 * Last step of the toast sequence, which runs about 4.4 s in all (400 + 3500 + 500 ms). After
	 * 500 ms the image text comes back, toasting is cleared and the title is reset to the
	 * formatted ready text.
	 */
	private class ShowTextView extends AsyncTask<String, Void, String> {
		protected void onPreExecute() {
			FrontImageTxt.setVisibility(View.INVISIBLE);
		}

		protected String doInBackground(String... urls) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return "loaded";
		}

		protected void onPostExecute(String result) {
			FrontImageTxt.setVisibility(View.VISIBLE);
			toasting = false;
			SpannableString span = formatSpan(getString(R.string.ready));
			FrontTxtTitle.setText(span);
		}
	}

	/**
	 * Reads the saved line off the main thread, then reapplies colours when the loaded set is not
	 * 0 and dismisses the progress dialog.
	 */
	private class Loader extends AsyncTask<String, Void, String> {
		protected String doInBackground(String... urls) {
			return LoadLessonData();
		}

		protected void onPostExecute(String result) {
			if (colors.getColorSet() != 0)
				set_Colors();
			hideProgress();
		}
	}

	
	/**
	 * Shows progress, cancels toasts and clears running, then waits one second. Afterwards it
	 * hides progress and calls StartSearch with the tag it was given, "load" or "voice".
	 */
	private class Search_Loader extends AsyncTask<String, Void, String> {
		protected void onPreExecute() {
			showProgress();
			if(superToast!=null)
				superToast.cancel();
			if(superToastText!=null)
				superToastText.cancel();
			running = false;
		}

		protected String doInBackground(String... urls) {

			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return urls[0];
		}

		protected void onPostExecute(String result) {
			
			hideProgress();
			StartSearch(result);
		}
	}

	/**
	 * Parses the first line of the saved file into the shared fields, on the Loader's background
	 * thread. Fields split on "X": field 0 is fullscreen, 1 to 4 the item positions, 5 the colour
	 * set, 6 ticker, and from 7 on the search terms. The line must hold at least seven integer
	 * fields. "1X3X0X2X5X4X12XredXfox" gives fullscreen 1, topic 3, concept 0, handle 2, content
	 * 5, colour set 4, ticker 12 and terms ["red", "fox"].
	 */
	public String LoadLessonData() {
		String FILENAME = File;
		String records;
		try {
			FileInputStream fis = openFileInput(FILENAME);
			InputStreamReader in = new InputStreamReader(fis);
			BufferedReader br = new BufferedReader(in);

			records = br.readLine();
			br.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			records = "0X0X0X0X0X0X0X0";
		} catch (IOException e) {
			e.printStackTrace();
			records = "0X0X0X0X0X0X0X0";
		}
		// A missing, unreadable or empty file all end with the same default of eight zero fields:
		// no full-screen state, positions 0, colour set 0 and ticker 0.
		if (records == null)
			records = "0X0X0X0X0X0X0X0";

		// saved state is a single line of fields separated by "X"
		String[] Records = (records.split("X"));
		// get fullscreen
		fullscreen = Integer.valueOf(Records[0]);
		// get topic
		topicItem = Integer.valueOf(Records[1]);

		// get concept
		conceptItem = Integer.valueOf(Records[2]);
		// get handle
		handleItem = Integer.valueOf(Records[3]);
		// get content
		contentItem = Integer.valueOf(Records[4]);
		//set colors
		colors.setColorSet(Integer.valueOf(Records[5]));
		
		ticker = Integer.valueOf(Records[6]);
		
		// Terms from the file are kept only when a full-screen state is pending; otherwise
		// SearchTerms is left as it was.
		if (fullscreen != 0) {
			ArrayList<String> termstemp = new ArrayList<String>();
			for (int i = 7; i < Records.length; i++) {
				termstemp.add(Records[i]);
			}
			SearchTerms = new String[termstemp.size()];
			for (int i = 0; i < termstemp.size(); i++) {
				SearchTerms[i] = termstemp.get(i);
			}

		}
		
		return "loaded";
	}

	public static SpannableString formatSpan(String textinit) {
		SpannableString span_text;
		
		if(textinit.contains("*b*") || textinit.contains("*i*")){
			ArrayList<String> boldtext = new ArrayList<String>();
			ArrayList<String> italictext = new ArrayList<String>();
			
			String temptext = textinit;
			int start = 0;
			int index = 0;
			while(temptext.substring(start).contains("*b*")){
				boldtext.add(temptext.substring(start).substring(temptext.indexOf("*b*")+3,temptext.indexOf("*/b*")));
				index = temptext.substring(start).indexOf("*/b*")+4;
				start += index;
				temptext = temptext.substring(start);
				start = 0;
			}
			
			temptext = textinit;
			start = 0;
			index = 0;
			while(temptext.substring(start).contains("*i*")){
				italictext.add(temptext.substring(start).substring(temptext.indexOf("*i*")+3,temptext.indexOf("*/i*")));
				index = temptext.substring(start).indexOf("*/i*")+4;
				start += index;
				temptext = temptext.substring(start);
				start = 0;
			}
			
			temptext = textinit;
			String replacebold = "*b*";
			String replacebold_end= "*/b*";
			String replaceitalic = "*i*";
			String replaceitalic_end= "*/i*";
			
			String builttext = temptext.replace(replacebold,"");
			builttext = builttext.replace(replacebold_end,"");
			builttext = builttext.replace(replaceitalic,"");
			builttext = builttext.replace(replaceitalic_end,"");
			
			span_text = new SpannableString(builttext);
			// The regular face covers the whole text first; bold and italic spans are then laid
			// over parts of it.
			span_text.setSpan(new CustomTypefaceSpan("", face), 0,
					span_text.length(), Spanned.SPAN_INTERMEDIATE);
			
			int end = 0;
			// Each word is searched from the end of the previous match, so repeated words are
			// matched in order; a word that is not found gets no span.
			for(String word:boldtext){
				int st = builttext.indexOf(word,end);
				end = st + word.length();
				if(end>=0&&st>=0){
					span_text.setSpan(new CustomTypefaceSpan("", bface), st,end, 0);
				}
				
			}
			
			end = 0;
			for(String word:italictext){
				int st = builttext.indexOf(word,end);
				end = st + word.length();
				if(end>=0&&st>=0){
					span_text.setSpan(new CustomTypefaceSpan("", iface), st,end, 0);
				}
			}
			
			// Only the first occurrence of each number string is enlarged, and shorter numbers
			// match inside longer ones: in "Tap 12 times" the "1", the "2" and the "12" all cover
			// the same digits.
			for(int num = 1;num<20;num++){
				String value = String.format("%d",num);
				if(builttext.indexOf(value)>=0){
					int stringstart = builttext.indexOf(value);
					int stringend = builttext.indexOf(value)+value.length();
					span_text.setSpan(new RelativeSizeSpan(1.4f), stringstart, stringend, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}else{
			// Without markers the regular face covers the whole text, and the same number
			// enlargement applies.
			span_text = new SpannableString(textinit);
			span_text.setSpan(new CustomTypefaceSpan("", face), 0,
					span_text.length(), 0);
			for(int num = 1;num<20;num++){
				String value = String.format("%d",num);
				if(textinit.indexOf(value)>=0){
					int stringstart = textinit.indexOf(value);
					int stringend = textinit.indexOf(value)+value.length();
					span_text.setSpan(new RelativeSizeSpan(1.4f), stringstart, stringend, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
		

		return span_text;

	}
	
	/**
	 * First half of the toast sequence. It builds the coloured block toast sized to toast_width by
	 * toast_height. Only when result_received is above 0 does it show the toast, set toasting and
	 * pass the message to showToastText. The message itself is not placed in this toast.
	 */
	void showToastMessage(String message) {

		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast_layout_root));
		TextView text = (TextView) layout.findViewById(R.id.text);
		text.setTypeface(face);

		text.setWidth(toast_width);
		text.setHeight(toast_height);
		Toast toast = new Toast(getApplicationContext());
		// Placement by result_received: 1 puts the toast at the top, offset by twice its height,
		// with the block cut to eleven twelfths; with a 640-pixel height it sits 1280 pixels down
		// and is 586 tall. 2 puts it flush at the top in the top colour. Anything else sends it to
		// the bottom without a set background colour.
		switch(result_received){
			case 1:
				toast.setGravity(Gravity.TOP, 0, toast_height*2);
				text.setHeight(toast_height*11/12);
				text.setBackgroundColor(toastcolor1);
				break;
			case 2:
				toast.setGravity(Gravity.TOP, 0, 0);
				text.setBackgroundColor(toastcolor2);
				break;
			default:
				toast.setGravity(Gravity.BOTTOM, 0, 0);
				break;
		}
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		if (result_received > 0) {
			toasting = true;
			superToast = toast;
			superToast.show();
			showToastText(message);
		}
	}

	/**
	 * Builds the message toast with the same size and placement rules, stores it as superToastText
	 * and starts DelayToastText, which shows it 400 ms later.
	 */
	void showToastText(String message) {

		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast_layout_root));
		TextView text = (TextView) layout.findViewById(R.id.text);
		text.setTypeface(face);
		text.setText(message);
		text.setWidth(toast_width);
		text.setHeight(toast_height);

		Toast toast = new Toast(getApplicationContext());
		switch(result_received){
			case 1:
				toast.setGravity(Gravity.TOP, 0, toast_height*2);
				text.setHeight(toast_height*11/12);
				text.setBackgroundColor(toastcolor1);
				break;
			case 2:
				toast.setGravity(Gravity.TOP, 0, 0);
				text.setBackgroundColor(toastcolor2);
				break;
			default:
				toast.setGravity(Gravity.BOTTOM, 0, 0);
				break;
		}
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		if (result_received > 0) {
			superToastText = toast;
			DelayToastText delaytoast = new DelayToastText();
			delaytoast.execute(new String[] { "start" });
			// Cleared only after the switch above has used it and the sequence has started, so
			// later hints and toasts wait for the next result.
			result_received = 0;
		}
	}

	/**
	 * Set in onCreate to one eighth of the screen height.
	 */
	int toast_offset_top;

	/**
	 * Set in onCreate to the full screen width; toast_height is a third of the screen height.
	 */
	int toast_width;

	int toast_height;

	/**
	 * Nonzero when the saved line marks a full-screen state to restore; onResume and GenerateHint
	 * read it.
	 */
	private int fullscreen = 0;
	/**
	 * Gate for Navigate, cleared only by Input_Disable during its wait.
	 */
	private boolean Allow_Input = true;
	/**
	 * While this is 0, the swipe screen is asked to show its dialog.
	 */
	private int dialog_show = 0;

	Dialog splashdialog;
	private boolean intro = true;
	/**
	 * Set by the layout listener; the toast delay tasks read it to blank the title while the
	 * keyboard is up.
	 */
	private boolean keyboardvisible = false;
	private Boolean keyboardShown = true;
}
