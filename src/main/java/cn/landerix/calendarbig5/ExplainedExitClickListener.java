/*
 * Exit button on the explanation screen: it builds a new AppHelper for the activity on each click
 * and shows its exit dialog.
 */
package cn.landerix.calendarbig5;

import android.view.View;

import cn.landerix.calendarbig5.common.AppHelper;

/**
 * 纯监听器 退出按钮 响应事件
 */
final class ExplainedExitClickListener implements View.OnClickListener {
	final CalendarExplained activity;

	ExplainedExitClickListener(CalendarExplained activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		AppHelper helper = new AppHelper(activity);
		helper.showExitDialog();
	}
}
