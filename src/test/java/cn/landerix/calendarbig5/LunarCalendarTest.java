package cn.landerix.calendarbig5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.landerix.calendarbig5.calendar.lunar.LunarCalendar;

import org.junit.Test;

/**
 * Known dates through the formats the callers read: "yearGanZhi-month-day-festival" (details,
 * lucky list, reminders, bone weight, widget), getLunarMonth(), the month grid's labels and the
 * leapMonth field.
 */
public class LunarCalendarTest {
    /**
     * One instance is shared: getLunarMonth() and leapMonth describe the last date asked, so each
     * check must follow its call.
     */
    private final LunarCalendar lunar = new LunarCalendar();

    @Test
    public void newYearAndYearEndAgreeWithThePublishedCalendar() {
        assertEquals("甲午-一-初一-春節", lunar.toLunarDate(2014, 1, 31));
        assertEquals("一月", lunar.getLunarMonth());
        assertEquals("正月", lunar.getLunarDay(2014, 1, 31));
        // 除夕 is the last day of the 12th month, whether it has 30 or 29 days
        assertEquals("癸巳-十二-卅十-除夕", lunar.toLunarDate(2014, 1, 30));
        assertEquals("十二月", lunar.getLunarMonth());
        // The 29th of a 30-day 12th month is not 除夕.
        assertEquals("癸巳-十二-廿九-NULL", lunar.toLunarDate(2014, 1, 29));
        assertEquals("辛丑-十二-廿九-除夕", lunar.toLunarDate(2022, 1, 31));
        // new years whose new moon falls close to midnight in China
        int[][] newYears = {{1901, 2, 19}, {1954, 2, 3}, {2000, 2, 5}, {2027, 2, 6}, {2030, 2, 3}, {2049, 2, 2}};
        String[] years = {"辛丑", "甲午", "庚辰", "丁未", "庚戌", "己巳"};
        for (int i = 0; i < newYears.length; i++) {
            int[] d = newYears[i];
            assertEquals(d[0] + "", years[i] + "-一-初一-春節", lunar.toLunarDate(d[0], d[1], d[2]));
        }
    }

    @Test
    public void leapMonthsOf2020And2023And2033() {
        // On a month's first day the label is the month name, with 閏 for a leap month.
        assertEquals("閏四月", lunar.getLunarDay(2020, 5, 23));
        // leapMonth is the leap month of the year last asked, and 0 when it has none.
        assertEquals(4, lunar.leapMonth);
        assertEquals("庚子-四-廿九-NULL", lunar.toLunarDate(2020, 6, 20));
        assertEquals("五月", lunar.getLunarDay(2020, 6, 21));
        assertEquals("閏二月", lunar.getLunarDay(2023, 3, 22));
        assertEquals(2, lunar.leapMonth);
        assertEquals("三月", lunar.getLunarDay(2023, 4, 20));
        assertEquals("閏冬月", lunar.getLunarDay(2033, 12, 22));
        assertEquals(11, lunar.leapMonth);
        assertEquals("臘月", lunar.getLunarDay(2034, 1, 20));
        assertEquals("癸丑-十二-卅十-除夕", lunar.toLunarDate(2034, 2, 18));
        assertEquals("十二月", lunar.getLunarMonth());
        lunar.getLunarDay(2014, 1, 3);
        assertEquals(0, lunar.leapMonth);
    }

    @Test
    public void gridLabelsTakeMonthsZeroAndThirteenAndNeverBreakTheCell() {
        // Month 0 is December of the year before, and month 13 is January of the next.
        assertEquals("廿九", lunar.getLunarDay(2014, 0, 31)); // 2013-12-31
        assertEquals("臘月", lunar.getLunarDay(2013, 13, 1)); // 2014-01-01
        // days 20 and 30 start with 廿/卅 so that a solar term can take their place
        assertEquals("廿十", lunar.getLunarDay(2014, 1, 20));
        assertEquals("卅十", lunar.getLunarDay(2014, 1, 30));
        // outside the table: four parts still, and a label the grid can split
        assertEquals(4, lunar.toLunarDate(1900, 1, 1).split("-").length);
        assertEquals(4, lunar.toLunarDate(2100, 1, 1).split("-").length);
        String label = lunar.getLunarDay(1900, 0, 1);
        assertTrue(label.length() > 0 && !label.contains("."));
    }
}
