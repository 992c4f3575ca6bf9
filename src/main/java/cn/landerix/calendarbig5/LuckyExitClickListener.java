/*
 * Shows the exit dialog through the ChoiceLucky activity's existing helper instead of creating a
 * new helper for each click.
 */
package cn.landerix.calendarbig5;

import android.view.View;

import cn.landerix.calendarbig5.common.AppHelper;

/**
 * 纯监听器 同步按钮 响应事件
 */
final class LuckyExitClickListener implements View.OnClickListener
{
	final ChoiceLucky activity;

	LuckyExitClickListener(ChoiceLucky choiceLucky)
	{
		activity = choiceLucky;
	}

	@Override
	public final void onClick(View view)
	{
		AppHelper helper = activity.helper;
		helper.showExitDialog();
	}
}
