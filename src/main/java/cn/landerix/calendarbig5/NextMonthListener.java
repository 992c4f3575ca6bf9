package cn.landerix.calendarbig5;

import android.view.View;

import java.util.Calendar;

final class NextMonthListener implements View.OnClickListener {

    final CalendarDayDetails details;

    NextMonthListener(CalendarDayDetails cp) {
        details = cp;
    }

    /**
     * Moves forward by one month and redraws that date.
     */
    public final void onClick(View v) {
        // The field and the amount are passed to moveDate as Calendar constants.
        details.moveDate(Calendar.MONTH, 1);
    }

}
