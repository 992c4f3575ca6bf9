/*
 * Opens the weekly-repeat multi-choice dialog, seeded from weekdayFlags. The positive button
 * applies the edited ticks back through RemindDetailsRepeatConfirmListener; cancel applies
 * nothing.
 */
package cn.landerix.calendarbig5;

import android.app.AlertDialog;
import android.view.View;

final class RemindDetailsRepeatListener implements View.OnClickListener {

	final RemindDetails owner;
	RemindDetailsRepeatListener(final RemindDetails reminddetails) {
		owner = reminddetails;
	}

	@Override
	public final void onClick(final View view) {
		// A new array is built on each click, with flags equal to 1 becoming true and any other
		// value false. The same array is handed to the confirm listener, so edits reach
		// weekdayFlags only on confirm.
		final boolean[] items = new boolean[7];
		for (int i = 0; i < 7; i++) {
			if (owner.weekdayFlags[i] == 1) {
				items[i] = true;
			} else {
				items[i] = false;
			}
		}

		final AlertDialog.Builder dialog = new AlertDialog.Builder(
				owner);
		dialog.setTitle("選擇每週重複");
		dialog.setNegativeButton("取消", null);
		dialog.setMultiChoiceItems(owner.repeatLabels, items,
				new RemindDetailsRepeatItemListener(this));
		dialog.setPositiveButton("確定",
				new RemindDetailsRepeatConfirmListener(this,
						items));
		dialog.create().show();

	}
}
