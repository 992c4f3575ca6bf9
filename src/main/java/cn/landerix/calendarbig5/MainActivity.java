/*
 * Home screen: on creation it runs first-launch setup through SettingsStore, starts the reminder
 * service when that is allowed, and runs a version check unless today's day of month matches a
 * stored day. It then builds a twelve-entry icon grid whose clicks go to
 * MainMenuItemClickListener. Back must be pressed twice within two seconds to exit, which finishes
 * every registered activity through MyApplication. The options menu opens settings or about, and
 * analytics follows pause and resume.
 */
package cn.landerix.calendarbig5;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import cn.landerix.calendarbig5.common.AppHelper;
import cn.landerix.calendarbig5.common.SettingsStore;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class MainActivity extends Activity {
	AppHelper helper;
	Intent intent;
	AlertDialog.Builder dialogBuilder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.main);
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		helper = new AppHelper(this);
		SettingsStore prefs = new SettingsStore(this);
		// Each setup step runs only while its SettingsStore flag says it has not been done yet.
		if (!prefs.isDatabaseCopied()) {
			prefs.copyDatabase();
		}
		if (!prefs.isShortcutCreated()) {
			prefs.createShortcut();
		}
		// 開機自啟取消的話就無需啟動服務
		if (!(this.getSharedPreferences("no_autorun", MODE_PRIVATE)
				.getBoolean("no_autorun", false) || (helper.isServiceRunning(this,
                RemindService.class.getName())))) {
			
			// Reached only when the no_autorun preference is false, which is its default, and
			// isServiceRunning reports no RemindService already running, so repeated launches do
			// not start it again.
			startService(new Intent(this,
                    RemindService.class));

		}

		dialogBuilder = new AlertDialog.Builder(this);
		if (helper.isNetworkAvailable(this)) {
			// 檢查更新
			Calendar calendar = Calendar.getInstance();
			// The version check also needs a network connection. Calendar.DATE is the day of
			// month, 1 to 31, compared with the int stored under "day" in dont_checkVersion: with
			// 5 stored, the check is skipped on the 5th of any month and runs on other days; the
			// default 0 never matches, so with nothing stored it always runs.
			if (calendar.get(Calendar.DATE) != this.getSharedPreferences(
					"dont_checkVersion", MODE_PRIVATE).getInt("day", 0)) {
				new VersionCheckTask(this,dialogBuilder).execute("");
			}
		}

	
		GridView gridMenu = (GridView) findViewById(R.id.mainMenuGridView);
		// Each map holds a drawable id under ItemImg and a label under ItemText, which the adapter
		// binds to the ItemImage and ItemText views. List order is grid order, and the position an
		// item click reports is the item's index in this list.
		ArrayList<HashMap<String, Object>> menuItems = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("ItemImg", R.drawable.menuitem_tyhl);
		map.put("ItemText", "天一黃曆");
		menuItems.add(map);
		map = new HashMap<String, Object>();
		map.put("ItemImg", R.drawable.menuitem_clock);
		map.put("ItemText", "鬧鐘提醒");
		menuItems.add(map);
		map = new HashMap<String, Object>();
		map.put("ItemImg", R.drawable.menuitem_jrcj);
		map.put("ItemText", "擇吉日");
		menuItems.add(map);
		map = new HashMap<String, Object>();
		map.put("ItemImg", R.drawable.menutitem_csjx);
		map.put("ItemText", "求籤問卦");
		menuItems.add(map);

		map = new HashMap<String, Object>();
		map.put("ItemImg", R.drawable.menutitem_cf);
		map.put("ItemText", "稱骨算命");
		menuItems.add(map);

		// 周公解夢
		map = new HashMap<String, Object>();
		map.put("ItemImg", R.drawable.menuitem_zgjm);
		map.put("ItemText", "周公解夢");
		menuItems.add(map);
		// 姓名測試
		map = new HashMap<String, Object>();
		map.put("ItemImg", R.drawable.menuitem_xmsj);
		map.put("ItemText", "姓名測算");
		menuItems.add(map);
		// 測吉凶
		map = new HashMap<String, Object>();
		map.put("ItemImg", R.drawable.menuitem_hmjx);
		map.put("ItemText", "號碼吉凶");
		menuItems.add(map);
		map = new HashMap<String, Object>();
		map.put("ItemImg", R.drawable.menuitem_mszb);
		map.put("ItemText", "民俗雜占");
		menuItems.add(map);

		map = new HashMap<String, Object>();
		map.put("ItemImg", R.drawable.menuitem_seting);
		map.put("ItemText", "設置");
		menuItems.add(map);
		map = new HashMap<String, Object>();
		map.put("ItemImg", R.drawable.menuitem_feedback);
		map.put("ItemText", "用戶反饋");
		menuItems.add(map);
		map = new HashMap<String, Object>();
		map.put("ItemImg", R.drawable.menuitem_about);
		map.put("ItemText", "關於");
		menuItems.add(map);

		SimpleAdapter saItems = new SimpleAdapter(this, menuItems,
				R.layout.main_menu_item, new String[] { "ItemImg", "ItemText" },
				new int[] { R.id.ItemImage, R.id.ItemText });
		gridMenu.setAdapter(saItems);
		// 绑定主按钮选项
		gridMenu.setOnItemClickListener(new MainMenuItemClickListener(this));

		// 设置按钮
		Button btn = (Button) findViewById(R.id.main_settings);
		btn.setOnClickListener(new MainActivityButtonClickListener(this));

	}

	// 直接通过复写按键事件实现推出程序
	private long touchTime = 0L;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnFlag = false;

		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Example: a press at 10000 ms shows the toast and stores 10000; a press at 11500 is
			// 1500 ms later, within 2000, and exits; a press at 12500 would be 2500 ms later and
			// would only show the toast again.
			if ((System.currentTimeMillis() - touchTime) > 2000L) {
				Toast.makeText(
						getApplicationContext(),
						"再按一次退出"
								+ getResources().getString(R.string.app_name),
						Toast.LENGTH_SHORT).show();
				touchTime = System.currentTimeMillis();
			} else {
				MyApplication.getInstance().exitApp();
			}
			// 通知程序不要继续调用super.dispatchkeyevent了
			returnFlag = true;
		} else {
			// Every other key gets the default handling.
			returnFlag = super.onKeyDown(keyCode, event);
		}
		return returnFlag;
	}

	// 點擊系統菜單按鈕所調用
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 1, 1, "設置");
		menu.add(0, 2, 2, getResources().getString(R.string.about));
		return super.onCreateOptionsMenu(menu);
	}

	// 重載的菜單項被選中所調用的函數
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Ids match onCreateOptionsMenu: 1 opens Seting and 2 opens About.
		if (item.getItemId() == 1) {
			this.startActivity(new Intent(this,Seting.class));
		}
		if (item.getItemId() == 2) {
			startActivity(new Intent(this, About.class));

		}
		return super.onMenuItemSelected(featureId, item);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
