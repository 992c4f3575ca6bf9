/*
 * Validates the number typed on the NumberLucky screen under the selected mode. It then looks up a
 * reading for the number's last four digits in the local tbl_number table and fills the result
 * views. pageIndex, set by the mode click listeners, picks the rule: 1 and 2 need 6 to 20 digits,
 * 3 needs at least one digit, and any other value skips validation. The method stores dbHelper,
 * database and cursor on the activity, closes the cursor and database after reading, and hides the
 * soft keyboard.
 */
package cn.landerix.calendarbig5;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.landerix.calendarbig5.db.DatabaseHelper;

/**
 * 號碼測算界面計算按鈕的點擊事件
 */
final class NumberCalculateClick implements View.OnClickListener {
    final NumberLucky activity;

    NumberCalculateClick(NumberLucky nl) {
        this.activity = nl;
    }

    @Override
    public final void onClick(View v) {
        /*
         * 判斷輸入的值是否合法
         */
        String key = activity.numberInput.getText().toString();
        switch (activity.pageIndex) {
            case 1:
                if (key.length() > 20 || key.length() < 6 || !NumberLucky.isDigits(key)) {
                    Toast.makeText(this.activity, "請輸入正確手機號碼", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case 2:
                if (key.length() < 6 || key.length() > 20 || !NumberLucky.isDigits(key) || !NumberLucky.isDigits(key)) {
                    Toast.makeText(this.activity, "請輸入正確的固定電話號碼，不含區號。", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case 3:
                if (key.length() == 0 || !NumberLucky.isDigits(key)) {
                    Toast.makeText(this.activity, "請輸入要測算的號碼，並且是數位。", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            default:
                break;
        }
        activity.detailLayout.setVisibility(View.GONE);
        activity.extraLayout.setVisibility(View.VISIBLE);
        activity.resultScroll.scrollTo(0, 0);
        // 只取最後四位數字測算
        String tail;
        // For example, 13812345678 gives the tail 5678, while an input of four or fewer digits is
        // used whole.
        if (key.length() > 4) {
            tail = key.substring(key.length() - 4);
        } else {
            tail = key;
        }
        int i = 0;
        // The tail is folded into 1 to 80: 5678 % 80 = 78, and 160 % 80 = 0 becomes 80. A tail of
        // 0000 is not positive, so it stays 0.
        if (Integer.valueOf(tail).intValue() > 0) {
            i = Integer.valueOf(tail).intValue() % 80;
            if (i == 0) {
                i = 80;
            }
        }
        activity.dbHelper = new DatabaseHelper(activity);
        activity.database = activity.dbHelper.getReadableDatabase();
        activity.cursor = activity.database.query("tbl_number",
                new String[]{"n_comment", "n_lucky"}, " n_number=" + new Integer(i), null, null, null, null);
        // When no row matches, the caption, subcaption and note keep their previous text, but the
        // element line below is still updated.
        if (activity.cursor.moveToFirst()) {
            activity.resultCaption.setText(key);
            activity.resultSubcaption.setText(activity.cursor.getString(activity.cursor.getColumnIndex("n_lucky")));
            activity.resultNote.setText(activity.cursor.getString(activity.cursor.getColumnIndex("n_comment")));
        }
        activity.cursor.close();
        activity.database.close();
        TextView textView = activity.resultExtra;
        textView.setText(NumberLucky.describeElements(tail));
        // The full input, not the four-digit tail, is passed here.
        NumberLucky.showNumberMeaning(activity, activity.numberInput.getText().toString());
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.queryButton.getWindowToken(), 0);
    }
}
