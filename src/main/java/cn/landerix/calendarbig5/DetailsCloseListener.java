/*
 * Click handler that opens the main screen through the details screen's appHelper and then
 * finishes the details activity.
 */
package cn.landerix.calendarbig5;

import android.view.View;

final class DetailsCloseListener implements View.OnClickListener
{
    final DivinationDetails details;

    DetailsCloseListener(DivinationDetails activity)
    {
        details = activity;
    }

    public final void onClick(View v)
    {
        details.appHelper.openMain();
        details.finish();
    }
}
