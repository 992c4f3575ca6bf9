/*
 * Timer task run by RemindMsgService that sends pending reminder SMS messages. It first counts
 * alarms still waiting for an SMS and asks the service to stop when there are none. It then reads
 * each started, unfinished and unsent alarm, computes its send time as today's midnight plus the
 * alarm time plus a_sms_addtime minutes, and sends the text once that time has passed. Each sent
 * alarm's a_flag is appended to the service's sentFlags, and after the cursor is closed those
 * alarms are marked finished and sent one by one. The service's dbHelper, database and cursor
 * fields are shared state.
 */
package cn.landerix.calendarbig5;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import cn.landerix.calendarbig5.db.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.TimerTask;

final class SmsSendTask extends TimerTask
{
  final RemindMsgService service;

  SmsSendTask(RemindMsgService service)
  {
    this.service = service;
  }

  public final void run()
  {
    // sentFlags is reset on every run, so only this run's sends are marked at the end.
    this.service.sentFlags = "";
    this.service.dbHelper = new DatabaseHelper(this.service);
    this.service.database = this.service.dbHelper.getReadableDatabase();
    // stopSelf is requested both when the count is 0 and when the query returns no row.
    this.service.cursor = this.service.database.rawQuery("select count(*) from [tbl_alarm] where a_finish=0 and a_sms_addtime>0 and a_sms_sended=0", null);
    if (this.service.cursor.moveToFirst())
      do
      {
        if (this.service.cursor.getInt(0) == 0)
        {
          this.service.cursor.close();
          this.service.database.close();
          this.service.stopSelf();
        }
      }
      while (this.service.cursor.moveToNext());
    else
    {
      this.service.cursor.close();
      this.service.database.close();
      this.service.stopSelf();
    }
    this.service.database = this.service.dbHelper.getReadableDatabase();
    // Unlike the count above, this query also requires a_start=1.
    this.service.cursor = this.service.database.query("tbl_alarm", new String[] { "a_flag", "a_time", "a_sms_addtime", "a_sms_phone", "a_sms_message" }, " a_finish=0 and a_sms_addtime>0 and a_sms_sended=0 and a_start=1", null, null, null, null);
    if (this.service.cursor.moveToFirst())
      do
      {
        long l1 = 0L;
        SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try
        {
          // Formatting the current time as yyyy-MM-dd and parsing it back gives local midnight of
          // today; if that fails, l1 stays 0.
          l1 = localSimpleDateFormat.parse(localSimpleDateFormat.format(Long.valueOf(System.currentTimeMillis()))).getTime();
        }
        catch (Exception localException)
        {
        }
        // a_time is split as "HH:mm" into hours and minutes.
        String[] arrayOfString = this.service.cursor.getString(this.service.cursor.getColumnIndex("a_time")).split(":");
        // For example, a_time "08:30" with a_sms_addtime 15 gives midnight plus 28800000 + 1800000
        // + 900000 = 31500000 ms, which is 08:45 today.
        long l2 = new Integer(arrayOfString[0]).intValue() * 60 * 60 * 1000 + l1 + new Integer(arrayOfString[1]).intValue() * 60 * 1000 + this.service.cursor.getInt(this.service.cursor.getColumnIndex("a_sms_addtime")) * 60 * 1000;
        // The time is always counted from today, so an alarm due later today waits, and a send
        // time already past is sent on this run.
        if ((l2 > 0L) && (System.currentTimeMillis() >= l2))
        {
          SmsManager localSmsManager = SmsManager.getDefault();
          String str1 = this.service.cursor.getString(this.service.cursor.getColumnIndex("a_sms_message"));
          // divideMessage splits long text into parts that each fit one SMS; every part goes to
          // a_sms_phone with no sent or delivery intents.
          Iterator localIterator = localSmsManager.divideMessage(str1).iterator();
          while (localIterator.hasNext())
            localSmsManager.sendTextMessage(this.service.cursor.getString(this.service.cursor.getColumnIndex("a_sms_phone")), null, (String)localIterator.next(), null, null);
          NotificationManager localNotificationManager = (NotificationManager)this.service.getSystemService(Context.NOTIFICATION_SERVICE);
          Notification localNotification = new Notification(R.drawable.notification, this.service.getResources().getString(R.string.app_name) + "已發送短信到" + this.service.cursor.getString(this.service.cursor.getColumnIndex("a_sms_phone")), System.currentTimeMillis());
          // The pending intent wraps an empty Intent, so tapping the notification opens no screen.
          PendingIntent localPendingIntent = PendingIntent.getActivity(this.service, 0, new Intent(), 0);
          Context localContext = this.service;
          String str2 = this.service.getResources().getString(R.string.app_name) + "已發送短信到" + this.service.cursor.getString(this.service.cursor.getColumnIndex("a_sms_phone"));
          localNotification.setLatestEventInfo(localContext, str2, this.service.cursor.getString(this.service.cursor.getColumnIndex("a_sms_message")), localPendingIntent);
          // DEFAULT_ALL turns on every default sound, vibration and light.
          localNotification.defaults = Notification.DEFAULT_ALL;
          // The notification id is the icon resource id, so each new notification replaces the
          // previous one.
          localNotificationManager.notify(R.drawable.notification, localNotification);
          // Collect the sent flags as a "-"-separated list for the update below
          RemindMsgService localRemindMsgService1 = this.service;
          String str3 = localRemindMsgService1.sentFlags;
          StringBuilder localStringBuilder = new StringBuilder(String.valueOf(str3));
          Object localObject;
          // The first flag gets no leading dash; for example, flags 3 and 7 give "3-7".
          if (this.service.sentFlags.equals(""))
            localObject = Integer.valueOf(this.service.cursor.getInt(this.service.cursor.getColumnIndex("a_flag")));
          else
            localObject = "-" + this.service.cursor.getLong(this.service.cursor.getColumnIndex("a_flag"));
          localRemindMsgService1.sentFlags = localStringBuilder.append(localObject).toString();
        }
      }
      while (this.service.cursor.moveToNext());
    this.service.cursor.close();
    this.service.database.close();
    if (!this.service.sentFlags.equals(""))
    {
      // Each piece goes into its own a_flag= update, with a writable database opened and closed
      // once per flag.
      String[] arrayOfString = this.service.sentFlags.split("-");
      if (arrayOfString.length > 0)
        for (int i = 0; i < arrayOfString.length; i++)
        {
          this.service.database = this.service.dbHelper.getWritableDatabase();
          ContentValues localContentValues = new ContentValues();
          localContentValues.put("a_finish", Integer.valueOf(1));
          localContentValues.put("a_sms_sended", Integer.valueOf(1));
          this.service.database.update("tbl_alarm", localContentValues, " a_flag=" + arrayOfString[i], null);
          this.service.database.close();
        }
    }
  }
}
