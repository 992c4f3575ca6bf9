/*
 * Button listener that asks RemindList's helper to show its exit dialog; it keeps no state besides
 * the activity.
 */
package cn.landerix.calendarbig5;

import android.view.View;

final class RemindListActionListener
  implements View.OnClickListener
{
  final RemindList remindList;

  RemindListActionListener(RemindList remindList)
  {
    this.remindList = remindList;
  }

  public final void onClick(View view)
  {
    this.remindList.helper.showExitDialog();
  }
}
