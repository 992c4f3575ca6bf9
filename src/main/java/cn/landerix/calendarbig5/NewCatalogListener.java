/*
 * Click handler that moves from the DivinationNew screen to the catalog. It starts
 * DivinationCatalog and finishes the current activity, so back skips it.
 */
package cn.landerix.calendarbig5;

import android.content.Intent;
import android.view.View;

final class NewCatalogListener implements View.OnClickListener
{
    final DivinationNew activity;

    NewCatalogListener(DivinationNew divinationNew)
    {
        activity = divinationNew;
    }

    public final void onClick(View v)
    {
        Intent intent = new Intent(activity, DivinationCatalog.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
