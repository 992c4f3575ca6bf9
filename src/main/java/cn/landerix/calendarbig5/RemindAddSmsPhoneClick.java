/*
 * Lets the user pick the number that receives the reminder SMS from the activity's dataList, using
 * a single-choice dialog. One RemindAddContactListener handles row taps and both buttons, whose
 * labels come from string resources.
 */
package cn.landerix.calendarbig5;

import android.app.AlertDialog;
import android.view.View;

final class RemindAddSmsPhoneClick implements View.OnClickListener {
    final RemindAdd activity;

    RemindAddSmsPhoneClick(RemindAdd remindAdd) {
        this.activity = remindAdd;
    }

    @Override
    public final void onClick(View v) {
        RemindAddContactListener dialogClickListener = new RemindAddContactListener(activity);
        String[] contactItems = new String[activity.dataList.size()];
        for (int i = 0; i < activity.dataList.size(); i++) {
            contactItems[i] = activity.dataList.get(i);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("選擇接收短信號碼");
        // A checked index of -1 opens the dialog with no row chosen. An empty dataList gives a
        // dialog with only the two buttons.
        builder.setSingleChoiceItems(contactItems, -1, dialogClickListener);
        builder.setPositiveButton(activity.getResources().getString(R.string.btn_ok), dialogClickListener);
        builder.setNegativeButton(activity.getResources().getString(R.string.btn_cancel), dialogClickListener);
        builder.create().show();
    }
}
