package cn.landerix.calendarbig5;

import android.view.View;

final class AboutClickListener2 implements View.OnClickListener {
	final AboutVersionCheckTask owner;

	AboutClickListener2(
			final AboutVersionCheckTask aboutVersionCheckTask) {
		owner = aboutVersionCheckTask;
	}

	/**
	 * Passes the task's activity to About.handleButtonClick.
	 */
	@Override
	public final void onClick(View view) {
		About.handleButtonClick(owner.activity);
	}
}
