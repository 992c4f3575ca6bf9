/*
 * Multi-choice callback for the weekday dialog that does nothing. The dialog itself records each
 * tick in the array shared with RepeatConfirmListener.
 */
package cn.landerix.calendarbig5;

import android.content.DialogInterface;

final class RepeatChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final RemindAddRepeatClick owner;

    RepeatChoiceListener(RemindAddRepeatClick remindAddRepeatClick) {
        this.owner = remindAddRepeatClick;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
    }
}
