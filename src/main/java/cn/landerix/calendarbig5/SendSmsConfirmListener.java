/*
 * Runs after the user confirms sending the SMS from RemindShow. It stops the alarm, marks the
 * activity's alarm rows as finished and sent, restores the saved ring volume, sends the SMS
 * through RemindShow.sendSms, clears smsPending and closes the screen.
 */
package cn.landerix.calendarbig5;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.media.AudioManager;

final class SendSmsConfirmListener
  implements DialogInterface.OnClickListener
{
  final SendSmsClickListener sendClick;

  SendSmsConfirmListener(SendSmsClickListener sendClick)
  {
    this.sendClick = sendClick;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    RemindShow.stopAlarm(this.sendClick.activity);
    this.sendClick.activity.db = this.sendClick.activity.dbHelper.getWritableDatabase();
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("a_finish", Integer.valueOf(1));
    // Setting a_sms_sended keeps SmsSendTask, which selects only rows with a_sms_sended=0, from
    // sending the same message again.
    localContentValues.put("a_sms_sended", Integer.valueOf(1));
    this.sendClick.activity.db.update("tbl_alarm", localContentValues, " a_flag= " + this.sendClick.activity.flag, null);
    this.sendClick.activity.db.close();
    if (this.sendClick.activity.audioManager != null)
      this.sendClick.activity.audioManager.setStreamVolume(AudioManager.STREAM_RING, this.sendClick.activity.ringVolume, 0);
    RemindShow.sendSms(this.sendClick.activity);
    this.sendClick.activity.smsPending = false;
    this.sendClick.activity.finish();
  }
}
