package cn.landerix.calendarbig5.TimePicker;

/**
 * Wheel改变监听器
 */
public interface OnWheelChangedListener
{
	/**
	 * 在滚轮改变时调用
	 * 
	 * @param wheel
	 *            这个滚轮
	 * @param oldValue
	 *            最后的值
	 * @param newValue
	 *            现在的值
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
