/*
 * Positive-button handler of the update-success dialog. Through the save listener, it reaches
 * RemindDetails, points that screen's intent at RemindList, starts it and finishes the details
 * screen.
 */
package cn.landerix.calendarbig5;

import android.content.DialogInterface;

final class RemindDetailsSuccessListener implements DialogInterface.OnClickListener {

	final RemindDetailsSaveListener listener;
	RemindDetailsSuccessListener(
			final RemindDetailsSaveListener reminddetailssavelistener) {
		listener = reminddetailssavelistener;
	}

	@Override
	public final void onClick(final DialogInterface dialoginterface,
			final int i) {
		listener.owner.intent.setClass(listener.owner,
				RemindList.class);
		listener.owner.startActivity(listener.owner.intent);
		listener.owner.finish();
	}


}
