package cn.landerix.calendarbig5;

import android.view.View;

final class RemindDetailsDiscardListener implements View.OnClickListener {

	final RemindDetails owner;
	RemindDetailsDiscardListener(final RemindDetails reminddetails) {
		owner = reminddetails;
	}

	/**
	 * Goes home through the helper before finishing the screen.
	 */
	@Override
	public final void onClick(final View view) {
		owner.helper.openMain();
		owner.finish();
	}

}
