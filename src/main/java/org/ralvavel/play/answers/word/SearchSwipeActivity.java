/*
 * Shows word-search results as three stacked looping pagers (topics, concepts, section titles)
 * above a drawer pager of section pages. onCreate reads terms and colors from the intent or saved
 * state, wires the pager listeners and starts Searcher, which scores concept rows from the
 * numbered topic array resources against the terms and merges them into LearnObjs. FinishSearch
 * then either finishes with a result code or runs ViewInit to build adapters and pick the starting
 * pages. Lists of more than one entry are wrapped with their last and first entries at the ends,
 * so index 1 is the first real page.
 */
package org.ralvavel.play.answers.word;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.ScrollingMovementMethod;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.ralvavel.play.answers.word.LearnObject.Concept;
import org.ralvavel.play.answers.word.view.AccordionPageTransformer;
import org.ralvavel.play.answers.word.view.ContentLinearLayout;
import org.ralvavel.play.answers.word.view.ContentListView;
import org.ralvavel.play.answers.word.view.ContentViewPager;
import org.ralvavel.play.answers.word.view.CustomTypefaceSpan;
import org.ralvavel.play.answers.word.view.GestureViewPager;
import org.ralvavel.play.answers.word.view.LearnViewPager;
import org.ralvavel.play.answers.word.view.MainGestureOverlayView;
import org.ralvavel.play.answers.word.view.MultiDirectionSlidingDrawer;
import org.ralvavel.play.answers.word.view.MyProgressDialog;

/**
 * Hosts the four pagers and the drawer; the nested adapters, fragments and views below read its
 * static colors, fonts, search terms and contextMain, so those statics must be set in onCreate
 * before any fragment is built.
 */
public class SearchSwipeActivity extends FragmentActivity{
	
	//Google Analytics
	private GoogleAnalytics mGaInstance;
	/**
	 * Static so the static fragment classes and every instance share one tracker; it is reassigned
	 * from the tracking-id resource on each onCreate.
	 */
	static Tracker mGaTracker;
	//Vibrator
	static Vibrator vibrator;
				
	/**
	 * Bottom pager of section titles for the current concept; when it settles on a wrap copy it
	 * rebuilds the content through DefineConcept, and on a middle page it reloads or refreshes the
	 * previews.
	 */
	public LearnViewPager contentHandle;
	/**
	 * Layout inside the drawer; its navigation callback feeds Navigate like the pagers do.
	 */
	ContentLinearLayout contentLayout;
	/**
	 * Drawer pager of full section pages; selecting a page moves contentHandle to the same index
	 * while no topic transition is running.
	 */
	ContentViewPager contentPager;
	/**
	 * Top pager of topics; its listener swaps preview adapters onto the concept and content pagers
	 * when the topic changes.
	 */
	GestureViewPager topicPager;
	/**
	 * Middle pager of the selected topic's concepts; its adapter is replaced whenever the topic
	 * changes.
	 */
	GestureViewPager conceptPager;
	LinearLayout swipeLinear,topicBack,contentBack,conceptBack;
	MultiDirectionSlidingDrawer contentDrawer;
	RelativeLayout swipeRelative;
	/**
	 * Static so formatSpan and the static fragments can use them; loaded from font assets named in
	 * string resources during onCreate.
	 */
	static Typeface face, bface, iface;
	MyProgressDialog dialog;
	ContentInnerPagerAdapter contentInnerPagerAdapter;
	ContentPagerAdapter contentPagerAdapter;
	/**
	 * The four colors are static so SectionFragment and ContentFragment can read them;
	 * DefineColors sets them from the current color set.
	 */
	static int color_top;
	static int color_mid;
	static int color_bottom;
	static int color_inner;
	/**
	 * One shared color-set holder for all instances; a ColorView click changes its set before
	 * starting a new search, and the new instance reads it back through the intent extra.
	 */
	static ColorObject colors = new ColorObject();
	private ColorControl colorcontrol;
	/**
	 * Kept so onPause can cancel the last toast shown by showToastMessage.
	 */
	Toast superToast;
	/**
	 * The search intro dialog; dismissed by IntroDialog after three seconds or by onPause.
	 */
	Dialog searchdialog;
	
	/**
	 * Preview adapters of three or more pages around the current position: page 1 holds the
	 * current item, page 0 the left neighbour and page 2 the right neighbour. A listener briefly
	 * sets one on a lower pager and animates from 1 to 0 or 2 so the lower pager appears to slide
	 * along with the upper one.
	 */
	ContentPagerAdapter transR_contentPagerAdapter;
	ContentPagerAdapter transL_contentPagerAdapter;
	ContentPagerAdapter transL_Top_contentPagerAdapter;
	ContentPagerAdapter transR_Top_contentPagerAdapter;
	ConceptPagerAdapter transR_conceptPagerAdapter;
	ConceptPagerAdapter transL_conceptPagerAdapter;
	
	/**
	 * Record the content, step and title arrays and start position last given to the content
	 * adapters by DefineConcept or Define_Concept.
	 */
	private String mNewContent[];
	private String mBuilt[];
	private String mTitles[];
	private int mStart_Pos;
	/**
	 * Name of the private file that SaveLessonData overwrites; read from a string resource in
	 * onCreate.
	 */
	private String File;
	/**
	 * Once true, Init_Title_Topic and Init_Topic_Loop no longer open the drawer by themselves;
	 * Process_VersionIn sets it when no version term was searched and Process_Settings clears it
	 * for a settings search.
	 */
	private boolean opened = false;
	/**
	 * Guards Navigate cases 2 and 3 so a second open or close is ignored until the drawer's open
	 * or close listener clears it.
	 */
	private boolean drawerMoving = false;
	/**
	 * Index of the first real page in a wrapped list, since index 0 holds a copy of the last
	 * entry.
	 */
	int start_position=1;
	
	/**
	 * True between onResume and onPause.
	 */
	static private boolean running = false;
	
	/**
	 * One entry per topic, ordered by descending score; after Process_Looping a list of more than
	 * one topic also holds the last and first topics again at its ends.
	 */
	ArrayList<LearnObject> LearnObjs = new ArrayList<LearnObject>();
	
	TopicPagerAdapter topicPagerAdapter;
	ConceptPagerAdapter conceptPagerAdapter;
	
	int MaxTopic = 5;
	
	String Content[];
	String Operations[];
	String Topics[];
	String Concepts[];
	
	int toast_offset_top;
	int toast_width;
	int toast_height;
	
	int handleItem=0;
	
	int toastcolor1;
	int toastcolor2;
	
	/**
	 * Color set index from the launching intent, replaced by the saved one on restore and passed
	 * to colors.initColorSet.
	 */
	private int ColorSet = 0;
	
	static boolean scrolling = false;
	
	/**
	 * Positions the topic and concept pagers held before the latest selection; onPageSelected
	 * compares the new index against them to tell left from right moves.
	 */
	private int mLastTopic = 1;
	private int mLastConcept = 1;

	/**
	 * True when the intent or saved state carries restored=true; Init_Title_Topic then calls
	 * RestoreState, which clears it so later rebuilds keep their own positions.
	 */
	private boolean restored = false;
	private boolean VoiceSearching = false;
	
	/**
	 * True for an instance started by a ColorView click; it suppresses the intro dialog and pager
	 * fade-in and moves the save from onResume to onPause.
	 */
	private boolean topicChange = false;
	private boolean colorChange = false;
	
	/**
	 * True while contentPager is dragging or settling and false once it is idle.
	 */
	private boolean contentScroll = false;
	
	/**
	 * Positions read from a restore bundle in onCreate and applied by RestoreState only after the
	 * search has built the pagers.
	 */
	private int tempHandle;
	private int tempColorset;
	private int tempContent;
	private int tempTopic;
	private int tempConcept;
	private String[] tempSearch;

	/**
	 * Text height measured by isMarqueed on a call with row_count 1 and reused by the following
	 * call with row_count 2.
	 */
	private int holdHeight = 0;
	
	private boolean contentScroll_flag = false;

	/**
	 * 1 at rest; set to 2 for a right or 0 for a left topic move only while the topic listener
	 * swaps adapters, so the concept and content listeners fired by those swaps skip their own
	 * preview swaps. The topic listener sets it back to 1 before returning.
	 */
	private int topicDir =1;
	
	/**
	 * Static so ColorView.StartSearch can replace them; SearchTerms_Temp keeps the launching terms
	 * for the intro text even when a restore replaces SearchTerms.
	 */
	static String[] SearchTerms;
	static String[] SearchTerms_Temp;

	/**
	 * Not read or written anywhere in the shown code.
	 */
	private int result_received = 0;
	
	/**
	 * Video id stored by StartYT_Alone and read by GotoYT once the starter task posts back.
	 */
	private String Youtube_ID = "";
	
	/**
	 * Launch flags from the intent that choose which result code FinishSearch sets when nothing
	 * matched.
	 */
	private boolean VoiceSearch = false;
	private boolean SwipeSearch = false;
	
	private boolean init_topic=false;
	private boolean showDialog = false;
	
	/**
	 * Set by SearchContent when any concept row scores above zero; without it FinishSearch
	 * finishes the activity.
	 */
	private boolean Matched = false;
	
	/**
	 * 1 when the launching intent asked for no intro dialog or the user ticked its checkbox.
	 */
	private int dialog_show=0;
	
	/**
	 * Refreshed on each resume and read by ContentFragment to choose between a playable video
	 * button and the no-connection button.
	 */
	private static boolean ConnectionAvailable = false;
	
	/**
	 * When true, CustomView starts each numbered step after the first on its own paragraph.
	 */
	private static boolean AutoSplitSteps = true;
	/**
	 * First field of the saved record; when it is 1, onPause saves and finishes and then resets
	 * it, and a non-zero value also appends the search terms to the record.
	 */
	private static int fullscreen = 0;
	/**
	 * Value sent with every analytics event.
	 */
	static long opt_value=0;

	//YouTube
	private static final int REQ_START_STANDALONE_PLAYER = 1;
	private static final int REQ_RESOLVE_SERVICE_MISSING = 2;
	private static String DeveloperKey;
	/**
	 * Passed through from the launching intent into the last field of the record SaveNow writes.
	 */
	private int ticker = 0;
	
	//Voice Search
	private static final int VOICE_RECOGNITION_REQUEST_CODE = 1001;
	
	/*-----------------------------------------------
	------------------ Progress Bar -----------------
	-----------------------------------------------*/
	void showProgress(){
		// Shows the library progress dialog; the returned dialog is not stored in the dialog field
		// that hideProgress dismisses.
		MyProgressDialog.show(this, "app", "loading");
	}		
	void hideProgress(){
		dialog.dismiss();
		dialog.cancel();
	}
	//----------------end of progress------------------//
	
	/*-----------------------------------------------
	--------------------- Color ---------------------
	-----------------------------------------------*/
	//Color control callback
	public interface ColorControl{
		/**
		 * Callback type for color changes; no instance is assigned in the shown code.
		 */
		public void colorControl();
	}
	//--------------------end of color-----------------------//
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// A saved state carries the same keys as a restore intent, so it is read the same way.
    	if(savedInstanceState!=null){
    		getIntent().putExtras(savedInstanceState);
    	}
    	
    	//Google Analytics
    	mGaInstance = GoogleAnalytics.getInstance(this);
    	// The tracker id comes from a string resource, so each build can report to its own
    	// property.
    	mGaTracker = mGaInstance.getTracker(getResources().getString(R.string.ga_trackingId));
        
    	//File Name assignment
    	File = getResources().getString(R.string.filename);
    	
    	// Reads the restore, ticker and dialog flags before the layout is set, so later steps can
    	// choose between fresh and restored positions.
    	if(getIntent()!=null){

    		// Only restore intents and saved states carry this key; the saved positions are read
    		// only when its value is true.
    		if(getIntent().hasExtra("restored")){
    			restored = getIntent().getExtras().getBoolean("restored");
    			colorChange = getIntent().getExtras().getBoolean("colorchanged");
    			if(restored){    				
                    // Held in temp fields because the pagers have no adapters until the background
                    // search finishes; RestoreState applies them afterwards.
                    tempSearch = getIntent().getExtras().getStringArray("searchterms");
                    tempColorset = getIntent().getExtras().getInt("colorset");                    
                    tempTopic = getIntent().getExtras().getInt("topicItem");
                    tempConcept = getIntent().getExtras().getInt("conceptItem");
                    tempHandle = getIntent().getExtras().getInt("handleItem");
                    tempContent = getIntent().getExtras().getInt("contentItem");    			
    			}
    		}
    		
    		if(getIntent().hasExtra("ticker")){
    			ticker = getIntent().getExtras().getInt("ticker");
    		}
    		
    		// When showdialog is false, dialog_show is set to 1 to mark the intro dialog as not
    		// wanted.
    		if(getIntent().hasExtra("showdialog")){
    			showDialog = getIntent().getExtras().getBoolean("showdialog");
    			if(!showDialog){
    				dialog_show=1;
    			}
    		}
    	}
    	
        //Setting View from layout
        setContentView(R.layout.activity_swipe);

        //Setting Vibrator
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        
        //Setting Fonts
        face = Typeface.createFromAsset(getAssets(),getString(R.string.fontname));
        bface = Typeface.createFromAsset(getAssets(),getString(R.string.bfontname));
        iface = Typeface.createFromAsset(getAssets(),getString(R.string.ifontname));

        //Obtaining YouTube Key
        DeveloperKey = getResources().getString(R.string.youtube_api_key);
        
        //Obtaining Search Terms from the launching intent
        SearchTerms = getIntent().getExtras().getStringArray("searchterms");
        
        //Obtaining Color Set from the launching intent
        ColorSet = getIntent().getExtras().getInt("colorset");
        // These flags choose the no-match result code in FinishSearch: 1338 without voice search,
        // 1341 for a voice search started from this screen, 1340 otherwise.
        VoiceSearch = getIntent().getExtras().getBoolean("voicesearch");
        SwipeSearch = getIntent().getExtras().getBoolean("swipesearch");
        
        // Keeps the launching terms before a restore replaces SearchTerms, so the intro dialog
        // shows what the user typed.
        SearchTerms_Temp = SearchTerms;
        
        // Saved terms and color set replace the launching ones, so a restored screen rebuilds the
        // same results.
        if(restored){
        	//Reinitializing SearchTerms
        	SearchTerms = tempSearch;
        	
            //Reinitialize ColorSet
            ColorSet = tempColorset;
        }
        
        //Initialization of colors
        colors.initColorSet(ColorSet);
        // Must follow initColorSet because DefineColors reads the resource ids of the set just
        // chosen.
        DefineColors();
 
        // Static context used by the static fragments and views below to reach system services
        // such as the window manager.
        contextMain = this;
        swipeRelative = (RelativeLayout) findViewById(R.id.swiperelative);
        swipeLinear = (LinearLayout) findViewById(R.id.swipelinear);
        topicBack = (LinearLayout) findViewById(R.id.topiclinear_back);
        conceptBack = (LinearLayout) findViewById(R.id.conceptlinear_back);
        contentBack = (LinearLayout) findViewById(R.id.contentlinear_back);
        // Background strips behind each pager use the same three colors as the pagers themselves.
        topicBack.setBackgroundColor(color_top);
        conceptBack.setBackgroundColor(color_mid);
        contentBack.setBackgroundColor(color_bottom);
        contentDrawer = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer);
        topicPager = (GestureViewPager) findViewById(R.id.topicpager);
        conceptPager = (GestureViewPager) findViewById(R.id.conceptpager);
        contentPager = (ContentViewPager) findViewById(R.id.contentpager);
        contentLayout = (ContentLinearLayout) findViewById(R.id.content);
        contentLayout.setBackgroundColor(color_inner);
        
        contentHandle = (LearnViewPager) findViewById(R.id.handle);
        
        // Topic listener: on settling it jumps from a wrap copy to the real topic, and on
        // selection it animates the lower pagers toward the neighbouring topic's contents.
        topicPager.setOnPageChangeListener(new OnPageChangeListener(){
			@Override
			public void onPageScrollStateChanged(int state) {
				switch (state)
				{
					// When idle on a wrap copy, the pager jumps to the real page it duplicates:
					// with count 5 (three topics plus two copies) index 4 becomes 1 and index 0
					// becomes 3. Init_Topic_Loop runs for every settled index, so the concept
					// pager is rebuilt for the topic even when no jump is needed.
					case ViewPager.SCROLL_STATE_IDLE:
						int count = topicPagerAdapter.getCount();
						int index = topicPager.getCurrentItem();
						if(count>1){
							if (index >= (count-1))
								index = 1;
			        		else if(index == 0)
			        			index = count-2;
			        		Init_Topic_Loop(index);
						}
					break;
				}			
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int index) {
				// Transitions only run when there is more than one topic, since otherwise no
				// neighbouring topic exists to preview.
				if(LearnObjs.size()>1){
					// Moving right: when the right preview's concept title differs from the
					// current one, the concept pager shows the preview set at page 1 and animates
					// to page 2; the content handle follows the same way when its preview title
					// differs too.
					if(index>mLastTopic && diffNextPage_concept(transR_conceptPagerAdapter,2)){
						topicDir=2;
						conceptPager.setAdapter(transR_conceptPagerAdapter);
						conceptPager.setCurrentItem(1,false);
						conceptPager.setCurrentItem(2,true);
						if(diffNextPage(transR_Top_contentPagerAdapter,2)){
							contentHandle.setAdapter(transR_Top_contentPagerAdapter);
							contentHandle.setCurrentItem(1,false);
							contentHandle.setCurrentItem(2,true);
						}
					}
					else if(index<mLastTopic && diffNextPage_concept(transL_conceptPagerAdapter,0)){
						topicDir=0;
						conceptPager.setAdapter(transL_conceptPagerAdapter);
						conceptPager.setCurrentItem(1,false);
						conceptPager.setCurrentItem(0,true);
						if(diffNextPage(transL_Top_contentPagerAdapter,0)){
							contentHandle.setAdapter(transL_Top_contentPagerAdapter);
							contentHandle.setCurrentItem(1,false);
							contentHandle.setCurrentItem(0,true);
						}
					}
					else if(index>mLastTopic && diffNextPage(transR_Top_contentPagerAdapter,2)){
						topicDir=2;
						contentHandle.setAdapter(transR_Top_contentPagerAdapter);
						contentHandle.setCurrentItem(1,false);
						contentHandle.setCurrentItem(2,true);
					}
					else if(index<mLastTopic && diffNextPage(transL_Top_contentPagerAdapter,0)){
						topicDir=0;
						contentHandle.setAdapter(transL_Top_contentPagerAdapter);
						contentHandle.setCurrentItem(1,false);
						contentHandle.setCurrentItem(0,true);
					}
					// Reset after the swaps; any concept or content listener fired synchronously
					// by them has already seen 0 or 2 and skipped its own swap.
					topicDir=1;
					mLastTopic = index;
					// The new topic starts at its first real concept: index 1 when its list is
					// wrapped, 0 for a single concept.
					if(LearnObjs.get(mLastTopic).getConceptArray().size()>1){
						mLastConcept = 1;
					}
					else{
						mLastConcept = 0;
					}						
				}
			}
        });
        
        // Concept listener: on settling it jumps from a wrap copy to the real concept and rebuilds
        // the content; on selection it animates the content handle toward the neighbouring
        // concept's section.
        conceptPager.setOnPageChangeListener(new OnPageChangeListener(){
			@Override
			public void onPageScrollStateChanged(int state) {
				switch (state)
				{
					case ViewPager.SCROLL_STATE_IDLE:
						// Same wrap jump as the topic pager; with count 4 (two concepts plus
						// copies) index 3 becomes 1 and index 0 becomes 2, and Init_Concept_Loop
						// redefines the content for the settled index.
						int count = conceptPagerAdapter.getCount();
						int index = conceptPager.getCurrentItem();
						if(count>1){
							if (index >= (count-1))
								index = 1;
			        		else if(index == 0)
			        			index = count-2;
			        		Init_Concept_Loop(index);
						}
					break;
				}			
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int index) {
				// Only when no topic transition is running and the next concept's section title
				// differs from the current one, the handle shows the preview set and slides from
				// page 1 to 2.
				if(index>mLastConcept && topicDir==1 && diffNextPage(transR_contentPagerAdapter,2)){
					contentHandle.setAdapter(transR_contentPagerAdapter);
					contentHandle.setCurrentItem(1,false);
					contentHandle.setCurrentItem(2,true);
				}
				else if(index<mLastConcept && topicDir==1 && diffNextPage(transL_contentPagerAdapter,0)){
					contentHandle.setAdapter(transL_contentPagerAdapter);
					contentHandle.setCurrentItem(1, false);
					contentHandle.setCurrentItem(0, true);
				}
				// Remembered after the swap so the next selection can be compared against it.
				mLastConcept = index;
			}
        	
        });

		contentPager.setOnPageChangeListener(new OnPageChangeListener(){
			@Override
			public void onPageScrollStateChanged(int state) {
				// Ignored during a topic transition so the preview adapters swapped onto the
				// pagers are not treated as real content.
				if(topicDir == 1){
					switch (state)
					{
						case ViewPager.SCROLL_STATE_IDLE:
							// Settling on a wrap copy of the drawer pager rebuilds both content
							// pagers through DefineConcept at the real section; for example with
							// count 5, index 4 becomes 1.
							int count = contentInnerPagerAdapter.getCount();
							int index = contentPager.getCurrentItem();
							if(count>1){
								if (index >= (count-1)){
									index = 1;
									DefineConcept(topicPager.getCurrentItem(),conceptPager.getCurrentItem(),index);
								}
				        		else if(index == 0){
				        			index = count-2;
				        			DefineConcept(topicPager.getCurrentItem(),conceptPager.getCurrentItem(),index);
				        		}
							}
			        		// Middle pages need no rebuild, so only the scrolling flag is cleared
			        		// when idle.
			        		contentScroll = false;
						break;
						case ViewPager.SCROLL_STATE_DRAGGING:
							contentScroll = true;
						break;
						case ViewPager.SCROLL_STATE_SETTLING:
							contentScroll = true;
						break;
					}
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int pixeloffset) {

			}

			@Override
			public void onPageSelected(int index) {
				if(topicDir==1){
					// Keeps the bottom title pager on the same section as the drawer pager.
					contentHandle.setCurrentItem(index, true);
				}
			}
        	
        });
		
		contentHandle.setOnPageChangeListener(new OnPageChangeListener(){
			
			@Override
			public void onPageScrollStateChanged(int state) {
				switch (state)
				{
					case ViewPager.SCROLL_STATE_IDLE:
						// Settling on a wrap copy rebuilds the content at the real section; on a
						// middle page with the drawer closed the real inner adapter is put back on
						// contentPager at that index, and with it open only the previews are
						// rebuilt.
						int count = contentPagerAdapter.getCount();
						int index = contentHandle.getCurrentItem();
						if(count>1){
							if (index >= (count-1)){
								index = 1;
								DefineConcept(topicPager.getCurrentItem(),conceptPager.getCurrentItem(),index);
							}
			        		else if(index == 0){
								index = count-2;
			        			DefineConcept(topicPager.getCurrentItem(),conceptPager.getCurrentItem(),index);
			        		}
							else{
								if(!contentDrawer.isOpened()){
									// ReloadContent also replaces any preview adapter a concept or
									// topic transition left on contentPager.
									ReloadContent(index);
								}
								else{
									Init_Trans_ContentArrays(index);
								}
							}
						}
						break;
							
				}			
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}

			@Override
			public void onPageSelected(int index) {
				
			}
        	
        });
		
		// Clearing drawerMoving here lets Navigate accept the next open or close request once the
		// drawer has finished moving.
		contentDrawer.setOnDrawerOpenListener(new MultiDirectionSlidingDrawer.OnDrawerOpenListener(){
			@Override
			public void onDrawerOpened() {
				drawerMoving=false;
			}
		});
		
		contentDrawer.setOnDrawerCloseListener(new MultiDirectionSlidingDrawer.OnDrawerCloseListener(){
			@Override
			public void onDrawerClosed() {
				drawerMoving=false;
			}
		});
		
		contentHandle.setDependentView(contentPager);
		contentPager.setDependentView(conceptPager);
		
		// Each view reports navigation gestures through its callback; all end in Navigate, and the
		// drawer's only while it is opened.
		topicPager.setNavControlListener(navController);
		conceptPager.setNavControlListener(navController);
		contentDrawer.setNavMultiControlListener(navMultiController);
		contentHandle.setNavLearnControlListener(navLearnController);
		contentLayout.setNavLinearControlListener(navLinearController);
		contentPager.setNavContentControlListener(navContentController);
		
		topicPager.setBackgroundColor(color_top);
		conceptPager.setBackgroundColor(color_mid);
		contentHandle.setBackgroundColor(color_bottom);

		//Threaded Search
		Searcher beginSearch = new Searcher();
		beginSearch.execute("search");
	    
	    // Up to five pages on each side stay built, so the wrap copies and preview pages exist
	    // before the user swipes to them.
	    int limit = 5;
	    
	    contentPager.setOffscreenPageLimit(limit);
	    contentHandle.setOffscreenPageLimit(limit);
	    conceptPager.setOffscreenPageLimit(limit);
	    topicPager.setOffscreenPageLimit(limit);
	}
	
	/**
	 * Writes an X-separated record of fullscreen, the four pager positions, the color set and
	 * ticker, for example "0X1X1X1X1X2X0"; only when fullscreen is non-zero are the search terms
	 * appended, each after another X. SaverSet writes it off the UI thread, replacing the file's
	 * previous content.
	 */
	private void SaveNow(){
		String records = String.format("%dX%dX%dX%dX%dX%dX%d",fullscreen,topicPager.getCurrentItem(),conceptPager.getCurrentItem(),contentHandle.getCurrentItem(),contentPager.getCurrentItem(),colors.getColorSet(),ticker);
		if(fullscreen!=0){
        	for(int i=0;i<SearchTerms.length;i++){
        		records+=("X"+SearchTerms[i]);
        	}
		}
		
		SaverSet save = new SaverSet();
		save.execute(records);
	}

	/**
	 * True when the adapter has more than one page and the title at nextpage differs from the
	 * current title at page 1; listeners use it to skip sliding toward an identical neighbour.
	 */
	private boolean diffNextPage(ContentPagerAdapter currentadapter, int nextpage){
		if(currentadapter.getCount()>1 && !currentadapter.getPageTitle(nextpage).toString().contentEquals(currentadapter.getPageTitle(1).toString())){
			return true;
		}
		else{
			return false;
		}
	}

	/**
	 * Also false when the live concept pager's page at mLastConcept is titled settings in any
	 * case, so no concept preview slides away from that page; otherwise the same title test as
	 * diffNextPage.
	 */
	private boolean diffNextPage_concept(ConceptPagerAdapter currentadapter, int nextpage){
		if(conceptPagerAdapter.getPageTitle(mLastConcept).toString().toLowerCase().contentEquals("settings")){
			return false;
		}
		else{
			if(currentadapter.getCount()>1 && !currentadapter.getPageTitle(nextpage).toString().contentEquals(currentadapter.getPageTitle(1).toString())){
				return true;
			}
			else{
				return false;
			}
		}
	}
	
	/**
	 * color_inner reuses the top color's resource, so the drawer pages match the topic strip.
	 */
	private void DefineColors(){
		Resources res = getResources();
		color_top = res.getColor(colors.getColorTop());
		color_mid = res.getColor(colors.getColorMid());
		color_bottom = res.getColor(colors.getColorBottom());
		color_inner = res.getColor(colors.getColorTop());
	}
	
  	@Override
  	protected void onStart() {
  		super.onStart();
  		//Google Analytics
		EasyTracker.getInstance().activityStart(this);
		// A screen view is sent on every start, so returning from a child search counts again.
		mGaTracker.sendView("/SwipeScreen");
  	}
  	
  	@Override
  	protected void onStop() {
  	   super.onStop();
  	   //Also Google Analytics
  	   EasyTracker.getInstance().activityStop(this);
  	}
	
	//Saving onPause
	@Override
	protected void onPause(){
		//Saving snapshot of current page
		if (fullscreen == 1) {
			Finish_Save();
			fullscreen = 0;
		} else if (colorChange) {
			SaveNow();
			setResult(1339);
		}

		// Cleared before super.onPause so anything reading it during pausing already sees the
		// screen as not running.
		running = false;

		// The toast and intro dialog are closed so neither stays over the next screen.
		if (superToast != null) {
			superToast.cancel();
		}

		if (searchdialog != null && searchdialog.isShowing()) {
			searchdialog.dismiss();
		}
		
		super.onPause();
	}
	
	@Override
	protected void onResume(){
		// Fade transition for the screen being shown; the save is skipped for a color-change
		// instance because onPause saves for it.
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		if(!colorChange){
			SaveNow();
		}
		
		// Cached for ContentFragment, which checks it when building a video page.
		ConnectionAvailable = netCheckin();
		
		running = true;
		
		// New random splits each resume, so the first four color rows get fresh widths that stay
		// fixed until the next resume.
		init_ColorView_Splits();
		
		super.onResume();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys match the extras onCreate reads after copying the saved bundle into the
		// intent, so a recreated activity follows the restore path.
		outState.putBoolean("restored", true);
		outState.putInt("topicItem", topicPager.getCurrentItem());
		outState.putInt("conceptItem", conceptPager.getCurrentItem());
		outState.putInt("handleItem", contentHandle.getCurrentItem());
		outState.putInt("contentItem", contentPager.getCurrentItem());
		outState.putStringArray("searchterms", SearchTerms);
		outState.putInt("colorset", colors.getColorSet());
		outState.putBoolean("opened", contentDrawer.isOpened());
	}
	
	/**
	 * Type 0 returns result 1339 and finishes after saving, 1 starts voice search, 2 and 3 open
	 * and close the drawer; other values do nothing.
	 */
	public void Navigate(int type){
		switch(type){
		case 0: 
			//Text entry search: hand back to the caller
			mGaTracker.sendEvent("swipe", "navigate", "textentry", opt_value);
			setResult(1339);
			Finish_Save();
			break;
		case 1: 
			//User wants to do voice search
			mGaTracker.sendEvent("swipe", "navigate", "voicesearch", opt_value);
			VoiceSearch();
			break;
		case 2: 
			//Open the content drawer
			if(!drawerMoving){
				drawerMoving=true;
				contentDrawer.open();
			}
			break;
		case 3: 
			//Close the content drawer
			if(!drawerMoving){
				drawerMoving=true;
				contentDrawer.close();
			}
			break;
		}
	}


	private MultiDirectionSlidingDrawer.NavMultiControl navMultiController = new MultiDirectionSlidingDrawer.NavMultiControl(){
		@Override
		public void navControl(int type) {
			// Gestures on the drawer only count while it is opened, so a closed drawer cannot
			// trigger navigation.
			if(contentDrawer.isOpened()){
				Navigate(type);
			}
		}
	};

	private ContentLinearLayout.NavLinearControl navLinearController = new ContentLinearLayout.NavLinearControl(){
		@Override
		public void navControl(int type) {
			Navigate(type);
		}
	};

	private MainGestureOverlayView.NavGestureControl navGestureController = new MainGestureOverlayView.NavGestureControl(){
		@Override
		public void navControl(int type) {
			Navigate(type);
		}		
	};

	private LearnViewPager.NavLearnControl navLearnController = new LearnViewPager.NavLearnControl(){
		@Override
		public void navControl(int type) {
			Navigate(type);
		}		
	};
	
	private ContentViewPager.NavContentControl navContentController = new ContentViewPager.NavContentControl(){
		@Override
		public void navControl(int type) {
			Navigate(type);
		}		
	};
	
	private GestureViewPager.NavControl navController = new GestureViewPager.NavControl(){
		@Override
		public void navControl(int type) {
			Navigate(type);
		}		
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back sets result 1342 and finishes without saving, unlike Finish_Save.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
			mGaTracker.sendEvent("swipe", "navigate", "backbutton", opt_value);
	    	setResult(1342);
	    	finish();
	        return true;
	    } else {
	        return super.onKeyDown(keyCode, event);
	    }
	}
	
	/**
	 * Saves before finishing so the record reflects the positions being left.
	 */
	public void Finish_Save(){
		SaveNow();
		finish();
	}
	
	//Method for starting VoiceSearch
	public void VoiceSearch(){
		speak();
	}

	/**
	 * Returns without any change when no activity can handle speech recognition; otherwise marks
	 * VoiceSearching and asks for one result, which arrives in onActivityResult under request code
	 * 1001.
	 */
	public void speak() {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		// Without a speech recogniser there is nothing to start.
		if (getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
			return;
		}
		
		VoiceSearching = true;

		String CallingClass = getClass().getPackage().getName(); 
		intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, CallingClass);

		// Specify how many results you want to receive. The results will 
		// be sorted where the first result is the one with a higher probability to be correct
		int noOfMatches = 1;
		
		// Start the Voice recognizer activity for the result.
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.voice_hint));
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, noOfMatches);
		startActivityForResult(intent,VOICE_RECOGNITION_REQUEST_CODE);
	}	

	//Handles results from voice search and from child searches
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Voice results: the best transcript is split on spaces into new search terms, for example
		// "format a chart" becomes three terms, and StartSearch runs with them; an empty list
		// changes nothing.
		if (requestCode == VOICE_RECOGNITION_REQUEST_CODE) {
			
			if (resultCode == RESULT_OK) {
        		
				// Recognition results, best match first
				ArrayList<String> textMatchList = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				
				if (!textMatchList.isEmpty()) {
					//Retrieve Best Match from speech results
					SearchTerms = textMatchList.get(0).split(" ");
					String searchList="";
		        	for(String s_term:SearchTerms){
		        		searchList = searchList+s_term+"; ";
		        	}
		        	//Google Analytics
					mGaTracker.sendEvent("swipe", "searchterms", searchList, opt_value);
		        	//Starts Searching
					StartSearch();
				}
			
			} else if (resultCode == RESULT_CANCELED) {
				// A cancelled recognition clears VoiceSearching so the screen is back to idle.
				VoiceSearching = false;
			}
		}
		// These result codes come from a child SearchSwipeActivity started by StartSearch and are
		// checked for any request code: 1337 finishes, 1338 is handled as Navigate(0), 1339 and
		// 1342 are passed up to this activity's caller before finishing.
		if(resultCode == 1337){
			finish();
		}
		if(resultCode == 1338){
			Navigate(0);
		}
		else if(resultCode == 1339){
			setResult(1339);
			finish();
		}
		else if(resultCode == 1342){
			setResult(1342);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	public void StartSearch(){
		
        // A share request is any search whose terms together contain both love and learn, in one
        // term or in two; the flags are tested after the loop.
        boolean loveShare = false;
        boolean learnShare = false;
        
		for(int i=0;i<SearchTerms.length;i++){
			if(SearchTerms[i].toString().toLowerCase().contains("love")){
				loveShare=true;
			}
			if(SearchTerms[i].toString().toLowerCase().contains("learn")){
				learnShare=true;
			}
		}
		
    	//Check for Feedback and Share
        if((SearchTerms[0].toString().toLowerCase().contentEquals("share") && SearchTerms.length == 1) || 
        				(loveShare && learnShare)){
        	mGaTracker.sendEvent("swipe", "search", "share", opt_value);
        	showShare();
        } 
        else if(SearchTerms[0].toString().toLowerCase().contentEquals("feedback") && SearchTerms.length == 1){
        	mGaTracker.sendEvent("swipe", "search", "feedback", opt_value);
        	showFeedback();
        }
        else{
        	
        	String searchList="";
        	
        	for(String s_term:SearchTerms){
        		searchList = searchList+s_term+"; ";
        	}
			mGaTracker.sendEvent("main", "searchterms", searchList, opt_value);

            // Other searches start a fresh instance of this activity for a result, carrying the
            // current color set; voicesearch and swipesearch are true, so a child without matches
            // returns 1341.
            Intent i = new Intent(SearchSwipeActivity.this,SearchSwipeActivity.class);
            
            i.putExtra("searchterms",SearchTerms);
            i.putExtra("colorset",colors.getColorSet());
            i.putExtra("restored", false);
            i.putExtra("voicesearch", true);
            i.putExtra("swipesearch", true);
            startActivityForResult(i,1);
        }
	}
	
	/**
	 * Builds a mail intent whose subject holds the app name and version name; a failed package
	 * lookup keeps the default PackageInfo, and a missing mail app is ignored.
	 */
	protected void showFeedback() {
        Resources res = getResources();
        String apptitle = res.getString(R.string.app_name);
        //Getting Version Name from PackageInfo
        PackageInfo pInfo = new PackageInfo();
		try {
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String version = "";
		if(pInfo!=null){
			version = pInfo.versionName;
		}
        
	    Intent intent = new Intent(Intent.ACTION_SEND);
	    intent.putExtra(Intent.EXTRA_EMAIL,new String[]{"feedback@feedback.example"});
	    intent.putExtra(Intent.EXTRA_SUBJECT, "User Feedback for \"" + apptitle + "\" Version: " + version);
	    intent.setType("message/rfc822");
	    
	    try {
	        startActivity(intent);
	    } catch (ActivityNotFoundException ex) {
	    }
	}
	
	/**
	 * Sends the share text through a chooser; the text is built from the app title and two link
	 * resources.
	 */
	protected void showShare() {
		Resources res = getResources();
        String storelink = res.getString(R.string.gcf_store);
        String apptitle = res.getString(R.string.app_name);
        String webaddress = res.getString(R.string.gcf_web);
		String pageUrl = "I'm learning a lot with the free app, \""+apptitle+".\" You can find it for Android here: "+storelink+" or visit "+webaddress+" for even more free apps and other learning tools.";
		
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, pageUrl);
		
		try {
			startActivity(Intent.createChooser(intent, "Select an action"));
		} catch (ActivityNotFoundException ex) {
		}
	}
	
	static Context contextMain;
	
	/**
	 * Attaches the adapters made by Init_Objects and gives all four pagers one shared accordion
	 * transformer before positioning them.
	 */
	public void Init_Adapters(){
		
		topicPager.setAdapter(topicPagerAdapter);
		conceptPager.setAdapter(conceptPagerAdapter);
		contentPager.setAdapter(contentInnerPagerAdapter);
		contentHandle.setAdapter(contentPagerAdapter);
		
		AccordionPageTransformer accordiontrans = new AccordionPageTransformer(contextMain);
		
		contentPager.setPageTransformer(false, accordiontrans);
		contentHandle.setPageTransformer(false, accordiontrans);
		conceptPager.setPageTransformer(false, accordiontrans);
		topicPager.setPageTransformer(false, accordiontrans);

		// More than one child on the drawer pager is taken to mean a wrapped list, so the topic
		// and concept loops start at index 1 and the content at (1, 1); otherwise the single
		// entries at (0, 0) are used.
		if(contentPager.getChildCount()>1){
			Init_Topic_Loop(1);
			Init_Concept_Loop(1);
			DefineConcept(1,1);
		}
		else{
			DefineConcept(0,0);
		}
		
		contentPager.postInitViewPager();
		contentHandle.postInitViewPager();
		topicPager.postInitViewPager();
		conceptPager.postInitViewPager();
		
		// Previews are built for the first real topic: concept previews only when topics are
		// wrapped, content previews only when that topic has more than one concept.
		if(LearnObjs.size()>1){
			Init_Trans_ConceptArrays(1);
			if(LearnObjs.get(1).getConceptArray().size()>1){
				Init_Trans_ContentArrays(1);
			}
		}
		else{
			if(LearnObjs.get(0).getConceptArray().size()>1){
				Init_Trans_ContentArrays(1);
			}
		}
		
	}

	/**
	 * Builds the first adapters: topics from LearnObjs, concepts of topic 1 when topics are
	 * wrapped or topic 0 otherwise, and a placeholder title adapter from a string array that
	 * DefineConcept later replaces.
	 */
	public void Init_Objects(){
		topicPagerAdapter = new TopicPagerAdapter(getSupportFragmentManager(),LearnObjs);
		
        int init = 0;
        if(LearnObjs.size()>1){
        	init = 1;
        }
        
        conceptPagerAdapter = new ConceptPagerAdapter(getSupportFragmentManager(),LearnObjs.get(init).getConceptArray());

        String[] contentArray = (getResources().getStringArray(R.array.contentpager));

        contentPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager(),contentArray);
	}
	
	/**
	 * Selects the topic, rebuilds its concept pager at the first real concept, defines the
	 * content, then looks for a keyword in the search terms to jump to a matching section and
	 * possibly open the drawer or start a video.
	 */
	public void Init_Title_Topic(int index){
		
		topicPager.setCurrentItem(index, false);
		
		conceptPagerAdapter = new ConceptPagerAdapter(getSupportFragmentManager(),LearnObjs.get(index).getConceptArray());
		conceptPager.setAdapter(conceptPagerAdapter);
		
		int init=0;
		if(conceptPagerAdapter.getCount()>1){
			init=1;
		}
		conceptPager.setCurrentItem(init);
		DefineConcept(index,init);
        
		String searchstate = "none";
		int select_item = 0;
		
		boolean return_vid = false;
		
		// Each term is checked against the keyword groups in order and the first hit sets
		// searchstate; for terms {"excel", "video"}, "excel" matches nothing and "video" sets the
		// video state.
		for(int i=0;i<SearchTerms.length;i++){
			if(SearchTerms[i].toLowerCase().contentEquals("how")){
				searchstate = "how";
				break;
			}
			else if(SearchTerms[i].toLowerCase().contentEquals("help")
					|| SearchTerms[i].toLowerCase().contentEquals("tips")
					|| SearchTerms[i].toLowerCase().contentEquals("hint")
						|| SearchTerms[i].toLowerCase().contentEquals("hints")){
				searchstate = "help";
				break;
			}
			else if(SearchTerms[i].toLowerCase().contentEquals("about")){
				searchstate = "about";
				break;
			}
			else if(SearchTerms[i].toLowerCase().contentEquals("example")
					|| SearchTerms[i].toLowerCase().contentEquals("examples")){
				searchstate = "example";
				break;
			}
			else if(SearchTerms[i].toLowerCase().contentEquals("what") 
					|| SearchTerms[i].toLowerCase().contentEquals("what's")
						|| SearchTerms[i].toLowerCase().contentEquals("whats")){
				searchstate = "what";
				break;
			}
			else if(SearchTerms[i].toLowerCase().contentEquals("youtube")
						|| SearchTerms[i].toLowerCase().contentEquals("video") 
						|| SearchTerms[i].toLowerCase().contentEquals("videos")){
				searchstate="video";
				// The term is rewritten so the same terms coming back through a saved state give
				// return_vid and do not start the video again.
				SearchTerms[i] = "vidfulfilled";
				break;
			}
			else if(SearchTerms[i].toLowerCase().contentEquals("vidfulfilled")){
				searchstate="video";
				return_vid=true;
				break;
			}
			else if(SearchTerms[i].toLowerCase().contains("color")){
				searchstate="color";
				break;
			}
		}
		
		// Finds the first section title containing the state word, skipping the wrap copy at index
		// 0 when there is more than one section; this relies on the section title strings
		// containing those words.
		if(!searchstate.contentEquals("none")){
			int start = 0;
			if(contentPagerAdapter.getCount()>1){
				start++;
			}
			for(int y=start;y<contentPagerAdapter.getCount();y++){
				if(contentPagerAdapter.getPageTitle(y).toString().toLowerCase().contains(searchstate)){
					select_item = y;
					break;
				}
			}
		}
		
		// The concept checked below is the first real one: start_position for a wrapped list, 0
		// for a single concept.
		int position = 0;
		
		if(LearnObjs.get(index).getConceptArray().size()>1){
			position = start_position;
		}
		
		// init is 1 when the concept pager's adapter holds more than one page (its concepts are wrapped).
		if(init==1){
			// When the chosen concept has the section the keyword asked for, both content pagers
			// jump to it and the drawer opens once; the video starts only on that first opening
			// and not when the term was already fulfilled.
			if((searchstate.contentEquals("video") && LearnObjs.get(index).getConcept(position).checkYoutubeExists())
					|| (searchstate.contentEquals("what") && LearnObjs.get(index).getConcept(position).checkWhatExists())
					|| (searchstate.contentEquals("how") && LearnObjs.get(index).getConcept(position).checkHowExists())
					|| (searchstate.contentEquals("help") && LearnObjs.get(index).getConcept(position).checkHowExists())
					|| (searchstate.contentEquals("color") && LearnObjs.get(index).getConcept(position).getTitle().toLowerCase().contentEquals("settings"))
					|| (searchstate.contentEquals("about") && LearnObjs.get(index).getConcept(position).getTitle().toLowerCase().contentEquals("info"))
					|| (searchstate.contentEquals("example") && LearnObjs.get(index).getConcept(position).getTitle().toLowerCase().contentEquals("info"))){
					contentHandle.setCurrentItem(select_item, false);
					contentPager.setCurrentItem(select_item, false);
					if(!opened){
						contentDrawer.open();
						
						if(searchstate.contentEquals("video") 
									&& LearnObjs.get(index).getConcept(position).checkYoutubeExists() && !return_vid){
				        	StartYT_Alone(LearnObjs.get(index).getConcept(position).getYoutube(),0);
						}
					}
					opened = true;
			}
			else if(LearnObjs.get(index).getConcept(position).getMatches()>LearnObjs.get(index).getConcept(position+1).getMatches()){
				if(!opened)
					contentDrawer.open();
				opened = true;
			}
			else{
				opened = true;
			}
		}
		else{
			// A single-concept topic uses the same keyword checks without the about and example
			// cases and without the match comparison.
			if((searchstate.contentEquals("video") && LearnObjs.get(index).getConcept(position).checkYoutubeExists())
					|| (searchstate.contentEquals("what") && LearnObjs.get(index).getConcept(position).checkWhatExists())
					|| (searchstate.contentEquals("how") && LearnObjs.get(index).getConcept(position).checkHowExists())
					|| (searchstate.contentEquals("help") && LearnObjs.get(index).getConcept(position).checkHowExists())
					|| (searchstate.contentEquals("color") && LearnObjs.get(index).getConcept(position).getTitle().toLowerCase().contentEquals("settings"))){
				contentHandle.setCurrentItem(select_item, false);
				contentPager.setCurrentItem(select_item, false);
				
				if(!opened){
					contentDrawer.open();
					
					if(searchstate.contentEquals("video") 
								&& LearnObjs.get(index).getConcept(position).checkYoutubeExists() && !return_vid){
			        	StartYT_Alone(LearnObjs.get(index).getConcept(position).getYoutube(),0);
					}
				}
				opened = true;
			}
			else{
				opened = true;
			}
		}
        
		// A restored screen jumps to its saved positions; a fresh search that is not a color
		// change fades the pagers in instead.
		if(restored){
			RestoreState();
		}
		if(!restored && !colorChange){
			showPagerAnim();
		}
		
	}
	
	/**
	 * Full-screen intro showing the searched terms; it is not cancelable and is closed by
	 * IntroDialog after three seconds or by onPause.
	 */
	public void ShowSearchIntro(){
		searchdialog = new Dialog(SearchSwipeActivity.this,android.R.style.Theme);
		searchdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		searchdialog.setContentView(R.layout.main_search_intro);
		searchdialog.setCancelable(false);
		
		WindowManager wm = (WindowManager) contextMain.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		
        
		RelativeLayout dialogLayout = (RelativeLayout) searchdialog.findViewById(R.id.search_dialog_layout);
		
		dialogLayout.setBackgroundColor(color_top);
		
		LinearLayout linear_top = (LinearLayout) searchdialog.findViewById(R.id.search_linear_layout_top);
		LinearLayout linear_mid = (LinearLayout) searchdialog.findViewById(R.id.search_linear_layout_mid);
		LinearLayout linear_bot = (LinearLayout) searchdialog.findViewById(R.id.search_linear_layout_bot);
		LinearLayout linear_main = (LinearLayout) searchdialog.findViewById(R.id.search_linear_layout);
		
		linear_top.setBackgroundColor(color_top);
		linear_mid.setBackgroundColor(color_mid);
		linear_bot.setBackgroundColor(color_bottom);
		
		final ImageView image1 = (ImageView) searchdialog.findViewById(R.id.help_image1);
		final ImageView image2 = (ImageView) searchdialog.findViewById(R.id.help_image2);
		
		final TextView searchterms = (TextView) searchdialog.findViewById(R.id.search_dialog_text);
		searchterms.setGravity(Gravity.CENTER);
		
		String terms = "";
		// Uses the launching terms so a restore that swapped SearchTerms still shows what was
		// typed.
		for(String term:SearchTerms_Temp){
			terms += term+" ";
		}
		
		searchterms.setText("Searching for: \""+terms.trim()+"\"");
		
		//Setting Fonts
		searchterms.setTypeface(face);
		
		//Prepping Animations for Intro Screen
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        animation.setStartOffset(500);
        final AlphaAnimation animation3 = new AlphaAnimation(1.0f, 0.0f);
        animation3.setDuration(500);
        animation3.setStartOffset(1500);
        animation3.setAnimationListener(new Animation.AnimationListener(){

			@Override
			public void onAnimationEnd(Animation anim) {
		        searchterms.setVisibility(TextView.INVISIBLE);
		        image1.setVisibility(TextView.INVISIBLE);
		        image2.setVisibility(TextView.INVISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation anim) {
				
			}

			@Override
			public void onAnimationStart(Animation anim) {
				
			}
        	
        });
        
        animation.setAnimationListener(new Animation.AnimationListener(){

			@Override
			public void onAnimationEnd(Animation anim) {
		        searchterms.startAnimation(animation3);
		        image1.startAnimation(animation3);
		        image2.startAnimation(animation3);
			}

			@Override
			public void onAnimationRepeat(Animation anim) {
				
			}

			@Override
			public void onAnimationStart(Animation anim) {
				
			}
        	
        });
        
		AlphaAnimation animation2 = new AlphaAnimation(0.0f, 1.0f);
		animation2.setDuration(500);
		animation2.setStartOffset(0);
		
        searchdialog.show();
        linear_main.startAnimation(animation2);
        searchterms.startAnimation(animation);
        image1.startAnimation(animation2);
        image2.startAnimation(animation2);
			
	}
	
	/**
	 * Fades the three pagers in one after another at 0, 500 and 1000 ms; the child views are
	 * animated as well only when all three are found.
	 */
	public void showPagerAnim(){
        
        View v1 = topicPager.getChildAt(topicPager.getCurrentItem());
        View v2 = conceptPager.getChildAt(conceptPager.getCurrentItem());
        
        View v3 = contentHandle.getChildAt(contentHandle.getCurrentItem());
        
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        animation.setStartOffset(0);
		AlphaAnimation animation2 = new AlphaAnimation(0.0f, 1.0f);
		animation2.setDuration(500);
		animation2.setStartOffset(500);
        AlphaAnimation animation3 = new AlphaAnimation(0.0f, 1.0f);
        animation3.setDuration(500);
        animation3.setStartOffset(1000);
        
        if(v1!=null && v2!=null && v3!=null){
	        v1.startAnimation(animation);
	        v2.startAnimation(animation2);
	        v3.startAnimation(animation3);
	     }    
        topicPager.startAnimation(animation);
        conceptPager.startAnimation(animation2);
        contentHandle.startAnimation(animation3);
        
	}
	
	/**
	 * Sizes from the screen: on 1080x1920 the offset is 240, width 810 and height 640; the toast
	 * sits 640 px below the top and its text height is cut to 9/12, here 480.
	 */
	void showToastMessage(){
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.toast,(ViewGroup) findViewById(R.id.toast_layout_root));
 
		TextView text = (TextView) layout.findViewById(R.id.text);

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		
        int width = size.x;
        int height = size.y;
        
        toast_offset_top = height/8;
        toast_width = 3*width/4;
        toast_height = height/3;

        text.setTypeface(face);
        text.setWidth(toast_width);
        text.setHeight(toast_height);
        
		Toast toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.TOP, 0, toast_height);
		text.setHeight(9*toast_height/12);
		text.setBackgroundColor(color_mid);
		toast.setDuration(Toast.LENGTH_SHORT);
 
		toast.setView(layout);
		// Stored so onPause can cancel it.
		superToast=toast;
		superToast.show();
	}
	
	/**
	 * Translucent help overlay: the images are placed at one sixth and at two thirds plus one
	 * twelfth of the screen height, 320 and 1440 on a 1920 px screen; a tap dismisses it and a
	 * ticked checkbox sets dialog_show to 1.
	 */
	public void ShowIntroDialog(){
		final Dialog dialog = new Dialog(contextMain,android.R.style.Theme_Translucent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.swipe_intro);
		RelativeLayout dialogLayout = (RelativeLayout) dialog.findViewById(R.id.dialog_layout);
		final CheckBox dialogCheckbox = (CheckBox) dialog.findViewById(R.id.dialog_checkbox);
		final ImageView image1 = (ImageView) dialog.findViewById(R.id.help_image1);
		final ImageView image2 = (ImageView) dialog.findViewById(R.id.help_image2);
		
		WindowManager wm = (WindowManager) contextMain.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		
        int h_v = size.y;
		
        image1.setTop(h_v/3/2);
        image2.setTop((2*h_v/3)+h_v/3/4);

		dialogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	if(dialogCheckbox.isChecked()){
            		dialog_show=1;
            	}
            	dialog.dismiss();
            }
		});
		
		dialogLayout.setAlpha((float)0.9);
		dialogCheckbox.setTypeface(face);
        
        dialog.show();
	
	}
	
	public void RestoreState(){		
        // The topic's own concepts are loaded first, and every pager jumps without scrolling, so no
        // pager settling afterwards moves the others back to their first pages.
        Init_Topic_Loop(tempTopic);
        conceptPager.setCurrentItem(tempConcept, false);
        DefineConcept(topicPager.getCurrentItem(),conceptPager.getCurrentItem());
		
		contentHandle.setCurrentItem(tempHandle, false);
		contentPager.setCurrentItem(tempContent, false);
		// The drawer is opened because a restore is expected to come back with the content
		// visible.
		contentDrawer.open();

		// Cleared so later calls to Init_Title_Topic do not reapply the saved positions.
		restored = false;
	}
	
	/**
	 * Builds the concept previews for topic index: index-1 and index+1 must exist, which holds for
	 * the real topics of a wrapped list. With one topic both lists stay empty.
	 */
	public void Init_Trans_ConceptArrays(int index){
		if(index > 0){
			ArrayList<Concept> tempConceptArray = new ArrayList<Concept>();	
			if(LearnObjs.size()>1){
				int prev = 0;
				if(LearnObjs.get(index-1).getConceptArray().size()>1){
					prev=1;
				}
				int next = 0;
				if(LearnObjs.get(index+1).getConceptArray().size()>1){
					next=1;
				}
				int curr = 0;
				if(LearnObjs.get(index).getConceptArray().size()>1){
					curr=conceptPager.getCurrentItem();
				}
				// The list is the left topic's first real concept, this topic's current concept
				// and the right topic's first real concept, so page 1 is current and pages 0 and 2
				// are the neighbours.
				tempConceptArray.add(LearnObjs.get(index-1).getConcept(prev));
				tempConceptArray.add(LearnObjs.get(index).getConcept(curr));
				tempConceptArray.add(LearnObjs.get(index+1).getConcept(next));
				// Padded with repeats of the right neighbour so the list has as many pages as that
				// topic's concept list, for example five entries for three concepts plus two
				// copies.
				for(int i=3;i<LearnObjs.get(index+1).getConceptArray().size();i++){
					tempConceptArray.add(LearnObjs.get(index+1).getConcept(next));
				}
			}
			transR_conceptPagerAdapter = new ConceptPagerAdapter(getSupportFragmentManager(),tempConceptArray);
	
			
			tempConceptArray = new ArrayList<Concept>();	
			if(LearnObjs.size()>1){
				int prev = 0;
				if(LearnObjs.get(index-1).getConceptArray().size()>1){
					prev=1;
				}
				int next = 0;
				if(LearnObjs.get(index+1).getConceptArray().size()>1){
					next=1;
				}
				int curr = 0;
				if(LearnObjs.get(index).getConceptArray().size()>1){
					curr=conceptPager.getCurrentItem();
				}
				tempConceptArray.add(LearnObjs.get(index-1).getConcept(prev));
				tempConceptArray.add(LearnObjs.get(index).getConcept(curr));
				tempConceptArray.add(LearnObjs.get(index+1).getConcept(next));				
				// The left preview is padded to the left topic's concept count instead.
				for(int i=3;i<LearnObjs.get(index-1).getConceptArray().size();i++){
					tempConceptArray.add(LearnObjs.get(index-1).getConcept(next));
				}
			}
			transL_conceptPagerAdapter = new ConceptPagerAdapter(getSupportFragmentManager(),tempConceptArray);
		}
	}
	
	/**
	 * Builds the content previews for the current concept: page 1 shows the section at index,
	 * pages 0 and 2 the first real sections of the neighbouring concepts within the same topic.
	 */
	public void Init_Trans_ContentArrays(int index){
		
		// Topic and concept positions are first moved off the wrap copies to the real entries they
		// duplicate, and concept 0 becomes 1, so concept-1 and concept+1 can be read.
		int topicItem = mLastTopic;
		int count = topicPagerAdapter.getCount();
		
		if(count>1){
			if (topicItem>= (count-1))
				topicItem = 1;
    		else if(topicItem == 0)
    			topicItem = count-2;
		}
		
		int concept = conceptPager.getCurrentItem();
		count = conceptPagerAdapter.getCount();
		
		if(count>1){
			if (concept == (count-1))
				concept = 1;
    		else if(concept == 0)
    			concept = count-2;
		}
		
		if(concept == 0){
			concept = concept+1;
		}
		
		ArrayList<String> tempContentArray = new ArrayList<String>();
		
		ArrayList<String> prevTitleList = new ArrayList<String>();
		ArrayList<String> currTitleList = new ArrayList<String>();
		ArrayList<String> nextTitleList = new ArrayList<String>();
		
		LearnObject.Concept curr_concept;
		LearnObject.Concept prev_concept;
		LearnObject.Concept next_concept;
		
		int selection = 0;
			
		// Only topics with more than one concept have neighbouring concepts; otherwise the preview
		// stays empty.
		if(LearnObjs.get(topicItem).getConceptArray().size()>1){
			curr_concept = LearnObjs.get(topicItem).getConceptArray().get(concept);
			prev_concept = LearnObjs.get(topicItem).getConceptArray().get(concept-1);
			next_concept = LearnObjs.get(topicItem).getConceptArray().get(concept+1);
			
			currTitleList = makeTitleList(curr_concept);
			prevTitleList = makeTitleList(prev_concept);
			nextTitleList = makeTitleList(next_concept);
			
			selection = 0;
			// A neighbour with a wrapped title list uses index 1, its first real section; a single
			// title uses index 0.
			if(prevTitleList.size()>1){
				selection = 1;
			}
			tempContentArray.add(prevTitleList.get(selection));
			
			selection = index;
			
			if(currTitleList.size()>1){
				tempContentArray.add(currTitleList.get(selection));
			}
			else{
				tempContentArray.add(currTitleList.get(0));
			}
			
			selection = 0;
			if(nextTitleList.size()>1){
				selection = 1;
			}
			
			tempContentArray.add(nextTitleList.get(selection));
			// Padding repeats the right neighbour's title until the list matches the length of
			// that neighbour's title list.
			for(int i=3;i<nextTitleList.size();i++){
				tempContentArray.add(nextTitleList.get(selection));
			}
		}
		
		String[] tempArray = new String[tempContentArray.size()];
		
		for(int i=0;i<tempContentArray.size();i++){
			tempArray[i] = tempContentArray.get(i);
		}
		
		transR_contentPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager(),tempArray);
		
		tempContentArray = new ArrayList<String>();	
		
		prevTitleList = new ArrayList<String>();
		currTitleList = new ArrayList<String>();
		nextTitleList = new ArrayList<String>();
		
		if(LearnObjs.get(topicItem).getConceptArray().size()>1){
			curr_concept = LearnObjs.get(topicItem).getConceptArray().get(concept);
			prev_concept = LearnObjs.get(topicItem).getConceptArray().get(concept-1);
			next_concept = LearnObjs.get(topicItem).getConceptArray().get(concept+1);
			
			currTitleList = makeTitleList(curr_concept);
			prevTitleList = makeTitleList(prev_concept);
			nextTitleList = makeTitleList(next_concept);

			selection = 0;
			if(prevTitleList.size()>1){
				selection = 1;
			}
			tempContentArray.add(prevTitleList.get(selection));
			
			selection = index;
			
			if(currTitleList.size()>1){
				tempContentArray.add(currTitleList.get(selection));
			}	
			else{
				tempContentArray.add(currTitleList.get(0));
			}						
						
			selection = 0;
			if(nextTitleList.size()>1){
				selection = 1;
			} 
			
			tempContentArray.add(nextTitleList.get(selection));
			// The left preview is padded to the previous concept's title list length.
			for(int i=3;i<prevTitleList.size();i++){
				tempContentArray.add(nextTitleList.get(selection));
			}
		}
		
		tempArray = new String[tempContentArray.size()];
		
		for(int i=0;i<tempContentArray.size();i++){
			tempArray[i] = tempContentArray.get(i);
		}
		
		transL_contentPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager(),tempArray);		
		// Topic-level content previews are only needed when there are neighbouring topics.
		if(LearnObjs.size()>1){
			Init_Trans_Topic_ContentArrays(topicItem);
		}
	}

	/**
	 * Builds the bottom-pager previews used when the topic changes: page 1 is the current
	 * concept's section at the handle's current item, pages 0 and 2 the first real section of the
	 * first real concept in the neighbouring topics.
	 */
	public void Init_Trans_Topic_ContentArrays(int index){
		
		int topicItem = mLastTopic;
		int count = topicPagerAdapter.getCount();
		
		if(count>1){
			if (topicItem>= (count-1))
				topicItem = 1;
    		else if(topicItem == 0)
    			topicItem = count-2;
		}
		
		int concept = conceptPager.getCurrentItem();
		count = conceptPagerAdapter.getCount();
		
		if(count>1){
			if (concept == (count-1))
				concept = 1;
    		else if(concept == 0)
    			concept = count-2;
		}
		
		if(concept == 0){
			concept = concept+1;
		}
		
		ArrayList<String> tempContentArray = new ArrayList<String>();
		
		ArrayList<String> prevTitleList = new ArrayList<String>();
		ArrayList<String> currTitleList = new ArrayList<String>();
		ArrayList<String> nextTitleList = new ArrayList<String>();
		
		LearnObject.Concept curr_concept;
		LearnObject.Concept prev_concept;
		LearnObject.Concept next_concept;
		
		int selection = 0;
			
		// A topic with one concept has an unwrapped list, so its only concept is at 0; wrapped
		// neighbours use index 1.
		if(LearnObjs.get(topicItem).getConceptArray().size()>1){
			curr_concept = LearnObjs.get(topicItem).getConceptArray().get(concept);
		}
		else{
			curr_concept = LearnObjs.get(topicItem).getConceptArray().get(0);			
		}
		if(LearnObjs.get(topicItem-1).getConceptArray().size()>1){
			prev_concept = LearnObjs.get(topicItem-1).getConceptArray().get(1);
		}
		else{
			prev_concept = LearnObjs.get(topicItem-1).getConceptArray().get(0);
		}
		if(LearnObjs.get(topicItem+1).getConceptArray().size()>1){
			next_concept = LearnObjs.get(topicItem+1).getConceptArray().get(1);
		}
		else{
			next_concept = LearnObjs.get(topicItem+1).getConceptArray().get(0);
		}
		
		currTitleList = makeTitleList(curr_concept);
		prevTitleList = makeTitleList(prev_concept);
		nextTitleList = makeTitleList(next_concept);
		
		selection = 0;
		if(prevTitleList.size()>1){
			selection = 1;
		}
		tempContentArray.add(prevTitleList.get(selection));
		
		if(currTitleList.size()>1){
			tempContentArray.add(currTitleList.get(contentHandle.getCurrentItem()));
		}
		else{
			tempContentArray.add(currTitleList.get(0));
		}
		
		selection = 0;
		if(nextTitleList.size()>1){
			selection = 1;
		}
		
		tempContentArray.add(nextTitleList.get(selection));
		for(int i=3;i<nextTitleList.size();i++){
			tempContentArray.add(nextTitleList.get(selection));
		}
		
		String[] tempArray = new String[tempContentArray.size()];
		
		for(int i=0;i<tempContentArray.size();i++){
			tempArray[i] = tempContentArray.get(i);
		}
		
		transR_Top_contentPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager(),tempArray);
		
		tempContentArray = new ArrayList<String>();	
		
		prevTitleList = new ArrayList<String>();
		currTitleList = new ArrayList<String>();
		nextTitleList = new ArrayList<String>();
		
		if(LearnObjs.get(topicItem).getConceptArray().size()>1){
			curr_concept = LearnObjs.get(topicItem).getConceptArray().get(concept);
		} 
		else{
			curr_concept = LearnObjs.get(topicItem).getConceptArray().get(0);
		}
		
		if(LearnObjs.get(topicItem-1).getConceptArray().size()>1){
			prev_concept = LearnObjs.get(topicItem-1).getConceptArray().get(1);
		} 
		else{
			prev_concept = LearnObjs.get(topicItem-1).getConceptArray().get(0);
		}

		if(LearnObjs.get(topicItem+1).getConceptArray().size()>1){
			next_concept = LearnObjs.get(topicItem+1).getConceptArray().get(1);
		}
		else{
			next_concept = LearnObjs.get(topicItem+1).getConceptArray().get(0);
		}
		
		currTitleList = makeTitleList(curr_concept);
		prevTitleList = makeTitleList(prev_concept);
		nextTitleList = makeTitleList(next_concept);

		selection = 0;
		if(prevTitleList.size()>1){
			selection = 1;
		}
		tempContentArray.add(prevTitleList.get(selection));
		
		if(currTitleList.size()>1){
			tempContentArray.add(currTitleList.get(contentHandle.getCurrentItem()));
		}	
		else{
			tempContentArray.add(currTitleList.get(0));
		}						
					
		selection = 0;
		if(nextTitleList.size()>1){
			selection = 1;
		} 
		
		tempContentArray.add(nextTitleList.get(selection));
		for(int i=3;i<prevTitleList.size();i++){
			tempContentArray.add(nextTitleList.get(selection));
		}
		
		tempArray = new String[tempContentArray.size()];
		
		for(int i=0;i<tempContentArray.size();i++){
			tempArray[i] = tempContentArray.get(i);
		}
		
		transL_Top_contentPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager(),tempArray);		
	}
	
	/**
	 * Resets the topic adapter, jumps to index, builds a concept adapter for that topic and
	 * defines the content at the first real concept, opening the drawer when the entry at 0
	 * outscored the entry at 1.
	 */
	public void Init_Topic_Loop(int index) {
		topicPager.setAdapter(topicPagerAdapter);
		topicPager.setCurrentItem(index, false);
		
		conceptPagerAdapter = new ConceptPagerAdapter(getSupportFragmentManager(),LearnObjs.get(index).getConceptArray());
     	
		conceptPager.setAdapter(conceptPagerAdapter);
		
		// More than one child means the concept list is wrapped, so start_position is used; a
		// single concept is at 0.
		if(conceptPager.getChildCount()>1){
			conceptPager.setCurrentItem(start_position, false);
			DefineConcept(index,start_position);
			
			if(LearnObjs.get(index).getConcept(0).getMatches()>LearnObjs.get(index).getConcept(1).getMatches()){
				if(!opened)
					contentDrawer.open();
				opened = true;
			}
			else{
				opened = true;
			}
		}
		else{
			conceptPager.setCurrentItem(0, false);
			DefineConcept(index,0);
		}
		// The transition arrays are built once the pager shows this topic's first concept, so the
		// position they read belongs to this topic.
		Init_Trans_ConceptArrays(index);
	}
	
	/**
	 * Rebinds the current concept adapter and jumps to index without animation; a topic with one
	 * concept forces index 0. Then rebuilds the concept previews and defines the content at the
	 * first real section.
	 */
	public void Init_Concept_Loop(int index) {
		if(LearnObjs.get(topicPager.getCurrentItem()).getConceptArray().size()<=1){
			index = 0;
		}

		conceptPager.setAdapter(conceptPagerAdapter);
		conceptPager.setCurrentItem(index, false);
		
		int index_curr = topicPager.getCurrentItem();
		
		Init_Trans_ConceptArrays(index_curr);
			
		DefineConcept(topicPager.getCurrentItem(),index,start_position);			
	}
	
	/**
	 * Opens ContentActivity with the concept's what and how texts and the page position.
	 */
	public void Show_Content(int position,int topic_index,int concept_index){
		
		String[] content =  {LearnObjs.get(topic_index).getConcept(concept_index).getWhat(),
				LearnObjs.get(topic_index).getConcept(concept_index).getHow()};

		Intent i = new Intent(SearchSwipeActivity.this,ContentActivity.class);
		
		i.putExtra("content",content);
		i.putExtra("position",position);
		startActivity(i);
	}
	
	/**
	 * Builds section titles in a fixed order: how (tip title for Settings, example title for
	 * Info), what (about title for Info), video, then Colors for Settings. With more than one
	 * entry the list is wrapped: How, What, Video becomes Video, How, What, Video, How. A concept
	 * with none of these gives an empty list.
	 */
	public ArrayList<String> makeTitleList(LearnObject.Concept curr_concept){
		ArrayList<String> contentList = new ArrayList<String>();
		ArrayList<String> titleList = new ArrayList<String>();
		
		if(curr_concept.checkHowExists()){
			contentList.add(curr_concept.getHow());
			if(curr_concept.getTitle().contentEquals("Settings")){
				titleList.add(getResources().getString(R.string.tiptitle));
			}
			else if(curr_concept.getTitle().contentEquals("Info")){
				titleList.add(getResources().getString(R.string.exampletitle));
			}
			else{
				titleList.add(getResources().getString(R.string.howtitle));			
			}
			
		}
		if(curr_concept.checkWhatExists()){
			contentList.add(curr_concept.getWhat());
			if(curr_concept.getTitle().contentEquals("Info")){
				titleList.add(getResources().getString(R.string.abouttitle));
			}
			else{
				titleList.add(getResources().getString(R.string.whattitle));
			}
		}
		if(curr_concept.checkYoutubeExists()){
			contentList.add(curr_concept.getYoutube());
			titleList.add(getResources().getString(R.string.videotitle));
		}
		if(curr_concept.getTitle().contentEquals("Settings")){
			contentList.add("Colors");
			titleList.add("Colors");
		}
		
		if(contentList.size()>1){
			//Wrap the list ends so the pager can loop
			String tempfirst = contentList.get(0);
			String tempfinal = contentList.get(contentList.size()-1);
			contentList.add(tempfirst);
			contentList.add(0,tempfinal);
			
			String tempfirst_t = titleList.get(0);
			String tempfinal_t = titleList.get(titleList.size()-1);
			titleList.add(tempfirst_t);
			titleList.add(0,tempfinal_t);
		}
		
		return titleList;
	}
	
	/**
	 * Same sections under the same conditions as makeTitleList, so index i here holds the text for
	 * title i there; it returns the texts, not the titles.
	 */
	public ArrayList<String> makeContentList(LearnObject.Concept curr_concept){
		ArrayList<String> contentList = new ArrayList<String>();
		ArrayList<String> titleList = new ArrayList<String>();
		
		if(curr_concept.checkHowExists()){
			contentList.add(curr_concept.getHow());
			if(curr_concept.getTitle().contentEquals("Settings")){
				titleList.add(getResources().getString(R.string.tiptitle));
			}
			else{
				titleList.add(getResources().getString(R.string.howtitle));			
			}
		}
		if(curr_concept.checkWhatExists()){
			contentList.add(curr_concept.getWhat());
			titleList.add(getResources().getString(R.string.whattitle));
		}
		if(curr_concept.checkYoutubeExists()){
			contentList.add(curr_concept.getYoutube());
			titleList.add(getResources().getString(R.string.videotitle));
		}
		if(curr_concept.getTitle().contentEquals("Settings")){
			contentList.add("Colors");
			titleList.add("Colors");
		}
		
		if(contentList.size()>1){
			//Wrap the list ends so the pager can loop
			String tempfirst = contentList.get(0);
			String tempfinal = contentList.get(contentList.size()-1);
			contentList.add(tempfirst);
			contentList.add(0,tempfinal);
			
			String tempfirst_t = titleList.get(0);
			String tempfinal_t = titleList.get(titleList.size()-1);
			titleList.add(tempfirst_t);
			titleList.add(0,tempfinal_t);
		}
		
		return contentList;
	}

	/**
	 * Uses start_position, the first real section of a wrapped list.
	 */
	public void DefineConcept(int topic, int concept){
		DefineConcept(topic, concept, start_position);
	}
	
	/**
	 * Runs the same code synchronously on the calling thread.
	 */
	public void DefineConcept_Async(int topic, int concept, int start_pos){
		DefineConcept(topic, concept, start_pos);
	}
	
	/**
	 * Rebuilds both content pagers for one concept: makes the title and text arrays, splits the
	 * how text into on-screen steps, installs new adapters at start_pos and refreshes the
	 * previews.
	 */
	public void DefineConcept(int topic, int concept,int start_pos){		
		LearnObject.Concept curr_concept = LearnObjs.get(topic).getConcept(concept);
		ArrayList<String> contentList = new ArrayList<String>();
		ArrayList<String> titleList = new ArrayList<String>();
		// Default index 1 is the first real page of a wrapped list; the loop below moves it to the
		// last title naming how or tip.
		int how_start = 1;
		
		titleList = makeTitleList(curr_concept);
		contentList = makeContentList(curr_concept);
        
        String[] newcontent = new String[contentList.size()];
        String[] titles = new String[titleList.size()];
        String[] built = new String[1];
        
        for(int i=0;i<contentList.size();i++){
        	newcontent[i] = contentList.get(i);
        }
           
        for(int i=0;i<titleList.size();i++){
        	titles[i] = titleList.get(i);
        	if(titles[i].contains(getResources().getString(R.string.howtitle)) || 
        			titles[i].contains(getResources().getString(R.string.tiptitle))){
        		how_start=i;
        	}
        }
        
		ArrayList<String> builder = new ArrayList<String>();
        if(curr_concept.checkHowExists()){
            boolean TipStep = false;

            //Splitting the how-to text into numbered steps that fit on screen
            for(int i=1;i<20;i++){
            
            	if(newcontent[how_start].indexOf(String.format("%d.",i))>=0 || 
            			newcontent[how_start].indexOf("Tip")>=0){
            		int step_cut;
            		int start;
            		int end;
            		
            		start = 0;
            		step_cut = newcontent[how_start].length();
            		end = newcontent[how_start].length();
            		
            		if(i>=2){
            			start = newcontent[how_start].indexOf(String.format("%d.",i));
            			
            			if(start<0){
            				start = newcontent[how_start].indexOf("Tip");
            				TipStep = true;
            			}
            		}
            		
            		if((newcontent[how_start].indexOf(String.format("%d.",i+1))>=0 || 
            				newcontent[how_start].indexOf("Tip")>=0) && !TipStep){
            			step_cut = newcontent[how_start].indexOf(String.format("%d.",i+1));
            			if(step_cut<0){
            				step_cut = newcontent[how_start].indexOf("Tip");
            			}
            		}
            		// Measured against the full screen width and two thirds of its height with 50
            		// px padding, the size the step pages use.
            		WindowManager wm = (WindowManager) contextMain.getSystemService(Context.WINDOW_SERVICE);
            		Display display = wm.getDefaultDisplay();
            		Point size = new Point();
            		display.getSize(size);
            		
                    int w_v = size.x;
                    int h_v = size.y;

                    int padding = 50;
                    
                    TextView textView = new TextView(contextMain);
                    
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,34);
        			textView.setTextColor(getResources().getColor(R.color.white));

        			//Setting Fonts
        			textView.setTypeface(face);
        			textView.setMovementMethod(new ScrollingMovementMethod());
        			textView.setPadding(padding, padding, padding, padding);
        			
        			//Setting ViewGroup Parameters
        			LinearLayout.LayoutParams textparams = new LinearLayout.LayoutParams(w_v,2*h_v/3);
        			textView.setLayoutParams(textparams);
        			
        			textView.setText(newcontent[how_start].substring(start,step_cut));
        			
        			int final_cut = step_cut;
        			
                    // Example: in "1. Open. 2. Click. 3. Save." step 1 first runs to "2."; if that
                    // fits, the cut moves to "3." and i skips 2, giving "1. Open. 2. Click. " and
                    // then "3. Save." as the second step.
                    if(!isMarqueed(textView,w_v,h_v,1) && !TipStep){
        				if(newcontent[how_start].indexOf(String.format("%d.",i+2))>=0){
                			step_cut = newcontent[how_start].indexOf(String.format("%d.",i+2));
                			textView.setText(newcontent[how_start].substring(start,step_cut));
                			if(!isMarqueed(textView,w_v,h_v,2)){
                				i+=1;
                				final_cut = step_cut;
                			}                				
                		}
        				else if(newcontent[how_start].indexOf("Tip")>=0){
    	        			step_cut = newcontent[how_start].indexOf("Tip");
    	        			textView.setText(newcontent[how_start].substring(start,step_cut));
    	        			if(!isMarqueed(textView,w_v,h_v,2)){
    	        				i+=1;
    	        				final_cut = step_cut;
    	        			}  
        				}
        				else{
        					textView.setText(newcontent[how_start].substring(start,end));
        					if(!isMarqueed(textView,w_v,h_v,2)){
	            				i+=1;
	            				final_cut = end;
	            			}
        				}
                	}

                    String step = newcontent[how_start].substring(start,final_cut);
                    builder.add(step);   
                    
                    if(TipStep){
                    	break;
                    }
            	}
            }
            
            // Without how text the steps array holds one empty string, so the inner adapter still
            // gets a non-empty array.
            built = new String[builder.size()];
            for(int i=0;i<builder.size();i++){
                built[i] = builder.get(i).toString();
            }
        }
        else{
        	built = new String[1];
        	built[0] = "";
        }
        
        mNewContent = newcontent;
        mBuilt = built;
        mTitles = titles;
        mStart_Pos = start_pos;
        
		// The drawer pager and title pager get fresh adapters from the same arrays, so their page
		// indices match; both jump to start_pos without animation.
		contentInnerPagerAdapter = new ContentInnerPagerAdapter(getSupportFragmentManager(),newcontent,built,titles);
		contentPager.setAdapter(contentInnerPagerAdapter);
		contentPager.setCurrentItem(start_pos,false);
	     

        contentPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager(),titles);
		contentHandle.setAdapter(contentPagerAdapter);
		
		contentHandle.setCurrentItem(start_pos,false);
		
		// Concept previews read the concept pager's current item, so they are rebuilt only after
		// that pager is positioned.
		Init_Trans_ConceptArrays(topicPager.getCurrentItem());
		Init_Trans_ContentArrays(start_pos);
	}
	
	/**
	 * Puts the real inner adapter back on the drawer pager after a preview was shown there and
	 * rebuilds the previews around index.
	 */
	public void ReloadContent(int index) {
		contentPager.setAdapter(contentInnerPagerAdapter);
		contentPager.setCurrentItem(index,false);
		Init_Trans_ContentArrays(index);
	}
	
	//Estimates whether the text overflows the rows available on screen
	private boolean isMarqueed(TextView tv, int textWidth, int textHeight, int row_count) {
	    String text = tv.getText().toString();
	    Paint testPaint = new Paint();
	    testPaint.set(tv.getPaint());
	    boolean isMarquee = false;
	    if (textWidth > 0) {
	        int paddedwidth = textWidth - tv.getPaddingLeft() - tv.getPaddingRight();
	        int paddedheight = textHeight - tv.getPaddingBottom() - tv.getPaddingTop();
	        	
	        Rect bounds = new Rect();
	        String replace = text.replaceAll("\n","");
	        testPaint.getTextBounds(replace, 0, replace.length(), bounds);
	        float height = bounds.height();
	        
	        if(row_count==1){
	        	// Only the first call measures line height; row_count 2 calls reuse it so a longer
	        	// joined text is judged by the same line height.
	        	holdHeight=(int)height;
	        }
	        
	        float rows = (float)(2*paddedheight)/(float)(holdHeight*3);
	        int measuretext = (int)testPaint.measureText(replace);
	        float used_rows = (float)measuretext / (float)(paddedwidth*70/100);
	        
	        if((int)(used_rows+(row_count-1)) >= (int)(rows)){
	        	isMarquee=true;
	        }
	    }

	    return isMarquee;
	}

	/**
	 * Overwrites the private file with the record; write errors are only printed, and "saved" is
	 * returned either way.
	 */
	public String SaveLessonData(String records){
		String FILENAME = File;
        try (FileOutputStream fos = openFileOutput(FILENAME, Context.MODE_PRIVATE)) {
            fos.write(records.getBytes());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "saved";
	}
	
	private class Saver extends AsyncTask<String, Void, String>{
		@Override
		protected String doInBackground(String... urls) {
			// Builds its own record without the ticker field, reading pager positions from the
			// background thread.
			return SaveLessonData();
		}
		
		@Override
		protected void onPostExecute(String result) {
		}
		
	}
		
	/**
	 * Same six leading fields as SaveNow but without ticker; terms are appended only when
	 * fullscreen is non-zero.
	 */
	public String SaveLessonData(){
		String FILENAME = File;
		String records = String.format("%dX%dX%dX%dX%dX%d",fullscreen,topicPager.getCurrentItem(),conceptPager.getCurrentItem(),contentHandle.getCurrentItem(),contentPager.getCurrentItem(),colors.getColorSet());
		if(fullscreen!=0){
        	for(int i=0;i<SearchTerms.length;i++){
        		records+=("X"+SearchTerms[i]);
        	}
		}
        try (FileOutputStream fos = openFileOutput(FILENAME, Context.MODE_PRIVATE)) {
            fos.write(records.getBytes());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "saved";
	}
	
	private class SaverSet extends AsyncTask<String, Void, String>{
		@Override
		protected String doInBackground(String... records) {
			// Writes the record SaveNow built on the UI thread, so no pager is read from the
			// background.
			return SaveLessonData(records[0]);
		}
		
		@Override
		protected void onPostExecute(String result) {
		}
		
	}
	
  	private class Searcher extends AsyncTask<String, Void, String>{
  		
  		@Override
		protected void onPreExecute() {
  		}
  		
		@Override
		protected String doInBackground(String... urls) {
			// Only the scoring and list merging run in the background; FinishSearch runs on the UI
			// thread afterwards.
			SearchContent();
			return "loaded";
		}
		
		@Override
		protected void onPostExecute(String result) {
			FinishSearch();
		}
		
	}
  	
  	/**
  	 * Scores every concept row of the resources topic0, topic1, ... against the search terms,
  	 * merges the rows into LearnObjs grouped by topic title and ordered by score, then reorders by
  	 * version, filters settings topics and wraps the lists.
  	 */
  	protected void SearchContent(){
  		
		// Decides first whether a version was searched, which can stop the drawer opening by
		// itself later.
		Process_VersionIn(SearchTerms);
  		
  		Resources res = getResources();
  		
  		String[] secondary = res.getStringArray(R.array.secondary_matches);
  		
  		ArrayList<LearnObject> TempLearnObjs = new ArrayList<LearnObject>();
  		
		if(SearchTerms.length>0){
			
			int pageID = 0;
			String topicname = "";
			String[] tempStrings;

	        //Reading topic arrays until no further resource exists
	        for(int y=0;res.getIdentifier(String.format("topic%d",y), "array", getPackageName())!=0;y++){
	        	topicname = String.format("topic%d",y);
	        	pageID = res.getIdentifier(topicname, "array", getPackageName());
				
				tempStrings = res.getStringArray(pageID);
				
				int count = 0;
				int tempcount = 0;
				String newLine = "";
				int row = 0;
				
				ArrayList<String> tempArray = new ArrayList<String>();	
				
				// The first item is the topic title; each following group of five items (concept,
				// what, how, video id, tags) becomes one row. Example: {T, c1, w1, h1, y1, g1}
				// gives "Title:T" and "Concept:c1 What:w1 How:h1 Youtube:y1 Tags:g1 ".
				for(String curr_item:tempStrings){
					if(tempArray.size()==0){
						tempArray.add("Title:"+curr_item);
					}
					else{
						newLine = "";
						// Row 1 takes items 0–4 after the title, row 2 items 5–9, and so on.
						row = tempcount/5+1;
						
						if(tempArray.size()<row+1){
							tempArray.add("");
						}

						switch(tempcount%5){
						case 0: 
							newLine = "Concept:"+curr_item+" ";
							break;
						case 1: 
							newLine = "What:"+curr_item+" ";
							break;
						case 2: 
							newLine = "How:"+curr_item+" ";
							break;
						case 3:  
							newLine = "Youtube:"+curr_item+" ";
							break;
						case 4:  
							newLine = "Tags:"+curr_item+" ";
							break;
						default:break;	
						}
						
						
						tempArray.set(row,tempArray.get(row)+newLine);
					
						tempcount++;
					}
				}
				
				String[] androidStrings = new String[tempArray.size()];  
				androidStrings = tempArray.toArray(androidStrings);
				
				count = 0;
				// Row 0 is the title, so scoring starts at row 1; every row becomes a LearnObject
				// even with zero matches.
				for(String s_source:androidStrings){
					if(count!=0){
						int matches=0;
						for(String s_term:SearchTerms){
			        		int start = s_term.length();
			        		String s_term_match = s_term.toLowerCase();
				        	// Tags are the comma-separated text after "Tags:"; a tag equal to the
				        	// lowercased term, ignoring case and spaces, adds 2, or 1 when the
				        	// term contains a secondary_matches entry. Example: term "Chart"
				        	// against tags "chart, graph" adds 2.
				        	start = s_source.indexOf("Tags:")+5;
				        	int end = s_source.length();
				            String[] search_strings = s_source.substring(start,end).trim().split(",");
				            for(String s:search_strings){
				            	if(s.toLowerCase().trim().contentEquals(s_term_match)){

									boolean second = false;
				            		for(String verb:secondary){
				            			if(s_term_match.toLowerCase().trim().contains(verb)) {
											second = true;
				            				break;
				            			}
				            		}

									if(!second){
										matches+=2;
									}
									else{
										matches++;
									}
				            	}
				            }
			        	}
						
						if(matches>0) {
							Matched = true;
						}
						// Built with the whole row array and this row's index; the merging below
						// takes this object's concept 0 as the row's concept.
						LearnObject templrn = new LearnObject(androidStrings,count,matches);
						TempLearnObjs.add(templrn);
					}
					count++;
				}
        	}
		}

		int local=0;
		boolean skipadd = false;
		
		ArrayList<LearnObject> TempLearnObjs2 = new ArrayList<LearnObject>();
		
		// Groups rows by topic title: a title already present has its same-titled concept replaced
		// by this row's concept and is re-sorted; otherwise the object is inserted before the
		// first entry with a lower score, so the list stays in descending score with ties in
		// arrival order. The scan stops at the first same title or lower score.
		if(!TempLearnObjs.isEmpty()){ 
        	for(LearnObject templrn:TempLearnObjs){
        		local=0;
        		skipadd = false;
        		for(LearnObject templrn2:TempLearnObjs2){
        			if(templrn.getTitle().equals(templrn2.getTitle())){
        				skipadd = true;
        				int count2 = 0;
        				for(Concept con:templrn2.getConceptArray()){
        					if(templrn.getConcept(0).getTitle().equals(con.getTitle())){
        						templrn2.getConceptArray().add(count2,templrn.getConcept(0));
        						templrn2.getConceptArray().remove(count2+1);
        						templrn2.sortConcepts();
        						break;
        					}
							count2++;
        				}
        				break;
        			}
        			else if(templrn.getMatches()>templrn2.getMatches()){
        				break;
        			}
        			else{
        				local++;
        			}
        		}
        		if(!skipadd){
    				TempLearnObjs2.add(local,templrn);
        		}
        	}

        	
        	// Merges the grouped topics into LearnObjs with the same rules, so a topic already
        	// there from an earlier pass keeps one entry.
        	for(LearnObject templrn:TempLearnObjs2){
        		local=0;
        		skipadd = false;
        		for(LearnObject templrn2:LearnObjs){
        			if(templrn.getTitle().equals(templrn2.getTitle())){
        				skipadd = true;
        				int count2 = 0;
        				for(Concept con:templrn2.getConceptArray()){
        					if(templrn.getConcept(0).getTitle().equals(con.getTitle())){
        						templrn2.getConceptArray().add(count2,templrn.getConcept(0));
        						templrn2.getConceptArray().remove(count2+1);
        						templrn2.sortConcepts();
        						break;
        					}
							count2++;
        				}
        				break;
        			}
        			else if(templrn.getMatches()>templrn2.getMatches()){
        				break;
        			}
        			else{
        				local++;
        			}
        		}
        		if(!skipadd){
    				LearnObjs.add(local,templrn);
        		}
        	}

    		// Wrapping runs last, after reordering and filtering, because it adds the end entries
    		// the pagers loop through.
    		Process_VersionOut();
    		Process_Settings(LearnObjs);
    		Process_Looping(LearnObjs);
        }
  	}
  	
  	/**
  	 * When no term contains any string from the versions array, opened is set so later steps do
  	 * not open the drawer by themselves.
  	 */
  	public void Process_VersionIn(String[] stringarray){
  		
  		String[] versions = getResources().getStringArray(R.array.versions);
  		boolean versionexists = false;
  		
  		for(String term:stringarray){
  			for(String version:versions){
  				if(term.contains(version)){
  					versionexists = true;
  				}
  			}
  		}
  		
  		if(!versionexists){
  			opened = true;
  		}
  	}
	
  	/**
  	 * Moves the first topic whose title contains the searched version, or "2010" when none is
  	 * searched, to the front and keeps the others in order. Other titles containing the same term
  	 * are not copied: {"A 2010", "B 2010", "C"} becomes {"A 2010", "C"}.
  	 */
  	public void Process_VersionOut(){
  		
  		String[] versions = getResources().getStringArray(R.array.versions);
  		
  		String version_term = "2010";
  		
  		for(String term:SearchTerms){
  			for(String version:versions){
  				if(term.contains(version)){
  					version_term = version;
  				}
  			}
  		}
  		
		ArrayList<LearnObject> TempLearnObjs = new ArrayList<LearnObject>();

		for(LearnObject obj:LearnObjs){
			if(obj.getTitle().contains(version_term)){
				TempLearnObjs.add(obj);
				break;
			}
  		}

		for(LearnObject obj:LearnObjs){
			if(!obj.getTitle().contains(version_term)){
				TempLearnObjs.add(obj);
			}
  		}
  		
		LearnObjs = new ArrayList<LearnObject>();
  		
		for(LearnObject obj:TempLearnObjs){
			LearnObjs.add(obj);
  		}
  	}
  	
  	/**
  	 * Treats the search as a settings search when the term and tag substring hits reach the number
  	 * of terms; with more than one topic and a topic whose first concept is Settings or Info, it
  	 * keeps only the topics with one fixed title for a settings search and removes them otherwise.
  	 */
  	public void Process_Settings(ArrayList<LearnObject> learnobjs){
		boolean in_settings = false,searched_settings = false;
		for(LearnObject object:learnobjs){
			if(learnobjs.size()>1){
				if(object.getConcept(0).getTitle().toLowerCase().contentEquals("settings")){
					in_settings = true;
				}
				if(object.getConcept(0).getTitle().toLowerCase().contentEquals("info")){
					in_settings = true;
				}
			}
		}
		
		int matches = 0;
		
		String[] settings_tags = getResources().getStringArray(R.array.settings_tags);
		
		for(String string:SearchTerms){
			for(String string2:settings_tags){
				if(string.contains(string2)){
					matches++;
				}
			}
		}
		
		// Example: two terms with two substring hits against the settings tags count as a settings
		// search, and opened is cleared so the drawer may open.
		if(matches>=SearchTerms.length){
			searched_settings = true;
	        mGaTracker.sendEvent("swipe", "search", "settings", opt_value);
	        opened = false;
		}
		
		if(in_settings && searched_settings){
			
			ArrayList<LearnObject> tempobjs = new ArrayList<LearnObject>();
			
			for(LearnObject object:learnobjs){
				if(!object.getTitle().toLowerCase().contentEquals("gcf answers")){
					tempobjs.add(object);
				}
			}
			
			for(LearnObject object:tempobjs){
				learnobjs.remove(object);
			}
		}
		else if(in_settings){
			ArrayList<LearnObject> tempobjs = new ArrayList<LearnObject>();
			
			for(LearnObject object:learnobjs){
				if(object.getTitle().toLowerCase().contentEquals("gcf answers")){
					tempobjs.add(object);
				}
			}
			
			for(LearnObject object:tempobjs){
				learnobjs.remove(object);
			}
		}
  	}
  	
  	/**
  	 * Wraps each concept list and the topic list: {a, b, c} becomes {c, a, b, c, a}. The ends hold
  	 * the same objects, not copies, and lists of one entry are left as they are.
  	 */
  	public void Process_Looping(ArrayList<LearnObject> learnobjs){
  		//Wrap both ends of each list so the pagers can loop
		for(LearnObject object:learnobjs){
			
			if(object.getConceptArray().size()>1){
				Concept tempfirst = object.getConcept(0);
				Concept tempfinal = object.getConcept(object.getConceptArray().size()-1);

				object.addConcept(tempfirst);
				object.addConcept(tempfinal,0);
			}
		}
		
		if(learnobjs.size()>1){
			LearnObject tempfirst = learnobjs.get(0);
			LearnObject tempfinal = learnobjs.get(learnobjs.size()-1);
			learnobjs.add(tempfirst);
			learnobjs.add(0,tempfinal);
		}
  	}
  	
  	/**
  	 * Without any match the activity finishes with a result code chosen by the launch flags; with
  	 * matches the first real topic and concept become the last positions and ViewInit builds the
  	 * pagers.
  	 */
  	public void FinishSearch(){

		if(!Matched){
			if(VoiceSearch == false){
				setResult(1338);
			}
			else{
				if(SwipeSearch){
					setResult(1341);
				}
				else{
					setResult(1340);
				}
			}
			finish();
		}
		else{
			
			if(LearnObjs.size()>1){
				mLastTopic = 1;
				if(LearnObjs.get(mLastTopic).getConceptArray().size()>1){
					mLastConcept = 1;
				}
				else{
					mLastConcept = 0;
				}
			}
			else{
				mLastTopic = 0;
				if(LearnObjs.get(mLastTopic).getConceptArray().size()>1){
					mLastConcept = 1;
				}
				else{
					mLastConcept = 0;
				}
			}
	
			// The intro appears only for a fresh search; IntroDialog closes it after three
			// seconds.
			if(!restored && !colorChange){
				ShowSearchIntro();
				IntroDialog introdialog = new IntroDialog();
				introdialog.execute("show");
			}
			
			Show_Swipe(0);    
		}
  	}
  	
  	/**
  	 * Posts the view setup through a task whose background step does nothing, so Init_Objects,
  	 * Init_Adapters and Init_Sizing run in that order on the UI thread after the current work;
  	 * position is not read.
  	 */
  	public void Show_Swipe(int position){
  		ViewInit viewiniter = new ViewInit();
  		viewiniter.execute("initialize");
  	}
  	
  	/**
  	 * Gives the upper pagers two thirds and the title pager one third of the screen area, for
  	 * example 1280 and 640 px of a 1920 px height, then selects the first real topic, or topic 0
  	 * when there is only one.
  	 */
  	public void Init_Sizing(){
  		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(swipeRelative.getWidth(),swipeRelative.getHeight()*2/3);
  		swipeLinear.setLayoutParams(params);
  		RelativeLayout.LayoutParams paramsContent = new RelativeLayout.LayoutParams(swipeRelative.getWidth(),swipeRelative.getHeight()/3);
  		contentHandle.setLayoutParams(paramsContent);
  		if(topicPager.getChildCount()>1){
  			Init_Title_Topic(start_position);
  		}
  		else{
  			Init_Title_Topic(0);
  		}
  	}
  	
  	private class ViewInit extends AsyncTask<String, Void, String>{
  		
  		@Override
		protected void onPreExecute() {
  		}
  		
		@Override
		protected String doInBackground(String... urls) {
			return "loaded";
		}
		
		@Override
		protected void onPostExecute(String result) {
	       	Init_Objects();
	        Init_Adapters();
	        Init_Sizing();
		}
	}
  	
  	
  	public static SpannableString formatSpan(String textinit){
		SpannableString span_text;
		
		if(textinit.contains("*b*") || textinit.contains("*i*")){
			ArrayList<String> boldtext = new ArrayList<String>();
			ArrayList<String> italictext = new ArrayList<String>();
			
			int start = 0;
			int end = 0;

			String temptext = textinit;
			
			// Each pass records the text between the first markers, then cuts the text after the
			// closing marker, so the next pass finds the following pair.
			while(temptext.substring(start).contains("*b*")){
				
				String tempword = temptext.substring(start).substring(temptext.indexOf("*b*")+3,temptext.indexOf("*/b*"));
				boldtext.add(tempword);
				
				start = temptext.substring(start).indexOf("*/b*")+4;

				temptext = temptext.substring(start);
				start=0;
			}
			
			temptext = textinit;
			start = 0; end = 0;
			
			while(temptext.substring(start).contains("*i*")){
				
				String tempword = temptext.substring(start).substring(temptext.indexOf("*i*")+3,temptext.indexOf("*/i*"));
				italictext.add(tempword);
				
				start = temptext.substring(start).indexOf("*/i*")+4;

				temptext = temptext.substring(start);
				start=0;
			}

			temptext = textinit;
			start = 0;
			
			String builttext = temptext.replace("*b*","").replace("*/b*","").replace("*i*","").replace("*/i*","");
			
	    	span_text = new SpannableString(builttext);
	    	span_text.setSpan(new CustomTypefaceSpan("", face), 0, span_text.length(), Spannable.SPAN_INTERMEDIATE);
	        
	    	start = 0; end = 0;

	    	// Each search starts at the previous word's end, so repeated words map to successive
	    	// occurrences in order.
	    	for(String string:boldtext){
	    		start = builttext.indexOf(string,end);
	    		end = start+string.length();
	    		
	    		if(end>=0 && start>=0){
	    			span_text.setSpan(new CustomTypefaceSpan("", bface), start, end, 0);
	    		}
	    	}
	    	
	    	start = 0; end = 0;
	    	
	    	for(String string:italictext){
	    		start = builttext.indexOf(string,end);
	    		end = start+string.length();
	    		
	    		if(end>=0 && start>=0){
	    			span_text.setSpan(new CustomTypefaceSpan("", iface), start, end, 0);
	    		}
	    	}
			

			// With markers the size spans cover "1. " to "98. "; the plain branch below covers
			// only "1. " to "19. ".
			for(int i=1;i<99;i++){
				String search = String.format("%d. ",i);
				if(builttext.indexOf(search)>=0){
					int stringstart = builttext.indexOf(search);
					int stringend = builttext.indexOf(search)+search.length();
					span_text.setSpan(new RelativeSizeSpan(1.4f), stringstart, stringend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}

			String search = "Tip:";
			if(builttext.indexOf(search)>=0){
				int stringstart = builttext.indexOf(search);
				int stringend = builttext.indexOf(search)+search.length();
				span_text.setSpan(new RelativeSizeSpan(1.4f), stringstart, stringend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			
		}
		else{
	        span_text = new SpannableString(textinit);
	        span_text.setSpan(new CustomTypefaceSpan("", face), 0, span_text.length(), 0);
			

			for(int i=1;i<20;i++){
				String search = String.format("%d. ",i);
				if(textinit.indexOf(search)>=0){
					int stringstart = textinit.indexOf(search);
					int stringend = textinit.indexOf(search)+search.length();
					span_text.setSpan(new RelativeSizeSpan(1.4f), stringstart, stringend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}

			String search = "Tip:";
			if(textinit.indexOf(search)>=0){
				int stringstart = textinit.indexOf(search);
				int stringend = textinit.indexOf(search)+search.length();
				span_text.setSpan(new RelativeSizeSpan(1.4f), stringstart, stringend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			
		}
		
		return span_text;
	}
  	
	private class IntroDialog extends AsyncTask<String, Void, String>{
  		
  		@Override
		protected void onPreExecute() {
  		}
  		
		@Override
		protected String doInBackground(String... urls) {
			try {
				// The three-second wait matches the intro dialog's fade-out timing before it is
				// dismissed.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return "loaded";
		}
		
		@Override
		protected void onPostExecute(String result) {
			// Checked first because onPause may already have dismissed it.
			if(searchdialog.isShowing()){
				searchdialog.dismiss();
			}
		}
		
	}
  	
  	//---------------------------------------------------------------
  	//--------------------------- Youtube ---------------------------
  	//---------------------------------------------------------------
  	public void StartYT_Alone(String id,int time){
  		
  		// Stored in a field because GotoYT runs later from the starter task; time is not read.
  		Youtube_ID = id;

        mGaTracker.sendEvent("swipe", "search", "youtube", opt_value);
  		
        Youtube_Starter startYT = new Youtube_Starter();
        startYT.execute("start");
  	}
  	
	private class Youtube_Starter extends AsyncTask<String, Void, String>{
		
		@Override
		protected String doInBackground(String... urls) {
			return "started";
		}
		
		@Override
		protected void onPostExecute(String result) {
			// Runs on the UI thread after the current work, so the video opens once the pager
			// changes have been applied.
			GotoYT();
		}
	}
  	
  	/**
  	 * Opens the video page with a view intent and a fullscreen extra; whichever installed app
  	 * handles the link shows it.
  	 */
  	public void GotoYT(){
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v="+Youtube_ID));
		intent.putExtra("force_fullscreen",true);
		startActivity(intent);
  	}
  	
  	private static Integer[] colorsplit0;
	private static Integer[] colorsplit1;
	private static Integer[] colorsplit2;
	private static Integer[] colorsplit3;
	
	/**
	 * For each of the first four color rows, left = width/d with d from 3 to 7 and center =
	 * width/d with d from 2 to 7; right is the rest, never negative since 1/3 + 1/2 < 1. Example
	 * on 1080 px: d=4 and d=3 give 270, 360 and 450.
	 */
	private void init_ColorView_Splits(){
		colorsplit0 = new Integer[3];
		colorsplit1 = new Integer[3];
		colorsplit2 = new Integer[3];
		colorsplit3 = new Integer[3];
		
		WindowManager wm = (WindowManager) contextMain.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		
        int width = size.x;
        
        for(int i=0;i<4;i++){
        	
    		LinearLayout relative = new LinearLayout(contextMain);
    		relative.setOrientation(LinearLayout.HORIZONTAL);

    		Random rand = new Random();
    		
    		int seed = 8;
    		int div = rand.nextInt(seed);
    		
    		while(div<3){
        		div = rand.nextInt(seed);
    		}
    		
        	int left_w = width/div;
        	
    		div = rand.nextInt(seed);
    		
    		while(div<2){
        		div = rand.nextInt(seed);
    		}
    		
        	int center_w = width/div;
        	
        	int right_w = width - center_w - left_w;
        	
            switch(i){
            case 0: colorsplit0[0] = left_w;  colorsplit0[1] = center_w; colorsplit0[2] = right_w; break;
            case 1: colorsplit1[0] = left_w;  colorsplit1[1] = center_w; colorsplit1[2] = right_w; break;
            case 2: colorsplit2[0] = left_w;  colorsplit2[1] = center_w; colorsplit2[2] = right_w; break;
            case 3: colorsplit3[0] = left_w;  colorsplit3[1] = center_w; colorsplit3[2] = right_w; break;
            }
        }
	}
	
	/**
	 * Any failure while querying connectivity counts as no connection.
	 */
	private boolean netCheckin(){
		boolean connected = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			if(netInfo != null && netInfo.isConnectedOrConnecting()){
				connected = true;
			}
		} catch (Exception e) {
		}
		return connected;
	}
	
	/**
	 * True only when at least one activity can handle the intent.
	 */
	private boolean canResolveIntent(Intent intent){
		List<ResolveInfo> resolveInfo = getPackageManager().queryIntentActivities(intent, 0);
		return resolveInfo != null && !resolveInfo.isEmpty();
	}
  	
  	//Pager Adapters
	public class TopicPagerAdapter extends FragmentStatePagerAdapter {
		private int Pagecount = 3;
		private ArrayList<LearnObject> lrnobjContent = new ArrayList<LearnObject>();

        public TopicPagerAdapter(FragmentManager fm, ArrayList<LearnObject> lrnobj) {
        	super(fm);
    		Pagecount = lrnobj.size();
    		lrnobjContent = lrnobj;
        }

        @Override
        public Fragment getItem(int position) {
        	// The total is passed so the page can show total-2, the count of real topics.
        	Fragment fragment = new SectionFragment(position,Pagecount);
            Bundle args = new Bundle();
            args.putInt(SectionFragment.ARG_SECTION_NUMBER, position + 1);
            args.putInt(SectionFragment.ARG_SECTION_LEVEL, 0);
            args.putString(SectionFragment.ARG_SECTION_NAME, lrnobjContent.get(position).getTitle());
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
    		return Pagecount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return lrnobjContent.get(position).getTitle();
        }
	}
	
    /**
     * Takes a shallow copy of the concept list so later changes to the topic's own list do not
     * change an adapter already in use.
     */
    public class ConceptPagerAdapter extends FragmentStatePagerAdapter {
		private int Pagecount = 3;
		private ArrayList<Concept> conceptContent = new ArrayList<Concept>();

        public ConceptPagerAdapter(FragmentManager fm, ArrayList<Concept> lrnobjcon) {
        	super(fm);
    		Pagecount = lrnobjcon.size();
        	conceptContent.clear();
    		conceptContent = ((ArrayList<Concept>)lrnobjcon.clone());
        }

		/**
		 * POSITION_NONE makes the pager rebuild its pages whenever the adapter reports a change,
		 * so swapped content is not left on stale fragments.
		 */
		@Override
		public int getItemPosition(Object object) {
		    return POSITION_NONE;
		}
        
        @Override
        public Fragment getItem(int position) {
        	Fragment fragment = new SectionFragment(position,Pagecount);
            Bundle args = new Bundle();
            args.putInt(SectionFragment.ARG_SECTION_NUMBER, position + 1);
            args.putInt(SectionFragment.ARG_SECTION_LEVEL, 1);
            args.putString(SectionFragment.ARG_SECTION_NAME, conceptContent.get(position).getTitle());
            fragment.setArguments(args);
            return fragment;
        }
        
        public ArrayList<LearnObject.Concept> getContent(){
        	return this.conceptContent;
        }

        @Override
        public int getCount() {
    		return Pagecount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return conceptContent.get(position).getTitle();
        }
    }
    
    /**
     * Section-title pages at level 2; built from DefineConcept's titles or from the preview
     * arrays.
     */
    public class ContentPagerAdapter extends FragmentStatePagerAdapter {
		private int Pagecount = 3;
		private String[] Content;

        public ContentPagerAdapter(FragmentManager fm, String[] input) {
        	super(fm);
    		Pagecount = input.length;
    		Content = input;
        }
        
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
        	Fragment fragment = new SectionFragment(position,Pagecount);
            Bundle args = new Bundle();
            args.putInt(SectionFragment.ARG_SECTION_NUMBER, position + 1);
            args.putInt(SectionFragment.ARG_SECTION_LEVEL, 2);
            args.putString(SectionFragment.ARG_SECTION_NAME, Content[position]);
            fragment.setArguments(args);
            return fragment;
        }
        
        public String[] getContent(){
        	return Content;
        }

        @Override
        public int getCount() {
    		return Pagecount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return Content[position];
        }
    }
    
    /**
     * Drawer pages: count comes from the titles; each page gets its text, the split steps and all
     * titles, and ContentFragment chooses the page type from the title at its position.
     */
    public class ContentInnerPagerAdapter extends FragmentStatePagerAdapter {
		private int Pagecount = 2;
		private String[] Content;
		private String[] Titles;
		private String[] HowContent;

        public ContentInnerPagerAdapter(FragmentManager fm, String content[],String built[],String title[]) {
        	super(fm);
    		Pagecount = title.length;
    		Content = content;
    		HowContent = built;
    		Titles = title;
        }

        @Override
        public Fragment getItem(int position) {
        	Fragment fragment = new ContentFragment(position,Pagecount);
            Bundle args = new Bundle();
            
            args.putInt(ContentFragment.ARG_SECTION_NUMBER, position + 1);

            String sectionname = "";
        	boolean insettings = false;
            for(int i=0;i<Titles.length;i++){
            	if(Titles[i].toString().contentEquals("Colors")){
            		insettings = true;
            	}
            }
            
            // For a settings concept, one of whose titles is Colors, each page's text is left
            // empty.
            if(!insettings){
	        	sectionname = Content[position];
            }
        	
            args.putString(ContentFragment.ARG_SECTION_NAME, sectionname);
            
            args.putStringArray(ContentFragment.ARG_SECTION_ARRAY, HowContent);
            args.putStringArray(ContentFragment.ARG_TITLE_ARRAY, Titles);
            
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
    		return Pagecount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return Titles[position];
        }
    }
    
    private class Topic_Looping extends AsyncTask<Integer, Void, String>{
		@Override
		protected void onPreExecute() {
  		}
  		
		@Override
		protected String doInBackground(Integer... index) {
			
			return "loaded";
		}
		
		@Override
		protected void onPostExecute(String result) {	
		}	
	}
    
	/**
	 * Same content building as DefineConcept with the step splitting in the background and the
	 * adapters set in onPostExecute; it takes {topic, concept, start position} and rebuilds only
	 * the content previews, not the concept previews.
	 */
	private class Define_Concept extends AsyncTask<Integer[], Void, Integer>{
  		
    	String newcontent[];
    	String built[];
       	String titles[];
       	
        LearnObject.Concept curr_concept;
        ArrayList<String> contentList = new ArrayList<String>();
        ArrayList<String> titleList = new ArrayList<String>();
        int how_start = 1;
  		
		@Override
		protected void onPreExecute() {
  		}
  		
		@Override
		protected Integer doInBackground(Integer[]... index) {
			int topic = index[0][0];
			int concept = index[0][1];
			int start_pos = index[0][2];
			
		    curr_concept = LearnObjs.get(topic).getConcept(concept);
		    titleList = makeTitleList(curr_concept);
		    contentList = makeContentList(curr_concept);
	        
	        newcontent = new String[contentList.size()];
	        titles = new String[titleList.size()];
	        built = new String[1];
	        
	        for(int i=0;i<contentList.size();i++){
	        	newcontent[i] = contentList.get(i);
	        }
	           
	        for(int i=0;i<titleList.size();i++){
	        	titles[i] = titleList.get(i);
	        	if(titles[i].contains(getResources().getString(R.string.howtitle)) || 
	        			titles[i].contains(getResources().getString(R.string.tiptitle))){
	        		how_start=i;
	        	}
	        }
	        
			ArrayList<String> builder = new ArrayList<String>();
	        if(curr_concept.checkHowExists()){
	            boolean TipStep = false;

	            for(int i=1;i<20;i++){
	            
	            	if(newcontent[how_start].indexOf(String.format("%d.",i))>=0 || 
	            			newcontent[how_start].indexOf("Tip")>=0){
	            		int step_cut;
	            		int start;
	            		int end;
	            		
	            		start = 0;
	            		step_cut = newcontent[how_start].length();
	            		end = newcontent[how_start].length();
	            		
	            		if(i>=2){
	            			start = newcontent[how_start].indexOf(String.format("%d.",i));
	            			
	            			if(start<0){
	            				start = newcontent[how_start].indexOf("Tip");
	            				TipStep = true;
	            			}
	            		}
	            		
	            		if((newcontent[how_start].indexOf(String.format("%d.",i+1))>=0 || 
	            				newcontent[how_start].indexOf("Tip")>=0) && !TipStep){
	            			step_cut = newcontent[how_start].indexOf(String.format("%d.",i+1));
	            			if(step_cut<0){
	            				step_cut = newcontent[how_start].indexOf("Tip");
	            			}
	            		}
	            		WindowManager wm = (WindowManager) contextMain.getSystemService(Context.WINDOW_SERVICE);
	            		Display display = wm.getDefaultDisplay();
	            		Point size = new Point();
	            		display.getSize(size);
	            		
	                    int w_v = size.x;
	                    int h_v = size.y;

	                    int padding = 50;
	                    
	                    TextView textView = new TextView(contextMain);
	                    
	                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,34);
	        			textView.setTextColor(getResources().getColor(R.color.white));

	        			//Setting Fonts
	        			textView.setTypeface(face);
	        			textView.setMovementMethod(new ScrollingMovementMethod());
	        			textView.setPadding(padding, padding, padding, padding);
	        			
	        			//Setting ViewGroup Parameters
	        			LinearLayout.LayoutParams textparams = new LinearLayout.LayoutParams(w_v,2*h_v/3);
	        			textView.setLayoutParams(textparams);
	        			
	        			textView.setText(newcontent[how_start].substring(start,step_cut));
	        			
	        			int final_cut = step_cut;
	        			
	                    if(!isMarqueed(textView,w_v,h_v,1) && !TipStep){
	        				if(newcontent[how_start].indexOf(String.format("%d.",i+2))>=0){
	                			step_cut = newcontent[how_start].indexOf(String.format("%d.",i+2));
	                			textView.setText(newcontent[how_start].substring(start,step_cut));
	                			if(!isMarqueed(textView,w_v,h_v,2)){
	                				i+=1;
	                				final_cut = step_cut;
	                			}                				
	                		}
	        				else if(newcontent[how_start].indexOf("Tip")>=0){
	    	        			step_cut = newcontent[how_start].indexOf("Tip");
	    	        			textView.setText(newcontent[how_start].substring(start,step_cut));
	    	        			if(!isMarqueed(textView,w_v,h_v,2)){
	    	        				i+=1;
	    	        				final_cut = step_cut;
	    	        			}  
	        				}
	        				else{
	        					textView.setText(newcontent[how_start].substring(start,end));
	        					if(!isMarqueed(textView,w_v,h_v,2)){
		            				i+=1;
		            				final_cut = end;
		            			}
	        				}
	                	}

	                    String step = newcontent[how_start].substring(start,final_cut);
	                    builder.add(step);   
	                    
	                    if(TipStep){
	                    	break;
	                    }
	            	}
	            }
	            
	            built = new String[builder.size()];
	            for(int i=0;i<builder.size();i++){
	                built[i] = builder.get(i).toString();
	            }
	        }
	        else{
	        	built = new String[1];
	        	built[0] = "";
	        }
	        
	        return start_pos;
		}	
		
		@Override
		protected void onPostExecute(Integer start_pos) {
	        mNewContent = newcontent;
	        mBuilt = built;
	        mTitles = titles;
	        mStart_Pos = start_pos;
	        
			contentInnerPagerAdapter = new ContentInnerPagerAdapter(getSupportFragmentManager(),newcontent,built,titles);
			contentPager.setAdapter(contentInnerPagerAdapter);
			contentPager.setCurrentItem(start_pos,false);
		     

	        contentPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager(),titles);
			contentHandle.setAdapter(contentPagerAdapter);
			
			contentHandle.setCurrentItem(start_pos,false);
			
			Init_Trans_ContentArrays(start_pos);
		}	
	}

	/**
	 * Title page for the three upper pagers; the level argument picks the background color, and
	 * lists of more than one page show a faded count of real pages.
	 */
	public static class SectionFragment extends Fragment {
		private int FragPosition;
		private int FragTotal;
		
		/**
		 * Position and total are kept in fields; the no-argument constructor leaves both at 0.
		 */
		public SectionFragment(int position,int totalcount){
			this.FragPosition = position;
			this.FragTotal = totalcount;
		}
		
		public SectionFragment(){
		
		}
		
        public static final String ARG_SECTION_NUMBER = "section_number";
        public static final String ARG_SECTION_LEVEL = "section_level";
        public static final String ARG_SECTION_NAME = "section_name";

		@Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    	
			RelativeLayout fragLayout = new RelativeLayout(getActivity());
        
	        switch(getArguments().getInt(ARG_SECTION_LEVEL)){
	        case 0:fragLayout.setBackgroundColor(color_top);break;
	        case 1:fragLayout.setBackgroundColor(color_mid);break;
	        case 2:fragLayout.setBackgroundColor(color_bottom);break;
	        }

	        int padding = 20;
	        
	    	TextView textView = new TextView(getActivity());
	    	textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,50);
	    	textView.setTextColor(getResources().getColor(R.color.white));
	    	textView.setText(getArguments().getString(ARG_SECTION_NAME));
	    	textView.setTypeface(face);
	    	textView.setGravity(Gravity.CENTER);
	    	textView.setPadding(padding, padding, padding, padding);
	    	
	    	TextView text_count;
	    	
	    	text_count = new TextView(getActivity());
	    	
	    	text_count.setTextSize(TypedValue.COMPLEX_UNIT_SP,35);
	    	text_count.setTextColor(getResources().getColor(R.color.white));
	    	text_count.setAlpha((float)0.25);
	    	// Wrapped lists have two extra entries, so a total of 5 shows 3.
	    	text_count.setText(String.format("%d",this.FragTotal-2));

	    	text_count.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
	    	text_count.setTypeface(face);
	    	text_count.setTag("count");
	    	text_count.setPadding(padding, padding, padding, padding);
			
	    	RelativeLayout.LayoutParams paramstxt = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	    	paramstxt.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
	    	
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			
	    	LinearLayout pos_tag = new LinearLayout(getActivity());
			LinearLayout.LayoutParams params_tag = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

			ImageView gradient_R = new ImageView(getActivity());
	    	gradient_R.setBackgroundResource(R.drawable.gradient_r);
	    	// Edge tints start invisible and are tagged so other code can find and fade them.
	    	gradient_R.setAlpha((float)0.0);
	    	gradient_R.setTag("gradient_r");
	    	
	    	ImageView gradient_L = new ImageView(getActivity());
	    	gradient_L.setBackgroundResource(R.drawable.gradient_l);
	    	gradient_L.setAlpha((float)0.0);
	    	gradient_L.setTag("gradient_l");
	    	
	    	RelativeLayout.LayoutParams gradient_params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
	    	fragLayout.addView(textView,paramstxt);
			// A single page shows only its title, without count or tints.
			if(this.FragTotal>1){
				if(this.FragPosition==0){
					pos_tag.addView(text_count,params_tag);
				}
				else if((this.FragPosition+1)==this.FragTotal){
					pos_tag.addView(text_count,params_tag);
				}
				else{
					pos_tag.addView(text_count,params_tag);
				}
				
				fragLayout.addView(pos_tag,params);
				fragLayout.addView(gradient_L,gradient_params);
				fragLayout.addView(gradient_R,gradient_params);
			}

	    	return fragLayout;
	    }
	}
	
	/**
	 * Drawer page built from the title at its position: formatted text for what and about, a color
	 * list for Colors, a video button for video, otherwise a scrolling list of the split steps.
	 */
	public static class ContentFragment extends Fragment {

        public ContentFragment(){}
        
        public ContentFragment(int position,int totalcount){}
        
        public static final String ARG_SECTION_NUMBER = "section_number";
        public static final String ARG_SECTION_NAME = "section_name";
        public static final String ARG_SECTION_ARRAY = "section_array";
        public static final String ARG_TITLE_ARRAY = "title_array";

        public boolean navigating = false;
        
		@Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			RelativeLayout contentLinear = new RelativeLayout(getActivity());
			contentLinear.setBackgroundColor(color_inner);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			contentLinear.setLayoutParams(params);

			String titles[] = getArguments().getStringArray(ARG_TITLE_ARRAY);
			// The section number is 1-based, so the title index is position-1.
			int position = getArguments().getInt(ARG_SECTION_NUMBER);

	        if(titles[position-1].contains(getResources().getString(R.string.whattitle)) ||
	        		titles[position-1].contains(getResources().getString(R.string.abouttitle))){
				int padding = 34;
				
				TextView textView = new TextView(getActivity());
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,34);
				textView.setTextColor(getResources().getColor(R.color.white));

				SpannableString span_text = (SearchSwipeActivity.formatSpan(getArguments().getString(ARG_SECTION_NAME)));
				textView.setText(span_text);

				textView.setMovementMethod(new ScrollingMovementMethod());
				textView.setPadding(padding, padding, padding, 0);
				
				//Setting ViewGroup Parameters
				RelativeLayout.LayoutParams itemparams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				itemparams.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
				contentLinear.addView(textView,itemparams);
			}
	        else if(titles[position-1].contains("Colors")){
				final ContentListView listview = new ContentListView(getActivity());
				
				// One list row per group of four color sets, labelled "1", "2", ...
				int colorpages = colors.getColorPages();
				String[] colorSets = new String[colorpages];
				
				for(int i=0;i<colorpages;i++){
					colorSets[i] = String.format("%d", i+1);
				}
				
	            ColorListAdapter adapter = new ColorListAdapter(getActivity(), colorSets);
	            
	            listview.setAdapter(adapter);
	            listview.setClickable(false);
	            listview.setBackgroundColor(color_inner);
	            listview.setVerticalScrollBarEnabled(false);
	            
	    		// Hides the edge tints of the selected row and clears navigating.
	    		final ContentListView.NavListControl navListController = new ContentListView.NavListControl(){

					@Override
					public void navControl(int type) {
						//Hiding the edge tints of the selected item
						View selected = listview.getSelectedView();
						if(selected!=null){
							View grad_l = selected.findViewWithTag("gradient_l");
							View grad_r = selected.findViewWithTag("gradient_r");
							if(grad_l!=null){
								grad_l.setAlpha((float)0.0);
							}
							if(grad_r!=null){
								grad_r.setAlpha((float)0.0);
							}
						}
						navigating = false;
					}       			
	    		};
	    	  	
	    		listview.setNavListControlListener(navListController);
				
				listview.setOnScrollListener(new AbsListView.OnScrollListener(){
					@Override
					public void onScroll(AbsListView view, int first, int visible, int total) {
						// While navigating, any scroll hides the tints at once.
						if(navigating){
							navListController.navControl(0);
						}
					}

					@Override
					public void onScrollStateChanged(AbsListView view, int scrollState) {
						
					}
					
				});
				
				contentLinear.addView(listview);
	        }
	        else if(titles[position-1].contains(getResources().getString(R.string.videotitle))){
	        	int padding = 42;
				
				Button button = new Button(getActivity());
				button.setBackgroundColor(color_mid);
				
				WindowManager wm = (WindowManager) contextMain.getSystemService(Context.WINDOW_SERVICE);
				Display display = wm.getDefaultDisplay();
				Point size = new Point();
				display.getSize(size);
				
		        int width = size.x;  
		        
				button.setHeight(2*width/3);
				button.setWidth(2*width/3);
				
				// With a connection the button opens the page's video through the activity;
				// without one it shows the no-connection image and a hint at the bottom.
				if(ConnectionAvailable){
					button.setBackgroundResource(R.drawable.custom_button);
					button.setOnClickListener(new View.OnClickListener() {
				        @Override
				        public void onClick(View v) {
				        	//Opening the video of this page
				        	((SearchSwipeActivity) getActivity()).StartYT_Alone(getArguments().getString(ARG_SECTION_NAME),0);
				        }
				    });
				}
				else{
					button.setBackgroundResource(R.drawable.vid_button_nowifi);
					
					TextView textView = new TextView(getActivity());
					textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
					textView.setAlpha((float)0.4);
					textView.setTextColor(getResources().getColor(R.color.white));
					textView.setText("Data connection is required for video playback." );

					//Setting Fonts
					textView.setTypeface(face);
					textView.setMovementMethod(new ScrollingMovementMethod());
					textView.setPadding(padding, padding, padding, padding);
					
					//Setting ViewGroup Parameters
					RelativeLayout.LayoutParams textparams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	    			textparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
					textparams.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
					contentLinear.addView(textView,textparams);
				}				
				
				RelativeLayout.LayoutParams buttonparams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				buttonparams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
				contentLinear.addView(button,buttonparams);						
	        }
	        else{
				final ContentListView listview = new ContentListView(getActivity());
				
		        // Each step is shown in a view sized to the screen width and two thirds of its
		        // height, with invisible edge tints on top.
		        CustomListAdapter arrayAdapter = new CustomListAdapter(getActivity(), getArguments().getStringArray(ARG_SECTION_ARRAY)){
		    		
		    		@Override
		    		public View getView(int position, View convertView, ViewGroup parent) {
				    	CustomView view = new CustomView(getActivity(), getItem(position)+"",position,getCount());

				        ImageView gradient_left = new ImageView(getActivity());
				        gradient_left.setBackgroundResource(R.drawable.gradient_l);
				    	gradient_left.setAlpha((float)0.0);
				    	gradient_left.setTag("gradient_l");

				        ImageView gradient_right = new ImageView(getActivity());
				        gradient_right.setBackgroundResource(R.drawable.gradient_r);
				   	 	gradient_right.setAlpha((float)0.0);
				   	 	gradient_right.setTag("gradient_r");
					    
				        RelativeLayout.LayoutParams gradient_params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
				        
				        RelativeLayout relativeview = new RelativeLayout(getActivity());
				        relativeview.addView(view);
					    
					    //Preparing Tabs for Swipe Animations
				     	relativeview.addView(gradient_left,gradient_params);
				        relativeview.addView(gradient_right,gradient_params);
					    
					    return relativeview;
				    }
		    	};
	            
	            listview.setAdapter(arrayAdapter);
	            listview.setClickable(false);
	            listview.setBackgroundColor(color_inner);
	            listview.setSmoothScrollbarEnabled(false);
	            listview.setVerticalScrollBarEnabled(false);
	            
	    		WindowManager wm = (WindowManager) contextMain.getSystemService(Context.WINDOW_SERVICE);
	    		Display display = wm.getDefaultDisplay();
	    		Point size = new Point();
	    		display.getSize(size);
	            
	    		final ContentListView.NavListControl navListController = new ContentListView.NavListControl(){
	
						@Override
						public void navControl(int type) {
							//Hiding the edge tints of the selected item
							View selected = listview.getSelectedView();
							if(selected!=null){
								View grad_l = selected.findViewWithTag("gradient_l");
								View grad_r = selected.findViewWithTag("gradient_r");
								if(grad_l!=null){
									grad_l.setAlpha((float)0.0);
								}
								if(grad_r!=null){
									grad_r.setAlpha((float)0.0);
								}
							}
							navigating = false;
						}       			
	    		};
	    	  	
	    		listview.setNavListControlListener(navListController);
	    		
	    		listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						listview.setSelection(position);
					}
	    		});
				
	        	listview.setOnScrollListener(new AbsListView.OnScrollListener(){
					@Override
					public void onScroll(AbsListView view, int first, int visible, int total) {
						if(navigating){
							navListController.navControl(0);
						}
					}
	
					@Override
					public void onScrollStateChanged(AbsListView view, int scrollState) {
						
					}
					
				});
	        	
				contentLinear.addView(listview);
			}
			
			//Prepping Edge Tints for Swipe Animations
	        ImageView gradient_left = new ImageView(getActivity());
	        gradient_left.setBackgroundResource(R.drawable.gradient_l);
	    	gradient_left.setAlpha((float)0.0);
	    	gradient_left.setTag("gradient_l");
	    	
	        ImageView gradient_right = new ImageView(getActivity());
	        gradient_right.setBackgroundResource(R.drawable.gradient_r);
	   	 	gradient_right.setAlpha((float)0.0);
	   	 	gradient_right.setTag("gradient_r");
		    
	        RelativeLayout.LayoutParams gradient_params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);

	        //Preparing Left-Right Tints for Swipe Animations
	        contentLinear.addView(gradient_left,gradient_params);
	        contentLinear.addView(gradient_right,gradient_params);
	    	
	    	return contentLinear;
	    }
		
		/**
		 * Wraps the id between two HTML fragments taken from string resources.
		 */
		public String getHTML(String id){
			return getResources().getString(R.string.youtube_html1)+id+getResources().getString(R.string.youtube_html2);
		}
		
		/**
		 * One row per label; each row is a ColorView holding up to four color sets.
		 */
		public class ColorListAdapter extends BaseAdapter {
	        private Context mContext;
	        private String[] list;
	        
	        private ColorView cv0,cv1,cv2,cv3;
	        
	        public ColorListAdapter(Context context,String[] titles) {
	        	mContext = context;
	        	list = titles;      	
	        }
	        
	        public ColorListAdapter(String[] titles) {
	        	mContext = contextMain;
	        	list = titles;
	        }
	        
			@Override
			public int getCount() {
				return this.list.length;
			}

			@Override
			public Object getItem(int position) {
				return this.list[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A new view is built for every row because its widths are partly random.
				ColorView cv = null;
				
				cv = new ColorView(mContext, "" + list[position], position, list.length);
				
			    return cv;
			}
	    }
		
		class ColorView extends LinearLayout {
			
			private TextView mTitle;
			
			/**
			 * Shows sets pos*4 up to four further, capped at the color count; with ten sets row 2
			 * shows sets 8 and 9. Each set is a strip of top, middle and bottom colors with its
			 * number in the bottom part.
			 */
			public ColorView(Context context, String itemName, int position, int length) {
				super(context);
    			
    			int padding = 40;
			
				int pos = position;
	            LinearLayout fourcolors = new LinearLayout(context);
	            fourcolors.setOrientation(LinearLayout.VERTICAL);
	
				mTitle = new TextView(context);
			
				mTitle.setText(itemName.trim());
				mTitle.setTextColor(getResources().getColor(R.color.white));
			
				mTitle.setTypeface(face);
				mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
				mTitle.setPadding(padding, padding, padding, padding);
				
				WindowManager wm = (WindowManager) contextMain.getSystemService(Context.WINDOW_SERVICE);
				Display display = wm.getDefaultDisplay();
				Point size = new Point();
				display.getSize(size);
				
                int width = size.x;    
                int y = size.y;   
    	
	            int color_h = 2*y/3/4;
	            int layout_h = 2*y/3;
	            
			    RelativeLayout.LayoutParams itemparams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				itemparams.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
			    LinearLayout.LayoutParams linearparams = new LinearLayout.LayoutParams(width,layout_h);
			    
			    LinearLayout.LayoutParams colorparams = new LinearLayout.LayoutParams(width,color_h);
			
	            int myCount = Math.min(colors.getColorCount(),pos*4+4);
	            
	            for(int i=pos*4;i<myCount;i++){
		    		LinearLayout relative = new LinearLayout(context);
		    		relative.setOrientation(LinearLayout.HORIZONTAL);
		    		
		    		Random rand = new Random();
		    		
		    		int seed = 8;
		    		int div = rand.nextInt(seed);
		    		
		    		while(div<3){
		        		div = rand.nextInt(seed);
		    		}
		    		
		        	int left_w = width/div;
		        	
		    		div = rand.nextInt(seed);
		    		
		    		while(div<2){
		        		div = rand.nextInt(seed);
		    		}
		    		
		        	int center_w = width/div;
		        	
		        	int right_w = width - center_w - left_w;
		        	
		        	//The first four color sets use the splits prepared on resume
					switch(i){
					case 0: left_w = colorsplit0[0]; center_w = colorsplit0[1]; right_w = colorsplit0[2]; break;
					case 1: left_w = colorsplit1[0]; center_w = colorsplit1[1]; right_w = colorsplit1[2]; break;
					case 2: left_w = colorsplit2[0]; center_w = colorsplit2[1]; right_w = colorsplit2[2]; break;
					case 3: left_w = colorsplit3[0]; center_w = colorsplit3[1]; right_w = colorsplit3[2]; break;
					}
												
					ColorObject colordisplay = new ColorObject();
					
			        colordisplay.initColorSet(i);
	            	
					Resources res = getResources();
					
					final TextView txtcolor_t = new TextView(context);
					
					final TextView txtcolor_m = new TextView(context);
					final TextView txtcolor_b = new TextView(context);

			        final int curr_color = i;
					txtcolor_b.setText(String.format("%d ", curr_color));
					txtcolor_b.setTextSize(TypedValue.COMPLEX_UNIT_SP,35);
					txtcolor_b.setTextColor(Color.argb(50,255,255,255));
					txtcolor_b.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
					txtcolor_b.setTypeface(face);

					LinearLayout.LayoutParams params_left = new LinearLayout.LayoutParams(left_w,LayoutParams.MATCH_PARENT);
					txtcolor_t.setBackgroundColor(res.getColor(colordisplay.getColorTop()));
					relative.addView(txtcolor_t,params_left);
					
					LinearLayout.LayoutParams params_mid = new LinearLayout.LayoutParams(center_w,LayoutParams.MATCH_PARENT);
					txtcolor_m.setBackgroundColor(res.getColor(colordisplay.getColorMid()));
					relative.addView(txtcolor_m,params_mid);
					
					LinearLayout.LayoutParams params_right = new LinearLayout.LayoutParams(right_w,LayoutParams.MATCH_PARENT);
					txtcolor_b.setBackgroundColor(res.getColor(colordisplay.getColorBottom()));
					relative.addView(txtcolor_b,params_right);
		
					relative.setOnClickListener(new View.OnClickListener() {
						@Override
			            public void onClick(View v) { 	
							// The shared color set is changed before the new instance starts, so
							// it is passed through the colorset extra.
							colors.initColorSet(curr_color);
							StartSearch();
			            }
					});			
					fourcolors.addView(relative, colorparams);
	            }
				
				addView(fourcolors, linearparams);
			}
		
			/**
			 * Starts a new instance of the activity searching for "colors" with the new color set;
			 * colorchanged makes it skip the intro and save on pause.
			 */
			public void StartSearch(){
				SearchTerms = new String[1];
				SearchTerms[0] = "colors";
		        
		        Intent i = new Intent(SearchSwipeActivity.contextMain,SearchSwipeActivity.class);
		        
		        i.putExtra("searchterms",SearchTerms);
		        i.putExtra("colorset",colors.getColorSet());
		        i.putExtra("restored", false);
		        i.putExtra("colorchanged", true);

		        ContentFragment.this.startActivityForResult(i,1);
			}
		}
		
		public class CustomListAdapter extends BaseAdapter {
	        private Context mContext;
	        private String[] list;
	        
	        public CustomListAdapter(Context context,String[] titles) {
	        	mContext = context;
	        	list = titles;      	
	        }
	        
	        public CustomListAdapter(String[] titles) {
	        	mContext = contextMain;
	        	list = titles;
	        }
	        
			@Override
			public int getCount() {
				return this.list.length;
			}

			@Override
			public Object getItem(int position) {
				return this.list[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			/**
			 * Recycled views are updated through setTitle instead of being rebuilt.
			 */
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				CustomView cv;
				if (convertView == null) {
					cv = new CustomView(mContext, "" + list[position], position, list.length);
				} else {
					cv = (CustomView) convertView;
					cv.setTitle("" + list[position], position, list.length);
				}
			    return cv;
			}
	    }
	    
		class CustomView extends LinearLayout {
			private TextView mTitle;
		
			/**
			 * The first numbered marker found stays in place; each later " n. " starts a new
			 * paragraph, so "1. Open. 2. Save." becomes "1. Open.\n\n2. Save." before formatting.
			 */
			public CustomView(Context context, String itemName, int position, int length) {
				super(context);
				
	        	RelativeLayout relative = new RelativeLayout(context);
	
				mTitle = new TextView(context);
				mTitle.setTextColor(getResources().getColor(R.color.white));
		        
    			int padding = 34;
				
				String textinit = itemName.trim();
				
				//Putting each numbered step after the first on its own paragraph
				boolean skipfirst = false;
				if(AutoSplitSteps){
					for(int i=1;i<99;i++){
						String search = String.format("%d. ",i);
						if(textinit.indexOf(search)>=0){
							if(skipfirst){
								textinit = textinit.replaceAll(" "+search,"\n\n"+search);
							}
							else{
								skipfirst = true;
							}
						}
					}
				}

				SpannableString span_text = SearchSwipeActivity.formatSpan(textinit);
				
				mTitle.setText(span_text);

				mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,34);
				mTitle.setPadding(padding, 17, padding, 0);
				
				WindowManager wm = (WindowManager) contextMain.getSystemService(Context.WINDOW_SERVICE);
				Display display = wm.getDefaultDisplay();
				Point size = new Point();
				display.getSize(size);

                int width = size.x;    
                int y = size.y;   
                
			    RelativeLayout.LayoutParams itemparams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				itemparams.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
				
				relative.addView(mTitle,itemparams);
				
			    // Rows are as wide as the screen and two thirds of its height.
			    LinearLayout.LayoutParams relativeparams = new LinearLayout.LayoutParams(width,y*2/3);
				addView(relative,relativeparams);
			}
	
			/**
			 * Applies the same step splitting and formatting as the constructor to a recycled
			 * view.
			 */
			public void setTitle(String title,int position,int length) {
				String textinit = title.trim();
			    
				boolean skipfirst = false;
				if(AutoSplitSteps){
					for(int i=1;i<99;i++){
						String search = String.format("%d. ",i);
						if(textinit.indexOf(search)>=0){
							if(skipfirst){
								textinit = textinit.replaceAll(" "+search,"\n\n"+search);
							}
							else{
								skipfirst = true;
							}
						}
					}
				}

				SpannableString span_text = SearchSwipeActivity.formatSpan(textinit);
				
				mTitle.setText(span_text);
				mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,34);
			}
		}
	}
}
