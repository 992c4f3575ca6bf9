/*
 * Computes a bone-weight number from the birth year, month, day and hour chosen in four spinners
 * and shows the matching verse on the Scales screen. With the lunar box checked, the spinner
 * values go straight to Scales.calculateBoneWeight. Otherwise the month and day are checked with
 * Scales.isValidDate, converted by LunarCalendar.toLunarDate, and the lunar parts read back
 * through Scales.lunarDayToNumber. Numbers 21 to 72 are looked up in tbl_scale through a fresh
 * DatabaseHelper, while 20 and below and above 72 get fixed verses. Each click's result views
 * replace those of the previous click.
 */
package cn.landerix.calendarbig5;

import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.landerix.calendarbig5.calendar.lunar.LunarCalendar;
import cn.landerix.calendarbig5.db.DatabaseHelper;

/**
 * 求签查询的 点击处理
 *
 */
final class ScaleSearchClickListener implements View.OnClickListener {

    final Scales scales;

    ScaleSearchClickListener(Scales activity) {
        scales = activity;
    }

    public final void onClick(View v) {

        String year;
        String year1;
        int month1, day1;
        String month, lunarMonth, day, lunarDay;
        String hour;
        int number;
        // Only the label text of each selected item is used; numbers are cut from the leading
        // characters of those labels.
        year = scales.yearSpinner.getSelectedItem().toString();
        month = scales.monthSpinner.getSelectedItem().toString();
        // 长度为3时，月份为两位数
        if(month.length() == 3) {
        	// E.g. a three-character label starting with 12 gives 12, and a two-character label
        	// starting with 5 gives 5.
        	lunarMonth = month.substring(0, 2);
        }
        else {
        	lunarMonth = month.substring(0, 1);
        }

        day = scales.daySpinner.getSelectedItem().toString();
        if(day.length() == 3) {
        	lunarDay = day.substring(0, 2);
        }
        else {
        	lunarDay = day.substring(0, 1);
        }

        hour = scales.hourSpinner.getSelectedItem().toString();

        // 时辰只取第一个字
        hour = hour.substring(0, 1);

        // 获取流年
        if (scales.lunarCheckBox.isChecked()) {
            // 使用农历日期计算，农历的日期
            if(new Integer(lunarDay).intValue() > 30) {
                // Lunar months have at most 30 days, so a larger day shows the alert and ends the
                // click without touching the result area.
                AlertDialog.Builder dateAlert = new AlertDialog.Builder(scales);
                dateAlert.setMessage("無法查詢到您選擇的日期，\n請檢查是否選擇有誤。");
                dateAlert.setPositiveButton(scales.getResources().getString(R.string.ok_button_text) , null);
                dateAlert.create().show();
                return ;
            }
            // year1 is the first two characters of the year label, handed to calculateBoneWeight
            // as text.
            year1 = year.substring(0, 2);
            month1 = Integer.valueOf(lunarMonth).intValue();
            day1 = Integer.valueOf(lunarDay).intValue();

            number = Scales.calculateBoneWeight(year1, month1, day1, hour);
        }
        else {
            // 检测是否在允许的范围之内
            if(!Scales.isValidDate(lunarMonth, lunarDay)) {
                // A solar date rejected by Scales.isValidDate stops here with the same alert as
                // the lunar branch.
                AlertDialog.Builder dateAlert = new AlertDialog.Builder(scales);
                dateAlert.setMessage("無法查詢到您選擇的日期，\n請檢查是否選擇有誤。");
                dateAlert.setPositiveButton(scales.getResources().getString(R.string.ok_button_text)
                        , null);
                dateAlert.create().show();

                return;
            }

            // 先使用公历日期，转换为农历日期进行计算
            LunarCalendar lunarCalendar = new LunarCalendar();
            // year is reused to hold toLunarDate's result, which is then split on dashes.
            year = lunarCalendar.toLunarDate(Integer.valueOf(year).intValue(),
                    Integer.valueOf(lunarMonth).intValue() , Integer.valueOf(lunarDay).intValue());

            // 将得到的农历日期，计算流年
            String[] items = year.split("-");
            // A result that does not split into exactly four parts ends the click silently,
            // leaving the previous result on screen.
            if (items.length != 4) {
                return;
            }

            // Only the first three parts are used: the year text as it is, and the month and day
            // converted by lunarDayToNumber.
            year1 = items[0];
            month1 = Scales.lunarDayToNumber(items[1]);
            day1 = Scales.lunarDayToNumber(items[2]);

            number = Scales.calculateBoneWeight(year1, month1, day1, hour);
        }

        // 查找并显示结果
        // The intro is hidden and the result area cleared before new views are added, so results
        // never stack up across clicks.
        scales.contentScroll.setVisibility(View.GONE);
        scales.infoLayout.setVisibility(View.VISIBLE);
        scales.resultLayout.removeAllViews();

        scales.introScroll.scrollTo(0, 0);

        // The range picks the output: 21 to 72 reads a stored entry, while 20 or less and over 72
        // show fixed verses; e.g. 43 queries s_Number=43.
        if(number > 20 && number <= 72) {
            final LinearLayout.LayoutParams scaleParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT ,LinearLayout.LayoutParams.WRAP_CONTENT);
            scaleParam.setMargins(0, 15, 0, 0);

            // A new helper and database are opened on each click and stored on the Scales screen;
            // the cursor and database are closed at the end of this branch.
            scales.dbHelper = new DatabaseHelper(scales);
            scales.database = scales.dbHelper.getReadableDatabase();
            // 这样查询来，获取数据的
            // select s_Title,s_Poem,s_Details from tbl_scale where s_Number = number
            scales.cursor = scales.database.query("tbl_scale",
                    new String[] {"s_Title","s_Poem","s_Details"}, "s_Number="+number,
                    null, null, null, null);

            // 在这里去把原始的东西读取回来
            if(scales.cursor.moveToFirst()) {
                TextView contentTitleView = new TextView(scales);
                contentTitleView.setTextSize(24);
                contentTitleView.setTextColor(scales.getResources().getColor(R.color.contentTitleColor));

                // number 20 - 72
                // 将求出的数字显示成中文
                String scaleNumberStr = new StringBuilder(String.valueOf(number)).
                        toString().trim();
                // Every number in this branch has two digits, so this test always holds here.
                if(scaleNumberStr.length() == 2) {

                    // A trailing zero drops the second part: 30 shows the converted 3 followed by
                    // 兩, while 43 shows the converted 4, 兩, the converted 3 and 錢.
                    if(scaleNumberStr.substring(1).equals("0")) {
                        contentTitleView.setText(new StringBuilder(String.valueOf(
                                Scales.digitToChinese(scaleNumberStr.substring(0, 1)))).
                                append("兩").toString());
                    }else {
                        contentTitleView.setText(new StringBuilder(String.valueOf(Scales.digitToChinese(scaleNumberStr.substring(0, 1)))).
                                append("兩").append(Scales.digitToChinese(scaleNumberStr.substring(1))).toString() +
                                "錢");
                    }
                }

                scales.resultLayout.addView(contentTitleView);

                // 标题
                if(scales.cursor.getString(scales.cursor.getColumnIndex("s_Title")) != null && !scales.cursor.getString(scales.cursor.getColumnIndex("s_Title")).equals("")) {
                    final TextView scaleTitleView = new TextView(scales);
                    scaleTitleView.setTextSize(15);
                    scaleTitleView.setTextColor(scales.getResources().getColor(R.color.contentColor));
                    scaleTitleView.setText(scales.cursor.getString(scales.cursor.getColumnIndex
                            ("s_Title")));

                    scales.resultLayout.addView(scaleTitleView);
                }

                // 求出来的关键字：诗词，都显示出来了
                final TextView jStrTitleView = new TextView(scales);
                jStrTitleView.setTextColor(scales.getResources().getColor(R.color.titleColor));
                jStrTitleView.setTextSize(15);
                // scaleParam's 15-pixel top margin separates the 詩雲 heading from the rows above;
                // the poem text itself keeps default layout params.
                jStrTitleView.setLayoutParams(scaleParam);
                jStrTitleView.setText("詩雲");
                scales.resultLayout.addView(jStrTitleView);

                // 列出诗词
                final TextView contentView = new TextView(scales);
                contentView.setTextColor(scales.getResources().getColor(R.color.morecolor));
                contentView.setTextSize(15);
                // 替换了空字符 \n是出现在数据库里的
                contentView.setText(scales.cursor.getString(scales.cursor.getColumnIndex("s_Poem")).
                        replace("\\n", "\n"));
                scales.resultLayout.addView(contentView);

                // 注解
                if((scales.cursor.getString(scales.cursor.getColumnIndex("s_Details")) !=
                        null) && !scales.cursor.getString(scales.cursor.getColumnIndex("s_Details")).equals("")) {
                    // The details heading and its text are added as two separate views, the
                    // heading with the same top margin as 詩雲.
                    final TextView descriptionView = new TextView(scales);
                    descriptionView.setTextColor(scales.getResources().getColor(R.color.titleColor));
                    descriptionView.setTextSize(15);
                    descriptionView.setLayoutParams(scaleParam);
                    descriptionView.setText("注解");
                    scales.resultLayout.addView(descriptionView);

                    final TextView descriptionsView = new TextView(scales);
                    descriptionsView.setTextColor(scales.getResources().getColor(R.color.morecolor));
                    descriptionsView.setTextSize(15);
                    descriptionsView.setText(scales.cursor.getString(scales.cursor
                            .getColumnIndex("s_Details")));
                    scales.resultLayout.addView(descriptionsView);
                }
            }

            // Closing happens whether or not a row was found; with no row the result area is left
            // empty.
            scales.cursor.close();
            scales.database.close();
        }else if(number <= 20) {
            // 20 or less, including zero or negative results, shows one fixed four-line verse
            // without touching the database.
            final TextView fultTitleView = new TextView(scales);
            fultTitleView.setTextSize(15);
            fultTitleView.setTextColor(scales.getResources().getColor(R.color.contentColor));
            fultTitleView.setText("二兩以內不上書" + "\n"
                    + "誰要遇見趕著呼" + "\n" + "一世受貧無的怨" + "\n" + "那世修來全比無");

            scales.resultLayout.addView(fultTitleView);
        }else if(number > 72) {
            final TextView fultTitleView = new TextView(scales);
            fultTitleView.setTextSize(15);
            fultTitleView.setTextColor(scales.getResources().getColor(R.color.contentColor));
            fultTitleView.setText("此命生來世間稀" + "\n" + "仙人下界凡人疑" + "\n" +
                    "早該修練成賢德" + "\n" + "不可貪戀紅塵");

            scales.resultLayout.addView(fultTitleView);
        }
    }

}
