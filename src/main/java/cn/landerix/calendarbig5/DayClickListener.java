/*
 * Opens the day-details screen for a tap on one of the displayed month's own days, passing the
 * date as "year-month-day".
 */
package cn.landerix.calendarbig5;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 监听一格日历 点击事件 
 * 打开所点日期的详情
 */
final class DayClickListener implements AdapterView.OnItemClickListener {
	final CalendarMonth activity;

	DayClickListener(CalendarMonth activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		int startIndex = activity.adapter.getMonthStartIndex();
		int endIndex = activity.adapter.getMonthEndIndex();
		// For example, a start index of 10 and a tap at 12 give day 3. Header and
		// neighbouring-month cells fall outside start to end and are ignored.
		int daySolar = position - startIndex + 1;

		if ((startIndex <= position) && (position <= endIndex)) {
			Intent intent = new Intent(activity, CalendarDayDetails.class);
			intent.putExtra("DaySolar", activity.adapter.getCurrentYear() + "-" + activity.adapter.getCurrentMonth() + "-" + daySolar);
			activity.startActivity(intent);
		}
	}
}
