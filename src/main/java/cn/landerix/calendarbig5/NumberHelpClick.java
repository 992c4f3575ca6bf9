package cn.landerix.calendarbig5;

import android.view.View;

import cn.landerix.calendarbig5.common.AppHelper;

final class NumberHelpClick implements View.OnClickListener {
    final NumberLucky activity;

    NumberHelpClick(NumberLucky nl) {
        this.activity = nl;
    }

    @Override
    public final void onClick(View v) {
        new AppHelper(activity).showExitDialog();
    }
}
