/*
 * Background update check. doInBackground fetches a version number from a primary host, falls back
 * to a second host, and subtracts the installed version string. onPostExecute fills and shows the
 * supplied dialog builder only when that difference is positive. The two dialog buttons receive
 * this task and reach the main activity through its activity field.
 */
package cn.landerix.calendarbig5;

import android.app.AlertDialog;
import android.os.AsyncTask;

import cn.landerix.calendarbig5.net.HttpFetcher;

final class VersionCheckTask extends AsyncTask {
	final MainActivity activity;
	private AlertDialog.Builder dialogBuilder;

	public VersionCheckTask(MainActivity mainActivity,
			AlertDialog.Builder builder) {
		super();
		activity = mainActivity;
		dialogBuilder = builder;
	}

	// Server version minus installed version; -1 when both servers fail.
	private Float loadVersionDiff() {
		float diff;
		try {
			diff = (new Float(
					HttpFetcher
							.fetch("http://mobile.calendar-service.example:1661/Big5_VersionCode.aspx"))
					- new Float(activity.getResources()
							.getString(R.string.current_version)));
		} catch (Exception e) {
			try {
				diff = (new Float(
						HttpFetcher
								.fetch("http://s.calendar-service.example/Big5_VersionCode.aspx"))
						- new Float(activity.getResources().getString(
								R.string.current_version)));
			} catch (Exception e2) {
				// -1 means a failed check never shows the dialog, since only positive values do.
				diff = -1.0F;
			}
		}
		return new Float(diff);
	}

	@Override
	protected final Object doInBackground(Object obj[]) {
		return loadVersionDiff();
	}

	@Override
	protected final void onPostExecute(Object obj) {
		Float result = (Float) obj;
		// For example, a server value of 2.1 minus an installed 2.0 is positive and shows the
		// dialog, while equal versions give 0 and show nothing.
		if (result.floatValue() > 0.0F) {
			dialogBuilder
					.setMessage("《"
							+ activity.getResources().getString(
									R.string.app_name_in_chinese) + "》有更新。");
			dialogBuilder.setNegativeButton("暫不更新",
					new DismissUpdateListener(this));
			dialogBuilder.setPositiveButton("檢查更新",
					new OpenAboutListener(this));
			dialogBuilder.create().show();
		}
		super.onPostExecute(obj);
	}
}
