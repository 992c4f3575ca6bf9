package cn.landerix.calendarbig5;

import android.content.Intent;
import android.view.View;

/**
 * Opens the details screen for the reminder id captured when the row was drawn.
 */
final class OpenReminderDetailsListener
  implements View.OnClickListener
{
  final RemindAdapter adapter;
  private final long reminderId;

  OpenReminderDetailsListener(RemindAdapter paramRemindAdapter, long paramLong)
  {
    this.adapter = paramRemindAdapter;
    this.reminderId = paramLong;
  }

  public final void onClick(View paramView)
  {
    // The intent is stored on the adapter, so each click overwrites the previous one.
    this.adapter.intent = new Intent(this.adapter.context, RemindDetails.class);
    this.adapter.intent.putExtra("ID", this.reminderId);
    this.adapter.context.startActivity(this.adapter.intent);
  }
}
