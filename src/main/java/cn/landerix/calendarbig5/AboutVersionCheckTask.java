package cn.landerix.calendarbig5;

import android.os.AsyncTask;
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
        String str;
        activity.message = "http://mobile.calendar-api.example:1661/Big5_VersionCode.aspx";
        try {
            str = HttpFetcher.fetch(activity.message);
        } catch (Exception e) {
            try {
                activity.message = "http://s.calendar-api.example/Big5_VersionCode.aspx";
                str = HttpFetcher.fetch(activity.message);
            } catch (Exception e2) {
                str = "錯誤:" + e.getMessage();
            }
        }

        return str;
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
        String str = (String) result;
        layout.setVisibility(8);
        try {
            if (new Float(str) - new Float(activity.getResources().getString(2131230722)) > 0.0f) {
                activity.checkUpdateButton.setVisibility(8);
                activity.checkLayout.setVisibility(0);

                ((TextView) activity.findViewById(2131361801)).setText(
                        "當前版本：" + activity.getResources().getString(2131230722) +
                                "　新版本：" + str);
                activity.backButton = (Button) activity.findViewById(2131361802);
                activity.backButton.setText("下載並安裝更新");
                activity.backButton.setOnClickListener(new AboutClickListener2(this));
            } else {
                activity.helper.showMessage("當前已是最新版本。");
            }
        } catch (Exception e) {
            activity.helper.showMessage(str);
        }
        super.onPostExecute(str);
    }

    /**
     * 正在獲取版本號
     */
    @Override
    protected final void onPreExecute() {
        layout.setVisibility(0);
        super.onPreExecute();
    }
}
