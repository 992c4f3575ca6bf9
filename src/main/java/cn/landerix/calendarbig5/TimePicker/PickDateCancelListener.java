/*
 * Closes the date picker activity on tap without setting a result, so the caller gets the default
 * canceled result.
 */
package cn.landerix.calendarbig5.TimePicker;

import android.view.View;

/**
 * 取消：直接关闭
 */
final class PickDateCancelListener implements View.OnClickListener
{
	final PickDateActivity activity;

	PickDateCancelListener(PickDateActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
