package cn.landerix.calendarbig5;

import android.widget.TextView;

/**
 * Holds the three text views of one calendar row.
 */
public final class CalendarViewHolder
{
    public CalendarViewHolder(CalendarAdapter2 adapter)
    {
        this.adapter = adapter;
    }

    TextView solarText;
    TextView weekdayText;
    TextView lunarText;
    final CalendarAdapter2 adapter;
}
