/*
 * Draws a vertical list of adapter strings with the current item centered on a highlight band, and
 * follows touch gestures. Touches go to a GestureDetector built with a WheelGestureListener, and
 * animation runs through the Scroller and WheelScrollHandler messages. Scrolling arrives as pixel
 * deltas in doScroll, which turns whole item heights into changes of currentItem and keeps the
 * remainder in scrollingOffset. When a gesture ends, justify animates the leftover offset toward
 * the nearest item. Each change of the current item notifies the registered listeners.
 */
package cn.landerix.calendarbig5.TimePicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮视图
 */
public class WheelView extends View
{
	/**
	 * 校正滚动的时长(毫秒)
	 */
	private static final int SCROLLING_DURATION = 400;

	WheelAdapter adapter;
	int currentItem;
	private int visibleItems = 5;
	boolean isCyclic;
	boolean isScrollingPerformed;
	/**
	 * Pixel shift of the drawn rows from their resting place. doScroll keeps its size below one
	 * item height.
	 */
	int scrollingOffset;
	/**
	 * Reset to 0 by justify, whose animation starts at y 0.
	 */
	int lastScrollY;
	Scroller scroller;
	Handler animationHandler = new WheelScrollHandler(this);
	private GestureDetector gestureDetector;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context)
	{
		super(context);
		gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics()));
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setAdapter(WheelAdapter adapter)
	{
		this.adapter = adapter;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem()
	{
		return currentItem;
	}

	/**
	 * 设置当前条目，改变时通知监听器
	 */
	public void setCurrentItem(int index)
	{
		// Only a real change notifies, so setting the same index again calls no listener and does
		// not redraw.
		if (index != currentItem)
		{
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners)
			{
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	public void setCyclic(boolean isCyclic)
	{
		this.isCyclic = isCyclic;
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener)
	{
		changingListeners.add(listener);
	}

	/**
	 * 条目高度取自字号，布局之前也不为0
	 */
	int getItemHeight()
	{
		// For example, 24sp text at density 2 is 48px, giving 96px items.
		return (int) (paint.getTextSize() * 2);
	}

	void clearMessages()
	{
		animationHandler.removeMessages(0);
		animationHandler.removeMessages(1);
	}

	/**
	 * 0 为滚动，1 为校正
	 */
	void setNextMessage(int message)
	{
		// Clearing first leaves at most one pending step, so a new scroll or justify replaces the
		// previous one.
		clearMessages();
		animationHandler.sendEmptyMessage(message);
	}

	void startScrolling()
	{
		isScrollingPerformed = true;
	}

	void finishScrolling()
	{
		isScrollingPerformed = false;
		invalidate();
	}

	/**
	 * 向下为正，即前面的条目；不循环时停在首尾
	 */
	void doScroll(int delta)
	{
		// With items 96px high and offset 0, delta 200 gives count 2. The item two before the
		// current one becomes current and 8 pixels remain. A negative delta moves to later items.
		scrollingOffset += delta;
		int count = scrollingOffset / getItemHeight();
		int pos = currentItem - count;
		int itemsCount = adapter.getItemsCount();
		if (isCyclic)
		{
			// The double modulo also maps negatives into range: with 12 items, -1 becomes 11 and
			// 12 becomes 0.
			pos = (pos % itemsCount + itemsCount) % itemsCount;
		}
		else
		{
			// Clamped at the ends. The whole items are still taken off the offset below, so the
			// offset stays under one item height.
			pos = Math.min(Math.max(pos, 0), itemsCount - 1);
		}
		scrollingOffset -= count * getItemHeight();
		setCurrentItem(pos);
		invalidate();
	}

	/**
	 * 滚到最近的条目
	 */
	void justify()
	{
		lastScrollY = 0;
		int offset = scrollingOffset;
		int itemHeight = getItemHeight();
		// Moves to whichever neighbour is nearer, and the result is the distance the Scroller
		// animates. With items 96px high, an offset of 60 becomes -36, while 20 stays 20.
		if (offset > itemHeight / 2)
		{
			offset -= itemHeight;
		}
		else if (offset < -itemHeight / 2)
		{
			offset += itemHeight;
		}
		if (offset != 0)
		{
			// Stops any running fling so the justify animation starts fresh from y 0, matching
			// lastScrollY.
			scroller.forceFinished(true);
			scroller.startScroll(0, 0, 0, offset, SCROLLING_DURATION);
			setNextMessage(1);
		}
		else
		{
			finishScrolling();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// An ACTION_UP that the gesture detector does not handle snaps the wheel to the nearest
		// item. Returning true keeps the view receiving the rest of the gesture.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP)
		{
			justify();
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// -1 表示按条目计算最大长度
		int length = adapter.getMaximumLength();
		// Any negative value, not only -1, falls back to the longest item, e.g. 4 characters for
		// year labels.
		if (length < 0)
		{
			length = 0;
			for (int i = 0; i < adapter.getItemsCount(); i++)
			{
				length = Math.max(length, adapter.getItem(i).length());
			}
		}
		// Gives half the text size per character plus one character of padding on each side. For
		// example, length 4 with 48px text gives 144px.
		int width = (int) ((length + 2) * paint.getTextSize() / 2);
		// The wanted height shows five items, e.g. 480px for 96px items; the parent's spec can
		// still cut it down.
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(visibleItems * getItemHeight(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		int itemHeight = getItemHeight();
		int center = getHeight() / 2;
		// 标出中间的条目
		paint.setColor(0x3333B5E5);
		// The band is one item high and centered, where the current item rests when the offset is
		// zero.
		canvas.drawRect(0, center - itemHeight / 2, getWidth(), center + itemHeight / 2, paint);
		int itemsCount = adapter.getItemsCount();
		// Centers the text vertically on the middle line and shifts every row by the current drag
		// offset.
		float baseline = center + scrollingOffset - (paint.descent() + paint.ascent()) / 2;
		// Runs i from -3 to 3 for five visible items, one extra row on each side, so rows sliding
		// in during a drag are already drawn.
		for (int i = -visibleItems / 2 - 1; i <= visibleItems / 2 + 1; i++)
		{
			int index = currentItem + i;
			if (isCyclic)
			{
				index = (index % itemsCount + itemsCount) % itemsCount;
			}
			String text = adapter.getItem(index);
			// Rows for which the adapter returns null are left blank; in a wheel that does not
			// wrap, the index here can fall below 0 or past the end.
			if (text != null)
			{
				paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
				canvas.drawText(text, getWidth() / 2, baseline + i * itemHeight, paint);
			}
		}
	}
}
