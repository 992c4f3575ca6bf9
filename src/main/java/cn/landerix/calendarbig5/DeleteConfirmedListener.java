/*
 * Deletes one reminder after the user confirms in the dialog built by ReminderDeleteClickListener.
 * The reminder row in tbl_remind and its alarm rows in tbl_alarm (matched by a_flag) are removed
 * in one transaction, the database is then compacted, and finally the row at the stored position
 * is dropped from the adapter's list and the list is refreshed. The adapter's databaseHelper and
 * database fields are overwritten here, so this state is shared with RemindAdapter.
 */
package cn.landerix.calendarbig5;

import android.content.DialogInterface;

import cn.landerix.calendarbig5.db.DatabaseHelper;

final class DeleteConfirmedListener
  implements DialogInterface.OnClickListener
{
  final ReminderDeleteClickListener deleteConfirm;
  /**
   * Index into adapter.reminders taken when the row was built; the in-memory removal below depends
   * on it still pointing at reminderId.
   */
  private final int position;
  private final long reminderId;

  DeleteConfirmedListener(ReminderDeleteClickListener deleteConfirm, long reminderId, int position)
  {
    this.deleteConfirm = deleteConfirm;
    this.reminderId = reminderId;
    this.position = position;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.deleteConfirm.adapter.databaseHelper = new DatabaseHelper(this.deleteConfirm.adapter.context);
    this.deleteConfirm.adapter.database = this.deleteConfirm.adapter.databaseHelper.getWritableDatabase();
    // Both deletes commit together or not at all.
    this.deleteConfirm.adapter.database.beginTransaction();
    this.deleteConfirm.adapter.database.delete("tbl_remind", "_id=" + this.reminderId, null);
    this.deleteConfirm.adapter.database.delete("tbl_alarm", "a_flag=" + this.reminderId, null);
    this.deleteConfirm.adapter.database.setTransactionSuccessful();
    this.deleteConfirm.adapter.database.endTransaction();
    this.deleteConfirm.adapter.database.close();
    try
    {
      // VACUUM runs on a freshly opened connection, and any exception from it is swallowed so the
      // list update still happens.
      this.deleteConfirm.adapter.database = this.deleteConfirm.adapter.databaseHelper.getWritableDatabase();
      this.deleteConfirm.adapter.database.execSQL("VACUUM");
      this.deleteConfirm.adapter.database.close();
    }
    catch (Exception localException)
    {
    }
    // For example, removing position 2 shifts later rows down by one; notifyDataSetChanged
    // rebuilds the rows so their listeners take the new positions.
    this.deleteConfirm.adapter.reminders.remove(this.position);
    this.deleteConfirm.adapter.notifyDataSetChanged();
  }
}
