/*
 * Shows an array of texts from the launching intent as swipeable pages, each drawn by a fragment
 * as a large white text view. onCreate reads the "content" array and the start "position" extras,
 * builds the pager adapter over the array, registers a page listener and attaches the adapter.
 * onResume then jumps to the start page and calls Init_Title_Topic, which the listener also calls
 * on each page change. A background task started from onCreate only pauses briefly and leaves the
 * views untouched.
 */
package org.ralvavel.play.answers.word;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ContentActivity extends FragmentActivity {

	String[] Content;
	int start_position=0;
	
	ContentPagerAdapter contentPagerAdapter;
	ViewPager contentPager;
	LinearLayout contentLayout;


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_content);
		
		// Both extras are required: without an extras bundle this line throws, and without a
		// content array the adapter constructor throws.
		Content = getIntent().getExtras().getStringArray("content");
		start_position = getIntent().getExtras().getInt("position");


	
		contentPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager(), Content);		
		contentPager = (ViewPager) findViewById(R.id.contentpager);
		contentLayout = (LinearLayout) findViewById(R.id.contentlayout);

		ViewLoader loadview = new ViewLoader();

		loadview.execute( "load" );
		

		// Each newly selected page index is forwarded to Init_Title_Topic.
		contentPager.setOnPageChangeListener(
				new ViewPager.OnPageChangeListener() 
				{				
					@Override
					public void onPageSelected(int position) 
					{						
						Init_Title_Topic(position);						
					}

					@Override
					public void onPageScrollStateChanged(int arg0) {}	

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {}	

				}
				);


		contentPager.setAdapter(contentPagerAdapter);
		
	
	}
	
	public void Init_Title_Topic (int position)
	{

	
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
		
		// Runs on every resume, so coming back to this screen resets the pager to the start page;
		// Init_Title_Topic is called directly so the start page is handled even when
		// setCurrentItem raises no selection event.
		contentPager.setCurrentItem(start_position);
		Init_Title_Topic(start_position);
	}

	public void Init_Views (){
		
		
		
	// Sizes the pager to the layout's full width and two thirds of its height; a 900 px tall
	// layout gives the pager 600 px, with integer division dropping any remainder.
	RelativeLayout.LayoutParams paramsPager = new RelativeLayout.LayoutParams(contentLayout.getWidth(), contentLayout.getHeight()*2/3 );
						

	contentPager.setLayoutParams(paramsPager);
		
		
	}

	
	public class ContentPagerAdapter extends FragmentStatePagerAdapter {

		private int Pagecount = 2;
		private String[] Content;

		public ContentPagerAdapter(FragmentManager fm, String[] content) {
			super(fm);

			// One page per content string, so the default of 2 is always replaced; an empty array
			// gives a pager with no pages.
			Pagecount = content.length;

			Content = content;

		}

		@Override
		public Fragment getItem(int position) {

			// getItem is called to instantiate the fragment for the given page.
			// Return a SectionFragment carrying the page number and the text to show.
			Fragment fragment = new SectionFragment(position, Pagecount);
			Bundle args = new Bundle();

			// The section number is 1-based, so page 0 carries 1, while the text is taken at the
			// 0-based position.
			args.putInt(SectionFragment.ARG_SECTION_NUMBER, position + 1); 
			args.putString(SectionFragment.ARG_SECTION_NAME, Content[position]); 

			fragment.setArguments(args);

			return fragment;

		}

		@Override
		public int getCount() {
			// Show n total pages.
			return Pagecount;
		}

		@Override
		public CharSequence getPageTitle(int position) {


			// Page 0 is titled What and every later page How, whatever the array length.
			String title = "What";

			if (position > 0) {

				title = "How";

			}


			return title;
		}
	}



	/**
	 * A fragment representing a section of the app that simply
	 * displays the section text.
	 */
	public static class SectionFragment extends Fragment {
		/**
		 * The fragment argument representing the section number for a
		 * fragment.
		 */
		public static final String ARG_SECTION_NUMBER = "section_number";
		public static final String ARG_SECTION_NAME = "section_name";


		private int FragPosition; 
		private int FragTotal;


		public SectionFragment(int position, int totalcount){

			FragPosition = position;
			FragTotal = totalcount;

		}

		public SectionFragment(){}


		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
		{
			
			
			 TextView textView = new TextView(getActivity());
			 textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 34);
			 textView.setTextColor(getResources().getColor(R.color.white));
			 // The text comes from the arguments bundle set in getItem, which the framework keeps
			 // when it recreates the fragment through the empty constructor.
			 textView.setText(getArguments().getString(ARG_SECTION_NAME));
		
       
	        return textView;
		}
	}

	
	private class ViewLoader extends AsyncTask<String, Void, String> {



		@Override
		protected void onPreExecute() {




		}

		@Override
		protected String doInBackground(String... params) {


			try {

				// Waits 200 ms off the main thread; an interrupt only prints the trace, and the
				// task still returns "loaded".
				Thread.sleep(200);				} catch (InterruptedException e) {

					e.printStackTrace();
				}

			return "loaded";

		}

		@Override
		protected void onPostExecute(String result) {



		}

	}



}
