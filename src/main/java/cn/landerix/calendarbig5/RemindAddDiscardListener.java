package cn.landerix.calendarbig5;

import android.view.View;

final class RemindAddDiscardListener implements View.OnClickListener {

	final RemindAdd owner;
	RemindAddDiscardListener(final RemindAdd remindadd) {
		owner = remindadd;
	}

	/**
	 * Goes home through the owner's helper before finishing.
	 */
	@Override
	public final void onClick(final View view) {
		owner.helper.openMain();
		owner.finish();
	}
}
