/*
 * Applies a confirmed weekday dialog by rewriting the reminder's weekFlags and weekday label
 * colours from the checked array. It first clears all seven flags and greys all seven labels. It
 * then sets the flag to 1 and the colour to orange for each checked index. Index i maps to
 * weekFlags[i] and to the label weekdayText with the same digit.
 */
package cn.landerix.calendarbig5;

import android.content.DialogInterface;

final class RepeatConfirmListener implements DialogInterface.OnClickListener {
    final RemindAddRepeatClick owner;
    /**
     * This is the same array passed to setMultiChoiceItems, so it holds the dialog's final ticks,
     * and it needs at least seven entries.
     */
    private final boolean[] checked;

    RepeatConfirmListener(RemindAddRepeatClick remindAddRepeatClick, boolean[] zArr) {
        this.owner = remindAddRepeatClick;
        this.checked = zArr;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Clearing first is what drops days that were ticked before but are now unticked. Without
        // it, weekFlags could only ever gain days.
        for (int i = 0; i < 7; i++) {
            owner.activity.weekFlags[i] = 0;
        }
        owner.activity.weekdayText0.setTextColor(owner.activity.getResources().getColor(R.color.gray6));
        owner.activity.weekdayText1.setTextColor(owner.activity.getResources().getColor(R.color.gray6));
        owner.activity.weekdayText2.setTextColor(owner.activity.getResources().getColor(R.color.gray6));
        owner.activity.weekdayText3.setTextColor(owner.activity.getResources().getColor(R.color.gray6));
        owner.activity.weekdayText4.setTextColor(owner.activity.getResources().getColor(R.color.gray6));
        owner.activity.weekdayText5.setTextColor(owner.activity.getResources().getColor(R.color.gray6));
        owner.activity.weekdayText6.setTextColor(owner.activity.getResources().getColor(R.color.gray6));
        // For example, if checked is true only at 0 and 3, weekFlags becomes 1,0,0,1,0,0,0, labels
        // 0 and 3 turn orange, and the rest stay gray6.
        for (int i2 = 0; i2 < 7; i2++) {
            if (checked[i2]) {
                switch (i2) {
                    case 0:
                        owner.activity.weekFlags[0] = 1;
                        owner.activity.weekdayText0.setTextColor(owner.activity.getResources().getColor(R.color.orange));
                        break;
                    case 1:
                        owner.activity.weekFlags[1] = 1;
                        owner.activity.weekdayText1.setTextColor(owner.activity.getResources().getColor(R.color.orange));
                        break;
                    case 2:
                        owner.activity.weekFlags[2] = 1;
                        owner.activity.weekdayText2.setTextColor(owner.activity.getResources().getColor(R.color.orange));
                        break;
                    case 3:
                        owner.activity.weekFlags[3] = 1;
                        owner.activity.weekdayText3.setTextColor(owner.activity.getResources().getColor(R.color.orange));
                        break;
                    case 4:
                        owner.activity.weekFlags[4] = 1;
                        owner.activity.weekdayText4.setTextColor(owner.activity.getResources().getColor(R.color.orange));
                        break;
                    case 5:
                        owner.activity.weekFlags[5] = 1;
                        owner.activity.weekdayText5.setTextColor(owner.activity.getResources().getColor(R.color.orange));
                        break;
                    case 6:
                        owner.activity.weekFlags[6] = 1;
                        owner.activity.weekdayText6.setTextColor(owner.activity.getResources().getColor(R.color.orange));
                        break;
                }
            }
        }
    }
}
