/*
 * Click handler that reloads the details screen when a network is reachable, or otherwise offers
 * to open the wireless settings.
 */
package cn.landerix.calendarbig5;

import android.app.AlertDialog;
import android.view.View;

import cn.landerix.calendarbig5.common.AppHelper;

final class DetailsReopenListener implements View.OnClickListener
{
    final DivinationDetails details;

    DetailsReopenListener(DivinationDetails activity)
    {
        details = activity;
    }

    public final void onClick(View v)
    {
        // Either check passing counts as online. The result is stored in the activity's
        // networkReady field before it is read below.
        if (AppHelper.isNetworkAvailable(details) || AppHelper.isNetworkConnected(details))
        {            
            details.networkReady = true;
        }
        else
        {
            details.networkReady = false;
        }

        if (!details.networkReady)
        {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(details);
            dialogBuilder.setMessage("\u67e5\u770b\u300c\u8a73\u89e3\u300d\u9700\u9023\u63a5\u7db2\u8def");
            dialogBuilder.setNegativeButton(details.getResources().getString(R.string.button_cancel), null);
            // The positive button's label comes from the menu_exit string, but its handler opens
            // the wireless settings.
            dialogBuilder.setPositiveButton(details.getResources().getString(R.string.menu_exit), new DetailsSettingsListener(this));
            dialogBuilder.create().show();

        }
        else
        {
            // It reuses the activity's own intent, puts divinationId under the ID key, starts a
            // new DivinationDetails and finishes this one.
            details.intent.putExtra("ID", details.divinationId);
            details.intent.setClass(details, DivinationDetails.class);
            details.startActivity(details.intent);
            details.finish();
        }

    }
}
