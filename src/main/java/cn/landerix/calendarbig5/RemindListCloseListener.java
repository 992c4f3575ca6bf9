/*
 * Closes the reminder list: it first asks the RemindList helper to open the main screen and then
 * finishes RemindList.
 */
package cn.landerix.calendarbig5;

import android.view.View;

final class RemindListCloseListener
  implements View.OnClickListener
{
  final RemindList remindList;

  RemindListCloseListener(RemindList remindList)
  {
    this.remindList = remindList;
  }

  public final void onClick(View view)
  {
    this.remindList.helper.openMain();
    this.remindList.finish();
  }
}
