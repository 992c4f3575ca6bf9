/*
 * Per-box callback of the weekly-repeat dialog that does nothing. The ticks are applied only when
 * the positive button's RemindDetailsRepeatConfirmListener runs.
 */
package cn.landerix.calendarbig5;

import android.content.DialogInterface;

final class RemindDetailsRepeatItemListener implements DialogInterface.OnMultiChoiceClickListener {

	final RemindDetailsRepeatListener owner;
	RemindDetailsRepeatItemListener(
			final RemindDetailsRepeatListener reminddetailsrepeatlistener) {
		owner = reminddetailsrepeatlistener;
	}

	@Override
	public final void onClick(final DialogInterface dialoginterface,
			final int i, final boolean flag) {
		// the dialog updates the shared checked array itself
	}
}
