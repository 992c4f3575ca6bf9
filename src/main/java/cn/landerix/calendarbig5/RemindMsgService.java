package cn.landerix.calendarbig5;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;

import cn.landerix.calendarbig5.db.DatabaseHelper;

import java.util.Timer;

public class RemindMsgService extends Service {	
	// 資料庫存取器
	DatabaseHelper dbHelper = null;
	// 資料庫
	SQLiteDatabase database = null;
	// 資料指標
	Cursor cursor = null;
	// 已發送短信的提醒旗標
	String sentFlags = null;
	Timer timer = null;
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	@Override
	public void onStart(Intent intent, int startId) {	
		timer = new Timer();
		// The Timer runs SmsSendTask at once and then every 60000 ms, until the service stops.
		timer.schedule(new SmsSendTask(this), 0, 60*1000);
		super.onStart(intent, startId);
	}
	@Override
	public void onDestroy() {
		if (timer != null)
			timer.cancel();
		super.onDestroy();
	}
}
