/*
 * Handles the exit button by building a fresh AppHelper for the NumberLucky activity and showing
 * its exit dialog.
 */
package cn.landerix.calendarbig5;

import android.view.View;

import cn.landerix.calendarbig5.common.AppHelper;

final class NumberExitClick implements View.OnClickListener {
    final NumberLucky activity;

    NumberExitClick(NumberLucky nl) {
        this.activity = nl;
    }

    @Override
    public final void onClick(View v) {
        new AppHelper(activity).showExitDialog();
    }
}
