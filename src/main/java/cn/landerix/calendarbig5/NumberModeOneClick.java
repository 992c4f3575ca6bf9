package cn.landerix.calendarbig5;

import android.view.View;

final class NumberModeOneClick implements View.OnClickListener {
    final NumberLucky activity;

    NumberModeOneClick(NumberLucky nl) {
        this.activity = nl;
    }

    @Override
    public final void onClick(View v) {
        activity.pageIndex = 1;

        // 關閉其餘
        activity.mobileTitle.setVisibility(8);
        activity.mobileSubtitle.setVisibility(0);
        activity.phoneTitle.setVisibility(0);
        activity.phoneSubtitle.setVisibility(8);
        activity.otherTitle.setVisibility(0);
        activity.otherSubtitle.setVisibility(8);
    }
}
