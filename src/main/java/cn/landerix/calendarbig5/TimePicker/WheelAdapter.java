package cn.landerix.calendarbig5.TimePicker;

/**
 * 滚轮适配器接口
 */
public interface WheelAdapter
{
	/**
	 * 获取条目数量
	 * @return 条目数量
	 */
	int getItemsCount();
	
	/**
	 * 索引获取条目显示值
	 * @param index 条目索引
	 * @return  滚轮的条目的价值
	 */
	String getItem(int index);
	
	/**
	 * 最大值
	 * @return 条目的最大长度
	 */
	int getMaximumLength();
}
