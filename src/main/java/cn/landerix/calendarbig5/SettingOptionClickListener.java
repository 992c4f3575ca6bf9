package cn.landerix.calendarbig5;

import android.view.View;

final class SettingOptionClickListener implements
        View.OnClickListener {
    final Seting setting;

    SettingOptionClickListener(Seting seting) {
        setting = seting;
    }

    public final void onClick(View view) {
        // Delegates the button's action, the exit dialog, to the helper.
        setting.appHelper.showExitDialog();
    }

}
