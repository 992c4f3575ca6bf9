/*
 * Handles the done button on the RemindShow alarm screen. It stops the alarm, sets a_finish=1 on
 * the tbl_alarm rows for the activity's flag, restores the ring volume saved in ringVolume and
 * closes the screen.
 */
package cn.landerix.calendarbig5;

import android.content.ContentValues;
import android.media.AudioManager;
import android.view.View;

final class MarkDoneClickListener
  implements View.OnClickListener
{
  final RemindShow activity;

  MarkDoneClickListener(RemindShow activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    RemindShow.stopAlarm(this.activity);
    this.activity.db = this.activity.dbHelper.getWritableDatabase();
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("a_finish", Integer.valueOf(1));
    this.activity.db.update("tbl_alarm", localContentValues, " a_flag= " + this.activity.flag, null);
    this.activity.db.close();
    // The volume is restored only when an AudioManager was obtained.
    if (this.activity.audioManager != null)
      this.activity.audioManager.setStreamVolume(AudioManager.STREAM_RING, this.activity.ringVolume, 0);
    this.activity.finish();
  }
}
