/*
 * Refresh button on the month view: it delegates entirely to the activity's refreshCalendar.
 */
package cn.landerix.calendarbig5;

import android.view.View;

/**
 * 纯监听器
 * 刷新calendar
 */
final class RefreshClickListener implements View.OnClickListener {

	final CalendarMonth activity;

	RefreshClickListener(CalendarMonth activity) {

		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {

		activity.refreshCalendar();
	}

}
