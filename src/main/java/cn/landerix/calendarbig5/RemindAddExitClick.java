/*
 * Sends the reminder screen's exit button to the activity's shared helper, which shows the exit
 * dialog.
 */
package cn.landerix.calendarbig5;

import android.view.View;

final class RemindAddExitClick implements View.OnClickListener {
    final RemindAdd activity;

    RemindAddExitClick(RemindAdd remindAdd) {
        this.activity = remindAdd;
    }

    @Override
    public final void onClick(View v) {
        activity.helper.showExitDialog();
    }
}
