/*
 * Button handler that only finishes the day-details screen it belongs to, without opening the main
 * screen first.
 */
package cn.landerix.calendarbig5;

import android.view.View;

/**
 * 关闭
 */
final class FinishClickListener implements View.OnClickListener {

    final CalendarDayDetails details;

    FinishClickListener(CalendarDayDetails cp) {
        details = cp;
    }

    public final void onClick(View v) {
        details.finish();
    }

}
