/*
 * Compound view of three wrapping wheels for hours, minutes and seconds that reports the time to
 * one listener. The constructor sets each wheel to the current time. Any wheel change, and
 * setOnChangeListener itself, sends all three current indexes. These equal the values, since every
 * wheel's items start at zero.
 */
package cn.landerix.calendarbig5.TimePicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.Calendar;

/**
 * 时分秒选择：时(0-23)、分、秒三个滚轮
 */
public class PickTime extends LinearLayout implements OnWheelChangedListener
{
	private WheelView hourWheel;
	private WheelView minuteWheel;
	private WheelView secondWheel;
	private OnChangeListener onChangeListener;

	/**
	 * 时间改变监听器
	 */
	public interface OnChangeListener
	{
		void onChange(int hour, int minute, int second);
	}

	public PickTime(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		Calendar calendar = Calendar.getInstance();
		// HOUR_OF_DAY runs from 0 to 23, so it indexes the 24 hour labels directly.
		hourWheel = addWheel(24, calendar.get(Calendar.HOUR_OF_DAY));
		minuteWheel = addWheel(60, calendar.get(Calendar.MINUTE));
		secondWheel = addWheel(60, calendar.get(Calendar.SECOND));
	}

	private WheelView addWheel(int count, int current)
	{
		String[] items = new String[count];
		for (int i = 0; i < count; i++)
		{
			// Two-digit labels, so 7 shows as 07 while its index stays 7.
			items[i] = String.format("%02d", i);
		}
		WheelView wheel = new WheelView(getContext());
		wheel.setAdapter(new ArrayWheelAdapter(items));
		wheel.setCurrentItem(current);
		wheel.setCyclic(true);
		wheel.addChangingListener(this);
		addView(wheel);
		return wheel;
	}

	/**
	 * 设置监听器并通知一次当前时间
	 */
	public void setOnChangeListener(OnChangeListener onChangeListener)
	{
		this.onChangeListener = onChangeListener;
		// onChanged here ignores its wheel argument, so null just triggers one notification with
		// the current time.
		onChanged(null, 0, 0);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue)
	{
		onChangeListener.onChange(hourWheel.getCurrentItem(), minuteWheel.getCurrentItem(), secondWheel.getCurrentItem());
	}
}
