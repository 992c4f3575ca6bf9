/*
 * Supplies rows for the reminder list, where each element of reminders is a Map from column name
 * to value. getView turns one map into a row showing time, date, a shortened title and a status
 * icon. Tapping the time goes to OpenReminderDetailsListener, and tapping the delete icon goes
 * through ReminderDeleteClickListener and then DeleteConfirmedListener, which use this adapter's
 * context, database fields and list. setReminders must be called before the list view asks for
 * count or rows, because reminders starts out null.
 */
package cn.landerix.calendarbig5;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.landerix.calendarbig5.db.DatabaseHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

//提醒事項列表配置器
public final class RemindAdapter extends BaseAdapter
{
  Context context;
  /**
   * Each map must hold _id as a Long plus the r_* columns read in getView. Numeric flags are read
   * through their string form, so a missing key becomes "null" and Integer.valueOf throws
   * NumberFormatException.
   */
  List reminders;
  public SQLiteDatabase database;
  public DatabaseHelper databaseHelper;
  Intent intent;
  /**
   * Holds the map of the row rendered most recently and is overwritten on every getView call.
   */
  Map row;
  /**
   * Expects r_date as yyyy-MM-dd and r_time as HH:mm, because getView appends ":00" for the
   * seconds; parsing uses the default time zone.
   */
  private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

  public RemindAdapter(Context context)
  {
    this.context = context;
  }

  public final int getCount()
  {
    return this.reminders.size();
  }

  public final Object getItem(int position)
  {
    return this.reminders.get(position);
  }

  /**
   * Returns the position itself rather than the reminder _id; the _id is captured separately by
   * the row listeners.
   */
  public final long getItemId(int position)
  {
    return position;
  }

  @SuppressWarnings("unchecked")
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // A fresh row is inflated on every call and convertView is not reused, so no row state carries
    // over between positions.
    View rowView = LayoutInflater.from(this.context).inflate(R.layout.remind_list_view, null);
    ReminderViewHolder localReminderViewHolder = new ReminderViewHolder(this);
    localReminderViewHolder.timeView = ((TextView)rowView.findViewById(R.id.remind_listview_time));
    localReminderViewHolder.titleView = ((TextView)rowView.findViewById(R.id.remind_listview_title));
    localReminderViewHolder.dateView = ((TextView)rowView.findViewById(R.id.redmind_listview_date));
    localReminderViewHolder.statusIcon = ((ImageView)rowView.findViewById(R.id.redmind_listview_enable));
    localReminderViewHolder.deleteIcon = ((ImageView)rowView.findViewById(R.id.remind_listview_del));
    this.row = ((Map)this.reminders.get(position));
    // Any type other than Long stored under _id throws ClassCastException here.
    long reminderId = ((Long)this.row.get("_id")).longValue();
    localReminderViewHolder.timeView.setText(String.valueOf(this.row.get("r_time")));
    localReminderViewHolder.dateView.setText(String.valueOf(this.row.get("r_date")));
    // Repeat labels replace r_date only for reminders that ring or vibrate; other rows keep the
    // plain date.
    if ((Integer.valueOf("" + this.row.get("r_ringing_enable")).intValue() > 0) || (Integer.valueOf("" + this.row.get("r_vibrate")).intValue() > 0))
    {
      // For example, r_repeat_month 15 shows "每月15日", that is, day 15 of every month.
      if (Integer.valueOf("" + this.row.get("r_repeat_month")).intValue() > 0)
        localReminderViewHolder.dateView.setText("每月" + Integer.valueOf("" + this.row.get("r_repeat_month")) + "日");
      // This check runs second, so any weekday flag overrides the monthly label with "重複提醒".
      if ((Integer.valueOf("" + this.row.get("r_week_0")).intValue() > 0) || (Integer.valueOf("" + this.row.get("r_week_1")).intValue() > 0) || (Integer.valueOf("" + this.row.get("r_week_2")).intValue() > 0) || (Integer.valueOf("" + this.row.get("r_week_3")).intValue() > 0) || (Integer.valueOf("" + this.row.get("r_week_4")).intValue() > 0) || (Integer.valueOf("" + this.row.get("r_week_5")).intValue() > 0) || (Integer.valueOf("" + this.row.get("r_week_6")).intValue() > 0))
        localReminderViewHolder.dateView.setText("重複提醒");
    }
    String shownTitle = "" + this.row.get("r_title");
    // For example, a six-character title "ABCDEF" is shown as "ABCD..".
    if (shownTitle.length() > 4)
      shownTitle = shownTitle.substring(0, 4) + "..";
    localReminderViewHolder.titleView.setText(shownTitle);
    // The default look is gray text with the disabled icon, and the block below brightens it for
    // active reminders.
    localReminderViewHolder.timeView.setTextColor(this.context.getResources().getColor(R.color.gray9));
    localReminderViewHolder.dateView.setTextColor(this.context.getResources().getColor(R.color.gray9));
    localReminderViewHolder.statusIcon.setImageResource(R.drawable.icon_disable);
    if ((Integer.valueOf("" + this.row.get("r_ringing_enable")).intValue() > 0) || (Integer.valueOf("" + this.row.get("r_vibrate")).intValue() > 0))
    {
      try
      {
        // For example, r_time "08:30" gives "<r_date> 08:30:00"; a positive difference means the
        // reminder is still ahead. If parsing fails, the row stays gray, because the repeat check
        // below sits inside the same try.
        long untilDue = this.dateFormat.parse(this.row.get("r_date") + " " + this.row.get("r_time") + ":00").getTime() - System.currentTimeMillis();
        if (untilDue > 0L)
        {
          localReminderViewHolder.statusIcon.setImageResource(R.drawable.icon_enable);
          localReminderViewHolder.timeView.setTextColor(this.context.getResources().getColor(R.color.orange));
          localReminderViewHolder.dateView.setTextColor(this.context.getResources().getColor(R.color.green));
        }
        // Repeating reminders are shown as enabled even when their stored date has already passed.
        if ((Integer.valueOf("" + this.row.get("r_week_0")).intValue() > 0) || (Integer.valueOf("" + this.row.get("r_week_1")).intValue() > 0) || (Integer.valueOf("" + this.row.get("r_week_2")).intValue() > 0) || (Integer.valueOf("" + this.row.get("r_week_3")).intValue() > 0) || (Integer.valueOf("" + this.row.get("r_week_4")).intValue() > 0) || (Integer.valueOf("" + this.row.get("r_week_5")).intValue() > 0) || (Integer.valueOf("" + this.row.get("r_week_6")).intValue() > 0) || (Integer.valueOf("" + this.row.get("r_repeat_month")).intValue() > 0))
        {
          localReminderViewHolder.statusIcon.setImageResource(R.drawable.icon_enable);
          localReminderViewHolder.timeView.setTextColor(this.context.getResources().getColor(R.color.orange));
          localReminderViewHolder.dateView.setTextColor(this.context.getResources().getColor(R.color.green));
        }
      }
      catch (ParseException localParseException)
      {
      }
    }
    // Both listeners capture reminderId and position at the time the row is built.
    OpenReminderDetailsListener openDetailsListener = new OpenReminderDetailsListener(this, reminderId);
    localReminderViewHolder.timeView.setOnClickListener(openDetailsListener);
    ReminderDeleteClickListener deleteClickListener = new ReminderDeleteClickListener(this, reminderId, position);
    localReminderViewHolder.deleteIcon.setOnClickListener(deleteClickListener);
    localReminderViewHolder.deleteIcon.setImageResource(R.drawable.icon_del);
    return rowView;
  }

  public final void setReminders(List paramList)
  {
    this.reminders = paramList;
  }
}
