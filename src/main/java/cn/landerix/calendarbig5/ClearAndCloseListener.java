package cn.landerix.calendarbig5;

import android.view.View;

import cn.landerix.calendarbig5.common.AppHelper;

/**
 * 纯监听器
 * 关闭按钮 响应事件
 */
final class ClearAndCloseListener implements View.OnClickListener {

	final CalendarMonth activity;

	ClearAndCloseListener(CalendarMonth activity) {

		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Goes home through the helper and then finishes this month view as well.
		AppHelper helper = new AppHelper(activity);
		helper.openMain();
		activity.finish();
	}

}
