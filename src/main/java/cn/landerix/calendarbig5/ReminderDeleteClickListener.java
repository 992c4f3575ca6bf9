/*
 * First step of deleting a reminder from the list. A tap on a row's delete icon shows a
 * confirmation dialog, and only the positive button passes the captured reminderId and position to
 * DeleteConfirmedListener. The negative button has no listener, so it only dismisses the dialog.
 */
package cn.landerix.calendarbig5;

import android.app.AlertDialog;
import android.view.View;

final class ReminderDeleteClickListener
  implements View.OnClickListener
{
  final RemindAdapter adapter;
  private final int position;
  private final long reminderId;

  ReminderDeleteClickListener(RemindAdapter adapter, long reminderId, int position)
  {
    this.adapter = adapter;
    this.reminderId = reminderId;
    this.position = position;
  }

  public final void onClick(View paramView)
  {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.adapter.context);
    localBuilder.setMessage("確定要刪除該提醒嗎？");
    localBuilder.setNegativeButton("取消", null);
    localBuilder.setPositiveButton("刪除", new DeleteConfirmedListener(this, this.reminderId, this.position));
    localBuilder.create().show();
  }
}
