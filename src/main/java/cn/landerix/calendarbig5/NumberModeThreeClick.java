/*
 * Switches the number screen to mode 3, for which NumberCalculateClick only requires a non-empty
 * run of digits. It shows otherSubtitle in place of otherTitle and resets the other two rows to
 * their titles.
 */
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
        activity.otherTitle.setVisibility(View.GONE);
        activity.otherSubtitle.setVisibility(View.VISIBLE);
        activity.mobileTitle.setVisibility(View.VISIBLE);
        activity.mobileSubtitle.setVisibility(View.GONE);
        activity.phoneTitle.setVisibility(View.VISIBLE);
        activity.phoneSubtitle.setVisibility(View.GONE);
    }
}
