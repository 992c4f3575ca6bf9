/*
 * Hands back the result intent with its last stored ResultDateLong under result code 10, then
 * closes the date picker activity.
 */
package cn.landerix.calendarbig5.TimePicker;

import android.view.View;

/**
 * 确定：返回结果 10 并关闭
 */
final class PickDateOkListener implements View.OnClickListener
{
	final PickDateActivity activity;

	PickDateOkListener(PickDateActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.setResult(10, activity.intent);
		activity.finish();
	}
}
