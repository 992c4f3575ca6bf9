/*
 * Turns touch gestures into WheelView scrolling: a press during scrolling halts the scroller, a
 * drag moves the wheel through doScroll, and a fling seeds the wheel's scroller for
 * WheelScrollHandler to animate.
 */
package cn.landerix.calendarbig5.TimePicker;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
   final WheelView wheel;

   WheelGestureListener(WheelView wheel) {
      this.wheel = wheel;
   }

   @Override
   public final boolean onDown(MotionEvent event) {
      boolean handled = false;
      if(this.wheel.isScrollingPerformed) {
         this.wheel.scroller.forceFinished(true);
         this.wheel.clearMessages();
         handled = true;
      }

      return handled;
   }

   @Override
   public final boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY) {
      // The absolute pixel position, e.g. item 3 with height 40 and offset 10 gives 130.
      this.wheel.lastScrollY = this.wheel.currentItem * this.wheel.getItemHeight() + this.wheel.scrollingOffset;
      int maxY;
      if(this.wheel.isCyclic) {
         maxY = Integer.MAX_VALUE;
      } else {
         maxY = this.wheel.adapter.getItemsCount() * this.wheel.getItemHeight();
      }

      int minY;
      if(this.wheel.isCyclic) {
         minY = -maxY;
      } else {
         minY = 0;
      }

      // Velocity is negated and halved; a cyclic wheel gets near-unbounded limits in both
      // directions.
      this.wheel.scroller.fling(0, this.wheel.lastScrollY, 0, (int)(-velocityY) / 2, 0, 0, minY, maxY);
      this.wheel.setNextMessage(0);
      return true;
   }

   @Override
   public final boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
      this.wheel.startScrolling();
      // distanceY is the previous minus the current finger position, hence the negation.
      this.wheel.doScroll((int)(-distanceY));
      return true;
   }
}
