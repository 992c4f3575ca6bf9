/*
 * Shows the contacts in dataList as a single-choice dialog. RemindDetailsPhoneChoiceListener
 * records the tapped row and, on confirm, puts its number part into smsPhoneEdit.
 */
package cn.landerix.calendarbig5;

import android.app.AlertDialog;
import android.view.View;

final class RemindDetailsPhoneClickListener implements View.OnClickListener {

	final RemindDetails owner;
	RemindDetailsPhoneClickListener(final RemindDetails reminddetails) {
		owner = reminddetails;
	}

	@Override
	public final void onClick(final View view) {
		// The list is copied into a String array of equal size because setSingleChoiceItems is
		// given an array here.
		final String[] items = new String[owner.dataList.size()];
		for (int i = 0; i < owner.dataList.size(); i++) {
			items[i] = owner.dataList.get(i);
		}

		final RemindDetailsPhoneChoiceListener listener = new RemindDetailsPhoneChoiceListener(
				RemindDetailsPhoneClickListener.this.owner);
		final AlertDialog.Builder builder = new AlertDialog.Builder(
				owner);
		// -1 marks no row, so nothing is highlighted until the user taps one.
		builder.setSingleChoiceItems(items, -1,
				listener);
		builder.setPositiveButton(
				owner.getResources().getString(R.string.confirm),
				listener);
		// Both buttons share the listener. It acts only on row indexes and the positive code, so
		// cancel just closes the dialog.
		builder.setNegativeButton(
				owner.getResources().getString(R.string.cancel),
				listener);
		builder.create().show();

	}
}
