/*
 * Refresh button on ChoiceLucky: it just asks the activity to redraw through showContent.
 */
package cn.landerix.calendarbig5;

import android.view.View;

/**
 * 纯监听器 刷新按钮 响应事件
 */
final class LuckyRefreshClickListener implements View.OnClickListener
{
	final ChoiceLucky activity;

	LuckyRefreshClickListener(ChoiceLucky choiceLucky)
	{
		activity = choiceLucky;
	}

	@Override
	public final void onClick(View view)
	{
		activity.showContent();
	}
}
