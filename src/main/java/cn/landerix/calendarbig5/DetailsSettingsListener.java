/*
 * Dialog button handler that opens the system wireless settings from the DivinationDetails
 * activity held by the owning DetailsReopenListener, with request code 0.
 */
package cn.landerix.calendarbig5;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class DetailsSettingsListener implements DialogInterface.OnClickListener
{
    final DetailsReopenListener owner;

    DetailsSettingsListener(DetailsReopenListener ownerListener)
    {
        owner = ownerListener;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        owner.details.startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), 0);
    }
}
