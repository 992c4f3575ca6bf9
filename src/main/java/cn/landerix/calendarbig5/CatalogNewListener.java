/*
 * Click handler that starts the DivinationNew activity from the catalog screen and then finishes
 * the catalog, so going back does not return to it.
 */
package cn.landerix.calendarbig5;

import android.content.Intent;
import android.view.View;

final class CatalogNewListener implements View.OnClickListener
{
    final DivinationCatalog catalog;
    
    CatalogNewListener(DivinationCatalog activity)
    {
        catalog = activity;
    }

    public final void onClick(View v)
    {
        catalog.startActivity(new Intent(catalog, DivinationNew.class));
        catalog.finish();
    }
}
