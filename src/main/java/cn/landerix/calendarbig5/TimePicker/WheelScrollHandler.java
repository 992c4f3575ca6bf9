/*
 * Advances the wheel's scroller by one animation tick and applies the pixel change since the last
 * tick. It re-posts the same message code until the scroller finishes, then calls justify for code
 * 0 or finishScrolling for any other code.
 */
package cn.landerix.calendarbig5.TimePicker;

import android.os.Handler;
import android.os.Message;

final class WheelScrollHandler extends Handler {
   final WheelView wheel;

   WheelScrollHandler(WheelView wheel) {
      this.wheel = wheel;
   }

   @Override
   public final void handleMessage(Message message) {
      this.wheel.scroller.computeScrollOffset();
      int currentY = this.wheel.scroller.getCurrY();
      // For example, last 130 and current 100 move the wheel by 30.
      int delta = this.wheel.lastScrollY - currentY;
      this.wheel.lastScrollY = currentY;
      if(delta != 0) {
         this.wheel.doScroll(delta);
      }

      if(Math.abs(currentY - this.wheel.scroller.getFinalY()) <= 0) {
         this.wheel.scroller.getFinalY();
         this.wheel.scroller.forceFinished(true);
      }

      if(!this.wheel.scroller.isFinished()) {
         this.wheel.animationHandler.sendEmptyMessage(message.what);
      } else if(message.what == 0) {
         this.wheel.justify();
      } else {
         this.wheel.finishScrolling();
      }

   }
}
