/*
 * Turns each date reported by PickDate into milliseconds by parsing a year-month-day string with
 * the activity's simpledateformat, then stores it in the activity's result intent. A parse failure
 * keeps the previous value.
 */
package cn.landerix.calendarbig5.TimePicker;

import java.text.ParseException;

/**
 * 把选中的值以毫秒放入结果 intent 的 ResultDateLong
 */
final class PickDateChangeListener implements PickDate.OnChangeListener
{
	final PickDateActivity activity;

	PickDateChangeListener(PickDateActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onChange(int year, int month, int day)
	{
		// "y-M-d" 由 simpledateformat 解析
		try
		{
			activity.intent.putExtra("ResultDateLong", activity.simpledateformat.parse(year + "-" + month + "-" + day).getTime());
		}
		catch (ParseException e)
		{
		}
	}
}
