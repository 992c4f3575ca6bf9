/*
 * List adapter that turns solar date strings into rows showing the solar date, its weekday label
 * and the lunar date from LunarCalendar. setDates must be called before the list queries the
 * adapter, because getCount reads the list directly. Each getView call inflates a fresh row, fills
 * a new CalendarViewHolder and parses the date string at that position.
 */
package cn.landerix.calendarbig5;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.landerix.calendarbig5.calendar.lunar.LunarCalendar;

import java.util.List;

public final class DateListAdapter extends BaseAdapter
{
    private List dates;

    private Context context;

    /**
     * One converter is created per adapter and reused for every row.
     */
    LunarCalendar lunarConverter;

    public DateListAdapter(Context context)
    {
        this.context = context;
        lunarConverter = new LunarCalendar();
    }

    public final void setDates(List dateList)
    {
        dates = dateList;
    }

    public final int getCount()
    {
        return dates.size();
    }

    public final Object getItem(int position)
    {
        return dates.get(position);
    }

    public final long getItemId(int position)
    {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.result_big5, null);

        CalendarViewHolder viewHolder = new CalendarViewHolder(this);
        viewHolder.solarText = (TextView) view.findViewById(R.id.txtSolar);
        viewHolder.weekdayText = (TextView) view.findViewById(R.id.txtWeekday);
        viewHolder.lunarText = (TextView) view.findViewById(R.id.txtLunar);

        String sSolar = (String) dates.get(position);
        // Each entry is expected as year, month and day joined by hyphens. For example, 2012-05-01
        // becomes 2012年05月01日 followed by a full-width space.
        String[] splitDate = sSolar.split("-");
        viewHolder.solarText.setText(splitDate[0] + "年" + splitDate[1] + "月"
                + splitDate[2] + "日　");

        viewHolder.weekdayText.setText(LunarCalendar.getDayLabel(sSolar));

        String sLunar = lunarConverter.toLunarDate(Integer.valueOf(splitDate[0]).intValue(),
                Integer.valueOf(splitDate[1]).intValue(),
                Integer.valueOf(splitDate[2]).intValue());

        // The converter's result is also split on hyphens and needs at least three parts. The
        // third part is appended without a day suffix.
        String[] splitLunar = sLunar.split("-");
        viewHolder.lunarText.setText(splitLunar[0] + "年" + splitLunar[1] + "月" + splitLunar[2]);

        return view;
    }
}
