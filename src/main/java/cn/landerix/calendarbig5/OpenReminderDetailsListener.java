/*
 * Opens RemindDetails for one reminder when the time text of its row is tapped, passing the
 * reminder's _id as the long extra "ID". The intent is kept in the adapter's shared intent field
 * before it is started.
 */
package cn.landerix.calendarbig5;

import android.content.Intent;
import android.view.View;

final class OpenReminderDetailsListener
  implements View.OnClickListener
{
  final RemindAdapter adapter;
  private final long reminderId;

  OpenReminderDetailsListener(RemindAdapter adapter, long reminderId)
  {
    this.adapter = adapter;
    this.reminderId = reminderId;
  }

  public final void onClick(View view)
  {
    this.adapter.intent = new Intent(this.adapter.context, RemindDetails.class);
    this.adapter.intent.putExtra("ID", this.reminderId);
    this.adapter.context.startActivity(this.adapter.intent);
  }
}
