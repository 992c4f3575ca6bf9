package cn.landerix.calendarbig5;

import android.view.View;

/**
 * 纯监听器
 * 跳转日历
 */
final class PrevMonthClickListener implements View.OnClickListener {
	final CalendarMonth activity;

	PrevMonthClickListener(CalendarMonth activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Despite the class name, this opens the date picker rather than stepping back a month.
		activity.showDatePicker();
	}
}
