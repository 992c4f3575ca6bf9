/*
 * Sends the name and type held on the NameLucky activity to a remote name-scoring service in the
 * background, then renders the JSON reply as a column of styled TextViews. onPreExecute hides
 * mainScroll, shows firstPanel and hides secondPanel. onPostExecute swaps those two panels and
 * appends the report to thirdPanel. fetchResult reads nameType and pendingName on the background
 * thread, so both must be set on the activity before execute is called.
 */
package cn.landerix.calendarbig5;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import cn.landerix.calendarbig5.net.HttpFetcher;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NameLuckyTask extends AsyncTask {
    final NameLucky activity;

    public NameLuckyTask(NameLucky nameLucky) {
        this.activity = nameLucky;
    }

    /**
     * 獲取姓名測算結果
     */
    private String fetchResult() {
        String str;
        try {
            // The name is URL-encoded as UTF-8 so that Chinese characters survive in the query
            // string, while nameType is appended as is. On any exception, the same query is
            // retried against a second host.
            str = HttpFetcher.fetch("http://mobile.calendar-api.example:1661/Big5_NameLucky.aspx?type=" + activity.nameType + "&name=" + URLEncoder.encode(activity.pendingName, "UTF-8"));
        } catch (Exception e) {
            try {
                str = HttpFetcher.fetch("http://s.calendar-api.example/Big5_NameLucky.aspx?type=" + activity.nameType + "&name=" + URLEncoder.encode(activity.pendingName, "UTF-8"));
            } catch (Exception ex) {
                // If the retry also fails, the result starts with 錯誤 followed by the first
                // attempt's message, and onPostExecute tests for that prefix.
                str = "錯誤:" + e.getMessage();
            }
        }

        return str;
    }

    /**
     * 在後台獲取結果
     */
    @Override
    protected final Object doInBackground(Object[] objArr) {
        return fetchResult();
    }

    /**
     * 處理結果
     */
    @Override
    protected final void onPostExecute(Object result) {
        String str = (String) result;

        // The panels are swapped before any parsing, so even an error reply or a malformed reply
        // leaves firstPanel hidden and secondPanel shown.
        activity.firstPanel.setVisibility(View.GONE);
        activity.secondPanel.setVisibility(View.VISIBLE);

        JSONArray jArray;
        JSONObject json;
        TextView tv;

        // thirdPanel is never cleared here; views are only appended. Any exception inside the
        // block (a missing key, a non-array body, or a reply shorter than two characters) ends the
        // build at that point, and the views added so far stay on screen.
        try {
            // An error reply is shown as a single line of yellow-white text in place of the whole
            // report.
            if (str.substring(0, 2).equals("錯誤")) {
                tv = new TextView(activity);
                tv.setLayoutParams(activity.wrapParams);
                tv.setTextSize(15.0f);
                tv.setTextColor(activity.getResources().getColor(R.color.yellow_white));
                tv.setText(str);
                activity.thirdPanel.addView(tv);
            } else {
                // Only the first object of the reply array is read; any further elements are
                // ignored.
                jArray = new JSONArray(str);
                json = jArray.getJSONObject(0);

                // The orange name heading uses wrapParams. After it, only the section labels set
                // layout params (marginParams), and all other views keep their defaults.
                tv = new TextView(activity);
                tv.setLayoutParams(activity.wrapParams);
                tv.setTextSize(21.0f);
                tv.setTextColor(activity.getResources().getColor(R.color.orange));
                tv.setText(json.getString("name"));
                activity.thirdPanel.addView(tv);

                tv = new TextView(activity);
                tv.setTextSize(21.0f);
                tv.setTextColor(activity.getResources().getColor(R.color.green));
                // The score comes from the key secore and is read as an int, so a value that is
                // not a number throws and stops the report here.
                tv.setText("評分：" + json.getInt("secore"));
                activity.thirdPanel.addView(tv);

                tv = new TextView(activity);
                tv.setTextSize(15.0f);
                tv.setTextColor(activity.getResources().getColor(R.color.yellow_white));
                tv.setText("三才配置：" + json.getString("the_three"));
                activity.thirdPanel.addView(tv);

                // From here on, each section is a white label on marginParams followed by its
                // yellow-white body text. Health and family use fixed label strings.
                tv = new TextView(activity);
                tv.setTextSize(15.0f);
                tv.setTextColor(activity.getResources().getColor(R.color.white));
                tv.setLayoutParams(activity.marginParams);
                tv.setText("健康：");
                activity.thirdPanel.addView(tv);

                tv = new TextView(activity);
                tv.setTextSize(15.0f);
                tv.setTextColor(activity.getResources().getColor(R.color.yellow_white));
                tv.setText(json.getString("health"));
                activity.thirdPanel.addView(tv);

                tv = new TextView(activity);
                tv.setTextSize(15.0f);
                tv.setTextColor(activity.getResources().getColor(R.color.white));
                tv.setLayoutParams(activity.marginParams);
                tv.setText("家庭：");
                activity.thirdPanel.addView(tv);

                tv = new TextView(activity);
                tv.setTextSize(15.0f);
                tv.setTextColor(activity.getResources().getColor(R.color.yellow_white));
                tv.setText(json.getString("family"));
                activity.thirdPanel.addView(tv);

                // Each of the five grid sections follows one pattern: a label from the key ending
                // in 0 (g_s0, g_p0, g_e0, g_t0, g_o0), then a fixed orange2 note, then the body
                // from the matching key ending in 1.
                tv = new TextView(activity);
                tv.setTextSize(15.0f);
                tv.setTextColor(activity.getResources().getColor(R.color.white));
                tv.setLayoutParams(activity.marginParams);
                tv.setText(json.getString("g_s0"));
                activity.thirdPanel.addView(tv);

                tv = new TextView(activity);
                tv.setTextSize(15.0f);
                tv.setTextColor(activity.getResources().getColor(R.color.orange2));
                tv.setText("天格為祖輩遺傳，其數理對人影響不大");
                activity.thirdPanel.addView(tv);

                tv = new TextView(activity);
                tv.setTextSize(15.0f);
                tv.setTextColor(activity.getResources().getColor(R.color.yellow_white));
                tv.setText(json.getString("g_s1"));
                activity.thirdPanel.addView(tv);

                tv = new TextView(activity);
                tv.setTextSize(15.0f);
                tv.setTextColor(activity.getResources().getColor(R.color.white));
                tv.setLayoutParams(activity.marginParams);
                tv.setText(json.getString("g_p0"));
                activity.thirdPanel.addView(tv);

                tv = new TextView(activity);
                tv.setTextSize(15.0f);
                tv.setTextColor(activity.getResources().getColor(R.color.orange2));
                tv.setText("人格是姓名的中心點，影響人的一生命運");
                activity.thirdPanel.addView(tv);

                tv = new TextView(activity);
                tv.setTextSize(15.0f);
                tv.setTextColor(activity.getResources().getColor(R.color.yellow_white));
                tv.setText(json.getString("g_p1"));
                activity.thirdPanel.addView(tv);

                tv = new TextView(activity);
                tv.setTextSize(15.0f);
                tv.setTextColor(activity.getResources().getColor(R.color.white));
                tv.setLayoutParams(activity.marginParams);
                tv.setText(json.getString("g_e0"));
                activity.thirdPanel.addView(tv);

                tv = new TextView(activity);
                tv.setTextSize(15.0f);
                tv.setTextColor(activity.getResources().getColor(R.color.orange2));
                tv.setText("地格又稱前運，影響人中年以前的活動力");
                activity.thirdPanel.addView(tv);

                tv = new TextView(activity);
                tv.setTextSize(15.0f);
                tv.setTextColor(activity.getResources().getColor(R.color.yellow_white));
                tv.setText(json.getString("g_e1"));
                activity.thirdPanel.addView(tv);

                tv = new TextView(activity);
                tv.setTextSize(15.0f);
                tv.setTextColor(activity.getResources().getColor(R.color.white));
                tv.setLayoutParams(activity.marginParams);
                tv.setText(json.getString("g_t0"));
                activity.thirdPanel.addView(tv);

                tv = new TextView(activity);
                tv.setTextSize(15.0f);
                tv.setTextColor(activity.getResources().getColor(R.color.orange2));
                tv.setText("總格又稱後運，影響人中年至晚年的命運");
                activity.thirdPanel.addView(tv);

                tv = new TextView(activity);
                tv.setTextSize(15.0f);
                tv.setTextColor(activity.getResources().getColor(R.color.yellow_white));
                tv.setText(json.getString("g_t1"));
                activity.thirdPanel.addView(tv);

                tv = new TextView(activity);
                tv.setTextSize(15.0f);
                tv.setTextColor(activity.getResources().getColor(R.color.white));
                tv.setLayoutParams(activity.marginParams);
                tv.setText(json.getString("g_o0"));
                activity.thirdPanel.addView(tv);

                tv = new TextView(activity);
                tv.setTextSize(15.0f);
                tv.setTextColor(activity.getResources().getColor(R.color.orange2));
                tv.setText("外格主要影家族緣社會關係、智慧等\n姓名共2字者，外格影響甚小");
                activity.thirdPanel.addView(tv);

                tv = new TextView(activity);
                tv.setTextSize(15.0f);
                tv.setTextColor(activity.getResources().getColor(R.color.yellow_white));
                tv.setText(json.getString("g_o1"));
                activity.thirdPanel.addView(tv);

                // The last section pairs a fixed white heading with the body read from the
                // character key.
                tv = new TextView(activity);
                tv.setTextSize(15.0f);
                tv.setTextColor(activity.getResources().getColor(R.color.white));
                tv.setLayoutParams(activity.marginParams);
                tv.setText("姓名對性格的影響\n以九型人格學論：");
                activity.thirdPanel.addView(tv);

                tv = new TextView(activity);
                tv.setTextSize(15.0f);
                tv.setTextColor(activity.getResources().getColor(R.color.yellow_white));
                tv.setText(json.getString("character"));
                activity.thirdPanel.addView(tv);
            }
        } catch (Exception e) {
        }

        super.onPostExecute(result);
    }

    /**
     * 執行前
     */
    @Override
    protected final void onPreExecute() {
        // Only the loading state is set here. The result panels appear when onPostExecute swaps
        // firstPanel for secondPanel.
        activity.mainScroll.setVisibility(View.GONE);
        activity.firstPanel.setVisibility(View.VISIBLE);
        activity.secondPanel.setVisibility(View.GONE);
        super.onPreExecute();
    }
}
