/*
 * Any spinner selection on ChoiceLucky redraws the screen through showContent. Clearing the
 * selection does nothing.
 */
package cn.landerix.calendarbig5;

import android.view.View;
import android.widget.AdapterView;

/**
 * 纯监听器 选择器 获取选择内容
 */
final class LuckySpinnerListener implements
		android.widget.AdapterView.OnItemSelectedListener
{
	final ChoiceLucky activity;

	LuckySpinnerListener(ChoiceLucky choiceLucky)
	{
		activity = choiceLucky;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position,
			long id)
	{
		activity.showContent();
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent)
	{
	}
}
