/*
 * Click handler on the details screen that hands the click to the appHelper held by
 * DivinationDetails and keeps no state.
 */
package cn.landerix.calendarbig5;

import android.view.View;

/**
 * Shows the helper's exit dialog.
 */
final class DetailsActionListener implements View.OnClickListener
{
    final DivinationDetails details;

    DetailsActionListener(DivinationDetails activity)
    {
        details = activity;
    }

    public final void onClick(View v)
    {
        details.appHelper.showExitDialog();
    }
}
