/*
 * Screen for looking up dream interpretations stored in the table tbl_dream_modern, either by
 * picking a category and then a dream or by typing a keyword. The three static helpers take this
 * activity as an argument and work on its views and fields; the listener objects built in onCreate
 * are each handed this activity too. loadCategory fills the keyword spinner with one category's
 * dreams, showDreamResult prints one dream's text, and searchDreams resets both spinners before
 * listing every sentence that contains a keyword. The helpers share the database and cursor
 * fields, and each opens a readable database, queries it and closes both before returning.
 */
package cn.landerix.calendarbig5;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.landerix.calendarbig5.db.DatabaseHelper;
import cn.landerix.calendarbig5.common.AppHelper;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class DreamModern extends Activity
{  

	/**
	 * Replaces the keyword spinner's entries with the single placeholder dreamContentLabel and
	 * selects it, so no dream from an earlier category stays selectable; searchDreams calls this
	 * before a keyword search.
	 */
	final void resetKeywordSpinner()
	{
		 ArrayList<String> catTags= new ArrayList<String>(); 
		 catTags.add(dreamContentLabel);
    	 ArrayAdapter<String> categoryAdapter= new ArrayAdapter<String>(this,R.layout.my_simple_spinner_item, catTags);
    	 categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
    	 keywordSpinner.setAdapter(categoryAdapter);
    	 keywordSpinner.setSelection(0, true);
    					
	}

	// Fills the keyword spinner with the dreams of the chosen category
	static void loadCategory(DreamModern modern, String category)
	{
		// Puts the search box back to its default text so a category pick does not leave an old
		// keyword showing.
		modern.searchEdit.setText(modern.defaultQueryText);
		modern.resultScroll.scrollTo(0, 0);
		// database and cursor are activity fields shared with the other helpers; both are closed
		// at the end of this method whether or not rows were found.
		modern.database = modern.dbHelper.getReadableDatabase();
		modern.cursor = modern.database.query("tbl_dream_modern", new String[]{"sDream"}, "sSort=?",
				new String[]{category}, null, null, null);
		// The placeholder label is always entry 0, so dreams start at position 1. When the
		// category has no rows, the keyword spinner keeps its current adapter and visibility.
		if (modern.cursor.moveToFirst()) {
			modern.keywordSpinner.setVisibility(View.VISIBLE);
			ArrayList<String> dreamTags = new ArrayList<String>();
			dreamTags.add(modern.dreamContentLabel);
			do {
				dreamTags.add(modern.cursor.getString(0));
			} while (modern.cursor.moveToNext());
			ArrayAdapter<String> dreamAdapter = new ArrayAdapter<String>(modern, R.layout.my_simple_spinner_item, dreamTags);
			dreamAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			modern.keywordSpinner.setAdapter(dreamAdapter);
		}
		modern.cursor.close();
		modern.database.close();
	}

	// Shows the interpretation of the chosen dream, one sentence per paragraph
	static void showDreamResult(DreamModern modern, String dream)
	{
		modern.resultScroll.scrollTo(0, 0);
		modern.database = modern.dbHelper.getReadableDatabase();
		modern.cursor = modern.database.query("tbl_dream_modern", new String[]{"sResult"}, "sDream=?",
				new String[]{dream}, null, null, null);
		if (modern.cursor.moveToFirst()) {
			// Only the first matching row is used. The text is split on the full-width full stop
			// and each piece gets the mark back plus a blank line: "A。B。" splits to ["A","B"]
			// because split drops trailing empty strings, and ends as "A。\n\nB。\n\n"; a last piece
			// without the mark, as in "A。B", still gets one.
			String[] sentences = modern.cursor.getString(0).trim().split("。");
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < sentences.length; i++) {
				builder.append(sentences[i] + "。\n\n");
			}
			modern.resultView.setText(builder.toString());
		} else {
			// dream_no_find is a format string filled in with the dream name that was asked for.
			modern.resultView.setText(modern.getString(R.string.dream_no_find, dream));
		}
		modern.cursor.close();
		modern.database.close();
	}

	// Lists every distinct sentence that contains the keyword
	static void searchDreams(DreamModern modern, String keyword)
	{
		// Position 0 of the category spinner is the categoryTitle heading, so this puts the
		// category picker back on its heading before keyword results are shown.
		modern.categorySpinner.setSelection(0, true);
		modern.resetKeywordSpinner();
		modern.resultScroll.scrollTo(0, 0);
		modern.resultView.setText("");
		// the bare words 夢 and 夢見 are not searched
		if (!keyword.equals("夢") && !keyword.equals("夢見")) {
			// For any other keyword, up to 21 rows whose sResult contains it are read; an empty
			// keyword would match every row. For the two skipped words no database is opened and
			// the result view stays empty.
			modern.database = modern.dbHelper.getReadableDatabase();
			modern.cursor = modern.database.rawQuery("select sResult from tbl_dream_modern where sResult like ? limit 21",
					new String[]{"%" + keyword + "%"});
			if (modern.cursor.moveToFirst()) {
				modern.resultScroll.scrollTo(0, 0);
				StringBuilder builder = new StringBuilder();
				do {
					// Rows are joined with no separator, so the sentence boundaries found below
					// come only from the 。 marks inside the texts.
					builder = builder.append(modern.cursor.getString(0));
				} while (modern.cursor.moveToNext());
				String[] sentences = builder.toString().split("。");
				StringBuilder result = new StringBuilder();
				for (int i = 0; i < sentences.length; i++) {
					// indexOf keeps only sentences that contain the keyword; an empty keyword
					// would keep all of them.
					if (sentences[i].indexOf(keyword) >= 0) {
						// The duplicate check re-splits what has been built so far and strips the
						// "\n\n" each appended sentence left behind: with result "A。\n\n" the
						// split gives ["A","\n\n"], compared as "A" and "", so a second "A" is
						// dropped. This rescan runs for every matching sentence, so its cost grows
						// with the square of the matches.
						String[] added = result.toString().split("。");
						boolean duplicate = false;
						for (int k = 0; k < added.length; k++) {
							if (sentences[i].equals(added[k].replace("\n\n", ""))) {
								duplicate = true;
								break;
							}
						}
						if (!duplicate) {
							result.append(sentences[i] + "。\n\n");
						}
					}
				}
				modern.resultView.setText(result.toString());
				modern.cursor.close();
				modern.database.close();
				// Returning here skips the not-found message below; both paths close the cursor
				// and database before leaving.
				return;
			}
			modern.resultView.setText(modern.getString(R.string.dream_no_find, keyword));
			modern.cursor.close();
			modern.database.close();
		}
	}
	
	
	AppHelper helper;
	EditText searchEdit=null;
    Button searchButton=null;
    Spinner categorySpinner=null;
    Spinner keywordSpinner=null;
    TextView resultView=null;
    ScrollView  resultScroll=null;
    DatabaseHelper dbHelper=null;
    /**
     * Set and closed again by each static helper, so between calls these fields hold closed
     * objects.
     */
    SQLiteDatabase database=null;
    Cursor cursor=null;
    /**
     * Shown in the search box at start and again after each category load.
     */
    private final String defaultQueryText="如房子、蛇等";
    private final String categoryTitle="夢境分類";
    private final String dreamCategory1="動物篇";
    private final String dreamCategory2="植物篇";
    private final String dreamCategory3="建築篇";
    private final String dreamCategory4="器物篇";
    private final String dreamCategory5="情愛篇";
    private final String dreamCategory6="人身篇";
    private final String dreamCategory7="山地篇";
    private final String dreamCategory8="神鬼篇";
    private final String dreamCategory9="生活篇";
    private final String dreamCategory10="文化篇";
    private final String dreamCategory11="其他篇";
    /**
     * Placeholder at position 0 of the keyword spinner, put there by both resetKeywordSpinner and
     * loadCategory.
     */
    private final String dreamContentLabel="夢境內容";
    
    /**
     * Registers this screen with MyApplication so exitApp can finish it, then binds the views,
     * sets the default search text and attaches the listeners.
     */
    @Override
	protected void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.dream_modern);
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);

		helper=new AppHelper(this);
		resultView=(TextView)findViewById(R.id.dm_main_result_view);
		resultScroll=(ScrollView)findViewById(R.id.scrollView);
		dbHelper = new DatabaseHelper(DreamModern.this);
		searchEdit=(EditText)findViewById(R.id.dream_name);
		searchEdit.setText(defaultQueryText);
		searchEdit.setOnTouchListener(new DreamModernTouchListener(DreamModern.this));
		keywordSpinner=(Spinner)findViewById(R.id.spinner2);
		categorySpinner=(Spinner)findViewById(R.id.spinner1);
		  
		// Position 0 is the categoryTitle heading and positions 1 to 11 are the categories;
		// searchDreams relies on position 0 being the heading.
		String[ ] catTags={categoryTitle,dreamCategory1,dreamCategory2,
				dreamCategory3,dreamCategory4,dreamCategory5,
				dreamCategory6,dreamCategory7,dreamCategory8,
				dreamCategory9,dreamCategory10,dreamCategory11
		};

		ArrayAdapter<String> categoryAdapter= 
            new ArrayAdapter<String>(this,R.layout.my_simple_spinner_item, catTags);
		categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
		categorySpinner.setAdapter(categoryAdapter);
		categorySpinner.setOnItemSelectedListener(new DreamModernSortSelectListener(DreamModern.this));
		keywordSpinner.setOnItemSelectedListener(new DreamModernContentSelectListener(DreamModern.this));
		searchEdit.addTextChangedListener(new DreamModernTextWatcher(DreamModern.this));
		searchButton=(Button)findViewById(R.id.dream_button);
		searchButton.setOnClickListener(new DreamModernSearchClickListener(this));

		Button btnClose=(Button)findViewById(R.id.close1);
		btnClose.setOnClickListener(new DreamModernBackClickListener(this));

		Button btnAction=(Button)findViewById(R.id.action1);
		btnAction.setOnClickListener(new DreamModernExitClickListener(this));


		TextView ancient=(TextView)findViewById(R.id.ancient);
		ancient.setOnClickListener(new DreamModernToAncientClickListener(DreamModern.this));
		

		LinearLayout adLayout=(LinearLayout)findViewById(R.id.dm_main_ad_layout);

		// The banner is built in code, loadAd starts its request, and the view is then added to
		// the ad container layout.
		final AdView adView = new AdView(this,AdSize.BANNER,"ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
		adLayout.addView(adView);
		
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 1 and 2 are the ones onMenuItemSelected checks.
		menu.add(0,1,1,getResources().getString(R.string.exit));
		menu.add(0,2,2,getResources().getString(R.string.about));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// exitApp calls finish on each registered activity and then ends the process with
		// System.exit(0).
		if(item.getItemId()==1){
			MyApplication.getInstance().exitApp();
			this.finish();
		}
		if(item.getItemId()==2){
			startActivity(new Intent(this,About.class));
		}
		return super.onMenuItemSelected(featureId, item);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Umeng analytics calls are paired with the lifecycle, onPause here and onResume below,
		// for session tracking of this screen.
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
