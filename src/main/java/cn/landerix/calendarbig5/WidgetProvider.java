/*
 * Drives an Android home-screen widget that shows a date's solar month and day, its year, month
 * and day stem-branch pillars with the day's clash animal, the current two-hour period's pillar
 * with a luck rating, and fixed direction text chosen by the day stem. updateViews renders
 * everything: it loads a solar-term table from the app's assets, takes the year pillar from
 * LunarCalendar, computes the month pillar with getMonthGanzhi and the day pillar with
 * getDayGanzhi, then rates the hour pillars with getLuck. Those three pillars live in instance
 * fields, so they must be filled before getLuck runs, and getMonthGanzhi may advance the stored
 * year pillar while it works. The lifecycle callbacks start or stop WidgetService, and every
 * received broadcast also starts updateTask on a new thread.
 */
package cn.landerix.calendarbig5;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import cn.landerix.calendarbig5.calendar.lunar.LunarCalendar;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the state of one render in plain instance fields: updateViews writes them, and
 * getMonthGanzhi and getLuck read them, so results from those two methods depend on what the most
 * recent updateViews call stored.
 */
public class WidgetProvider extends AppWidgetProvider {
    /**
     * Fetched lazily in updateViews while still null; onUpdate overwrites it with the manager it
     * is handed, and later renders reuse that one.
     */
    AppWidgetManager appWidgetManager = null;
    /**
     * Built once from R.layout.widget_layout and then reused: each updateViews call sets new text
     * on the same RemoteViews object and pushes it again.
     */
    RemoteViews views = null;
    /**
     * Created on first use in updateViews; if the constructor throws, that call returns before
     * anything is drawn. getMonthGanzhi asks this object for the lunar month after updateViews has
     * called toLunarDate on it.
     */
    LunarCalendar calendar;
    /**
     * Must be set before updateViews runs, because it supplies the asset manager, the package name
     * for the RemoteViews and the context for the click intent. onEnabled and onReceive always
     * assign it; onUpdate assigns it only while it is still null.
     */
    Context context = null;
    /**
     * Pattern without zero padding, so a date formats as 2021-6-5 rather than 2021-06-05;
     * updateViews uses it to format tomorrow's date, whose parts then go straight into
     * getDayGanzhi.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d");
    /**
     * Year, month and day strings split from the date passed to updateViews; they reach both
     * pillar methods unchanged, and both accept one- or two-digit months and days.
     */
    String[] dateParts;
    /**
     * Pieces of ganzhiString split on dashes; the year pillar is taken from it only when there are
     * exactly four pieces.
     */
    String[] ganzhiParts;
    /**
     * Raw string returned by LunarCalendar.toLunarDate for the date being rendered.
     */
    String ganzhiString = null;
    /**
     * Two-character pillar set by updateViews from toLunarDate and possibly advanced by
     * getMonthGanzhi; getLuck reads its branch for the clash test.
     */
    String yearGanzhi = null; // 年份
    /**
     * Result of getMonthGanzhi; it is empty when no solar-term boundary was found, which makes
     * getLuck return an empty rating.
     */
    String monthGanzhi = null; // 月份
    /**
     * Result of getDayGanzhi; its stem picks the hour pillars and direction text, its branch the
     * clash label, and getLuck matches the whole pillar against its tables.
     */
    String dayGanzhi = null; // 日子
    /**
     * Array of objects, each with a date string under key d, whose first four characters are
     * compared with the year and first seven with year-month, and a term name under key s.
     * updateViews reloads it on every call.
     */
    JSONArray solarTerms = null; // 节气表
    /**
     * Runnable wrapping this provider; onReceive starts it on a fresh thread for each incoming
     * broadcast.
     */
    final Runnable updateTask = new WidgetTimeUpdater(this);
    /**
     * Rebuilt on every render, together with the PendingIntent below, to open CalendarDayDetails
     * when the widget's root layout is tapped.
     */
    Intent detailIntent;
    PendingIntent detailPendingIntent;

    /**
     * Rates one two-hour period, given its two-character pillar, against the stored day, month and
     * year pillars, returning 吉, 平, 凶 or 空, or an empty string when any input is null or not two
     * characters long. Three passes run in order and each later hit overrides the result so far:
     * four lucky branches per day pillar, a clash test against the three pillars' branches, then
     * two 空 branches per day pillar. Example: day 甲子 with hour 庚午 starts at 平, becomes 凶 through
     * the clash with 子, and ends as 空.
     */
    final String getLuck(String time) {
        String luck = "";
        // Pillars are compared as whole two-character strings and split with substring(1), so any
        // other length would match nothing or misread the branch; returning early leaves the
        // result empty instead.
        if (time == null || time.length() != 2) {
            return luck;
        }
        if (yearGanzhi == null || yearGanzhi.length() != 2) {
            return luck;
        }
        if (monthGanzhi == null || monthGanzhi.length() != 2) {
            return luck;
        }
        if (dayGanzhi == null || dayGanzhi.length() != 2) {
            return luck;
        }
        // From here on only the hour's branch matters and its stem has no effect on the rating;
        // for 丙子 the compared value is 子.
        time = time.substring(1);
        // Default for a valid input; a day pillar outside the sixty listed below, or an hour not
        // in its list, leaves 平 unless a later pass changes it.
        luck = "平";
        // First pass: each of the sixty day pillars names exactly four hour branches that score 吉.
        // Example: on a 乙丑 day the 卯, 丑, 寅 and 申 hours score 吉.
        if (dayGanzhi.equals("甲子")) {
            if (time.equals("子") || time.equals("丑") || time.equals("寅")
                    || time.equals("未")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("乙丑")) {
            if (time.equals("卯") || time.equals("丑") || time.equals("寅")
                    || time.equals("申")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("丙寅")) {
            if (time.equals("子") || time.equals("卯") || time.equals("午")
                    || time.equals("酉")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("丁卯")) {
            if (time.equals("寅") || time.equals("午") || time.equals("卯")
                    || time.equals("未")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("戊辰")) {
            if (time.equals("丑") || time.equals("卯") || time.equals("巳")
                    || time.equals("申")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("己巳")) {
            if (time.equals("寅") || time.equals("午") || time.equals("未")
                    || time.equals("申")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("庚午")) {
            if (time.equals("丑") || time.equals("寅") || time.equals("午")
                    || time.equals("申")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("辛未")) {
            if (time.equals("寅") || time.equals("卯") || time.equals("巳")
                    || time.equals("申")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("壬申")) {
            if (time.equals("子") || time.equals("丑") || time.equals("辰")
                    || time.equals("巳")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("癸酉")) {
            if (time.equals("寅") || time.equals("巳") || time.equals("午")
                    || time.equals("辰")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("甲戌")) {
            if (time.equals("丑") || time.equals("卯") || time.equals("巳")
                    || time.equals("未")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("乙亥")) {
            if (time.equals("子") || time.equals("丑") || time.equals("寅")
                    || time.equals("卯")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("丙子")) {
            if (time.equals("子") || time.equals("丑") || time.equals("戌")
                    || time.equals("亥")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("丁丑")) {
            if (time.equals("寅") || time.equals("卯") || time.equals("巳")
                    || time.equals("午")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("戊寅")) {
            if (time.equals("丑") || time.equals("辰") || time.equals("巳")
                    || time.equals("未")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("己卯")) {
            if (time.equals("子") || time.equals("亥") || time.equals("午")
                    || time.equals("未")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("庚辰")) {
            if (time.equals("丑") || time.equals("寅") || time.equals("辰")
                    || time.equals("午")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("辛巳")) {
            if (time.equals("丑") || time.equals("寅") || time.equals("午")
                    || time.equals("未")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("壬午")) {
            if (time.equals("丑") || time.equals("卯") || time.equals("午")
                    || time.equals("未")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("癸未")) {
            if (time.equals("寅") || time.equals("卯") || time.equals("辰")
                    || time.equals("巳")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("甲申")) {
            if (time.equals("子") || time.equals("丑") || time.equals("辰")
                    || time.equals("巳")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("乙酉")) {
            if (time.equals("子") || time.equals("丑") || time.equals("寅")
                    || time.equals("酉")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("丙戌")) {
            if (time.equals("子") || time.equals("丑") || time.equals("辰")
                    || time.equals("巳")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("丁亥")) {
            if (time.equals("丑") || time.equals("辰") || time.equals("酉")
                    || time.equals("戌")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("戊子")) {
            if (time.equals("丑") || time.equals("卯") || time.equals("巳")
                    || time.equals("申")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("己丑")) {
            if (time.equals("子") || time.equals("寅") || time.equals("卯")
                    || time.equals("巳")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("庚寅")) {
            if (time.equals("子") || time.equals("丑") || time.equals("辰")
                    || time.equals("巳")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("辛卯")) {
            if (time.equals("子") || time.equals("寅") || time.equals("卯")
                    || time.equals("巳")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("壬辰")) {
            if (time.equals("丑") || time.equals("寅") || time.equals("辰")
                    || time.equals("巳")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("癸巳")) {
            if (time.equals("丑") || time.equals("卯") || time.equals("辰")
                    || time.equals("巳")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("甲午")) {
            if (time.equals("寅") || time.equals("卯") || time.equals("午")
                    || time.equals("未")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("乙未")) {
            if (time.equals("寅") || time.equals("卯") || time.equals("午")
                    || time.equals("申")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("丙申")) {
            if (time.equals("子") || time.equals("丑") || time.equals("未")
                    || time.equals("戌")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("丁酉")) {
            if (time.equals("子") || time.equals("丑") || time.equals("寅")
                    || time.equals("午")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("戊戌")) {
            if (time.equals("寅") || time.equals("卯") || time.equals("未")
                    || time.equals("申")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("己亥")) {
            if (time.equals("子") || time.equals("丑") || time.equals("寅")
                    || time.equals("午")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("庚子")) {
            if (time.equals("子") || time.equals("丑") || time.equals("卯")
                    || time.equals("申")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("辛丑")) {
            if (time.equals("寅") || time.equals("卯") || time.equals("申")
                    || time.equals("亥")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("壬寅")) {
            if (time.equals("子") || time.equals("丑") || time.equals("午")
                    || time.equals("未")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("癸卯")) {
            if (time.equals("寅") || time.equals("卯") || time.equals("巳")
                    || time.equals("午")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("甲辰")) {
            if (time.equals("子") || time.equals("丑") || time.equals("午")
                    || time.equals("申")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("乙巳")) {
            if (time.equals("子") || time.equals("丑") || time.equals("申")
                    || time.equals("戌")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("丙午")) {
            if (time.equals("丑") || time.equals("午") || time.equals("申")
                    || time.equals("酉")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("丁未")) {
            if (time.equals("巳") || time.equals("午") || time.equals("申")
                    || time.equals("酉")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("戊申")) {
            if (time.equals("子") || time.equals("丑") || time.equals("辰")
                    || time.equals("巳")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("己酉")) {
            if (time.equals("子") || time.equals("午") || time.equals("未")
                    || time.equals("申")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("庚戌")) {
            if (time.equals("丑") || time.equals("巳") || time.equals("午")
                    || time.equals("申")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("辛亥")) {
            if (time.equals("丑") || time.equals("午") || time.equals("未")
                    || time.equals("申")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("壬子")) {
            if (time.equals("子") || time.equals("丑") || time.equals("午")
                    || time.equals("未")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("癸丑")) {
            if (time.equals("子") || time.equals("丑") || time.equals("辰")
                    || time.equals("巳")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("甲寅")) {
            if (time.equals("丑") || time.equals("寅") || time.equals("未")
                    || time.equals("戌")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("乙卯")) {
            if (time.equals("子") || time.equals("卯") || time.equals("午")
                    || time.equals("申")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("丙辰")) {
            if (time.equals("子") || time.equals("寅") || time.equals("申")
                    || time.equals("酉")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("丁巳")) {
            if (time.equals("辰") || time.equals("巳") || time.equals("午")
                    || time.equals("未")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("戊午")) {
            if (time.equals("卯") || time.equals("午") || time.equals("未")
                    || time.equals("申")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("己未")) {
            if (time.equals("寅") || time.equals("卯") || time.equals("巳")
                    || time.equals("午")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("庚申")) {
            if (time.equals("辰") || time.equals("巳") || time.equals("未")
                    || time.equals("申")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("辛酉")) {
            if (time.equals("寅") || time.equals("巳") || time.equals("午")
                    || time.equals("未")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("壬戌")) {
            if (time.equals("巳") || time.equals("午") || time.equals("未")
                    || time.equals("申")) {
                luck = "吉";
            }
        } else if (dayGanzhi.equals("癸亥")) {
            if (time.equals("卯") || time.equals("辰") || time.equals("午")
                    || time.equals("未")) {
                luck = "吉";
            }
        }
        // Branches of the three stored pillars; the clash test treats day, month and year alike,
        // so any one of them can turn the hour 凶.
        String day = dayGanzhi.substring(1);
        String month = monthGanzhi.substring(1);
        String year = yearGanzhi.substring(1);
        // Second pass: each hour branch clashes with the branch six places later in the
        // twelve-branch cycle, 子 with 午, 丑 with 未 and so on, wrapping round. It runs after the
        // lucky pass, so a 吉 hour becomes 凶 when, for example, a 子 hour falls in a month whose
        // pillar ends in 午.
        if (time.equals("子")) {
            if (day.equals("午") || month.equals("午") || year.equals("午")) {
                luck = "凶";
            }
        } else if (time.equals("丑")) {
            if (day.equals("未") || month.equals("未") || year.equals("未")) {
                luck = "凶";
            }
        } else if (time.equals("寅")) {
            if (day.equals("申") || month.equals("申") || year.equals("申")) {
                luck = "凶";
            }
        } else if (time.equals("卯")) {
            if (day.equals("酉") || month.equals("酉") || year.equals("酉")) {
                luck = "凶";
            }
        } else if (time.equals("辰")) {
            if (day.equals("戌") || month.equals("戌") || year.equals("戌")) {
                luck = "凶";
            }
        } else if (time.equals("巳")) {
            if (day.equals("亥") || month.equals("亥") || year.equals("亥")) {
                luck = "凶";
            }
        } else if (time.equals("午")) {
            if (day.equals("子") || month.equals("子") || year.equals("子")) {
                luck = "凶";
            }
        } else if (time.equals("未")) {
            if (day.equals("丑") || month.equals("丑") || year.equals("丑")) {
                luck = "凶";
            }
        } else if (time.equals("申")) {
            if (day.equals("寅") || month.equals("寅") || year.equals("寅")) {
                luck = "凶";
            }
        } else if (time.equals("酉")) {
            if (day.equals("卯") || month.equals("卯") || year.equals("卯")) {
                luck = "凶";
            }
        } else if (time.equals("戌")) {
            if (day.equals("辰") || month.equals("辰") || year.equals("辰")) {
                luck = "凶";
            }
        } else if (time.equals("亥")) {
            if (day.equals("巳") || month.equals("巳") || year.equals("巳")) {
                luck = "凶";
            }
        }
        // Third pass, run last so it overrides both earlier results: each day pillar marks two
        // hour branches 空. Example: on a 丙寅 day the 申 and 亥 hours always read 空, even when the
        // clash pass had set 凶.
        if (dayGanzhi.equals("甲子")) {
            if (time.equals("午") || time.equals("亥")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("乙丑")) {
            if (time.equals("未") || time.equals("巳")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("丙寅")) {
            if (time.equals("申") || time.equals("亥")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("丁卯")) {
            if (time.equals("酉") || time.equals("亥")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("戊辰")) {
            if (time.equals("戌") || time.equals("亥")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("己巳")) {
            if (time.equals("戌") || time.equals("亥")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("庚午")) {
            if (time.equals("子") || time.equals("亥")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("辛未")) {
            if (time.equals("丑") || time.equals("亥")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("壬申")) {
            if (time.equals("寅") || time.equals("亥")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("癸酉")) {
            if (time.equals("卯") || time.equals("亥")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("甲戌")) {
            if (time.equals("辰") || time.equals("酉")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("乙亥")) {
            if (time.equals("巳") || time.equals("酉")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("丙子")) {
            if (time.equals("午") || time.equals("酉")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("丁丑")) {
            if (time.equals("未") || time.equals("酉")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("戊寅")) {
            if (time.equals("申") || time.equals("酉")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("己卯")) {
            if (time.equals("申") || time.equals("酉")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("庚辰")) {
            if (time.equals("酉") || time.equals("戌")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("辛巳")) {
            if (time.equals("酉") || time.equals("亥")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("壬午")) {
            if (time.equals("寅") || time.equals("未")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("癸未")) {
            if (time.equals("卯") || time.equals("未")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("甲申")) {
            if (time.equals("寅") || time.equals("未")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("乙酉")) {
            if (time.equals("卯") || time.equals("未")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("丙戌")) {
            if (time.equals("辰") || time.equals("未")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("丁亥")) {
            if (time.equals("巳") || time.equals("未")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("戊子")) {
            if (time.equals("午") || time.equals("未")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("己丑")) {
            if (time.equals("午") || time.equals("未")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("庚寅")) {
            if (time.equals("未") || time.equals("申")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("辛卯")) {
            if (time.equals("未") || time.equals("酉")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("壬辰")) {
            if (time.equals("未") || time.equals("戌")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("癸巳")) {
            if (time.equals("未") || time.equals("亥")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("甲午")) {
            if (time.equals("子") || time.equals("辰")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("乙未")) {
            if (time.equals("丑") || time.equals("辰")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("丙申")) {
            if (time.equals("寅") || time.equals("辰")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("丁酉")) {
            if (time.equals("卯") || time.equals("辰")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("戊戌")) {
            if (time.equals("辰") || time.equals("巳")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("己亥")) {
            if (time.equals("巳") || time.equals("亥")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("庚子")) {
            if (time.equals("辰") || time.equals("午")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("辛丑")) {
            if (time.equals("辰") || time.equals("未")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("壬寅")) {
            if (time.equals("辰") || time.equals("申")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("癸卯")) {
            if (time.equals("辰") || time.equals("酉")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("甲辰")) {
            if (time.equals("寅") || time.equals("戌")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("乙巳")) {
            if (time.equals("寅") || time.equals("亥")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("丙午")) {
            if (time.equals("子") || time.equals("寅")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("丁未")) {
            if (time.equals("丑") || time.equals("寅")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("戊申")) {
            if (time.equals("寅") || time.equals("卯")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("己酉")) {
            if (time.equals("寅") || time.equals("卯")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("庚戌")) {
            if (time.equals("寅") || time.equals("辰")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("辛亥")) {
            if (time.equals("卯") || time.equals("巳")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("壬子")) {
            if (time.equals("寅") || time.equals("午")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("癸丑")) {
            if (time.equals("寅") || time.equals("未")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("甲寅")) {
            if (time.equals("子") || time.equals("申")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("乙卯")) {
            if (time.equals("巳") || time.equals("酉")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("丙辰")) {
            if (time.equals("子") || time.equals("戌")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("丁巳")) {
            if (time.equals("酉") || time.equals("亥")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("戊午")) {
            if (time.equals("子") || time.equals("丑")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("己未")) {
            if (time.equals("子") || time.equals("丑")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("庚申")) {
            if (time.equals("子") || time.equals("寅")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("辛酉")) {
            if (time.equals("子") || time.equals("卯")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("壬戌")) {
            if (time.equals("子") || time.equals("辰")) {
                luck = "空";
            }
        } else if (dayGanzhi.equals("癸亥")) {
            if (time.equals("子") || time.equals("巳")) {
                luck = "空";
            }
        }
        // At this point the result is one of 平, 吉, 凶 or 空; the empty string only comes from the
        // guards at the top.
        return luck;
    }

    /**
     * Computes the day pillar from a four-digit year string and numeric month and day strings;
     * leading zeros are optional. The year is split into its first two digits (century) and last
     * two digits (yearOfCentury), and both feed the stem and branch formulas below. Worked example:
     * 2000-1-1 gives 戊午.
     */
    static String getDayGanzhi(String year, String month, String day) { // 日柱
        int century = 0;
        int yearOfCentury = 0;
        int branchIndex = 0;

        // Splits the year after two digits: 2021 gives century 20 and yearOfCentury 21. A year
        // shorter than two characters makes substring throw, and non-numeric parts make parseInt
        // throw; either exception reaches the caller, where updateViews' catch ends the render.
        century = Integer.parseInt(year.substring(0, 2));
        yearOfCentury = Integer.parseInt(year.substring(2));

        int m = Integer.parseInt(month);
        int d = Integer.parseInt(day);
        String s = "";
        int branchOffset = 0;

        // January and February are counted as months 13 and 14 of the previous year, which is why
        // the year part drops by one here before the formulas run.
        if (m == 1 || m == 2) {
            // For 2000 yearOfCentury is 0, so stepping back a year also has to step the century
            // back: the values become century 19 and yearOfCentury 99, those of 1999.
            if (year.equals("2000")) {
                century = 19;
                yearOfCentury = 99;
            } else {
                yearOfCentury = yearOfCentury - 1;
            }

            // With m renumbered to 13 or 14, the term 3 * (m + 1) / 5 in both formulas continues
            // on from December, m = 12, instead of restarting at the year's start.
            if (m == 1) {
                m = 13;
            }
            if (m == 2) {
                m = 14;
            }
        }

        // Even month numbers, including 14 for February, add six to the branch sum, half of the
        // twelve-branch cycle; odd months, including 13 for January, add nothing.
        if ((m % 2) == 0) {
            branchOffset = 6;
        }

        // Stem sum, where every division is an integer division that drops the fraction. Example
        // for 2021-6-10: 80 + 5 + 105 + 5 + 4 + 10 - 3 = 206.
        int sum = century * 4 + century / 4 + yearOfCentury * 5 + yearOfCentury / 4
                + 3 * (m + 1) / 5 + d - 3;
        // Sums from 0 to 10 are used as they stand and larger ones reduced modulo 10; 0 and 10
        // both map to 癸, so the two routes agree. The 206 from 2021-6-10 gives 6, which is 己.
        switch ((sum > 10) ? (sum % 10) : sum) {
            case 0:
                s = "癸";
                break;
            case 1:
                s = "甲";
                break;
            case 2:
                s = "乙";
                break;
            case 3:
                s = "丙";
                break;
            case 4:
                s = "丁";
                break;
            case 5:
                s = "戊";
                break;
            case 6:
                s = "己";
                break;
            case 7:
                s = "庚";
                break;
            case 8:
                s = "辛";
                break;
            case 9:
                s = "壬";
                break;
            case 10:
                s = "癸";
                break;
        }

        String s2 = "";
        // Branch sum, using 8 * century instead of 4 * century and adding 7 plus the even-month
        // offset. For 2021-6-10: 160 + 5 + 105 + 5 + 4 + 10 + 7 + 6 = 302.
        sum = 8 * century + century / 4 + yearOfCentury * 5 + yearOfCentury / 4
                + 3 * (m + 1) / 5 + d + 7 + branchOffset;
        // Sums up to 12 are kept and larger ones reduced modulo 12; 302 becomes 2.
        branchIndex = (sum > 12) ? sum % 12 : sum;
        // A remainder of 0 is treated as 12, so both 0 and an unreduced 12 yield 亥. The 2 from
        // 2021-6-10 selects 丑, so that date returns 己丑.
        switch ((branchIndex == 0) ? 12 : branchIndex) {
            case 1:
                s2 = "子";
                break;
            case 2:
                s2 = "丑";
                break;
            case 3:
                s2 = "寅";
                break;
            case 4:
                s2 = "卯";
                break;
            case 5:
                s2 = "辰";
                break;
            case 6:
                s2 = "巳";
                break;
            case 7:
                s2 = "午";
                break;
            case 8:
                s2 = "未";
                break;
            case 9:
                s2 = "申";
                break;
            case 10:
                s2 = "酉";
                break;
            case 11:
                s2 = "戌";
                break;
            case 12:
                s2 = "亥";
                break;
        }
        return s + s2;
    }

    /**
     * Finds which of twelve solar-term boundaries the date has most recently passed and returns
     * the month pillar for that period, or an empty string when none is found. yearGanz is the
     * year pillar from toLunarDate; only its stem is used, through the rule that fixes the 寅
     * month's stem from the year stem. The method reads solarTerms and the shared calendar, and
     * when it decides the new year has begun it also advances the yearGanzhi field one step, so
     * updateViews must set that field before calling it.
     */
    final String getMonthGanzhi(String year, String month, String day,
                                String yearGanz) {
        int currentTermIdx = 0;// 计算当前的节气
        ArrayList<HashMap<String, String>> currentTerms = new ArrayList<HashMap<String, String>>(); // 当前的节气数据
        int searchIndx = 0;
        // solarTerms must already be loaded; while it is still null this line throws, and the
        // caller's catch abandons the render.
        int rowCount = solarTerms.length();

        // Collects every entry whose date starts with the requested four-digit year, keeping table
        // order; any exception while reading a row, such as a missing key or a date shorter than
        // four characters, ends the scan but keeps the rows already gathered.
        while (searchIndx < rowCount) {
            try {
                JSONObject dataRow = solarTerms.getJSONObject(searchIndx); // 当前节气
                if (dataRow.getString("d").substring(0, 4).equals(year)) { // 符合的节气
                    HashMap<String, String> indxMap = new HashMap<String, String>();
                    indxMap.put("date", dataRow.getString("d"));
                    indxMap.put("solarterm", dataRow.getString("s"));
                    currentTerms.add(indxMap);
                }
                searchIndx = searchIndx + 1;
            } catch (Exception e) {
                break;
            }
        }
        // Only runs when the requested year has entries; otherwise currentTermIdx stays 0 and the
        // previous-year fallback below is tried.
        try {
            if (currentTerms.size() > 0) {
                SimpleDateFormat searchFormat = new SimpleDateFormat(
                        "yyyy-MM-dd");
                // The month and day may be unpadded, as in 2021-6-5; SimpleDateFormat's numeric
                // parsing does not insist on the pattern's two-digit width when fields are
                // separated by dashes. A parse failure jumps to the empty catch with
                // currentTermIdx unchanged.
                long timestamp = searchFormat.parse(
                        year + "-" + month + "-" + day).getTime();
                searchIndx = 0;
                int termCount = currentTerms.size();

                // Walks the year's terms in table order. Each recognised term the date has reached
                // overwrites currentTermIdx with that term's number from 1 to 12, so the last one
                // reached wins; entries with other names are ignored.
                while (searchIndx < termCount) {
                    HashMap<String, String> indxMap = currentTerms
                            .get(searchIndx);
                    String[] solarTermDate = (indxMap.get("date")).split("-");
                    if ((indxMap.get("solarterm")).equals("立春")) {
                        if (timestamp >= searchFormat.parse(
                                indxMap.get("date")).getTime()) {
                            // If 立春 has passed but the calendar still reports the twelfth lunar
                            // month, the year pillar is moved forward one step so the month stem
                            // comes from the new year's stem. Otherwise yearGanz is used as given.
                            if (calendar.getLunarMonth() // 已经進入新的一年
                                    .equals("十二月")) {
                                // 天干
                                if (yearGanz.subSequence(0, 1).equals("甲")) {
                                    // Advances only the stem of the local copy in the order
                                    // 甲乙丙丁戊己庚辛壬癸, wrapping 癸 to 甲; only this stem is read later,
                                    // so the branch is left as is.
                                    yearGanz = "乙" + yearGanz.substring(1, 2);
                                } else if (yearGanz.subSequence(0, 1)
                                        .equals("乙")) {
                                    yearGanz = "丙" + yearGanz.substring(1, 2);
                                } else if (yearGanz.subSequence(0, 1).equals(
                                        "丙")) {
                                    yearGanz = "丁" + yearGanz.substring(1, 2);
                                } else if (yearGanz.subSequence(0, 1).equals(
                                        "丁")) {
                                    yearGanz = "戊" + yearGanz.substring(1, 2);
                                } else if (yearGanz.subSequence(0, 1).equals(
                                        "戊")) {
                                    yearGanz = "己" + yearGanz.substring(1, 2);
                                } else if (yearGanz.subSequence(0, 1).equals(
                                        "己")) {
                                    yearGanz = "庚" + yearGanz.substring(1, 2);
                                } else if (yearGanz.subSequence(0, 1).equals(
                                        "庚")) {
                                    yearGanz = "辛" + yearGanz.substring(1, 2);
                                } else if (yearGanz.subSequence(0, 1).equals(
                                        "辛")) {
                                    yearGanz = "壬" + yearGanz.substring(1, 2);
                                } else if (yearGanz.subSequence(0, 1).equals(
                                        "壬")) {
                                    yearGanz = "癸" + yearGanz.substring(1, 2);
                                } else if (yearGanz.subSequence(0, 1).equals(
                                        "癸")) {
                                    yearGanz = "甲" + yearGanz.substring(1, 2);
                                }
                                // The shared yearGanzhi field is advanced too, stem here and
                                // branch below, and updateViews displays that field after this
                                // method returns, so the shown year pillar includes the step.
                                if (yearGanzhi.subSequence(0, 1).equals("甲")) {
                                    yearGanzhi = "乙" + yearGanzhi.substring(1, 2);
                                } else if (yearGanzhi.subSequence(0, 1).equals(
                                        "乙")) {
                                    yearGanzhi = "丙" + yearGanzhi.substring(1, 2);
                                } else if (yearGanzhi.subSequence(0, 1).equals(
                                        "丙")) {
                                    yearGanzhi = "丁" + yearGanzhi.substring(1, 2);
                                } else if (yearGanzhi.subSequence(0, 1).equals(
                                        "丁")) {
                                    yearGanzhi = "戊" + yearGanzhi.substring(1, 2);
                                } else if (yearGanzhi.subSequence(0, 1).equals(
                                        "戊")) {
                                    yearGanzhi = "己" + yearGanzhi.substring(1, 2);
                                } else if (yearGanzhi.subSequence(0, 1).equals(
                                        "己")) {
                                    yearGanzhi = "庚" + yearGanzhi.substring(1, 2);
                                } else if (yearGanzhi.subSequence(0, 1).equals(
                                        "庚")) {
                                    yearGanzhi = "辛" + yearGanzhi.substring(1, 2);
                                } else if (yearGanzhi.subSequence(0, 1).equals(
                                        "辛")) {
                                    yearGanzhi = "壬" + yearGanzhi.substring(1, 2);
                                } else if (yearGanzhi.subSequence(0, 1).equals(
                                        "壬")) {
                                    yearGanzhi = "癸" + yearGanzhi.substring(1, 2);
                                } else if (yearGanzhi.subSequence(0, 1).equals(
                                        "癸")) {
                                    yearGanzhi = "甲" + yearGanzhi.substring(1, 2);
                                }
                                // 地支
                                if (yearGanzhi.substring(1, 2).equals("子")) {
                                    // The branch follows 子丑寅卯辰巳午未申酉戌亥 and wraps 亥 to 子; after both
                                    // steps, for example, 甲辰 becomes 乙巳.
                                    yearGanzhi = yearGanzhi.substring(0, 1) + "丑";
                                } else if (yearGanzhi.substring(1, 2).equals("丑")) {
                                    yearGanzhi = yearGanzhi.substring(0, 1) + "寅";
                                } else if (yearGanzhi.substring(1, 2).equals("寅")) {
                                    yearGanzhi = yearGanzhi.substring(0, 1) + "卯";
                                } else if (yearGanzhi.substring(1, 2).equals("卯")) {
                                    yearGanzhi = yearGanzhi.substring(0, 1) + "辰";
                                } else if (yearGanzhi.substring(1, 2).equals("辰")) {
                                    yearGanzhi = yearGanzhi.substring(0, 1) + "巳";
                                } else if (yearGanzhi.substring(1, 2).equals("巳")) {
                                    yearGanzhi = yearGanzhi.substring(0, 1) + "午";
                                } else if (yearGanzhi.substring(1, 2).equals("午")) {
                                    yearGanzhi = yearGanzhi.substring(0, 1) + "未";
                                } else if (yearGanzhi.substring(1, 2).equals("未")) {
                                    yearGanzhi = yearGanzhi.substring(0, 1) + "申";
                                } else if (yearGanzhi.substring(1, 2).equals("申")) {
                                    yearGanzhi = yearGanzhi.substring(0, 1) + "酉";
                                } else if (yearGanzhi.substring(1, 2).equals("酉")) {
                                    yearGanzhi = yearGanzhi.substring(0, 1) + "戌";
                                } else if (yearGanzhi.substring(1, 2).equals("戌")) {
                                    yearGanzhi = yearGanzhi.substring(0, 1) + "亥";
                                } else if (yearGanzhi.substring(1, 2).equals("亥")) {
                                    yearGanzhi = yearGanzhi.substring(0, 1) + "子";
                                }
                            }
                            currentTermIdx = 1;// 立春
                        }
                    } else if ((indxMap.get("solarterm")).equals("驚蟄")) {
                        if (timestamp >= searchFormat.parse(
                                indxMap.get("date")).getTime()) {
                            currentTermIdx = 2;// 驚蟄
                        }
                    } else if ((indxMap.get("solarterm"))
                            .equals("清明")) {
                        if (timestamp >= searchFormat.parse(
                                indxMap.get("date")).getTime()) {
                            currentTermIdx = 3;// 清明
                        }
                    } else if ((indxMap.get("solarterm")).equals("立夏")) {
                        if (timestamp >= searchFormat.parse(
                                indxMap.get("date")).getTime()) {
                            currentTermIdx = 4;// 立夏
                        }
                    } else if ((indxMap.get("solarterm")).equals("芒種")) {
                        if (timestamp >= searchFormat.parse(
                                indxMap.get("date")).getTime()) {
                            currentTermIdx = 5;// 芒種
                        }
                    } else if ((indxMap.get("solarterm")).equals("小暑")) {
                        if (timestamp >= searchFormat.parse(
                                indxMap.get("date")).getTime()) {
                            currentTermIdx = 6;// 小暑
                        }
                    } else if ((indxMap.get("solarterm")).equals("立秋")) {
                        if (timestamp >= searchFormat.parse(
                                indxMap.get("date")).getTime()) {
                            currentTermIdx = 7;// 立秋
                        }
                    } else if ((indxMap.get("solarterm")).equals("白露")) {
                        if (timestamp >= searchFormat.parse(
                                indxMap.get("date")).getTime()) {
                            currentTermIdx = 8;// 白露
                        }
                    } else if ((indxMap.get("solarterm")).equals("寒露")) {
                        if (timestamp >= searchFormat.parse(
                                indxMap.get("date")).getTime()) {
                            currentTermIdx = 9;// 寒露
                        }
                    } else if ((indxMap.get("solarterm")).equals("立冬")) {
                        if (timestamp >= searchFormat.parse(
                                indxMap.get("date")).getTime()) {
                            currentTermIdx = 10;// 立冬
                        }
                    } else if ((indxMap.get("solarterm")).equals("大雪")) {
                        if (timestamp >= searchFormat.parse(
                                indxMap.get("date")).getTime()) {
                            currentTermIdx = 11;// 大雪
                        }
                    } else if ((indxMap.get("solarterm")).equals("小寒")) {
                        if (timestamp >= searchFormat.parse(
                                indxMap.get("date")).getTime()) {
                            currentTermIdx = 12;// 小寒
                        }
                    }
                    // Stops once some boundary has been reached and the entry's month is at or
                    // past the requested month, so entries for later months cannot raise the
                    // index. Example: with 立夏 already reached and 芒種 listed as 2021-06-05, a
                    // 2021-6-3 date keeps 4 and stops at that entry, while 2021-6-10 sets 5 and
                    // stops there.
                    if (currentTermIdx > 0
                            && Integer.parseInt(solarTermDate[1]) >= Integer
                            .parseInt(month)) {
                        break;
                    }
                    searchIndx = searchIndx + 1;
                }
            }
        } catch (Exception e) {
        }
        // Nothing in the requested year has been reached yet, as for a date before the first
        // boundary the table lists for that year.
        if (currentTermIdx == 0) {
            currentTerms.clear();
            ArrayList<HashMap<String, String>> previousYearTerms = new ArrayList<HashMap<String, String>>();
            // The fallback is only tried for January and February, written with or without a
            // leading zero; for any other month the method goes on to return an empty string.
            if (month.equals("01") || month.equals("02") || month.equals("1")
                    || month.equals("2")) { // 01月及02月
                // Looks at the previous year's November and December entries, matched by their
                // first seven characters, so those table dates need a two-digit month such as
                // 2020-12.
                int previousYear = Integer.parseInt(year) - 1;
                String eleventhMonth = previousYear + "-11"; // 十一月
                String twelfthMonth = previousYear + "-12"; // 十二月
                searchIndx = 0;
                while (searchIndx < rowCount) {
                    try {
                        // 更新節氣資料組
                        JSONObject dataRow = solarTerms.getJSONObject(searchIndx);
                        if (dataRow.getString("d").substring(0, 7)
                                .equals(eleventhMonth)
                                || dataRow.getString("d").substring(0, 7)
                                .equals(twelfthMonth)) {
                            HashMap<String, String> indxMap = new HashMap<String, String>();
                            indxMap.put("date", dataRow.getString("d"));
                            indxMap.put("solarterm", dataRow.getString("s"));
                            previousYearTerms.add(indxMap);
                        }
                        searchIndx = searchIndx + 1;
                    } catch (Exception e) {
                        break;
                    }
                }
                try {
                    SimpleDateFormat searchFormat = new SimpleDateFormat(
                            "yyyy-MM-dd");
                    // Same parse as above; the date is now compared with the previous year's
                    // boundaries, so any of them it has passed counts as reached.
                    long timestamp = searchFormat.parse(
                            year + "-" + month + "-" + day).getTime();
                    searchIndx = 0;
                    int termCount = previousYearTerms.size();
                    while (searchIndx < termCount) {
                        HashMap<String, String> indxMap = previousYearTerms
                                .get(searchIndx);
                        String[] solarTermDate = (indxMap.get("date")).split("-");
                        // Only 大雪, number 11, and 小寒, number 12, are checked in this fallback;
                        // other names found in those two months are skipped.
                        if ((indxMap.get("solarterm")).equals("大雪")) {
                            if (timestamp >= searchFormat.parse(
                                    indxMap.get("date")).getTime()) {
                                currentTermIdx = 11;// 大雪
                            }
                        } else if ((indxMap.get("solarterm"))
                                .equals("小寒")) {
                            if (timestamp >= searchFormat.parse(
                                    indxMap.get("date")).getTime()) {
                                currentTermIdx = 12;// 小寒
                            }
                        }
                        // Entry months here are 11 or 12 and the requested month is 1 or 2, so the
                        // month comparison always holds and the loop stops at the first boundary
                        // reached.
                        if (currentTermIdx > 0
                                && Integer.parseInt(solarTermDate[1]) >= Integer
                                .parseInt(month)) {
                            break;
                        }
                        searchIndx = searchIndx + 1;
                    }
                } catch (Exception e) {
                }
            }
        }
        // Zero means no boundary was reached in either search, and the empty result then makes
        // getLuck return an empty rating as well.
        if (currentTermIdx == 0) {
            return "";
        } else {
            String lunarmonthGanz = "";
            // Picks the 寅 month's stem from the year stem: 甲 or 己 give 丙, 乙 or 庚 give 戊, 丙 or 辛
            // give 庚, 丁 or 壬 give 壬, 戊 or 癸 give 甲. The five checks test different stems, so at
            // most one assignment happens.
            String ganz = yearGanz.substring(0, 1);
            if (ganz.equals("甲") || ganz.equals("己")) { // 甲/己 - 丙寅
                lunarmonthGanz = "丙";
            }
            if (ganz.equals("乙") || ganz.equals("庚")) { // 乙/庚 - 戊寅
                lunarmonthGanz = "戊";
            }
            if (ganz.equals("丙") || ganz.equals("辛")) { // 丙/辛 - 庚寅
                lunarmonthGanz = "庚";
            }
            if (ganz.equals("丁") || ganz.equals("壬")) { // 丁/壬 - 壬寅
                lunarmonthGanz = "壬";
            }
            if (ganz.equals("戊") || ganz.equals("癸")) { // 戊/癸 - 甲寅
                lunarmonthGanz = "甲";
            }
            // Each later month moves the stem on by one step per month after 寅 in the ten-stem
            // cycle: case 2 by one, case 3 by two, up to case 12 by eleven. Example: year stem 甲
            // gives 丙 for 寅, and 芒種, case 5, moves it four steps to 庚.
            switch (currentTermIdx) {
                case 1:// 立春
                    break;
                case 2:// 驚蟄
                    if (lunarmonthGanz.equals("甲")) {
                        lunarmonthGanz = "乙";
                    } else if (lunarmonthGanz.equals("乙")) {
                        lunarmonthGanz = "丙";
                    } else if (lunarmonthGanz.equals("丙")) {
                        lunarmonthGanz = "丁";
                    } else if (lunarmonthGanz.equals("丁")) {
                        lunarmonthGanz = "戊";
                    } else if (lunarmonthGanz.equals("戊")) {
                        lunarmonthGanz = "己";
                    } else if (lunarmonthGanz.equals("己")) {
                        lunarmonthGanz = "庚";
                    } else if (lunarmonthGanz.equals("庚")) {
                        lunarmonthGanz = "辛";
                    } else if (lunarmonthGanz.equals("辛")) {
                        lunarmonthGanz = "壬";
                    } else if (lunarmonthGanz.equals("壬")) {
                        lunarmonthGanz = "癸";
                    } else if (lunarmonthGanz.equals("癸")) {
                        lunarmonthGanz = "甲";
                    } else {
                        lunarmonthGanz = null;
                    }
                    break;
                case 3:// 清明
                    if (lunarmonthGanz.equals("甲")) {
                        lunarmonthGanz = "丙";
                    } else if (lunarmonthGanz.equals("乙")) {
                        lunarmonthGanz = "丁";
                    } else if (lunarmonthGanz.equals("丙")) {
                        lunarmonthGanz = "戊";
                    } else if (lunarmonthGanz.equals("丁")) {
                        lunarmonthGanz = "己";
                    } else if (lunarmonthGanz.equals("戊")) {
                        lunarmonthGanz = "庚";
                    } else if (lunarmonthGanz.equals("己")) {
                        lunarmonthGanz = "辛";
                    } else if (lunarmonthGanz.equals("庚")) {
                        lunarmonthGanz = "壬";
                    } else if (lunarmonthGanz.equals("辛")) {
                        lunarmonthGanz = "癸";
                    } else if (lunarmonthGanz.equals("壬")) {
                        lunarmonthGanz = "甲";
                    } else if (lunarmonthGanz.equals("癸")) {
                        lunarmonthGanz = "乙";
                    } else {
                        lunarmonthGanz = null;
                    }
                    break;
                case 4:// 立夏
                    if (lunarmonthGanz.equals("甲")) {
                        lunarmonthGanz = "丁";
                    } else if (lunarmonthGanz.equals("乙")) {
                        lunarmonthGanz = "戊";
                    } else if (lunarmonthGanz.equals("丙")) {
                        lunarmonthGanz = "己";
                    } else if (lunarmonthGanz.equals("丁")) {
                        lunarmonthGanz = "庚";
                    } else if (lunarmonthGanz.equals("戊")) {
                        lunarmonthGanz = "辛";
                    } else if (lunarmonthGanz.equals("己")) {
                        lunarmonthGanz = "壬";
                    } else if (lunarmonthGanz.equals("庚")) {
                        lunarmonthGanz = "癸";
                    } else if (lunarmonthGanz.equals("辛")) {
                        lunarmonthGanz = "甲";
                    } else if (lunarmonthGanz.equals("壬")) {
                        lunarmonthGanz = "乙";
                    } else if (lunarmonthGanz.equals("癸")) {
                        lunarmonthGanz = "丙";
                    } else {
                        lunarmonthGanz = null;
                    }
                    break;
                case 5:// 芒種
                    if (lunarmonthGanz.equals("甲")) {
                        lunarmonthGanz = "戊";
                    } else if (lunarmonthGanz.equals("乙")) {
                        lunarmonthGanz = "己";
                    } else if (lunarmonthGanz.equals("丙")) {
                        lunarmonthGanz = "庚";
                    } else if (lunarmonthGanz.equals("丁")) {
                        lunarmonthGanz = "辛";
                    } else if (lunarmonthGanz.equals("戊")) {
                        lunarmonthGanz = "壬";
                    } else if (lunarmonthGanz.equals("己")) {
                        lunarmonthGanz = "癸";
                    } else if (lunarmonthGanz.equals("庚")) {
                        lunarmonthGanz = "甲";
                    } else if (lunarmonthGanz.equals("辛")) {
                        lunarmonthGanz = "乙";
                    } else if (lunarmonthGanz.equals("壬")) {
                        lunarmonthGanz = "丙";
                    } else if (lunarmonthGanz.equals("癸")) {
                        lunarmonthGanz = "丁";
                    } else {
                        lunarmonthGanz = null;
                    }
                    break;
                case 6:// 小暑
                    if (lunarmonthGanz.equals("甲")) {
                        lunarmonthGanz = "己";
                    } else if (lunarmonthGanz.equals("乙")) {
                        lunarmonthGanz = "庚";
                    } else if (lunarmonthGanz.equals("丙")) {
                        lunarmonthGanz = "辛";
                    } else if (lunarmonthGanz.equals("丁")) {
                        lunarmonthGanz = "壬";
                    } else if (lunarmonthGanz.equals("戊")) {
                        lunarmonthGanz = "癸";
                    } else if (lunarmonthGanz.equals("己")) {
                        lunarmonthGanz = "甲";
                    } else if (lunarmonthGanz.equals("庚")) {
                        lunarmonthGanz = "乙";
                    } else if (lunarmonthGanz.equals("辛")) {
                        lunarmonthGanz = "丙";
                    } else if (lunarmonthGanz.equals("壬")) {
                        lunarmonthGanz = "丁";
                    } else if (lunarmonthGanz.equals("癸")) {
                        lunarmonthGanz = "戊";
                    } else {
                        lunarmonthGanz = null;
                    }
                    break;
                case 7:// 立秋
                    if (lunarmonthGanz.equals("甲")) {
                        lunarmonthGanz = "庚";
                    } else if (lunarmonthGanz.equals("乙")) {
                        lunarmonthGanz = "辛";
                    } else if (lunarmonthGanz.equals("丙")) {
                        lunarmonthGanz = "壬";
                    } else if (lunarmonthGanz.equals("丁")) {
                        lunarmonthGanz = "癸";
                    } else if (lunarmonthGanz.equals("戊")) {
                        lunarmonthGanz = "甲";
                    } else if (lunarmonthGanz.equals("己")) {
                        lunarmonthGanz = "乙";
                    } else if (lunarmonthGanz.equals("庚")) {
                        lunarmonthGanz = "丙";
                    } else if (lunarmonthGanz.equals("辛")) {
                        lunarmonthGanz = "丁";
                    } else if (lunarmonthGanz.equals("壬")) {
                        lunarmonthGanz = "戊";
                    } else if (lunarmonthGanz.equals("癸")) {
                        lunarmonthGanz = "己";
                    } else {
                        lunarmonthGanz = null;
                    }
                    break;
                case 8:// 白露
                    if (lunarmonthGanz.equals("甲")) {
                        lunarmonthGanz = "辛";
                    } else if (lunarmonthGanz.equals("乙")) {
                        lunarmonthGanz = "壬";
                    } else if (lunarmonthGanz.equals("丙")) {
                        lunarmonthGanz = "癸";
                    } else if (lunarmonthGanz.equals("丁")) {
                        lunarmonthGanz = "甲";
                    } else if (lunarmonthGanz.equals("戊")) {
                        lunarmonthGanz = "乙";
                    } else if (lunarmonthGanz.equals("己")) {
                        lunarmonthGanz = "丙";
                    } else if (lunarmonthGanz.equals("庚")) {
                        lunarmonthGanz = "丁";
                    } else if (lunarmonthGanz.equals("辛")) {
                        lunarmonthGanz = "戊";
                    } else if (lunarmonthGanz.equals("壬")) {
                        lunarmonthGanz = "己";
                    } else if (lunarmonthGanz.equals("癸")) {
                        lunarmonthGanz = "庚";
                    } else {
                        lunarmonthGanz = null;
                    }
                    break;
                case 9:// 寒露
                    if (lunarmonthGanz.equals("甲")) {
                        lunarmonthGanz = "壬";
                    } else if (lunarmonthGanz.equals("乙")) {
                        lunarmonthGanz = "癸";
                    } else if (lunarmonthGanz.equals("丙")) {
                        lunarmonthGanz = "甲";
                    } else if (lunarmonthGanz.equals("丁")) {
                        lunarmonthGanz = "乙";
                    } else if (lunarmonthGanz.equals("戊")) {
                        lunarmonthGanz = "丙";
                    } else if (lunarmonthGanz.equals("己")) {
                        lunarmonthGanz = "丁";
                    } else if (lunarmonthGanz.equals("庚")) {
                        lunarmonthGanz = "戊";
                    } else if (lunarmonthGanz.equals("辛")) {
                        lunarmonthGanz = "己";
                    } else if (lunarmonthGanz.equals("壬")) {
                        lunarmonthGanz = "庚";
                    } else if (lunarmonthGanz.equals("癸")) {
                        lunarmonthGanz = "辛";
                    } else {
                        lunarmonthGanz = null;
                    }
                    break;
                case 10:// 立冬
                    if (lunarmonthGanz.equals("甲")) {
                        lunarmonthGanz = "癸";
                    } else if (lunarmonthGanz.equals("乙")) {
                        lunarmonthGanz = "甲";
                    } else if (lunarmonthGanz.equals("丙")) {
                        lunarmonthGanz = "乙";
                    } else if (lunarmonthGanz.equals("丁")) {
                        lunarmonthGanz = "丙";
                    } else if (lunarmonthGanz.equals("戊")) {
                        lunarmonthGanz = "丁";
                    } else if (lunarmonthGanz.equals("己")) {
                        lunarmonthGanz = "戊";
                    } else if (lunarmonthGanz.equals("庚")) {
                        lunarmonthGanz = "己";
                    } else if (lunarmonthGanz.equals("辛")) {
                        lunarmonthGanz = "庚";
                    } else if (lunarmonthGanz.equals("壬")) {
                        lunarmonthGanz = "辛";
                    } else if (lunarmonthGanz.equals("癸")) {
                        lunarmonthGanz = "壬";
                    } else {
                        lunarmonthGanz = null;
                    }
                    break;
                // Ten steps bring the stem all the way round, so 大雪 keeps the 寅 month's stem
                // unchanged.
                case 11:// 大雪
                    if (lunarmonthGanz.equals("甲")) {
                        lunarmonthGanz = "甲";
                    } else if (lunarmonthGanz.equals("乙")) {
                        lunarmonthGanz = "乙";
                    } else if (lunarmonthGanz.equals("丙")) {
                        lunarmonthGanz = "丙";
                    } else if (lunarmonthGanz.equals("丁")) {
                        lunarmonthGanz = "丁";
                    } else if (lunarmonthGanz.equals("戊")) {
                        lunarmonthGanz = "戊";
                    } else if (lunarmonthGanz.equals("己")) {
                        lunarmonthGanz = "己";
                    } else if (lunarmonthGanz.equals("庚")) {
                        lunarmonthGanz = "庚";
                    } else if (lunarmonthGanz.equals("辛")) {
                        lunarmonthGanz = "辛";
                    } else if (lunarmonthGanz.equals("壬")) {
                        lunarmonthGanz = "壬";
                    } else if (lunarmonthGanz.equals("癸")) {
                        lunarmonthGanz = "癸";
                    } else {
                        lunarmonthGanz = null;
                    }
                    break;
                // Eleven steps equal one step round the ten-stem cycle, so this case shifts
                // exactly as 驚蟄 does.
                case 12:// 小寒
                    if (lunarmonthGanz.equals("甲")) {
                        lunarmonthGanz = "乙";
                    } else if (lunarmonthGanz.equals("乙")) {
                        lunarmonthGanz = "丙";
                    } else if (lunarmonthGanz.equals("丙")) {
                        lunarmonthGanz = "丁";
                    } else if (lunarmonthGanz.equals("丁")) {
                        lunarmonthGanz = "戊";
                    } else if (lunarmonthGanz.equals("戊")) {
                        lunarmonthGanz = "己";
                    } else if (lunarmonthGanz.equals("己")) {
                        lunarmonthGanz = "庚";
                    } else if (lunarmonthGanz.equals("庚")) {
                        lunarmonthGanz = "辛";
                    } else if (lunarmonthGanz.equals("辛")) {
                        lunarmonthGanz = "壬";
                    } else if (lunarmonthGanz.equals("壬")) {
                        lunarmonthGanz = "癸";
                    } else if (lunarmonthGanz.equals("癸")) {
                        lunarmonthGanz = "甲";
                    } else {
                        lunarmonthGanz = null;
                    }
                    break;
            }
            // The branch depends only on the boundary number: 1 gives 寅 and each later number the
            // next branch, ending with 12 at 丑.
            String branch = "";
            switch (currentTermIdx) {
                case 1:// 立春
                    branch = "寅";
                    break;
                case 2:// 驚蟄
                    branch = "卯";
                    break;
                case 3:// 清明
                    branch = "辰";
                    break;
                case 4:// 立夏
                    branch = "巳";
                    break;
                case 5:// 芒種
                    branch = "午";
                    break;
                case 6:// 小暑
                    branch = "未";
                    break;
                case 7:// 立秋
                    branch = "申";
                    break;
                case 8:// 白露
                    branch = "酉";
                    break;
                case 9:// 寒露
                    branch = "戌";
                    break;
                case 10:// 立冬
                    branch = "亥";
                    break;
                case 11:// 大雪
                    branch = "子";
                    break;
                case 12:// 小寒
                    branch = "丑";
                    break;
            }
            // Example: year stem 甲 and a date past 芒種 yield 庚午.
            return lunarmonthGanz + branch;
        }
    }

    // 載入節氣表，並依 yyyy-M-d 日期更新小工具上的所有文字
    static void updateViews(WidgetProvider provider, String date) {
        // Renders for a yyyy-M-d date string, though the clock text and the current hour pillar
        // always come from the system time rather than that date. A LunarCalendar that cannot be
        // constructed ends the call before any view is touched.
        try {
            if (provider.calendar == null) {
                provider.calendar = new LunarCalendar();
            }
        } catch (Exception e) {
            return;
        }
        InputStream stream = null;
        InputStreamReader reader = null;
        BufferedReader bufferedReader = null;
        try {
            // Reads solar_term_month.txt from the app's assets on every render and joins its lines
            // without separators before parsing them as one JSON array. On any failure the empty
            // catch leaves solarTerms at its previous value.
            stream = provider.context.getResources().getAssets().open("solar_term_month.txt");
            reader = new InputStreamReader(stream);
            bufferedReader = new BufferedReader(reader);
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
            provider.solarTerms = new JSONArray(builder.toString());
        } catch (Exception e) {
        } finally {
            // Each reader and the stream are closed in separate try blocks, so a failure closing
            // one still lets the others be closed.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                }
            }
        }
        try {
            // Everything from here runs inside one try: any exception, from parsing the date to an
            // empty hour list, skips the rest, and the widget keeps whatever it last showed.
            if (provider.appWidgetManager == null) {
                provider.appWidgetManager = AppWidgetManager.getInstance(provider.context);
            }
            if (provider.views == null) {
                provider.views = new RemoteViews(provider.context.getPackageName(), R.layout.widget_layout);
            }
            provider.detailIntent = new Intent(provider.context, CalendarDayDetails.class);
            provider.detailPendingIntent = PendingIntent.getActivity(provider.context, 0, provider.detailIntent, 0);
            provider.views.setOnClickPendingIntent(R.id.widget_linear, provider.detailPendingIntent);
            // Splitting 2021-6-5 gives year 2021, month 6 and day 5. The solar label is written
            // only when there are exactly three parts, but the parses below index all three
            // anyway, so a shorter date ends in the catch.
            provider.dateParts = date.split("-");
            if (provider.dateParts.length == 3) {
                // Shows month and day followed by LunarCalendar.getDayLabel for the full date
                // string, as in 6月5日 plus that label.
                provider.views.setTextViewText(R.id.widget_tv_date_solar, provider.dateParts[1] + "月"
                        + provider.dateParts[2] + "日" + LunarCalendar.getDayLabel(date));
            }
            // Current clock time in 24-hour form without a leading zero on the hour, such as 9:05.
            provider.views.setTextViewText(R.id.widget_tv_time,
                    new SimpleDateFormat("H:mm").format(Long.valueOf(System.currentTimeMillis())));
            // Converts the numeric date with the shared LunarCalendar, the same object
            // getMonthGanzhi later asks for the lunar month.
            provider.ganzhiString = provider.calendar.toLunarDate(Integer.parseInt(provider.dateParts[0]),
                    Integer.parseInt(provider.dateParts[1]), Integer.parseInt(provider.dateParts[2]));
            provider.ganzhiParts = provider.ganzhiString.split("-");
            // toLunarDate's result is used only when it splits into four parts. Only the first
            // part, the year pillar, is taken from it. The month and day pillars are computed
            // here.
            if (provider.ganzhiParts.length == 4) {
                // Assigned before getMonthGanzhi runs, because that method reads this field and
                // may advance it to the next year's pillar; the untouched ganzhiParts[0] is what
                // it receives as yearGanz.
                provider.yearGanzhi = provider.ganzhiParts[0];
                provider.monthGanzhi = provider.getMonthGanzhi(provider.dateParts[0], provider.dateParts[1],
                        provider.dateParts[2], provider.ganzhiParts[0]);
                // Computed arithmetically from the solar date alone, without the solar-term table.
                provider.dayGanzhi = getDayGanzhi(provider.dateParts[0], provider.dateParts[1], provider.dateParts[2]);
                // Takes the day branch to choose the clash label, which names the zodiac animal of
                // the branch six places away: a 子 day shows 沖馬 because 午 is the horse, and a 午 day
                // shows 沖鼠.
                String dayBranch = provider.dayGanzhi.substring(1, 2);
                String clash = "";
                if (dayBranch.equals("子")) {
                    clash = " (沖馬)";
                } else if (dayBranch.equals("丑")) {
                    clash = " (沖羊)";
                } else if (dayBranch.equals("寅")) {
                    clash = " (沖猴)";
                } else if (dayBranch.equals("卯")) {
                    clash = " (沖雞)";
                } else if (dayBranch.equals("辰")) {
                    clash = " (沖狗)";
                } else if (dayBranch.equals("巳")) {
                    clash = " (沖豬)";
                } else if (dayBranch.equals("午")) {
                    clash = " (沖鼠)";
                } else if (dayBranch.equals("未")) {
                    clash = " (沖牛)";
                } else if (dayBranch.equals("申")) {
                    clash = " (沖虎)";
                } else if (dayBranch.equals("酉")) {
                    clash = " (沖兔)";
                } else if (dayBranch.equals("戌")) {
                    clash = " (沖龍)";
                } else if (dayBranch.equals("亥")) {
                    clash = " (沖蛇)";
                }
                // Written after getMonthGanzhi returns, so the year pillar includes any step made
                // there; the text takes the form year pillar 年, month pillar 月, day pillar 日, then
                // the clash label.
                provider.views.setTextViewText(R.id.widget_tv_lunar, provider.yearGanzhi + "年 " + provider.monthGanzhi
                        + "月 " + provider.dayGanzhi + "日" + clash);
            }
            // Reads dayGanzhi even when the four-part check above failed; it then holds the value
            // from an earlier render on this instance or null, and null makes this line throw into
            // the catch.
            String dayStem = provider.dayGanzhi.substring(0, 1);
            // 當日十二時辰的干支
            List<String> hours = new ArrayList<String>();
            // Fills the day's twelve hour pillars in order from the 子 hour to the 亥 hour. The day
            // stem group sets the 子 hour's stem, 甲 or 己 starting at 甲子, 乙 or 庚 at 丙子, 丙 or 辛 at
            // 戊子, 丁 or 壬 at 庚子, 戊 or 癸 at 壬子, and stem and branch then advance one step per entry.
            // An unmatched stem leaves the list empty, so the get below throws.
            if (dayStem.equals("甲") || dayStem.equals("己")) {
                hours.add("甲子");
                hours.add("乙丑");
                hours.add("丙寅");
                hours.add("丁卯");
                hours.add("戊辰");
                hours.add("己巳");
                hours.add("庚午");
                hours.add("辛未");
                hours.add("壬申");
                hours.add("癸酉");
                hours.add("甲戌");
                hours.add("乙亥");
            } else if (dayStem.equals("乙") || dayStem.equals("庚")) {
                hours.add("丙子");
                hours.add("丁丑");
                hours.add("戊寅");
                hours.add("己卯");
                hours.add("庚辰");
                hours.add("辛巳");
                hours.add("壬午");
                hours.add("癸未");
                hours.add("甲申");
                hours.add("乙酉");
                hours.add("丙戌");
                hours.add("丁亥");
            } else if (dayStem.equals("丙") || dayStem.equals("辛")) {
                hours.add("戊子");
                hours.add("己丑");
                hours.add("庚寅");
                hours.add("辛卯");
                hours.add("壬辰");
                hours.add("癸巳");
                hours.add("甲午");
                hours.add("乙未");
                hours.add("丙申");
                hours.add("丁酉");
                hours.add("戊戌");
                hours.add("己亥");
            } else if (dayStem.equals("丁") || dayStem.equals("壬")) {
                hours.add("庚子");
                hours.add("辛丑");
                hours.add("壬寅");
                hours.add("癸卯");
                hours.add("甲辰");
                hours.add("乙巳");
                hours.add("丙午");
                hours.add("丁未");
                hours.add("戊申");
                hours.add("己酉");
                hours.add("庚戌");
                hours.add("辛亥");
            } else if (dayStem.equals("戊") || dayStem.equals("癸")) {
                hours.add("壬子");
                hours.add("癸丑");
                hours.add("甲寅");
                hours.add("乙卯");
                hours.add("丙辰");
                hours.add("丁巳");
                hours.add("戊午");
                hours.add("己未");
                hours.add("庚申");
                hours.add("辛酉");
                hours.add("壬戌");
                hours.add("癸亥");
            }
            // Current hour from 0 to 23 on the system clock.
            int hour = Integer.parseInt(new SimpleDateFormat("H")
                    .format(Long.valueOf(System.currentTimeMillis())));
            String hourText;
            // Hours 0 to 20 have a following period on the same day, so index + 1 is at most 11
            // and the next period's rating can be shown.
            if (hour < 21) {
                // 每個時辰由奇數鐘點開始，0 點仍屬子時
                int index = (hour + 1) / 2;
                hourText = hours.get(index) + "時 (" + provider.getLuck(hours.get(index))
                        + ")\u3000下一時辰：" + provider.getLuck(hours.get(index + 1));
            } else if (hour < 23) {
                // At 21 and 22 o'clock the 亥 period, entry 11, is current, and no next period is
                // shown because the next one belongs to the following day.
                hourText = hours.get(11) + "時 (" + provider.getLuck(hours.get(11)) + ")";
            } else {
                // 23 點起為翌日的早子時
                String[] tomorrow = provider.dateFormat
                        .format(Long.valueOf(System.currentTimeMillis() + 86400000L)).split("-");
                // Tomorrow's date comes from adding 86400000 milliseconds, one day, to the current
                // time and formatting with dateFormat; its day stem then sets the stem of the
                // early 子 hour by the same grouping used for today's list.
                String tomorrowStem = getDayGanzhi(tomorrow[0], tomorrow[1], tomorrow[2]).substring(0, 1);
                String earlyRat = "";
                if (tomorrowStem.equals("甲") || tomorrowStem.equals("己")) {
                    earlyRat = "甲子";
                } else if (tomorrowStem.equals("乙") || tomorrowStem.equals("庚")) {
                    earlyRat = "丙子";
                } else if (tomorrowStem.equals("丙") || tomorrowStem.equals("辛")) {
                    earlyRat = "戊子";
                } else if (tomorrowStem.equals("丁") || tomorrowStem.equals("壬")) {
                    earlyRat = "庚子";
                } else if (tomorrowStem.equals("戊") || tomorrowStem.equals("癸")) {
                    earlyRat = "壬子";
                }
                // getLuck still rates this pillar against today's stored day, month and year
                // pillars, not tomorrow's.
                hourText = earlyRat + "時\u3000(" + provider.getLuck(earlyRat) + ") (早子時)";
            }
            provider.views.setTextViewText(R.id.widget_tv_hour, hourText);
            // Picks fixed direction text for each of the ten day stems; an unmatched stem leaves
            // the text empty.
            StringBuilder godText = new StringBuilder("");
            if (dayStem.equals("甲")) {
                godText.append("財神:東北, 福神:正北, 喜...");
            } else if (dayStem.equals("乙")) {
                godText.append("財神:東北, 福神:西南, 喜...");
            } else if (dayStem.equals("丙")) {
                godText.append("財神:正西, 福神:西北, 喜...");
            } else if (dayStem.equals("丁")) {
                godText.append("財神:正西, 福神:東南, 喜...");
            } else if (dayStem.equals("戊")) {
                godText.append("財神:正北, 福神:東北, 喜...");
            } else if (dayStem.equals("己")) {
                godText.append("財神:正北, 福神:正北, 喜...");
            } else if (dayStem.equals("庚")) {
                godText.append("財神:正東, 福神:西南, 喜...");
            } else if (dayStem.equals("辛")) {
                godText.append("財神:正東, 福神:西北, 喜...");
            } else if (dayStem.equals("壬")) {
                godText.append("財神:正南, 福神:東南, 喜...");
            } else if (dayStem.equals("癸")) {
                godText.append("財神:正南, 福神:東北, 喜...");
            }
            provider.views.setTextViewText(R.id.widget_tv_deity, godText.toString());
            // Updating by ComponentName pushes the same views to every placed instance of this
            // widget, so no widget IDs are needed.
            ComponentName name = new ComponentName(provider.context, WidgetProvider.class);
            provider.appWidgetManager.updateAppWidget(name, provider.views);
        } catch (Exception e) {
        }
    }

    /**
     * Reports whether a service with the given fully qualified class name appears in
     * ActivityManager's running-services list; onEnabled and onUpdate use it so startService is
     * only requested when WidgetService is not listed.
     */
    private static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for the whole list without a cap; on newer Android releases this
        // call reports only the caller's own services, which still covers WidgetService.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        // Stops at the first match; no match leaves the result false.
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * Runs when the last instance of the widget is removed: it stops WidgetService, ignoring any
     * exception, before the base class handles the callback.
     */
    @Override
    public void onDisabled(Context context) {
        try {
            context.stopService(new Intent(context, WidgetService.class));
        } catch (Exception e) {
        }
        super.onDisabled(context);
    }

    /**
     * Runs when the first instance is placed: it stores the context and starts WidgetService
     * unless the service is already listed as running.
     */
    @Override
    public void onEnabled(Context context) {
        this.context = context;
        if (isServiceRunning(context, WidgetService.class.getName()) == false) {
            context.startService(new Intent(context, WidgetService.class));
        }
        super.onEnabled(context);
    }

    /**
     * Every broadcast this receiver gets, including update, enable and disable ones, starts a new
     * thread running updateTask before the base class dispatches it to onUpdate, onEnabled or
     * onDisabled.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Assigned before the thread starts, since updateViews reads provider.context.
        this.context = context;
        try {
            // A failure to start the thread is swallowed so the broadcast is still dispatched
            // below.
            new Thread(updateTask).start();// 啟用自動更新
        } catch (Exception e) {
        }
        super.onReceive(context, intent);
    }

    /**
     * Reached through super.onReceive for update broadcasts, after onReceive has already set
     * context, so the null check normally leaves it as is. It records the manager for later
     * renders and makes sure WidgetService is running; it does not render the views itself.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        if (this.context == null) {
            this.context = context;
        }
        this.appWidgetManager = appWidgetManager;
        if (isServiceRunning(context, WidgetService.class.getName()) == false) {
            context.startService(new Intent(context, WidgetService.class));
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
