/*
 * Positive-button handler of the save-success dialog. It reuses the RemindAdd activity's intent
 * object, points it at RemindList, starts that screen and finishes the form.
 */
package cn.landerix.calendarbig5;

import android.content.DialogInterface;

final class RemindAddSuccessListener implements DialogInterface.OnClickListener {

	final RemindAddSaveListener listener;
	RemindAddSuccessListener(final RemindAddSaveListener remindaddsavelistener) {
		listener = remindaddsavelistener;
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
