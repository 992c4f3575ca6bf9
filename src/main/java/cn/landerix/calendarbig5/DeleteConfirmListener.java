/*
 * Click handler for a row's delete icon that asks for confirmation in a dialog built on the
 * adapter's context. It passes the record's database id and its list position to
 * DeleteRecordListener, which removes the record only when the positive button is pressed.
 */
package cn.landerix.calendarbig5;

import android.app.AlertDialog;
import android.view.View;

final class DeleteConfirmListener implements View.OnClickListener
{
    final DivinationListAdapter adapter;
    private final int recordId;
    private final int position;

    DeleteConfirmListener(DivinationListAdapter adapter, int id, int itemPosition)
    {
        this.adapter = adapter;
        recordId = id;
        position = itemPosition;
    }

    public final void onClick(View v)
    {
        AlertDialog.Builder dialog = new AlertDialog.Builder(adapter.context);
        dialog.setMessage("\u786e\u5b9a\u8981\u5220\u9664\u8be5\u7b7e\u5417\uff1f");
        dialog.setNegativeButton(adapter.context.getResources().getString(R.string.button_cancel), null);
        dialog.setPositiveButton(adapter.context.getResources().getString(R.string.button_ok), new DeleteRecordListener(this, recordId, position));
        dialog.create().show();
    }
}
