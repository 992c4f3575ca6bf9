package cn.landerix.calendarbig5;

import android.view.View;

import cn.landerix.calendarbig5.common.AppHelper;

final class ActionClickListener implements View.OnClickListener {

    final Scales scales;

    ActionClickListener(Scales activity) {
        scales = activity;
    }

    public final void onClick(View v) {
        // The button's whole action, the exit dialog, is delegated to the helper.
        new AppHelper(scales).showExitDialog();
    }

}
