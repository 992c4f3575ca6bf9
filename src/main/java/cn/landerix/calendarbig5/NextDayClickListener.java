/*
 * Advances the details screen by one day: 86,400,000 ms (24 × 60 × 60 × 1000) is added to
 * selectedMillis, then the screen redraws from the formatted date.
 */
package cn.landerix.calendarbig5;

import android.view.View;

/**
 * 明日
 */
final class NextDayClickListener implements View.OnClickListener {

    final CalendarDayDetails details;

    NextDayClickListener(CalendarDayDetails cp) {
        details = cp;
    }

    public final void onClick(View v) {
        details.selectedMillis = details.selectedMillis + 86400000L;
        details.showDate(details.dateFormat.format(Long.valueOf(details.selectedMillis)));
    }

}
