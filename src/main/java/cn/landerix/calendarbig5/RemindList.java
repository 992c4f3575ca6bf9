/*
 * Lists stored reminders newest first, in pages of pageSize rows. onCreate counts every tbl_remind
 * row into totalCount and then calls loadReminders for the first page. Each call appends rows, as
 * maps keyed by column name, to the shared reminders list, gives the list to adapter and advances
 * loadedCount and pageCount. The add, scroll, home and side-menu listeners each receive this
 * activity, and a banner AdView is added to remind_list_adContainer.
 */
package cn.landerix.calendarbig5;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.landerix.calendarbig5.db.DatabaseHelper;
import cn.landerix.calendarbig5.common.AppHelper;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 提醒清單作業
 */
public class RemindList extends Activity {
	Intent intent;						// 意圖
	AppHelper helper;
	DatabaseHelper dbHelper;			// 資料庫存取器
	SQLiteDatabase database;			// 資料庫
	Cursor cursor;						// 資料指標
	ListView listView;					// 清單檢視
	/**
	 * The number of rows each page query asks for, used in the LIMIT clause of the first query.
	 */
	int pageSize=6;						// 每頁記錄筆數
	/**
	 * Grows by pageSize for each page that returned at least one row, so it counts rows asked for,
	 * not rows received.
	 */
	int loadedCount=0;					// 目前負載的記錄筆數
	/**
	 * Total row count taken once in onCreate.
	 */
	int totalCount=0;					// 資料總記錄筆數
	int pageCount=0;					// 已載入頁次數
	int count;
	List reminders;	
	RemindAdapter adapter;
	/**
	 * Runs sql on a fresh readable database from dbHelper, so dbHelper must be set before the
	 * call. Rows are appended to reminders and never cleared, so each call extends the list. If
	 * the query returns nothing, the counters and the adapter stay as they were. An exception ends
	 * the loop early, and finally still closes what was opened.
	 */
	final void loadReminders(String sql){	// 載入資料
		try{
			// 開啟資料庫
			database = dbHelper.getReadableDatabase();
			// 查詢資料
			cursor = database.rawQuery(sql, null);
			if(cursor.moveToFirst()){
				do{					
					// Each row becomes a map whose keys are the column names, with _id as a long
					// and the flags as ints.
					HashMap item = new HashMap();
					item.put("_id",              cursor.getLong(  cursor.getColumnIndex("_id")));
					item.put("r_date",           cursor.getString(cursor.getColumnIndex("r_date")));
					item.put("r_time",           cursor.getString(cursor.getColumnIndex("r_time")));
					item.put("r_ringing_enable", cursor.getInt(   cursor.getColumnIndex("r_ringing_enable")));
					item.put("r_vibrate",        cursor.getInt(   cursor.getColumnIndex("r_vibrate")));
					item.put("r_week_0",         cursor.getInt(   cursor.getColumnIndex("r_week_0")));
					item.put("r_week_1",         cursor.getInt(   cursor.getColumnIndex("r_week_1")));
					item.put("r_week_2",         cursor.getInt(   cursor.getColumnIndex("r_week_2")));
					item.put("r_week_3",         cursor.getInt(   cursor.getColumnIndex("r_week_3")));
					item.put("r_week_4",         cursor.getInt(   cursor.getColumnIndex("r_week_4")));
					item.put("r_week_5",         cursor.getInt(   cursor.getColumnIndex("r_week_5")));
					item.put("r_week_6",         cursor.getInt(   cursor.getColumnIndex("r_week_6")));
					item.put("r_repeat_month",   cursor.getInt(   cursor.getColumnIndex("r_repeat_month")));				
					item.put("r_title",          cursor.getString(cursor.getColumnIndex("r_title")));			
					reminders.add(item);
				}while(cursor.moveToNext()); 
				// The whole accumulated list is set again, so the list view shows every page
				// loaded so far.
				adapter.setReminders(reminders);
				listView.setAdapter(adapter); 
				// Counts by page: a last page of 2 rows still adds 6. After the first full page,
				// loadedCount is 6 and pageCount is 1.
				loadedCount=loadedCount+pageSize;
				pageCount=pageCount+1;
			}
		}
        catch(Exception e){}
		finally{
			// 關閉資料
			if(cursor!=null){cursor.close();}
			// 關閉資料庫
			if(database!=null){database.close();}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.remind_list);
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		helper = new AppHelper(this);
		LinearLayout ll = (LinearLayout) this.findViewById(R.id.remind_list_add);
		ll.setOnClickListener(new RemindListAddListener(this));
		listView = (ListView)this.findViewById(R.id.remind_list_listview);
		reminders=new ArrayList();
		adapter = new RemindAdapter(this);
		// 檢查資料總數
		dbHelper = new DatabaseHelper(this);
		database = dbHelper.getReadableDatabase();
		// Only the count is read here. This connection is closed before loadReminders opens its
		// own.
		cursor = database.rawQuery("select count(*) from [tbl_remind]", null);
		if (cursor.moveToFirst()) {
		     totalCount = cursor.getInt(0);
		}
       cursor.close();
       // 關閉資料庫
	   database.close();
	   // The first page is ordered by _id descending with limit 6, giving the six highest ids.
	   loadReminders("select _id,r_date,r_time,r_ringing_enable,r_vibrate,r_week_0,r_week_1,r_week_2,r_week_3,r_week_4,r_week_5,r_week_6,r_repeat_month,r_title from [tbl_remind] order by _id desc limit "+pageSize);
		// 資料列表捲動事件
		listView.setOnScrollListener(new RemindListScrollListener(this));
		// 表頭(首頁)事件
		Button button = (Button)this.findViewById(R.id.remind_list_home);
		button.setOnClickListener(new RemindListCloseListener(this));
		// 側邊選單事件
		button = (Button)this.findViewById(R.id.app_menu);
		button.setOnClickListener(new RemindListActionListener(this));	
		//Google廣告
			LinearLayout layout = (LinearLayout) findViewById(R.id.remind_list_adContainer); 
		    // The banner is built in code and added to the container layout after loadAd is
		    // called.
		    AdView adView = new AdView(this,AdSize.BANNER, "ca-app-pub-0000000000000000/0000000000");
		    AdRequest adRequest = new AdRequest();
		    adView.loadAd(adRequest);	
		    layout.addView(adView);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    menu.add(Menu.NONE, Menu.FIRST, 1,this.getResources().getString(R.string.app_menu_exit));  
	    menu.add(Menu.NONE, Menu.FIRST + 1, 2,this.getResources().getString(R.string.app_menu_about));  
	    return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {	
		if( item.getItemId()==(Menu.FIRST + 0)){
			MyApplication.getInstance().exitApp();
			finish();                  
		}
		if( item.getItemId()==(Menu.FIRST + 1)){
			// A new Intent is used here, so About gets no extras from this screen.
			intent = new Intent(this,About.class);					
			startActivity(intent);
		}
		return super.onMenuItemSelected(featureId, item);
	}
	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
