/*
 * Builds the screen for adding a reminder: a date and a time held as millisecond values, a title,
 * SMS options, a repeat choice and a ringtone. The date defaults to the launching intent's
 * DateLong extra or to now, and the time defaults to now. Both feed summaryText through
 * formatDateTime, which adds LunarCalendar's day label and lunar date. Picker screens return a new
 * date or time through onActivityResult, which updates the matching label and rebuilds the
 * summary. selectRingtone and the click, save and cancel listeners, each given this activity, work
 * on its package-private fields.
 */
package cn.landerix.calendarbig5;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.landerix.calendarbig5.calendar.lunar.LunarCalendar;
import cn.landerix.calendarbig5.common.AppHelper;
import cn.landerix.calendarbig5.common.DataLoader;

import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class RemindAdd extends Activity
{    
    TextView dateText, timeText, summaryText;
    EditText titleInput;
    TextView weekdayText0, weekdayText1,weekdayText2,weekdayText3,weekdayText4,weekdayText5,weekdayText6;
    EditText smsPhoneInput, smsMessageInput;
    TextView ringtoneText;
    
    
    ArrayList<String> dataList;
    
    CheckBox smsCheck, ringingCheck, repeatMonthCheck, vibrateCheck;
    Spinner smsDelaySpinner;

    Intent intent = null;

    /**
     * dateMillis supplies only the calendar day and timeMillis only the clock time; formatDateTime
     * reads each with its own formatter, so the two need not fall on the same day.
     */
    long dateMillis = 0, timeMillis = 0;
    /**
     * The split calls below depend on these exact patterns: '-' separates year, month and day, and
     * ':' separates hour, minute and second.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    
    String[] alarmOptions;
    String[] repeatOptions;
   
    String chosenContact = "";

    int chosenRingtonePosition = 0;

    LunarCalendar lunarConverter = new LunarCalendar();

    final String formatTime(long timeMillis)
    {
        // Example: a time formatted as 09:05:30 splits into three parts and yields "09:05"; here
        // the hour keeps its leading zero, unlike in formatDateTime.
        String[] timeString = timeFormat.format(timeMillis).split(":");
        return new StringBuilder().append(timeString[0]).append(":").append(timeString[1]).toString();
    }

    private final String formatDateTime(long dateTime, long timeMillis)
    {
        StringBuilder builder = new StringBuilder();

        String dateString = dateFormat.format(dateTime);
        String[] dateArray = dateString.split("-");

        // Leading zeros are dropped from month and day, so month 03 and day 07 give "3月7日".
        builder.append((dateArray[1].substring(0, 1).equals("0")) ? dateArray[1].substring(1) : dateArray[1]);
        builder.append("月");
        builder.append((dateArray[2].substring(0, 1).equals("0")) ? dateArray[2].substring(1) : dateArray[2]);
        builder.append("日");

        // getDayLabel receives the same yyyy-MM-dd string, so the label belongs to the day just
        // written.
        builder.append("　" + LunarCalendar.getDayLabel(dateString) + "　");

        // toLunarDate takes year, month and day as ints and returns a dash-separated string; its
        // three parts become the lunar year, month and day.
        dateArray = lunarConverter.toLunarDate(new Integer(dateArray[0]).intValue(), new Integer(dateArray[1]).intValue(), new Integer(
                dateArray[2]).intValue()).split("-");

        builder.append(new StringBuilder().append(dateArray[0]).append("年").append(dateArray[1]).append("月").append(dateArray[2]).toString());

        // dateArray is reused for the clock time, and only the hour loses its leading zero, so
        // 09:05 shows as "9時05分".
        dateArray = timeFormat.format(timeMillis).split(":");

        builder.append(new StringBuilder().append("　").append(
                (dateArray[0].substring(0, 1).equals("0")) ? dateArray[0].substring(1) : dateArray[0]).append("時").append(
                dateArray[1]).append("分").toString());

        return builder.toString();
    }

    List ringtoneNames;

    String selectedTitle = null;
    Ringtone ringtone = null;
    int ringtonePosition = 0;

    /**
     * Column 1 of the RingtoneManager cursor is the title, so the list holds one title per
     * ringtone of every type, in cursor order.
     */
    private List loadRingtones()
    {
        List<String> ringtones = new ArrayList<String>();
        RingtoneManager manager = new RingtoneManager(this);
        manager.setType(RingtoneManager.TYPE_ALL);
        Cursor cursor = manager.getCursor();
        if (cursor.moveToFirst())
        {
            do
            {
                ringtones.add(cursor.getString(1));
            } while (cursor.moveToNext());
        }
        return ringtones;
    }

    /**
     * 依標題找出鈴聲並記下其位置。
     */
    static void selectRingtone(RemindAdd add, String title)
    {
        // Queries the same TYPE_ALL set as loadRingtones, then scans it for the title.
        RingtoneManager manager = new RingtoneManager(add);
        manager.setType(RingtoneManager.TYPE_ALL);
        Cursor cursor = manager.getCursor();
        if (cursor.moveToFirst())
        {
            do
            {
                // The first matching title wins; if none matches, ringtone and ringtonePosition
                // keep their previous values.
                if (cursor.getString(1).equals(title))
                {
                    add.ringtone = manager.getRingtone(cursor.getPosition());
                    add.ringtonePosition = cursor.getPosition();
                    return;
                }
            } while (cursor.moveToNext());
        }
    }

    /**
     * Seven entries, created in onCreate with every entry zero.
     */
    int[] weekFlags;
    
    AppHelper helper;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Results with requestCode 0, cancelled results and results without data are ignored.
        // Result code 10 carries a date and 20 a time; a missing extra reads as 0.
        if (requestCode != 0 && resultCode != RESULT_CANCELED && data != null)
        {
            if (resultCode == 10)
            {
                dateMillis = data.getLongExtra("ResultDateLong", 0);
                dateText.setText(dateFormat.format(dateMillis));
                // The summary is rebuilt from both values each time, so changing only the date
                // keeps the chosen time.
                summaryText.setText(formatDateTime(dateMillis, timeMillis));
            }
            if (resultCode == 20)
            {
                timeMillis = data.getLongExtra("ResultTimeLong", 0);
                timeText.setText(formatTime(timeMillis));
                summaryText.setText(formatDateTime(dateMillis, timeMillis));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.remind_add);
        super.onCreate(savedInstanceState);
        
        MyApplication.getInstance().addActivity(this);

        helper = new AppHelper(this);

        intent = getIntent();
        
        alarmOptions = getResources().getStringArray(R.array.alarm_options);
        repeatOptions = getResources().getStringArray(R.array.repeat_options);

        weekFlags = new int[7];
        
        
        // A DateLong of 0, or an intent without extras, falls back to the current time.
        if (intent != null && intent.getExtras() != null && intent.getExtras().getLong("DateLong") != 0)
        {
            dateMillis = intent.getExtras().getLong("DateLong");
        }
        else
        {
            dateMillis = System.currentTimeMillis();
        }
        
        dateText = (TextView)findViewById(R.id.lblRemindDate);
        dateText.setText(dateFormat.format(dateMillis));
        dateText.setOnClickListener(new RemindAddPickDateClick(this));
        
        // The time always starts at now, even when a date was passed in.
        timeMillis = System.currentTimeMillis();
        timeText = (TextView)findViewById(R.id.lblRemindTime);
        timeText.setText(formatTime(timeMillis));
        timeText.setOnClickListener(new RemindAddPickTimeClick(this));
        
        summaryText = (TextView)findViewById(R.id.lblRemindTimeSummary);
        summaryText.setText(formatDateTime(dateMillis, timeMillis));
        
        titleInput = (EditText)findViewById(R.id.txtRemindTitle);
        titleInput.setText("單次鬧鐘");
        
        smsCheck = (CheckBox)findViewById(R.id.chkRemindEnable);
        smsCheck.setChecked(false);
        
        smsDelaySpinner = (Spinner)findViewById(R.id.spnAlarm);
        // The spinner's items come from the spinner_options array, and its drop-down rows use the
        // platform's simple_spinner_dropdown_item layout.
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner_item, getResources().getStringArray(R.array.spinner_options));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        smsDelaySpinner.setAdapter(adapter);
        
        ((ImageView)findViewById(R.id.imgRemindTitleAdd)).setOnClickListener(new RemindAddContentClick(this));
        weekdayText0 = (TextView)findViewById(R.id.lblMX);
        weekdayText1 = (TextView)findViewById(R.id.lblMJ);
        weekdayText2 = (TextView)findViewById(R.id.lblYZ);
        weekdayText3 = (TextView)findViewById(R.id.lblHD);
        weekdayText4 = (TextView)findViewById(R.id.lblFK);
        weekdayText5 = (TextView)findViewById(R.id.lblMX1);
        weekdayText6 = (TextView)findViewById(R.id.lblYA);
        
        ((LinearLayout)findViewById(R.id.layout1)).setOnClickListener(new RemindAddRepeatClick(this));
        
        // The first loaded title becomes the label's default text below.
        ringtoneNames = loadRingtones();
        ringtoneText = (TextView)findViewById(R.id.lblAlarmRingtoneName);
        // With no ringtones the label keeps its text.
        if (!ringtoneNames.isEmpty())
            ringtoneText.setText((CharSequence)ringtoneNames.get(0));
        ringtoneText.setOnClickListener(new RemindAddRingtoneClick(this));
        
        smsPhoneInput = (EditText)findViewById(R.id.txtNote);
        
        // The loaded data is kept for the SMS number picker.
        dataList = (new DataLoader(this)).getContactList();
        ((ImageView)findViewById(R.id.imgSmsTemplate)).setOnClickListener(new RemindAddSmsPhoneClick(this));
        smsMessageInput = (EditText)findViewById(R.id.txtAlarmLocation);
        
        ringingCheck = (CheckBox)findViewById(R.id.chkAlarmVibrate);
        repeatMonthCheck = (CheckBox)findViewById(R.id.chkAlarmSilent);
        vibrateCheck = (CheckBox)findViewById(R.id.chkAlarmRepeat);
        
        ((Button)findViewById(R.id.btnStart)).setOnClickListener(new RemindAddSaveListener(this));
        ((Button)findViewById(R.id.btnAlarmCancel)).setOnClickListener(new RemindAddCancelListener(this));
        ((Button)findViewById(R.id.btnCancel)).setOnClickListener(new RemindAddDiscardListener(this));
        ((Button)findViewById(R.id.btnOK)).setOnClickListener(new RemindAddExitClick(this));
    }
	
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 1, 1,getResources().getString(R.string.action_settings).toString());
		menu.add(0, 2, 2,getResources().getString(R.string.other_action_settings).toString());
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {

		if (item.getItemId() == 1) {
			// Exits the app and then finishes this activity.
			MyApplication.getInstance().exitApp();
			finish();
		}
		if (item.getItemId() == 2) {			
			// Reuses the launching intent, so its extras, such as DateLong, travel with it to
			// About.
			intent.setClass(this, About.class);
			startActivity(intent);
			
		}
		return super.onMenuItemSelected(featureId, item);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Paired with the onResume call below so Umeng can time this screen's session.
		MobclickAgent.onPause(this);		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
