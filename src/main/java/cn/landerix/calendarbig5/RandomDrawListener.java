/*
 * Dialog handler that draws a random slip number and saves it with the question text and the
 * current time as a new tbl_divination row. It then opens DivinationDetails for that row. It
 * writes into the DivinationNew activity's shared dbHelper, db and cursor fields, and reads the
 * new row's id back by selecting the highest _id right after the insert.
 */
package cn.landerix.calendarbig5;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;

import cn.landerix.calendarbig5.db.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Random;

final class RandomDrawListener implements DialogInterface.OnClickListener
{
    final AutoDrawListener owner;

    RandomDrawListener(AutoDrawListener autoDrawListener)
    {
        owner = autoDrawListener;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        Random random1 = new Random();
        // nextInt(9) yields 0 to 8 for each digit, so the combined number spans 0 to 888.
        int hundreds = random1.nextInt(9);
        Random random2 = new Random();
        int tens = random2.nextInt(9);
        Random random3 = new Random();
        int ones = random3.nextInt(9);

        int id = hundreds * 100 + tens * 10 + ones;

        // Fold numbers above 384, and 0, back into the slip range
        if (id > 384 || id == 0)
        {
            // Worked examples: digits 5, 2 and 7 give 527, which folds to 527 % 384 = 143. Both 0
            // and 768 fold to 0 and become 384, so the result is always 1 to 384.
            id %= 384;

            if (id == 0)
            {
                id = 384;
            }
        }

        String sNumber = new StringBuilder(String.valueOf(id)).toString();
        int length = sNumber.length();

        // The number is zero-padded to three digits, so 7 becomes 007 and 42 becomes 042.
        if (length == 1)
        {
            sNumber = "00" + sNumber;
        }
        else
        {
            if (length == 2)
            {
                sNumber = "0" + sNumber;
            }
        }

        String dMatter;

        // A question that is blank or still shows the hint is stored as the fixed not-filled text.
        if (owner.activity.questionInput.getText().toString().trim().equals("填寫：所問之事（可以不填寫）")
                || owner.activity.questionInput.getText().toString().trim().length() == 0)
        {
            dMatter = "未填寫";
        }
        else
        {
            dMatter = owner.activity.questionInput.getText().toString().trim();
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dTime = dateFormat.format(Long.valueOf(System.currentTimeMillis()));
        owner.activity.dbHelper = new DatabaseHelper(owner.activity);
        owner.activity.db = owner.activity.dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("dNumber", sNumber);
        values.put("dMatter", dMatter);
        values.put("dTime", dTime);
        // The write handle is closed before the database is reopened read-only. The query then
        // takes the largest _id as the row just inserted.
        owner.activity.db.insert("tbl_divination", "_id", values);
        owner.activity.db.close();
        owner.activity.db = owner.activity.dbHelper.getReadableDatabase();
        owner.activity.cursor = owner.activity.db.rawQuery("select _id from tbl_divination order by _id desc limit 1", null);

        int intId = 0;

        if (owner.activity.cursor.moveToFirst())
        {
            intId = owner.activity.cursor.getInt(0);
        }

        owner.activity.db.close();

        // An id of 0 means no row came back. The user then sees an error message and stays on this
        // screen.
        if (intId > 0)
        {
            Intent intent = new Intent();
            intent.putExtra("ID", intId);
            intent.setClass(owner.activity, DivinationDetails.class);
            owner.activity.startActivity(intent);
            owner.activity.finish();
        }
        else
        {
            owner.activity.appHelper.showMessage("出現錯誤。");
        }

    }
}
