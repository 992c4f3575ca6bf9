package cn.landerix.calendarbig5;

import android.view.View;

/**
 * Forwards the click to the helper's performAction.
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
