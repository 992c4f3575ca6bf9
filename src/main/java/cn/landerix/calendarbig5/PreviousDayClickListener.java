/*
 * Moves the details screen back one day by subtracting 86,400,000 ms, which is 24 hours, from
 * selectedMillis and redrawing from the formatted result.
 */
package cn.landerix.calendarbig5;

import android.view.View;

final class PreviousDayClickListener implements View.OnClickListener {

    final CalendarDayDetails details;

    PreviousDayClickListener(CalendarDayDetails cp) {
        details = cp;
    }

    public final void onClick(View v) {
        details.selectedMillis = details.selectedMillis - 86400000L;
        details.showDate(details.dateFormat.format(Long.valueOf(details.selectedMillis)));
    }

}
