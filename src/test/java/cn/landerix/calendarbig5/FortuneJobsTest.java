/*
 * Robolectric tests for the bone-weight, dream, name, company-name, number-luck and folk screens,
 * opened from home grid positions 4 to 8, plus direct checks on their static helpers. Screens are
 * driven by typing, spinner selections and clicks. select and idle flush the main looper so
 * listeners run before asserting. waitForViews polls until an answer from the server has been
 * added to a result panel. Results are read as TextView children by index, so the assertions
 * depend on the order in which each screen adds its views.
 */
package cn.landerix.calendarbig5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Bone weight, dreams, name and company name, number luck and folk, from the home grid on. */
public class FortuneJobsTest extends AppTestBase {

    private static void select(Spinner spinner, int position) {
        // Flushing the looper after setSelection lets the selection listener fire before the
        // caller reads results.
        spinner.setSelection(position);
        idle();
    }

    private static String childText(ViewGroup panel, int index) {
        // The child at this index must be a TextView.
        return ((TextView) panel.getChildAt(index)).getText().toString();
    }

    /** Waits for the server's answer to be laid out in the panel. */
    private static void waitForViews(ViewGroup panel) throws InterruptedException {
        // Polls for up to 250 × 20 ms, about 5 s, and stops at the first child; on timeout it
        // returns quietly and the later index reads fail.
        for (int i = 0; i < 250 && panel.getChildCount() == 0; i++) {
            Thread.sleep(20);
            idle();
        }
    }

    @Test
    public void boneWeightFromLunarAndSolarDatesAndTheInvalidDate() throws Exception {
        Scales scales = openFromHome(4, Scales.class);
        LinearLayout result = (LinearLayout) scales.findViewById(R.id.scales_main_result);

        ((CheckBox) scales.findViewById(R.id.scales_lunar_checkbox)).performClick();
        assertEquals("庚申 1980", scales.yearSpinner.getSelectedItem());
        scales.findViewById(R.id.scale_submit_button).performClick();
        // 庚申 8 + 1st month 6 + 1st day 5 + 子 16
        assertEquals(View.GONE, scales.findViewById(R.id.scales_main_content).getVisibility());
        // A sum of 35 tenths is shown as 三兩五錢 and as 3兩5錢.
        assertEquals("三兩五錢", childText(result, 0));
        assertEquals("稱骨重量 3兩5錢", childText(result, 1));
        // Child 2 is not checked; the comment sits at index 3.
        assertEquals("稱骨重量 3兩5錢 的評語\n（原文從缺）", childText(result, 3));

        ((CheckBox) scales.findViewById(R.id.scales_lunar_checkbox)).performClick();
        // Unchecking returns the year spinner to plain years.
        assertEquals("1980", scales.yearSpinner.getSelectedItem());
        scales.findViewById(R.id.scale_submit_button).performClick();
        // 1980-01-01 is lunar 己未 十一月 十四: 6 + 9 + 17 + 16
        assertEquals("四兩八錢", childText(result, 0));

        // Month position 1 and day position 29 pick a date the lookup cannot find, so a message
        // appears and the previous result stays.
        select(scales.monthSpinner, 1);
        select(scales.daySpinner, 29);
        scales.findViewById(R.id.scale_submit_button).performClick();
        assertEquals("無法查詢到您選擇的日期，\n請檢查是否選擇有誤。", lastMessage());
        assertEquals("四兩八錢", childText(result, 0));
    }

    @Test
    public void modernDreamsByKeywordAndCategoryAndTheLinkToAncient() throws Exception {
        DreamModern dreams = openFromHome(5, DreamModern.class);
        EditText input = (EditText) dreams.findViewById(R.id.dream_name);

        // A one-character keyword searches as soon as it is typed.
        input.setText("蛇");
        idle();
        assertEquals("夢見蛇 的解說。\n\n夢見蛇 的補充說明。\n\n", dreams.resultView.getText().toString());
        // After each search both the cursor and the database are closed.
        assertTrue(dreams.cursor.isClosed() && !dreams.database.isOpen());
        input.setText("龍");
        idle();
        assertEquals("沒有找到與「龍」有關的夢境解釋。", dreams.resultView.getText().toString());
        assertTrue(dreams.cursor.isClosed() && !dreams.database.isOpen());
        // five characters: only the button searches
        input.setText("的補充說明");
        assertEquals("沒有找到與「龍」有關的夢境解釋。", dreams.resultView.getText().toString());
        dreams.findViewById(R.id.dream_button).performClick();
        idle();
        // The button search matches the supplementary text, so 狗 is found by its note and no 解說
        // lines appear.
        assertTrue(dreams.resultView.getText().toString().contains("夢見狗 的補充說明。\n\n"));
        assertTrue(!dreams.resultView.getText().toString().contains("的解說"));
        // A space in the keyword fails the Han-only check.
        input.setText("狗 的補充");
        dreams.findViewById(R.id.dream_button).performClick();
        assertEquals("請輸入夢的關鍵字\n必須是漢字。", lastMessage());

        // Category position 1 shows a keyword spinner of three items, with 狗 at position 2.
        select(dreams.categorySpinner, 1);
        assertEquals(View.VISIBLE, dreams.keywordSpinner.getVisibility());
        assertEquals(3, dreams.keywordSpinner.getCount());
        assertEquals("狗", dreams.keywordSpinner.getItemAtPosition(2));
        select(dreams.keywordSpinner, 2);
        assertEquals("夢見狗 的解說。\n\n夢見狗 的補充說明。\n\n", dreams.resultView.getText().toString());

        dreams.findViewById(R.id.ancient).performClick();
        open(dreams, DreamAncient.class);
        // The link opens the ancient dreams screen and finishes the modern one.
        assertTrue(dreams.isFinishing());
    }

    @Test
    public void ancientDreamsByKeywordAndCategoryAndTheLinkBack() throws Exception {
        DreamModern modern = openFromHome(5, DreamModern.class);
        modern.findViewById(R.id.ancient).performClick();
        DreamAncient dreams = open(modern, DreamAncient.class);
        EditText input = (EditText) dreams.findViewById(R.id.txt_dream_ancient_search_input);

        // Ancient results list one line per match.
        input.setText("龍");
        idle();
        assertEquals("夢見龍 的解說\n", dreams.resultView.getText().toString());
        input.setText("夢見錢財");
        dreams.findViewById(R.id.btn_dream_ancient_search).performClick();
        idle();
        assertEquals("夢見錢財 的解說\n", dreams.resultView.getText().toString());
        input.setText("鳳");
        idle();
        assertEquals("沒有找到與「鳳」有關的夢境解釋。", dreams.resultView.getText().toString());

        select(dreams.categorySpinner, 2);
        assertEquals("動物類", dreams.categorySpinner.getSelectedItem());
        // Category 動物類 lists its three matches in this order.
        assertEquals("夢見蛇 的解說\n夢見龍 的解說\n夢見魚 的解說\n", dreams.resultView.getText().toString());

        dreams.findViewById(R.id.txt_dream_ancient_header_modern).performClick();
        open(dreams, DreamModern.class);
        assertTrue(dreams.isFinishing());
    }

    @Test
    public void nameTestShowsTheRuleThenTheServersVerdictAndOpensCompanyNames() throws Exception {
        NameLucky lucky = openFromHome(6, NameLucky.class);
        EditText input = (EditText) lucky.findViewById(R.id.txtLucky);

        // A four-character name is refused while the compound-surname box is unchecked.
        input.setText("歐陽小明");
        lucky.findViewById(R.id.btnCaltulate).performClick();
        assertTrue(lastMessage().startsWith("請輸入正確的姓名。"));

        // Clearing recorded dialogs makes the null check below prove that no dialog appeared for
        // this click.
        ShadowAlertDialog.reset();
        ((CheckBox) lucky.findViewById(R.id.chkIF)).performClick();
        lucky.findViewById(R.id.btnCaltulate).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The input panel is hidden while the answer is shown.
        assertEquals(View.GONE, lucky.findViewById(R.id.panel).getVisibility());
        waitForViews(lucky.thirdPanel);
        assertEquals(View.VISIBLE, lucky.findViewById(R.id.frmSplash).getVisibility());
        assertEquals(View.GONE, lucky.findViewById(R.id.lblName).getVisibility());
        // name, score, 三才, 2 + 2 for health and family, 3 for each of the 5 grids, 2 for character
        assertEquals(24, lucky.thirdPanel.getChildCount());
        assertEquals("歐陽小明", childText(lucky.thirdPanel, 0));
        assertTrue(childText(lucky.thirdPanel, 1).matches("評分：\\d+"));
        // Indices 0 to 2 hold name, score and 三才, 3 to 6 health and family, 7 to 21 the five
        // grids, 22 and 23 character.
        assertEquals("歐陽小明的健康解說", childText(lucky.thirdPanel, 4));
        assertTrue(childText(lucky.thirdPanel, 7).startsWith("天格 "));
        assertEquals("歐陽小明的性格解說", childText(lucky.thirdPanel, 23));

        lucky.findViewById(R.id.btnCompanyLuckyOpen).performClick();
        open(lucky, NameCompany.class);
        // The company-name link finishes this screen.
        assertTrue(lucky.isFinishing());
    }

    @Test
    public void companyNameShowsTheVerdictWithTheElementAndTheComment() throws Exception {
        NameLucky lucky = openFromHome(6, NameLucky.class);
        lucky.findViewById(R.id.btnCompanyLuckyOpen).performClick();
        NameCompany company = open(lucky, NameCompany.class);

        company.nameEdit.setText("天一文化");
        company.findViewById(R.id.get_name_company_result).performClick();
        waitForViews(company.givenNameLayout);
        // The stand-in counts 6 + 9 + 12 + 11 = 38 strokes; 8 is 金.
        assertEquals("天一文化", childText(company.givenNameLayout, 0));
        assertEquals("數理 38 的吉凶", childText(company.givenNameLayout, 1));
        assertEquals("數理：38", childText(company.givenNameLayout, 2));
        assertEquals("五行屬性：金", childText(company.givenNameLayout, 3));
        assertEquals("數理 38 的評語", childText(company.givenNameLayout, 5));
        assertEquals("基業：天一文化的基業解說", childText(company.givenNameLayout, 6));
        assertEquals(View.GONE, company.resultLayout.getVisibility());
    }

    @Test
    public void numberLuckInTheThreeModes() throws Exception {
        NumberLucky number = openFromHome(7, NumberLucky.class);
        View calculate = number.findViewById(R.id.btnCaltulateNumber);

        // Five digits are refused as a mobile number; eleven digits are accepted.
        number.numberInput.setText("12345");
        calculate.performClick();
        assertEquals("請輸入正確手機號碼", ShadowToast.getTextOfLatestToast());
        number.numberInput.setText("13812345678");
        calculate.performClick();
        assertEquals(View.VISIBLE, number.findViewById(R.id.layoutNumberResult).getVisibility());
        assertEquals("13812345678", text(number, R.id.lblNumberCaption));
        // The last four digits 5678 % 80 = 78; the digit sum 48 % 9 = 3 gives the root.
        assertEquals("數理 78 的吉凶", text(number, R.id.lblNumberSubcaption));
        assertEquals("數理 78 的評語", text(number, R.id.lblNumberNote));
        assertEquals("總體五行：木。包含五行：土→水→火→木。", text(number, R.id.lblNumberLast));
        assertEquals("數字根 3\n數字根 3 的說明", text(number, R.id.lblNumberDesc));

        // This title switches to landline mode and shows its subtitle.
        number.findViewById(R.id.lblPhoneTitle).performClick();
        assertEquals(View.VISIBLE, number.findViewById(R.id.lblPhoneSubtitle).getVisibility());
        number.numberInput.setText("2345-678");
        // A hyphen makes a landline number invalid.
        calculate.performClick();
        assertEquals("請輸入正確的固定電話號碼，不含區號。", ShadowToast.getTextOfLatestToast());
        number.numberInput.setText("23456789");
        calculate.performClick();
        // 6789 % 80 = 69; 2+3+4+5+6+7+8+9 = 44, 44 % 9 = 8
        assertEquals("數理 69 的吉凶", text(number, R.id.lblNumberSubcaption));
        assertEquals("數字根 8\n數字根 8 的說明", text(number, R.id.lblNumberDesc));

        // In the other mode an empty input is refused with its own message.
        number.findViewById(R.id.lblOtherTitle).performClick();
        number.numberInput.setText("");
        calculate.performClick();
        assertEquals("請輸入要測算的號碼，並且是數位。", ShadowToast.getTextOfLatestToast());
        number.numberInput.setText("7");
        calculate.performClick();
        // A single digit 7 gives 7 % 80 = 7 and root 7.
        assertEquals("數理 7 的吉凶", text(number, R.id.lblNumberSubcaption));
        assertEquals("所屬五行：火", text(number, R.id.lblNumberLast));
        assertEquals("數字根 7\n數字根 7 的說明", text(number, R.id.lblNumberDesc));
        number.numberInput.setText("10000"); // the last four digits 0000 are key 0
        calculate.performClick();
        assertEquals("數理 0 的吉凶", text(number, R.id.lblNumberSubcaption));
        assertEquals("數理 0 的評語", text(number, R.id.lblNumberNote));
    }

    @Test
    public void folkTopicShowsItsText() throws Exception {
        Folk folk = openFromHome(8, Folk.class);

        select(folk.topicSpinner, 2);
        assertEquals("民俗雜占 二 的內容", text(folk, R.id.folk_tv));
        select(folk.topicSpinner, 0);
        // Topic position 0 shows empty text.
        assertEquals("", text(folk, R.id.folk_tv));
    }

    @Test
    public void boneWeightSumAndTheGanzhiYearList() throws Exception {
        // The same sum as the screen's 三兩五錢 above.
        assertEquals(35, Scales.calculateBoneWeight("庚申", 1, 1, "子"));
        assertEquals(71, Scales.calculateBoneWeight("己卯", 3, 18, "子"));
        assertEquals(21, Scales.calculateBoneWeight("己巳", 5, 1, "丑"));
        // a key outside its table adds nothing
        assertEquals(6 + 5 + 16, Scales.calculateBoneWeight("庚申 1980", 1, 1, "子"));
        assertEquals(8 + 5 + 16, Scales.calculateBoneWeight("庚申", 0, 1, "子"));
        assertEquals(8 + 6, Scales.calculateBoneWeight("庚申", 1, 0, "子 23-1時"));

        Scales scales = openFromHome(4, Scales.class);
        // Fills 149 years, 1901 to 2049; the 60-year cycle repeats 辛丑 at positions 0 and 60.
        Scales.fillYearSpinnerWithGanzhi(scales);
        Spinner years = scales.yearSpinner;
        assertEquals(149, years.getCount());
        assertEquals("辛丑 1901", years.getItemAtPosition(0));
        assertEquals("甲辰 1904", years.getItemAtPosition(3));
        assertEquals("辛丑 1961", years.getItemAtPosition(60));
        assertEquals("己巳 2049", years.getItemAtPosition(148));
    }

    @Test
    public void lunarDayToNumber() {
        // Lunar day names paired with their numbers, covering 初, 十, 二十, 廿 and 三十.
        String[] days = {"初一", "初十", "十一", "十九", "二十", "廿一", "廿九", "三十"};
        int[] numbers = {1, 10, 11, 19, 20, 21, 29, 30};
        for (int i = 0; i < days.length; i++) {
            assertEquals(days[i], numbers[i], Scales.lunarDayToNumber(days[i]));
        }
        // months come as bare numerals; 正, 冬, 臘 and leap months are not known
        assertEquals(1, Scales.lunarDayToNumber("一"));
        assertEquals(12, Scales.lunarDayToNumber("十二"));
        // Unknown month names and extra characters give 0.
        assertEquals(0, Scales.lunarDayToNumber("正"));
        assertEquals(0, Scales.lunarDayToNumber("閏四"));
        assertEquals(0, Scales.lunarDayToNumber("初一日"));
    }

    @Test
    public void numberReductionAndElements() {
        // 18 sums to 9, and 1234 sums to 10, which reduces again to 1.
        assertEquals(9, NumberLucky.reduceDigits("18"));
        assertEquals(1, NumberLucky.reduceDigits("1234"));
        // A distinct String instance checks that single digits are handled by content rather than
        // by identity with a literal.
        assertEquals(5, NumberLucky.reduceDigits(new String("5")));
        assertEquals(9, NumberLucky.reduceDigits(new String("9")));

        assertEquals("總體五行：金。包含五行：水→金。", NumberLucky.describeElements("19"));
        assertEquals("所屬五行：土", NumberLucky.describeElements("0"));

        // Only non-empty strings of ASCII 0–9 pass; spaces and full-width digits fail.
        assertTrue(NumberLucky.isDigits("0123456789"));
        assertTrue(!NumberLucky.isDigits(""));
        assertTrue(!NumberLucky.isDigits("12 34"));
        assertTrue(!NumberLucky.isDigits("１２３"));
    }

    @Test
    public void nameLengthRules() throws Exception {
        NameLucky lucky = openFromHome(6, NameLucky.class);
        EditText input = (EditText) lucky.findViewById(R.id.txtLucky);
        CheckBox compound = (CheckBox) lucky.findViewById(R.id.chkIF);
        // Each pair is a name and a marker; a non-empty marker means the compound-surname box is
        // checked.
        String[][] wrong = {{"王", ""}, {"王小明明", ""}, {"王a", ""}, {"歐陽", "複姓"}, {"歐陽小明明", "複姓"},
                {"歐陽 明", "複姓"}};
        for (String[] name : wrong) {
            ShadowAlertDialog.reset();
            compound.setChecked(!name[1].isEmpty());
            input.setText(name[0]);
            lucky.findViewById(R.id.btnCaltulate).performClick();
            // The name doubles as the failure message, and each refusal gives the same text.
            assertEquals(name[0], "請輸入正確的姓名。\n單姓：姓名共2至3位中文。\n複姓：姓名共3至4位中文。", lastMessage());
        }

        // type: 1 = 1 + 1, 2 = 1 + 2, 3 = 2 + 1, 4 = 2 + 2 characters; the stand-in checks the name fits
        String[][] right = {{"王明", "", "1"}, {"王小明", "", "2"}, {"歐陽明", "複姓", "3"}};
        for (String[] name : right) {
            compound.setChecked(!name[1].isEmpty());
            input.setText(name[0]);
            lucky.findViewById(R.id.btnCaltulate).performClick();
            // nameType is set at the click, before waiting for the server's views.
            assertEquals(name[0], Integer.parseInt(name[2]), lucky.nameType);
            waitForViews(lucky.thirdPanel);
            assertEquals(name[0], name[0], childText(lucky.thirdPanel, 0));
        }
    }
}
