/*
 * Fetches one day's 宜 and 忌 text from a remote service off the UI thread and shows it on the given
 * CalendarDayDetails screen. onPreExecute hides contentLayout, shows layoutButton and turns off
 * long clicks on gestureLayout. doInBackground passes its arguments to fetchDayLucky.
 * onPostExecute undoes those view changes, then fills yiText and jiText from the JSON reply or
 * with an error message.
 */
package cn.landerix.calendarbig5;

import android.os.AsyncTask;
import android.view.View;

import cn.landerix.calendarbig5.net.HttpFetcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class DayLuckyFetchTask extends AsyncTask<String, Integer, String>
{

	public DayLuckyFetchTask(CalendarDayDetails cd)
	{
		details = cd;
	}

	@Override
	protected final String doInBackground(String... days)
	{
		return fetchDayLucky(days);
	}

	@Override
	protected final void onPostExecute(String result)
	{
		details.contentLayout.setVisibility(View.VISIBLE);
		details.layoutButton.setVisibility(View.GONE);
		details.gestureLayout.setLongClickable(true);
		// fetchDayLucky returns this exact text when both hosts fail, so matching it is how a
		// network failure is told apart from a JSON reply.
		if (result.equals("同步資料失敗，請檢查是否打開網路連接"))
		{
			details.yiText.setText("同步資料失敗，請檢查是否打開網路連接");
			details.jiText.setText("同步資料失敗，請檢查是否打開網路連接");
		}
		else
		{
			try
			{
				JSONArray dayluckyJsonArr = new JSONArray(result);
				// Only the first array element is read; an empty array or a missing key throws
				// JSONException and lands in the catch below.
				JSONObject dayluckyObj = dayluckyJsonArr.getJSONObject(0);
				details.yiText.setText(dayluckyObj.getString("DayLucky"));
				details.jiText.setText(dayluckyObj.getString("DayLuckless"));
			}
			catch (JSONException e)
			{
				details.yiText.setText("資料參數無效");
				details.jiText.setText("資料參數無效");
			}
			super.onPostExecute(result);
		}
	}

	@Override
	protected final void onPreExecute()
	{
		details.contentLayout.setVisibility(View.GONE);
		details.layoutButton.setVisibility(View.VISIBLE);
		details.gestureLayout.setLongClickable(false);
		super.onPreExecute();
	}

	final CalendarDayDetails details;
	private static String fetchDayLucky(String... days)
	{
		String result;
		// Only days[0] is used, appended unchanged. Any exception from the first host triggers one
		// retry on the second host. If that also fails, the fixed failure text is returned instead
		// of throwing.
		String serviceUrl = "http://mobile.calendar.example:1661/Big5_DayLucky.aspx?day=" + days[0];
		try
		{
			result = HttpFetcher.fetch(serviceUrl);
		}
		catch (Exception e)
		{
			try
			{
				result = HttpFetcher.fetch("http://s.calendar.example/Big5_DayLucky.aspx?day=" + days[0]);
			}
			catch (Exception ex)
			{
				result = "同步資料失敗，請檢查是否打開網路連接";
			}
		}
		return result;
	}
}
