/*
 * Dream dictionary search over `tbl_dream_ancient`. `onCreate` fills a category spinner with every
 * row's `dSort` in `_id` order, behind a placeholder entry. It also puts a hint sentence into the
 * search box as real text, attaches the listeners and adds a banner ad. `searchDream` runs a
 * keyword search and lists the matching comma-separated fragments of `dResult` once each, or shows
 * a not-found message. `dbHelper` lives as long as the activity, while `db` and `cursor` are
 * reopened and closed by each query, so no handle stays open between searches.
 */
package cn.landerix.calendarbig5;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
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
import java.util.List;

public class DreamAncient extends Activity {
	
	private final String hintText = "如梳頭、照鏡、蛇等";
	private final String defaultCategory = "請選擇夢境的分類";
	
	AppHelper appHelper;
	
	Button searchButton = null;
	EditText searchInput = null;
	ScrollView scrollView = null;
	Spinner categorySpinner = null;
	TextView resultView = null;
	
	DatabaseHelper dbHelper = null;
	SQLiteDatabase db = null;
	Cursor cursor = null;
	
	/**
	 * 依關鍵字查詢夢境解說，並去除重複的結果
	 */
	static void searchDream(DreamAncient activity, String keyword){
		// Clears the old result, returns the spinner to the placeholder and scrolls to the top
		// before the new search runs.
		activity.resultView.setText("");
		activity.categorySpinner.setSelection(0, true);
		activity.scrollView.scrollTo(0, 0);
		activity.db = activity.dbHelper.getReadableDatabase();
		// The keyword is passed as a bound argument wrapped in %, so rows whose `dResult` contains
		// it anywhere match, at most 27 rows. `%` and `_` inside the keyword keep their LIKE
		// meaning. An empty keyword matches every row.
		activity.cursor = activity.db.rawQuery("select dResult from tbl_dream_ancient where dResult like ? limit 27", new String[]{"%" + keyword + "%"});
		if(activity.cursor.moveToFirst()){
			StringBuilder sb = new StringBuilder();
			do{
				// Each row is split on the full-width comma, and only fragments that literally
				// contain the keyword are kept. Example: rows "夢見蛇，吉" and "夢見蛇，大吉" with keyword
				// "蛇" give "夢見蛇" from the first row; the second row's "夢見蛇" is already a line of
				// the builder, so the output stays "夢見蛇\n".
				String[] items = activity.cursor.getString(0).trim().split("，");
				for(int i=0;i<items.length;i++){
					if(items[i].indexOf(keyword) >= 0){
						//跳過已加入的結果
						String[] added = sb.toString().split("\n");
						boolean exists = false;
						for(int j=0;j<added.length;j++){
							if(items[i].equals(added[j])){
								exists = true;
								break;
							}
						}
						if(!exists){
							sb.append(items[i]+"\n");
						}
					}
				}
			}while(activity.cursor.moveToNext());
			// Centring is set whenever at least one row matched, even if no fragment contained the
			// keyword literally and the text ends up empty.
			activity.resultView.setGravity(Gravity.CENTER_HORIZONTAL);
			activity.resultView.setText(sb.toString());
		}else{
			activity.resultView.setGravity(Gravity.LEFT);
			// The not-found text is a string resource formatted with the keyword and shown
			// left-aligned.
			activity.resultView.setText(activity.getString(R.string.dream_not_found, keyword));
		}
		// Closed on every call so the next search, which reassigns `db` and `cursor`, starts from
		// fresh handles.
		activity.cursor.close();
		activity.db.close();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.dream_ancient);
		super.onCreate(savedInstanceState);
		//Add for checking exit or not
		MyApplication.getInstance().addActivity(this);
		
		appHelper = new AppHelper(this);
		
		dbHelper = new DatabaseHelper(this);
		
		scrollView = (ScrollView)findViewById(R.id.scroll_dream_ancient);
		
		resultView = (TextView)findViewById(R.id.txt_dream_ancient_result);
				
		searchInput = (EditText)findViewById(R.id.txt_dream_ancient_search_input);
		searchInput.setText(hintText);
		searchInput.setOnTouchListener(new DreamAncientTouchListener(this));
		searchInput.addTextChangedListener(new DreamAncientTextWatcher(this));
		
		categorySpinner = (Spinner)findViewById(R.id.spn_dream_ancient);
		

		// A null selection means no WHERE clause, so every row's category is read.
		String clause = null;
		db = dbHelper.getReadableDatabase();
		cursor = db.query("tbl_dream_ancient", new String[]{"dSort"}, clause, null, null, null,"_id asc");
		// The placeholder entry and the adapter are set only if the table has at least one row;
		// with an empty table the spinner gets no adapter.
		if(cursor.moveToFirst()){
			//分類列表
			List<String> sortList = new ArrayList<String>();
			sortList.add(defaultCategory);
			do{
				//获得映射字段内容
				sortList.add(cursor.getString(0));
			}while(cursor.moveToNext());
			//定义数据源，无格式数据
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_text_show, sortList);
			//定义显示格式
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			//显示数据
			categorySpinner.setAdapter(adapter);
		}
		cursor.close();
		db.close();
		// The listener is attached after the adapter, so the spinner already holds its entries
		// when the listener is added.
		categorySpinner.setOnItemSelectedListener(new DreamAncientSortSelectListener(this));
		
		searchButton = (Button)findViewById(R.id.btn_dream_ancient_search);
		searchButton.setOnClickListener(new DreamAncientSearchClickListener(this));
		
		((Button)findViewById(R.id.btn_dream_ancient_close)).setOnClickListener(new DreamAncientBackClickListener(this));
		((Button)findViewById(R.id.btn_dream_ancient_share)).setOnClickListener(new DreamAncientExitClickListener(this));
		((TextView)findViewById(R.id.txt_dream_ancient_header_modern)).setOnClickListener(new DreamAncientToModernClickListener(this));
		
		LinearLayout banner = (LinearLayout)findViewById(R.id.ads_dream_ancient);
		AdView adView = new AdView(this, AdSize.BANNER, "ca-app-pub-0000000000000000/0000000000");
		adView.loadAd(new AdRequest());
		banner.addView(adView);
	}
		
	/**
	 * 创建menu
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) { 
		menu.add(0, 1, 1, this.getResources().getString(R.string.menu_close));  
        menu.add(0, 2, 2, this.getResources().getString(R.string.title_about_activity));      
        return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Menu选择
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {		
		//Close system after checking the first item is selected
		if(item.getItemId()==1){
			// Item 1 exits the app and then finishes this activity itself as well.
			MyApplication.getInstance().exitApp();
			DreamAncient.this.finish();
		}
		//Go to about page
		if(item.getItemId()==2){
			startActivity(new Intent(this,About.class));
		}
		return super.onMenuItemSelected(featureId, item);
	}
	
	public void onPause(){
		super.onPause();
		//友盟统计、计时
		MobclickAgent.onPause(this);
	}
	
	public void onResume(){
		super.onResume();
		//友盟统计、计时
		MobclickAgent.onResume(this);
	}
	
}
