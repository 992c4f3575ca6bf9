package cn.landerix.calendarbig5;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.landerix.calendarbig5.TimePicker.PickDateActivity;
import cn.landerix.calendarbig5.TimePicker.PickTimeActivity;
import cn.landerix.calendarbig5.TimePicker.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Calendar;

/** The wheel date and time pickers, opened for a result from the reminder form. */
public class PickerTest extends AppTestBase {

    /**
     * Drags a wheel by dy pixels (negative = finger up = later items) slowly enough not to fling,
     * then lets the wheel settle: the clock is moved past its justify animation before the looper
     * runs, since the animation reposts itself until the clock says it is over.
     */
    static void drag(View wheel, int dy) {
        // Every event carries the same down time, so the wheel sees a single gesture.
        long down = SystemClock.uptimeMillis(), t = down;
        float x = 10, y = 2000;
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int moved = 0; moved != dy; ) {
            // Steps are at most 40 px, 300 ms apart (about 133 px/s), slow enough not to fling.
            // For dy = -100 the steps are -40, -40, -20. The last step is the remainder, so the
            // loop ends exactly at dy. For dy = 0 it sends no move.
            int step = Math.max(-40, Math.min(40, dy - moved));
            moved += step;
            t += 300;
            wheel.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_MOVE, x, y + moved, 0));
        }
        // The pause before release keeps the lift-off velocity low as well.
        t += 300;
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Advancing past the justify animation first lets idle() run it to its end, instead of
        // reposting forever.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        idle();
    }

    /** Height of one wheel row: twice the wheel's 24sp text. */
    static int row(View wheel) {
        // applyDimension scales by the display's scaledDensity. The cast truncates, so at a
        // scaledDensity of 1.5 one row is (int)(2 × 36) = 72 px.
        return (int) (2 * android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, 24,
                wheel.getResources().getDisplayMetrics()));
    }

    static WheelView wheel(Activity picker, int pickerId, int index) {
        // The date picker holds year, month and day at children 0, 1 and 2. The time picker holds
        // hour and minute at 0 and 1.
        return (WheelView) ((LinearLayout) picker.findViewById(pickerId)).getChildAt(index);
    }

    /** Presses the picker's OK and hands its result to the form, as the system would. */
    static void ok(Activity form, Activity picker, int okId) {
        picker.findViewById(okId).performClick();
        // Robolectric does not deliver the picker's result by itself. This passes its request
        // intent, result code and data to the form's onActivityResult.
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
    }

    @Test
    public void datePickerReturnsTheDateShownUnchangedAndAfterItsWheelsMove() throws Exception {
        RemindAdd form = openRemindAdd();
        form.findViewById(R.id.lblRemindDate).performClick();
        PickDateActivity picker = open(form, PickDateActivity.class);
        ok(form, picker, R.id.pick_date_ok);
        Calendar today = Calendar.getInstance();
        // Pressing OK without moving a wheel must return today. %tF formats as yyyy-MM-dd.
        assertEquals(String.format("%tF", today), text(form, R.id.lblRemindDate));

        form.findViewById(R.id.lblRemindDate).performClick();
        picker = open(form, PickDateActivity.class);
        WheelView year = wheel(picker, R.id.pick_date, 0), month = wheel(picker, R.id.pick_date, 1);
        WheelView day = wheel(picker, R.id.pick_date, 2);
        drag(year, -row(year));                                  // next year
        // Dragging down by currentItem rows brings the month back to index 0.
        drag(month, month.getCurrentItem() * row(month));        // January
        // Index 30 is the 31st, which January has.
        drag(day, -(30 - day.getCurrentItem()) * row(day));      // the 31st
        // The day wheel is clamped to February's last day, 28 or 29. That is index last - 1.
        drag(month, -row(month));                                // February: the day follows it
        Calendar february = Calendar.getInstance();
        february.set(today.get(Calendar.YEAR) + 1, Calendar.FEBRUARY, 1);
        int last = february.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The year is next year's, as set by the first drag.
        assertEquals(last - 1, day.getCurrentItem());
        ok(form, picker, R.id.pick_date_ok);
        assertEquals((today.get(Calendar.YEAR) + 1) + "-02-" + last, text(form, R.id.lblRemindDate));
    }

    @Test
    public void timePickerReturnsTheTimeShownUnchangedAndAfterItsWheelsMove() throws Exception {
        RemindAdd form = openRemindAdd();
        form.findViewById(R.id.lblRemindTime).performClick();
        PickTimeActivity picker = open(form, PickTimeActivity.class);
        WheelView hour = wheel(picker, R.id.pick_time, 0), minute = wheel(picker, R.id.pick_time, 1);
        String shown = String.format("%02d:%02d", hour.getCurrentItem(), minute.getCurrentItem());
        ok(form, picker, R.id.pick_time_ok);
        assertEquals(shown, text(form, R.id.lblRemindTime));

        form.findViewById(R.id.lblRemindTime).performClick();
        picker = open(form, PickTimeActivity.class);
        hour = wheel(picker, R.id.pick_time, 0);
        minute = wheel(picker, R.id.pick_time, 1);
        int h = hour.getCurrentItem(), m = minute.getCurrentItem();
        // The hour wheel wraps, so 22 + 3 gives 01.
        drag(hour, -3 * row(hour));      // three hours on, round midnight if need be
        drag(minute, 2 * row(minute));   // two minutes back
        ok(form, picker, R.id.pick_time_ok);
        // (m + 58) % 60 is m - 2 without going negative. For m = 1 it is 59.
        assertEquals(String.format("%02d:%02d", (h + 3) % 24, (m + 58) % 60), text(form, R.id.lblRemindTime));
    }

    @Test
    public void wheelScrolledPastItsEndStopsAtTheLastItemUnlessCyclic() throws Exception {
        RemindAdd form = openRemindAdd();
        form.findViewById(R.id.lblRemindDate).performClick();
        PickDateActivity picker = open(form, PickDateActivity.class);
        WheelView year = wheel(picker, R.id.pick_date, 0), month = wheel(picker, R.id.pick_date, 1);
        drag(year, -200 * row(year));
        // The year wheel runs 1901..2049, so its last index is 148. A 200-row drag stops there
        // instead of wrapping.
        assertEquals(2049 - 1901, year.getCurrentItem());
        drag(year, 300 * row(year));
        // 300 rows back clamps at index 0, 1901. The saved date checked below starts with it.
        assertEquals(0, year.getCurrentItem());
        int m = month.getCurrentItem();
        drag(month, -14 * row(month));   // cyclic: fourteen rows on is two months on
        // For m = 11 the result is (11 + 2) % 12 = 1.
        assertEquals((m + 2) % 12, month.getCurrentItem());
        ok(form, picker, R.id.pick_date_ok);
        assertEquals("1901", text(form, R.id.lblRemindDate).substring(0, 4));
    }
}
