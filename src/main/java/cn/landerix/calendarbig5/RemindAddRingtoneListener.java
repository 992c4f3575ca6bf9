package cn.landerix.calendarbig5;

import android.content.DialogInterface;

/** Handles the ringtone choice dialog. */
public final class RemindAddRingtoneListener implements DialogInterface.OnClickListener {

	final RemindAdd owner;
	public RemindAddRingtoneListener(final RemindAdd remindadd) {
		owner = remindadd;
	}

	/**
	 * Positive indices are list rows, negative ones are dialog buttons; -1 is the positive button.
	 */
	@Override
	public final void onClick(final DialogInterface dialoginterface,
			final int i) {
		/* an item was chosen: preview that ringtone */
		if (i >= 0) {
			// Any preview still playing is stopped first so two ringtones never overlap.
			if (owner.ringtone != null) {
				owner.ringtone.stop();
				owner.ringtone = null;
			}
			RemindAdd.selectRingtone(owner, (String) owner.ringtoneNames.get(i));
			owner.ringtone.play();
		}
		/* a dialog button was pressed */
		else {
			if (owner.ringtone != null) {
				owner.ringtone.stop();
				owner.ringtone = null;
			}
			// Only the positive button commits ringtonePosition into the label and chosenRingtonePosition; other
			// buttons just stop the preview.
			if (i == DialogInterface.BUTTON_POSITIVE) {
				owner.ringtoneText.setText((CharSequence) owner.ringtoneNames
						.get(owner.ringtonePosition));
				owner.chosenRingtonePosition = owner.ringtonePosition;
			}
		}
	}
}
