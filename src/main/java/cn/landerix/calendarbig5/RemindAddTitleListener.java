/*
 * Two-step title picker. A row tap only stores alarmOptions[i] in selectedTitle; the positive
 * button then copies that into titleInput and clears it, and the negative button just clears it.
 */
package cn.landerix.calendarbig5;

import android.content.DialogInterface;

/** Handles the title choice dialog. */
public final class RemindAddTitleListener implements DialogInterface.OnClickListener {

	final RemindAdd owner;
	public RemindAddTitleListener(final RemindAdd remindadd) {
		owner = remindadd;
	}

	@Override
	public final void onClick(final DialogInterface dialoginterface,
			final int i) {
		/* an item was chosen */
		if (i >= 0 && i < owner.alarmOptions.length) {
			owner.selectedTitle = owner.alarmOptions[i];
		}
		/* positive button */
		else if (i == DialogInterface.BUTTON_POSITIVE) {
			owner.titleInput.setText(owner.selectedTitle);
			owner.selectedTitle = null;
		}
		/* negative button */
		else if (i == DialogInterface.BUTTON_NEGATIVE) {
			owner.selectedTitle = null;
		}
	}
}
