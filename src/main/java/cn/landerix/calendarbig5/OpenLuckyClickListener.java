/*
 * Opens ChoiceLucky through the details screen's shared intent, so any extras already on it, such
 * as a DateLong put by other buttons, travel along.
 */
package cn.landerix.calendarbig5;

import android.view.View;

/**
 * 幸運色
 */
final class OpenLuckyClickListener implements View.OnClickListener {

    final CalendarDayDetails details;

    OpenLuckyClickListener(CalendarDayDetails cp) {
        details = cp;
    }

    public final void onClick(View v) {
        details.intent.setClass(details, ChoiceLucky.class);

        details.startActivity(details.intent);
    }

}
