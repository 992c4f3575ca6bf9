/*
 * Lists the saved divination records. onCreate reads _id, dMatter and dTime from tbl_divination,
 * highest _id first, copies each row into a map, and gives the list to a DivinationListAdapter.
 * The cursor and the database are closed right after the copy, so the adapter works only from the
 * in-memory list. The cancel, close and new buttons use listener classes that are given this
 * activity. The menu exits the app or opens About, a banner ad is added, and pause and resume are
 * reported to analytics.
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

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// 占卜資料目錄
public class DivinationCatalog extends Activity {
	ListView listView;
	DivinationListAdapter adapter;
	DatabaseHelper dbHelper;
	SQLiteDatabase database;
	Cursor cursor;
	
	List items = null;
	
	AppHelper helper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.exportdititem);
		super.onCreate(savedInstanceState);
		
		MyApplication.getInstance().addActivity(this);

		dbHelper = new DatabaseHelper(this);
		// A readable database is enough because this screen only queries.
		database = dbHelper.getReadableDatabase();
		// "_id desc" puts the highest id first; no selection is given, so every row is read.
		cursor = database.query("tbl_divination",
				new String[] { "_id", "dMatter", "dTime" }, null, null, null,
				null, "_id desc");
		// When the table is empty, both items and adapter stay null and the list gets no adapter.
		if (cursor.moveToFirst()) {
			items = new ArrayList();
			do {
				HashMap item = new HashMap();
				// Column indices are looked up by name on each row, so the order of the projection
				// does not matter.
				item.put("_id",
							cursor.getInt(cursor.getColumnIndex("_id")));
				item.put("dMatter",
						cursor.getString(cursor.getColumnIndex("dMatter")));
				item.put("dTime",
						cursor.getString(cursor.getColumnIndex("dTime")));

				items.add(item);
			} while (cursor.moveToNext());

			adapter = new DivinationListAdapter(this);
			adapter.setRecords(items);
		}
		// Both are closed after the copy; nothing on this screen reads the cursor after this
		// point.
		cursor.close();
		database.close();

		// The list is found and filled only when at least one row was read.
		if ((items != null) && (adapter != null)) {
			listView = (ListView) findViewById(R.id.list);
			// Let's fill the listView
			listView.setAdapter(adapter);
		}
		
		helper = new AppHelper(this);
		
		Button cancelButton = (Button) findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(new CatalogCloseListener(this));
		Button closeButton = (Button) findViewById(R.id.closeButton);
		closeButton.setOnClickListener(new CatalogActionListener(this));
		Button newButton = (Button) findViewById(R.id.addBtn);
		newButton.setOnClickListener(new CatalogNewListener(this));
		
		// The banner is created in code and added to the ad_list container after loadAd is called.
		LinearLayout layout = (LinearLayout)this.findViewById(R.id.ad_list);
		com.google.ads.AdView adView = new com.google.ads.AdView(this,com.google.ads.AdSize.BANNER,
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		com.google.ads.AdRequest request = new com.google.ads.AdRequest();
     	adView.loadAd(request);
        layout.addView(adView);
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		/*
		 * 引用程式字串      側滑菜單名稱			    選單排列順序	  	選單名稱
		 */
		menu.add(0, 1, 1, getResources().getString(R.string.main_menu_set));
		menu.add(0, 2, 2, getResources().getString(R.string.main_menu_about));
		return super.onCreateOptionsMenu(menu);
	}
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Item 1 exits the app and then closes this screen. Item 2 opens About
		// on top of it.
		if (item.getItemId() == 1) {			
			MyApplication.getInstance().exitApp();
			finish();
		}
		if (item.getItemId() == 2) {
			Intent intent = new Intent(this, About.class);
			startActivity(intent);
		}
		
		return super.onMenuItemSelected(featureId, item);
	}
	/*
	 * 停止調用
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	/*
	 * 執行中
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
