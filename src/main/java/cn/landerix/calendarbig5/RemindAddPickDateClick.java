/*
 * Reuses the activity's own intent to launch PickDateActivity. The result comes back to the
 * activity under request code 1.
 */
package cn.landerix.calendarbig5;

import android.view.View;

import cn.landerix.calendarbig5.TimePicker.PickDateActivity;

final class RemindAddPickDateClick implements View.OnClickListener {
    final RemindAdd activity;

    RemindAddPickDateClick(RemindAdd remindAdd) {
        this.activity = remindAdd;
    }

    @Override
    public final void onClick(View v) {
        activity.intent.setClass(activity, PickDateActivity.class);
        activity.startActivityForResult(activity.intent, 1);
    }
}
