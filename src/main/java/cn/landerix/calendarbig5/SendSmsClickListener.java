/*
 * Handles the send-SMS button on RemindShow. It shows a confirmation dialog whose OK button runs
 * SendSmsConfirmListener, which does the sending; cancel only dismisses the dialog. Both button
 * labels come from string resources.
 */
package cn.landerix.calendarbig5;

import android.app.AlertDialog;
import android.view.View;

final class SendSmsClickListener
  implements View.OnClickListener
{
  final RemindShow activity;

  SendSmsClickListener(RemindShow activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.activity);
    localBuilder.setMessage("確定要發送短信嗎？");
    localBuilder.setNegativeButton(this.activity.getResources().getString(R.string.btn_cancel), null);
    localBuilder.setPositiveButton(this.activity.getResources().getString(R.string.btn_ok), new SendSmsConfirmListener(this));
    localBuilder.create().show();
  }
}
