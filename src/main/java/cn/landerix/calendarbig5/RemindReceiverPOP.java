/*
 * Brings up reminders due in the current minute. On each broadcast, it formats the clock as HH:mm
 * and selects unfinished tbl_alarm rows whose a_time matches with a_start 0, or whose a_delay
 * matches. For each row, it starts RemindShow with the row's fields as extras. When the row asks
 * for an SMS not yet sent, it also starts RemindMsgService if that service is not already running.
 * Matching is by minute text, so two broadcasts in the same minute pick the same rows again.
 */
package cn.landerix.calendarbig5;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import cn.landerix.calendarbig5.db.DatabaseHelper;
import cn.landerix.calendarbig5.common.AppHelper;

import java.text.SimpleDateFormat;

/**
 * 提醒接收器類別
 */
public class RemindReceiverPOP extends BroadcastReceiver {
    AppHelper helper;
	DatabaseHelper dbHelper;			// 資料庫存取器
	SQLiteDatabase database;			// 資料庫
	Cursor cursor;						// 資料指標
	String currentTime;					// 目前時間
	/**
	 * Minute precision only. For example, 7:30:59 formats as "07:30", which is compared as text
	 * with a_time and a_delay.
	 */
	SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	@Override
	public void onReceive(Context context, Intent intent) {
		// 時間格式
		currentTime=timeFormat.format(System.currentTimeMillis());
		helper = new AppHelper();
		// 開啟資料庫
		dbHelper = new DatabaseHelper(context);
		database = dbHelper.getReadableDatabase();
		// 查詢資料
		cursor = database.query("tbl_alarm",
				new String[]{ "a_flag", 
				              "a_time",
				              "a_title",
				              "a_ringtone_postion",
				              "a_ringtone_enable",
				              "a_vibrate",
				              "a_sms_addtime",
				              "a_sms_sended",
				              "a_sms_phone",
				              "a_sms_message"
				},
				"( (a_time='"+currentTime+"' and a_start=0) or a_delay='"+currentTime+"') and a_finish=0 ",
				null, null, null, null);	 
		if(cursor.moveToFirst()){
			do{
  			   Intent intentx = new Intent(context,RemindShow.class);
			   // NEW_TASK is needed because a receiver's context is not an activity.
			   intentx.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		  	   Bundle bundle = new Bundle();	
			       // Each key equals its column name, except "FLAG", which carries a_flag.
			       bundle.putLong(   "FLAG",              cursor.getLong(  cursor.getColumnIndex("a_flag")));   
			       bundle.putString( "a_title",           cursor.getString(cursor.getColumnIndex("a_title")));    
			       bundle.putInt(    "a_ringtone_postion",cursor.getInt(   cursor.getColumnIndex("a_ringtone_postion")));
			       bundle.putInt(    "a_ringtone_enable", cursor.getInt(   cursor.getColumnIndex("a_ringtone_enable")));
			       bundle.putInt(    "a_vibrate",         cursor.getInt(   cursor.getColumnIndex("a_vibrate")));
			       bundle.putString( "a_time",            cursor.getString(cursor.getColumnIndex("a_time")));
			       bundle.putInt(    "a_sms_addtime",     cursor.getInt(   cursor.getColumnIndex("a_sms_addtime")));
			       bundle.putInt(    "a_sms_sended",      cursor.getInt(   cursor.getColumnIndex("a_sms_sended")));    
			       bundle.putString( "a_sms_phone",       cursor.getString(cursor.getColumnIndex("a_sms_phone")));
			       bundle.putString( "a_sms_message",     cursor.getString(cursor.getColumnIndex("a_sms_message"))); 
				   intentx.putExtras(bundle);
				   context.startActivity(intentx);
				   // 設定提醒簡訊傳送服務
				   if(cursor.getInt(cursor.getColumnIndex("a_sms_addtime"))>0){
				   		if(cursor.getInt(cursor.getColumnIndex("a_sms_sended"))==0){
				   			   if(!helper.isServiceRunning(context, RemindMsgService.class.getName()))
				   	           {context.startService(new Intent(context,RemindMsgService.class));}				   			   
				   		}
				   }
			   }while(cursor.moveToNext());
		}
		// 關閉資料
		cursor.close();
		// 關閉資料庫
		database.close();
	}
}
