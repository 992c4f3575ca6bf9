/*
 * Reuses the activity's own intent to launch PickTimeActivity. The result comes back to the
 * activity under request code 2, apart from the date picker's code 1.
 */
package cn.landerix.calendarbig5;

import android.view.View;

import cn.landerix.calendarbig5.TimePicker.PickTimeActivity;

final class RemindAddPickTimeClick implements View.OnClickListener {
    final RemindAdd activity;

    RemindAddPickTimeClick(RemindAdd remindAdd) {
        this.activity = remindAdd;
    }

    @Override
    public final void onClick(View v) {
        activity.intent.setClass(activity, PickTimeActivity.class);
        activity.startActivityForResult(activity.intent, 2);
    }
}
