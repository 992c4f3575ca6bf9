/*
 * Opens PickTimeActivity for a result, reusing the RemindDetails screen's intent. Request code 2
 * lets the returning result be told apart from the date picker's code 1.
 */
package cn.landerix.calendarbig5;

import android.view.View;

import cn.landerix.calendarbig5.TimePicker.PickTimeActivity;

final class RemindDetailsPickTimeListener implements View.OnClickListener {

	final RemindDetails owner;
	RemindDetailsPickTimeListener(final RemindDetails reminddetails) {
		owner = reminddetails;
	}

	/** Opens the time picker. */

	@Override
	public final void onClick(final View view) {
		owner.intent
				.setClass(owner, PickTimeActivity.class);
		owner.startActivityForResult(owner.intent, 2);
	}
}
