/*
 * Opens the reminder-add screen for the day shown in the details screen, passing its selected time
 * in milliseconds as the DateLong extra on the screen's shared intent.
 */
package cn.landerix.calendarbig5;

import android.view.View;

/**
 * 添加提醒，日期是选择的日期
 */
final class AddRemindForDateClickListener implements
        View.OnClickListener {

    final CalendarDayDetails details;

    AddRemindForDateClickListener(CalendarDayDetails cp) {
        details = cp;
    }

    public final void onClick(View v) {
        details.intent.putExtra("DateLong", details.selectedMillis);
        details.intent.setClass(details, RemindAdd.class);

        details.startActivity(details.intent);
    }

}
