/*
 * Opens a single-choice dialog of the activity's alarmOptions for choosing the reminder content. A
 * single RemindAddTitleListener handles both row taps and the confirm button.
 */
package cn.landerix.calendarbig5;

import android.app.AlertDialog;
import android.view.View;

final class RemindAddContentClick implements View.OnClickListener {
    final RemindAdd activity;

    RemindAddContentClick(RemindAdd remindAdd) {
        this.activity = remindAdd;
    }

    @Override
    public final void onClick(View v) {
        RemindAddTitleListener contentChoiceListener = new RemindAddTitleListener(activity);
        // The first row is shown chosen, so confirming at once takes it.
        activity.selectedTitle = activity.alarmOptions[0];
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提醒內容");
        builder.setSingleChoiceItems(activity.alarmOptions, 0, contentChoiceListener);
        // Cancel has no listener, so it only closes the dialog, and selectedTitle stays at the
        // first option set above.
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("確定", contentChoiceListener);
        builder.show();
    }
}
