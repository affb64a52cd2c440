/*
 * Shows a set of learning topics as nested swipe pages: a topic pager, a concept pager for the
 * selected topic, a two-page How/What pager for the selected concept, and a handle pager whose
 * sections come from a string array resource. The topics arrive as the "learnobjs" intent extra.
 * An AsyncTask builds the adapters in the background, then on the UI thread attaches them and
 * posts a sizing pass that gives the pager area two thirds of the container's height and the
 * handle one third. Selecting a topic replaces the concept adapter, and selecting a concept
 * replaces the inner content adapter; each resets to the first page. Short, mostly horizontal
 * gestures on the handle are timed and measured against fractions of the container size to step
 * the handle pager.
 */
package org.ralvavel.play.answers.word;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.ralvavel.play.answers.word.view.MultiDirectionSlidingDrawer;
import org.ralvavel.play.answers.word.view.MultiDirectionSlidingDrawer.OnDrawerScrollListener;

public class SwipeActivity extends FragmentActivity {


    /* Swipe Pages Fragments */
    ViewPager topicPager;
    /**
     * Built in Init_Objects and attached in Init_Adapters; its page count is fixed at the size of
     * LearnObjs when it is built.
     */
    TopicPagerAdapter topicPagerAdapter;

    /* Swipe Sub-Pages Fragments */
    ViewPager conceptPager;
    /**
     * Rebuilt by Init_Title_Topic on each topic selection from that topic's concept list.
     */
    ConceptPagerAdapter conceptPagerAdapter;

    /* Content Text - Page Drawer */
    MultiDirectionSlidingDrawer contentDrawer;

    /* Content Fragment Adapters */
    public ViewPager contentHandle;
    ContentPagerAdapter contentPagerAdapter;      /* Switches between the content sections */
    /**
     * Assigned only in DefineConcept, which creates a new one for every topic or concept change.
     */
    ContentInnerPagerAdapter contentInnerPagerAdapter;
    /**
     * Shows the How and What texts of the current concept, in that order.
     */
    ViewPager contentPager;

    String[] Topics, Concepts, Operations, Content;

    /* layout vars */
    RelativeLayout swipeRelative;
    LinearLayout swipeLinear;
    LinearLayout contentLayout;
    /**
     * Replaced in Init_Objects by the list from the intent. Topic pager positions index into it,
     * and each entry's concepts are indexed by concept pager position.
     */
    ArrayList<LearnObject> LearnObjs = new ArrayList<LearnObject>();

    int start_position = 0;
    /**
     * Static so the static fragment classes can reach it; it is set in onCreate before the
     * background task builds any adapter.
     */
    static Typeface face;
    /* touch variables */
    private int x1,x2;
    private int y1,y2;
    int MaxTopic = 5;
    /**
     * Only Swipe writes these, as absolute distances between press and lift.
     */
    private int deltax=-5, deltay=-5;
    /**
     * t1 is the press time and t2 the lift time, both on the event clock in milliseconds; both
     * return to 0 after each checked lift.
     */
    private long t1,t2=0;
    private long tmax = 400;			// max time in ms between down and up to count as a swipe

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe);

        // Loaded once per creation into the static field the fragments read.
        face = Typeface.createFromAsset(getAssets(), getString(R.string.fontname));

        /* Extract bundle */
        start_position = this.getIntent().getExtras().getInt("position");

                    /* Layout Elements */
        swipeRelative = (RelativeLayout)findViewById(R.id.swiperelative);
        swipeLinear = (LinearLayout) findViewById(R.id.swipelinear);
                    /* Content Layouts */
        contentDrawer = (MultiDirectionSlidingDrawer)findViewById(R.id.drawer);

                    /* Pages */
        topicPager = (ViewPager)findViewById(R.id.topicpager);
        conceptPager = (ViewPager)findViewById(R.id.conceptpager);

                    /*  Extract Data */
        start_position = this.getIntent().getExtras().getInt("position");

                    /* Content Page Swipe */
        contentPager = (ViewPager)findViewById(R.id.contentpager);
        contentLayout = (LinearLayout) findViewById(R.id.contentlayout);
        contentHandle = (ViewPager)findViewById(R.id.handle);
        contentHandle.setOnTouchListener(new OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Coordinates are truncated to whole pixels to match the int fields.
                int x = (int) event.getX();
                int y = (int) event.getY();

                if(event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    // Setting x2 to the -5 marker makes move events after this press skip the
                    // swipe check until the lift writes a real x2.
                    x1=x; y1=y; x2=-5;
                    //Initialize t1
                    t1=event.getDownTime();

                }else if (event.getAction() == MotionEvent.ACTION_UP){
                    x2=x; y2=y;
                    t2=event.getEventTime(); //get 2nd time when lifted
                }

                // After a press, x2 stays at the marker until the lift sets it. Example: press at
                // t1 = 1000 and lift at t2 = 1300 give 300 ≤ 400, so Swipe runs; a lift at 1500
                // gives 500 and no swipe is checked.
                if (x2!=-5){
                    if(t2-t1<=tmax){		//a short press/unpress is checked as a swipe
                        Swipe();
                    }
                    // Zeroing the times after each checked lift keeps a stale pair from being
                    // compared again.
                    t2 = t1 = 0;
                }else{
                    x2=-5;
                }
                // Returning false passes the event on to the pager's own touch handling, so it can
                // still be dragged between pages directly.
                return false;
            }
        });

        contentDrawer.setOnDrawerScrollListener(new OnDrawerScrollListener(){
            @Override
            public void onScrollStarted() {
            }
            @Override
            public void onScrollEnded() {
            }
        });

                    /* Add Listeners to location of Page Swipe and Title Swipe */
        topicPager.setOnPageChangeListener(new OnPageChangeListener(){
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
            // Each newly selected topic rebuilds the concept and content pagers through
            // Init_Title_Topic.
            @Override
            public void onPageSelected(int index) {
                Init_Title_Topic(index);
            }
        });
        conceptPager.setOnPageChangeListener(new OnPageChangeListener(){
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
            @Override
            public void onPageSelected(int index) {
                // Concepts are looked up within the topic the topic pager is showing, so both
                // indices are passed.
                DefineConcept(topicPager.getCurrentItem(), index);
            }
        });

                    /* Background task to ensure sizing */
        ViewInit viewiniter = new ViewInit();
        // Runs Init_Objects in the background; ViewInit sets the order of the later steps.
        viewiniter.execute("initialize");
    }
    /**
     * Must run on the UI thread after Init_Objects, since it attaches the adapters that method
     * builds. DefineConcept then replaces contentPager's adapter with one for the current topic
     * and concept.
     */
    public void Init_Adapters(){
        topicPager.setAdapter(topicPagerAdapter);
        conceptPager.setAdapter(conceptPagerAdapter);
        contentPager.setAdapter(contentInnerPagerAdapter);
        contentHandle.setAdapter(contentPagerAdapter);
        DefineConcept(topicPager.getCurrentItem(),conceptPager.getCurrentItem());
    }
    /**
     * Reads the "learnobjs" extra, which must be a non-empty list because the first concept
     * adapter is built from topic 0. The handle adapter gets one section per entry of the
     * contentpager string array. This runs from ViewInit.doInBackground and only creates adapters,
     * attaching none to views.
     */
    public void Init_Objects(){
                       /* ArrayObjects */
        //  Get Objects Extra
        LearnObjs = (ArrayList<LearnObject>)this.getIntent().getExtras().get("learnobjs");
        topicPagerAdapter = new TopicPagerAdapter(this.getSupportFragmentManager(), LearnObjs);
        conceptPagerAdapter = new ConceptPagerAdapter(this.getSupportFragmentManager(), LearnObjs.get(0).getConceptArray());
                    /* Content Text Adapter */
        String[] contentArray = getResources().getStringArray(R.array.contentpager);
        contentPagerAdapter = new ContentPagerAdapter(this.getSupportFragmentManager(), contentArray);
    }
    /**
     * The upper bound is the handle adapter's page count, read at call time.
     */
    public void setContentPage(int direction){
        // A positive direction moves forward one page; zero or negative moves back one. A step
        // past either end is skipped. Example: with 3 pages at item 2, 2 + 1 < 3 is false so
        // nothing moves; at item 1 it animates to 2.
        if (direction > 0){
            if (contentHandle.getCurrentItem() + 1 < contentHandle.getAdapter().getCount())
                contentHandle.setCurrentItem(contentHandle.getCurrentItem() + 1, true);
        }else{
            if (contentHandle.getCurrentItem() > 0)
                contentHandle.setCurrentItem(contentHandle.getCurrentItem() - 1, true);
        }
    }
    /**
     * Called when the topic pager selects a page. The concept pager gets a fresh adapter from that
     * topic's concepts and returns to its first concept, and the content pager is rebuilt for
     * concept 0.
     */
    public void Init_Title_Topic(int index){
        topicPager.setCurrentItem(index, true);
        conceptPagerAdapter = new ConceptPagerAdapter(this.getSupportFragmentManager(), LearnObjs.get(index).getConceptArray());
        conceptPager.setAdapter(conceptPagerAdapter);
        conceptPager.setCurrentItem(0);
        DefineConcept(index, 0);
    }
    /**
     * Packs the concept's What text, then its How text, plus the caller's position, into an intent
     * for ContentActivity. This order is the reverse of the How, What order DefineConcept uses.
     */
    public void Show_Content(int position, int topic_index, int concept_index){
        String[] content = {
                LearnObjs.get(topic_index).getConcept(concept_index).getWhat(),
                LearnObjs.get(topic_index).getConcept(concept_index).getHow()
        };
        Intent i = new Intent(this, ContentActivity.class);
        i.putExtra("content", content);
        i.putExtra("position", position);
        startActivity(i);
    }
    /**
     * Builds a fresh two-page inner adapter for the given concept of the given topic and shows its
     * first page. Both indices must be in range for LearnObjs and for that topic's concepts.
     */
    public void DefineConcept(int topic, int concept){
        LearnObject.Concept curr_concept = LearnObjs.get(topic).getConcept(concept);
                                    /* Sets Swipe Content Page Position */
        String[] newcontent = {curr_concept.getHow(), curr_concept.getWhat()};
        contentInnerPagerAdapter = new ContentInnerPagerAdapter(this.getSupportFragmentManager(), newcontent);
        contentPager.setAdapter(contentInnerPagerAdapter);
        contentPager.setCurrentItem(0);
    }

    /**
     * Accepts a gesture only if it is long horizontally and short vertically, relative to the
     * container size. Portrait needs more than a third of the width across and less than an eighth
     * of the height down. Landscape needs more than a quarter of the width and less than a quarter
     * of the height. Example in portrait at 1080x1920: the limits are 360 across and 240 down, so
     * deltax 400 with deltay 100 passes but deltax 300 fails.
     */
    public void Swipe(){
        int landswipemin = (swipeRelative.getWidth() / 4);
        int portswipemin = (swipeRelative.getWidth() / 3);
        int landvertmax = (swipeRelative.getHeight() / 4);
        int portvertmax = (swipeRelative.getHeight() / 8);
            /* Extract delta of distance of x and y path */
        deltax = Math.abs(x1 - x2);
        deltay = Math.abs(y1 - y2);
            /* Check orientation landscape :portrait */
            /* Selectively choose proportions of the screen (calculated above) to be a viable swipe area */
        if (swipeRelative.getWidth() > swipeRelative.getHeight()) {
            if (deltax > landswipemin && deltay < landvertmax) {
                LoadContent();
            }
        }else{
            if (deltax > portswipemin && deltay < portvertmax) {
                LoadContent();
            }
        }
    }
    /**
     * Swipe has already required deltax to exceed a minimum of at least zero, so x1 and x2 differ
     * here and the else branch is a strictly rightward swipe.
     */
    public void LoadContent(){
                        /* Decide Swipe Direction */
        if (x1 > x2){
                            /* swipe to the left - next page */
            contentHandle.setCurrentItem(contentHandle.getCurrentItem()+1);
        }else{
                            /* swipe to the right - prev page */
            contentHandle.setCurrentItem(contentHandle.getCurrentItem()-1);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }
    @Override
    protected void onResume(){
        super.onResume();
    }
    /**
     * Integer math rounds each part down. A 1000-pixel-tall container gives 2000 / 3 = 666 for the
     * pager area and 333 for the handle, one pixel short of the total.
     */
    public void Init_Sizing(){
                                /* Set layout to full width and 2/3 height of the relative Layout for the ViewPager */
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(swipeRelative.getWidth(),
                swipeRelative.getHeight() * 2 / 3);
        swipeLinear.setLayoutParams(params);

                    /* Page handle takes 1/3 of the height */
        RelativeLayout.LayoutParams paramsContent = new RelativeLayout.LayoutParams(swipeRelative.getWidth(),
                swipeRelative.getHeight() / 3);
        contentHandle.setLayoutParams(paramsContent);
    }

    /* CONTENT */
    /* Everything below is for Fragments and Adapters \\CONTENT// */
    public static class ContentFragment extends Fragment {
        /**
         * The key values match SectionFragment's, so arguments written with SectionFragment's keys
         * are found here.
         */
        public static final String ARG_SECTION_NUMBER = "section_number", ARG_SECTION_NAME = "section_name";
        private int FragPosition, FragTotal;
        public ContentFragment(int position, int totalcount){
            FragPosition = position;
            FragTotal = totalcount;
        }
        public ContentFragment(){}
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            /* Top Area Content Text */
            TextView textView = new TextView(getActivity());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 34);
            textView.setTextColor(getResources().getColor(R.color.white));
            // The text comes from the arguments bundle the adapter sets, so setArguments must
            // happen before the view is created.
            textView.setText(getArguments().getString(ARG_SECTION_NAME));
            textView.setTypeface(face);
            return textView;
        }
    }
    public class ContentInnerPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The initial 2 is replaced by the length of the array given to the constructor.
         */
        private int Pagecount = 2;
        private String[] Content;
        public ContentInnerPagerAdapter(FragmentManager fm, String[] content) {
            super(fm);
            Pagecount = content.length;
            Content = content;
        }
        @Override
        public Fragment getItem(int position) {
            // Uses SectionFragment's key constants, which hold the same strings that
            // ContentFragment reads back.
            android.support.v4.app.Fragment fragment = new ContentFragment(position, Pagecount);
            Bundle args = new Bundle();
            /* 1-based section number */
            args.putInt(SectionFragment.ARG_SECTION_NUMBER, position + 1);
            /* Text set for selected item */
            args.putString(SectionFragment.ARG_SECTION_NAME, Content[position]);
            fragment.setArguments(args);
            return fragment;
        }
        @Override
        public int getCount() {
            return Pagecount;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the How, What order DefineConcept builds: page 0 is How and every
            // other page is What.
            String title = "What";			/* Default title is What */
            if (position == 0)
                title = "How";				/* First page shows How */
            return title;
        }
    }
    /* DYNAMIC Swipe Pages via Page Adapters */
    public class ContentPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * One section per entry of the array passed in, which in this activity is the contentpager
         * string array.
         */
        private int Pagecount = 3;
        private String[] Content;
        public ContentPagerAdapter(FragmentManager fm, String[] input) {
            super(fm);
            Pagecount = input.length;
            Content = input;
        }
        @Override
        public int getItemPosition(Object object)
        {
            // POSITION_NONE makes the pager treat every existing fragment as stale on a data
            // change and rebuild them all from getItem.
            return POSITION_NONE;
        }
        @Override
        public Fragment getItem(int position) {
            // Each section page gets its own position and the page total, which drive its position
            // tag.
            android.support.v4.app.Fragment fragment = new SectionFragment(position, Pagecount);
            Bundle args = new Bundle();
            /* 1-based section number */
            args.putInt(SectionFragment.ARG_SECTION_NUMBER, position + 1);
            /* Text set for selected item */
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
            // The section text is also used as the page title.
            return Content[position];
        }
    }


    /* CONCEPTS UI */
    public static class SectionFragment extends Fragment {

        /**
         * The adapters store a 1-based section number under ARG_SECTION_NUMBER, but onCreateView
         * reads only ARG_SECTION_NAME.
         */
        public static final String ARG_SECTION_NUMBER = "section_number", ARG_SECTION_NAME = "section_name";

        private int FragPosition;
        private int FragTotal;

        public SectionFragment(int position, int totalcount){
            FragPosition = position;
            FragTotal = totalcount;
        }
        /**
         * With this constructor both fields stay 0, so onCreateView adds no position tag.
         */
        public SectionFragment(){}
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // Padding is given in pixels, 10 on each side.
            RelativeLayout fragLayout = new RelativeLayout(getActivity());
            int pad = 10;
            fragLayout.setPadding(pad,pad, pad, pad);

            /* Top Area Content Text */
            TextView textView = new TextView(getActivity());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 34);
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setText(getArguments().getString(ARG_SECTION_NAME));
            textView.setTypeface(face);
            textView.setGravity(Gravity.CENTER);

            TextView text_count = new TextView(getActivity());
            text_count.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            text_count.setTextColor(getResources().getColor(R.color.white));
            // The count shows the total number of pages, not this page's position.
            text_count.setText(String.format("%d", FragTotal));
            text_count.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
            text_count.setTypeface(face);

                        /* Layouts */
            RelativeLayout.LayoutParams paramstxt = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            paramstxt.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            // Places the tag in the bottom-right corner, while the title is centred.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        /* New Layout Elements */
            LinearLayout pos_tag = new LinearLayout(getActivity());
            LinearLayout.LayoutParams params_tag = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ImageView arrow_R = new ImageView(getActivity());
            ImageView arrow_L = new ImageView(getActivity());
            //append child
            fragLayout.addView(textView, paramstxt);
                    /* IFF more than 1 child */
            if (FragTotal > 1){
                if (FragPosition == 0){
                    pos_tag.addView(text_count, params_tag);
                    pos_tag.addView(arrow_R, params_tag);
                }else if (FragPosition + 1 == FragTotal){
                    pos_tag.addView(arrow_L, params_tag);
                    pos_tag.addView(text_count, params_tag);
                }else{
                    pos_tag.addView(arrow_L, params_tag);
                    pos_tag.addView(text_count, params_tag);
                    pos_tag.addView(arrow_R, params_tag);
                }
                fragLayout.addView(pos_tag, params);
            }
            return fragLayout;
        }
    }
    public class ConceptPagerAdapter extends FragmentStatePagerAdapter {
        private int Pagecount = 3;
        private String[] Content;
        private ArrayList<LearnObject.Concept> conceptContent = new ArrayList<LearnObject.Concept> ();
        public ConceptPagerAdapter(FragmentManager fm, ArrayList<LearnObject.Concept> lrnobjcon) {
            super(fm);
            Pagecount = lrnobjcon.size();
            conceptContent.clear();
            // ArrayList.clone copies the list but not the Concept objects, so later changes to
            // which concepts the caller's list holds do not reach this adapter.
            conceptContent = (ArrayList<LearnObject.Concept>) lrnobjcon.clone();
        }
        @Override
        public int getItemPosition(Object object)
        {
            // As in ContentPagerAdapter, every fragment is rebuilt on a data change.
            return POSITION_NONE;
        }
        @Override
        public Fragment getItem(int position) {
            android.support.v4.app.Fragment fragment = new SectionFragment(position, Pagecount);
            Bundle args = new Bundle();
            /* 1-based section number */
            args.putInt(SectionFragment.ARG_SECTION_NUMBER, position + 1);
            /* Text set for selected item */
            args.putString(SectionFragment.ARG_SECTION_NAME, conceptContent.get(position).getTitle());
            fragment.setArguments(args);
            return fragment;
        }
        public ArrayList<LearnObject.Concept> getContent(){
            return conceptContent;
        }
        @Override
        public int getCount() {
            return Pagecount;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the copied list, so they match the pages getItem builds.
            return conceptContent.get(position).getTitle();
        }
    }
    /* DYNAMIC Page Objects */
    public class TopicPagerAdapter extends FragmentStatePagerAdapter {
        private int Pagecount = 3;
        private String[] Content;
        private ArrayList<LearnObject> lrnobjContent = new ArrayList<LearnObject> ();
        public TopicPagerAdapter(FragmentManager fm, ArrayList<LearnObject> lrnobj) {
            super(fm);
            // The count is fixed here. The list is kept by reference, not copied, so it is the
            // same object as the activity's LearnObjs.
            Pagecount = lrnobj.size();
            lrnobjContent = lrnobj;
        }
        @Override
        public Fragment getItem(int position) {
            android.support.v4.app.Fragment fragment = new SectionFragment(position, Pagecount);
            Bundle args = new Bundle();
            /* 1-based section number */
            args.putInt(SectionFragment.ARG_SECTION_NUMBER, position + 1);
            /* Text set for selected item */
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
     * Object setup runs off the UI thread. Sizing is posted to the container, so it runs after the
     * container's first layout pass however long that takes. Before layout, getWidth() and
     * getHeight() return 0, which would give zero-sized layout params.
     */
    private class ViewInit extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected String doInBackground(String... urls) {
            // Only reads extras and constructs adapters; no view is touched on this thread.
            Init_Objects();
            /* Wait to let the sizing work */
            try {
                // The wait delays onPostExecute by at least 200 ms; on its own it does not ensure
                // layout has happened.
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return "loaded";
        }
        @Override
        protected void onPostExecute(String result) {
            // onPostExecute runs on the UI thread, so views may be changed here. doInBackground
            // has finished by now, so the adapters Init_Adapters attaches exist.
            Init_Adapters();
            swipeRelative.post(new Runnable(){
                @Override
                public void run() {
                    Init_Sizing();
                }
            });
        }
    }
}
