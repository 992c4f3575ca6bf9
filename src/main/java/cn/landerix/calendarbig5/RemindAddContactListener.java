package cn.landerix.calendarbig5;

import android.content.DialogInterface;

final class RemindAddContactListener implements DialogInterface.OnClickListener {

	final RemindAdd owner;
	RemindAddContactListener(final RemindAdd remindadd) {
		owner = remindadd;
	}

	/**
	 * A row is only remembered; the positive button copies the part before the first ideographic
	 * space into the phone field.
	 */
	@Override
	public final void onClick(final DialogInterface dialoginterface,
			final int i) {
		/* an item was chosen */
		if (i >= 0) {
			owner.chosenContact = owner.dataList.get(i);
		}
		/* positive button: use the number before the ideographic space */
		else if (i == DialogInterface.BUTTON_POSITIVE) {
			// If no row was chosen beforehand, chosenContact still holds whatever value it had before.
			final String[] content = owner.chosenContact.split("　");
			owner.smsPhoneInput.setText(content[0]);
		}
	}

}
