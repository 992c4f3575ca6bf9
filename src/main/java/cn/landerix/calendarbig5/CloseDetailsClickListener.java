/*
 * Button handler that ends the day-details screen it was built with; the screen is finished, not
 * hidden, so Back will not return to it.
 */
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
        // Goes home through the helper before closing.
        details.appHelper.openMain();
        details.finish();
    }

}
