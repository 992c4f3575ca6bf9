/*
 * Shows a weekday multi-choice dialog seeded from the activity's weekFlags, where a value of 1
 * marks a chosen day. Cancel leaves weekFlags unchanged.
 */
package cn.landerix.calendarbig5;

import android.app.AlertDialog;
import android.view.View;

final class RemindAddRepeatClick implements View.OnClickListener {
    final RemindAdd activity;

    RemindAddRepeatClick(RemindAdd remindAdd) {
        this.activity = remindAdd;
    }

    @Override
    public final void onClick(View v) {
        // The same array goes to the dialog and to RepeatConfirmListener. The dialog updates it as
        // boxes are ticked, so the confirm listener reads the final choices from it.
        boolean[] week = new boolean[7];
        for (int i = 0; i < 7; i++) {
            if (activity.weekFlags[i] == 1) {
                week[i] = true;
            } else {
                week[i] = false;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("選擇每週重複");
        builder.setNegativeButton("取消", null);
        builder.setMultiChoiceItems(activity.repeatOptions, week, new RepeatChoiceListener(this));
        builder.setPositiveButton("確定", new RepeatConfirmListener(this, week));
        builder.create().show();
    }
}
