/*
 * Opens RemindList for the shown day: the shared intent is retargeted and carries selectedMillis
 * as DateLong, overwriting any earlier DateLong value.
 */
package cn.landerix.calendarbig5;

import android.view.View;

/**
 * 显示提醒清单，选择日期
 */
final class OpenRemindListClickListener implements
        View.OnClickListener {

    final CalendarDayDetails details;

    OpenRemindListClickListener(CalendarDayDetails cp) {
        details = cp;
    }

    public final void onClick(View v) {
        details.intent.setClass(details, RemindList.class);
        details.intent.putExtra("DateLong", details.selectedMillis);

        details.startActivity(details.intent);
    }

}
