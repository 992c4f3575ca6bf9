/*
 * Dialog button handler that opens the system wireless settings screen from the activity held by
 * the owning UpdateCheckClickListener, using request code 0.
 */
package cn.landerix.calendarbig5;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class AboutWirelessSettingsListener implements DialogInterface.OnClickListener
{
    final UpdateCheckClickListener owner;

    AboutWirelessSettingsListener(UpdateCheckClickListener ownerListener)
    {
        owner = ownerListener;
    }

    public final void onClick(DialogInterface dialog, int whichButton)
    {
        owner.about.startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), 0);
    }
}
