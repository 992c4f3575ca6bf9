/*
 * Click handler for submitting three characters on DivinationNew. It restores the input hints,
 * checks the network, validates the text and then starts DivinationSaveTask. Without a network it
 * only offers to open the wireless settings.
 */
package cn.landerix.calendarbig5;

import android.app.AlertDialog;
import android.view.View;

import cn.landerix.calendarbig5.common.AppHelper;

final class SubmitClickListener implements View.OnClickListener
{
    final DivinationNew activity;

    SubmitClickListener(DivinationNew divinationNew)
    {
        activity = divinationNew;
    }

    public final void onClick(View v)
    {
        DivinationNew.restoreHints(activity);

        // Online means either AppHelper check passes. The result is stored in the activity's
        // networkReady field before it is read.
        if (AppHelper.isNetworkAvailable(activity) || AppHelper.isNetworkConnected(activity))
        {
            activity.networkReady = true;
        }
        else
        {
            activity.networkReady = false;
        }

        if (!activity.networkReady)
        {
            AlertDialog.Builder confirmDialog = new AlertDialog.Builder(activity);
            confirmDialog.setMessage("報字求籤需連接網路，\n您未打開網路連接。");
            confirmDialog.setNegativeButton(activity.getResources().getString(R.string.button_cancel), null);
            // The positive label comes from the menu_exit string, though its handler opens the
            // wireless settings.
            confirmDialog.setPositiveButton(activity.getResources().getString(R.string.menu_exit), new NewSettingsListener(this));
            confirmDialog.create().show();

        }
        else
        {
            // The trimmed text is stored on the activity as pendingText before validation, so it
            // is set even when validation fails.
            activity.pendingText = activity.threeCharInput.getText().toString().trim();

            // The input must be exactly three characters after trimming and must not be the hint.
            // AppHelper.isAllChinese must also accept it.
            if (activity.pendingText.length() != 3 || activity.pendingText.equals("填寫：隨口所報的三字"))
            {
                // Example: "ab" lands here on length, and a hint left in the field lands here too,
                // while three Latin letters pass this check but fail isAllChinese below.
                activity.appHelper.showMessage("請輸入隨口所報的三個字。");
            }
            else if (!AppHelper.isAllChinese(activity.pendingText))
            {
                activity.appHelper.showMessage("請輸入隨口所報的三個字，\n必須是漢字。");
            }
            else
            {
                try
                {
                    // The task gets one empty string argument. An exception thrown while starting
                    // it is shown as a message instead of being propagated.
                    new DivinationSaveTask(activity).execute(new String[] {""});
                }
                catch (Exception e)
                {
                    activity.appHelper.showMessage(e.getMessage());
                }
            }

        }
    }
}
