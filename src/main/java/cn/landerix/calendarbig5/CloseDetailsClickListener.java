package cn.landerix.calendarbig5;

import android.view.View;

/**
 * 关闭程序
 */
final class CloseDetailsClickListener implements
        View.OnClickListener {

    final CalendarDayDetails details;

    CloseDetailsClickListener(CalendarDayDetails cp) {
        details = cp;
    }

    public final void onClick(View v) {
        // Runs the helper's exit step before closing.
        details.helper.beforeExit();
        details.finish();
    }

}
