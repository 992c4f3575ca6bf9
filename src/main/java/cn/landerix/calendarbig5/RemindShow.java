/*
 * Shows a fired reminder whose extras carry the tbl_alarm row fields and its FLAG. onCreate marks
 * that row as started, fills the labels, optionally raises the ring stream to the alarm volume and
 * plays the chosen ringtone from a one-second timer task, and optionally vibrates. When an SMS
 * delay is set it computes and shows the send time and reveals the SMS button. The static
 * stopAlarm and sendSms take the activity and read its fields, so the listener and task objects
 * handed this activity can use them; onDestroy stops all alerts.
 */
package cn.landerix.calendarbig5;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.telephony.SmsManager;
import android.widget.Button;
import android.widget.TextView;

import cn.landerix.calendarbig5.db.DatabaseHelper;

import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Timer;

public class RemindShow extends Activity {
	DatabaseHelper dbHelper;
	SQLiteDatabase db; 
	Cursor 		 cursor;
	//媒体播放
	Ringtone ringtone = null;
	//震动
	Vibrator vibrator = null;
	//定时器
	Timer timer = null; 
	// 音频控制
	AudioManager audioManager=null;
	/**
	 * Volumes read before the ring stream is raised; ringVolume keeps the ring level as it was
	 * before the change.
	 */
	int alarmVolume=0;
	int ringVolume=0;
	/**
	 * Epoch milliseconds at which the SMS is due; stays 0 unless smsPending is set.
	 */
	long smsTime = 0;
	boolean smsPending = false;
	TextView messageView;
	Button smsButton;
	ServiceSentHandler mHandler;
	Bundle extras;
	long flag;
	Intent intent;
	
	//停止震动、铃声和定时器
	static void stopAlarm(RemindShow show) {
		if (show.vibrator != null) {
			show.vibrator.cancel();
		}
		if (show.ringtone != null && show.ringtone.isPlaying()) {
			show.ringtone.stop();
		}
		if (show.timer != null) {
			show.timer.cancel();
		}
	}
	
	//发送短信并显示通知
	static void sendSms(RemindShow show) {
		// The message is split by divideMessage into parts that fit one SMS each, and every part
		// goes to a_sms_phone without sent or delivery callbacks.
		String phone = show.extras.getString("a_sms_phone");
		SmsManager smsManager = SmsManager.getDefault();
		for (String part : smsManager.divideMessage(show.extras.getString("a_sms_message"))) {
			smsManager.sendTextMessage(show.extras.getString("a_sms_phone"), null, part, null, null);
		}
		NotificationManager notificationManager = (NotificationManager) show.getSystemService(NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.notification,
				show.getResources().getString(R.string.app_name) + "已發送短信到" + phone, System.currentTimeMillis());
		// The notification opens an empty intent and uses the drawable id as its notification id,
		// so a later notice replaces an earlier one.
		PendingIntent pendingIntent = PendingIntent.getActivity(show, 0, new Intent(), 0);
		notification.setLatestEventInfo(show,
				show.getResources().getString(R.string.app_name) + "已發送短信到" + phone,
				show.extras.getString("a_sms_message"), pendingIntent);
		notification.defaults = Notification.DEFAULT_ALL;
		notificationManager.notify(R.drawable.notification, notification);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.remind_show);
		
		super.onCreate(savedInstanceState);
		
		intent = new Intent();
		intent = getIntent();
		extras = intent.getExtras();
		// FLAG matches the a_flag column, identifying the tbl_alarm row for this reminder.
		flag = extras.getLong("FLAG");
		
		dbHelper = new DatabaseHelper(this);
		db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();             
		// Setting a_start to 1 records that this alarm row has been shown.
		cv.put("a_start", 1);               
		db.update("tbl_alarm", cv, "a_flag="+flag, null);	
		db.close(); 
		
		
		TextView titleView = (TextView)findViewById(R.id.TextViewTitle);
		messageView = (TextView)findViewById(R.id.TextViewMessage);
		Button doneButton = (Button)findViewById(R.id.ButtonDone);
		smsButton = (Button)findViewById(R.id.ButtonSms);
		smsButton.setText("發送短信並停止鬧鐘");
		doneButton.setText("停止");
		Button snoozeButton = (Button)findViewById(R.id.ButtonSnooze);
		snoozeButton.setText("推遲");
	
		
		//设置标题
		titleView.setText("提醒："+ extras.getString("a_title"));
		
		
		//设置铃声
		if(extras.getInt("a_ringtone_enable")==1){	//铃声
			audioManager =(AudioManager)getSystemService(AUDIO_SERVICE);
			alarmVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
			ringVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
			// The ring stream is set to the current alarm volume so the ringtone plays at alarm
			// loudness.
			audioManager.setStreamVolume(AudioManager.STREAM_RING,alarmVolume,0);
			
			RingtoneManager rmgr = new RingtoneManager(this);
			rmgr.setType(RingtoneManager.TYPE_ALL);						
			// getRingtone(position) reads the manager's cursor, which getCursor() loads.
			rmgr.getCursor();
			ringtone = rmgr.getRingtone(extras.getInt("a_ringtone_postion"));			
			//每1秒执行一次
			timer = new Timer();
			// Runs with no delay and then every 1000 ms.
			timer.schedule(new RingtonePlayTask(this), 0, 1000);			
		}
		if(extras.getInt("a_vibrate")==1){//震动
			vibrator=(Vibrator)getSystemService(VIBRATOR_SERVICE);
			// A single vibration lasting 30000 ms.
			vibrator.vibrate(30*1000);
		}
		
		
		// An SMS is pending only when a delay is configured and the row has not sent it yet.
		if (extras.getInt("a_sms_addtime")>0	
			&& extras.getInt("a_sms_sended")==0){
			smsPending = true;
		}
		if(smsPending==true){					
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
			try {
				// Formatting then parsing truncates now to local midnight; if that fails, smsTime
				// stays 0.
				smsTime = dateFormat.parse(dateFormat.format(System.currentTimeMillis())).getTime();
			} catch (Exception e) {
				
			}
			//获得日程发生时间
			String[] alarmTime = extras.getString("a_time").split(":");
			//加上日程时间
			smsTime += (new Integer(alarmTime[0])*60*60*1000);
			// Example: a_time "08:30" with a_sms_addtime 15 gives midnight + 8 h + 30 min + 15
			// min, shown as 08:45.
			smsTime += (new Integer(alarmTime[1])*60*1000);
			
			//加上延迟时间
			smsTime += (extras.getInt("a_sms_addtime")*60*1000);
			
			//显示短信发送时间
			
			String msg = "如您未停止鬧鐘，系統會在"+timeFormat.format(smsTime)+ "發送短信到 "+extras.getString("a_sms_phone");
			msg +="\n短信內容："+extras.getString("a_sms_message");
			messageView.setText(msg);
			messageView.setVisibility(android.view.View.VISIBLE);
			smsButton.setVisibility(android.view.View.VISIBLE);
		}	
		
		
		// The SMS button gets its listener only when a send time was actually computed.
		if (smsPending==true && smsTime>0){
			smsButton.setOnClickListener(new SendSmsClickListener(this));
		}
		
		//点击停止按钮
		doneButton.setOnClickListener(new MarkDoneClickListener(this));	
		//点击推迟按钮
		snoozeButton.setOnClickListener(new SnoozeClickListener(this));	
		
		
			// Started whenever a delay is set, regardless of a_sms_sended; mHandler is assigned
			// before the thread starts, so it is already set when the thread runs.
			if(extras.getInt("a_sms_addtime")>0){
				mHandler = new ServiceSentHandler(this); 
				ScheduleCheckRunnable obj =new ScheduleCheckRunnable(this);
				Thread thread=new Thread(obj);
				thread.start();
			}
		
		
	}

	

	
	// Leaving with the back key stops the ringtone, its timer and the vibration too.
	@Override
	protected void onDestroy() {
		stopAlarm(this);
		super.onDestroy();
	}

   @Override
	public void onPause() {
		super.onPause();
		// Pause and resume are reported in pairs so the analytics session follows the activity
		// being in the foreground.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
