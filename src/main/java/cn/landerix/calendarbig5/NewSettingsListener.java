/*
 * Dialog button handler that opens the system wireless settings from the DivinationNew activity of
 * the owning SubmitClickListener, using request code 0.
 */
package cn.landerix.calendarbig5;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class NewSettingsListener implements DialogInterface.OnClickListener
{
    final SubmitClickListener owner;

    NewSettingsListener(SubmitClickListener ownerListener)
    {
        owner = ownerListener;
    }

    public final void onClick(DialogInterface dialog, int whichButton)
    {
        owner.activity.startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), 0);
    }
}
