/*
 * Shows a month grid calendar that the user moves through by swiping, with the solar-term entries
 * for the shown month passed to the grid adapter. The constructor captures today's year, month and
 * day. onCreate reads a JSON array of solar terms from an asset, filters it to the shown month
 * with loadEvents, builds a CalendarAdapter, and places a GridView in a ViewFlipper. A horizontal
 * fling changes the static monthOffset, builds a new grid and adapter, slides the new grid in and
 * removes the old one, so the flipper holds one grid between gestures. refreshCalendar returns to
 * the current month and chooses the slide direction from the offsets it replaced.
 */
package cn.landerix.calendarbig5;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.landerix.calendarbig5.common.AppHelper;
import cn.landerix.calendarbig5.common.DateSelectDialog;

import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 宣告繼承OnGestureListener類看到動畫(手指動作回應) 
 */
public class CalendarMonth extends Activity implements
		GestureDetector.OnGestureListener {

	/**
	 * The offsets are static, so their values carry over between instances of this activity.
	 * resetMonthOffset and resetWeekOffset are the way to zero them from outside.
	 */
	static int weekOffset = 0;// 控制禮拜切換 的 頁面數
	static int monthOffset = 0;// 控制月份 切換  頁面數
	ViewFlipper flipper = null;
	GestureDetector gestureDetector =  null;
	CalendarAdapter adapter = null;
	GridView gridView = null;
	TextView titleView = null;
	int year = 0, month=0, day=0;
	private String todayDate = "";
	ArrayList events = null;
	JSONArray solarTerms = null;

	/**
	 * The pattern yyyy-M-d gives an unpadded month and day, and splitting on "-" yields three
	 * plain numbers for parseInt.
	 */
	public CalendarMonth() {
		Date today = new Date();
		SimpleDateFormat currentDate = new SimpleDateFormat("yyyy-M-d");
		todayDate = currentDate.format(today);

		year = Integer.parseInt(todayDate.split("-")[0]);
		month = Integer.parseInt(todayDate.split("-")[1]);
		day = Integer.parseInt(todayDate.split("-")[2]);
	}

	
/*
 * 將日期(年-月-日)依月數偏移
 * @param date
 * @param num 偏移的月數
 * @return 偏移後的日期
 */
	public static String shiftDate(String date, int num) {
		// Moves a year-month-day string by num months and leaves the day part as it is. Example
		// going forward: month 11 plus 3 gives (11+3-1)/12 = 1 extra year and (13 % 12) + 1 = 2,
		// so February of the next year. Example going back: month 2 minus 3 gives -1; Java
		// truncates -1/12 to 0, so the year drops by 1 and the month is 12 + (-1 % 12) = 11. The
		// result goes through AppHelper.formatDate.
		String[] tempArray = date.split("-");
		int tempYear = Integer.parseInt(tempArray[0]);
		int tempMonth = Integer.parseInt(tempArray[1]);

		if (num >= 0) {
			if (tempMonth + num <= 12) {
				date = tempYear + "-" + (tempMonth + num) + "-" + tempArray[2];
				date = AppHelper.formatDate(date);
			} else {
				date = (tempYear + ((tempMonth + num - 1) / 12)) + "-"
						+ ((tempMonth + num - 1) % 12 + 1) + "-" + tempArray[2];
				date = AppHelper.formatDate(date);
			}
		} else {
			if (tempMonth + num > 0) {
				date = tempYear + "-" + (tempMonth + num) + "-" + tempArray[2];
				date = AppHelper.formatDate(date);
			} else {
				// When tempMonth + num is exactly 0 (for example month 3 minus 3), this gives the
				// previous year and month 12. At -12 (month 1 minus 13) it gives two years back
				// and month 12.
				date = (tempYear + ((tempMonth + num) / 12) - 1) + "-"
						+ (12 + (tempMonth + num) % 12) + "-" + tempArray[2];
				date = AppHelper.formatDate(date);
			}
		}
		return date;
	}

	static void resetMonthOffset() {
		monthOffset = 0;
	}

	static void resetWeekOffset() {
		weekOffset = 0;
	}

	/**
	 * Builds a new GridView on each call, because the flipper briefly holds the old grid and the
	 * new grid together during a flip. There are seven columns, one per weekday. The column width
	 * is 46, and 69 only when the display reports exactly 480 by 800.
	 */
	final void setupGrid() {
		
		LinearLayout.LayoutParams gridParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		
		Display display = getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();

		gridView = new GridView(this);
		gridView.setNumColumns(7);
		gridView.setColumnWidth(46);

		if ((screenWidth == 480) && (screenHeight == 800)) {
			gridView.setColumnWidth(69);
		}

		gridView.setGravity(Gravity.CENTER_VERTICAL);
		
		// Set Grid Selector Color
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		
		// Touches and day taps go to listener classes that are given this activity.
		gridView.setOnTouchListener(new GestureTouchListener(this));
		gridView.setOnItemClickListener(new DayClickListener(this));
		gridView.setLayoutParams(gridParam);
	}

	final void showDatePicker() {
		// month is stored starting at 1, so it is passed minus one.
		new DateSelectDialog(this, 
				new DatePickedListener(this), 
				year, month - 1, day).show();
	}

	/**
	 * Saves the old offsets before zeroing them, because they decide the animation. Example: a
	 * prior monthOffset of 2 with weekOffset 0 slides in from the left with showNext, and a prior
	 * monthOffset of -1 slides from the right. When both were 0, there is no flip: the new grid is
	 * added at index 1 and index 0 is removed.
	 */
	final void refreshCalendar() {
		int priorMonthOffset = monthOffset;
		int priorWeekOffset = weekOffset;
		
		monthOffset = 0;
		weekOffset = 0;
		setupGrid();
		
		// year, month and day are re-read from today's date, which replaces any month picked
		// earlier.
		year = Integer.parseInt(todayDate.split("-")[0]);
		month = Integer.parseInt(todayDate.split("-")[1]);
		day = Integer.parseInt(todayDate.split("-")[2]);
		
		loadEvents(shiftDate(year + "-" + month + "-" + day, monthOffset));
		
		adapter = new CalendarAdapter(this, getResources(), monthOffset,
				year, month, day, events);
		gridView.setAdapter(adapter);

		updateTitle(titleView);

		// The new grid goes in at index 1 so that removing index 0 afterwards leaves only the new
		// grid.
		flipper.addView(gridView, 1);

		if ((priorMonthOffset != 0) || (priorWeekOffset != 0)) {
			if (((priorWeekOffset == 0) && (priorMonthOffset > 0))
					|| (priorWeekOffset > 0)) {
				flipper.setInAnimation(AnimationUtils.loadAnimation(this,
						R.anim.push_left_in));
				flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
						R.anim.push_left_out));

				flipper.showNext();
			} else {
				flipper.setInAnimation(AnimationUtils.loadAnimation(this,
						R.anim.push_right_in));
				flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
						R.anim.push_right_out));

				flipper.showPrevious();
			}
		}

		flipper.removeViewAt(0);
	}
	
	/**
	 * Reads the title year and month from the adapter, so it must run after adapter is replaced.
	 * The click listener is attached again on every call.
	 */
	public final void updateTitle(TextView textView) {
		// Format Title
		StringBuffer Buffer = new StringBuffer();
		Buffer.append(adapter.getCurrentYear()).append("年")
				.append(adapter.getCurrentMonth()).append("月");
			
		textView.setText(Buffer);
		textView.setTextColor(Color.WHITE);
		textView.setTypeface(Typeface.DEFAULT_BOLD);

		textView.setOnClickListener(new MonthTitleClickListener(this));
}

	/**
	 * Keeps the entries whose "d" value has the same first seven characters as the formatted date.
	 * Each kept entry is stored as a map with "item" (the d value) and "solarterm" (the s value).
	 * A failure on any entry ends the loop, and the entries collected before it remain.
	 */
	final void loadEvents(String date) {
		int num = 0;
		events = new ArrayList();
		String selectedMonth = AppHelper.formatDate(date).substring(0, 7);

		int len_data = solarTerms.length();

		for (num = 0; num < len_data; num++) {
			try {
				JSONObject jsonObject = solarTerms.getJSONObject(num);
				if (jsonObject.getString("d").substring(0, 7)
						.equals(selectedMonth)) {
					HashMap eventData = new HashMap();
					eventData.put("item", jsonObject.getString("d"));
					eventData.put("solarterm", jsonObject.getString("s"));
					events.add(eventData);
				}
			} catch (Exception err) {
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendarmonth);
		MyApplication.getInstance().addActivity(this);
				/*
				 * 讀取二十四節氣素材檔 solar_term_month.txt
				 */
		InputStream in = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		// The asset's lines are joined with no separator before being parsed as one JSON array.
		try {
			in = getResources().getAssets().open("solar_term_month.txt");
				/*
				 * 以 InputStreamReader 及 BufferedReader 讀取素材檔
				 */
			isr = new InputStreamReader(in);
			br = new BufferedReader(isr);
			/*
			 * 將各行文字連接
			 */
			StringBuilder sb = new StringBuilder();
				
				String line;
				while ((line = br.readLine()) != null) {
					sb.append(line);
				}
				String json = sb.toString();
				solarTerms = new JSONArray(json);
			} catch (Exception err) {

			} finally {
				// Each reader is closed in its own try, so a failure closing one does not skip the
				// others. A reader that was never created throws here and is caught.
				try {
					br.close();
				} catch (Exception err) {
				}
				try {
					isr.close();
				} catch (Exception err) {
				}
				if (in != null) {
					try {
						in.close();
					} catch (Exception err) {
					}
				}
			}
		
		// Events must be loaded before the adapter is built, because the adapter receives the
		// events list.
		loadEvents(shiftDate(year + "-" + month + "-" + day, monthOffset));

		gestureDetector = new GestureDetector(this);

		flipper = (ViewFlipper) this.findViewById(R.id.flipper);
		// Clearing the flipper makes the first grid its only child, at index 0.
		flipper.removeAllViews();

		adapter = new CalendarAdapter(this, getResources(), monthOffset,
				year, month, day, events);

		setupGrid();
		gridView.setAdapter(adapter);

		flipper.addView(gridView, 0);

		titleView = (TextView) findViewById(R.id.titleText);
		updateTitle(titleView);

		Button closeButton = (Button) findViewById(R.id.closeButton);
		closeButton.setOnClickListener(new ClearAndCloseListener(this));
		
		Button refreshButton = (Button) findViewById(R.id.refresh_btn);
		refreshButton.setOnClickListener(new RefreshClickListener(this));
		
		ImageView preMonth = (ImageView) findViewById(R.id.pre_month);
		preMonth.setOnClickListener(new ChooseMonthClickListener(this));
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 1, 1, "當月");
		menu.add(0, 2, 2, "選擇月份");
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Dropping the parsed array on destroy releases the whole solar-term data set.
	 */
	protected void onDestroy() {
		solarTerms = null;
		super.onDestroy();
	}

	public boolean onDown(MotionEvent ev) {
		return false;
	}

	public boolean onFling(MotionEvent event1, MotionEvent event2,
			float velocityX, float velocityY) {
		// A horizontal drag of more than 120 pixels counts as a flip, and the velocities are
		// ignored. Example: a swipe from x 400 to x 250 differs by 150, so monthOffset rises by
		// one and the next month slides in from the left.
		if (event1.getX() - event2.getX() > 120) {
			setupGrid();
			monthOffset++;

			loadEvents(shiftDate(year + "-" + month + "-" + day, monthOffset));

			adapter = new CalendarAdapter(this, getResources(), monthOffset,
					year, month, day, events);
			gridView.setAdapter(adapter);

			updateTitle(titleView);

			flipper.addView(gridView, 1);
			flipper.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_left_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_left_out));

			flipper.showNext();
			flipper.removeViewAt(0);

			return true;
		} else if (event1.getX() - event2.getX() < -120) {
			setupGrid();
			monthOffset--;
			loadEvents(shiftDate(year + "-" + month + "-" + day, monthOffset));

			adapter = new CalendarAdapter(this, getResources(), monthOffset,
					year, month, day, events);
			gridView.setAdapter(adapter);

			updateTitle(titleView);

			flipper.addView(gridView, 1);
			flipper.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_right_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_right_out));
			flipper.showPrevious();
			flipper.removeViewAt(0);
			return true;
		}
		return false;
	}

	public void onLongPress(MotionEvent event) {
	}

	/**
	 * Item 1 jumps back to the current month and item 2 opens the month picker, matching the ids
	 * added in onCreateOptionsMenu.
	 */
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			refreshCalendar();
			break;
		case 2:
			showDatePicker();
			break;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public boolean onScroll(MotionEvent event1, MotionEvent event2,
			float distanceX, float distanceY) {
		return false;
	}

	public void onShowPress(MotionEvent event) {
	}

	public boolean onSingleTapUp(MotionEvent event) {
		return false;
	}

	/**
	 * Touches on the activity itself are passed to the gesture detector, which calls onFling.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
}
