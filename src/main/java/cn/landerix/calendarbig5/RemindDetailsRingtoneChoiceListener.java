/*
 * Tapping a row stops any playing preview and plays the tapped tone through the screen's
 * selectRingtone. Any button stops the preview, and only the positive one copies ringtoneIndex
 * into ringtoneView and ringtonePosition.
 */
package cn.landerix.calendarbig5;

import android.content.DialogInterface;

/** Handles the ringtone choice dialog. */
public final class RemindDetailsRingtoneChoiceListener implements
		DialogInterface.OnClickListener {

	final RemindDetails owner;
	public RemindDetailsRingtoneChoiceListener(final RemindDetails reminddetails) {
		owner = reminddetails;
	}

	@Override
	public final void onClick(final DialogInterface dialoginterface,
			final int i) {
		/* an item was chosen: preview that ringtone */
		if (i >= 0) {
			if (owner.ringtone != null) {
				owner.ringtone.stop();
				owner.ringtone = null;
			}
			// play() relies on selectRingtone having assigned owner.ringtone. The stop just above
			// keeps two previews from sounding at once.
			owner.selectRingtone((String) owner.titles.get(i));
			owner.ringtone.play();
		}
		/* a dialog button was pressed */
		else {
			if (owner.ringtone != null) {
				owner.ringtone.stop();
				owner.ringtone = null;
			}

			if (i == DialogInterface.BUTTON_POSITIVE) {
				owner.ringtoneView
						.setText((String) owner.titles
								.get(owner.ringtoneIndex));
				// ringtonePosition is the value the save listener stores, so a tone previewed and
				// then cancelled is not kept.
				owner.ringtonePosition = owner.ringtoneIndex;
			}

		}
	}
}
