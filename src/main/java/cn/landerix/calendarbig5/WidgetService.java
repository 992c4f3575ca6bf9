/*
 * Service that, on each start, schedules a repeating broadcast to WidgetProvider every 5000 ms. It
 * does not support binding.
 */
package cn.landerix.calendarbig5;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * 定时器
 */
public class WidgetService extends Service{
	AlarmManager alarmManager;
	PendingIntent pendingIntent;
	Intent widgetIntent;

	/**
	 * 不使用bind，返回null
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * 每隔5秒去刷新一下widget.
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		widgetIntent = new Intent(this, WidgetProvider.class);
		// Fixed request code 0 and flags 0 give a matching PendingIntent on every start, so
		// setRepeating replaces the earlier alarm instead of adding another.
		pendingIntent = PendingIntent.getBroadcast(this, 0, widgetIntent, 0);
		// RTC does not wake the device. A trigger time of 0 is already past, so the first
		// broadcast fires at once.
		alarmManager.setRepeating(AlarmManager.RTC, 0, 5000, pendingIntent);
		super.onStart(intent, startId);
	}
	
}
