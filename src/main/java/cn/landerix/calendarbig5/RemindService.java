/*
 * Starts two repeating broadcasts each time the service is started: one to RemindReceiverSQL,
 * which refreshes tbl_alarm, and one to RemindReceiverPOP. Binding is not supported, since onBind
 * returns null.
 */
package cn.landerix.calendarbig5;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class RemindService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		//开始服务后，每分钟检测一次
		AlarmManager m = (AlarmManager) getSystemService(ALARM_SERVICE);
		
		//监控数据库
		Intent i1 = new Intent(this, RemindReceiverSQL.class);
		PendingIntent p1 = PendingIntent.getBroadcast(this, 0, i1, 0); // 指定pending broadcast
		// A start time of 0 is already past, so the first broadcast is delivered at once and then
		// every 60000 ms; RTC_WAKEUP wakes the device for each.
		m.setRepeating(AlarmManager.RTC_WAKEUP, 0, 60 * 1000, p1); // 设置每分钟触发1次		
		
		//监控弹出提醒
		Intent i = new Intent(this, RemindReceiverPOP.class);
		// Both use request code 0, but the intents name different receiver classes, so they yield
		// two separate pending intents.
		PendingIntent p = PendingIntent.getBroadcast(this, 0, i, 0); // 指定pending broadcast
		m.setRepeating(AlarmManager.RTC_WAKEUP, 0, 60 * 1000, p); // 设置每分钟触发1次
	}

	
	 
}
