package cn.landerix.calendarbig5;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {

    final CalendarDayDetails details;

    ReloadClickListener(CalendarDayDetails cp) {
        details = cp;
    }

    public final void onClick(View v) {
        // Delegates the button's action, the exit dialog, to the helper.
        details.appHelper.showExitDialog();
    }

}
