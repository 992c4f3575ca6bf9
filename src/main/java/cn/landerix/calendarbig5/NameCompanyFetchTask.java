/*
 * Background query that sends the entered company name to a remote service and renders the reply
 * as text views in givenNameLayout. onPreExecute shows resultLayout and hides surnameLayout.
 * doInBackground fetches the reply from a primary host and falls back to a second host.
 * onPostExecute swaps both layouts back and either parses the JSON or shows the error text. Fields
 * of the first object in the reply array fill most of the views, and its stroke count also keys a
 * lookup in the local tbl_number table.
 */
package cn.landerix.calendarbig5;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.landerix.calendarbig5.db.DatabaseHelper;
import cn.landerix.calendarbig5.net.HttpFetcher;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NameCompanyFetchTask extends AsyncTask {

	final NameCompany company;

	public NameCompanyFetchTask(NameCompany namecompany) {
		super();
		company = namecompany;
	}

	/**
	 * Returns either the raw server reply or a string that starts with 錯誤 followed by an exception
	 * message; onPostExecute relies on that prefix to tell the two apart.
	 */
	private String fetchNameInfo() {
		String result;
		try {
			result = HttpFetcher
					.fetch("http://mobile.calendar-service.example:1661/Big5_NameCompany.aspx?name="
							+ URLEncoder.encode(company.name, "UTF-8"));
		} catch (Exception exception) {
			// Any failure on the first host, whether a network or an encoding error, repeats the
			// same query against the second host.
			try {
				result = HttpFetcher
						.fetch("http://s.calendar-service.example/Big5_NameCompany.aspx?name="
								+ URLEncoder.encode(company.name, "UTF-8"));
			} catch (Exception exception1) {
				// The message comes from the first host's exception, not from the second one.
				result = (new StringBuilder("錯誤:")).append(
						exception.getMessage()).toString();
			}
		}
		return result;
	}

	@Override
	protected final Object doInBackground(Object obj[]) {
		return fetchNameInfo();
	}

	@Override
	protected final void onPostExecute(Object obj) {
		String info = (String) obj;
		// Swaps back the layouts that onPreExecute switched.
		company.resultLayout.setVisibility(View.GONE);
		company.surnameLayout.setVisibility(View.VISIBLE);
		// Anything without the error prefix is treated as a JSON array.
		if (!info.startsWith("錯誤"))
			try {
				// Only element 0 is read; a parse error or a missing key jumps to the catch, so
				// views added before the failure stay and the rest are not shown.
				JSONObject jsonobject = new JSONArray(info)
						.getJSONObject(0);
				LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// The 20-pixel top margin is applied only to the description view from the
				// database.
				layoutparams.setMargins(0, 20, 0, 0);
				int len = jsonobject.getInt("pen");
				// The last digit of the stroke number decides the five-element attribute
				String lastDigit = (new StringBuilder(String.valueOf(len))).toString();
				// Only the last digit is kept, e.g. 23 becomes "3" and 105 becomes "5".
				lastDigit = lastDigit.substring(lastDigit.length() - 1);
				String s2 = "";
				// Digits map in pairs: 1-2 give 木, 3-4 give 火, 5-6 give 土, 7-8 give 金, and 0 and 9
				// give 水; e.g. a stroke count of 23 leaves "3" and selects 火. Every digit 0-9 is
				// covered, so s2 never stays empty.
				switch (new Integer(lastDigit).intValue()) {
				case 1:
				case 2:
					s2 = "木";
					break;

				case 3:
				case 4:
					s2 = "火";
					break;

				case 5:
				case 6:
					s2 = "土";
					break;

				case 7:
				case 8:
					s2 = "金";
					break;

				case 0:
				case 9:
					s2 = "水";
					break;
				}
				// Views are appended in a fixed order: name, verdict, stroke count, element,
				// comparison text, optional description, base.
				TextView mName = new TextView(company);
				mName.setTextColor(company.getResources().getColor(
						R.color.name_calc));
				mName.setTextSize(18F);
				mName.setText(jsonobject.getString("name"));
				company.givenNameLayout.addView(mName);
				TextView mLucky = new TextView(company);
				mLucky.setTextColor(company.getResources().getColor(
						R.color.lucky));
				mLucky.setTextSize(24F);
				mLucky.setText(jsonobject.getString("lucky"));
				company.givenNameLayout.addView(mLucky);
				TextView mLength = new TextView(company);
				mLength.setTextColor(company.getResources().getColor(
						R.color.bottom));
				mLength.setTextSize(15F);
				mLength.setText((new StringBuilder("數理：")).append(len)
						.toString());
				company.givenNameLayout.addView(mLength);
				TextView mFive = new TextView(company);
				mFive.setTextColor(company.getResources().getColor(
						R.color.bottom));
				mFive.setTextSize(15F);
				mFive.setText((new StringBuilder("五行屬性：")).append(s2)
						.toString());
				company.givenNameLayout.addView(mFive);
				TextView mComparsion = new TextView(company);
				mComparsion.setTextColor(company.getResources().getColor(
						R.color.bottom));
				mComparsion.setTextSize(15F);
				mComparsion.setText(jsonobject.getString("NameAndFiveElement"));
				company.givenNameLayout.addView(mComparsion);
				// The stroke count selects n_comment from tbl_number; only the first matching row
				// is shown, and no view is added when no row matches.
				DatabaseHelper databasehelper = new DatabaseHelper(company);
				SQLiteDatabase sqlitedatabase = databasehelper
						.getReadableDatabase();
				String as2[] = new String[1];
				as2[0] = "n_comment";
				StringBuilder stringbuilder2 = (new StringBuilder(
						"n_number=")).append(len);
				Cursor cursor = sqlitedatabase.query("tbl_number", as2,
						stringbuilder2.toString(), null, null, null, null);
				if (cursor.moveToFirst()) {
					TextView mComment = new TextView(company);
					mComment.setTextColor(company.getResources().getColor(
							R.color.name_desc));
					mComment.setLayoutParams(layoutparams);
					mComment.setTextSize(15F);
					mComment.setText(cursor.getString(0));
					company.givenNameLayout.addView(mComment);
				}
				cursor.close();
				sqlitedatabase.close();
				TextView mLiving = new TextView(company);
				mLiving.setTextColor(company.getResources().getColor(
						R.color.bottom));
				mLiving.setTextSize(15F);
				mLiving.setText((new StringBuilder("基業：")).append(
						jsonobject.getString("base")).toString());
				company.givenNameLayout.addView(mLiving);
			} catch (Exception exception) {
			}
		else {
			// The error text goes into the same layout that normally holds the results.
			TextView mError = new TextView(company);
			mError.setTextSize(15F);
			mError.setTextColor(company.getResources().getColor(
					R.color.bottom));
			mError.setText(info);
			company.givenNameLayout.addView(mError);
		}
		super.onPostExecute(obj);
	}

	/**
	 * Runs on the UI thread before doInBackground; onPostExecute reverses both of these visibility
	 * changes.
	 */
	@Override
	protected final void onPreExecute() {
		company.resultLayout.setVisibility(View.VISIBLE);
		company.surnameLayout.setVisibility(View.GONE);
		super.onPreExecute();
	}
}
