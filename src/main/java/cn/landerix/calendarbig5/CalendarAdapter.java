/*
 * Builds a 49-cell month grid for a GridView: one row of seven weekday headers, then the last days
 * of the previous month, the target month's days, and the first days of the next month. Each cell
 * is stored as "solarDay.lunarText". The constructor does all the date work once, with
 * MonthLengthTable supplying month lengths and the first weekday and LunarCalendar supplying lunar
 * day names. getView splits each cell at the dot, may swap in a solar-term name, and styles the
 * two lines by row and by whether the cell is today. Click handlers use getMonthStartIndex and
 * getMonthEndIndex to tell the month's own cells apart from the rest.
 */
package cn.landerix.calendarbig5;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.landerix.calendarbig5.calendar.lunar.LunarCalendar;
import cn.landerix.calendarbig5.calendar.month.MonthLengthTable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 日历适配器（农历月历）
 */
public final class CalendarAdapter extends BaseAdapter {
	/** 返回当前日历格子数 */
	@Override
	public final int getCount() {
		// The cells array is always 49 long, so the count is fixed: seven header cells plus six
		// weeks of seven day cells, whatever the month.
		return this.cells.length;
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself, not the cell text.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	/** 返回日历开始的格子索引 */
	public final int getMonthStartIndex() {
		// Headers take indices 0 to 6, then leadingBlanks previous-month cells come before day 1.
		// For example, leadingBlanks 3 puts day 1 at index 10.
		return this.leadingBlanks + 7;
	}

	/** 返回日历结束的格子索引 */
	public final int getMonthEndIndex() {
		// Inclusive index of the last day. For example, leadingBlanks 3 and 31 days give 3 + 31 +
		// 7 - 1 = 40.
		return this.leadingBlanks + this.daysInMonth + 7 - 1;
	}

	/** 返回当前年份 */
	public final String getCurrentYear() {
		return this.currentYear;
	}

	/** 返回当前月份 */
	public final String getCurrentMonth() {
		return this.currentMonth;
	}

	/** ===所需要的变量=== */
	// 闰年
	private boolean leapYear = false;
	// 当月共有几天
	private int daysInMonth = 0;
	// 当月第一天其之前空白天数
	private int leadingBlanks = 0;
	// 前一个月的天数
	private int daysInPrevMonth = 0;
	// 上下文
	private Context context;
	// 存储如下格式的数据：日.农历; 转化为日\n农历
	private String[] cells = new String[49];
	// 月份天数及星期计算
	private MonthLengthTable monthTable = null;
	// 阴历
	private LunarCalendar lunar = null;
	// 读取资源
	private Resources resources = null;
	private Drawable cellBackground = null;
	// 年份
	private String yearText = "";
	// 月份
	private String monthText = "";
	// 年月日  
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d");
	// 今天 
	private int todayIndex = -1;
	// 年
	private String currentYear = "";
	// 月
	private String currentMonth = "";
	private String extraText = "";
	// 閏月
	private String leapMonth = "";
	// 屬相
	private String zodiacYear = "";
	// 今天
	private String todayText = "";
	// 年月日 
	private String todayYear = "";
	private String todayMonth = "";
	private String todayDay = "";
	// 节气
	private ArrayList solarTerms = null;

	/**
	 * 初始化
	 */
	public CalendarAdapter() {
		// 获取当前日期
		todayText = dateFormat.format(new Date());
		// 当前年份
		todayYear = todayText.split("-")[0];
		// 当前月份
		todayMonth = todayText.split("-")[1];
		// 当前天
		todayDay = todayText.split("-")[2];
	}

	/**
	 * CalendarMonth传过来的数据
	 * 
	 * @param context
	 * @param resources
	 * @param jumpMonth
	 * @param yearC
	 * @param monthC
	 * @param dayC
	 * @param solarTermList
	 */
	public CalendarAdapter(Context context, Resources resources, int jumpMonth,
			int yearC, int monthC, int dayC, ArrayList solarTermList) {

		// Runs the no-argument constructor first so the today strings exist before the loop
		// compares them. They use the unpadded "yyyy-M-d" form, so they match String.valueOf of
		// plain ints.
		this();
		solarTerms = solarTermList;
		this.context = context;
		this.monthTable = new MonthLengthTable();

		this.lunar = new LunarCalendar();

		this.resources = resources;
		// Normalises base month plus offset into a year and a month from 1 to 12. Examples: monthC
		// 11 with jump 3 gives sum 14, which is February of the next year. A sum of 12 takes the
		// %12 == 0 branch and stays December of yearC. A sum of 0 gives December of the previous
		// year. A sum of -12 gives -12/12 = -1, which is December two years back.
		int monthSum = monthC + jumpMonth;
		int targetYear;
		int targetMonth;
		if (monthSum > 0) {
			if (monthSum % 12 == 0) {
				targetYear = monthSum / 12 + yearC - 1;
				targetMonth = 12;
			} else {
				targetYear = monthSum / 12 + yearC;
				targetMonth = monthSum % 12;
			}
		} else {
			targetYear = yearC - 1 + monthSum / 12;
			targetMonth = monthSum % 12 + 12;
		}
		this.yearText = (targetYear + "");
		this.monthText = (targetMonth + "");
		// 日期
		String dayText = dayC + "";
		int year = Integer.parseInt(this.yearText);
		int printmon = Integer.parseInt(this.monthText);
		MonthLengthTable table = this.monthTable;
		// Gregorian leap rule: a year divisible by 400, or divisible by 4 but not by 100. So 2000
		// and 2024 are leap years and 1900 is not.
		if (year % 100 == 0 && year % 400 == 0)
			leapYear = true;
		else if (year % 100 != 0 && year % 4 == 0)
			leapYear = true;
		else {
			leapYear = false;
		}

		this.daysInMonth = table.getDaysInMonth(leapYear, printmon);
		// Used as the number of previous-month cells before day 1, which lines day 1 up under the
		// matching header, counting from 週日 at column 0.
		this.leadingBlanks = table.getFirstWeekday(year, printmon);
		this.daysInPrevMonth = table.getDaysInMonth(leapYear, printmon - 1);

		int nextMonthDay = 1;
		for (int index = 0; index < this.cells.length; index++)
			if (index < 7) {
				// Header cells also get a dot so the split in getView works; their second part is
				// a single space.
				this.cells[index] = (weekdayNames[index] + ". ");
			} else if (index < this.leadingBlanks + 7) {
				// prevMonthBase + index gives the previous month's day number. With 30 days before
				// and leadingBlanks 3, the base is 30 - 3 + 1 - 7 = 21, so indices 7, 8 and 9 show
				// 28, 29 and 30.
				int prevMonthBase = this.daysInPrevMonth - this.leadingBlanks + 1 - 7;
				String prevLunarDay = lunar.getLunarDay(year, printmon - 1, prevMonthBase + index);
				this.cells[index] = (prevMonthBase + index + "." + prevLunarDay);
			} else if (index < this.daysInMonth + this.leadingBlanks + 7) {
				// The day number is index - leadingBlanks - 6. For example, index 10 with
				// leadingBlanks 3 is day 1.
				String dayOfMonth = String.valueOf(index - this.leadingBlanks + 1 - 7);
				String lunarDay = lunar.getLunarDay(year, printmon, index - this.leadingBlanks + 1 - 7);
				this.cells[index] = (index - this.leadingBlanks + 1 - 7 + "." + lunarDay);
				// todayIndex stays -1 unless the displayed month is the current one.
				if ((this.todayYear.equals(String.valueOf(year)))
						&& (this.todayMonth.equals(String.valueOf(printmon)))
						&& (this.todayDay.equals(dayOfMonth)))
					this.todayIndex = index;
				this.currentYear = String.valueOf(year);
				this.currentMonth = String.valueOf(printmon);
				// Read from the LunarCalendar field after getLunarDay has run for this month. A
				// value of 0 becomes an empty string.
				this.leapMonth = this.lunar.leapMonth == 0 ? "" : this.lunar.leapMonth + "";
				this.zodiacYear = this.lunar.getZodiac(year);
			} else {
				// Next-month cells count up from 1 until the 49 cells are filled.
				this.cells[index] = (nextMonthDay + "." + lunar.getLunarDay(year, printmon + 1, nextMonthDay));
				nextMonthDay++;
			}

		String allCells = "";
		for (int n = 0; n < this.cells.length; n++)
			allCells = allCells + this.cells[n] + ":";
	}

	/** getView */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused, and the layout is inflated only when none is passed in.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(this.context);
			convertView = inflater.inflate(R.layout.calendar_day_cell, null);
		}

		TextView day = (TextView) convertView.findViewById(R.id.calendar_day_text);
		// Gray is the default for neighbouring-month cells; headers, month days and today override
		// it below.
		day.setTextColor(grayColor);

		// The dot is escaped because split takes a regex, where "." alone matches any character.
		String itemIndent = cells[position].split("\\.")[0];
		String itemContent = cells[position].split("\\.")[1];

		// 如果农历日以初、十、廿、卅开头
		if ((position < (daysInMonth + leadingBlanks + 7))
				&& (position >= (leadingBlanks + 7))
				&& ((itemContent.substring(0, 1).equals("初"))
						|| (itemContent.substring(0, 1).equals("十"))
						|| (itemContent.substring(0, 1).equals("廿")) || (itemContent
						.substring(0, 1).equals("卅")))) {
			// 日期补齐
			String paddedDay = itemIndent;
			// Pads to two digits to match substring(8) of each term's "item" string; for example,
			// "5" becomes "05". Only the day part is compared, and when several entries match, the
			// last one wins.
			if (paddedDay.length() == 1) {
				paddedDay = "0" + paddedDay;
			}
			// 替换为节气
			for (int k = 0; k < solarTerms.size(); k++) {
				HashMap map = (HashMap) (solarTerms.get(k));
				String mapDay = ((String) map.get("item")).substring(8);
				String termName = (String) map.get("solarterm");
				if (mapDay.equals(paddedDay)) {
					itemContent = termName;
				}
			}
		}


		SpannableString spannableString = new SpannableString(itemIndent + "\n" + itemContent);
		// The day number, which is everything before the newline, is drawn bold and 1.25 times
		// larger.
		spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, itemIndent.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new RelativeSizeSpan(1.25f), 0, itemIndent.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		if ((itemContent != null) || (itemContent != "")) {
			spannableString.setSpan(new RelativeSizeSpan(0.75f), itemIndent.length() + 1,
					cells[position].length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		day.setText(spannableString);

		// Header row: orange text on its own cell background.
		if (position < 7) {
			day.setTextColor(orangeColor);
			cellBackground = resources.getDrawable(R.drawable.ic_day_cell);
			day.setBackgroundDrawable(cellBackground);
		}

		// Month days are dark unless their text contains none of 初, 十, 廿 or 月, as with a
		// substituted solar-term name lacking them, in which case they turn olive.
		if ((position < (daysInMonth + leadingBlanks + 7))
				&& (position >= (leadingBlanks + 7))) {
			day.setTextColor(darkTextColor);

			String spanstring = spannableString.toString();
			int chuIndex = spanstring.indexOf("初");
			int shiIndex = spanstring.indexOf("十");
			int nianIndex = spanstring.indexOf("廿");
			int yueIndex = spanstring.indexOf("月");
			if ((chuIndex >= 0) || (shiIndex >= 0) || (nianIndex >= 0)
					|| (yueIndex >= 0)) {
				// 保持深色文字
			} else {
				day.setTextColor(oliveColor);
			}
		}

		// Background alternates by row band: 7–13, 21–27 and 35–41 get the sunrise selector. The
		// final branch catches the remaining rows 14–20, 28–34 and 42–48, because the earlier
		// branches have already taken the others.
		if (7 <= position && position < 14) {
			cellBackground = resources.getDrawable(R.drawable.selector_calendar_day_sunrise);
			day.setBackgroundDrawable(cellBackground);
		} else if (21 <= position && position < 28) {
			cellBackground = resources.getDrawable(R.drawable.selector_calendar_day_sunrise);
			day.setBackgroundDrawable(cellBackground);
		} else if (35 <= position && position < 42) {
			cellBackground = resources.getDrawable(R.drawable.selector_calendar_day_sunrise);
			day.setBackgroundDrawable(cellBackground);
		} else if (14 <= position) {
			cellBackground = resources.getDrawable(R.drawable.selector_calendar_day_saturday);
			day.setBackgroundDrawable(cellBackground);
		}

		// Applied last, so today's olive background and white text override the row styling above.
		if (todayIndex == position) {
			day.setBackgroundColor(oliveColor);
			day.setTextColor(Color.WHITE);
		}

		return convertView;
	}

	/**
	 * Ordered Sunday first, matching the column layout driven by leadingBlanks.
	 */
	private static String[] weekdayNames = { "週日", "週一", "週二", "週三", "週四",
			"週五", "週六" };
	private static final int oliveColor = Color.rgb(112, 136, 0);
	private static final int orangeColor = Color.rgb(255, 153, 0);
	private static final int darkTextColor = Color.rgb(51, 51, 51);
	private static final int grayColor = Color.rgb(211, 211, 211);

}
