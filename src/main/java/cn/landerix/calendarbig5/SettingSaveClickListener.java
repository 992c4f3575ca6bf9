package cn.landerix.calendarbig5;

import android.view.View;

/**
 * 关闭设置界面
 * 
 */
final class SettingSaveClickListener implements View.OnClickListener {
    final Seting setting;

    SettingSaveClickListener(Seting seting) {
        setting = seting;
    }

    public final void onClick(View view) {
        // Goes home through the helper before the settings screen is finished.
        setting.appHelper.openMain();

        setting.finish();
    }

}
