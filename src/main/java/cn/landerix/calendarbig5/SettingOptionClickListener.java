package cn.landerix.calendarbig5;

import android.view.View;

final class SettingOptionClickListener implements
        View.OnClickListener {
    final Seting setting;

    SettingOptionClickListener(Seting paramSeting) {
        setting = paramSeting;
    }

    public final void onClick(View paramView) {
        // Delegates the button's action, the exit dialog, to the helper.
        setting.appHelper.showExitDialog();
    }

}
