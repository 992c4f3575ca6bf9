/*
 * Background task that loads the text for the divination number held by DivinationDetails and
 * shows it in resultView. The request runs in doInBackground, off the UI thread. onPreExecute
 * shows summaryLayout, and onPostExecute hides it again before setting the text.
 */
package cn.landerix.calendarbig5;

import android.os.AsyncTask;
import android.view.View;

import cn.landerix.calendarbig5.net.HttpFetcher;

final class DetailsFetchTask extends AsyncTask
{    
    final DivinationDetails details;

    public DetailsFetchTask(DivinationDetails divinationDetails)
    {
        details = divinationDetails;
    }
    
    private String fetchDetails()
    {
        String strResult = null;

        try
        {
            // Any exception from the primary request, not only an I/O error, triggers the
            // secondary request.
            strResult = HttpFetcher.fetch("http://mobile.app.example:1661/Big5_DivinationDetails.aspx?Number=" + details.number);
        }
        catch (Exception e)
        {
            // Fall back to the secondary server
            try
            {
                strResult = HttpFetcher.fetch("http://s.app.example/Big5_DivinationDetails.aspx?Number=" + details.number);
            }
            catch (Exception exception)
            {
                // If both requests fail, the shown text is the error prefix plus the primary
                // request's message, not the secondary's.
                strResult = "\u932f\u8aa4:" + e.getMessage();
            }
        }
        
        return strResult;
    }
    
    protected final Object doInBackground(Object... objArray)
    {
        String strResult = fetchDetails();
        return strResult;
    }
    
    protected final void onPostExecute(Object obj)
    {
        String strResult = (String) obj;

        details.summaryLayout.setVisibility(View.GONE);
        // Escaped newlines in the response, written as a backslash followed by n, become real line
        // breaks.
        details.resultView.setText(strResult.replace("\\n", "\n"));
        super.onPostExecute(strResult);
    }

    protected final void onPreExecute()
    {
        details.summaryLayout.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }
}
