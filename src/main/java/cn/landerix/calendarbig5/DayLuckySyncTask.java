/*
 * Downloads a set of day records, replaces every row of the local tbl_calendar table with them,
 * then reads back the 宜 and 忌 pair for the requested day and shows it on a CalendarDayDetails
 * screen. The view toggling before and after the work matches DayLuckyFetchTask. syncDayLucky
 * tries the first host. On any exception it repeats the whole download, rewrite and read against a
 * second host. If that also fails it returns null, and onPostExecute shows the failure text.
 */
package cn.landerix.calendarbig5;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.view.View;

import cn.landerix.calendarbig5.db.DatabaseHelper;
import cn.landerix.calendarbig5.net.HttpFetcher;

import org.json.JSONArray;
import org.json.JSONObject;

final class DayLuckySyncTask extends AsyncTask<String, Integer, String[]>
{
	public DayLuckySyncTask(CalendarDayDetails cd)
	{
		// CalendarDayDetails doubles as the Context that DatabaseHelper needs to open the local
		// database.
		context = details = cd;
	}

	final CalendarDayDetails details;
	private Context context;

	@Override
	protected final String[] doInBackground(String... days)
	{
		return syncDayLucky(days);
	}

	@Override
	protected final void onPostExecute(String[] result)
	{
		details.contentLayout.setVisibility(View.VISIBLE);
		details.layoutButton.setVisibility(View.GONE);
		details.gestureLayout.setLongClickable(true);
		// A null result means both hosts failed or no row matched the requested day; both cases
		// show the same failure text.
		if (result != null && result.length == 2)
		{
			details.yiText.setText(result[0]);
			details.jiText.setText(result[1]);
		}
		else
		{
			details.yiText.setText("同步資料失敗，請檢查是否打開網路連接");
			details.jiText.setText("同步資料失敗，請檢查是否打開網路連接");
		}
		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute()
	{
		details.contentLayout.setVisibility(View.GONE);
		details.layoutButton.setVisibility(View.VISIBLE);
		details.gestureLayout.setLongClickable(false);
		super.onPreExecute();
	}

	private String[] syncDayLucky(String...days)
	{
		// This stays null unless a matching row is read back.
		String[] dayviewStr = null;
		// 主站好日子
		String serviceUrl = "http://mobile.calendar.example:1661/Big5_DayLuckyUpdate.aspx?day=" + days[0];
		try
		{
			String result = HttpFetcher.fetch(serviceUrl);
			// 如果没有异常，哪么就需要清空重新写入本地DB
			JSONArray dayluckyJsonArr = new JSONArray(result);
			DatabaseHelper updatedb = new DatabaseHelper(context);
			SQLiteDatabase db = updatedb.getWritableDatabase();
			// The delete and all inserts commit together at setTransactionSuccessful, so readers
			// see either the old rows or the full new set.
			db.beginTransaction();
			db.execSQL("delete from [tbl_calendar]");
			for (int i = 0; i < dayluckyJsonArr.length(); i++)
			{
				JSONObject dayluckyObj = dayluckyJsonArr.getJSONObject(i);
				String insertSql = "insert into [tbl_calendar] (c_year,c_month,c_day,c_yi,c_ji)  values (?,?,?,?,?)";
				// The year, month and day ints are bound as their decimal text, so month 3 is
				// stored as "3".
				db.execSQL(insertSql,
						new String[]
						{ dayluckyObj.getInt("year") + "", dayluckyObj.getInt("month") + "",
								dayluckyObj.getInt("day") + "", dayluckyObj.getString("DayLucky"),
								dayluckyObj.getString("DayLuckless") });
			}
			db.setTransactionSuccessful();
			db.endTransaction();
			db.close();

			// 为了确保Update后缩小本地db，只好insert后执行一次vacuum
			SQLiteDatabase sql = updatedb.getWritableDatabase();
			sql.execSQL("VACUUM");
			sql.close();

			SQLiteDatabase rsql = updatedb.getReadableDatabase();
			// Takes the text after the last '=' (the whole string if there is none) and splits it
			// on '-'. For example, "2015-3-8" gives 2015, 3 and 8. Fewer than three parts throws,
			// which sends control to the fallback.
			String[] indate = days[0].substring(days[0].lastIndexOf("=") + 1).split("\\-");
			Cursor rc = rsql.rawQuery("select c_yi,c_ji from [tbl_calendar] where c_year=? and c_month=? and c_day=? limit 1",
					new String[]
					{ indate[0], indate[1], indate[2] });
			// The query returns at most one row; with none, dayviewStr stays null.
			if (rc.moveToFirst())
				dayviewStr = new String[]
				{ rc.getString(rc.getColumnIndex("c_yi")), rc.getString(rc.getColumnIndex("c_ji")) };
			rc.close();
			rsql.close();
		}
		catch (Exception ex)
		{
			// This repeats the same steps against the second host. It runs after a failure at any
			// primary step, even one after the table was already rewritten.
			try
			{
				String result;
				String gurl = "http://s.calendar.example/Big5_DayLuckyUpdate.aspx?day=" + days[0];
				result = HttpFetcher.fetch(gurl);
				JSONArray dayluckyJsonArr = new JSONArray(result);
				DatabaseHelper updatedb = new DatabaseHelper(context);
				SQLiteDatabase db = updatedb.getWritableDatabase();
				db.beginTransaction();
				db.execSQL("delete from [tbl_calendar]");
				for (int i = 0; i < dayluckyJsonArr.length(); i++)
				{
					JSONObject dayluckyObj = dayluckyJsonArr.getJSONObject(i);
					String insertSql = "insert into [tbl_calendar] (c_year,c_month,c_day,c_yi,c_ji)  values (?,?,?,?,?)";
					db.execSQL(insertSql,
							new String[]
							{ dayluckyObj.getInt("year") + "", dayluckyObj.getInt("month") + "",
									dayluckyObj.getInt("day") + "", dayluckyObj.getString("DayLucky"),
									dayluckyObj.getString("DayLuckless") });
				}
				db.setTransactionSuccessful();
				db.endTransaction();
				db.close();

				// 为了确保Update后缩小本地db，只好insert后执行一次vacuum
				SQLiteDatabase sql = updatedb.getWritableDatabase();
				sql.execSQL("VACUUM");
				sql.close();

				SQLiteDatabase rsql = updatedb.getReadableDatabase();
				String[] indate = days[0].substring(days[0].lastIndexOf("=") + 1).split("\\-");
				Cursor rc = rsql.rawQuery("select c_yi,c_ji from [tbl_calendar] where c_year=? and c_month=? and c_day=? limit 1",
						new String[]
						{ indate[0], indate[1], indate[2] });
				if (rc.moveToFirst())
					dayviewStr = new String[]
					{ rc.getString(rc.getColumnIndex("c_yi")), rc.getString(rc.getColumnIndex("c_ji")) };
				rc.close();
				rsql.close();
			}
			catch (Exception e)
			{
				// 备用站也失败时忽略
			}
		}
		return dayviewStr;
	}
}
