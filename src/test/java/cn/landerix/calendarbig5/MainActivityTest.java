/*
 * Opens each of the twelve home grid entries in turn and checks that the screen it starts shows
 * the expected title among its visible texts. ENTRIES gives each cell's label and SCREENS the
 * activity class that cell must open.
 */
package cn.landerix.calendarbig5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MainActivityTest extends AppTestBase {
    /**
     * ENTRIES and SCREENS are parallel arrays in grid order: index i holds the ith cell's label
     * and the activity that cell must open.
     */
    static final String[] ENTRIES = {"天一黃曆", "鬧鐘提醒", "擇吉日", "求籤問卦", "稱骨算命", "周公解夢",
            "姓名測算", "號碼吉凶", "民俗雜占", "設置", "用戶反饋", "關於"};
    static final Class<?>[] SCREENS = {CalendarMonth.class, RemindList.class, ChoiceLucky.class,
            DivinationNew.class, Scales.class, DreamModern.class, NameLucky.class, NumberLucky.class,
            Folk.class, Seting.class, Guestbook.class, About.class};

    /** The texts of the TextViews that are shown below view. */
    private static List<String> shownTexts(View view, List<String> texts) {
        // Walks the view tree depth-first and keeps only TextViews that isShown reports as
        // visible, which includes every ancestor, so titles inside hidden layouts do not count.
        if (view instanceof TextView && view.isShown())
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                shownTexts(((ViewGroup) view).getChildAt(i), texts);
        return texts;
    }

    @Test
    public void homeGridOpensEveryScreenWithItsTitle() throws Exception {
        Calendar now = Calendar.getInstance();
        String[] titles = ENTRIES.clone();
        // Two screens show a title that differs from their grid label. The month screen shows the
        // current year and month, for example the year followed by 年3月 in March, and the reminder
        // list shows 提醒事項.
        titles[0] = now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月";
        titles[1] = "提醒事項";
        // The month offset is reset so that the calendar opens on the current month, which
        // titles[0] names.
        CalendarMonth.resetMonthOffset();
        skipVersionCheckToday();
        MainActivity main = startApp();
        GridView grid = (GridView) main.findViewById(R.id.mainMenuGridView);
        assertEquals(12, grid.getAdapter().getCount());
        for (int i = 0; i < 12; i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            assertEquals(ENTRIES[i], ((TextView) item.findViewById(R.id.ItemText)).getText().toString());
            grid.performItemClick(item, i, i);
            // Each screen is opened from main, and its whole decor view is searched for the title.
            Activity screen = open(main, SCREENS[i].asSubclass(Activity.class));
            List<String> shown = shownTexts(screen.getWindow().getDecorView(), new ArrayList<String>());
            assertTrue(ENTRIES[i] + ": " + shown, shown.contains(titles[i]));
        }
    }
}
