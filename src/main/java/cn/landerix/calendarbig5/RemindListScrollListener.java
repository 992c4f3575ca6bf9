/*
 * Loads further pages of the reminder list while it scrolls. onScrollStateChanged records the
 * scroll state in owner.count, and onScroll uses it to decide when loadReminders runs with the
 * next page's query.
 */
package cn.landerix.calendarbig5;

import android.widget.AbsListView;

final class RemindListScrollListener implements AbsListView.OnScrollListener {

	final RemindList owner;
	RemindListScrollListener(final RemindList remindlist) {
		owner = remindlist;
	}

	@Override
	public final void onScroll(final AbsListView absListView,
			final int firstVisibleItem, final int visibleItemCount,
			final int totalItemCount) {
		// load the next page once the last item becomes visible
		if (owner.count != 0
				&& ((firstVisibleItem + visibleItemCount) - 1 == totalItemCount - 1)
				&& owner.totalCount > owner.pageCount * owner.pageSize) {
			// Runs only while the list is moving (count is not SCROLL_STATE_IDLE, which is 0), the
			// last row is visible, and totalCount exceeds pageCount * pageSize. Rows are read
			// newest first, starting at loadedCount; for example, pageSize 10 and loadedCount 20
			// reads rows 21 to 30.
			owner.loadReminders("select _id,r_date,r_time,r_ringing_enable,"
					+ "r_vibrate,r_week_0,r_week_1,r_week_2,r_week_3,"
					+ "r_week_4,r_week_5,r_week_6,r_repeat_month,r_title" + " from [tbl_remind]"
					+ " order by _id desc limit " + owner.pageSize + " offset " + owner.loadedCount);
		}

	}

	@Override
	public final void onScrollStateChanged(final AbsListView absListView,
			final int scrollState) {
		owner.count = scrollState;
	}

}
