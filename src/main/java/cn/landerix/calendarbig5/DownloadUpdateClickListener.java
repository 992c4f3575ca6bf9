/*
 * Click handler held by an AboutVersionCheckTask. A click goes through that task to its activity
 * and calls startUpdateCheck there.
 */
package cn.landerix.calendarbig5;

import android.view.View;

final class DownloadUpdateClickListener implements View.OnClickListener {
	final AboutVersionCheckTask owner;

	DownloadUpdateClickListener(
			final AboutVersionCheckTask aboutVersionCheckTask) {
		owner = aboutVersionCheckTask;
	}

	/**
	 * Starts the update download on the task's activity.
	 */
	@Override
	public final void onClick(View view) {
		owner.activity.startUpdateCheck();
	}
}
