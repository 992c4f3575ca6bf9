/*
 * Shows one saved divination, picked by the `ID` extra, from `tbl_divination`. It reads the row's
 * number, matter and time, builds a `DivinationResult` from the number and fills the poem, source,
 * explanation and summary views, using `formatPoem` to break the poem into lines. The database is
 * opened and closed inside `onCreate`. For a nonzero id it then checks Wi-Fi or mobile data. With
 * no connection it shows a link panel whose button reopens the screen; otherwise it shows a
 * loading panel and starts `DetailsFetchTask`, then adds a banner ad. The menu and analytics hooks
 * match the app's other screens.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.landerix.calendarbig5.db.DatabaseHelper;
import cn.landerix.calendarbig5.common.AppHelper;
import cn.landerix.calendarbig5.common.DivinationResult;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.umeng.analytics.MobclickAgent;

public class DivinationDetails extends Activity {
	
	Intent intent;
	TextView resultView;
	
	DatabaseHelper dbHelper;
	SQLiteDatabase db;
	Cursor cursor;
	
	boolean networkReady = false;

	int divinationId = 0;
	String number = null;
	AppHelper appHelper = null;
	
	LinearLayout summaryLayout = null; 
	LinearLayout loadingLayout = null;
	LinearLayout linkLayout = null;
	
	/**
	 * 格式化古詩的換行：奇數位置（非最後一句）之後加換行符號，其餘加全形空格
	 */
	private static String formatPoem(String poem){
		StringBuilder sb = new StringBuilder();
		String[] poems = poem.split("　");
		for(int i=0;i<=poems.length-1;i++){
			if(i!=0 && i%2!=0 && i!=poems.length-1){
				sb.append(poems[i]+"\n");
			}else{
				sb.append(poems[i]+"　");				
			}
		}
		return sb.toString();
	}	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.divination_details);
		super.onCreate(savedInstanceState);
		//Add for checking exit or not
		MyApplication.getInstance().addActivity(this);
		//Load parameter
		intent = getIntent();
		// A missing extra gives 0; the network, loading and ad block near the end runs only for a
		// nonzero id.
		divinationId = intent.getIntExtra("ID", 0);
		appHelper = new AppHelper(this);	
		resultView = (TextView)findViewById(R.id.txt_details_content);
		//開啟資料庫
		dbHelper = new DatabaseHelper(this);
		db = dbHelper.getReadableDatabase();
		//查詢資料
		cursor = db.query("tbl_divination",new String[]{"dNumber","dMatter","dTime"}, "_id="+divinationId, null, null, null, null);
		// If no row has this `_id`, `number` stays null and the matter, time and poem views keep
		// whatever the layout gave them.
		if(cursor.moveToFirst()){
			number = cursor.getString(cursor.getColumnIndex("dNumber"));
			((TextView)findViewById(R.id.txt_details_matter)).setText(cursor.getString(cursor.getColumnIndex("dMatter")));
			((TextView)findViewById(R.id.txt_details_time)).setText(cursor.getString(cursor.getColumnIndex("dTime")));
			String numberString = cursor.getString(cursor.getColumnIndex("dNumber"));
			DivinationResult result;
			// Any exception while building the result or reading its texts is caught and ignored,
			// so the views set before the failure keep their new text and the rest keep their
			// layout values.
			try{
				result = new DivinationResult(this, numberString);
				((TextView)findViewById(R.id.txt_details_poem)).setText(formatPoem(result.getPoem()));
				((TextView)findViewById(R.id.txt_details_poem_source)).setText(result.getGua());					
				((TextView)findViewById(R.id.txt_details_explanation)).setText(result.getDevelop());
				((TextView)findViewById(R.id.txt_details_character_story)).setText(result.getSummary());					
			}catch(Exception e){
				
			}
		}
		// The cursor is closed before the database, and both are closed before the listeners are
		// attached, so this screen keeps no open database handle.
		cursor.close();
		//釋放資料庫
		db.close();
		((Button)findViewById(R.id.btn_details_about)).setOnClickListener(new DetailsCloseListener(this));
		((Button)findViewById(R.id.btn_details_calendar)).setOnClickListener(new DetailsActionListener(this));		
		((Button)findViewById(R.id.btn_details_catalog)).setOnClickListener(new DetailsCatalogListener(this));
		
		//使用WIFI或是2G/3G
		if(divinationId != 0){
			// Either transport is enough; `networkReady` is true when Wi-Fi or mobile data is
			// connected.
			if(AppHelper.isWifiConnected(this) || AppHelper.isMobileConnected(this)){
				networkReady = true;
			}else{
				networkReady = false;
			}
			summaryLayout = (LinearLayout)findViewById(R.id.lay_details_content);
			loadingLayout = (LinearLayout)findViewById(R.id.lay_details_loading);
			linkLayout = (LinearLayout)findViewById(R.id.lay_details_link);
			// Exactly one of the loading and link panels is made visible, so the user sees either
			// progress or the reconnect prompt, never both.
			if(!networkReady){
				//关闭显示LOADING控件
				loadingLayout.setVisibility(View.GONE);
				//打开显示LINK控件
				linkLayout.setVisibility(View.VISIBLE);
				//设置描述文字
				((TextView)findViewById(R.id.txt_details_link_message)).setText("查看「詳解」需連接網路，請先開啟網路（WIFI、3G或GPRS）後點擊下邊按鈕");
				//設置按鈕行為
				Button networkButton = (Button)findViewById(R.id.btn_details_link);
				networkButton.setText("查看「詳解」");
				networkButton.setOnClickListener(new DetailsReopenListener(this));
			}else{
				//关闭显示LINK控件
				linkLayout.setVisibility(View.GONE);
				//打开显示LOADING控件
				loadingLayout.setVisibility(View.VISIBLE);
				//异步调用
				new DetailsFetchTask(this).execute("");
			}
			// The banner is added for every nonzero id, whether or not the network check passed.
			LinearLayout adsLayout = (LinearLayout)findViewById(R.id.ads_details);
			AdView adView = new AdView(this, AdSize.BANNER, "ca-app-pub-0000000000000000/0000000000");
			adView.loadAd(new AdRequest());
			adsLayout.addView(adView);
		}
	}
	
	/**
	 * 创建menu
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) { 
		// Item ids 1 and 2 are the values tested in `onMenuItemSelected`; changing one means
		// changing both.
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
			DivinationDetails.this.finish();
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
