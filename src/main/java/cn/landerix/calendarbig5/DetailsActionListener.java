package cn.landerix.calendarbig5;

import android.view.View;

/**
 * Forwards the click to the helper's performAction.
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
