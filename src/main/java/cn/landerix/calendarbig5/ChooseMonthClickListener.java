package cn.landerix.calendarbig5;

import android.view.View;

/**
 * 纯监听器
 * 跳转日历
 */
final class ChooseMonthClickListener implements View.OnClickListener {
	final CalendarMonth activity;

	/**
	 * Holds the month screen so a click can reach its date picker.
	 */
	ChooseMonthClickListener(CalendarMonth activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The calendar icon opens the date picker.
		activity.showDatePicker();
	}
}
