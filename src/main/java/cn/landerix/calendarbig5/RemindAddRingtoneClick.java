/*
 * Lists the activity's ringtoneNames in a single-choice dialog. One RemindAddRingtoneListener
 * handles row taps, confirm and cancel.
 */
package cn.landerix.calendarbig5;

import android.app.AlertDialog;
import android.view.View;

final class RemindAddRingtoneClick implements View.OnClickListener {
    final RemindAdd activity;

    RemindAddRingtoneClick(RemindAdd remindAdd) {
        this.activity = remindAdd;
    }

    @Override
    public final void onClick(View v) {
        // Each name is cast to String as it is copied, so ringtoneNames must hold only strings.
        String[] ringtoneData = new String[activity.ringtoneNames.size()];
        for (int i = 0; i < activity.ringtoneNames.size(); i++) {
            ringtoneData[i] = (String) activity.ringtoneNames.get(i);
        }
        RemindAddRingtoneListener dialogClickListener = new RemindAddRingtoneListener(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("選擇鈴聲");
        // The first row always appears chosen when the dialog opens, whatever ringtone was picked
        // before.
        builder.setSingleChoiceItems(ringtoneData, 0, dialogClickListener);
        builder.setPositiveButton("確定", dialogClickListener);
        builder.setNegativeButton("取消", dialogClickListener);
        builder.create().show();
    }
}
