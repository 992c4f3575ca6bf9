/*
 * Dialog handler that deletes one divination record from tbl_divination by id, then drops the
 * matching entry from the adapter's records list and refreshes the rows.
 */
package cn.landerix.calendarbig5;

import android.content.DialogInterface;

import cn.landerix.calendarbig5.db.DatabaseHelper;

final class DeleteRecordListener implements DialogInterface.OnClickListener
{
    final DeleteConfirmListener dialogListener;
    private final int recordId;
    private final int position;

    DeleteRecordListener(DeleteConfirmListener listener, int id, int itemPosition)
    {
        dialogListener = listener;
        recordId = id;
        position = itemPosition;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        // It writes into the adapter's shared dbHelper and database fields and closes the database
        // right after the delete.
        dialogListener.adapter.dbHelper = new DatabaseHelper(dialogListener.adapter.context);
        dialogListener.adapter.database = dialogListener.adapter.dbHelper.getWritableDatabase();
        dialogListener.adapter.database.delete("tbl_divination", "_id=" + recordId, null);
        dialogListener.adapter.database.close();
        // Removal uses the position captured when the row was built. notifyDataSetChanged then
        // rebuilds the rows, so later rows get new positions.
        dialogListener.adapter.records.remove(position);
        dialogListener.adapter.notifyDataSetChanged();
    }
}
