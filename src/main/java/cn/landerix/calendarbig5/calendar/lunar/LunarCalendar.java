package cn.landerix.calendarbig5.calendar.lunar;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Converts solar dates to the Chinese lunar calendar. The table covers the lunar years 1900 to
 * 2050, i.e. the solar dates 1900-01-31 to 2051-02-10; other dates give "？" for the lunar month
 * and day instead of throwing.
 */
public class LunarCalendar {
	// One entry per lunar year from 1900: bits 15 to 4 are months 1 to 12 (set = 30 days, clear =
	// 29), bits 3 to 0 the leap month (0 = none), bit 16 the length of the leap month.
	private static final int[] lunarInfo = {
			0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2, // 1900
			0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977, // 1910
			0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970, // 1920
			0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950, // 1930
			0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557, // 1940
			0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0, // 1950
			0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0, // 1960
			0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6, // 1970
			0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570, // 1980
			0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0, // 1990
			0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5, // 2000
			0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930, // 2010
			0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530, // 2020
			0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45, // 2030
			0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0, // 2040
			0x14b63 }; // 2050

	private static final String[] stems = { "甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸" };
	private static final String[] branches = { "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥" };
	private static final String[] animals = { "鼠", "牛", "虎", "兔", "龍", "蛇", "馬", "羊", "猴", "雞", "狗", "豬" };
	private static final String[] numerals = { "一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二" };
	private static final String[] monthLabels = { "正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "臘月" };
	private static final String[] weekdays = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	/** Leap month of the lunar year last converted, 0 = none. */
	public int leapMonth = 0;

	private int year;
	private int month;
	private int day;
	private boolean leap;
	private boolean monthIsLong;
	private String lunarMonth = "";

	public LunarCalendar() {
	}

	/**
	 * "yearGanZhi-month-day-festival": e.g. 2014-1-31 → "甲午-一-初一-春節". The month is a plain
	 * numeral 一 to 十二 (a leap month too); the festival is "NULL" when there is none.
	 */
	public String toLunarDate(int y, int m, int d) {
		if (!convert(y, m, d)) {
			// With no lunar year known, the stem-branch comes from the solar year.
			return ganzhi(y) + "-？-？-NULL";
		}
		// This uses the lunar year, so a January date before 春節 gets the previous year's
		// stem-branch. The month is a plain numeral, so 正月 shows as 一.
		return ganzhi(year) + "-" + numerals[month - 1] + "-" + dayName(day) + "-" + festival();
	}

	/** As toLunarDate, with 閏 before a leap month's numeral: 2025-7-25 → "乙巳-閏六-初一-NULL". */
	public String getLunarInfo(int y, int m, int d) {
		String info = toLunarDate(y, m, d);
		// The first hyphen follows the stem-branch, which has none of its own, so 閏 lands before
		// the month. After a failed conversion leap is false and nothing is inserted.
		return leap ? info.replaceFirst("-", "-閏") : info;
	}

	/** Month of the last conversion, e.g. "十二月"; "" before any or outside the table. */
	public String getLunarMonth() {
		return lunarMonth;
	}

	/**
	 * Label for the month grid: the month name on the first day (e.g. "正月", "閏四月", "臘月"),
	 * otherwise the day name ("初二" … "卅十"). Month 0 and 13 mean December of the previous
	 * and January of the next year.
	 */
	public String getLunarDay(int y, int m, int d) {
		if (!convert(y, m, d)) {
			return "？";
		}
		if (day == 1) {
			// The 閏 prefix and the month come from the convert call just above.
			return (leap ? "閏" : "") + monthLabels[month - 1];
		}
		return dayName(day);
	}

	/** Animal of the Gregorian year. */
	public String getZodiac(int y) {
		// Subtracting 4 makes year 4 index 0, so 2014 gives floorMod(2010, 12) = 6, which is 馬.
		// floorMod keeps years before 4 in 0 to 11.
		return animals[Math.floorMod(y - 4, 12)];
	}

	/** Animal of a stem-branch such as "甲午" (its branch). */
	public static String getYearAnimal(String ganzhi) {
		for (int i = 0; i < branches.length; i++) {
			if (ganzhi.endsWith(branches[i])) {
				return animals[i];
			}
		}
		// Returned when no branch ends the string.
		return "";
	}

	/** Weekday, "星期日" … "星期六", of a date "yyyy-M-d" or "yyyy-MM-dd". */
	public static String getDayLabel(String date) {
		String[] parts = date.split("-");
		// parseInt accepts "02", so padded and unpadded dates both work. Fewer than three parts or
		// a non-number throws.
		long days = dayNumber(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
		// 1970-01-01 was a Thursday.
		return weekdays[(int) Math.floorMod(days + 4, 7L)];
	}

	/** Days since 1970-01-01; the month and day may lie outside their ranges. */
	private static long dayNumber(int y, int m, int d) {
		// Using GMT without DST makes every midnight an exact multiple of 86400000 ms, so the
		// division below lands on whole days.
		Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
		// Without clear() the calendar would keep the current time of day.
		calendar.clear();
		// GregorianCalendar is lenient by default, so month 0 or 13 rolls into the adjacent year.
		calendar.set(y, m - 1, d);
		// Dates before 1970 give exact negative multiples, so the truncating division is still
		// exact.
		return calendar.getTimeInMillis() / 86400000L;
	}

	/** Stem-branch of the lunar year y, e.g. 2014 → "甲午". */
	public static String ganzhi(int y) {
		// Year 4 is 甲子. For 2014: floorMod(2010, 10) = 0 gives 甲 and floorMod(2010, 12) = 6 gives
		// 午.
		return stems[Math.floorMod(y - 4, 10)] + branches[Math.floorMod(y - 4, 12)];
	}

	// Days 20 and 30 are written 廿十 and 卅十: the month grid puts a solar term only over a day
	// name starting with 初, 十, 廿 or 卅.
	private static String dayName(int d) {
		// Days 10, 20 and 30 would index numerals[-1], and 30 / 10 would index past the prefixes.
		if (d == 10) {
			return "初十";
		} else if (d == 20) {
			return "廿十";
		} else if (d == 30) {
			return "卅十";
		}
		// 15 gives "十五" and 23 gives "廿三". d must lie in 1 to 29.
		return new String[] { "初", "十", "廿" }[d / 10] + numerals[d % 10 - 1];
	}

	private static int leapDays(int y) {
		// No leap month means 0 days. Bit 16 is only read when there is a leap month.
		if ((lunarInfo[y - 1900] & 0xf) == 0) {
			return 0;
		}
		return (lunarInfo[y - 1900] & 0x10000) != 0 ? 30 : 29;
	}

	private static int monthDays(int y, int m) {
		// Month 1 tests bit 15 (0x8000) and month 12 tests bit 4 (0x10). m must be 1 to 12,
		// because 0 would read the leap-month bit.
		return (lunarInfo[y - 1900] & (0x10000 >> m)) != 0 ? 30 : 29;
	}

	private String festival() {
		// Days of a leap month never carry a festival.
		if (leap) {
			return "NULL";
		}
		if (month == 1 && day == 1) {
			return "春節";
		} else if (month == 1 && day == 15) {
			return "元宵";
		} else if (month == 5 && day == 5) {
			return "端午";
		} else if (month == 7 && day == 7) {
			return "七夕";
		} else if (month == 7 && day == 15) {
			return "中元";
		} else if (month == 8 && day == 15) {
			return "中秋";
		} else if (month == 9 && day == 9) {
			return "重陽";
		} else if (month == 12 && day == 8) {
			return "臘八";
		} else if (month == 12 && day == (monthIsLong ? 30 : 29)) {
			return "除夕";
		}
		return "NULL";
	}

	/** Sets year, month, day, leap, leapMonth and lunarMonth; false outside the table. */
	private boolean convert(int y, int m, int d) {
		// These fields are reset so a failed conversion leaves no 閏 and an empty month. year,
		// month and day keep their old values.
		leapMonth = 0;
		lunarMonth = "";
		leap = false;
		// 1900-01-31 is 正月初一 of lunar 1900, offset 0.
		long offset = dayNumber(y, m, d) - dayNumber(1900, 1, 31);
		if (offset < 0) {
			return false;
		}
		int ly = 1900;
		while (true) {
			// Past lunar 2050 the table ends.
			if (ly - 1900 >= lunarInfo.length) {
				return false;
			}
			// The year length is twelve months plus the leap month, if there is one.
			int yearDays = leapDays(ly);
			for (int i = 1; i <= 12; i++) {
				yearDays += monthDays(ly, i);
			}
			if (offset < yearDays) {
				break;
			}
			offset -= yearDays;
			ly++;
		}
		year = ly;
		leapMonth = lunarInfo[ly - 1900] & 0xf;
		for (int i = 1; i <= 12; i++) {
			int length = monthDays(ly, i);
			if (offset < length) {
				month = i;
				leap = false;
				monthIsLong = length == 30;
				break;
			}
			offset -= length;
			// A leap month follows the regular month with the same number, so it is tried only
			// after that month is used up.
			if (i == leapMonth) {
				length = leapDays(ly);
				if (offset < length) {
					month = i;
					leap = true;
					monthIsLong = length == 30;
					break;
				}
				offset -= length;
			}
		}
		// offset is now less than the month length, so day is 1 to 30.
		day = (int) offset + 1;
		lunarMonth = numerals[month - 1] + "月";
		return true;
	}
}
