/*
 * Click handler that asks the RemindDetails screen's helper to show its exit dialog; the screen
 * itself stays open.
 */
package cn.landerix.calendarbig5;

import android.view.View;

final class RemindDetailsExitListener implements View.OnClickListener {

	final RemindDetails owner;
	RemindDetailsExitListener(final RemindDetails reminddetails) {
		owner = reminddetails;
	}

	@Override
	public final void onClick(final View view) {
		owner.helper.showExitDialog();
	}
}
