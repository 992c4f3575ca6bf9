/*
 * Click handler on the DivinationNew screen that hands the click to the activity's appHelper and
 * keeps no state of its own.
 */
package cn.landerix.calendarbig5;

import android.view.View;

/**
 * Shows the helper's exit dialog.
 */
final class NewActionListener implements View.OnClickListener
{
    final DivinationNew activity;

    NewActionListener(DivinationNew divinationNew)
    {
        activity = divinationNew;
    }

    public final void onClick(View v)
    {
        activity.appHelper.showExitDialog();
    }
}
