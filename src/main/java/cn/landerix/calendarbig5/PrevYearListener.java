package cn.landerix.calendarbig5;

import android.view.View;

import java.util.Calendar;

final class PrevYearListener implements View.OnClickListener {

    final CalendarDayDetails details;

    PrevYearListener(CalendarDayDetails cp) {
        details = cp;
    }

    /**
     * Moves back by one year and redraws that date.
     */
    public final void onClick(View v) {
        // Moves one year back through moveDate, mirroring the next-year button's +1.
        details.moveDate(Calendar.YEAR, -1);
    }

}
