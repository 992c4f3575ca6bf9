/*
 * Opens the CalendarExplained screen from ChoiceLucky without finishing ChoiceLucky, so it stays
 * underneath.
 */
package cn.landerix.calendarbig5;

import android.content.Intent;
import android.view.View;

/**
 * 纯监听器 按钮 响应事件 链接到说明界面
 */
final class OpenExplainedListener implements View.OnClickListener
{
	final ChoiceLucky activity;

	OpenExplainedListener(ChoiceLucky choiceLucky)
	{
		activity = choiceLucky;
	}

	@Override
	public final void onClick(View view)
	{
		Intent intent = new Intent(activity, CalendarExplained.class);
		activity.startActivity(intent);
	}
}
