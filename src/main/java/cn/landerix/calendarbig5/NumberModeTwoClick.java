package cn.landerix.calendarbig5;

import android.view.View;

final class NumberModeTwoClick implements View.OnClickListener {
    final NumberLucky activity;

    NumberModeTwoClick(NumberLucky nl) {
        this.activity = nl;
    }

    @Override
    public final void onClick(View v) {
        activity.pageIndex = 2;

        // 關閉其餘
        activity.phoneTitle.setVisibility(8);
        activity.phoneSubtitle.setVisibility(0);
        activity.mobileTitle.setVisibility(0);
        activity.mobileSubtitle.setVisibility(8);
        activity.otherTitle.setVisibility(0);
        activity.otherSubtitle.setVisibility(8);
    }
}
