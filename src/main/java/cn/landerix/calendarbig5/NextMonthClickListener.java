package cn.landerix.calendarbig5;

import android.view.View;

/**
 * 纯监听器
 * 跳转日历
 */
final class NextMonthClickListener implements View.OnClickListener {
	final CalendarMonth activity;

	NextMonthClickListener(CalendarMonth activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Despite the class name, this opens the date picker rather than stepping forward a month.
		activity.showDatePicker();
	}
}
