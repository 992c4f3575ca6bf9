/*
 * Holds the three text views of one date row built by DateListAdapter.getView, plus a reference to
 * that adapter.
 */
package cn.landerix.calendarbig5;

import android.widget.TextView;

public final class CalendarViewHolder
{
    public CalendarViewHolder(DateListAdapter adapter)
    {
        this.adapter = adapter;
    }

    TextView solarText;
    TextView weekdayText;
    TextView lunarText;
    final DateListAdapter adapter;
}
