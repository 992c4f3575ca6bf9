/*
 * Opens RemindAdd with the details screen's selected time in milliseconds as DateLong, reusing the
 * screen's shared intent, so earlier extras stay on it too.
 */
package cn.landerix.calendarbig5;

import android.view.View;

/**
 * 新增提醒，选择日期
 */
final class OpenRemindAddClickListener implements
        View.OnClickListener {

    final CalendarDayDetails details;

    OpenRemindAddClickListener(CalendarDayDetails cp) {
        details = cp;
    }

    public final void onClick(View v) {

        details.intent.setClass(details, RemindAdd.class);
        details.intent.putExtra("DateLong", details.selectedMillis);

        details.startActivity(details.intent);
    }

}
