/*
 * Fetches a divination code from a remote service for the activity's pendingText, then saves it as
 * a new row and opens that row's details screen. doInBackground runs the network fetch off the UI
 * thread. onPreExecute shows the activity's container view, and onPostExecute hides it before it
 * either shows the error text or writes the row. The task reads and replaces the activity's
 * dbHelper, db and cursor fields, so those hold the last handles this task used.
 */
package cn.landerix.calendarbig5;

import android.content.ContentValues;
import android.content.Intent;
import android.os.AsyncTask;
import android.provider.BaseColumns;
import android.view.View;

import cn.landerix.calendarbig5.db.DatabaseHelper;
import cn.landerix.calendarbig5.net.HttpFetcher;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;

public final class DivinationSaveTask extends AsyncTask
{
	final DivinationNew activity;
	
	/**
	 * Prefix that marks a failed fetch; onPostExecute tells failure from success only by whether
	 * the returned string starts with this text.
	 */
	private String error = "錯誤:";
	
	private String fetchCode() 
	{
		String s;
		
		// Falls back to the second server when the first one fails
		try
		{
			s = HttpFetcher.fetch("http://mobile.service.example:1661/DivinationThreeWord.aspx?word=" + URLEncoder.encode(this.activity.pendingText, "UTF-8"));
		}
		catch (Exception e)
		{
			try
			{
				s = HttpFetcher.fetch("http://s.service.example/DivinationThreeWord.aspx?word=" + URLEncoder.encode(this.activity.pendingText, "UTF-8"));
			}
			catch (Exception ex)
			{
				// Only the first server's exception message is appended, so a double failure
				// yields the prefix followed by that message.
				s = this.error + e.getMessage();
			}
		}
		
		return s;
	}
	
	@Override
	protected Object doInBackground(Object... params) 
	{
		return fetchCode();
	}
	
	@Override
	protected void onPostExecute(Object result)
	{	
		// Never null, because fetchCode always assigns s on every path.
		String code = (String)result;
		this.activity.container.setVisibility(View.GONE);
		
		if (code.startsWith(this.error))
		{
			this.activity.appHelper.showMessage(code);
		}
		else
		{	
			// The question falls back to a fixed "not filled in" label when the box is blank or
			// still holds its hint text.
			String question = (this.activity.questionInput.getText().toString().trim().equals("填寫：所問之事（可以不填寫）") == false && this.activity.questionInput.getText().toString().trim().length() != 0) ? this.activity.questionInput.getText().toString().trim() : "未填寫";
			
			String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis());
			
			this.activity.dbHelper = new DatabaseHelper(this.activity);
			this.activity.db = this.activity.dbHelper.getWritableDatabase();
			
			ContentValues content = new ContentValues();

			content.put("dNumber", code);
			content.put("dMatter", question);
			// Every new row starts with dIsPay set to 0.
			content.put("dIsPay", 0);
			content.put("dTime", dateTime);

			this.activity.db.insert("tbl_divination", BaseColumns._ID, content);
			
			this.activity.db.close();

			// Reads back the id of the row just inserted
			this.activity.db = this.activity.dbHelper.getReadableDatabase();
			// Takes the highest _ID in the table as the new row's id; if the table is empty,
			// moveToFirst fails and id stays 0.
			this.activity.cursor = this.activity.db.rawQuery("select " + BaseColumns._ID + " from tbl_divination order by " + BaseColumns._ID + " desc limit 1", null);
			int id = 0;
			
			if (this.activity.cursor.moveToFirst())
			{
				id = this.activity.cursor.getInt(0);
			}
			
			this.activity.cursor.close();
			this.activity.db.close();
			
			// An id of 0 means no row was read back, so an error message is shown instead of
			// opening the details screen.
			if (id > 0)
			{
				Intent intent = new Intent();
				intent.putExtra("ID", id);
				intent.setClass(this.activity, DivinationDetails.class);
				this.activity.startActivity(intent);
				this.activity.finish();
			}
			else
			{
				this.activity.appHelper.showMessage("出現錯誤。");
			}
		}
		
		super.onPostExecute(result);
	}
	
	@Override
	protected void onPreExecute()
	{
		this.activity.container.setVisibility(View.VISIBLE);
        super.onPreExecute();
	}
	
	public DivinationSaveTask(DivinationNew activity)
    {
		super();
		this.activity = activity;
	}
}
