/*
 * WheelAdapter backed by an object array. Each item is shown through its toString, and an index
 * outside the array gives null. getMaximumLength returns the length given to the constructor, or
 * DEFAULT_LENGTH (-1) when the one-argument constructor is used.
 */
package cn.landerix.calendarbig5.TimePicker;

/**
 * 数组类型的滚轮
 */
public class ArrayWheelAdapter implements WheelAdapter
{

	public static final int DEFAULT_LENGTH = -1;

	private Object[] items;

	private int length;

	public ArrayWheelAdapter(Object[] items)
	{
		this(items, DEFAULT_LENGTH);
	}

	public ArrayWheelAdapter(Object[] items, int length)
	{
		this.items = items;
		this.length = length;
	}

	@Override
	public String getItem(int index)
	{
		if (index >= 0 && index < items.length)
		{
			return items[index].toString();
		}
		return null;
	}

	@Override
	public int getItemsCount()
	{
		return items.length;
	}

	@Override
	public int getMaximumLength()
	{
		return length;
	}
}
