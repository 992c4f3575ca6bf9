package cn.landerix.calendarbig5;

import android.view.View;

/**
 * 纯监听器
 * 跳转日历
 */
final class MonthTitleClickListener implements View.OnClickListener {
	/**
	 * The title and the calendar icon both open the same date picker.
	 */
	final CalendarMonth activity;

	MonthTitleClickListener(CalendarMonth activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Tapping the month title opens the date picker.
		activity.showDatePicker();
	}
}
