/*
 * Robolectric tests of the home-screen widget provider, reading its pillars and luck straight from
 * its fields and methods. The first test sends a real update broadcast to widget id 1, inflates
 * the views the provider kept, and checks each text line, the tap intent, the started service and
 * the repeating alarm that service sets. The other tests check the day pillar against a local
 * sixty-day formula, the month and year pillars around solar-term days, and which hour luck wins
 * when several apply.
 */
package cn.landerix.calendarbig5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

public class WidgetTest extends AppTestBase {
    static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";

    @Test
    public void hostUpdateFillsTheWidgetStartsItsAlarmAndATapOpensTodaysDetails() throws Exception {
        Application app = (Application) context;
        // The minute is taken before the broadcast so the time check passes even if the clock
        // turns over during the update.
        String before = new SimpleDateFormat("H:mm").format(new Date());
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(context, WidgetProvider.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {1});
        context.sendBroadcast(update);
        settle();
        // This is the receiver instance that handled the broadcast, so its views field holds what
        // this update built.
        WidgetProvider provider = (WidgetProvider) shadowOf(app).getReceiversForIntent(update).get(0);
        // Inflates the remote views into a real layout so text() can read each line.
        View widget = provider.views.apply(context, new FrameLayout(context));

        assertEquals(new SimpleDateFormat("M月d日EEEE", Locale.TAIWAN).format(new Date()),
                text(widget, R.id.widget_tv_date_solar));
        String time = text(widget, R.id.widget_tv_time);
        assertTrue(time, time.equals(before) || time.equals(new SimpleDateFormat("H:mm").format(new Date())));
        String lunar = text(widget, R.id.widget_tv_lunar);
        // Three two-character pillars for year, month and day, then the clashing character in
        // brackets.
        assertTrue(lunar, lunar.matches("..年 ..月 ..日 \\(沖.\\)"));
        String hour = text(widget, R.id.widget_tv_hour);
        // Either "X時 (luck)", optionally followed by the next hour's luck after a full-width
        // space, or the early-zi form with the luck and "(早子時)".
        assertTrue(hour, hour.matches("..時( \\([吉凶空平]\\)(　下一時辰：[吉凶空平])?|　\\([吉凶空平]\\) \\(早子時\\))"));
        assertTrue(text(widget, R.id.widget_tv_deity).startsWith("財神:"));

        widget.findViewById(R.id.widget_linear).performClick();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(CalendarDayDetails.class.getName(), tap.getComponent().getClassName());

        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(WidgetService.class.getName(), service.getComponent().getClassName());
        // The service is not run by the broadcast, so it is created and started by hand (flags 0,
        // start id 1) to make it schedule the alarm.
        Robolectric.buildService(WidgetService.class, service).create().startCommand(0, 1);
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(5000, alarm.getIntervalMs());
        assertEquals(WidgetProvider.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    /** The day pillar counted from 1970-01-01, a 辛巳 day. */
    private static String dayPillar(LocalDate date) {
        // Offset 17 maps epoch day 0 to 辛巳 (17 % 10 = 7 is 辛, 17 % 12 = 5 is 巳). floorMod keeps
        // days before 1970 in range: 1969-12-31 gives -1 + 17 = 16, which is 庚辰.
        int i = (int) Math.floorMod(date.toEpochDay() + 17, 60L);
        return STEMS.charAt(i % 10) + "" + BRANCHES.charAt(i % 12);
    }

    @Test
    public void dayPillarFollowsTheSixtyDayCycle() {
        // Every day from 1901-01-01 through 2199-12-31.
        for (LocalDate d = LocalDate.of(1901, 1, 1); d.getYear() < 2200; d = d.plusDays(1)) {
            assertEquals(d.toString(), dayPillar(d), WidgetProvider.getDayGanzhi(
                    String.valueOf(d.getYear()), String.valueOf(d.getMonthValue()), String.valueOf(d.getDayOfMonth())));
        }
    }

    /** Month pillar and year pillar as an update computes them for that date. */
    private static String monthAndYear(WidgetProvider p, int y, int m, int d) {
        // The year pillar is the first dash-separated field of the lunar date and is stored on the
        // provider, as an update does.
        p.yearGanzhi = p.calendar.toLunarDate(y, m, d).split("-")[0];
        return p.getMonthGanzhi("" + y, "" + m, "" + d, p.yearGanzhi) + " " + p.yearGanzhi;
    }

    @Test
    public void monthPillarChangesOnTheDayOfEachJieAndTheYearAtLichun() {
        WidgetProvider p = new WidgetProvider();
        p.context = context;
        // The context is set first, then one update runs, so the provider holds the calendar that
        // monthAndYear reads.
        p.updateTask.run();
        assertEquals("甲子 癸卯", monthAndYear(p, 2024, 1, 5)); // before 小寒: last year's 大雪
        assertEquals("乙丑 癸卯", monthAndYear(p, 2024, 1, 6)); // 小寒
        assertEquals("乙丑 癸卯", monthAndYear(p, 2024, 2, 3));
        assertEquals("丙寅 甲辰", monthAndYear(p, 2024, 2, 4)); // 立春 in the twelfth lunar month
        assertEquals("戊辰 甲辰", monthAndYear(p, 2024, 5, 4));
        assertEquals("己巳 甲辰", monthAndYear(p, 2024, 5, 5)); // 立夏
        assertEquals("甲寅 癸卯", monthAndYear(p, 2023, 2, 4)); // 立春 after New Year: no second step
    }

    private static String luck(String day, String month, String year, String hour) {
        // A bare provider with only the three pillars set, enough for getLuck to judge one hour
        // pillar.
        WidgetProvider p = new WidgetProvider();
        p.dayGanzhi = day;
        p.monthGanzhi = month;
        p.yearGanzhi = year;
        return p.getLuck(hour);
    }

    @Test
    public void hourLuckPassesGoodThenClashThenEmpty() {
        // Together these cases fix the order: 空 outranks 凶 and 吉, 凶 outranks 吉, and 平 is given
        // when none applies.
        assertEquals("吉", luck("甲子", "甲寅", "乙巳", "甲子"));
        assertEquals("平", luck("甲子", "甲寅", "乙巳", "戊辰"));
        assertEquals("凶", luck("甲子", "庚午", "乙巳", "甲子")); // clash beats good
        assertEquals("空", luck("甲子", "甲寅", "乙巳", "庚午")); // empty beats clash
        assertEquals("空", luck("壬午", "甲寅", "乙巳", "丁未")); // empty beats good
        assertEquals("", luck("甲子", "", "乙巳", "甲子")); // no month pillar (term table lacks the year)
    }
}
