/*
 * Polled by the timer from ScheduleCheckRunnable. It reads a_sms_sended from the tbl_alarm rows
 * matching RemindShow's flag. For each row where the value is 1, it posts a message carrying
 * ServiceSended=1 to the activity's mHandler, so the follow-up runs on the handler's thread rather
 * than on the timer thread.
 */
package cn.landerix.calendarbig5;

import android.os.Bundle;
import android.os.Message;

import java.util.TimerTask;

final class SmsSentPollTask extends TimerTask
{
  final ScheduleCheckRunnable runnable;

  SmsSentPollTask(ScheduleCheckRunnable runnable)
  {
    this.runnable = runnable;
  }

  public final void run()
  {
    // The activity's db and cursor fields are reused here, so they are shared with the activity's
    // own database work.
    this.runnable.activity.db = this.runnable.activity.dbHelper.getReadableDatabase();
    this.runnable.activity.cursor = this.runnable.activity.db.query("tbl_alarm", new String[] { "a_sms_sended" }, " a_flag=" + this.runnable.activity.flag, null, null, null, null);
    if (this.runnable.activity.cursor.moveToFirst())
      do
        if (this.runnable.activity.cursor.getInt(this.runnable.activity.cursor.getColumnIndex("a_sms_sended")) == 1)
        {
          Bundle localBundle = new Bundle();
          localBundle.putInt("ServiceSended", 1);
          Message localMessage = new Message();
          localMessage.setData(localBundle);
          this.runnable.activity.mHandler.sendMessage(localMessage);
        }
      while (this.runnable.activity.cursor.moveToNext());
    this.runnable.activity.cursor.close();
    this.runnable.activity.db.close();
  }
}
