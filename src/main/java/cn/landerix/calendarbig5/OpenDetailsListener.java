/*
 * Click handler for a record's details link. It starts DivinationDetails from the adapter's
 * context, with the record's database id under the ID extra, and leaves the list screen running.
 */
package cn.landerix.calendarbig5;

import android.content.Intent;
import android.view.View;

final class OpenDetailsListener implements View.OnClickListener
{
    final DivinationListAdapter adapter;
    private final int recordId;

    OpenDetailsListener(DivinationListAdapter listAdapter, int divinationId)
    {
        adapter = listAdapter;
        recordId = divinationId;
    }

    public final void onClick(View v)
    {
        Intent intent = new Intent(adapter.context, DivinationDetails.class);
        intent.putExtra("ID", recordId);
        adapter.context.startActivity(intent);
    }
}
