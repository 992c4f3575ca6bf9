/*
 * Opens PickDateActivity for a result, reusing the RemindDetails screen's intent. Request code 1
 * lets the returning result be told apart from the time picker's code 2.
 */
package cn.landerix.calendarbig5;

import android.view.View;

import cn.landerix.calendarbig5.TimePicker.PickDateActivity;

final class RemindDetailsPickDateListener implements View.OnClickListener {

	final RemindDetails owner;
	RemindDetailsPickDateListener(final RemindDetails reminddetails) {
		owner = reminddetails;
	}

	/** Opens the date picker. */

	@Override
	public final void onClick(final View view) {
		owner.intent.setClass(owner, PickDateActivity.class);
		owner.startActivityForResult(owner.intent, 1);
	}

}
