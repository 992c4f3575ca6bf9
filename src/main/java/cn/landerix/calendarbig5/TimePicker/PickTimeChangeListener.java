/*
 * Turns each time reported by PickTime into milliseconds by parsing an hour:minute:second string
 * with the activity's simpledateformat, then stores it in the activity's result intent. A parse
 * failure keeps the previous value.
 */
package cn.landerix.calendarbig5.TimePicker;

import java.text.ParseException;

/**
 * 把选中的值以毫秒放入结果 intent 的 ResultTimeLong
 */
final class PickTimeChangeListener implements PickTime.OnChangeListener
{
	final PickTimeActivity activity;

	PickTimeChangeListener(PickTimeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onChange(int hour, int minute, int second)
	{
		// "H:m:s" 由 simpledateformat 解析
		try
		{
			activity.intent.putExtra("ResultTimeLong", activity.simpledateformat.parse(hour + ":" + minute + ":" + second).getTime());
		}
		catch (ParseException e)
		{
		}
	}
}
