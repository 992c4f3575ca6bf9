package cn.landerix.calendarbig5;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 评分支持：打开应用商店中本程序的页面
 */
final class RateClickListener implements View.OnClickListener {
    final Seting setting;

    RateClickListener(Seting seting) {
        setting = seting;
    }

    public final void onClick(View view) {
        try {
            // The market scheme needs a store app; without one, startActivity throws and a message
            // is shown instead.
            setting.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + setting.getPackageName())));
        } catch (ActivityNotFoundException e) {
            setting.appHelper.showMessage("未找到應用商店。");
        }
    }

}
