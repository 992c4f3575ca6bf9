/*
 * Snoozes the alarm on RemindShow. It stops the alarm, writes the time ten minutes from now into
 * a_delay for the activity's flag, restores the ring volume, shows a toast saying it will remind
 * again in 10 minutes and closes the screen.
 */
package cn.landerix.calendarbig5;

import android.content.ContentValues;
import android.media.AudioManager;
import android.view.View;
import android.widget.Toast;

import java.text.SimpleDateFormat;

final class SnoozeClickListener
  implements View.OnClickListener
{
  final RemindShow activity;

  SnoozeClickListener(RemindShow activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    RemindShow.stopAlarm(this.activity);
    // 600000 ms is 10 minutes, and only HH:mm is stored; for example, a tap at 23:55 stores
    // "00:05" with no date.
    String str = new SimpleDateFormat("HH:mm").format(Long.valueOf(System.currentTimeMillis() + 600000L));
    this.activity.db = this.activity.dbHelper.getWritableDatabase();
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("a_delay", str);
    this.activity.db.update("tbl_alarm", localContentValues, " a_flag= " + this.activity.flag, null);
    this.activity.db.close();
    if (this.activity.audioManager != null)
      this.activity.audioManager.setStreamVolume(AudioManager.STREAM_RING, this.activity.ringVolume, 0);
    Toast.makeText(this.activity, "將在 10 分鐘後再次提醒。", Toast.LENGTH_SHORT).show();
    this.activity.finish();
  }
}
