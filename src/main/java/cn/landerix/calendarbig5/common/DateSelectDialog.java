/*
 * A DatePickerDialog with a fixed title and a confirm button routed to the dialog's own click
 * handling, which reports the chosen date.
 */
package cn.landerix.calendarbig5.common;

import android.app.DatePickerDialog;
import android.content.Context;

public final class DateSelectDialog extends DatePickerDialog {
   public DateSelectDialog(Context context, OnDateSetListener listener, int year, int month, int day) {
      super(context, listener, year, month, day);
      this.setTitle("選擇日期");
      this.setButton("確定", this);
   }
}
