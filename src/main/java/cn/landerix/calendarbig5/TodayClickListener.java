/*
 * Jumps the details screen to the current moment: selectedMillis becomes
 * System.currentTimeMillis(), then the screen redraws from that time formatted with its
 * dateFormat.
 */
package cn.landerix.calendarbig5;

import android.view.View;

/**
 * 今日
 */
final class TodayClickListener implements View.OnClickListener {

    final CalendarDayDetails details;

    TodayClickListener(CalendarDayDetails cp) {
        details = cp;
    }

    public final void onClick(View v) {
        details.selectedMillis = (System.currentTimeMillis());
        details.showDate(details.dateFormat.format(Long.valueOf(details.selectedMillis)));
    }

}
