/*
 * Background task that asks a server for dates matching the ChoiceLucky activity's query and fills
 * the activity's items list with them. The request runs off the UI thread in doInBackground.
 * onPostExecute parses the JSON array reply, refreshes listAdapter and switches which layouts are
 * visible.
 */
package cn.landerix.calendarbig5;

import android.os.AsyncTask;
import android.view.View;

import cn.landerix.calendarbig5.net.HttpFetcher;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LuckyFetchTask extends AsyncTask
{
    final ChoiceLucky activity;

    public LuckyFetchTask(ChoiceLucky choiceLucky)
    {
        activity = choiceLucky;
    }

    /**
     * The query is built from the activity's mode, selectedItem and timeRange. An IOException from the
     * primary server triggers one retry against the secondary server.
     */
    private String fetchLuckyData()
    {
        String sResult = null;

        try
        {
            sResult = HttpFetcher.fetch("http://mobile.app.example:1661/Big5_ChoiceLucky.aspx?type=" + activity.mode + "&item=" + activity.selectedItem + "&time=" + activity.timeRange);
        }
        catch (IOException e)
        {
            // Fall back to the secondary server
            try
            {
                // A failure of the secondary request is swallowed, so the result stays null.
                sResult = HttpFetcher.fetch("http://s.app.example/Big5_ChoiceLucky.aspx?type=" + activity.mode + "&item=" + activity.selectedItem + "&time=" + activity.timeRange);
            }
            catch (Exception exception)
            {
            }
        }

        return sResult;
    }

    protected final Object doInBackground(Object... params)
    {
        return fetchLuckyData();
    }

    protected final void onPostExecute(Object result)
    {
        String sResult = (String) result;

        try
        {
            // items is cleared before parsing, so a null or unparsable reply leaves the list
            // empty. If the third of five elements lacks a date, the first two remain in the list.
            activity.items.clear();
            JSONArray jsonArray = new JSONArray(sResult);

            for (int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Each array element must be an object with a string date field.
                activity.items.add(jsonObject.getString("date"));
            }
        }
        catch (Exception e)
        {            
        }
        activity.listAdapter.notifyDataSetChanged();

        // After the fetch, the content and button layouts are hidden and progressLayout is shown.
        activity.contentLayout.setVisibility(View.GONE);
        activity.buttonLayout.setVisibility(View.GONE);
        activity.progressLayout.setVisibility(View.VISIBLE);
        super.onPostExecute(sResult);
    }

    protected final void onPreExecute()
    {
        // Before the fetch, the content and progress layouts are hidden and only buttonLayout is
        // shown.
        activity.contentLayout.setVisibility(View.GONE);
        activity.progressLayout.setVisibility(View.GONE);
        activity.buttonLayout.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }
}
