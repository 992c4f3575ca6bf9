package cn.landerix.calendarbig5;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.landerix.calendarbig5.common.AppHelper;

import com.umeng.analytics.MobclickAgent;

// 應用說明
public class About extends Activity {
	// Whether Wi-Fi or mobile data was connected at the last check press.
	boolean networkConnected = false;
	/*定義GUI 標題     檢查   進度 */
	LinearLayout titleLayout = null, versionLayout = null, checkLayout = null,
			progressLayout = null;
	// 檢查版本按鈕
	Button checkUpdateButton = null, downloadButton;
	//顯示檢查版本狀態
	TextView statusText = null;
	//下載進度條
	ProgressBar progressBar = null;
	//呼叫處理器類
	AppHelper helper;
	//呼叫下載檢查處理器
	DownloadProgressHandler downloadHandler = null;
	
	//部分訊息
	String message=null;
	private final String prefix = "◎ ",errorPrefix="錯誤:";

	// 顯示進度區塊並在背景執行緒中檢查更新
	void startUpdateCheck() {
		// The check area and the progress area are swapped, so only one of them is visible while a
		// check runs.
		progressLayout.setVisibility(View.VISIBLE);
		checkLayout.setVisibility(View.GONE);
		// A new handler is created on every check, so each check gets its own handler bound to
		// this activity.
		downloadHandler = new DownloadProgressHandler(this);
		ApkDownloader task = new ApkDownloader(this);
		new Thread(task).start();
	}

	/**
	 * The layout is set before super.onCreate. The activity is registered with MyApplication so
	 * that exitApp can close it along with the others.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//設置檢視
		setContentView(R.layout.about);
		//保持父類自身運行狀態
		super.onCreate(savedInstanceState);
		//調整應用程式
		MyApplication.getInstance().addActivity(this);
		//應用處理器物件
		helper = new AppHelper(this);
		/*
		 * 呼叫程式資源 ，將程式所有功能 項目 狀態值 裝入資源素材圖，由此動態更換素材打亮 將程式主要的資源套入程式項
		 */
		titleLayout = (LinearLayout) findViewById(R.id.titleLayout);
		checkLayout = (LinearLayout) findViewById(R.id.checkLayout);
		versionLayout = (LinearLayout) findViewById(R.id.versionLayout);
		progressLayout = (LinearLayout) findViewById(R.id.progressLayout);
		//下載進度檢查訊息
		statusText = (TextView) findViewById(R.id.statusText);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		//下載進度條的頂值
		progressBar.setMax(100);

		//取擋案的字串值
		TextView vTextView = (TextView) findViewById(R.id.versionText);
		// 應用名稱去除不換行空白後加上版本
		vTextView.setText(prefix+getResources().getString(R.string.app_name).replace("\u00a0", "")+"　" + getResources().getString(R.string.now_version));
		/*
		 * 版權訊息
		 */
		TextView dTextView = (TextView) findViewById(R.id.deviceText);
		dTextView.setText(prefix + getResources().getString(R.string.device_name) + "　版權所有");
		/*
		 * 作者
		 */
		TextView aTextView = (TextView) findViewById(R.id.authorText);
		aTextView.setText(prefix + "作者："+ getResources().getString(R.string.app_author));
		/*
		 * 加鍊結
		 */
		String ahrefString = "◎ 網址：www.xy.example";
		SpannableString ahref = new SpannableString(ahrefString);
		URLSpan urlSpan = new URLSpan("http://www.xy.example");
		// Offsets 5 to 19 cover the 14-character address that follows the bullet, the space, the
		// two-character label and the full-width colon (indices 0 to 4). If the label text
		// changes, both spans must move with it.
		ahref.setSpan(urlSpan, 5, 19, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		ForegroundColorSpan GreenSpan = new ForegroundColorSpan(
				Color.rgb(0x99, 0xff, 0x17));
		// The color span uses the same range as the URL span, so exactly the clickable part is
		// drawn green.
		ahref.setSpan(GreenSpan, 5, 19, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		TextView tv = (TextView) findViewById(R.id.linkText);
		tv.setText(ahref);
		// Without LinkMovementMethod the URLSpan is drawn but does not respond to taps.
		tv.setMovementMethod(LinkMovementMethod.getInstance());
		/*
		 * 檢查更新按鈕
		 */
		
		checkUpdateButton = (Button) findViewById(R.id.checkUpdate);
		checkUpdateButton.setText("檢查更新");
		//當按一下檢查更新按鈕，觸發事件
		checkUpdateButton.setOnClickListener(new UpdateCheckClickListener(this));
		
		
		Button exitButton = (Button) findViewById(R.id.backButton);
		//當按返回按鈕，觸發事件
		exitButton.setOnClickListener(new AboutExitClickListener(this));
		
		Button okButton = (Button) findViewById(R.id.okButton);
		// 當按確定按鈕，觸發事件
		okButton.setOnClickListener(new AboutClickListener(this));
	}

	/**
	 * The item ids 1 and 2 given here are the ones onMenuItemSelected tests.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		/*
		 * 程式選單字串			側滑菜單名稱						選單排列順序			選單名稱
		 */
		menu.add(0, 1, 1, getResources().getString(R.string.main_menu_set));
		menu.add(0, 2, 2, getResources().getString(R.string.about_menu_about));
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Item 1 exits the whole app and then also closes this screen.
		if (item.getItemId() == 1) {		
			MyApplication.getInstance().exitApp();
			finish();
		}
		// Item 2 opens Seting and finishes this screen, so Back from settings does not return
		// here.
		if (item.getItemId() == 2) {
			Intent intent = new Intent(this, Seting.class);
			startActivity(intent);
			finish();
		}

		// super is still called after item 1 or 2 has been handled.
		return super.onMenuItemSelected(featureId, item);
	}
	
	/* 
	 * 程式暫停
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	/* 
	 * 程式執行中
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
