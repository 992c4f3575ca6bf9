/*
 * Screen that lets the user pick a folk-divination topic from a spinner and shows that topic's
 * text from the tbl_folk table. onCreate fills the spinner with a placeholder and then every
 * f_Title in _id order. It also wires the back and exit buttons and adds a banner ad. Choosing an
 * entry makes onItemSelected look up the content by its title. Each query opens a readable
 * database from the one DatabaseHelper and closes it once the cursor is read.
 */
package cn.landerix.calendarbig5;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.landerix.calendarbig5.db.DatabaseHelper;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * 民俗雜占：選擇主題，顯示其解說
 */
public class Folk extends Activity implements OnItemSelectedListener {
	
	/**
	 * Sits at spinner position 0, so choosing it shows no content.
	 */
	private final String defaultTopic = "請選擇民俗雜占的主題";
	
	ScrollView scrollView = null;
	Spinner topicSpinner = null;
	TextView contentView = null;
	
	DatabaseHelper dbHelper = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.folk);
		super.onCreate(savedInstanceState);
		//Add for checking exit or not
		MyApplication.getInstance().addActivity(this);
		
		dbHelper = new DatabaseHelper(this);
		
		scrollView = (ScrollView)findViewById(R.id.folk_scroll);
		contentView = (TextView)findViewById(R.id.folk_tv);
		topicSpinner = (Spinner)findViewById(R.id.folk_spinner);
		
		// Index 0 is the placeholder; the topics follow in _id order.
		List<String> topics = new ArrayList<String>();
		// Must be added before the titles so that spinner positions 1 and up line up with the rows
		// read below.
		topics.add(defaultTopic);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select f_Title from tbl_folk order by _id", null);
		while(cursor.moveToNext()){
			topics.add(cursor.getString(0));
		}
		cursor.close();
		db.close();
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.my_spinner_folk, topics);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		topicSpinner.setAdapter(adapter);
		topicSpinner.setOnItemSelectedListener(this);
		
		((Button)findViewById(R.id.folk_btn_backHome)).setOnClickListener(new FolkBackClickListener(this));
		((Button)findViewById(R.id.folk_btn_exit)).setOnClickListener(new FolkExitClickListener(this));
		
		LinearLayout banner = (LinearLayout)findViewById(R.id.linear_admob_folk);
		AdView adView = new AdView(this, AdSize.BANNER, "ca-app-pub-0000000000000000/0000000000");
		adView.loadAd(new AdRequest());
		banner.addView(adView);
	}
	
	/**
	 * 顯示所選主題的解說
	 */
	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
		// Clearing the text and scrolling to the top first means the placeholder, or a title with
		// no row, leaves an empty view instead of the previous topic's text.
		contentView.setText("");
		scrollView.scrollTo(0, 0);
		// Position 0 is the placeholder, so only real topics query the table.
		if(position > 0){
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			// The lookup goes by the shown title, not by position. If two rows share an f_Title,
			// the first row the cursor returns wins.
			Cursor cursor = db.rawQuery("select f_Content from tbl_folk where f_Title=?", new String[]{topicSpinner.getSelectedItem().toString()});
			if(cursor.moveToFirst()){
				contentView.setText(cursor.getString(0));
			}
			cursor.close();
			db.close();
		}
	}
	
	public void onNothingSelected(AdapterView<?> parent) {
	}
	
}
