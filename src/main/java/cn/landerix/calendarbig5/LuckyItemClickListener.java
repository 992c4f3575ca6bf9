/*
 * Opens day details for a tapped result row. The row position indexes activity.items, whose entry
 * must be a String date, and that entry is sent as the DaySolar extra.
 */
package cn.landerix.calendarbig5;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 纯监听器 吉日项目 响应事件 链接到CalendarDayDetails
 */
final class LuckyItemClickListener implements AdapterView.OnItemClickListener
{
	final ChoiceLucky activity;

	LuckyItemClickListener(ChoiceLucky choiceLucky)
	{
		activity = choiceLucky;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int pos,
			long id)
	{
		Intent intent = new Intent(activity, CalendarDayDetails.class);
		String daySolar = (String) activity.items.get(pos);
		intent.putExtra("DaySolar", daySolar);
		activity.startActivity(intent);
	}
}
