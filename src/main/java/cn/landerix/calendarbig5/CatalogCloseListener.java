/*
 * Click handler that opens the main screen through the catalog's helper, then finishes the catalog
 * activity.
 */
package cn.landerix.calendarbig5;

import android.view.View;

final class CatalogCloseListener implements View.OnClickListener
{
    final DivinationCatalog catalog;
    
    CatalogCloseListener(DivinationCatalog activity)
    {
        catalog = activity;
    }

    public final void onClick(View v)
    {
        catalog.helper.openMain();
        catalog.finish();
    }
}
