/*
 * Hands back the result intent with its last stored ResultTimeLong under result code 20, then
 * closes the time picker activity.
 */
package cn.landerix.calendarbig5.TimePicker;

import android.view.View;

/**
 * 确定：返回结果 20 并关闭
 */
final class PickTimeOkListener implements View.OnClickListener
{
	final PickTimeActivity activity;

	PickTimeOkListener(PickTimeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.setResult(20, activity.intent);
		activity.finish();
	}
}
