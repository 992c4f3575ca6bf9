/*
 * Click handler for the catalog screen that hands the click to the helper held by
 * DivinationCatalog and keeps no state of its own.
 */
package cn.landerix.calendarbig5;

import android.view.View;

/**
 * Shows the catalog helper's exit dialog.
 */
final class CatalogActionListener implements View.OnClickListener
{
    final DivinationCatalog catalog;
    
    CatalogActionListener(DivinationCatalog activity)
    {
        catalog = activity;
    }

    public final void onClick(View v)
    {
        catalog.helper.showExitDialog();
    }
}
