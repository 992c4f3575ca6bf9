/*
 * Dialog-button handler for the company-name screen's no-network dialog. It reaches the activity
 * through the NameCompanyQueryListener that created it and starts the system wireless settings for
 * a result with request code 0.
 */
package cn.landerix.calendarbig5;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class WirelessSettingsListener implements
		android.content.DialogInterface.OnClickListener {
	final NameCompanyQueryListener queryListener;

	WirelessSettingsListener(
			NameCompanyQueryListener nameCompanyquerylistener) {
		super();
		queryListener = nameCompanyquerylistener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		queryListener.company
				.startActivityForResult(new Intent(
						Settings.ACTION_WIRELESS_SETTINGS), 0);
	}

}
