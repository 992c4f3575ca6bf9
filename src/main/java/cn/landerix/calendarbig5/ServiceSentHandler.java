/*
 * Handles messages that SmsSentPollTask posts to the RemindShow handler. When the bundle holds
 * ServiceSended equal to 1, the alarm's SMS has been recorded as sent. In that case the handler
 * marks the alarm finished, clears a_delay, stops the alarm, restores the ring volume and closes
 * the screen. Any other message goes only to the base Handler.
 */
package cn.landerix.calendarbig5;

import android.content.ContentValues;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;

import cn.landerix.calendarbig5.db.DatabaseHelper;

final class ServiceSentHandler extends Handler
{
  final RemindShow activity;

  public ServiceSentHandler(RemindShow activity)
  {
    this.activity = activity;
  }

  public final void handleMessage(Message message)
  {
    if (message.getData().getInt("ServiceSended") == 1)
    {
      this.activity.dbHelper = new DatabaseHelper(this.activity);
      this.activity.db = this.activity.dbHelper.getWritableDatabase();
      ContentValues localContentValues = new ContentValues();
      localContentValues.put("a_finish", Integer.valueOf(1));
      // Clearing a_delay empties any snooze time written by SnoozeClickListener.
      localContentValues.put("a_delay", "");
      this.activity.db.update("tbl_alarm", localContentValues, " a_flag=" + this.activity.flag, null);
      this.activity.db.close();
      RemindShow.stopAlarm(this.activity);
      if (this.activity.audioManager != null)
        this.activity.audioManager.setStreamVolume(AudioManager.STREAM_RING, this.activity.ringVolume, 0);
      this.activity.finish();
    }
    super.handleMessage(message);
  }
}
