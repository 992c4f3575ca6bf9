/*
 * Opens the system wireless settings from the guestbook's no-network dialog, reaching the activity
 * through the submit listener that built the dialog.
 */
package cn.landerix.calendarbig5;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.provider.Settings;

final class WirelessSettingsClickListener implements OnClickListener
{
	final GuestbookSubmitClickListener listener;
	
	public void onClick(DialogInterface dialog, int which) 
	{
		listener.activity.startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), 0);
	}
	
	WirelessSettingsClickListener(GuestbookSubmitClickListener listener)
    {
		this.listener = listener;
	}
}
