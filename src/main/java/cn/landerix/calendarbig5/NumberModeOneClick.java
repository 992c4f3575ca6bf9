/*
 * Switches the number screen to mode 1, which NumberCalculateClick checks as a 6 to 20 digit
 * mobile number. It shows mobileSubtitle in place of mobileTitle and resets the other two rows to
 * their titles.
 */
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
        activity.mobileTitle.setVisibility(View.GONE);
        activity.mobileSubtitle.setVisibility(View.VISIBLE);
        activity.phoneTitle.setVisibility(View.VISIBLE);
        activity.phoneSubtitle.setVisibility(View.GONE);
        activity.otherTitle.setVisibility(View.VISIBLE);
        activity.otherSubtitle.setVisibility(View.GONE);
    }
}
