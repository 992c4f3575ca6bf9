/*
 * Shows one calendar day in detail: the Gregorian and lunar dates, the sexagenary year, month and
 * day, the day's clash, its festival or solar term, the suitable and unsuitable activities read
 * from SQLite, the lucky directions, a rated list of the twelve double-hours and the day's
 * reminder count. Date changes made in this class, by swipe, moveDate or the menu's today item, go
 * through showDate, which recomputes and redraws everything from a date string. showDate fills the
 * year, month and day ganzhi fields in that order, because getMonthGanZhi may rewrite the year
 * field and getHourInfo later reads all three. The solar-term JSON asset loaded in onCreate must
 * be in place before the first showDate, and selectedMillis carries the shown date from one
 * navigation step to the next.
 */
package cn.landerix.calendarbig5;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.landerix.calendarbig5.db.DatabaseHelper;
import cn.landerix.calendarbig5.common.AppHelper;
import cn.landerix.calendarbig5.common.DateSelectDialog;
import cn.landerix.calendarbig5.calendar.lunar.LunarCalendar;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself both as the gesture listener and as the touch listener of the gesture layout;
 * of all these callbacks only onFling ever reports an event as handled.
 */
public class CalendarDayDetails extends Activity implements GestureDetector.OnGestureListener, View.OnTouchListener {
    /**
     * Launch intent, read once in onCreate for the optional DaySolar date string.
     */
    Intent intent = null;
    /**
     * Date string first shown; assigned only in onCreate, since showDate takes its own parameter
     * of the same name that hides this field.
     */
    String selectedDate = null;
    /**
     * Raw result of lunarCalendar.getLunarInfo for the shown date, a dash-separated string that
     * showDate expects to split into four parts.
     */
    String lunarInfo = null;
    /**
     * Epoch milliseconds of the shown date, parsed from the date string at local midnight. Swipes,
     * moveDate and the 72-hour check in showDate all work from this value, so it has to hold the
     * right day before the next navigation step.
     */
    long selectedMillis = 0L;
    /**
     * Zero-padded pattern used to turn selectedMillis back into text, so navigation produces
     * strings such as 2013-05-09, while onCreate's default date uses the unpadded yyyy-M-d form;
     * the code below has to accept both shapes.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Colour from R.color.light, read in onCreate and applied to the clash phrase at the start of
     * the tip text.
     */
    int textColor;
    SpannableString spannedText;

    /**
     * Sexagenary year shown in the full-date line and checked by getHourInfo; showDate seeds it
     * from the lunar info and getMonthGanZhi may shift it by one step around 立春.
     */
    String yearGanZhi = null;
    /**
     * Result of getMonthGanZhi; it is empty when no 節 was found, and then getHourInfo returns
     * empty text for every hour.
     */
    String monthGanZhi = null;
    /**
     * Two-character day stem and branch computed in showDate; its first character picks the
     * directions and the hour stems, the whole value picks the 煞神 direction and the hour ratings.
     */
    String dayGanZhi = null;

    /**
     * Parsed solar_term.txt asset: an array of objects whose d field is a dash-separated date
     * beginning with the four-digit year, s is the term name and t is extra text shown after it.
     * It stays null if the asset cannot be read or parsed.
     */
    JSONArray solarTerms = null;

    TextView dateText;
    TextView weekText;
    TextView solarText;
    TextView lunarText;
    /**
     * Year, month and day strings split from the shown date, padded or unpadded depending on where
     * the string came from.
     */
    String[] dateParts;
    /**
     * Parts of lunarInfo: index 0 is the year ganzhi, indexes 1 and 2 feed the lunar text and the
     * week text, and index 3 is either the literal NULL or a label shown next to the day label.
     */
    String[] lunarParts;
    TextView fullDateText;
    TextView lunarDayText;
    TextView yiText;
    TextView jiText;
    /**
     * Holds the tip text whose first seven characters, the clash phrase, are coloured.
     */
    TextView spanView;
    TextView godsText;// 吉神
    TextView hoursText;// 時辰
    /**
     * Clickable row whose click listener is replaced on every showDate, opening either the
     * reminder list or the add screen depending on the count.
     */
    LinearLayout reminderLayout;
    TextView remindText;
    LinearLayout contentLayout;
    LinearLayout layoutButton;
    RelativeLayout gestureLayout;
    ScrollView scrollView;

    AppHelper appHelper;

    /**
     * Recreated on every showDate; db is opened readable for the queries, closed, and reopened
     * writable only when a VACUUM is wanted.
     */
    DatabaseHelper dbHelper;
    SQLiteDatabase db;

    /**
     * getMonthGanZhi calls getLunarMonth on this object, which takes no date, after showDate has
     * passed the shown date to getLunarInfo on the same object; keep that order when moving calls
     * around.
     */
    LunarCalendar lunarCalendar;

    boolean loaded = false;

    /**
     * Created in onCreate with this activity as listener and fed every event from
     * dispatchTouchEvent.
     */
    private GestureDetector gestureDetector;

    // Cancel the touch event when the gesture detector has consumed it
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch reaches the detector before any child view. onDown, onScroll and
        // onSingleTapUp return false, so it reports an event as consumed when onFling accepts a
        // horizontal swipe; turning that event into ACTION_CANCEL lets a button or the scroll view
        // under the finger drop its pressed state instead of acting on the release.
        if (gestureDetector.onTouchEvent(event))
            event.setAction(MotionEvent.ACTION_CANCEL);
        // The event, possibly rewritten, still goes through normal dispatch so the view tree sees
        // the end of the gesture.
        return super.dispatchTouchEvent(event);
    }

    /**
     * 計算傳入日期的月干支
     * 
     * @return 月干支
     */
    @SuppressWarnings("null")
    private String getMonthGanZhi(String yearString, String monthString, String dayString, String yearGanZhi) {
        // Collects the terms whose date starts with the requested year. yearString must be the
        // four-digit year, since it is compared with the first four characters of each d field. A
        // JSON error ends the collection silently, keeping whatever entries were gathered before
        // it.
        ArrayList<HashMap<String, String>> allTermsOfThisYear = new ArrayList<HashMap<String, String>>();
        // Outside the try block, so solarTerms must already be loaded; onCreate does this before
        // its first showDate.
        int termCount = solarTerms.length();
        JSONObject jo;
        try {
            for (int i = 0; i < termCount; i++) {
                jo = solarTerms.getJSONObject(i);
                if (jo.getString("d").substring(0, 4).equals(yearString)) {
                    // Only d and s are kept; the t text is read by showDate's own term search, not
                    // here.
                    HashMap<String, String> termHashMap = new HashMap<String, String>();
                    termHashMap.put("date", jo.getString("d"));
                    termHashMap.put("solarterm", jo.getString("s"));
                    allTermsOfThisYear.add(termHashMap);
                }
            }
        } catch (Exception e) {

        }
        // termIndex is the index of the most recent 節 on or before the date, counted from 立春 = 1 up
        // to 小寒 = 12. It stays 0 when no such term has been passed yet this year.
        int termIndex = 0;

        // Scans this year's terms in list order, keeping the latest 節 that the date has reached.
        try {
            int allTermsSize = allTermsOfThisYear.size();
            if (allTermsSize > 0) {
                HashMap<String, String> termHashMap = null;
                SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd");
                // The pattern is zero-padded, but SimpleDateFormat parsing accepts one or two
                // digits for numeric fields, so 2013-5-9 and 2013-05-09 give the same
                // local-midnight milliseconds. A parse failure jumps to the empty catch with
                // termIndex at whatever it had reached.
                long currentMillis = dtFormat.parse(yearString + "-" + monthString + "-" + dayString).getTime();
                String[] termDateParts = null;
                for (int m = 0; m < allTermsSize; m++) {
                    termHashMap = allTermsOfThisYear.get(m);
                    // Split once per entry for the month test that can end the loop.
                    termDateParts = termHashMap.get("date").split("-");
                    // Only the twelve 節 terms are matched, and the other terms in the list fall
                    // through. Each later matching term that is not after the date overwrites
                    // termIndex. The list order from the asset therefore matters: it must be
                    // chronological.
                    if (termHashMap.get("solarterm").equals("立春")) {
                        // Comparing whole-day milliseconds makes the term's own day count as
                        // reached, so a date equal to 立春 already belongs to the first solar month.
                        if (currentMillis >= dtFormat.parse(termHashMap.get("date")).getTime()) {
                            // 農曆十二月已過立春時（一、二月），年干支進一位
                            if (lunarCalendar.getLunarMonth().equals("十二月") && (Integer.parseInt(monthString) < 3)) {
                                // Advances the local copy's stem one step around the ten-stem
                                // cycle, 癸 wrapping to 甲, and keeps its branch. Only this local
                                // stem is read again below, to choose the month stem.
                                if (yearGanZhi.subSequence(0, 1).equals("甲")) {
                                    yearGanZhi = "乙" + yearGanZhi.substring(1, 2);
                                } else if (yearGanZhi.subSequence(0, 1).equals("乙")) {
                                    yearGanZhi = "丙" + yearGanZhi.substring(1, 2);
                                } else if (yearGanZhi.subSequence(0, 1).equals("丙")) {
                                    yearGanZhi = "丁" + yearGanZhi.substring(1, 2);
                                } else if (yearGanZhi.subSequence(0, 1).equals("丁")) {
                                    yearGanZhi = "戊" + yearGanZhi.substring(1, 2);
                                } else if (yearGanZhi.subSequence(0, 1).equals("戊")) {
                                    yearGanZhi = "己" + yearGanZhi.substring(1, 2);
                                } else if (yearGanZhi.subSequence(0, 1).equals("己")) {
                                    yearGanZhi = "庚" + yearGanZhi.substring(1, 2);
                                } else if (yearGanZhi.subSequence(0, 1).equals("庚")) {
                                    yearGanZhi = "辛" + yearGanZhi.substring(1, 2);
                                } else if (yearGanZhi.subSequence(0, 1).equals("辛")) {
                                    yearGanZhi = "壬" + yearGanZhi.substring(1, 2);
                                } else if (yearGanZhi.subSequence(0, 1).equals("壬")) {
                                    yearGanZhi = "癸" + yearGanZhi.substring(1, 2);
                                } else if (yearGanZhi.subSequence(0, 1).equals("癸")) {
                                    yearGanZhi = "甲" + yearGanZhi.substring(1, 2);
                                }

                                // The field is advanced as well, its stem here and its branch in
                                // the next chain, so the full-date line and getHourInfo use the
                                // new year. Example: a field value 壬辰 becomes 癸巳, while the local
                                // parameter becomes 癸辰.
                                if (this.yearGanZhi.subSequence(0, 1).equals("甲")) {
                                    this.yearGanZhi = "乙" + this.yearGanZhi.substring(1, 2);
                                } else if (this.yearGanZhi.subSequence(0, 1).equals("乙")) {
                                    this.yearGanZhi = "丙" + this.yearGanZhi.substring(1, 2);
                                } else if (this.yearGanZhi.subSequence(0, 1).equals("丙")) {
                                    this.yearGanZhi = "丁" + this.yearGanZhi.substring(1, 2);
                                } else if (this.yearGanZhi.subSequence(0, 1).equals("丁")) {
                                    this.yearGanZhi = "戊" + this.yearGanZhi.substring(1, 2);
                                } else if (this.yearGanZhi.subSequence(0, 1).equals("戊")) {
                                    this.yearGanZhi = "己" + this.yearGanZhi.substring(1, 2);
                                } else if (this.yearGanZhi.subSequence(0, 1).equals("己")) {
                                    this.yearGanZhi = "庚" + this.yearGanZhi.substring(1, 2);
                                } else if (this.yearGanZhi.subSequence(0, 1).equals("庚")) {
                                    this.yearGanZhi = "辛" + this.yearGanZhi.substring(1, 2);
                                } else if (this.yearGanZhi.subSequence(0, 1).equals("辛")) {
                                    this.yearGanZhi = "壬" + this.yearGanZhi.substring(1, 2);
                                } else if (this.yearGanZhi.subSequence(0, 1).equals("壬")) {
                                    this.yearGanZhi = "癸" + this.yearGanZhi.substring(1, 2);
                                } else if (this.yearGanZhi.subSequence(0, 1).equals("癸")) {
                                    this.yearGanZhi = "甲" + this.yearGanZhi.substring(1, 2);
                                }

                                // Branch step around the twelve-branch cycle, with 亥 wrapping to
                                // 子.
                                if (this.yearGanZhi.substring(1, 2).equals("子")) {
                                    this.yearGanZhi = this.yearGanZhi.substring(0, 1) + "丑";
                                } else if (this.yearGanZhi.substring(1, 2).equals("丑")) {
                                    this.yearGanZhi = this.yearGanZhi.substring(0, 1) + "寅";
                                } else if (this.yearGanZhi.substring(1, 2).equals("寅")) {
                                    this.yearGanZhi = this.yearGanZhi.substring(0, 1) + "卯";
                                } else if (this.yearGanZhi.substring(1, 2).equals("卯")) {
                                    this.yearGanZhi = this.yearGanZhi.substring(0, 1) + "辰";
                                } else if (this.yearGanZhi.substring(1, 2).equals("辰")) {
                                    this.yearGanZhi = this.yearGanZhi.substring(0, 1) + "巳";
                                } else if (this.yearGanZhi.substring(1, 2).equals("巳")) {
                                    this.yearGanZhi = this.yearGanZhi.substring(0, 1) + "午";
                                } else if (this.yearGanZhi.substring(1, 2).equals("午")) {
                                    this.yearGanZhi = this.yearGanZhi.substring(0, 1) + "未";
                                } else if (this.yearGanZhi.substring(1, 2).equals("未")) {
                                    this.yearGanZhi = this.yearGanZhi.substring(0, 1) + "申";
                                } else if (this.yearGanZhi.substring(1, 2).equals("申")) {
                                    this.yearGanZhi = this.yearGanZhi.substring(0, 1) + "酉";
                                } else if (this.yearGanZhi.substring(1, 2).equals("酉")) {
                                    this.yearGanZhi = this.yearGanZhi.substring(0, 1) + "戌";
                                } else if (this.yearGanZhi.substring(1, 2).equals("戌")) {
                                    this.yearGanZhi = this.yearGanZhi.substring(0, 1) + "亥";
                                } else if (this.yearGanZhi.substring(1, 2).equals("亥")) {
                                    this.yearGanZhi = this.yearGanZhi.substring(0, 1) + "子";
                                }
                            }

                            // Set after the year adjustment; later 節 entries in the list overwrite
                            // it if the date has also reached them.
                            termIndex = 1;
                        }
                    } else if (termHashMap.get("solarterm").equals("驚蟄")) {
                        if (currentMillis >= dtFormat.parse(termHashMap.get("date")).getTime()) {
                            termIndex = 2;
                        }
                    } else if (termHashMap.get("solarterm").equals("清明")) {
                        if (currentMillis >= dtFormat.parse(termHashMap.get("date")).getTime()) {
                            termIndex = 3;
                        }
                    } else if (termHashMap.get("solarterm").equals("立夏")) {
                        if (currentMillis >= dtFormat.parse(termHashMap.get("date")).getTime()) {
                            termIndex = 4;
                        }
                    } else if (termHashMap.get("solarterm").equals("芒種")) {
                        if (currentMillis >= dtFormat.parse(termHashMap.get("date")).getTime()) {
                            termIndex = 5;
                        }
                    } else if (termHashMap.get("solarterm").equals("小暑")) {
                        if (currentMillis >= dtFormat.parse(termHashMap.get("date")).getTime()) {
                            termIndex = 6;
                        }
                    } else if (termHashMap.get("solarterm").equals("立秋")) {
                        if (currentMillis >= dtFormat.parse(termHashMap.get("date")).getTime()) {
                            termIndex = 7;
                        }
                    } else if (termHashMap.get("solarterm").equals("白露")) {
                        if (currentMillis >= dtFormat.parse(termHashMap.get("date")).getTime()) {
                            termIndex = 8;
                        }
                    } else if (termHashMap.get("solarterm").equals("寒露")) {
                        if (currentMillis >= dtFormat.parse(termHashMap.get("date")).getTime()) {
                            termIndex = 9;
                        }
                    } else if (termHashMap.get("solarterm").equals("立冬")) {
                        if (currentMillis >= dtFormat.parse(termHashMap.get("date")).getTime()) {
                            termIndex = 10;
                        }
                    } else if (termHashMap.get("solarterm").equals("大雪")) {
                        if (currentMillis >= dtFormat.parse(termHashMap.get("date")).getTime()) {
                            termIndex = 11;
                        }
                    } else if (termHashMap.get("solarterm").equals("小寒")) {
                        if (currentMillis >= dtFormat.parse(termHashMap.get("date")).getTime()) {
                            termIndex = 12;
                        }
                    }

                    // Stops scanning at the first entry, once termIndex is set, whose month is not
                    // before the requested month. Example for 2013-05-10: 小寒 in January sets 12,
                    // 立春 resets it to 1, and 立夏 on May 5 sets 4 with month 05 not before 05, so
                    // the loop ends with 4.
                    if ((termIndex > 0) && (Integer.parseInt(termDateParts[1]) >= Integer.parseInt(monthString))) {
                        break;
                    }
                }
            }
        } catch (Exception e) {

        }

        // When the date precedes every 節 of its own year, as early January does, the month is
        // inherited from the previous year's November and December terms. The month is tested in
        // padded and unpadded form because dateParts may come from either date pattern.
        if ((termIndex == 0)//
                && ((monthString.equals("01")) || (monthString.equals("02")) || (monthString.equals("1")) || (monthString
                                .equals("2")))) {
            // 本年度尚未到立春
            allTermsOfThisYear.clear();
            allTermsOfThisYear = new ArrayList<HashMap<String, String>>();

            // 取前一年十一及十二月的節氣
            String lastYear = String.valueOf(Integer.parseInt(yearString) - 1);
            // Prefixes such as 2012-11 and 2012-12 are matched against the first seven characters
            // of each d field.
            String monthNov = lastYear + "-11";
            String monthDec = lastYear + "-12";
            try {
                for (int i = 0; i < termCount; i++) {
                    jo = solarTerms.getJSONObject(i);

                    if ((jo.getString("d").substring(0, 7).equals(monthNov))//
                            || (jo.getString("d").substring(0, 7).equals(monthDec))) {
                        HashMap<String, String> termHashMap = new HashMap<String, String>();
                        termHashMap.put("date", jo.getString("d"));
                        termHashMap.put("solarterm", jo.getString("s"));
                        allTermsOfThisYear.add(termHashMap);
                    }
                }
            } catch (Exception e) {

            }

            try {
                // Scanned like the first pass, entering with termIndex still 0.
                int allTermsSize = allTermsOfThisYear.size();
                if (allTermsSize > 0) {
                    HashMap<String, String> termHashMap = null;
                    SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd");
                    // Same date parse as the first pass, now compared against last year's terms.
                    // Example for 2013-01-03: the December 大雪 is passed, termIndex becomes 11, and
                    // that entry's month 12 is not before 1, so the loop ends at once.
                    long currentMillis = dtFormat.parse(yearString + "-" + monthString + "-" + dayString).getTime();
                    String[] termDateParts = null;
                    for (int m = 0; m < allTermsSize; m++) {
                        termHashMap = allTermsOfThisYear.get(m);
                        termDateParts = termHashMap.get("date").split("-");

                        // In the previous-year pass only 大雪 and 小寒 can set termIndex. Since the
                        // date comes after both, the later of the two wins when the list is
                        // chronological.
                        if (termHashMap.get("solarterm").equals("大雪")) {
                            if (currentMillis >= dtFormat.parse(termHashMap.get("date")).getTime()) {
                                termIndex = 11;
                            }
                        } else if (termHashMap.get("solarterm").equals("小寒")) {
                            if (currentMillis >= dtFormat.parse(termHashMap.get("date")).getTime()) {
                                termIndex = 12;
                            }
                        }

                        // The months here are 11 or 12 and the requested month is 1 or 2, so this
                        // break only fires on an entry that has already set termIndex.
                        if ((termIndex > 0) && (Integer.parseInt(termDateParts[1]) >= Integer.parseInt(monthString))) {
                            break;
                        }
                    }
                }
            } catch (Exception e) {

            }
        }

        // 農曆正月尚未到立春時，年干支退一位
        if ((termIndex == 12) && lunarCalendar.getLunarMonth().equals("一月")) {
            // A date past 小寒 whose lunar month is 一月 is still treated as before 立春, so the year is
            // replaced, locally and in the field, by LunarCalendar.ganzhi for the previous
            // Gregorian year; the local copy then chooses the month stem below.
            this.yearGanZhi = yearGanZhi = LunarCalendar.ganzhi(Integer.parseInt(yearString) - 1);
        }

        // No 節 was found in either pass, for instance when solarTerms has no entries for these
        // years; the empty result reaches the full-date line as is and makes getHourInfo return
        // empty text.
        if (termIndex == 0) {
            return "";
        }

        // 開始轉換
        String yearGan = yearGanZhi.substring(0, 1);

        // Month stem of the 寅 month, chosen from the year stem in pairs: 甲己 give 丙, 乙庚 give 戊, 丙辛
        // give 庚, 丁壬 give 壬, 戊癸 give 甲. At most one of the five tests matches; an unrecognised
        // stem leaves the empty string.
        String gzMonth = "";

        if ((yearGan.equals("甲")) || (yearGan.equals("己"))) {
            gzMonth = "丙";
        }
        if ((yearGan.equals("乙")) || (yearGan.equals("庚"))) {
            gzMonth = "戊";
        }
        if ((yearGan.equals("丙")) || (yearGan.equals("辛"))) {
            gzMonth = "庚";
        }
        if ((yearGan.equals("丁")) || (yearGan.equals("壬"))) {
            gzMonth = "壬";
        }
        if ((yearGan.equals("戊")) || (yearGan.equals("癸"))) {
            gzMonth = "甲";
        }

        // 取月干
        if (termIndex != 1) {// 不是立春
            if (gzMonth.equals("甲")) {
                switch (termIndex) {
                    case 2:
                        gzMonth = "乙";
                        break;
                    case 3:
                        gzMonth = "丙";
                        break;
                    case 4:
                        gzMonth = "丁";
                        break;
                    case 5:
                        gzMonth = "戊";
                        break;
                    case 6:
                        gzMonth = "己";
                        break;
                    case 7:
                        gzMonth = "庚";
                        break;
                    case 8:
                        gzMonth = "辛";
                        break;
                    case 9:
                        gzMonth = "壬";
                        break;
                    case 10:
                        gzMonth = "癸";
                        break;
                    case 11:
                        gzMonth = "甲";
                        break;
                    case 12:
                        gzMonth = "乙";
                        break;
                }
            } else if (gzMonth.equals("乙")) {
                switch (termIndex) {
                    case 2:
                        gzMonth = "丙";
                        break;
                    case 3:
                        gzMonth = "丁";
                        break;
                    case 4:
                        gzMonth = "戊";
                        break;
                    case 5:
                        gzMonth = "己";
                        break;
                    case 6:
                        gzMonth = "庚";
                        break;
                    case 7:
                        gzMonth = "辛";
                        break;
                    case 8:
                        gzMonth = "壬";
                        break;
                    case 9:
                        gzMonth = "癸";
                        break;
                    case 10:
                        gzMonth = "甲";
                        break;
                    case 11:
                        gzMonth = "乙";
                        break;
                    case 12:
                        gzMonth = "丙";
                        break;
                }
            } else if (gzMonth.equals("丙")) {
                switch (termIndex) {
                    case 2:
                        gzMonth = "丁";
                        break;
                    case 3:
                        gzMonth = "戊";
                        break;
                    case 4:
                        gzMonth = "己";
                        break;
                    case 5:
                        gzMonth = "庚";
                        break;
                    case 6:
                        gzMonth = "辛";
                        break;
                    case 7:
                        gzMonth = "壬";
                        break;
                    case 8:
                        gzMonth = "癸";
                        break;
                    case 9:
                        gzMonth = "甲";
                        break;
                    case 10:
                        gzMonth = "乙";
                        break;
                    case 11:
                        gzMonth = "丙";
                        break;
                    case 12:
                        gzMonth = "丁";
                        break;
                }
            } else if (gzMonth.equals("丁")) {
                switch (termIndex) {
                    case 2:
                        gzMonth = "戊";
                        break;
                    case 3:
                        gzMonth = "己";
                        break;
                    case 4:
                        gzMonth = "庚";
                        break;
                    case 5:
                        gzMonth = "辛";
                        break;
                    case 6:
                        gzMonth = "壬";
                        break;
                    case 7:
                        gzMonth = "癸";
                        break;
                    case 8:
                        gzMonth = "甲";
                        break;
                    case 9:
                        gzMonth = "乙";
                        break;
                    case 10:
                        gzMonth = "丙";
                        break;
                    case 11:
                        gzMonth = "丁";
                        break;
                    case 12:
                        gzMonth = "戊";
                        break;
                }
            } else if (gzMonth.equals("戊")) {
                switch (termIndex) {
                    case 2:
                        gzMonth = "己";
                        break;
                    case 3:
                        gzMonth = "庚";
                        break;
                    case 4:
                        gzMonth = "辛";
                        break;
                    case 5:
                        gzMonth = "壬";
                        break;
                    case 6:
                        gzMonth = "癸";
                        break;
                    case 7:
                        gzMonth = "甲";
                        break;
                    case 8:
                        gzMonth = "乙";
                        break;
                    case 9:
                        gzMonth = "丙";
                        break;
                    case 10:
                        gzMonth = "丁";
                        break;
                    case 11:
                        gzMonth = "戊";
                        break;
                    case 12:
                        gzMonth = "己";
                        break;
                }
            } else if (gzMonth.equals("己")) {
                switch (termIndex) {
                    case 2:
                        gzMonth = "庚";
                        break;
                    case 3:
                        gzMonth = "辛";
                        break;
                    case 4:
                        gzMonth = "壬";
                        break;
                    case 5:
                        gzMonth = "癸";
                        break;
                    case 6:
                        gzMonth = "甲";
                        break;
                    case 7:
                        gzMonth = "乙";
                        break;
                    case 8:
                        gzMonth = "丙";
                        break;
                    case 9:
                        gzMonth = "丁";
                        break;
                    case 10:
                        gzMonth = "戊";
                        break;
                    case 11:
                        gzMonth = "己";
                        break;
                    case 12:
                        gzMonth = "庚";
                        break;
                }
            } else if (gzMonth.equals("庚")) {
                switch (termIndex) {
                    case 2:
                        gzMonth = "辛";
                        break;
                    case 3:
                        gzMonth = "壬";
                        break;
                    case 4:
                        gzMonth = "癸";
                        break;
                    case 5:
                        gzMonth = "甲";
                        break;
                    case 6:
                        gzMonth = "乙";
                        break;
                    case 7:
                        gzMonth = "丙";
                        break;
                    case 8:
                        gzMonth = "丁";
                        break;
                    case 9:
                        gzMonth = "戊";
                        break;
                    case 10:
                        gzMonth = "己";
                        break;
                    case 11:
                        gzMonth = "庚";
                        break;
                    case 12:
                        gzMonth = "辛";
                        break;
                }
            } else if (gzMonth.equals("辛")) {
                switch (termIndex) {
                    case 2:
                        gzMonth = "壬";
                        break;
                    case 3:
                        gzMonth = "癸";
                        break;
                    case 4:
                        gzMonth = "甲";
                        break;
                    case 5:
                        gzMonth = "乙";
                        break;
                    case 6:
                        gzMonth = "丙";
                        break;
                    case 7:
                        gzMonth = "丁";
                        break;
                    case 8:
                        gzMonth = "戊";
                        break;
                    case 9:
                        gzMonth = "己";
                        break;
                    case 10:
                        gzMonth = "庚";
                        break;
                    case 11:
                        gzMonth = "辛";
                        break;
                    case 12:
                        gzMonth = "壬";
                        break;
                }
            } else if (gzMonth.equals("壬")) {
                switch (termIndex) {
                    case 2:
                        gzMonth = "癸";
                        break;
                    case 3:
                        gzMonth = "甲";
                        break;
                    case 4:
                        gzMonth = "乙";
                        break;
                    case 5:
                        gzMonth = "丙";
                        break;
                    case 6:
                        gzMonth = "丁";
                        break;
                    case 7:
                        gzMonth = "戊";
                        break;
                    case 8:
                        gzMonth = "己";
                        break;
                    case 9:
                        gzMonth = "庚";
                        break;
                    case 10:
                        gzMonth = "辛";
                        break;
                    case 11:
                        gzMonth = "壬";
                        break;
                    case 12:
                        gzMonth = "癸";
                        break;
                }
            } else if (gzMonth.equals("癸")) {
                switch (termIndex) {
                    case 2:
                        gzMonth = "甲";
                        break;
                    case 3:
                        gzMonth = "乙";
                        break;
                    case 4:
                        gzMonth = "丙";
                        break;
                    case 5:
                        gzMonth = "丁";
                        break;
                    case 6:
                        gzMonth = "戊";
                        break;
                    case 7:
                        gzMonth = "己";
                        break;
                    case 8:
                        gzMonth = "庚";
                        break;
                    case 9:
                        gzMonth = "辛";
                        break;
                    case 10:
                        gzMonth = "壬";
                        break;
                    case 11:
                        gzMonth = "癸";
                        break;
                    case 12:
                        gzMonth = "甲";
                        break;
                }
            } else {
                gzMonth = null;
            }
        }

        // 取月支
        String gzZhi = "";
        // Branches follow termIndex directly: 1 is 寅, each step adds one branch, and 11 and 12
        // wrap round to 子 and 丑.
        switch (termIndex) {
            case 1:
                gzZhi = "寅";
                break;
            case 2:
                gzZhi = "卯";
                break;
            case 3:
                gzZhi = "辰";
                break;
            case 4:
                gzZhi = "巳";
                break;
            case 5:
                gzZhi = "午";
                break;
            case 6:
                gzZhi = "未";
                break;
            case 7:
                gzZhi = "申";
                break;
            case 8:
                gzZhi = "酉";
                break;
            case 9:
                gzZhi = "戌";
                break;
            case 10:
                gzZhi = "亥";
                break;
            case 11:
                gzZhi = "子";
                break;
            case 12:
                gzZhi = "丑";
                break;
        }

        // Stem then branch, for example 辛巳; showDate stores it in monthGanZhi.
        return gzMonth + gzZhi;
    }

    @Override
    public void onPause() {
        // Each lifecycle callback calls super first and then reports to the Umeng analytics agent;
        // onPause and onResume are meant to stay paired.
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    final void showDatePicker() {
        // The picker opens on today's date, not on the date being shown, because it reads
        // System.currentTimeMillis rather than selectedMillis.
        String[] dateStrings = dateFormat.format(Long.valueOf(System.currentTimeMillis())).split("-");
        int selectedYear = Integer.parseInt(dateStrings[0]);
        // Month made zero-based, as java.util.Calendar counts months, before year, month and day
        // go to DateSelectDialog with a listener built on this activity.
        int selectedMonth = Integer.parseInt(dateStrings[1]) - 1;
        int selectedDay = Integer.parseInt(dateStrings[2]);
        DateSelectDialog cDialog = new DateSelectDialog(this, new DetailsDatePickedListener(this), selectedYear, selectedMonth, selectedDay);
        cDialog.show();
    }

    /**
     * Moves the shown date by amount of a Calendar field (MONTH or YEAR) and redraws that date.
     */
    final void moveDate(int field, int amount) {
        // Calendar.add clamps the day of month when the target month is shorter: moving 2013-01-31
        // by one MONTH gives 2013-02-28. Because the result is stored back in selectedMillis,
        // later moves start from the clamped day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(selectedMillis);
        calendar.add(field, amount);
        selectedMillis = calendar.getTimeInMillis();
        // The new millis are formatted with the zero-padded pattern and passed to showDate, which
        // parses them back into selectedMillis.
        showDate(dateFormat.format(Long.valueOf(selectedMillis)));
    }

    /**
     * Recomputes every panel from a yyyy-M-d or yyyy-MM-dd string. The order inside matters: the
     * year ganzhi comes from the lunar info, getMonthGanZhi may then adjust it, the day ganzhi
     * follows, and only then are the directions and hours built from those fields. Database reads
     * come last, and db is closed before an optional VACUUM.
     */
    final void showDate(String selectedDate) {
        try {
            // A failed parse leaves selectedMillis at its previous value, so the 72-hour check
            // below and the next swipe would start from the old date.
            selectedMillis = dateFormat.parse(selectedDate).getTime();
        } catch (Exception e) {

        }
        // The lunar lookup below parses all three parts as integers, so the string must split into
        // year, month and day.
        dateParts = selectedDate.split("-");
        dateText.setText(selectedDate);
        // Only the Chinese solar label is guarded by the part count; dateText shows the raw string
        // either way.
        if (dateParts.length == 3) {
            solarText.setText(String.valueOf(dateParts[0]) + "年" + dateParts[1] + "月" + dateParts[2] + "日");
        }

        // Integer parsing drops any leading zero, so both date patterns give the same lunar
        // lookup.
        lunarInfo = lunarCalendar.getLunarInfo(new Integer(dateParts[0]), new Integer(dateParts[1]), new Integer(dateParts[2]));
        lunarParts = lunarInfo.split("-");
        // When the lunar info does not split into four parts the whole ganzhi block is skipped,
        // and monthGanZhi and dayGanZhi keep the values of the previously shown date.
        if (lunarParts.length == 4) {
            yearGanZhi = lunarParts[0];
            weekText.setText(lunarParts[2]);
            // Written before getMonthGanZhi runs, so this line shows the unadjusted year value
            // even when the full-date line below shows the shifted one.
            lunarText.setText(String.valueOf(yearGanZhi) + " [ " + LunarCalendar.getYearAnimal(yearGanZhi) + " ] 年 " + lunarParts[1] + "月" + lunarParts[2]);

            // 取月干支
            monthGanZhi = getMonthGanZhi(dateParts[0], dateParts[1], dateParts[2], lunarParts[0]);

            // 取日干支Start
            String gzS = "";
            // Day ganzhi by a closed formula on century C, two-digit year y, month M and day d.
            // January and February count as months 13 and 14 of the previous year, which puts the
            // leap day at the end of the counted year.
            int century = Integer.parseInt(dateParts[0].substring(0, 2));
            int year = Integer.parseInt(dateParts[0].substring(2));
            int month = Integer.parseInt(dateParts[1]);
            int day = Integer.parseInt(dateParts[2]);

            if ((month == 1) || (month == 2)) {
                // For 2000 the previous year is 1999, so the century must drop as well;
                // decrementing the two-digit year alone would give −1 with century 20.
                if (dateParts[0].equals("2000")) {
                    century = 19;
                    year = 99;
                } else {
                    // Otherwise only the two-digit year drops: 2013-01-15 is counted as month 13
                    // of year 12 in century 20.
                    year = year - 1;
                }

                if (month == 1) {
                    month = 13;

                }
                if (month == 2) {
                    month = 14;

                }

            }

            // The branch formula adds 6 for even month numbers, counted after the 13 and 14 shift.
            int evenMonthOffset = 0;
            if (month % 2 == 0) {
                evenMonthOffset = 6;
            }

            // Stem index from 4C + C/4 + 5y + y/4 + 3(M+1)/5 + d − 3. Example 2013-05-10: C=20,
            // y=13, M=5, d=10 gives 80 + 5 + 65 + 3 + 3 + 10 − 3 = 163.
            int dayGanZhiNumber = (century * 4) + (century / 4) + (year * 5) + (year / 4) + ((3 * (month + 1)) / 5) + day - 3;
            // Reduced to 1..10: 163 becomes 3, a remainder of 0 becomes 10, and a sum of exactly
            // 10 is left as 10, so the switch below always sees 1..10 for these positive sums.
            if (dayGanZhiNumber > 10) {
                dayGanZhiNumber = dayGanZhiNumber % 10;
            }
            if (dayGanZhiNumber == 0) {
                dayGanZhiNumber = 10;
            }

            // Index 1 is 甲 and so on through 10 for 癸; the 2013-05-10 example gives 3, 丙.
            switch (dayGanZhiNumber) {
                case 1:
                    gzS = "甲";
                    break;
                case 2:
                    gzS = "乙";
                    break;
                case 3:
                    gzS = "丙";
                    break;
                case 4:
                    gzS = "丁";
                    break;
                case 5:
                    gzS = "戊";
                    break;
                case 6:
                    gzS = "己";
                    break;
                case 7:
                    gzS = "庚";
                    break;
                case 8:
                    gzS = "辛";
                    break;
                case 9:
                    gzS = "壬";
                    break;
                case 10:
                    gzS = "癸";
                    break;
            }

            // Branch index from 8C + C/4 + 5y + y/4 + 3(M+1)/5 + d + 7 + offset, reduced to 1..12
            // the same way. For 2013-05-10, an odd month with no offset, 160 + 5 + 65 + 3 + 3 + 10
            // + 7 = 253, and 253 mod 12 = 1.
            int gzZhiNumber = (century * 8) + (century / 4) + (year * 5) + (year / 4) + ((3 * (month + 1)) / 5) + day + 7 + evenMonthOffset;
            if (gzZhiNumber > 12) {
                gzZhiNumber = gzZhiNumber % 12;

            }
            if (gzZhiNumber == 0) {
                gzZhiNumber = 12;
            }

            // Index 1 is 子 and so on through 12 for 亥; the example's 1 gives 子, so the day is 丙子.
            switch (gzZhiNumber) {
                case 1:
                    gzS += "子";
                    break;
                case 2:
                    gzS += "丑";
                    break;
                case 3:
                    gzS += "寅";
                    break;
                case 4:
                    gzS += "卯";
                    break;
                case 5:
                    gzS += "辰";
                    break;
                case 6:
                    gzS += "巳";
                    break;
                case 7:
                    gzS += "午";
                    break;
                case 8:
                    gzS += "未";
                    break;
                case 9:
                    gzS += "申";
                    break;
                case 10:
                    gzS += "酉";
                    break;
                case 11:
                    gzS += "戌";
                    break;
                case 12:
                    gzS += "亥";
                    break;
            }

            // Stored in the field for the clash text, the directions, the hour table and
            // getHourInfo.
            dayGanZhi = gzS;
            // 取日干支End

            String zodiac = dayGanZhi.substring(1, 2);
            // Maps the day branch to the branch six places away and its animal; an unmatched
            // branch gives an empty phrase.
            zodiac = (zodiac.equals("子") ? "今日沖午（馬）"//
                    : zodiac.equals("丑") ? "今日沖未（羊）"//
                            : zodiac.equals("寅") ? "今日沖申（猴）"//
                                    : zodiac.equals("卯") ? "今日沖酉（雞）"//
                                            : zodiac.equals("辰") ? "今日沖戌（狗）"//
                                                    : zodiac.equals("巳") ? "今日沖亥（豬）"//
                                                            : zodiac.equals("午") ? "今日沖子（鼠）"//
                                                                    : zodiac.equals("未") ? "今日沖丑（牛）"//
                                                                            : zodiac.equals("申") ? "今日沖寅（虎）"//
                                                                                    : zodiac.equals("酉") ? "今日沖卯（兔）"//
                                                                                            : zodiac.equals("戌") ? "今日沖辰（龍）"//
                                                                                                    : zodiac.equals("亥") ? "今日沖巳（蛇）" : "");
            // Each clash phrase is seven characters long, which is why the colour span below
            // covers indices 0 to 7.
            String tipText = zodiac + "。左右滑動螢幕可更換日期。提示：以下內容根據鬼谷先師擇吉法計算，較具有權威性。";
            spannedText = new SpannableString(tipText);
            spannedText.setSpan(new ForegroundColorSpan(textColor), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanView.setText(spannedText);

            // Uses the year field as possibly adjusted by getMonthGanZhi.
            fullDateText.setText(String.valueOf(yearGanZhi) + "年　" + monthGanZhi + "月　" + dayGanZhi + "日");

            // The lunar info marks a day without a label by the literal text NULL; only then is
            // the solar-term asset searched for a term on this exact day.
            if (lunarParts[3].equals("NULL")) {
                // 沒有節日時取節氣
                int termCount = solarTerms.length();
                JSONObject jo;
                // The string AppHelper.formatDate returns is compared for exact text equality with
                // each d field, so both must be written in the same format.
                String termDate = AppHelper.formatDate(selectedDate);
                String solarTerm = "";
                // There is no break on a match, so if several entries share the date the last one
                // wins; a JSON error ends the search with whatever was found. With no match the
                // day label is followed by a full-width space and nothing else.
                for (int i = 0; i < termCount; i++) {
                    try {
                        jo = solarTerms.getJSONObject(i);
                        if (jo.getString("d").equals(termDate)) {
                            solarTerm = String.valueOf(jo.getString("s")) + "　" + jo.getString("t");
                        }
                    } catch (Exception e) {
                        break;
                    }
                }
                // getDayLabel receives the original date string, not the split parts.
                lunarDayText.setText(String.valueOf(LunarCalendar.getDayLabel(selectedDate)) + "　" + solarTerm);
            } else {
                // The label from lunarParts[3] is shown instead of any solar term.
                lunarDayText.setText(String.valueOf(LunarCalendar.getDayLabel(selectedDate)) + "　" + lunarParts[3]);
            }
        }

        // Cleared first so a date without a stored row does not keep the previous day's texts.
        yiText.setText("");
        jiText.setText("");
        // A new helper and readable database are opened on every redraw and closed below, after
        // the reminder query.
        dbHelper = new DatabaseHelper(CalendarDayDetails.this);
        db = dbHelper.getReadableDatabase();

        boolean firstQueryFlag = false;
        try {
            // The three split parts bind in order to c_year, c_month and c_day as strings, written
            // exactly as the date was, padded or not.
            Cursor cursor = db.rawQuery("select c_yi,c_ji from [tbl_calendar] where c_year=? and c_month=? and c_day=? limit 1",
                    selectedDate.split("-"));
            // limit 1 gives at most one row, whose c_yi and c_ji fill the two texts.
            if (cursor.moveToFirst()) {
                yiText.setText(cursor.getString(cursor.getColumnIndex("c_yi")));
                jiText.setText(cursor.getString(cursor.getColumnIndex("c_ji")));

            } else {
                // 與現在相差小於72小時
                if (Math.abs(selectedMillis - System.currentTimeMillis()) < 259200000L) {
                    // The window is 259,200,000 ms, that is 3 × 86,400,000, measured from now in
                    // either direction. Only this near-today case sets the flag that triggers
                    // VACUUM after the database is closed, and it hands the date string to
                    // DayLuckySyncTask.
                    firstQueryFlag = true;
                    new DayLuckySyncTask(this).execute(selectedDate);
                } else {
                    // Dates further than three days from now hand the same date string to
                    // DayLuckyFetchTask instead, with no VACUUM afterwards.
                    new DayLuckyFetchTask(this).execute(selectedDate);
                }
            }
            cursor.close();
        } catch (Exception e) {

        }

        // Builds three lines: the 福神, 喜神 and 財神 directions chosen by the day stem, then the 煞神
        // direction chosen by the full day ganzhi among sixty cases, appended to the same line and
        // ending it with a newline, then the male and female 貴人 directions by day stem.
        StringBuilder gods = new StringBuilder("");
        // Relies on dayGanZhi having been set by this call or an earlier one; the same stem later
        // selects the hour-stem table.
        String dayGan = dayGanZhi.substring(0, 1);
        if (dayGan.equals("甲")) {
            gods.append("福神：正北　喜神：東北\n財神：東北　");
        } else if (dayGan.equals("乙")) {
            gods.append("福神：西南　喜神：西北\n財神：東北　");
        } else if (dayGan.equals("丙")) {
            gods.append("福神：西北　喜神：西南\n財神：正西　");
        } else if (dayGan.equals("丁")) {
            gods.append("福神：東南　喜神：正南\n財神：正西　");
        } else if (dayGan.equals("戊")) {
            gods.append("福神：東北　喜神：東南\n財神：正北　");
        } else if (dayGan.equals("己")) {
            gods.append("福神：正北　喜神：東北\n財神：正北　");
        } else if (dayGan.equals("庚")) {
            gods.append("福神：西南　喜神：西北\n財神：正東　");
        } else if (dayGan.equals("辛")) {
            gods.append("福神：西北　喜神：西南\n財神：正東　");
        } else if (dayGan.equals("壬")) {
            gods.append("福神：東南　喜神：正南\n財神：正南　");
        } else if (dayGan.equals("癸")) {
            gods.append("福神：東北　喜神：東南\n財神：正南　");
        }
        // 煞神
        if (dayGanZhi.equals("甲子")) {
            gods.append("煞神：東南\n");
        } else if (dayGanZhi.equals("乙丑")) {
            gods.append("煞神：東南\n");
        } else if (dayGanZhi.equals("丙寅")) {
            gods.append("煞神：正西\n");
        } else if (dayGanZhi.equals("丁卯")) {
            gods.append("煞神：正南\n");
        } else if (dayGanZhi.equals("戊辰")) {
            gods.append("煞神：正南\n");
        } else if (dayGanZhi.equals("己巳")) {
            gods.append("煞神：正南\n");
        } else if (dayGanZhi.equals("庚午")) {
            gods.append("煞神：正南\n");
        } else if (dayGanZhi.equals("辛未")) {
            gods.append("煞神：西南\n");
        } else if (dayGanZhi.equals("壬申")) {
            gods.append("煞神：西南\n");
        } else if (dayGanZhi.equals("癸酉")) {
            gods.append("煞神：西南\n");
        } else if (dayGanZhi.equals("甲戌")) {
            gods.append("煞神：西南\n");
        } else if (dayGanZhi.equals("乙亥")) {
            gods.append("煞神：西南\n");
        } else if (dayGanZhi.equals("丙子")) {
            gods.append("煞神：西南\n");
        } else if (dayGanZhi.equals("丁丑")) {
            gods.append("煞神：正西\n");
        } else if (dayGanZhi.equals("戊寅")) {
            gods.append("煞神：正西\n");
        } else if (dayGanZhi.equals("己卯")) {
            gods.append("煞神：正西\n");
        } else if (dayGanZhi.equals("庚辰")) {
            gods.append("煞神：正西\n");
        } else if (dayGanZhi.equals("辛巳")) {
            gods.append("煞神：正西\n");
        } else if (dayGanZhi.equals("壬午")) {
            gods.append("煞神：西北\n");
        } else if (dayGanZhi.equals("癸未")) {
            gods.append("煞神：西北\n");
        } else if (dayGanZhi.equals("甲申")) {
            gods.append("煞神：西北\n");
        } else if (dayGanZhi.equals("乙酉")) {
            gods.append("煞神：西北\n");
        } else if (dayGanZhi.equals("丙戌")) {
            gods.append("煞神：西北\n");
        } else if (dayGanZhi.equals("丁亥")) {
            gods.append("煞神：西北\n");
        } else if (dayGanZhi.equals("戊子")) {
            gods.append("煞神：正北\n");
        } else if (dayGanZhi.equals("己丑")) {
            gods.append("煞神：正北\n");
        } else if (dayGanZhi.equals("庚寅")) {
            gods.append("煞神：正北\n");
        } else if (dayGanZhi.equals("辛卯")) {
            gods.append("煞神：正北\n");
        } else if (dayGanZhi.equals("壬辰")) {
            gods.append("煞神：正北\n");
        } else if (dayGanZhi.equals("癸巳")) {
            gods.append("煞神：在天\n");
        } else if (dayGanZhi.equals("甲午")) {
            gods.append("煞神：在天\n");
        } else if (dayGanZhi.equals("乙未")) {
            gods.append("煞神：在天\n");
        } else if (dayGanZhi.equals("丙申")) {
            gods.append("煞神：在天\n");
        } else if (dayGanZhi.equals("丁酉")) {
            gods.append("煞神：在天\n");
        } else if (dayGanZhi.equals("戊戌")) {
            gods.append("煞神：在天\n");
        } else if (dayGanZhi.equals("己亥")) {
            gods.append("煞神：在天\n");
        } else if (dayGanZhi.equals("庚子")) {
            gods.append("煞神：在天\n");
        } else if (dayGanZhi.equals("辛丑")) {
            gods.append("煞神：在天\n");
        } else if (dayGanZhi.equals("壬寅")) {
            gods.append("煞神：在天\n");
        } else if (dayGanZhi.equals("癸卯")) {
            gods.append("煞神：在天\n");
        } else if (dayGanZhi.equals("甲辰")) {
            gods.append("煞神：在天\n");
        } else if (dayGanZhi.equals("乙巳")) {
            gods.append("煞神：在天\n");
        } else if (dayGanZhi.equals("丙午")) {
            gods.append("煞神：在天\n");
        } else if (dayGanZhi.equals("丁未")) {
            gods.append("煞神：在天\n");
        } else if (dayGanZhi.equals("戊申")) {
            gods.append("煞神：在天\n");
        } else if (dayGanZhi.equals("己酉")) {
            gods.append("煞神：東北\n");
        } else if (dayGanZhi.equals("庚戌")) {
            gods.append("煞神：東北\n");
        } else if (dayGanZhi.equals("辛亥")) {
            gods.append("煞神：東北\n");
        } else if (dayGanZhi.equals("壬子")) {
            gods.append("煞神：東北\n");
        } else if (dayGanZhi.equals("癸丑")) {
            gods.append("煞神：東北\n");
        } else if (dayGanZhi.equals("甲寅")) {
            gods.append("煞神：東北\n");
        } else if (dayGanZhi.equals("乙卯")) {
            gods.append("煞神：正東\n");
        } else if (dayGanZhi.equals("丙辰")) {
            gods.append("煞神：正東\n");
        } else if (dayGanZhi.equals("丁巳")) {
            gods.append("煞神：正東\n");
        } else if (dayGanZhi.equals("戊午")) {
            gods.append("煞神：正東\n");
        } else if (dayGanZhi.equals("己未")) {
            gods.append("煞神：正東\n");
        } else if (dayGanZhi.equals("庚申")) {
            gods.append("煞神：東南\n");
        } else if (dayGanZhi.equals("辛酉")) {
            gods.append("煞神：東南\n");
        } else if (dayGanZhi.equals("壬戌")) {
            gods.append("煞神：東南\n");
        } else if (dayGanZhi.equals("癸亥")) {
            gods.append("煞神：東南\n");
        }
        // The 貴人 line has no trailing newline because it ends the text.
        if (dayGan.equals("甲")) {
            gods.append("男貴人：西南　女貴人：東北");
        } else if (dayGan.equals("乙")) {
            gods.append("男貴人：西南　女貴人：正北");
        } else if (dayGan.equals("丙")) {
            gods.append("男貴人：正西　女貴人：西北");
        } else if (dayGan.equals("丁")) {
            gods.append("男貴人：西北　女貴人：正西");
        } else if (dayGan.equals("戊")) {
            gods.append("男貴人：東北　女貴人：西南");
        } else if (dayGan.equals("己")) {
            gods.append("男貴人：正北　女貴人：西南");
        } else if (dayGan.equals("庚")) {
            gods.append("男貴人：東北　女貴人：西南");
        } else if (dayGan.equals("辛")) {
            gods.append("男貴人：東北　女貴人：正南");
        } else if (dayGan.equals("壬")) {
            gods.append("男貴人：正東　女貴人：東南");
        } else if (dayGan.equals("癸")) {
            gods.append("男貴人：東南　女貴人：正東");
        }
        godsText.setText(gods.toString());

        // 十二時辰
        List<String> goodHourList = new ArrayList<String>();

        // Hour stems follow the day stem in five pairs: a 甲 or 己 day starts the 子 hour at 甲, 乙 or
        // 庚 at 丙, 丙 or 辛 at 戊, 丁 or 壬 at 庚, and 戊 or 癸 at 壬, and then stem and branch step
        // together through 亥.
        if (dayGan.equals("甲") || dayGan.equals("己")) {
            goodHourList.add("甲子");// 子
            goodHourList.add("乙丑");// 丑
            goodHourList.add("丙寅");// 寅
            goodHourList.add("丁卯");// 卯
            goodHourList.add("戊辰");// 辰
            goodHourList.add("己巳");// 巳
            goodHourList.add("庚午");// 午
            goodHourList.add("辛未");// 未
            goodHourList.add("壬申");// 申
            goodHourList.add("癸酉");// 酉
            goodHourList.add("甲戌");// 戌
            goodHourList.add("乙亥");// 亥
        } else if (dayGan.equals("乙") || dayGan.equals("庚")) {
            goodHourList.add("丙子");// 子
            goodHourList.add("丁丑");// 丑
            goodHourList.add("戊寅");// 寅
            goodHourList.add("己卯");// 卯
            goodHourList.add("庚辰");// 辰
            goodHourList.add("辛巳");// 巳
            goodHourList.add("壬午");// 午
            goodHourList.add("癸未");// 未
            goodHourList.add("甲申");// 申
            goodHourList.add("乙酉");// 酉
            goodHourList.add("丙戌");// 戌
            goodHourList.add("丁亥");// 亥
        } else if (dayGan.equals("丙") || dayGan.equals("辛")) {
            goodHourList.add("戊子");// 子
            goodHourList.add("己丑");// 丑
            goodHourList.add("庚寅");// 寅
            goodHourList.add("辛卯");// 卯
            goodHourList.add("壬辰");// 辰
            goodHourList.add("癸巳");// 巳
            goodHourList.add("甲午");// 午
            goodHourList.add("乙未");// 未
            goodHourList.add("丙申");// 申
            goodHourList.add("丁酉");// 酉
            goodHourList.add("戊戌");// 戌
            goodHourList.add("己亥");// 亥
        } else if (dayGan.equals("丁") || dayGan.equals("壬")) {
            goodHourList.add("庚子");// 子
            goodHourList.add("辛丑");// 丑
            goodHourList.add("壬寅");// 寅
            goodHourList.add("癸卯");// 卯
            goodHourList.add("甲辰");// 辰
            goodHourList.add("乙巳");// 巳
            goodHourList.add("丙午");// 午
            goodHourList.add("丁未");// 未
            goodHourList.add("戊申");// 申
            goodHourList.add("己酉");// 酉
            goodHourList.add("庚戌");// 戌
            goodHourList.add("辛亥");// 亥
        } else if (dayGan.equals("戊") || dayGan.equals("癸")) {
            goodHourList.add("壬子");// 子
            goodHourList.add("癸丑");// 丑
            goodHourList.add("甲寅");// 寅
            goodHourList.add("乙卯");// 卯
            goodHourList.add("丙辰");// 辰
            goodHourList.add("丁巳");// 巳
            goodHourList.add("戊午");// 午
            goodHourList.add("己未");// 未
            goodHourList.add("庚申");// 申
            goodHourList.add("辛酉");// 酉
            goodHourList.add("壬戌");// 戌
            goodHourList.add("癸亥");// 亥
        }
        // Each hour becomes one line from getHourInfo, in order from 子 to 亥; an unrecognised day
        // stem leaves the list empty and the hours panel blank.
        StringBuilder goodHours = new StringBuilder();
        int goodHourCount = goodHourList.size();
        for (int i = 0; i < goodHourCount; i++) {
            goodHours.append(getHourInfo(goodHourList.get(i)));
        }
        hoursText.setText(goodHours.toString());

        StringBuilder remindString = new StringBuilder();

        List<HashMap<String, String>> remindList = new ArrayList<HashMap<String, String>>();
        // Looked up again on every redraw rather than once in onCreate.
        remindText = (TextView) findViewById(R.id.textRemind);
        try {
            // Counts reminders whose r_date equals the AppHelper.formatDate form of the date, so
            // reminder rows must be stored in that same form.
            Cursor cursor = db.rawQuery("select count(*)  from [tbl_remind] where r_date=?", new String[] { AppHelper.formatDate(selectedDate) });
            if (cursor.moveToFirst()) {
                int remindCount = cursor.getInt(0);
                // A positive count makes the row open the reminder list, otherwise it opens the
                // add screen; a new listener replaces the previous one on each redraw.
                if (remindCount > 0) {
                    remindText.setText("今日有 " + remindCount + " 個提醒，點擊查看詳細");
                    reminderLayout.setOnClickListener(new OpenRemindListClickListener(this));
                } else {
                    remindText.setText("今日沒有提醒，點擊添加新提醒");
                    reminderLayout.setOnClickListener(new OpenRemindAddClickListener(this));
                }
            }
            cursor.close();
        } catch (Exception e) {

        }

        // Closes the readable handle before the optional VACUUM, which opens its own writable
        // handle.
        db.close();

        // VACUUM runs only after a near-today date had no stored row; any failure opening or
        // vacuuming is swallowed and the screen stays as drawn.
        if (firstQueryFlag) {
            try {
                db = dbHelper.getWritableDatabase();
                db.execSQL("VACUUM");
                db.close();
            } catch (Exception e) {

            }
        }

    }

    /**
     * Rates one double-hour for the shown day and formats it as a line: the stem-branch pair, a
     * label, the clock range and a newline. It reads the yearGanZhi, monthGanZhi and dayGanZhi
     * fields, so it must run after showDate has set all three. The label is built in three passes,
     * and each later pass can override the earlier ones.
     */
    @SuppressWarnings("null")
    private String getHourInfo(String gzHour) {
        String resultHour = "";
        // Any missing or malformed input, including the empty month ganzhi returned when no 節 was
        // found, yields an empty string, so that hour simply has no line in the panel.
        if ((gzHour == null) || (gzHour.length() != 2)) {
            return resultHour;
        }
        if ((yearGanZhi == null) || (yearGanZhi.length() != 2)) {
            return resultHour;
        }
        if ((monthGanZhi == null) || (monthGanZhi.length() != 2)) {
            return resultHour;
        }
        if ((dayGanZhi == null) || (dayGanZhi.length() != 2)) {
            return resultHour;
        }

        // From here resultHour holds only the hour branch; it is overwritten by the full line at
        // the end.
        resultHour = gzHour.substring(1);

        // Default label when no rule below matches.
        String hourInfo = "平時";
        // First pass: for each of the sixty day ganzhi, four hour branches are marked lucky.
        if (dayGanZhi.equals("甲子")) {
            if ((resultHour.equals("子")) || (resultHour.equals("丑")) || (resultHour.equals("寅")) || (resultHour.equals("未"))) {
                hourInfo = "吉";
            }
        } else if (dayGanZhi.equals("乙丑")) {
            if ((resultHour.equals("卯")) || (resultHour.equals("丑")) || (resultHour.equals("寅")) || (resultHour.equals("申"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("丙寅")) {
            if ((resultHour.equals("子")) || (resultHour.equals("卯")) || (resultHour.equals("午")) || (resultHour.equals("酉"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("丁卯")) {
            if ((resultHour.equals("寅")) || (resultHour.equals("午")) || (resultHour.equals("卯")) || (resultHour.equals("未"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("戊辰")) {
            if ((resultHour.equals("丑")) || (resultHour.equals("卯")) || (resultHour.equals("巳")) || (resultHour.equals("申"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("己巳")) {
            if ((resultHour.equals("寅")) || (resultHour.equals("午")) || (resultHour.equals("未")) || (resultHour.equals("申"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("庚午")) {
            if ((resultHour.equals("丑")) || (resultHour.equals("寅")) || (resultHour.equals("午")) || (resultHour.equals("申"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("辛未")) {
            if ((resultHour.equals("寅")) || (resultHour.equals("卯")) || (resultHour.equals("巳")) || (resultHour.equals("申"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("壬申")) {
            if ((resultHour.equals("子")) || (resultHour.equals("丑")) || (resultHour.equals("辰")) || (resultHour.equals("巳"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("癸酉")) {
            if ((resultHour.equals("寅")) || (resultHour.equals("巳")) || (resultHour.equals("午")) || (resultHour.equals("辰"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("甲戌")) {
            if ((resultHour.equals("丑")) || (resultHour.equals("卯")) || (resultHour.equals("巳")) || (resultHour.equals("未"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("乙亥")) {
            if ((resultHour.equals("子")) || (resultHour.equals("丑")) || (resultHour.equals("寅")) || (resultHour.equals("卯"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("丙子")) {
            if ((resultHour.equals("子")) || (resultHour.equals("丑")) || (resultHour.equals("戌")) || (resultHour.equals("亥"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("丁丑")) {
            if ((resultHour.equals("寅")) || (resultHour.equals("卯")) || (resultHour.equals("巳")) || (resultHour.equals("午"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("戊寅")) {
            if ((resultHour.equals("丑")) || (resultHour.equals("辰")) || (resultHour.equals("巳")) || (resultHour.equals("未"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("己卯")) {
            if ((resultHour.equals("子")) || (resultHour.equals("亥")) || (resultHour.equals("午")) || (resultHour.equals("未"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("庚辰")) {
            if ((resultHour.equals("丑")) || (resultHour.equals("寅")) || (resultHour.equals("辰")) || (resultHour.equals("午"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("辛巳")) {
            if ((resultHour.equals("丑")) || (resultHour.equals("寅")) || (resultHour.equals("午")) || (resultHour.equals("未"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("壬午")) {
            if ((resultHour.equals("丑")) || (resultHour.equals("卯")) || (resultHour.equals("午")) || (resultHour.equals("未"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("癸未")) {
            if ((resultHour.equals("寅")) || (resultHour.equals("卯")) || (resultHour.equals("辰")) || (resultHour.equals("巳"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("甲申")) {
            if ((resultHour.equals("子")) || (resultHour.equals("丑")) || (resultHour.equals("辰")) || (resultHour.equals("巳"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("乙酉")) {
            if ((resultHour.equals("子")) || (resultHour.equals("丑")) || (resultHour.equals("寅")) || (resultHour.equals("酉"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("丙戌")) {
            if ((resultHour.equals("子")) || (resultHour.equals("丑")) || (resultHour.equals("辰")) || (resultHour.equals("巳"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("丁亥")) {
            if ((resultHour.equals("丑")) || (resultHour.equals("辰")) || (resultHour.equals("酉")) || (resultHour.equals("戌"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("戊子")) {
            if ((resultHour.equals("丑")) || (resultHour.equals("卯")) || (resultHour.equals("巳")) || (resultHour.equals("申"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("己丑")) {
            if ((resultHour.equals("子")) || (resultHour.equals("寅")) || (resultHour.equals("卯")) || (resultHour.equals("巳"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("庚寅")) {
            if ((resultHour.equals("子")) || (resultHour.equals("丑")) || (resultHour.equals("辰")) || (resultHour.equals("巳"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("辛卯")) {
            if ((resultHour.equals("子")) || (resultHour.equals("寅")) || (resultHour.equals("卯")) || (resultHour.equals("巳"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("壬辰")) {
            if ((resultHour.equals("丑")) || (resultHour.equals("寅")) || (resultHour.equals("辰")) || (resultHour.equals("巳"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("癸巳")) {
            if ((resultHour.equals("丑")) || (resultHour.equals("卯")) || (resultHour.equals("辰")) || (resultHour.equals("巳"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("甲午")) {
            if ((resultHour.equals("寅")) || (resultHour.equals("卯")) || (resultHour.equals("午")) || (resultHour.equals("未"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("乙未")) {
            if ((resultHour.equals("寅")) || (resultHour.equals("卯")) || (resultHour.equals("午")) || (resultHour.equals("申"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("丙申")) {
            if ((resultHour.equals("子")) || (resultHour.equals("丑")) || (resultHour.equals("未")) || (resultHour.equals("戌"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("丁酉")) {
            if ((resultHour.equals("子")) || (resultHour.equals("丑")) || (resultHour.equals("寅")) || (resultHour.equals("午"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("戊戌")) {
            if ((resultHour.equals("寅")) || (resultHour.equals("卯")) || (resultHour.equals("未")) || (resultHour.equals("申"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("己亥")) {
            if ((resultHour.equals("子")) || (resultHour.equals("丑")) || (resultHour.equals("寅")) || (resultHour.equals("午"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("庚子")) {
            if ((resultHour.equals("子")) || (resultHour.equals("丑")) || (resultHour.equals("卯")) || (resultHour.equals("申"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("辛丑")) {
            if ((resultHour.equals("寅")) || (resultHour.equals("卯")) || (resultHour.equals("申")) || (resultHour.equals("亥"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("壬寅")) {
            if ((resultHour.equals("子")) || (resultHour.equals("丑")) || (resultHour.equals("午")) || (resultHour.equals("未"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("癸卯")) {
            if ((resultHour.equals("寅")) || (resultHour.equals("卯")) || (resultHour.equals("巳")) || (resultHour.equals("午"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("甲辰")) {
            if ((resultHour.equals("子")) || (resultHour.equals("丑")) || (resultHour.equals("午")) || (resultHour.equals("申"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("乙巳")) {
            if ((resultHour.equals("子")) || (resultHour.equals("丑")) || (resultHour.equals("申")) || (resultHour.equals("戌"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("丙午")) {
            if ((resultHour.equals("丑")) || (resultHour.equals("午")) || (resultHour.equals("申")) || (resultHour.equals("酉"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("丁未")) {
            if ((resultHour.equals("巳")) || (resultHour.equals("午")) || (resultHour.equals("申")) || (resultHour.equals("酉"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("戊申")) {
            if ((resultHour.equals("子")) || (resultHour.equals("丑")) || (resultHour.equals("辰")) || (resultHour.equals("巳"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("己酉")) {
            if ((resultHour.equals("子")) || (resultHour.equals("午")) || (resultHour.equals("未")) || (resultHour.equals("申"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("庚戌")) {
            if ((resultHour.equals("丑")) || (resultHour.equals("巳")) || (resultHour.equals("午")) || (resultHour.equals("申"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("辛亥")) {
            if ((resultHour.equals("丑")) || (resultHour.equals("午")) || (resultHour.equals("未")) || (resultHour.equals("申"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("壬子")) {
            if ((resultHour.equals("子")) || (resultHour.equals("丑")) || (resultHour.equals("午")) || (resultHour.equals("未"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("癸丑")) {
            if ((resultHour.equals("子")) || (resultHour.equals("丑")) || (resultHour.equals("辰")) || (resultHour.equals("巳"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("甲寅")) {
            if ((resultHour.equals("丑")) || (resultHour.equals("寅")) || (resultHour.equals("未")) || (resultHour.equals("戌"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("乙卯")) {
            if ((resultHour.equals("子")) || (resultHour.equals("卯")) || (resultHour.equals("午")) || (resultHour.equals("申"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("丙辰")) {
            if ((resultHour.equals("子")) || (resultHour.equals("寅")) || (resultHour.equals("申")) || (resultHour.equals("酉"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("丁巳")) {
            if ((resultHour.equals("辰")) || (resultHour.equals("巳")) || (resultHour.equals("午")) || (resultHour.equals("未"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("戊午")) {
            if ((resultHour.equals("卯")) || (resultHour.equals("午")) || (resultHour.equals("未")) || (resultHour.equals("申"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("己未")) {
            if ((resultHour.equals("寅")) || (resultHour.equals("卯")) || (resultHour.equals("巳")) || (resultHour.equals("午"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("庚申")) {
            if ((resultHour.equals("辰")) || (resultHour.equals("巳")) || (resultHour.equals("未")) || (resultHour.equals("申"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("辛酉")) {
            if ((resultHour.equals("寅")) || (resultHour.equals("巳")) || (resultHour.equals("午")) || (resultHour.equals("未"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("壬戌")) {
            if ((resultHour.equals("巳")) || (resultHour.equals("午")) || (resultHour.equals("未")) || (resultHour.equals("申"))) {
                hourInfo = "吉時";
            }
        } else if (dayGanZhi.equals("癸亥")) {
            if ((resultHour.equals("卯")) || (resultHour.equals("辰")) || (resultHour.equals("午")) || (resultHour.equals("未"))) {
                hourInfo = "吉時";
            }
        }
        // Second pass, overriding the first: an hour whose branch is six places from the day,
        // month or year branch becomes 凶時. Example: any 子 hour is 凶時 when one of the three ganzhi
        // has the branch 午, even if the first pass marked it lucky.
        String yearZhi = yearGanZhi.substring(1);
        String mZhi = monthGanZhi.substring(1);
        String dZhi = dayGanZhi.substring(1);

        // 時辰與年、月、日支相沖
        if (resultHour.equals("子") && ((dZhi.equals("午")) || (mZhi.equals("午")) || (yearZhi.equals("午")))) {
            hourInfo = "凶時";
        } else if (resultHour.equals("丑") && ((dZhi.equals("未")) || (mZhi.equals("未")) || (yearZhi.equals("未")))) {
            hourInfo = "凶時";
        } else if (resultHour.equals("寅") && ((dZhi.equals("申")) || (mZhi.equals("申")) || (yearZhi.equals("申")))) {
            hourInfo = "凶時";
        } else if (resultHour.equals("卯") && ((dZhi.equals("酉")) || (mZhi.equals("酉")) || (yearZhi.equals("酉")))) {
            hourInfo = "凶時";
        } else if (resultHour.equals("辰") && ((dZhi.equals("戌")) || (mZhi.equals("戌")) || (yearZhi.equals("戌")))) {
            hourInfo = "凶時";
        } else if (resultHour.equals("巳") && ((dZhi.equals("亥")) || (mZhi.equals("亥")) || (yearZhi.equals("亥")))) {
            hourInfo = "凶時";
        } else if (resultHour.equals("午") && ((dZhi.equals("子")) || (mZhi.equals("子")) || (yearZhi.equals("子")))) {
            hourInfo = "凶時";
        } else if (resultHour.equals("未") && ((dZhi.equals("丑")) || (mZhi.equals("丑")) || (yearZhi.equals("丑")))) {
            hourInfo = "凶時";
        } else if (resultHour.equals("申") && ((dZhi.equals("寅")) || (mZhi.equals("寅")) || (yearZhi.equals("寅")))) {
            hourInfo = "凶時";
        } else if (resultHour.equals("酉") && ((dZhi.equals("卯")) || (mZhi.equals("卯")) || (yearZhi.equals("卯")))) {
            hourInfo = "凶時";
        } else if (resultHour.equals("戌") && ((dZhi.equals("辰")) || (mZhi.equals("辰")) || (yearZhi.equals("辰")))) {
            hourInfo = "凶時";
        } else if (resultHour.equals("亥") && ((dZhi.equals("巳")) || (mZhi.equals("巳")) || (yearZhi.equals("巳")))) {
            hourInfo = "凶時";
        }

        // Third pass, applied last so it overrides both earlier labels: each day ganzhi names two
        // hour branches marked 空亡.
        if (dayGanZhi.equals("甲子")) {
            if (resultHour.equals("午") || resultHour.equals("亥")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("乙丑")) {
            if (resultHour.equals("未") || resultHour.equals("巳")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("丙寅")) {
            if (resultHour.equals("申") || resultHour.equals("亥")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("丁卯")) {
            if (resultHour.equals("酉") || resultHour.equals("亥")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("戊辰")) {
            if (resultHour.equals("戌") || resultHour.equals("亥")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("己巳")) {
            if (resultHour.equals("戌") || resultHour.equals("亥")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("庚午")) {
            if (resultHour.equals("子") || resultHour.equals("亥")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("辛未")) {
            if (resultHour.equals("丑") || resultHour.equals("亥")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("壬申")) {
            if (resultHour.equals("寅") || resultHour.equals("亥")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("癸酉")) {
            if (resultHour.equals("卯") || resultHour.equals("亥")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("甲戌")) {
            if (resultHour.equals("辰") || resultHour.equals("酉")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("乙亥")) {
            if (resultHour.equals("巳") || resultHour.equals("酉")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("丙子")) {
            if (resultHour.equals("午") || resultHour.equals("酉")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("丁丑")) {
            if (resultHour.equals("未") || resultHour.equals("酉")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("戊寅")) {
            if (resultHour.equals("申") || resultHour.equals("酉")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("己卯")) {
            if (resultHour.equals("申") || resultHour.equals("酉")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("庚辰")) {
            if (resultHour.equals("酉") || resultHour.equals("戌")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("辛巳")) {
            if (resultHour.equals("酉") || resultHour.equals("亥")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("壬午")) {
            if (resultHour.equals("寅") || resultHour.equals("未")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("癸未")) {
            if (resultHour.equals("卯") || resultHour.equals("未")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("甲申")) {
            if (resultHour.equals("寅") || resultHour.equals("未")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("乙酉")) {
            if (resultHour.equals("卯") || resultHour.equals("未")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("丙戌")) {
            if (resultHour.equals("辰") || resultHour.equals("未")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("丁亥")) {
            if (resultHour.equals("巳") || resultHour.equals("未")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("戊子")) {
            if (resultHour.equals("午") || resultHour.equals("未")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("己丑")) {
            if (resultHour.equals("午") || resultHour.equals("未")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("庚寅")) {
            if (resultHour.equals("未") || resultHour.equals("申")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("辛卯")) {
            if (resultHour.equals("未") || resultHour.equals("酉")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("壬辰")) {
            if (resultHour.equals("未") || resultHour.equals("戌")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("癸巳")) {
            if (resultHour.equals("未") || resultHour.equals("亥")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("甲午")) {
            if (resultHour.equals("子") || resultHour.equals("辰")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("乙未")) {
            if (resultHour.equals("丑") || resultHour.equals("辰")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("丙申")) {
            if (resultHour.equals("寅") || resultHour.equals("辰")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("丁酉")) {
            if (resultHour.equals("卯") || resultHour.equals("辰")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("戊戌")) {
            if (resultHour.equals("辰") || resultHour.equals("巳")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("己亥")) {
            if (resultHour.equals("巳") || resultHour.equals("亥")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("庚子")) {
            if (resultHour.equals("辰") || resultHour.equals("午")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("辛丑")) {
            if (resultHour.equals("辰") || resultHour.equals("未")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("壬寅")) {
            if (resultHour.equals("辰") || resultHour.equals("申")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("癸卯")) {
            if (resultHour.equals("辰") || resultHour.equals("酉")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("甲辰")) {
            if (resultHour.equals("寅") || resultHour.equals("戌")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("乙巳")) {
            if (resultHour.equals("寅") || resultHour.equals("亥")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("丙午")) {
            if (resultHour.equals("子") || resultHour.equals("寅")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("丁未")) {
            if (resultHour.equals("丑") || resultHour.equals("寅")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("戊申")) {
            if (resultHour.equals("寅") || resultHour.equals("卯")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("己酉")) {
            if (resultHour.equals("寅") || resultHour.equals("卯")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("庚戌")) {
            if (resultHour.equals("寅") || resultHour.equals("辰")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("辛亥")) {
            if (resultHour.equals("卯") || resultHour.equals("巳")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("壬子")) {
            if (resultHour.equals("寅") || resultHour.equals("午")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("癸丑")) {
            if (resultHour.equals("寅") || resultHour.equals("未")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("甲寅")) {
            if (resultHour.equals("子") || resultHour.equals("申")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("乙卯")) {
            if (resultHour.equals("巳") || resultHour.equals("酉")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("丙辰")) {
            if (resultHour.equals("子") || resultHour.equals("戌")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("丁巳")) {
            if (resultHour.equals("酉") || resultHour.equals("亥")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("戊午")) {
            if (resultHour.equals("子") || resultHour.equals("丑")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("己未")) {
            if (resultHour.equals("子") || resultHour.equals("丑")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("庚申")) {
            if (resultHour.equals("子") || resultHour.equals("寅")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("辛酉")) {
            if (resultHour.equals("子") || resultHour.equals("卯")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("壬戌")) {
            if (resultHour.equals("子") || resultHour.equals("辰")) {
                hourInfo = "空亡";
            }
        } else if (dayGanZhi.equals("癸亥")) {
            if (resultHour.equals("子") || resultHour.equals("巳")) {
                hourInfo = "空亡";
            }
        }

        // Two-hour clock ranges, with 子 spanning midnight from 23:00 to 01:00.
        String gzHours = "";
        if (resultHour.equals("子")) {
            gzHours = "23:00 至 01:00";
        } else if (resultHour.equals("丑")) {
            gzHours = "01:00 至 03:00";
        } else if (resultHour.equals("寅")) {
            gzHours = "03:00 至 05:00";
        } else if (resultHour.equals("卯")) {
            gzHours = "05:00 至 07:00";
        } else if (resultHour.equals("辰")) {
            gzHours = "07:00 至 09:00";
        } else if (resultHour.equals("巳")) {
            gzHours = "09:00 至 11:00";
        } else if (resultHour.equals("午")) {
            gzHours = "11:00 至 13:00";
        } else if (resultHour.equals("未")) {
            gzHours = "13:00 至 15:00";
        } else if (resultHour.equals("申")) {
            gzHours = "15:00 至 17:00";
        } else if (resultHour.equals("酉")) {
            gzHours = "17:00 至 19:00";
        } else if (resultHour.equals("戌")) {
            gzHours = "19:00 至 21:00";
        } else if (resultHour.equals("亥")) {
            gzHours = "21:00 至 23:00";
        }

        resultHour = gzHour + "　" + hourInfo + "　" + gzHours + "\n";
        return resultHour;
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Everything below runs once per activity instance; the first showDate call depends on the
        // steps before it.
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below.
        setContentView(R.layout.calendar_details);

        // Adds this activity to the list kept by the application object.
        MyApplication.getInstance().addActivity(this);

        appHelper = new AppHelper(this);

        InputStream iInputStream = null;
        InputStreamReader iInputStreamReader = null;
        BufferedReader iBufferedReader = null;
        try {
            // Reads the whole solar-term asset into one string. Lines are appended without
            // separators; a newline in JSON only separates tokens, so dropping it leaves the text
            // parseable.
            iInputStream = getResources().getAssets().open("solar_term.txt");
            iInputStreamReader = new InputStreamReader(iInputStream);
            iBufferedReader = new BufferedReader(iInputStreamReader);
            String iLine = "";
            StringBuilder iStringBuilder = new StringBuilder();
            while ((iLine = iBufferedReader.readLine()) != null) {
                iStringBuilder.append(iLine);
            }
            // Any read or parse failure is swallowed and leaves solarTerms null.
            solarTerms = new JSONArray(iStringBuilder.toString());
        } catch (Exception e) {

        } finally {
            // Each close has its own try so one failure does not skip the others; if opening the
            // asset failed, the readers are still null and the resulting exception is swallowed
            // here too.
            try {
                iBufferedReader.close();
            } catch (Exception e) {

            }

            try {
                iInputStreamReader.close();
            } catch (Exception e) {

            }

            try {
                iInputStream.close();
            } catch (Exception e) {

            }
        }

        // Read before showDate, which uses it for the clash span.
        textColor = this.getResources().getColor(R.color.light);

        layoutButton = (LinearLayout) findViewById(R.id.layoutButton);
        layoutButton.setOnClickListener(new DetailsRefreshClickListener(this));

        contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        scrollView = (ScrollView) findViewById(R.id.scrollView);

        // Must exist before the first touch reaches dispatchTouchEvent, which calls it without a
        // null check.
        gestureDetector = new GestureDetector(this);

        gestureLayout = (RelativeLayout) findViewById(R.id.gestureLayout);
        gestureLayout.setOnTouchListener(this);
        // The layout gets this activity as touch listener and is long-clickable, but the swipe
        // itself is detected in dispatchTouchEvent, so onTouch just returns false.
        gestureLayout.setLongClickable(true);

        // Created before showDate, which needs it for the lunar info.
        lunarCalendar = new LunarCalendar();

        dateText = (TextView) findViewById(R.id.txtD);
        dateText.setOnClickListener(new DateTitleClickListener(this));

        weekText = (TextView) findViewById(R.id.txtWeek);
        solarText = (TextView) findViewById(R.id.txtSolar);
        lunarText = (TextView) findViewById(R.id.txtLunar);

        fullDateText = (TextView) findViewById(R.id.txtFullDate);
        fullDateText.setTextColor(this.getResources().getColor(R.color.teal));
        lunarDayText = (TextView) findViewById(R.id.txtLunarDay);
        yiText = (TextView) findViewById(R.id.txtYi);

        jiText = (TextView) findViewById(R.id.txtJi);
        spanView = (TextView) findViewById(R.id.txtSpan);
        godsText = (TextView) findViewById(R.id.txtShen);
        hoursText = (TextView) findViewById(R.id.txtHour);
        reminderLayout = (LinearLayout) findViewById(R.id.layoutReminder);

        // The DaySolar extra selects the first date; null or empty falls back to today in the
        // unpadded yyyy-M-d form, such as 2013-5-9.
        intent = getIntent();

        if (intent != null) {
            if ((intent.getStringExtra("DaySolar") == null) || (intent.getStringExtra("DaySolar").equals(""))) {
                selectedDate = new SimpleDateFormat("yyyy-M-d").format(Long.valueOf(System.currentTimeMillis()));
            } else {
                selectedDate = intent.getStringExtra("DaySolar");
            }
        } else {
            selectedDate = new SimpleDateFormat("yyyy-M-d").format(Long.valueOf(System.currentTimeMillis()));
        }

        // First redraw: the asset, colour, views and converter it needs are all set above; the
        // navigation listeners are attached afterwards.
        showDate(selectedDate);

        // Six buttons step back or forward by year, month or day; each listener is constructed
        // with this activity.
        Button buttonPrevYear = (Button) findViewById(R.id.buttonPrevYear);
        buttonPrevYear.setOnClickListener(new PrevYearListener(this));

        Button buttonPrevMonth = (Button) findViewById(R.id.buttonPrevMonth);
        buttonPrevMonth.setOnClickListener(new PrevMonthListener(this));

        Button buttonPrevDay = (Button) findViewById(R.id.buttonPrevDay);
        buttonPrevDay.setOnClickListener(new PreviousDayClickListener(this));

        Button buttonNextDay = (Button) findViewById(R.id.buttonNextDay);
        buttonNextDay.setOnClickListener(new NextDayClickListener(this));

        Button buttonNextMonth = (Button) findViewById(R.id.buttonNextMonth);
        buttonNextMonth.setOnClickListener(new NextMonthListener(this));

        Button buttonNextYear = (Button) findViewById(R.id.buttonNextYear);
        buttonNextYear.setOnClickListener(new NextYearListener(this));

        // The left title image is bound to TodayClickListener, the right one to
        // OpenExplainedClickListener.
        ImageView btnLeft = (ImageView) findViewById(R.id.buttonTitleLeft);
        btnLeft.setOnClickListener(new TodayClickListener(this));

        ImageView btnRight = (ImageView) findViewById(R.id.buttonTitleRight);
        btnRight.setOnClickListener(new OpenExplainedClickListener(this));

        LinearLayout searchBottomLayout = (LinearLayout) findViewById(R.id.layoutBtnAD);
        // Builds a banner ad view, requests an ad and adds the view as the last child of
        // layoutBtnAD.
        AdView adView = new AdView(this, AdSize.BANNER, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest();
        adView.loadAd(adRequest);
        searchBottomLayout.addView(adView);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 1 (Menu.FIRST) and 2 are handled in onMenuItemSelected; item 3 carries an
        // intent for CalendarExplained and gets no code of its own.
        menu.add(1, Menu.FIRST, Menu.FIRST, R.string.tip_toda);
        menu.add(1, 2, 2, "選擇日期");
        menu.add(Menu.FIRST + 1, 3, 4, "黃曆用語解釋").setIntent(new Intent(this, CalendarExplained.class));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (item.getItemId() == Menu.FIRST) {
            // Sets selectedMillis to now, time of day included, before showDate parses the
            // formatted date back to midnight.
            selectedMillis = System.currentTimeMillis();
            showDate(dateFormat.format(Long.valueOf(selectedMillis)));
        }

        if (item.getItemId() == 2) {
            showDatePicker();
        }
        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    protected void onDestroy() {
        // Drops the parsed asset before the activity goes away.
        solarTerms = null;
        super.onDestroy();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning false keeps the detector from reporting ACTION_DOWN as consumed, so
        // dispatchTouchEvent cancels nothing at the start of a gesture.
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A drag whose horizontal distance exceeds 220 pixels leftward moves forward one day,
        // rightward back one day; velocity is ignored.
        if (e1.getX() - e2.getX() > 220) {// Swipe left
            // The step is a fixed 86,400,000 ms added to or taken from selectedMillis, then
            // formatted and redrawn.
            selectedMillis = selectedMillis + (1000 * 60 * 60 * 24);
            showDate(dateFormat.format(Long.valueOf(selectedMillis)));
            // Each new day starts scrolled to the top.
            scrollView.scrollTo(0, 0);
            return true;
        } else if (e1.getX() - e2.getX() < -220) {
            selectedMillis = selectedMillis - (1000 * 60 * 60 * 24);
            showDate(dateFormat.format(Long.valueOf(selectedMillis)));
            scrollView.scrollTo(0, 0);
            return true;
        }
        // Shorter drags are not consumed, so the scroll view keeps handling them.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Not consumed, so ordinary scrolling of the content is never cancelled.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Taps are not consumed and reach the views under them.
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Gesture detection runs from dispatchTouchEvent, so this listener leaves every event to
        // the view's own handling.
        return false;
    }

}
