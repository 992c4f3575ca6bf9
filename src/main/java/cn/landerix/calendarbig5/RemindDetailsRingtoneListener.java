/*
 * Builds the ringtone picker from the titles list and shows it with the saved ringtonePosition
 * preselected. RemindDetailsRingtoneChoiceListener handles row taps and both buttons.
 */
package cn.landerix.calendarbig5;

import android.app.AlertDialog;
import android.view.View;

final class RemindDetailsRingtoneListener implements View.OnClickListener {

	final RemindDetails owner;
	RemindDetailsRingtoneListener(
			final RemindDetails reminddetails) {
		owner = reminddetails;
	}

	@Override
	public final void onClick(final View arg0) {
		// Each entry of titles is cast to String for the dialog's item array.
		final String[] items = new String[owner.titles.size()];
		for (int i = 0; i < owner.titles.size(); i++) {
			items[i] = (String) owner.titles.get(i);
		}

		final RemindDetailsRingtoneChoiceListener listener = new RemindDetailsRingtoneChoiceListener(
				RemindDetailsRingtoneListener.this.owner);

		final AlertDialog.Builder builder = new AlertDialog.Builder(
				owner);
		builder.setTitle("選擇鈴聲");
		builder.setSingleChoiceItems(items,
				owner.ringtonePosition, listener);
		builder.setPositiveButton("確定", listener);
		// The negative button gets the same listener so that a running preview also stops on
		// cancel.
		builder.setNegativeButton("取消", listener);
		builder.create().show();

	}
}
