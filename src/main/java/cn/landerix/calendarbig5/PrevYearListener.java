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
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(details.selectedMillis);
        calendar.add(Calendar.YEAR, -1);
        details.selectedMillis = calendar.getTimeInMillis();
        details.showDate(details.dateFormat.format(Long.valueOf(details.selectedMillis)));
    }

}
