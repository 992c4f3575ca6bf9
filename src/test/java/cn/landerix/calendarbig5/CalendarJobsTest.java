/*
 * Robolectric tests that drive the month grid, the day details screen and the glossary through
 * clicks, date pickers and synthetic swipes, then check the rendered texts and the activities each
 * action starts. The helpers build on each other. startHome resets the shared month offset and
 * launches the app. openMonth reuses that home activity. openDay goes from the title tap through
 * the picker to a click on the chosen grid cell. The main field carries the home activity between
 * helper calls within one test. serverDown switches the http.proxyPort system property, and a test
 * that turns the server off restores it in a finally block.
 */
package cn.landerix.calendarbig5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.landerix.calendarbig5.db.DatabaseHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Month view, day details and glossary, reached from the home grid's 天一黃曆. */
public class CalendarJobsTest extends AppTestBase {
    /**
     * Text both the 宜 and 忌 fields show when loading the day's entries fails, whether through the
     * sync path or the fetch path.
     */
    static final String FAILED = "同步資料失敗，請檢查是否打開網路連接";

    /**
     * Starts null in each test, because JUnit makes a new instance per test method; startHome or
     * openMonth fills it.
     */
    private MainActivity main;

    private void startHome() throws Exception {
        // The offset is static, so without this reset a swipe left by an earlier test in the same
        // JVM would shift the month the title shows.
        CalendarMonth.resetMonthOffset(); // a new process starts on this month
        skipVersionCheckToday();
        main = startApp();
    }

    private CalendarMonth openMonth() throws Exception {
        // Starting home lazily lets a test call startHome itself, set up the database, and then
        // have openDay reuse that same home activity.
        if (main == null)
            startHome();
        // Position 0 on the home grid leads to the month view.
        return openFromHome(main, 0, CalendarMonth.class);
    }

    /** Month view, title tap, picker on the given month, tap on the day. */
    private CalendarDayDetails openDay(int year, int month, int day) throws Exception {
        CalendarMonth calendar = openMonth();
        calendar.findViewById(R.id.titleText).performClick();
        // Callers pass a 1-based month, while the picker takes a 0-based one.
        pick(year, month - 1, day);
        GridView grid = grid(calendar);
        // The cell index is the first-of-month cell plus day minus one; for 2014-2-4 the month
        // starts at cell 13, so the tap lands on cell 16.
        int position = ((CalendarAdapter) grid.getAdapter()).getMonthStartIndex() + day - 1;
        // The item view is built straight from the adapter, so the click does not depend on the
        // grid having been laid out; the position also serves as the id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        CalendarDayDetails details = open(calendar, CalendarDayDetails.class);
        settle();
        return details;
    }

    /**
     * Reads only the flipper's first child; the swipe test checks that the flipper still holds a
     * single grid after swiping.
     */
    private static GridView grid(CalendarMonth month) {
        return (GridView) ((ViewFlipper) month.findViewById(R.id.flipper)).getChildAt(0);
    }

    private static TextView cell(CalendarMonth month, int position) {
        GridView grid = grid(month);
        // Each call inflates a fresh cell, so the text and colours reflect the adapter's current
        // month rather than a stale view.
        return (TextView) grid.getAdapter().getView(position, null, grid);
    }

    private static String cellText(CalendarMonth month, int position) {
        return cell(month, position).getText().toString();
    }

    private static String title(CalendarMonth month) {
        return text(month.findViewById(R.id.titleText));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Sets the open date picker and presses its OK button. */
    private static void pick(int year, int month0, int day) {
        // A caller must first tap a view that opens the picker, because the newest dialog is taken
        // to be that picker.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.getDatePicker().updateDate(year, month0, day);
        // Pressing OK after updateDate makes the screen's date callback receive exactly these
        // values.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Flushing the main looper lets the title change or the refusal dialog appear before the
        // caller asserts.
        idle();
    }

    private static void assertRefused() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("錯誤日期", shadowOf(alert).getTitle().toString());
        assertEquals("跳轉日期範圍(1901/1/1-2049/12/31)", shadowOf(alert).getMessage().toString());
        // Dismissing keeps the refusal from staying on screen while the next picker is opened.
        alert.dismiss();
    }

    /** A horizontal drag from fromX to toX over the view. */
    private static void swipe(View target, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        // Down, a move at the midpoint, then up, 10 ms apart at a fixed y of 300, so only the
        // horizontal distance counts; 400 to 100 is a 300-pixel leftward drag.
        MotionEvent[] events = {
                MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0),
                MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0),
                MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 300, 0)};
        for (MotionEvent e : events)
            target.dispatchTouchEvent(e);
        idle();
    }

    /** The app's hosts are reached through the proxy setting; a closed port takes them down. */
    private static void serverDown(boolean down) {
        // Port 1 has no listener, so every request through the proxy fails; any other value points
        // the proxy back at the stub server.
        System.setProperty("http.proxyPort", down ? "1" : String.valueOf(stubs.StubServer.PORT));
    }

    private static String padded(Calendar c) {
        // Zero-padded form, which the details title shows after navigating away from the date it
        // was opened on.
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private static String yi(Calendar c) {
        // Builds the expected 宜 text for a date, e.g. 2014-02-04 gives 2014年2月4日所宜之事; the month is
        // 0-based in Calendar, hence the +1.
        return c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DATE) + "日所宜之事";
    }

    @Test
    public void monthViewShowsTodayThenAPickedMonthWithLunarDaysAndTerms() throws Exception {
        Calendar now = Calendar.getInstance();
        CalendarMonth month = openMonth();
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", title(month));
        // 49 cells are 7 weekday headers, 週日 at 0 through 週六 at 6, plus 42 day cells.
        assertEquals(49, grid(month).getAdapter().getCount());
        assertEquals("週日\n ", cellText(month, 0));
        assertEquals("週六\n ", cellText(month, 6));
        // Today's cell sits at the first-of-month index plus today's date minus one; it is drawn
        // in white on green.
        int today = ((CalendarAdapter) grid(month).getAdapter()).getMonthStartIndex() + now.get(Calendar.DATE) - 1;
        assertTrue(cellText(month, today).startsWith(now.get(Calendar.DATE) + "\n"));
        assertEquals(Color.WHITE, cell(month, today).getCurrentTextColor());
        assertEquals(Color.rgb(112, 136, 0), ((ColorDrawable) cell(month, today).getBackground()).getColor());

        // The previous-month button here opens the same date picker as the title.
        month.findViewById(R.id.pre_month).performClick();
        pick(2014, 1, 10);
        assertEquals("2014年2月", title(month));
        // 2014-02-01 is a Saturday: 6 cells of January lead, 2014-01-31 being 正月初一
        assertEquals("31\n正月", cellText(month, 12));
        assertEquals("1\n初二", cellText(month, 13));
        // On a solar-term day the term replaces the lunar day and is drawn in the highlight green.
        assertEquals("4\n立春", cellText(month, 16));
        assertEquals(Color.rgb(112, 136, 0), cell(month, 16).getCurrentTextColor());
        assertEquals("14\n十五", cellText(month, 26));
        assertEquals("19\n雨水", cellText(month, 31)); // on 正月廿十
        assertEquals("28\n廿九", cellText(month, 40));
        // Cell 41 is 13 + 28, i.e. March 1, shown as 二月 because it is the first day of the second
        // lunar month.
        assertEquals("1\n二月", cellText(month, 41));

        month.findViewById(R.id.closeButton).performClick();
        // Closing starts the home screen and finishes the month view.
        assertEquals(MainActivity.class.getName(), shadowOf(month).getNextStartedActivity().getComponent().getClassName());
        assertTrue(month.isFinishing());
    }

    @Test
    public void swipesMoveAMonthAndRefreshReturnsToThisMonth() throws Exception {
        Calendar now = Calendar.getInstance();
        CalendarMonth month = openMonth();
        // A leftward drag moves to the next month, a rightward one to the previous month.
        swipe(grid(month), 400, 100);
        Calendar next = (Calendar) now.clone();
        next.add(Calendar.MONTH, 1);
        assertEquals(next.get(Calendar.YEAR) + "年" + (next.get(Calendar.MONTH) + 1) + "月", title(month));
        swipe(grid(month), 100, 400);
        swipe(grid(month), 100, 400);
        Calendar prev = (Calendar) now.clone();
        prev.add(Calendar.MONTH, -1);
        assertEquals(prev.get(Calendar.YEAR) + "年" + (prev.get(Calendar.MONTH) + 1) + "月", title(month));
        swipe(grid(month), 300, 200); // too short to count
        assertEquals(prev.get(Calendar.YEAR) + "年" + (prev.get(Calendar.MONTH) + 1) + "月", title(month));
        // Swiping replaces the grid rather than stacking a new child in the flipper.
        assertEquals(1, ((ViewFlipper) month.findViewById(R.id.flipper)).getChildCount());

        month.findViewById(R.id.refresh_btn).performClick();
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", title(month));

        // a screen made anew (e.g. on rotation) after a swipe shows the swiped month with its own terms
        swipe(grid(month), 400, 100);
        // A freshly built activity reads the same static offset, so it must show the swiped month
        // cell for cell.
        CalendarMonth again = Robolectric.buildActivity(CalendarMonth.class).setup().get();
        assertEquals(title(month), title(again));
        for (int i = 0; i < 49; i++)
            assertEquals(cellText(month, i), cellText(again, i));
        // shiftDate accepts an unpadded date and returns a padded one: 2026-12-5 plus 12 months
        // gives 2027-12-05.
        assertEquals("2027-12-05", CalendarMonth.shiftDate("2026-12-5", 12));
    }

    @Test
    public void tappedDayShowsItsDatePillarsGodsHoursTermAndServerYiJi() throws Exception {
        CalendarDayDetails day = openDay(2014, 2, 4);
        // The grid hands the details screen the unpadded date.
        assertEquals("2014-2-4", day.getIntent().getStringExtra("DaySolar"));
        assertEquals("2014-2-4", text(day.findViewById(R.id.txtD)));
        assertEquals("2014年2月4日", text(day.findViewById(R.id.txtSolar)));
        assertEquals("甲午 [ 馬 ] 年 一月初五", text(day.findViewById(R.id.txtLunar)));
        assertEquals("甲午年　丙寅月　丙午日", text(day.findViewById(R.id.txtFullDate)));
        assertTrue(text(day.findViewById(R.id.txtSpan)).startsWith("今日沖子（鼠）。"));
        assertEquals("星期二　立春　06:03", text(day.findViewById(R.id.txtLunarDay)));
        assertEquals("福神：西北　喜神：西南\n財神：正西　煞神：在天\n男貴人：正西　女貴人：西北",
                text(day.findViewById(R.id.txtShen)));
        String[] hours = text(day.findViewById(R.id.txtHour)).split("\n");
        // Twelve two-hour periods, starting with the one from 23:00 to 01:00.
        assertEquals(12, hours.length);
        assertEquals("戊子　空亡　23:00 至 01:00", hours[0]); // 空亡 outranks the clash with the day's 午
        assertEquals("己丑　吉時　01:00 至 03:00", hours[1]);
        assertEquals("辛卯　平時　05:00 至 07:00", hours[3]);
        assertEquals("丙申　凶時　15:00 至 17:00", hours[8]); // clashes with the month's 寅
        assertEquals("己亥　平時　21:00 至 23:00", hours[11]);
        // far from today: DayLuckyFetchTask asks the server for the day
        assertEquals("2014年2月4日所宜之事", text(day.findViewById(R.id.txtYi)));
        assertEquals("2014年2月4日所忌之事", text(day.findViewById(R.id.txtJi)));
        assertEquals(View.VISIBLE, day.findViewById(R.id.contentLayout).getVisibility());
        // Once the entries are shown the content layout is visible and the button layout is gone.
        assertEquals(View.GONE, day.findViewById(R.id.layoutButton).getVisibility());
    }

    @Test
    public void yiJiComesFromTheTableOrTheServerAndSaysSoWhenTheServerIsDown() throws Exception {
        Calendar now = Calendar.getInstance();
        CalendarDayDetails day;
        // The finally block restores the proxy even when an assertion fails, so later tests are
        // not left with the server off.
        try {
            serverDown(true);
            day = openDay(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DATE));
            assertEquals(FAILED, text(day.findViewById(R.id.txtYi))); // DayLuckySyncTask
            assertEquals(FAILED, text(day.findViewById(R.id.txtJi)));
            // A year ahead is far from today, so this goes through the fetch task, which also
            // fails while the server is off.
            day.findViewById(R.id.buttonNextYear).performClick();
            settle();
            assertEquals(FAILED, text(day.findViewById(R.id.txtYi))); // DayLuckyFetchTask
            assertEquals(FAILED, text(day.findViewById(R.id.txtJi)));
            assertEquals(View.VISIBLE, day.findViewById(R.id.contentLayout).getVisibility());
            assertEquals(View.GONE, day.findViewById(R.id.layoutButton).getVisibility());

            serverDown(false);
            day.findViewById(R.id.buttonTitleLeft).performClick(); // today: the sync fills tbl_calendar
            settle();
            assertEquals(yi(now), text(day.findViewById(R.id.txtYi)));

            serverDown(true);
            // With the server off again, tomorrow still shows its 宜 text, which therefore comes
            // from the table filled by the sync.
            day.findViewById(R.id.buttonNextDay).performClick(); // from the table, no server needed
            Calendar tomorrow = (Calendar) now.clone();
            tomorrow.add(Calendar.DATE, 1);
            assertEquals(yi(tomorrow), text(day.findViewById(R.id.txtYi)));
        } finally {
            serverDown(false);
        }
        // The screen is on tomorrow, so one year back is tomorrow's date last year, which the next
        // lines compute.
        day.findViewById(R.id.buttonPrevYear).performClick();
        settle();
        Calendar lastYear = (Calendar) now.clone();
        lastYear.add(Calendar.DATE, 1);
        lastYear.add(Calendar.YEAR, -1);
        assertEquals(yi(lastYear), text(day.findViewById(R.id.txtYi)));
    }

    @Test
    public void buttonsSwipesAndPickerMoveThroughDays() throws Exception {
        CalendarDayDetails day = openDay(2014, 2, 4);
        View dateTitle = day.findViewById(R.id.txtD);
        day.findViewById(R.id.buttonNextDay).performClick();
        // After a button press the title switches from the intent's unpadded form to a padded one.
        assertEquals("2014-02-05", text(dateTitle));
        day.findViewById(R.id.buttonPrevDay).performClick();
        day.findViewById(R.id.buttonPrevDay).performClick();
        assertEquals("2014-02-03", text(dateTitle));
        day.findViewById(R.id.buttonNextMonth).performClick();
        // Moving by month keeps the day: 2014-02-03 becomes 2014-03-03.
        assertEquals("2014-03-03", text(dateTitle));
        day.findViewById(R.id.buttonNextYear).performClick();
        assertEquals("2015-03-03", text(dateTitle));
        day.findViewById(R.id.buttonPrevMonth).performClick();
        day.findViewById(R.id.buttonPrevYear).performClick();
        // 2015-03-03 goes one month back, then one year back, giving 2014-02-03.
        assertEquals("2014-02-03", text(dateTitle));
        View screen = day.getWindow().getDecorView(); // touches reach the activity's dispatchTouchEvent
        // On this screen a leftward drag moves one day forward, a rightward one day back.
        swipe(screen, 400, 100);
        assertEquals("2014-02-04", text(dateTitle));
        swipe(screen, 100, 400);
        swipe(screen, 100, 400);
        assertEquals("2014-02-02", text(dateTitle));
        // 2014-01-31 is 一月初一, so 2014-02-02 is 初三.
        assertEquals("甲午 [ 馬 ] 年 一月初三", text(day.findViewById(R.id.txtLunar)));

        dateTitle.performClick();
        // Month index 5 is June; a date set through the picker is shown unpadded, like the
        // intent's date.
        pick(2020, 5, 21);
        assertEquals("2020-6-21", text(dateTitle));
        assertEquals("星期日　夏至　05:44", text(day.findViewById(R.id.txtLunarDay)));
        day.findViewById(R.id.buttonNextDay).performClick();
        assertEquals("2020-06-22", text(dateTitle));

        day.findViewById(R.id.buttonTitleLeft).performClick();
        // Returning to today shows the padded form.
        assertEquals(padded(Calendar.getInstance()), text(dateTitle));
        day.findViewById(R.id.buttonTitleRight).performClick();
        assertEquals(CalendarExplained.class.getName(),
                shadowOf(day).getNextStartedActivity().getComponent().getClassName());
        settle();
    }

    @Test
    public void reminderLineCountsTheDaysRemindersAndOpensTheListOrTheAddForm() throws Exception {
        startHome(); // copies the bundled database
        // A reminder is written on 2014-02-04 and the connection closed before the screen opens
        // and reads it.
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        db.execSQL("insert into tbl_remind (r_date, r_time, r_title) values ('2014-02-04', '08:00', '看牙')");
        db.close();
        CalendarDayDetails day = openDay(2014, 2, 4); // the grid passes "2014-2-4"
        // A count of 1 shows that the row stored as 2014-02-04 is found even though the screen was
        // opened with 2014-2-4.
        assertEquals("今日有 1 個提醒，點擊查看詳細", text(day.findViewById(R.id.textRemind)));
        day.findViewById(R.id.layoutReminder).performClick();
        Intent list = shadowOf(day).getNextStartedActivity();
        assertEquals(RemindList.class.getName(), list.getComponent().getClassName());

        day.findViewById(R.id.buttonNextDay).performClick();
        assertEquals("今日沒有提醒，點擊添加新提醒", text(day.findViewById(R.id.textRemind)));
        day.findViewById(R.id.layoutReminder).performClick();
        Intent add = shadowOf(day).getNextStartedActivity();
        assertEquals(RemindAdd.class.getName(), add.getComponent().getClassName());
        // The add form gets the next day as epoch millis of local midnight, as parsed with the
        // default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2014-02-05").getTime(), add.getLongExtra("DateLong", 0));
        settle();
    }

    @Test
    public void glossaryListsTheTermsAndItsButtonsOpenTheirScreens() throws Exception {
        CalendarDayDetails day = openDay(2014, 2, 4);
        day.findViewById(R.id.buttonTitleRight).performClick();
        CalendarExplained glossary = open(day, CalendarExplained.class);
        ListView list = (ListView) glossary.findViewById(R.id.calendarExplaineditem);
        // The glossary lists 92 entries; the first is 交易.
        assertEquals(92, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("交易", text(first.findViewById(R.id.name)));
        assertEquals("訂立各種契約互相買賣之事。", text(first.findViewById(R.id.details)));

        // Parallel arrays: each button starts its screen and finishes the glossary.
        int[] buttons = {R.id.Button02, R.id.Button03, R.id.Button04};
        Class<?>[] screens = {MainActivity.class, ChoiceLucky.class, RemindAdd.class};
        for (int i = 0; i < buttons.length; i++) {
            glossary.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(glossary).getNextStartedActivity().getComponent().getClassName());
            assertTrue(glossary.isFinishing());
        }
        glossary.findViewById(R.id.Button05).performClick(); // the exit dialog; not confirmed here
        assertEquals("是否退出程式？", lastMessage());

        // A new instance is built because the first is finishing; Button01 only finishes and
        // starts nothing.
        CalendarExplained again = Robolectric.buildActivity(CalendarExplained.class).setup().get();
        again.findViewById(R.id.Button01).performClick();
        assertTrue(again.isFinishing());
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }

    /** Details of a date as ChoiceLucky and the widget open them. */
    private CalendarDayDetails details(String daySolar) {
        // The DaySolar extra is the only input, so this opens a date directly without going
        // through home.
        Intent intent = new Intent(context, CalendarDayDetails.class).putExtra("DaySolar", daySolar);
        return Robolectric.buildActivity(CalendarDayDetails.class, intent).setup().get();
    }

    @Test
    public void pillarsFollowTheSolarTermsAndFestivalsReplaceTheTerm() throws Exception {
        // Each case holds a date, the expected pillars and the weekday line; a term adds its time,
        // a festival or a plain day adds none, and the line keeps its trailing full-width space.
        String[][] cases = {
                // 立春 passed in the 12th month: the year moves on for the month pillar
                {"2013-2-5", "癸巳年　甲寅月　壬寅日", "星期二　"},
                // after 小寒, before 立春
                {"2014-1-20", "癸巳年　乙丑月　辛卯日", "星期一　大寒　11:51"},
                // before this year's 小寒: last year's 大雪 rules
                {"2014-1-3", "癸巳年　甲子月　甲戌日", "星期五　"},
                // 正月 before 立春: the year steps back; December in the 12th month keeps its year
                {"2014-1-31", "癸巳年　乙丑月　壬寅日", "星期五　春節"},
                {"2024-12-31", "甲辰年　丙子月　己巳日", "星期二　"},
                {"2000-1-1", "己卯年　丙子月　戊午日", "星期六　"},
                {"2014-06-15", "甲午年　庚午月　丁巳日", "星期日　"},
                {"1901-1-1", "庚子年　戊子月　己卯日", "星期二　"},
        };
        for (String[] c : cases) {
            CalendarDayDetails day = details(c[0]);
            // The date string doubles as the failure message.
            assertEquals(c[0], c[1], text(day.findViewById(R.id.txtFullDate)));
            assertEquals(c[0], c[2], text(day.findViewById(R.id.txtLunarDay)));
            assertEquals(c[0], 12, text(day.findViewById(R.id.txtHour)).split("\n").length);
        }
        assertEquals("甲午 [ 馬 ] 年 一月初一", text(details("2014-1-31").findViewById(R.id.txtLunar)));
        assertEquals("星期四　除夕", text(details("2014-1-30").findViewById(R.id.txtLunarDay)));
        assertEquals("乙巳 [ 蛇 ] 年 六月初一", text(details("2025-6-25").findViewById(R.id.txtLunar)));
        // A leap month is shown with a 閏 prefix: 2025-7-25 opens the leap sixth month.
        assertEquals("乙巳 [ 蛇 ] 年 閏六月初一", text(details("2025-7-25").findViewById(R.id.txtLunar)));
        settle();
    }

    @Test
    public void pickersTakeOnlyYears1901To2049() throws Exception {
        CalendarMonth month = openMonth();
        String shown = title(month);
        month.findViewById(R.id.titleText).performClick();
        // 2050-01-01 and 1900-12-31 are refused, while the bounds 1901-01-01 and 2049-12-31 are
        // accepted.
        pick(2050, 0, 1);
        assertRefused();
        assertEquals(shown, title(month));
        month.findViewById(R.id.titleText).performClick();
        pick(1900, 11, 31);
        assertRefused();
        month.findViewById(R.id.titleText).performClick();
        pick(1901, 0, 1);
        assertEquals("1901年1月", title(month));
        // Seven headers plus two leading days put 1901-01-01 at cell 9; it shows 十一 as the start
        // of the eleventh lunar month.
        assertEquals("1\n十一", cellText(month, 9)); // 1901-01-01 is a Tuesday
        month.findViewById(R.id.titleText).performClick();
        pick(2049, 11, 31);
        assertEquals("2049年12月", title(month));

        CalendarDayDetails day = details("2014-2-4");
        day.findViewById(R.id.txtD).performClick();
        pick(2050, 0, 1);
        assertRefused();
        // A refused pick leaves the details date unchanged.
        assertEquals("2014-2-4", text(day.findViewById(R.id.txtD)));
        day.findViewById(R.id.txtD).performClick();
        pick(2049, 11, 31);
        assertEquals("2049-12-31", text(day.findViewById(R.id.txtD)));
        settle();
    }
}
