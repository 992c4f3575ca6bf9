/*
 * Builds a screen for choosing a birth year, month, day and two-hour period, and holds the static
 * helpers that turn such choices into a bone-weight sum. onCreate binds each view and fills the
 * year, month, day and hour spinners. It also sets the intro text, hands this activity to the
 * checkbox, submit, close and action listeners, and adds a banner ad. Static helpers turn lunar
 * day names into numbers, add four table weights into one score, check a month/day pair, map a
 * digit to a Chinese numeral and refill the year spinner with stem-branch labels. The menu offers
 * exit and about, and pause and resume are reported to the analytics agent.
 */
package cn.landerix.calendarbig5;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.landerix.calendarbig5.db.DatabaseHelper;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class Scales extends Activity {
	
	/**
	 * View fields are package-private and null until onCreate binds them, so helpers that use them
	 * must run after that binding.
	 */
	Spinner yearSpinner = null;
	Spinner monthSpinner = null;
	Spinner daySpinner = null;
	Spinner hourSpinner = null;
	CheckBox lunarCheckBox = null;
	
	Button submitButton = null;
	
	ScrollView contentScroll;
	ScrollView introScroll;
	
	LinearLayout infoLayout;
	LinearLayout resultLayout;
	
	DatabaseHelper dbHelper;
	SQLiteDatabase database;
	Cursor cursor;

	/**
	 * 將農曆日期文字轉為數字，無法識別時返回 0
	 */
	static int lunarDayToNumber(String day)
	{
		// Only an exact string match counts. The 初-prefixed forms and the bare numerals both map
		// to 1–10, so "初五" and "五" each give 5, "二十" and "廿十" give 20, and "卅十" and "三十" give 30.
		// Any other text, including padded text or "卅" alone, falls through to 0, and a null
		// argument throws NullPointerException on the first equals.
		if (day.equals("初一")) return 1;
		if (day.equals("初二")) return 2;
		if (day.equals("初三")) return 3;
		if (day.equals("初四")) return 4;
		if (day.equals("初五")) return 5;
		if (day.equals("初六")) return 6;
		if (day.equals("初七")) return 7;
		if (day.equals("初八")) return 8;
		if (day.equals("初九")) return 9;
		if (day.equals("初十")) return 10;
		if (day.equals("一")) return 1;
		if (day.equals("二")) return 2;
		if (day.equals("三")) return 3;
		if (day.equals("四")) return 4;
		if (day.equals("五")) return 5;
		if (day.equals("六")) return 6;
		if (day.equals("七")) return 7;
		if (day.equals("八")) return 8;
		if (day.equals("九")) return 9;
		if (day.equals("十")) return 10;
		if (day.equals("十一")) return 11;
		if (day.equals("十二")) return 12;
		if (day.equals("十三")) return 13;
		if (day.equals("十四")) return 14;
		if (day.equals("十五")) return 15;
		if (day.equals("十六")) return 16;
		if (day.equals("十七")) return 17;
		if (day.equals("十八")) return 18;
		if (day.equals("十九")) return 19;
		if (day.equals("二十")) return 20;
		if (day.equals("廿十")) return 20;
		if (day.equals("廿一")) return 21;
		if (day.equals("廿二")) return 22;
		if (day.equals("廿三")) return 23;
		if (day.equals("廿四")) return 24;
		if (day.equals("廿五")) return 25;
		if (day.equals("廿六")) return 26;
		if (day.equals("廿七")) return 27;
		if (day.equals("廿八")) return 28;
		if (day.equals("廿九")) return 29;
		if (day.equals("卅十")) return 30;
		if (day.equals("三十")) return 30;
		return 0;
	}

	/**
	 * 依年柱、農曆月、農曆日及時辰計算骨重（單位：錢）
	 */
	static int calculateBoneWeight(String yearGanzhi, int month, int day, String hour)
	{
		// The year weight comes from an exact match on the two-character stem-branch name. A name
		// with no match leaves it 0 instead of failing, and a null name throws on the first
		// equals.
		int yearWeight;
		if (yearGanzhi.equals("甲子")) yearWeight = 12;
		else if (yearGanzhi.equals("丙子")) yearWeight = 16;
		else if (yearGanzhi.equals("戊子")) yearWeight = 15;
		else if (yearGanzhi.equals("庚子")) yearWeight = 7;
		else if (yearGanzhi.equals("壬子")) yearWeight = 5;
		else if (yearGanzhi.equals("乙丑")) yearWeight = 9;
		else if (yearGanzhi.equals("丁丑")) yearWeight = 8;
		else if (yearGanzhi.equals("己丑")) yearWeight = 7;
		else if (yearGanzhi.equals("辛丑")) yearWeight = 7;
		else if (yearGanzhi.equals("癸丑")) yearWeight = 7;
		else if (yearGanzhi.equals("丙寅")) yearWeight = 6;
		else if (yearGanzhi.equals("戊寅")) yearWeight = 8;
		else if (yearGanzhi.equals("庚寅")) yearWeight = 9;
		else if (yearGanzhi.equals("壬寅")) yearWeight = 9;
		else if (yearGanzhi.equals("甲寅")) yearWeight = 12;
		else if (yearGanzhi.equals("丁卯")) yearWeight = 7;
		else if (yearGanzhi.equals("己卯")) yearWeight = 19;
		else if (yearGanzhi.equals("辛卯")) yearWeight = 12;
		else if (yearGanzhi.equals("癸卯")) yearWeight = 12;
		else if (yearGanzhi.equals("乙卯")) yearWeight = 8;
		else if (yearGanzhi.equals("戊辰")) yearWeight = 12;
		else if (yearGanzhi.equals("庚辰")) yearWeight = 12;
		else if (yearGanzhi.equals("壬辰")) yearWeight = 10;
		else if (yearGanzhi.equals("甲辰")) yearWeight = 8;
		else if (yearGanzhi.equals("丙辰")) yearWeight = 8;
		else if (yearGanzhi.equals("己巳")) yearWeight = 5;
		else if (yearGanzhi.equals("辛巳")) yearWeight = 6;
		else if (yearGanzhi.equals("癸巳")) yearWeight = 7;
		else if (yearGanzhi.equals("乙巳")) yearWeight = 7;
		else if (yearGanzhi.equals("丁巳")) yearWeight = 6;
		else if (yearGanzhi.equals("庚午")) yearWeight = 9;
		else if (yearGanzhi.equals("壬午")) yearWeight = 8;
		else if (yearGanzhi.equals("甲午")) yearWeight = 15;
		else if (yearGanzhi.equals("丙午")) yearWeight = 13;
		else if (yearGanzhi.equals("戊午")) yearWeight = 19;
		else if (yearGanzhi.equals("辛未")) yearWeight = 8;
		else if (yearGanzhi.equals("癸未")) yearWeight = 7;
		else if (yearGanzhi.equals("乙未")) yearWeight = 6;
		else if (yearGanzhi.equals("丁未")) yearWeight = 5;
		else if (yearGanzhi.equals("己未")) yearWeight = 6;
		else if (yearGanzhi.equals("壬申")) yearWeight = 7;
		else if (yearGanzhi.equals("甲申")) yearWeight = 5;
		else if (yearGanzhi.equals("丙申")) yearWeight = 5;
		else if (yearGanzhi.equals("戊申")) yearWeight = 14;
		else if (yearGanzhi.equals("庚申")) yearWeight = 8;
		else if (yearGanzhi.equals("癸酉")) yearWeight = 8;
		else if (yearGanzhi.equals("乙酉")) yearWeight = 15;
		else if (yearGanzhi.equals("丁酉")) yearWeight = 14;
		else if (yearGanzhi.equals("己酉")) yearWeight = 5;
		else if (yearGanzhi.equals("辛酉")) yearWeight = 16;
		else if (yearGanzhi.equals("甲戌")) yearWeight = 15;
		else if (yearGanzhi.equals("丙戌")) yearWeight = 6;
		else if (yearGanzhi.equals("戊戌")) yearWeight = 14;
		else if (yearGanzhi.equals("庚戌")) yearWeight = 9;
		else if (yearGanzhi.equals("壬戌")) yearWeight = 10;
		else if (yearGanzhi.equals("乙亥")) yearWeight = 9;
		else if (yearGanzhi.equals("丁亥")) yearWeight = 16;
		else if (yearGanzhi.equals("己亥")) yearWeight = 9;
		else if (yearGanzhi.equals("辛亥")) yearWeight = 17;
		else if (yearGanzhi.equals("癸亥")) yearWeight = 6;
		else yearWeight = 0;
		
		// Only lunar month numbers 1–12 carry weight; 0, 13 or a negative number adds 0.
		int monthWeight;
		switch (month)
		{
		case 1: monthWeight = 6; break;
		case 2: monthWeight = 7; break;
		case 3: monthWeight = 18; break;
		case 4: monthWeight = 9; break;
		case 5: monthWeight = 5; break;
		case 6: monthWeight = 16; break;
		case 7: monthWeight = 9; break;
		case 8: monthWeight = 15; break;
		case 9: monthWeight = 18; break;
		case 10: monthWeight = 8; break;
		case 11: monthWeight = 9; break;
		case 12: monthWeight = 5; break;
		default: monthWeight = 0; break;
		}
		
		// Days 1–30 carry weight, which is the range lunarDayToNumber produces. Its 0 for unknown
		// text lands in default and adds nothing.
		int dayWeight;
		switch (day)
		{
		case 1: dayWeight = 5; break;
		case 2: dayWeight = 10; break;
		case 3: dayWeight = 8; break;
		case 4: dayWeight = 15; break;
		case 5: dayWeight = 16; break;
		case 6: dayWeight = 15; break;
		case 7: dayWeight = 8; break;
		case 8: dayWeight = 16; break;
		case 9: dayWeight = 8; break;
		case 10: dayWeight = 16; break;
		case 11: dayWeight = 9; break;
		case 12: dayWeight = 17; break;
		case 13: dayWeight = 8; break;
		case 14: dayWeight = 17; break;
		case 15: dayWeight = 10; break;
		case 16: dayWeight = 8; break;
		case 17: dayWeight = 9; break;
		case 18: dayWeight = 18; break;
		case 19: dayWeight = 5; break;
		case 20: dayWeight = 15; break;
		case 21: dayWeight = 10; break;
		case 22: dayWeight = 9; break;
		case 23: dayWeight = 8; break;
		case 24: dayWeight = 9; break;
		case 25: dayWeight = 15; break;
		case 26: dayWeight = 18; break;
		case 27: dayWeight = 7; break;
		case 28: dayWeight = 8; break;
		case 29: dayWeight = 16; break;
		case 30: dayWeight = 6; break;
		default: dayWeight = 0; break;
		}
		
		// The hour is matched as a single branch character, not as a whole spinner label such as
		// "子 23-1時". Passing the full label gives weight 0.
		int hourWeight;
		if (hour.equals("子")) hourWeight = 16;
		else if (hour.equals("丑")) hourWeight = 6;
		else if (hour.equals("寅")) hourWeight = 7;
		else if (hour.equals("卯")) hourWeight = 10;
		else if (hour.equals("辰")) hourWeight = 9;
		else if (hour.equals("巳")) hourWeight = 16;
		else if (hour.equals("午")) hourWeight = 10;
		else if (hour.equals("未")) hourWeight = 8;
		else if (hour.equals("申")) hourWeight = 8;
		else if (hour.equals("酉")) hourWeight = 9;
		else if (hour.equals("戌")) hourWeight = 6;
		else if (hour.equals("亥")) hourWeight = 6;
		else hourWeight = 0;
		
		// The score is the plain sum of the four weights, each 0 when unmatched. Example: "甲子"
		// (12), month 1 (6), day 1 (5) and hour "子" (16) give 12+6+5+16 = 39. The same input with
		// an unknown hour gives 23.
		return dayWeight + (yearWeight + monthWeight) + hourWeight;
	}

	/**
	 * 填充年份選擇框
	 */
	final void fillYearSpinner()
	{
		ArrayList<String> str = new ArrayList<String>();
		
		// Adds 149 labels, 1901 through 2049, because the upper bound is exclusive.
		for(short i = 1901; i < 2050; i ++)
		{
			str.add(new StringBuilder().append(i).toString());
		}
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>
			(this, R.layout.spin_app, str);
		
		adapter
			.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		yearSpinner.setAdapter(adapter);
		
		// Index 79 is 1901 + 79 = 1980, the preselected year, and true asks the spinner to animate
		// to it. Changing the start year shifts which year index 79 means.
		yearSpinner.setSelection(79, true);
		
	}
	
	/**
	 * 以干支紀年填充年份選擇框（1901 年為辛丑）
	 */
	static void fillYearSpinnerWithGanzhi(Scales scales)
	{
		ArrayList<String> str = new ArrayList<String>();
		
		String stems[] = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
		String branches[] = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
		
		// Both counters are 1-based positions in the arrays: stem 8 is 辛 and branch 2 is 丑, which
		// matches 1901.
		int branch = 2;
		short stem = 8;
		
		for(short year = 1901; year < 2050; year ++)
		{
			// The wrap checks run before each use. After 癸 (10) the counter reaches 11 and resets
			// to 甲 on the next pass, so 1903 is 癸卯 and 1904 is 甲辰. Branches wrap the same way
			// after 12.
			if (stem > 10)
			{
				stem = 1;
			}
			if (branch > 12)
			{
				branch = 1;
			}
			// Labels look like "辛丑 1901": the stem-branch name, a space, then the Gregorian year.
			str.add(stems[stem - 1] + branches[branch - 1] + " " + year);
			branch ++;
			stem ++;
		}
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>
			(scales, R.layout.spin_app, str);
		
		adapter
			.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		// scales.yearSpinner must already be bound. This replaces any adapter set by
		// fillYearSpinner, and index 79 here is "庚申 1980".
		scales.yearSpinner.setAdapter(adapter);
		
		scales.yearSpinner.setSelection(79, true);
	}
	
	/**
	 * 將單個數字字元轉為中文數字，0 返回空字串，其他情況返回 null
	 */
	static String digitToChinese(String digit)
	{
		// Only one-character input is parsed, so longer strings such as "10" return null. A single
		// non-digit such as "a" makes new Integer throw NumberFormatException, which is not caught
		// here.
		if (digit.length() == 1)
		{
			switch (new Integer(digit))
			{
			case 0:
				return "";
			case 1:
				return "一";
			case 2:
				return "二";
			case 3:
				return "三";
			case 4:
				return "四";
			case 5:
				return "五";
			case 6:
				return "六";
			case 7:
				return "七";
			case 8:
				return "八";
			case 9:
				return "九";
			default:
				break;
			}
		}
		return null;
	}
	
	private void fillDaySpinner()
	{
		// Holds 31 labels, "1日" to "31日", whatever month is chosen. No selection is set, so the
		// spinner starts on the first entry.
		String str[] = new String[31];
		
		for(short i = 0; i < str.length; i ++)
		{
			str[i] = (i + 1) + "日";
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>
			(this, R.layout.spin_app, str);
		
		adapter
			.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		daySpinner.setAdapter(adapter);
		
	}
	
	/**
	 * 此函式用於判斷日期是否合法
	 * 
	 * @param monthimp
	 *            月份
	 * @param dayimp
	 *            日期
	 * @return true: 合法日期, false: 非法日期
	 */
	static boolean isValidDate(String monthimp, String dayimp)
	{
		// Both strings are parsed as decimal integers. Any parse failure, such as "3日" or null, is
		// caught below and returned as false.
		try
		{
			final int month = new Integer(monthimp);
			final int day = new Integer(dayimp);
	
			switch (month)
			{
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				if (day > 0 && day <= 31)
				{
					return true;
				}
				else
				{
					return false;
				}
				
			case 4:
			case 6:
			case 9:
			case 11:
				if (day > 0 && day <= 30)
				{
					return true;
				}
				else
				{
					return false;
				}
				
			// February accepts up to 29 in every year because no year is passed in: ("2","29") is
			// valid and ("2","30") is not.
			case 2:
				if (day > 0 && day <= 29)
				{
					return true;
				}
				else
				{
					return false;
				}
				
			// Months outside 1–12 reach this branch and give false.
			default:
				break;
			}
			return false;
	
		}
		catch (Exception e)
		{
			return false;
		}
	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The layout is set before the findViewById calls below, and each lookup depends on it.
		setContentView(R.layout.scales);
		super.onCreate(savedInstanceState);
		
		// Registers this activity with the application singleton, and the exit menu item later
		// calls exitApp on that same singleton.
		MyApplication.getInstance().addActivity(this);
		
		yearSpinner = (Spinner)findViewById(R.id.scales_year_select);
		
		// fillYearSpinner uses yearSpinner, so the lookup above must come first.
		fillYearSpinner();
		
		monthSpinner = (Spinner)findViewById(R.id.scales_month_select);
		
		String str[] = new String[12];
		
		// Builds the labels "1月" to "12月", with position i-1 holding month i.
		for(short i = 1; i<=12;i++)
		{
			str[i - 1] = new StringBuilder().append(i).append("月").toString();
		}
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>
			(this, R.layout.spin_app, str);
		
		adapter
			.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		monthSpinner.setAdapter(adapter);
		
		daySpinner = (Spinner)findViewById(R.id.scales_day_select);
		
		fillDaySpinner();
		
		
		hourSpinner = (Spinner)findViewById(R.id.scales_hour_select);
		// Each label starts with the branch character that calculateBoneWeight's hour table
		// matches, followed by the clock range. Position 0 is 子, 23 to 1 o'clock.
		String hourTimesArr[] = {"子 23-1時",
				"丑 1-3時",
				"寅 3-5時",
				"卯 5-7時",
				"辰 7-9時",
				"巳 9-11時",
				"午 11-13時",
				"未 13-15時",
				"申 15-17時",
				"酉 17-19時",
				"戌 19-21時",
				"亥 21-23時"};
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>
			(this, R.layout.spin_app, hourTimesArr);
		
		adapter1
			.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		hourSpinner.setAdapter(adapter1);
		
		lunarCheckBox = (CheckBox)findViewById(R.id.scales_lunar_checkbox);
		
		// The listener is built with this activity, so it can reach the package-private views
		// declared above.
		lunarCheckBox.setOnCheckedChangeListener(new ScalesCheckedListener
				(this));
		
		contentScroll = (ScrollView)findViewById(R.id.scales_main_content);
		introScroll = (ScrollView)findViewById(R.id.scales_main_intro);
		
		TextView introLabel = (TextView)findViewById(R.id.scales_intro_label);
		
		// Sets fixed introductory text on the bone-weighing method in code instead of from
		// resources.
		introLabel.setText("稱骨算命由唐代袁天罡所創，和八字、紫微鬥數算命異曲同工，但略有不同，雖然都是用出生的" +
				"時間算命，但比較而言，稱骨算命僅把命運分為數十個種類，故對命運的考察不夠細緻。因為電腦或手機軟體不可能完" +
				"美測算複雜的八" +
				"字和紫微鬥數，如用軟體測算八字或紫鬥，可能會或多或少地誤導求測人。所以，本" +
				"軟體僅提供簡單的稱骨算命法，雖然只簡測了一生大體走勢，但卻完全避免了程式測算出現偏差。\n" +
				"\n袁天罡：唐初益州成都（今四川成都）人。善風鑒，累驗不爽，曾仕于隋，為鹽官令。唐時，為火山令。" +
				"著有「六壬課」「五行相書」「推背圖」「袁天罡稱骨歌」等。通志著錄，其有「易鏡玄要」一卷。\n" +
				"\n因古人與現代人生活水準及醫療條件的不同，古人的平均壽命遠遠低於現代。由於稱骨算命法始于隨唐時期" +
				"，其對壽元的論斷不一定適用于現代。所以，關於壽元的推斷僅供參考，切勿因壽元的長短而耿耿於懷。");
		
		infoLayout = (LinearLayout)findViewById(R.id.scales_main_info);
		
		resultLayout = (LinearLayout)findViewById(R.id.scales_main_result);
		
		submitButton = (Button)findViewById(R.id.scale_submit_button);
		
		// Submit, close and action handlers are separate listener classes, each given this
		// activity.
		submitButton.setOnClickListener(new ScaleSearchClickListener(this));
		
		Button closeButton = (Button) findViewById(R.id.scales_main_close);
		closeButton.setOnClickListener(new CloseClickListener(this));

		Button actionButton = (Button) findViewById(R.id.scales_main_action);
		actionButton.setOnClickListener(new ActionClickListener(this));

		
		LinearLayout adBar = (LinearLayout) findViewById(R.id.scales_main_adbar);
		// 創建 adView 物件
		AdView adView = new AdView(this, AdSize.BANNER, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		adView.loadAd(new AdRequest());
		adBar.addView(adView); // 往畫面中新增一個 ad view
		
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	// Ids 1 and 2 are the values onMenuItemSelected checks, and the last argument sets display
    	// order.
    	menu.add(0, 1, 1, getResources().getString(R.string.mainmenu_exit));
        menu.add(0, 2, 2, getResources().getString(R.string.mainmenu_about));
        return super.onCreateOptionsMenu(menu);
    }
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Exit ends the app and then also finishes this activity.
		if(item.getItemId() == 1)
        {
        	MyApplication.getInstance().exitApp();
        	finish();
        }
		
		// About opens as a new activity on top while this one stays.
		if(item.getItemId() == 2)
        {
        	startActivity(new Intent(this, About.class));
        }
		
		// Both branches still pass the item to the superclass.
		return super.onMenuItemSelected(featureId, item);
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		// Paired with the onResume call so the analytics agent sees each time this activity leaves
		// and returns to the foreground.
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
