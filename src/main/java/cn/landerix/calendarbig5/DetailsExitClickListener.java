package cn.landerix.calendarbig5;

import android.view.View;

final class DetailsExitClickListener implements View.OnClickListener {

    /**
     * The details screen whose appHelper shows the exit dialog.
     */
    final CalendarDayDetails details;

    DetailsExitClickListener(CalendarDayDetails cp) {
        details = cp;
    }

    public final void onClick(View v) {
        // Delegates the button's action, the exit dialog, to the helper.
        details.appHelper.showExitDialog();
    }

}
