/*
 * Runs the lucky-day search screen. It has a category spinner filled from a resource array, a
 * fixed time-range spinner, a checkbox, an explanation text, a result list and a query button.
 * Each action is done by a listener class that is given this activity and works through its
 * package-visible fields (mode, online, selectedItem, timeRange, items, listAdapter, the layouts).
 * showContent switches from the progress area to the content area. The options menu opens the
 * explanation screen or About without closing this one, a banner ad is added to the ad_lucky
 * container, and pause and resume are reported to analytics.
 */
package cn.landerix.calendarbig5;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.landerix.calendarbig5.common.AppHelper;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

// 吉祥日推查
public class ChoiceLucky extends Activity {
	Spinner categorySpinner, timeRangeSpinner;
	/**
	 * categories comes from the resources and timeRanges is fixed below; spinner positions follow
	 * the order of these arrays.
	 */
	private String[] categories, timeRanges;
	
	LinearLayout buttonLayout,progressLayout,contentLayout;
	TextView explanationView;
	
	ListView listView;
	DateListAdapter listAdapter;
	List items;
	
	CheckBox checkBox;
	
	AppHelper helper;
	
	boolean online = false;
	/**
	 * mode and online are kept on the activity for the listeners that receive this instance.
	 */
	int mode = 1;
	String selectedItem = null;

	int timeRange = 0;
	boolean showExplanation = true;

	// 隱藏進度區塊並顯示內容區塊
	void showContent() {
		if (showExplanation) {
			progressLayout.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, and the activity is registered with
		// MyApplication so that exitApp can close it.
		setContentView(R.layout.luckyday);
		super.onCreate(savedInstanceState);
		
		MyApplication.getInstance().addActivity(this);

		helper = new AppHelper(this);
		// 從資源庫中取出陣列檔
		categories = getResources().getStringArray(R.array.cats);
		ArrayAdapter categoryAdapter = new ArrayAdapter(this,R.layout.spinner_txtfield, categories);
		categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		categorySpinner = (Spinner) findViewById(R.id.catSpinner);
		categorySpinner.setAdapter(categoryAdapter);
		// 下拉選單
		categorySpinner.setOnItemSelectedListener(new LuckySpinnerListener(this));
		// 將時間範圍寫進 Spinner
		timeRanges = new String[] { "一週內", "半月內", "一月內", "三月內", "半年內" };
		ArrayAdapter timeRangeAdapter = new ArrayAdapter(this,R.layout.spinner_txtfield, timeRanges);
		timeRangeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		timeRangeSpinner = (Spinner) findViewById(R.id.durSpinner);
		timeRangeSpinner.setAdapter(timeRangeAdapter);
		// 從吉祥日事件 執行 檢查用戶是否已 勾選說明
		checkBox = (CheckBox) findViewById(R.id.checkBox);
		// The second lookup of checkBox in the block below returns the same view, so the listener
		// set here stays in place.
		checkBox.setOnClickListener(new LuckyRefreshClickListener(this));
		
		contentLayout = (LinearLayout)findViewById(R.id.contentLayout);
		buttonLayout = (LinearLayout)findViewById(R.id.buttonLayout);
		progressLayout = (LinearLayout)findViewById(R.id.progressLayout);
		/*
		 * 實採 吉祥日事件
		 */
		Button cancelButton = (Button) findViewById(R.id.calncelButton);
		cancelButton.setOnClickListener(new LuckyCloseListener(this));
		Button actionButton = (Button) findViewById(R.id.actionButton);
		actionButton.setOnClickListener(new LuckyExitClickListener(this));
		
		// showExplanation starts as true and nothing in onCreate changes it, so this block runs on
		// each create and sets explanationView and listView.
		if(showExplanation==true){
			explanationView = (TextView)findViewById(R.id.explanationText);
			explanationView.setText(getResources().getString(R.string.luckyday_message)+" \n\n點此查看黃曆用語解釋。");
			explanationView.setOnClickListener(new OpenExplainedListener(this));
		
			checkBox = (CheckBox) findViewById(R.id.checkBox);
		
			listView = (ListView) findViewById(R.id.list);
			listView.setOnItemClickListener(new LuckyItemClickListener(this));
			
		}
		
		// items and listAdapter are created new here on every create.
		items = new ArrayList();
		listAdapter = new DateListAdapter(this);
		
		Button queryButton = (Button) findViewById(R.id.queryBtn);
		queryButton.setOnClickListener(new LuckyQueryClickListener(this));
		
		LinearLayout layout = (LinearLayout)this.findViewById(R.id.ad_lucky);
		// The banner is created in code and added to the ad_lucky container after loadAd is
		// called.
		com.google.ads.AdView adView = new com.google.ads.AdView(this,com.google.ads.AdSize.BANNER,
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		com.google.ads.AdRequest request = new com.google.ads.AdRequest();
     	adView.loadAd(request);
     	layout.addView(adView);
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		/*
		 * 程式選單陣列     側滑菜單名稱					        選單排列順序	  	選單名稱
		 */
		menu.add(0, 1, 1, getResources().getString(R.string.main_menu_explained));
		menu.add(0, 2, 2, getResources().getString(R.string.main_menu_about));
		return super.onCreateOptionsMenu(menu);
	}
	/**
	 * Neither item finishes this screen, so Back returns here from the opened screen.
	 */
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		if (item.getItemId() == 1) {
			
			Intent intent = new Intent(this, CalendarExplained.class);
			startActivity(intent);
			
		}
		if (item.getItemId() == 2) {
			Intent intent = new Intent(this, About.class);
			startActivity(intent);
		}
		
		return super.onMenuItemSelected(featureId, item);
	}
	/*
	 * 暫停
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
