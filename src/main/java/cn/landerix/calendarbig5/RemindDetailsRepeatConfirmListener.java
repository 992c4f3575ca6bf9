/*
 * Positive-button handler of the weekly-repeat dialog. It copies the dialog's checked array into
 * the RemindDetails screen's weekdayFlags and recolours the seven weekday labels, reaching the
 * screen through the RemindDetailsRepeatListener that built the dialog (owner.owner). All flags
 * are first reset to 0 and all labels to black; then each checked day becomes 1 and white. Because
 * of this order, a day unticked in the dialog is cleared rather than left set from before.
 */
package cn.landerix.calendarbig5;

import android.content.DialogInterface;

final class RemindDetailsRepeatConfirmListener implements DialogInterface.OnClickListener {

	final RemindDetailsRepeatListener owner;
	/**
	 * This is the same array passed to setMultiChoiceItems. The dialog toggles its entries as
	 * boxes change, so by the time this runs it holds the final ticks.
	 */
	private final boolean[] checked;
	RemindDetailsRepeatConfirmListener(
			final RemindDetailsRepeatListener reminddetailsrepeatlistener,
			final boolean[] checked) {
		super();
		owner = reminddetailsrepeatlistener;
		this.checked = checked;
	}

	@Override
	public final void onClick(final DialogInterface dialoginterface,
			final int i) {
		// reset all weekdays, then mark the checked ones
		for (int j = 0; j < 7; j++)
			owner.owner.weekdayFlags[j] = 0;
		// Every label is blackened first so that a day left unticked loses its white highlight.
		owner.owner.weekdayView0.setTextColor(owner.owner.getResources()
				.getColor(R.color.black));
		owner.owner.weekdayView1.setTextColor(owner.owner.getResources()
				.getColor(R.color.black));
		owner.owner.weekdayView2.setTextColor(owner.owner.getResources()
				.getColor(R.color.black));
		owner.owner.weekdayView3.setTextColor(owner.owner.getResources()
				.getColor(R.color.black));
		owner.owner.weekdayView4.setTextColor(owner.owner.getResources()
				.getColor(R.color.black));
		owner.owner.weekdayView5.setTextColor(owner.owner.getResources()
				.getColor(R.color.black));
		owner.owner.weekdayView6.setTextColor(owner.owner.getResources()
				.getColor(R.color.black));

		// Index j selects the flag and the view with the same number. For example, if only
		// checked[1] is true, the result is weekdayFlags[1] = 1 and weekdayView1 white, with the
		// other six at 0 and black.
		for (int j = 0; j < 7; j++) {
			if (checked[j]) {
				switch (j) {
				case 0:
					owner.owner.weekdayFlags[0] = 1;
					owner.owner.weekdayView0.setTextColor(owner.owner
							.getResources().getColor(R.color.white));
					break;
				case 1:
					owner.owner.weekdayFlags[1] = 1;
					owner.owner.weekdayView1.setTextColor(owner.owner
							.getResources().getColor(R.color.white));
					break;
				case 2:
					owner.owner.weekdayFlags[2] = 1;
					owner.owner.weekdayView2.setTextColor(owner.owner
							.getResources().getColor(R.color.white));
					break;
				case 3:
					owner.owner.weekdayFlags[3] = 1;
					owner.owner.weekdayView3.setTextColor(owner.owner
							.getResources().getColor(R.color.white));
					break;
				case 4:
					owner.owner.weekdayFlags[4] = 1;
					owner.owner.weekdayView4.setTextColor(owner.owner
							.getResources().getColor(R.color.white));
					break;
				case 5:
					owner.owner.weekdayFlags[5] = 1;
					owner.owner.weekdayView5.setTextColor(owner.owner
							.getResources().getColor(R.color.white));
					break;
				case 6:
					owner.owner.weekdayFlags[6] = 1;
					owner.owner.weekdayView6.setTextColor(owner.owner
							.getResources().getColor(R.color.white));
					break;
				}
			}
		}

	}
}
