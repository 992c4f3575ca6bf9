package cn.landerix.calendarbig5;

import android.view.View;

final class NumberModeThreeClick implements View.OnClickListener {
    final NumberLucky activity;

    NumberModeThreeClick(NumberLucky nl) {
        this.activity = nl;
    }

    @Override
    public final void onClick(View v) {
        activity.pageIndex = 3;

        // 關閉其餘
        activity.otherTitle.setVisibility(8);
        activity.otherSubtitle.setVisibility(0);
        activity.mobileTitle.setVisibility(0);
        activity.mobileSubtitle.setVisibility(8);
        activity.phoneTitle.setVisibility(0);
        activity.phoneSubtitle.setVisibility(8);
    }
}
