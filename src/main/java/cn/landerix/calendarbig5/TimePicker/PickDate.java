/*
 * Compound view of three wheels for year, month and day that reports the chosen date to one
 * listener. The constructor places each wheel at today's date. When the year or month wheel
 * changes, onChanged rebuilds the day wheel for that month's length and clamps the day. Every
 * resulting change goes to the listener with a one-based month. The listener must be set before
 * any wheel turns, because onChanged calls it directly.
 */
package cn.landerix.calendarbig5.TimePicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.Calendar;

/**
 * 日期选择：年(1901-2049)、月、日三个滚轮，日数随年月变化
 */
public class PickDate extends LinearLayout implements OnWheelChangedListener
{
	private static final int START_YEAR = 1901;
	private static final int END_YEAR = 2049;

	private WheelView yearWheel;
	private WheelView monthWheel;
	private WheelView dayWheel;
	private OnChangeListener onChangeListener;

	/**
	 * 日期改变监听器，月份从1开始
	 */
	public interface OnChangeListener
	{
		void onChange(int year, int month, int day);
	}

	public PickDate(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		Calendar calendar = Calendar.getInstance();
		// Items are indexed from the first year, so index 0 is 1901 and 2024 sits at index 123.
		// This wheel does not wrap.
		yearWheel = addWheel(numbers(START_YEAR, END_YEAR), calendar.get(Calendar.YEAR) - START_YEAR, false);
		// Calendar.MONTH is zero-based, which matches the index of the items 1 to 12.
		monthWheel = addWheel(numbers(1, 12), calendar.get(Calendar.MONTH), true);
		// The day wheel starts with the current month's length, e.g. 29 items in February 2024.
		dayWheel = addWheel(numbers(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)), calendar.get(Calendar.DAY_OF_MONTH) - 1, true);
	}

	private WheelView addWheel(String[] items, int current, boolean cyclic)
	{
		WheelView wheel = new WheelView(getContext());
		wheel.setAdapter(new ArrayWheelAdapter(items));
		wheel.setCurrentItem(current);
		wheel.setCyclic(cyclic);
		wheel.addChangingListener(this);
		addView(wheel);
		return wheel;
	}

	private static String[] numbers(int from, int to)
	{
		String[] items = new String[to - from + 1];
		for (int i = 0; i < items.length; i++)
		{
			items[i] = String.valueOf(from + i);
		}
		return items;
	}

	/**
	 * 设置监听器并通知一次当前日期
	 */
	public void setOnChangeListener(OnChangeListener onChangeListener)
	{
		this.onChangeListener = onChangeListener;
		// Passing dayWheel skips the month-length rebuild and goes straight to notifying the
		// listener of the current date.
		onChanged(dayWheel, 0, 0);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue)
	{
		if (wheel != dayWheel)
		{
			Calendar calendar = Calendar.getInstance();
			// Day 1 keeps the lenient Calendar from rolling into the next month before the maximum
			// is read. The month index is zero-based, like Calendar.MONTH.
			calendar.set(START_YEAR + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
			int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
			dayWheel.setAdapter(new ArrayWheelAdapter(numbers(1, days)));
			// 日超出当月天数时取最后一天，由此再次通知
			if (dayWheel.getCurrentItem() >= days)
			{
				// For example, day index 30 (the 31st) after a switch to April becomes index 29.
				// setCurrentItem then calls onChanged for the day wheel, which notifies the
				// listener, so returning here avoids a second notification.
				dayWheel.setCurrentItem(days - 1);
				return;
			}
		}
		onChangeListener.onChange(START_YEAR + yearWheel.getCurrentItem(), monthWheel.getCurrentItem() + 1, dayWheel.getCurrentItem() + 1);
	}
}
