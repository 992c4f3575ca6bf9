/*
 * Forwards a tap on the date title to the shared CalendarDayDetails, which then shows its date
 * picker.
 */
package cn.landerix.calendarbig5;

import android.view.View;

final class DateTitleClickListener implements View.OnClickListener {

    final CalendarDayDetails details;

    DateTitleClickListener(CalendarDayDetails cp) {
        details = cp;
    }

    /**
     * Opens the date picker.
     */
    public final void onClick(View v) {
        details.showDatePicker();
    }

}
