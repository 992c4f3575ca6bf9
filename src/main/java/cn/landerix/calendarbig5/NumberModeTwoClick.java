/*
 * Switches the number screen to mode 2, which NumberCalculateClick checks as a 6 to 20 digit
 * landline number. It shows phoneSubtitle in place of phoneTitle and resets the other two rows to
 * their titles.
 */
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
        activity.phoneTitle.setVisibility(View.GONE);
        activity.phoneSubtitle.setVisibility(View.VISIBLE);
        activity.mobileTitle.setVisibility(View.VISIBLE);
        activity.mobileSubtitle.setVisibility(View.GONE);
        activity.otherTitle.setVisibility(View.VISIBLE);
        activity.otherSubtitle.setVisibility(View.GONE);
    }
}
