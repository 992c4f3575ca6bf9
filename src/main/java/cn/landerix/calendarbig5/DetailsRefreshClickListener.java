package cn.landerix.calendarbig5;

import android.view.View;

/**
 * 重新载入
 */
final class DetailsRefreshClickListener implements View.OnClickListener {

    final CalendarDayDetails details;

    DetailsRefreshClickListener(CalendarDayDetails cp) {
        details = cp;
    }

    /**
     * selectedMillis is boxed as a Long because DateFormat.format takes an Object.
     */
    public final void onClick(View v) {
        // Reloads the details screen for the date shown.
        details.showDate(details.dateFormat.format(Long.valueOf(details.selectedMillis)));
    }

}
