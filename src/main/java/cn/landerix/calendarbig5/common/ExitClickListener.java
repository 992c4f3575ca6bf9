/*
 * Handles the exit dialog's confirm button by asking the application singleton to exit; the dialog
 * and button arguments are ignored.
 */
package cn.landerix.calendarbig5.common;

import android.content.DialogInterface;

import cn.landerix.calendarbig5.MyApplication;

final class ExitClickListener implements DialogInterface.OnClickListener {
   final AppHelper owner;

   ExitClickListener(AppHelper owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      MyApplication.getInstance().exitApp();
   }
}
