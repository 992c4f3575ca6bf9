/*
 * Dialog-button handler for the personal-name screen's no-network dialog. It reaches the activity
 * through the query listener that created it and starts the system wireless settings for a result
 * with request code 0.
 */
package cn.landerix.calendarbig5;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class WirelessSettingsDialogListener implements android.content.DialogInterface.OnClickListener {
	 final NameLuckyQueryListener queryListener;

	WirelessSettingsDialogListener(NameLuckyQueryListener listener)
    {
        super();
		 queryListener = listener;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		 queryListener.lucky.startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), 0);
	}

}
