/*
 * Closes the time picker activity on tap without setting a result, so the caller gets the default
 * canceled result.
 */
package cn.landerix.calendarbig5.TimePicker;

import android.view.View;

/**
 * 取消：直接关闭
 */
final class PickTimeCancelListener implements View.OnClickListener
{
	final PickTimeActivity activity;

	PickTimeCancelListener(PickTimeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
