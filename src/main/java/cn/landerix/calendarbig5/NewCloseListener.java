/*
 * Click handler that opens the main screen through the DivinationNew appHelper and then finishes
 * the DivinationNew activity.
 */
package cn.landerix.calendarbig5;

import android.view.View;

final class NewCloseListener implements View.OnClickListener
{
    final DivinationNew activity;
    
    NewCloseListener(DivinationNew divinationNew)
    {
        activity = divinationNew;
    }

    public final void onClick(View v)
    {
        activity.appHelper.openMain();
        activity.finish();
    }
}
