/*
 * Checks a remote version number for the About screen in the background and, if it is newer than
 * the app's own version, reveals an update panel with a download button. onPreExecute shows the
 * given layout, doInBackground fetches the number with one fallback host, and onPostExecute hides
 * the layout again and compares both values as floats. The activity's message, checkUpdateButton,
 * checkLayout, downloadButton and helper are read or set here.
 */
package cn.landerix.calendarbig5;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.landerix.calendarbig5.net.HttpFetcher;

final class AboutVersionCheckTask extends AsyncTask {
    final About activity;
    private LinearLayout layout;

    public AboutVersionCheckTask(About about, LinearLayout linearLayout) {
        this.activity = about;
        this.layout = linearLayout;
    }

    /**
     * 獲取最新版本號
     */
    private String fetchVersion() {
        String version;
        // The address is stored on activity.message before each fetch, so that field ends up
        // holding the last URL tried.
        activity.message = "http://mobile.calendar-api.example:1661/Big5_VersionCode.aspx";
        try {
            version = HttpFetcher.fetch(activity.message);
        } catch (Exception e) {
            try {
                activity.message = "http://s.calendar-api.example/Big5_VersionCode.aspx";
                version = HttpFetcher.fetch(activity.message);
            } catch (Exception e2) {
                // When both hosts fail, the result starts with 錯誤 plus the first failure's
                // message. It cannot parse as a float, so onPostExecute shows it through
                // helper.showMessage.
                version = "錯誤:" + e.getMessage();
            }
        }

        return version;
    }

    /**
     * 在後台獲取版本號
     */
    @Override
    protected final Object doInBackground(Object[] objArr) {
        return fetchVersion();
    }

    /**
     * 對獲取的版本號進行比較
     */
    @Override
    protected final void onPostExecute(Object result) {
        String version = (String) result;
        layout.setVisibility(View.GONE);
        try {
            // For example, a fetched 2.1 against an app_version of 2.0 gives 0.1 > 0, so the
            // update panel opens. An equal or lower value reports that the app is current.
            if (new Float(version) - new Float(activity.getResources().getString(R.string.app_version)) > 0.0f) {
                activity.checkUpdateButton.setVisibility(View.GONE);
                activity.checkLayout.setVisibility(View.VISIBLE);

                ((TextView) activity.findViewById(R.id.about_tv_newversion)).setText(
                        "當前版本：" + activity.getResources().getString(R.string.app_version) +
                                "　新版本：" + version);
                activity.downloadButton = (Button) activity.findViewById(R.id.about_btn_download);
                activity.downloadButton.setText("下載並安裝更新");
                activity.downloadButton.setOnClickListener(new DownloadUpdateClickListener(this));
            } else {
                activity.helper.showMessage("當前已是最新版本。");
            }
        } catch (Exception e) {
            activity.helper.showMessage(version);
        }
        super.onPostExecute(version);
    }

    /**
     * 正在獲取版本號
     */
    @Override
    protected final void onPreExecute() {
        layout.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }
}
