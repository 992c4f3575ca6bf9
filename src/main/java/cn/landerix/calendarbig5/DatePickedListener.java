/*
 * Handles a date chosen in the month view's picker. For years 1901–2049 it builds a new grid and
 * adapter for the picked month, slides to it, and stores the date back in the activity; any other
 * year shows an error dialog.
 */
package cn.landerix.calendarbig5;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;

final class DatePickedListener implements DatePickerDialog.OnDateSetListener {
	final CalendarMonth activity;

	DatePickedListener(CalendarMonth activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker view,
			int selectedYear, int selectedMonth, int selectedDay) {
		if ((selectedYear >= 1901) && (selectedYear <= 2049)) {
			// DatePicker months are 0-based, hence the +1 here and below.
			activity.loadEvents(selectedYear + "-" + (selectedMonth + 1) + "-"
					+ selectedDay);
			activity.setupGrid();
			activity.adapter = new CalendarAdapter(activity, activity
							.getResources(), 0, selectedYear, selectedMonth + 1,
							selectedDay, activity.events);
			activity.gridView.setAdapter(activity.adapter);
			activity.updateTitle(activity.titleView);
			// The new grid goes in at index 1 so the flipper can animate to it; the old view at
			// index 0 is then removed.
			activity.flipper.addView(activity.gridView, 1);

			// A later date slides left and the same or an earlier one slides right; for example,
			// March to May of one year slides left.
			if ((selectedYear == activity.year && selectedMonth + 1 > activity.month)
					|| selectedYear > activity.year) {
				activity.flipper.setInAnimation(AnimationUtils
						.loadAnimation(activity, R.anim.slide_left_in));
				activity.flipper.setOutAnimation(AnimationUtils
						.loadAnimation(activity, R.anim.slide_left_out));
				activity.flipper.showNext();
			} else {
				activity.flipper.setInAnimation(AnimationUtils
						.loadAnimation(activity, R.anim.slide_right_in));
				activity.flipper.setOutAnimation(AnimationUtils
						.loadAnimation(activity, R.anim.slide_right_out));
				activity.flipper.showPrevious();
			}
			activity.flipper.removeViewAt(0);

			activity.year = selectedYear;
			activity.month = selectedMonth + 1;
			activity.day = selectedDay;
			// Offsets are reset because the picked date becomes the new base before the final
			// loadEvents.
			CalendarMonth.resetMonthOffset();
			CalendarMonth.resetWeekOffset();

			activity.loadEvents(activity.shiftDate(activity.year+"-"+activity.month+"-"+activity.day, activity.monthOffset));
		} else {
			new AlertDialog.Builder(activity).setTitle("錯誤日期")
					.setMessage("跳轉日期範圍(1901/1/1-2049/12/31)").setPositiveButton("確認", null).show();
		}
	}
}
