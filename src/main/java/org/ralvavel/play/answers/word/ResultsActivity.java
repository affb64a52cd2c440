/*
 * Builds search results from string-array resources named topic0, topic1 and so on, and hands them
 * to SwipeActivity. onCreate reads the "searchterms" string array from the launching intent and
 * starts a Searcher task. That task runs SearchContent in the background to fill LearnObjs, then
 * on the UI thread hides the progress dialog and calls FinishSearch. LearnObjs is the shared
 * state: filled off the UI thread, then read by Show_Swipe after the task completes. An empty
 * result closes the activity; a non-empty one opens the swipe view at position 0.
 */
package org.ralvavel.play.answers.word;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.ralvavel.play.answers.word.view.MyProgressDialog;

// Searches the tags of every topic array for the search terms and
// opens SwipeActivity on the matching results.
public class ResultsActivity extends Activity {
	/**
	 * Static, so one font is shared by every instance; each onCreate reloads it from the asset
	 * named by R.string.fontname.
	 */
	static Typeface face;

	MyProgressDialog dialog;
	String[] SearchTerms;
	
	/**
	 * Holds results in descending order of matches, one entry per topic title; Show_Swipe passes
	 * the whole list to SwipeActivity.
	 */
	ArrayList<LearnObject> LearnObjs = new ArrayList<LearnObject>();
	ArrayList<String> LearnObjs_Titles = new ArrayList<String>();

	LinearLayout ResultsLinear;
	TextView SearchView;
	TextView ResultsImageTxt;
	RelativeLayout ResultsTop;
	ListView ResultsList;
	
	ArrayAdapter<String> arrayAdapter;

	String[] Operations;
	String[] Concepts;
	String[] Topics;
	int MaxTopic = 5;

	void showProgress() {
		// Assigned in onPreExecute, which runs before onPostExecute calls hideProgress, so dialog
		// is set by the time it is dismissed.
		dialog = MyProgressDialog.show(this,"app","loading");
	}

	void hideProgress() {
		dialog.dismiss(); dialog.cancel();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_results);

		face = Typeface.createFromAsset(getAssets(), getString(R.string.fontname));

		// getExtras() is dereferenced directly, so the launching intent must carry extras, and the
		// array needs at least one term for any search to run.
		SearchTerms = getIntent().getExtras().getStringArray("searchterms");
		SearchView = (TextView)findViewById(R.id.searchterms);
		ResultsImageTxt = (TextView)findViewById(R.id.resultsimagetxt);

		ResultsList = (ListView)findViewById(R.id.listresults);
		ResultsLinear = (LinearLayout)findViewById(R.id.resultslinear);
		ResultsTop = (RelativeLayout)findViewById(R.id.resultsimageLayout);

		// Tapping the results header closes this screen.
		ResultsTop.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) { finish(); }
		});

		Init_Fonts();

		Searcher beginSearch = new Searcher();
		beginSearch.execute(new String[] {"search"});
	}

	private void Init_Fonts() {
		SearchView.setTypeface(face);
		ResultsImageTxt.setTypeface(face); 
	}

	public void Show_Swipe(int position) {
		Intent i = new Intent(this, SwipeActivity.class);
		// The ArrayList goes in as a Serializable extra, so every LearnObject in it must serialize
		// at runtime.
		i.putExtra("learnobjs", LearnObjs);
		i.putExtra("position", position);
		startActivity(i);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	
	protected void onStart() { super.onStart(); }
	protected void onResume() { super.onResume(); }

	protected void SearchContent() {

		Resources res = getResources();
		int count = 0;
		String topicname = "";

		ArrayList<LearnObject> TempLearnObjs = new ArrayList<LearnObject>();

		if (SearchTerms.length > 0) {
			// Walk topic0, topic1, ... until a topic array doesn't exist
			for (int y = 0; getResources().getIdentifier(String.format("topic%d",y),"array", getPackageName()) != 0; y++) {
				topicname = String.format("topic%d",y);

				// Load the topic's string array
				int pageID = getResources().getIdentifier(
						topicname,"array", getPackageName());
				String[] tempStrings = res.getStringArray(pageID);
				ArrayList<String> tempArray = new ArrayList<String>();

				int tempcount = 0;

				// The first item becomes row 0 as "Title:…", and the rest fill rows of five
				// labelled Concept, What, How, Youtube and Tags; with eleven items, items 2–6 form
				// row 1 and items 7–11 form row 2.
				for(String curr_item : tempStrings) {

					// Add current Title to primary slot
					if (tempArray.size() == 0) {
						tempArray.add("Title:" + curr_item);
					} else {

						String newLine = "";

						// Every five items form one concept row
						int row = (tempcount / 5) + 1;
						// Opens a row with an empty string the first time it is reached; tempcount
						// 5 gives row 2 while the list has size 2, so one entry is appended.
						if (tempArray.size() < (row + 1)) {
							tempArray.add("");
						}

						switch (tempcount % 5) {
						case(0):
							newLine = "Concept:" + curr_item + " ";
							break;
						case(1):
							newLine = "What:" + curr_item + " ";
							break;
						case(2):
							newLine = "How:" + curr_item + " ";
							break;
						case(3):
							newLine = "Youtube:" + curr_item + " ";
							break;
						case(4):
							newLine = "Tags:" + curr_item + " ";
							break;
						}

						tempArray.set(row, tempArray.get(row) + newLine);
						tempcount++;
					}
				}

				String[] androidStrings = new String[tempArray.size()];
				androidStrings = tempArray.toArray(androidStrings);

				// Search and score topic
				int matches = 0;
				int start;
				String search_string;
				count = 0;

				// Search through a topic
				for(String s_source : androidStrings) {
					// Row 0 is the title row and is never scored.
					if (count != 0) {
						// Check for match(s) within current topic
						matches = 0;
						// Each term adds at most one to matches, by a case-sensitive substring
						// test on the text after "Tags:"; two terms both found give 2.
						for (String s_term : SearchTerms) {
							start = s_source.indexOf("Tags:") + 5;
							search_string = s_source.substring(start);
							if (search_string.indexOf(s_term) >= 0) {
								matches++;
							}
						}

						// Keep concepts that matched at least one term
						if (matches > 0){
							// The object gets the whole topic array plus the matched row index, so
							// each matching row becomes its own object before merging.
							LearnObject templrn = new LearnObject(androidStrings, count, matches);
							TempLearnObjs.add(templrn);
						}
					}
					count++;
				}
			}

			if (!TempLearnObjs.isEmpty()) {
				int local;
				boolean skipadd;
				// Add objects to list in proper order
				for (LearnObject templrn : TempLearnObjs) {
					local = 0;
					skipadd = false;

					// Check for pre-existing titles
					for(LearnObject templrn2 : LearnObjs) {
						// A topic already in the list is not added again; its concept whose title
						// equals the new object's first concept is replaced by that concept and
						// the concepts are re-sorted, and if no concept title matches, the new
						// object is dropped.
						if (templrn.getTitle().equals(templrn2.getTitle())) {
							skipadd = true;
							count = 0;
							// Check into titles's concepts
							for(LearnObject.Concept con : templrn2.getConceptArray()) {
								if (templrn.getConcept(0).getTitle().equals(con.getTitle())) {
									// count is reused as the concept index; inserting at count and
									// then removing count + 1 replaces the element at count.
									templrn2.getConceptArray().add(count, templrn.getConcept(0));
									templrn2.getConceptArray().remove(count + 1);
									templrn2.sortConcepts();
									break;
								}
								count++;
							}
							break;
						}
						// The list is kept in descending order, so this counts the entries that
						// come before the new one while the title check still sees every entry.
						if (templrn.getMatches() <= templrn2.getMatches()) {
							local++;
						}
					}
					if (!skipadd) {
						// local ends as the number of entries with matches greater than or equal
						// to the new one, so ties go after existing entries; with matches 3, 2, 1,
						// a new entry with 2 goes in at index 2.
						LearnObjs.add(local,templrn);
					}
				}
			}
		}
	}

	/**
	 * Set to false the first time results are shown, so Show_Swipe runs at most once per instance;
	 * doInBackground sleeps 200 ms only when it is already false.
	 */
	private boolean fallthru = true;
	public void FinishSearch() {

		if (LearnObjs.isEmpty()) {
			finish();
		} else if (fallthru) {
			fallthru = false;
			Show_Swipe(0);
		}

	}

	private class Searcher extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
           showProgress();
        }
  
        @Override
        protected String doInBackground(String... urls) {
        	// Runs on a background thread; LearnObjs is read only after onPostExecute, on the UI
        	// thread.
        	SearchContent();
        	try {
        		if (!fallthru) {
					Thread.sleep(200);
        		}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
            return "loaded";
        }
        @Override
        protected void onPostExecute(String result) {
           hideProgress();
           FinishSearch();
        }      
    }

}
