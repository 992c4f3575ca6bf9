package cn.landerix.calendarbig5;

import android.content.DialogInterface;

final class RemindDetailsPhoneChoiceListener implements DialogInterface.OnClickListener {

	final RemindDetails owner;
	RemindDetailsPhoneChoiceListener(final RemindDetails reminddetails) {
		owner = reminddetails;
	}

	/**
	 * Remembers the chosen row; the positive button keeps the text before the first ideographic
	 * space.
	 */
	@Override
	public final void onClick(final DialogInterface dialoginterface,
			final int i) {
		/* an item was chosen */
		if (i >= 0) {
			owner.selectedContact = owner.dataList.get(i);
		}
		/* positive button: use the number before the ideographic space */
		else if (i == DialogInterface.BUTTON_POSITIVE) {
			final String[] content = owner.selectedContact.split("　");
			owner.smsPhoneEdit.setText(content[0]);
		}
	}

}
