/*
 * Handles a date picked in the day-details screen's date dialog. Years 1901 to 2049 inclusive
 * become a year-month-day string, which is parsed into selectedMillis, shown, and scrolled to the
 * top. Any other year only raises an error alert and changes nothing.
 */
package cn.landerix.calendarbig5;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Date;

final class DetailsDatePickedListener implements DatePickerDialog.OnDateSetListener {

    final CalendarDayDetails details;

    DetailsDatePickedListener(CalendarDayDetails cp) {
        details = cp;
    }

    public final void onDateSet(DatePicker dp, int year, int month, int day) {
        if (year >= 1901 && year <= 2049) {
            // DatePicker months count from 0, hence month + 1; the parts are not zero-padded.
            String date = new StringBuilder(String.valueOf(year)).
                    append("-").
                    append(month + 1).
                    append("-").
                    append(day).
                    toString();
            try {
                // A parse failure is swallowed, leaving selectedMillis at the previous day while
                // showDate still gets the new string.
                Date d = details.dateFormat.parse(date);
                details.selectedMillis = d.getTime();
            } catch (Exception e) {
            }
            details.showDate(date);
            details.scrollView.scrollTo(0, 0);
        } else {
            new AlertDialog.Builder(details).
                    setTitle("錯誤日期").
                    setMessage("跳轉日期範圍(1901/1/1-2049/12/31)").
                    setPositiveButton("確認", null).show();
        }
    }
}
