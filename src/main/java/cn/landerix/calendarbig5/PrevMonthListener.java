package cn.landerix.calendarbig5;

import android.view.View;

import java.util.Calendar;

final class PrevMonthListener implements View.OnClickListener {

    final CalendarDayDetails details;

    PrevMonthListener(CalendarDayDetails cp) {
        details = cp;
    }

    /**
     * Moves back by one month and redraws that date.
     */
    public final void onClick(View v) {
        // A negative amount moves back, using the same moveDate as the forward button.
        details.moveDate(Calendar.MONTH, -1);
    }

}
