package cn.landerix.calendarbig5;

import android.view.View;

import java.util.Calendar;

final class NextYearListener implements View.OnClickListener {

    final CalendarDayDetails details;

    NextYearListener(CalendarDayDetails cp) {
        details = cp;
    }

    /**
     * Moves forward by one year and redraws that date.
     */
    public final void onClick(View v) {
        // Takes the same moveDate path as the month buttons, using the year field instead.
        details.moveDate(Calendar.YEAR, 1);
    }

}
