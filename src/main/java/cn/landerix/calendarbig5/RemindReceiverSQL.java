/*
 * Copies today's due reminders from tbl_remind into tbl_alarm each time this broadcast arrives.
 * onReceive first deletes finished alarm rows inserted on another day. It then collects every
 * a_flag left in tbl_alarm and selects reminders with ringing or vibration enabled whose month
 * day, weekday flag or exact date matches today and whose _id is not among those flags. Finally it
 * inserts them into tbl_alarm in one transaction stamped with today's date. getDayOfWeek supplies
 * the weekday number that picks the r_week_N column, and the helper, database and cursor fields
 * are reopened and closed for each step.
 */
package cn.landerix.calendarbig5;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.landerix.calendarbig5.db.DatabaseHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class RemindReceiverSQL extends BroadcastReceiver {
	DatabaseHelper				dbHelper;
	SQLiteDatabase				db;
	Cursor 						cursor;
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	
	/**
	 * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives 0 to 6
	 * to match the r_week_N column suffixes; a Monday gives 2 - 1 = 1, selecting r_week_1. If
	 * parsing fails, the calendar keeps the current time and today's weekday is returned.
	 */
	private int getDayOfWeek(String date){
		int day = 1;
		Calendar c = Calendar.getInstance();
		
        try {
        	c.setTime(dateFormat.parse(date));
		} catch (ParseException e) {
		}
        day = c.get( Calendar.DAY_OF_WEEK); 
        day = day - 1;
		return day;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Today as yyyy-MM-dd in the default time zone; it feeds the delete filter, the date match
		// and the a_insert_date stamp, so all three agree.
		String currDate = dateFormat.format(System.currentTimeMillis());
		dbHelper = new DatabaseHelper(context);
		
		// Rows inserted today stay even when finished, so their flags remain in the exclusion list
		// below and the same reminder is not queued twice today. Finished rows from earlier days
		// are dropped so a recurring reminder can be queued again.
		db = dbHelper.getWritableDatabase();
		//删除非今天插入且已完成的数据
		db.delete("tbl_alarm", " a_insert_date<>'"+currDate+"' and a_finish=1 ", null);
		db.close();
		
		//查询今天或以前已经交给SYSTEM的ID
		String finishedFlag = "";
		db = dbHelper.getReadableDatabase();
		cursor = db.rawQuery("select a_flag from tbl_alarm", null);
		if (cursor.moveToFirst()) {
			do {
				// Builds a comma-separated id list, e.g. flags 3 and 7 give "3,7". Unfinished rows
				// from earlier days are still in the table, so their ids are excluded as well.
				finishedFlag += (finishedFlag.equals("") ? cursor.getInt(0)+"" : ","+ cursor.getInt(0));
			} while (cursor.moveToNext());
		}
		cursor.close();		
		db.close();
		
		
		//获取系统时间
		String[] NowDate = currDate.split("-");
		//当月号
		String dayMonth = NowDate[2];
		//当天为星期几 0 1 2 3 4 5 6
		int dayOfWeek = getDayOfWeek(currDate);
		//当月或当天是重复日
		String condition = "(r_repeat_month="+dayMonth+" or r_week_"+dayOfWeek+"=1) "; 
			   condition += " or ";
			   condition += "(r_date='" + currDate +"')";
			
		//定义查询条件(把已经交给SYSTEM的ID去掉);
		String sql;
		// The not in clause is appended only when at least one flag was found.
		if(!finishedFlag.equals("")){
			sql = "select _id,r_title,r_time,r_ringing_position,r_ringing_enable,r_vibrate,r_sms_addtime,r_sms_phone,r_sms_message from [tbl_remind] " +
			 					" where (r_ringing_enable=1 or r_vibrate=1) " +
			 					" and ( " + condition +" ) and _id not in ("+finishedFlag+")";
		}else{
			sql = "select _id,r_title,r_time,r_ringing_position,r_ringing_enable,r_vibrate,r_sms_addtime,r_sms_phone,r_sms_message from [tbl_remind] " +
			 					" where (r_ringing_enable=1 or r_vibrate=1) " +
			 					" and ( " + condition +" )";
		}
	
		
		// Rows are buffered into maps so the readable database can be closed before the writable
		// one is opened for the inserts.
		List<HashMap> list = new ArrayList<HashMap>();
		//获取新的数据
		
		db = dbHelper.getReadableDatabase();
		cursor = db.rawQuery(sql, null);
		if (cursor.moveToFirst()) {
			do {
				 HashMap<String, Object> map = new HashMap<String, Object>();		         
		         map.put("a_flag", cursor.getLong(cursor.getColumnIndex("_id")));
		         map.put("a_title", cursor.getString(cursor.getColumnIndex("r_title")));
		         map.put("a_time", cursor.getString(cursor.getColumnIndex("r_time")));
		         map.put("a_ringtone_postion", cursor.getInt(cursor.getColumnIndex("r_ringing_position")));
		         map.put("a_ringtone_enable", cursor.getInt(cursor.getColumnIndex("r_ringing_enable")));
		         map.put("a_vibrate", cursor.getInt(cursor.getColumnIndex("r_vibrate")));	
		         map.put("a_sms_addtime", cursor.getInt(cursor.getColumnIndex("r_sms_addtime")));
		         // Each queued row starts with its SMS marked as not yet sent.
		         map.put("a_sms_sended", 0);	
		         map.put("a_sms_phone", cursor.getString(cursor.getColumnIndex("r_sms_phone")));	
		         map.put("a_sms_message", cursor.getString(cursor.getColumnIndex("r_sms_message")));	
		         list.add(map);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();

		
		//写入系统闹铃表
		if(list.size()>0){
			db = dbHelper.getWritableDatabase();
			// All inserts share one transaction and are committed together when endTransaction
			// runs after setTransactionSuccessful.
			db.beginTransaction();
			for (int i=0;i<list.size();i++){
				HashMap m = list.get(i); 
				ContentValues cv = new ContentValues();
				cv.put("a_flag", Long.valueOf(m.get("a_flag").toString()));
				cv.put("a_title", m.get("a_title").toString());
				cv.put("a_time", m.get("a_time").toString());
				cv.put("a_ringtone_postion", m.get("a_ringtone_postion").toString());
				cv.put("a_ringtone_enable", m.get("a_ringtone_enable").toString());
				cv.put("a_vibrate", m.get("a_vibrate").toString());
				// This stamp is what the delete at the top of the next broadcast compares against
				// today's date.
				cv.put("a_insert_date",currDate);
				cv.put("a_sms_addtime", Integer.valueOf(m.get("a_sms_addtime").toString()));
				cv.put("a_sms_sended", Integer.valueOf(0));
				cv.put("a_sms_phone", m.get("a_sms_phone").toString());
				cv.put("a_sms_message", m.get("a_sms_message").toString());
				db.insert("tbl_alarm", null, cv);
			}		
			db.setTransactionSuccessful();
		
			db.endTransaction();
			db.close();
		}
		
	}

}
