/*
 * Click handler that leaves the details screen for the catalog. It starts DivinationCatalog, then
 * finishes DivinationDetails so back navigation skips it.
 */
package cn.landerix.calendarbig5;

import android.content.Intent;
import android.view.View;

final class DetailsCatalogListener implements View.OnClickListener
{
    final DivinationDetails details;
    
    DetailsCatalogListener(DivinationDetails activity)
    {
        details = activity;
    }

    public final void onClick(View v)
    {
        Intent intent = new Intent(details, DivinationCatalog.class);
        details.startActivity(intent);
        details.finish();
    }
}
