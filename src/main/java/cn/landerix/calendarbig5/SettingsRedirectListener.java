/*
 * Dialog button handler that opens the system wireless settings from the activity of the owning
 * LuckyQueryClickListener, using request code 0.
 */
package cn.landerix.calendarbig5;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class SettingsRedirectListener implements DialogInterface.OnClickListener
{
    final LuckyQueryClickListener owner;

    SettingsRedirectListener(LuckyQueryClickListener ownerListener)
    {
        owner = ownerListener;
    }

    public final void onClick(DialogInterface dialog, int whichButton)
    {
        owner.activity.startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), 0);
    }
}
