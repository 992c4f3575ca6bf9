/*
 * Settings screen with a boot-autostart checkbox backed by the private preference file
 * "no_autorun", a rate button, save and close buttons, fixed help text, and an options menu for
 * exiting or opening About. The checkbox always shows the inverse of the stored flag. Each
 * listener receives this activity. onPause and onResume report to MobclickAgent.
 */
package cn.landerix.calendarbig5;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.landerix.calendarbig5.common.AppHelper;

import com.umeng.analytics.MobclickAgent;

/**
 * 设置
 * 提供：开机自动启动服务开关、评分支持按钮、桌面插件提示
 */
public class Seting extends Activity {
	CheckBox autorunCheckBox;
	AppHelper appHelper;
	/**
	 * Mirrors the stored flag: true means the checkbox is shown unchecked.
	 */
	boolean noAutorun = false;
	/**
	 * 读取共享变量：
	 * 定时提醒开关
	 * <br/> → 控制開機自動啟動服務
	 */
	final void loadAutorunState(){
		SharedPreferences sp = getSharedPreferences("no_autorun",MODE_PRIVATE);
		// A missing key reads as false, so on first run the checkbox starts checked.
		noAutorun = sp.getBoolean("no_autorun",false);
		if(noAutorun){
			autorunCheckBox.setChecked(false);
		} else {
			autorunCheckBox.setChecked(true);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.seting);
		super.onCreate(savedInstanceState);
		/* 添加该Activity到程序管理器 */
		MyApplication.getInstance().addActivity(this);
		/* 工具类 */
		appHelper = new AppHelper(Seting.this);
		/* 自启动服务开关 */
		autorunCheckBox = (CheckBox)findViewById(R.id.autorun_button);
		autorunCheckBox.setText("　開機時自動啟動服務");
		// Called before the change listener is attached, so the programmatic setChecked does not
		// fire it.
		loadAutorunState();
		/* 自启动服务开关事件 */
		autorunCheckBox.setOnCheckedChangeListener(new AutoRunCheckedListener(this));
		/* 说明 */
		TextView explainText = (TextView)findViewById(R.id.autorun_desc);
		explainText.setText("注：鬧鐘提醒功能需要運行後臺服務。如果您取消“開機時自動啟動服務”，"
				+ " 下次開機後，設定的鬧鐘提醒將不會工作。\n"+
				"當您需要本軟體的鬧鐘提醒功能時，重新設置為自動啟動即可。");
		/* 評分支持button */
		Button rateButton = (Button)findViewById(R.id.setting_rate_button);
		rateButton.setText("評分支持一下吧");
		rateButton.setOnClickListener(new RateClickListener(this));
		/* 保存button */
		Button settingSaveButton = (Button)findViewById(R.id.setting_save);
		settingSaveButton.setOnClickListener(new SettingSaveClickListener(this));
		
		/* 关闭button */
		Button settingCloseButton = (Button)findViewById(R.id.setting_close);
		settingCloseButton.setOnClickListener(new SettingOptionClickListener(this));
		
		/* 桌面插件 */
		TextView widgetText = (TextView)findViewById(R.id.setting_addwidget_text);
		widgetText.setText("提示：您可以添加小插件到桌面。回到桌面，在桌面空白處按住幾秒"
				+"（或按下menu鍵，選擇添加），在彈出的功能表中選擇“桌面插件”"
				+"（或是桌面小部件、小工具……）然後在列表中選擇吉祥萬年曆即可。如"
				+"果提示沒有空餘位置，請移動或刪除現有的插件或圖標。");
	}

	/**
	 * 設置menu
	 * @param menu
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// 创建menu
		menu.add(0,1,1,getResources().getString(R.string.close));
		// Item ids 1 and 2 are the values checked in onMenuItemSelected.
		menu.add(0,2,2,getResources().getString(R.string.about));
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		if(item.getItemId() == 1) {
			// Exits the app and then also finishes this activity.
			MyApplication.getInstance().exitApp();
			finish();
		}
		if(item.getItemId() == 2) {
			// Opens About and finishes settings, so Back does not return here.
			Intent intent = new Intent(Seting.this,About.class);
			startActivity(intent);
			finish();
		}
		return super.onMenuItemSelected(featureId, item);
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	    // Analytics pause and resume are paired with the activity lifecycle.
	    MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	}
}
