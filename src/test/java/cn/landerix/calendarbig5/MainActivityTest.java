package cn.landerix.calendarbig5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.landerix.calendarbig5.db.DatabaseHelper;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {
    static final String[] ENTRIES = {"天一黃曆", "鬧鐘提醒", "擇吉日", "求籤問卦", "稱骨算命", "周公解夢",
            "姓名測算", "號碼吉凶", "民俗雜占", "設置", "用戶反饋", "關於"};
    static final Class<?>[] SCREENS = {CalendarMonth.class, RemindList.class, ChoiceLucky.class,
            DivinationNew.class, Scales.class, DreamModern.class, NameLucky.class, NumberLucky.class,
            Folk.class, Seting.class, Guestbook.class, About.class};

    @Test
    public void homeGridOpensEveryScreenAndFirstStartCopiesTheDatabase() throws Exception {
        skipVersionCheckToday();
        MainActivity main = startApp();
        GridView grid = (GridView) main.findViewById(R.id.mainMenuGridView);
        assertEquals(12, grid.getAdapter().getCount());
        for (int i = 0; i < 12; i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            assertEquals(ENTRIES[i], ((TextView) item.findViewById(R.id.ItemText)).getText().toString());
            grid.performItemClick(item, i, i);
            Activity screen = open(main, SCREENS[i].asSubclass(Activity.class));
            assertTrue(ENTRIES[i], screen.findViewById(android.R.id.content) != null);
        }
        Cursor c = new DatabaseHelper(main).getReadableDatabase()
                .rawQuery("select count(*) from tbl_scale", null);
        c.moveToFirst();
        assertEquals(51, c.getInt(0));
        c.close();
    }
}
