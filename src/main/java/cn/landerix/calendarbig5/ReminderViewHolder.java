/*
 * Holds the views of one reminder row, filled in by RemindAdapter.getView; a new holder is created
 * for each row and is not stored on the view.
 */
package cn.landerix.calendarbig5;

import android.widget.ImageView;
import android.widget.TextView;

public final class ReminderViewHolder
{
  TextView dateView;
  ImageView deleteIcon;
  ImageView statusIcon;
  TextView timeView;
  TextView titleView;
  final RemindAdapter adapter;

  public ReminderViewHolder(RemindAdapter adapter)
  {
    this.adapter = adapter;
  }
}
