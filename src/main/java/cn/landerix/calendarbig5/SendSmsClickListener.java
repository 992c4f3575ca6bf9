package cn.landerix.calendarbig5;

import android.app.AlertDialog;
import android.view.View;

/**
 * Asks for confirmation before sending the reminder's SMS by hand.
 */
final class SendSmsClickListener
  implements View.OnClickListener
{
  final RemindShow activity;

  SendSmsClickListener(RemindShow paramRemindShow)
  {
    this.activity = paramRemindShow;
  }

  public final void onClick(View paramView)
  {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.activity);
    localBuilder.setMessage("確定要發送短信嗎？");
    localBuilder.setNegativeButton(this.activity.getResources().getString(2131230738), null);
    localBuilder.setPositiveButton(this.activity.getResources().getString(2131230737), new SendSmsConfirmListener(this));
    localBuilder.create().show();
  }
}
