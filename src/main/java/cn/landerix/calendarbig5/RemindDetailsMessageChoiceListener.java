package cn.landerix.calendarbig5;

import android.content.DialogInterface;

/** Handles the title choice dialog. */
public final class RemindDetailsMessageChoiceListener implements
		DialogInterface.OnClickListener {

	final RemindDetails owner;
	public RemindDetailsMessageChoiceListener(final RemindDetails reminddetails) {
		owner = reminddetails;
	}

	/**
	 * The chosen row waits in selectedTitle until the positive button copies it to the title; the
	 * negative button clears it.
	 */
	@Override
	public final void onClick(final DialogInterface dialoginterface,
			final int i) {
		/* an item was chosen */
		if (i >= 0 && i < owner.titleOptions.length) {
			owner.selectedTitle = owner.titleOptions[i];
		}
		/* positive button */
		else if (i == DialogInterface.BUTTON_POSITIVE) {
			owner.titleEdit.setText(owner.selectedTitle);
			owner.selectedTitle = null;
		}
		/* negative button */
		else if (i == DialogInterface.BUTTON_NEGATIVE) {
			owner.selectedTitle = null;
		}
	}
}
