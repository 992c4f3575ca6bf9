/*
 * Shows one stored reminder so it can be viewed and changed. onCreate reads the tbl_remind row
 * whose _id arrives as the "ID" extra, fills the date, time, title, weekday, monthly-repeat,
 * vibrate, ringtone and SMS widgets from it, and hands this activity to each click listener.
 * dateMillis and timeMillis hold the date and the clock time separately. When a result with code
 * 10 or 20 comes back, onActivityResult replaces one of them and rebuilds the combined label with
 * formatDateTime. The ringtone titles come from a RingtoneManager cursor, and ringtonePosition and
 * ringtoneIndex refer to positions in that cursor order.
 */
package cn.landerix.calendarbig5;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import cn.landerix.calendarbig5.db.DatabaseHelper;
import cn.landerix.calendarbig5.common.AppHelper;
import cn.landerix.calendarbig5.common.DataLoader;

import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 *  明細作業
 */
public class RemindDetails extends Activity {
	/**
	 * The launching intent. It carries the "ID" extra and is reused to open About from the menu,
	 * so About receives the same extras.
	 */
	Intent intent = null;						// 意圖
	TextView dateView,timeView,dateTimeView;	// 日期、時間、日期時間
	EditText titleEdit;							// 標題
	/**
	 * Kept apart: dateMillis comes from a "yyyy-MM-dd" parse, which is midnight of that day.
	 * timeMillis comes from a time-only parse, so it holds just the clock part counted from the
	 * epoch day. Both use the default time zone.
	 */
	long dateMillis=0,timeMillis=0;				// 日期時間的毫秒
	/**
	 * View i matches column r_week_i and weekdayFlags[i].
	 */
	TextView weekdayView0,weekdayView1,weekdayView2,		// 星期日~六
	                 weekdayView3,weekdayView4,weekdayView5,weekdayView6;		
	CheckBox repeatMonthBox;					// 每月重複
	CheckBox vibrateBox;						// 震動
	TextView ringtoneView;						// 鈴聲
	CheckBox ringingCheckBox;					// 是否啟用鈴聲
	CheckBox smsCheckBox;						// 是否啟用簡訊
	Spinner smsIntervalSpinner;					// 簡訊間隔時間
	EditText smsPhoneEdit;						// 簡訊接收者
	ImageView actionIcon;						// 選取聯絡人
	EditText smsMessageEdit;					// 簡訊內容
	/**
	 * Read from the "ID" extra. A Bundle without that key gives 0.
	 */
	long reminderId;							// 提醒流水號	
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");		// 日期
	SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");			// 時間
	/**
	 * Read from column r_ringing_position and used as an index into titles, which follows the
	 * RingtoneManager cursor order.
	 */
	int ringtonePosition = 0;						// 鈴聲位置
	/**
	 * Set only by selectRingtone, to the cursor position of the matched title. It stays 0 until
	 * then.
	 */
	int ringtoneIndex = 0;							// 鈴聲索引	
	String selectedTitle = null;
	/**
	 * Keeps only hours and minutes of the "HH:mm:ss" text. For example, 8:30 am gives "08:30:00"
	 * and then "08:30", and the leading zero is kept, unlike in formatDateTime.
	 */
	final String formatTime(long timeL){										// 格式化時間
		String timeS[]=timeFormat.format(timeL).split(":");
	    return timeS[0]+":"+timeS[1];
	}	
	/**
	 * Builds the combined label. The month and day texts "03" and "05" become "3月5日". Next comes
	 * the LunarCalendar.getDayLabel text between full-width spaces, then the three '-'-separated
	 * parts of toLunarDate joined as part1年part2月part3. Last comes the time, where 08:05 becomes
	 * "8時05分": only the hour loses its leading zero.
	 */
	private final String formatDateTime(long date,long time){							// 格式化日期時間(含農曆)
        StringBuilder sb = new StringBuilder();                        
        String dateS = dateFormat.format(date);
        String ymd[]=dateS.split("-");
        // A leading zero is dropped by testing the first character, so "03" becomes "3" while "12"
        // stays "12".
        sb.append(((ymd[1].substring(0,1).equals("0"))?ymd[1].substring(1):ymd[1])+"月"
        		 +((ymd[2].substring(0,1).equals("0"))?ymd[2].substring(1):ymd[2])+"日");
        sb.append("　"+LunarCalendar.getDayLabel(dateS)+"　");
        // new Integer parses each text, so "03" becomes 3. The string toLunarDate returns must
        // split into at least three parts, or d[2] throws.
        String d[] = lunarCalendar.toLunarDate(new Integer(ymd[0]),new Integer(ymd[1]),new Integer(ymd[2])).split("-");
        sb.append(d[0]+"年"+d[1]+"月"+d[2]);
        String hms[] = timeFormat.format(time).split(":"); 
        sb.append("　"+((hms[0].substring(0,1).equals("0"))?hms[0].substring(1):hms[0])+"時"+hms[1]+"分");
        return sb.toString();
	}    
	String[] titleOptions,repeatLabels;					// 提醒內容,重複名稱
	AppHelper helper = null;
	DatabaseHelper dbHelper;							// 資料庫存取器
	SQLiteDatabase database;							// 資料庫
	Cursor cursor;										// 資料指標
	/**
	 * A 1 marks a weekday ticked in the row and 0 anything else. It is filled in onCreate.
	 */
	int weekdayFlags[];									// 星期準備作業旗標
	RingtoneManager ringtoneManager;					// 鈴聲資源管理器
	/**
	 * Ringtone titles in cursor order, so list index n is cursor position n.
	 */
	List titles;	   									// 鈴聲清單
	Ringtone ringtone = null;							// 鈴聲
	LunarCalendar lunarCalendar = new LunarCalendar();// 農家萬年曆
	ArrayList<String> dataList = new ArrayList<String>();
	String selectedContact = null;
	/**
	 * Walks the RingtoneManager cursor from first row to last and takes column 1, which is the
	 * title column RingtoneManager defines. An empty cursor gives an empty list. The cursor goes
	 * through the shared field cursor and is closed before returning.
	 */
	private List loadRingtoneTitles() {					// 載入鈴聲清單
		List<String> titles = new ArrayList<String>();
		cursor = ringtoneManager.getCursor();
	    if (cursor.moveToFirst()) {
	        do {
	    	 	titles.add(cursor.getString(1));
	        } while (cursor.moveToNext());        
        }	    
        cursor.close();        
	    return titles;
	}	
	/**
	 * Finds the first ringtone whose title equals title exactly and sets ringtone and
	 * ringtoneIndex from that cursor position. With no match, both keep their previous values.
	 * ringtoneManager must already exist, and onCreate creates it.
	 */
	void selectRingtone(String title) {					// 依名稱選取鈴聲
		cursor = ringtoneManager.getCursor();
	    if (cursor.moveToFirst()) {
	        do {
	        	if (cursor.getString(1).equals(title)) {
	        		// getPosition is read before break, while the cursor still sits on the
	        		// matching row.
	        		ringtone = ringtoneManager.getRingtone(cursor.getPosition());
	        		ringtoneIndex = cursor.getPosition();
	        		break;
	        	}
	        } while (cursor.moveToNext());
        }
        cursor.close();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {		// 回傳結果
		// Handles only a non-zero request code with a non-cancelled result and non-null data.
		// Result code 10 carries a date and 20 a time.
		if(requestCode!=0 && resultCode != RESULT_CANCELED && data != null){
			// 回傳、選取日期
			if(resultCode==10){dateMillis = data.getLongExtra("ResultDateLong",0);
			  				   dateView.setText(dateFormat.format(dateMillis));
			  				   dateTimeView.setText(formatDateTime(dateMillis,timeMillis));
		    }
			// 回傳、選取時間
			if(resultCode==20){timeMillis = data.getLongExtra("ResultTimeLong",0);
	    	 				   timeView.setText(formatTime(timeMillis));
	    	 				   dateTimeView.setText(formatDateTime(dateMillis,timeMillis));
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.remind_details);
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		// 取得上一個活動的參數
		intent = this.getIntent();
		// getExtras() must return a Bundle. Without "ID" the id is 0, which matches a row only if
		// one has _id 0.
		reminderId=intent.getExtras().getLong("ID");
		helper = new AppHelper(this);
		// 設定幾個基本值
		titleOptions = this.getResources().getStringArray(R.array.week_names);
		repeatLabels =  this.getResources().getStringArray(R.array.repeat_labels);
		// All seven start at 0. Only a column value of exactly 1 sets a flag, so any other value
		// counts as unticked.
		weekdayFlags = new int[7];		
		// 實體化成員
		dateView = (TextView)this.findViewById(R.id.remind_details_date);	
		timeView = (TextView)this.findViewById(R.id.remind_details_time);	
		dateTimeView = (TextView)this.findViewById(R.id.remind_details_datetime);			
		titleEdit = (EditText)this.findViewById(R.id.remind_details_title);			
		weekdayView0 = (TextView)this.findViewById(R.id.remind_details_weekday_0);	
		weekdayView1 = (TextView)this.findViewById(R.id.remind_details_weekday_1);	
		weekdayView2 = (TextView)this.findViewById(R.id.remind_details_weekday_2);	
		weekdayView3 = (TextView)this.findViewById(R.id.remind_details_weekday_3);	
		weekdayView4 = (TextView)this.findViewById(R.id.remind_details_weekday_4);	
		weekdayView5 = (TextView)this.findViewById(R.id.remind_details_weekday_5);	
		weekdayView6 = (TextView)this.findViewById(R.id.remind_details_weekday_6);	
		// Every weekday starts in lunar_holiday colour, and the lines after the query recolour
		// ticked days with notew_h, so this must come first.
		weekdayView0.setTextColor(this.getResources().getColor(R.color.lunar_holiday));
		weekdayView1.setTextColor(this.getResources().getColor(R.color.lunar_holiday));
		weekdayView2.setTextColor(this.getResources().getColor(R.color.lunar_holiday));
		weekdayView3.setTextColor(this.getResources().getColor(R.color.lunar_holiday));
		weekdayView4.setTextColor(this.getResources().getColor(R.color.lunar_holiday));
		weekdayView5.setTextColor(this.getResources().getColor(R.color.lunar_holiday));
		weekdayView6.setTextColor(this.getResources().getColor(R.color.lunar_holiday));
		repeatMonthBox = (CheckBox)this.findViewById(R.id.remind_details_repeat_month);			
	    vibrateBox = (CheckBox)this.findViewById(R.id.remind_details_vibrate);
	    ringtoneView = (TextView)this.findViewById(R.id.remind_details_ringtone);
		ringingCheckBox = (CheckBox)this.findViewById(R.id.remind_details_ringing_enable);						
		smsCheckBox = (CheckBox)this.findViewById(R.id.remind_details_sms_addtime);
		smsIntervalSpinner = (Spinner)this.findViewById(R.id.remind_details_sms_interval);	
		String[] items=this.getResources().getStringArray(R.array.interval_items);
		ArrayAdapter<String> intervalAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, items);
		intervalAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		smsIntervalSpinner.setAdapter(intervalAdapter);
	    smsPhoneEdit = (EditText)this.findViewById(R.id.remind_details_sms_phone);
	    
	    // 連結聯絡人
	    dataList = new DataLoader(this).getContactList();
	    actionIcon = (ImageView) this.findViewById(R.id.remind_details_action); 
	    actionIcon.setOnClickListener(new RemindDetailsPhoneClickListener(this));
	    smsMessageEdit = (EditText)this.findViewById(R.id.remind_details_sms_message);
		// 查詢明細
		dbHelper = new DatabaseHelper(this);
		database = dbHelper.getReadableDatabase();
		try{
			// The id is bound as a string argument. With no row, the widgets keep their layout
			// defaults and dateMillis and timeMillis stay 0.
			cursor = database.rawQuery("select * from [tbl_remind] where _id=? limit 1", new String[]{reminderId+""});
			if(cursor.moveToFirst()){
				// 資料提醒日期,時間,日期時間						
				dateMillis = dateFormat.parse(cursor.getString(cursor.getColumnIndex("r_date"))).getTime();
				// r_time is stored without seconds, so ":00" is appended to fit "HH:mm:ss". For
				// example, "07:30" becomes "07:30:00".
				timeMillis = timeFormat.parse(cursor.getString(cursor.getColumnIndex("r_time"))+":00").getTime();				
				dateView.setText(cursor.getString(cursor.getColumnIndex("r_date")));
				timeView.setText(cursor.getString(cursor.getColumnIndex("r_time")));
				dateTimeView.setText(formatDateTime(dateMillis,timeMillis));									
				// 資料標題
				titleEdit.setText(cursor.getString(cursor.getColumnIndex("r_title")));	
				// 資料星期顏色	
				for(int i=0;i<7;i++){
					if(cursor.getInt(cursor.getColumnIndex("r_week_"+i))==1){  weekdayFlags[i]=1;}
				}
				if(weekdayFlags[0]==1){weekdayView0.setTextColor(this.getResources().getColor(R.color.notew_h));}	
				if(weekdayFlags[1]==1){weekdayView1.setTextColor(this.getResources().getColor(R.color.notew_h));} 
				if(weekdayFlags[2]==1){weekdayView2.setTextColor(this.getResources().getColor(R.color.notew_h));} 
				if(weekdayFlags[3]==1){weekdayView3.setTextColor(this.getResources().getColor(R.color.notew_h));} 
				if(weekdayFlags[4]==1){weekdayView4.setTextColor(this.getResources().getColor(R.color.notew_h));} 
				if(weekdayFlags[5]==1){weekdayView5.setTextColor(this.getResources().getColor(R.color.notew_h));} 
				if(weekdayFlags[6]==1){weekdayView6.setTextColor(this.getResources().getColor(R.color.notew_h));} 
				
				// 資料按月重複
				if(cursor.getInt(cursor.getColumnIndex("r_repeat_month"))>0){repeatMonthBox.setChecked(true);}
				else{repeatMonthBox.setChecked(false);}
				// 資行手機震動
				if(cursor.getInt(cursor.getColumnIndex("r_vibrate"))==1){vibrateBox.setChecked(true);}
				else{vibrateBox.setChecked(false);}	
				// 資料鈴聲位置
				ringtonePosition=cursor.getInt(cursor.getColumnIndex("r_ringing_position"));	
				// 資料是否啟用鈴聲
				if(cursor.getInt(cursor.getColumnIndex("r_ringing_enable"))==1){ringingCheckBox.setChecked(true);}
				else{ringingCheckBox.setChecked(false);}
				// 資料是否啟用簡訊
				if(cursor.getInt(cursor.getColumnIndex("r_sms_addtime"))==0){smsCheckBox.setChecked(false);}	
				else if(cursor.getInt(cursor.getColumnIndex("r_sms_addtime"))>0){
						smsCheckBox.setChecked(true);		
						switch(cursor.getInt(cursor.getColumnIndex("r_sms_addtime"))){
						case   5  :smsIntervalSpinner.setSelection(0, true);break;
						case  10  :smsIntervalSpinner.setSelection(1, true);break;
						case  15  :smsIntervalSpinner.setSelection(2, true);break;
						case  20  :smsIntervalSpinner.setSelection(3, true);break;
						case  30  :smsIntervalSpinner.setSelection(4, true);break;
						case  45  :smsIntervalSpinner.setSelection(5, true);break;
						case  60  :smsIntervalSpinner.setSelection(6, true);break;
						case  90  :smsIntervalSpinner.setSelection(7, true);break;
						case 120  :smsIntervalSpinner.setSelection(8, true);break;						
						}	

						smsPhoneEdit.setText(cursor.getString(cursor.getColumnIndex("r_sms_phone")));
						smsMessageEdit.setText(cursor.getString(cursor.getColumnIndex("r_sms_message")));
				}
			}
		}
		catch (Exception e){}
		finally{
			// Closes the row cursor and the database before loadRingtoneTitles reuses the cursor
			// field.
			cursor.close();
			database.close();
		}
		// 鈴聲
		ringtoneManager = new RingtoneManager(this);
		// TYPE_ALL lists ringtones, notifications and alarms together, so stored positions count
		// across all three.
		ringtoneManager.setType(RingtoneManager.TYPE_ALL);
		titles=loadRingtoneTitles();		
        // ringtonePosition comes from the row, or is 0 if none was read. A position the phone's
        // list no longer has leaves the label's text.
        if (ringtonePosition < titles.size())
            ringtoneView.setText((String) titles.get(ringtonePosition));		
		// 選取日期        		
		dateView.setOnClickListener(new RemindDetailsPickDateListener(this));
		// 選取時間
		timeView.setOnClickListener(new RemindDetailsPickTimeListener(this));
		// 檢視訊息明細		
		ImageView imageView = (ImageView)this.findViewById(R.id.remind_details_message);
		imageView.setOnClickListener(new RemindDetailsMessageListener(this));
		// 重複注意事項
		LinearLayout	linearLayout = (LinearLayout)this.findViewById(R.id.remind_details_repeat);
		linearLayout.setOnClickListener(new RemindDetailsRepeatListener(this));
		// 選取鈴聲
		ringtoneView.setOnClickListener(new RemindDetailsRingtoneListener(this));
		// 儲存事件
		Button button = (Button)this.findViewById(R.id.remind_details_save);
		button.setFocusable(false);
		button.setFocusableInTouchMode(false);
		button.setOnClickListener(new RemindDetailsSaveListener(this));
		// 關閉事件
		button = (Button)this.findViewById(R.id.remind_details_cancel);
		button.setOnClickListener(new RemindDetailsCancelListener(this));
		// 刪除事件
		button = (Button)this.findViewById(R.id.remind_details_delete);
		button.setOnClickListener(new RemindDetailsDiscardListener(this));
		// 說明事件
		button = (Button)this.findViewById(R.id.remind_details_help);
		button.setOnClickListener(new RemindDetailsExitListener(this));
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Item ids Menu.FIRST and Menu.FIRST + 1 are the ones onMenuItemSelected matches.
	    menu.add(Menu.NONE, Menu.FIRST, 1,this.getResources().getString(R.string.app_menu_exit));  
	    menu.add(Menu.NONE, Menu.FIRST + 1, 2,this.getResources().getString(R.string.app_menu_about));  
	    return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {	
		if( item.getItemId()==(Menu.FIRST + 0)){
			// Asks MyApplication to end the app, then finishes this activity as well.
			MyApplication.getInstance().exitApp();
			finish();	   
		}
		if( item.getItemId()==(Menu.FIRST + 1)){
			// setClass retargets the launching intent instead of making a new one, so About gets
			// the "ID" extra with it.
			intent.setClass(RemindDetails.this, About.class);
			startActivity(intent);
		}
		return super.onMenuItemSelected(featureId, item);
	}

	@Override
	public void onPause(){
		super.onPause();
		// Umeng session tracking needs onPause and onResume in pairs for each visit.
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
