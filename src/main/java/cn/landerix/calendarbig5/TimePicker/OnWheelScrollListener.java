package cn.landerix.calendarbig5.TimePicker;

/**
 * 滚动监听器
 */
public interface OnWheelScrollListener
{
	/**
	 * 滚动开始的调用
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * 当滚动结束时调用
	 */
	void onScrollingFinished(WheelView wheel);
}
