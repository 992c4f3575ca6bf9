/*
 * Opens a single-choice dialog for picking a reminder title from titleOptions. The dialog is wired
 * to RemindDetailsMessageChoiceListener, which writes the choice into titleEdit when the positive
 * button is pressed.
 */
package cn.landerix.calendarbig5;

import android.app.AlertDialog;
import android.view.View;

final class RemindDetailsMessageListener implements View.OnClickListener {

	final RemindDetails owner;
	RemindDetailsMessageListener(final RemindDetails reminddetails) {
		owner = reminddetails;
	}

	/**
	 * The first row is preselected and held as the choice, so confirming straight away takes it.
	 */
	@Override
	public final void onClick(final View view) {
		// Must be set before showing, because the dialog marks index 0 without calling the
		// listener.
		owner.selectedTitle = owner.titleOptions[0];

		final RemindDetailsMessageChoiceListener listener = new RemindDetailsMessageChoiceListener(
				RemindDetailsMessageListener.this.owner);

		final AlertDialog.Builder builder = new AlertDialog.Builder(
				owner);
		builder.setTitle("提醒內容");
		builder.setSingleChoiceItems(owner.titleOptions, 0, listener);
		// Cancel gets null rather than the choice listener, so it just closes and selectedTitle
		// keeps its value until the next open resets it.
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("確定", listener);
		builder.show();

	}

}
