/*
 * Close button on ChoiceLucky: it opens the main screen through the activity's shared helper, then
 * finishes the activity.
 */
package cn.landerix.calendarbig5;

import android.view.View;

import cn.landerix.calendarbig5.common.AppHelper;

/**
 * 纯监听器 关闭按钮 响应事件 关闭窗口
 */
final class LuckyCloseListener implements View.OnClickListener
{
	final ChoiceLucky activity;

	LuckyCloseListener(ChoiceLucky choiceLucky)
	{
		activity = choiceLucky;
	}

	@Override
	public final void onClick(View view)
	{
		AppHelper helper = activity.helper;
		helper.openMain();
		activity.finish();
	}
}
