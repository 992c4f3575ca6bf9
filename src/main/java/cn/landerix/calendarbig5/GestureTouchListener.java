/*
 * Forwards every touch on its view to the month activity's gesture detector and returns that
 * result, which tells Android whether the event was consumed.
 */
package cn.landerix.calendarbig5;

import android.view.MotionEvent;
import android.view.View;

/**
 * 手势监听
 * 
 */
final class GestureTouchListener implements View.OnTouchListener {

	final CalendarMonth activity;

	GestureTouchListener(CalendarMonth activity) {

		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {

		return (this.activity.gestureDetector.onTouchEvent(event));
	}

}
