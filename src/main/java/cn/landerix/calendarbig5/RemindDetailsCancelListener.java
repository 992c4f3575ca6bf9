/*
 * Click handler that closes the RemindDetails screen by finishing it, without saving any edits.
 */
package cn.landerix.calendarbig5;

import android.view.View;

final class RemindDetailsCancelListener implements View.OnClickListener {

	final RemindDetails owner;
	RemindDetailsCancelListener(final RemindDetails reminddetails) {
		owner = reminddetails;
	}

	@Override
	public final void onClick(final View view) {
		owner.finish();
	}
}
