package cn.landerix.calendarbig5;

import android.view.View;

/**
 * Action button handler that hands the click straight to the list's helper.
 */
final class RemindListActionListener
  implements View.OnClickListener
{
  final RemindList remindList;

  RemindListActionListener(RemindList paramRemindList)
  {
    this.remindList = paramRemindList;
  }

  public final void onClick(View paramView)
  {
    this.remindList.helper.showExitDialog();
  }
}
