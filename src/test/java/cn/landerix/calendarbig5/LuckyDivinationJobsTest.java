/*
 * Drives the lucky-day query and the divination screens through Robolectric and checks what they
 * show and what they store. Each test clicks views and answers dialogs through the AppTestBase
 * helpers. It then compares the screen against a second HttpFetcher.fetch of the same query, or
 * against tbl_divination rows read back with record. A saved draw is found through the ID extra of
 * the DivinationDetails intent that the draw screen starts.
 */
package cn.landerix.calendarbig5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.landerix.calendarbig5.db.DatabaseHelper;
import cn.landerix.calendarbig5.net.HttpFetcher;

import java.net.URLEncoder;
import java.time.LocalDate;
import java.util.Arrays;

import org.json.JSONArray;
import org.junit.Test;

/** Choose a lucky day (home entry 2) and the divination jobs (home entry 3). */
public class LuckyDivinationJobsTest extends AppTestBase {
    /**
     * These are the two alert texts for rejected three-character input. The first is for the wrong
     * count. The second is for three characters where one is not a Han character, such as a Latin
     * letter or a full-width comma.
     */
    static final String NOT_THREE = "請輸入隨口所報的三個字。";
    static final String NOT_HAN = "請輸入隨口所報的三個字，\n必須是漢字。";

    /**
     * Takes the next start-for-result off Robolectric's queue and returns its action, so each call
     * sees a later start. The offline test expects the wireless settings action after each network
     * alert.
     */
    private static String settingsAction(Activity screen) {
        return shadowOf(screen).getNextStartedActivityForResult().intent.getAction();
    }

    /** dNumber and dMatter of a saved draw. */
    private String[] record(int id) {
        // Reads the row straight from the app's database, so the test checks what was stored and
        // not what a screen shows. The id is bound as a string argument, and null is returned when
        // no row has that id.
        Cursor c = new DatabaseHelper(context).getReadableDatabase()
                .rawQuery("select dNumber, dMatter from tbl_divination where _id=?", new String[] {"" + id});
        // The cursor is closed in finally, so a failed read still releases it.
        try {
            return c.moveToFirst() ? new String[] {c.getString(0), c.getString(1)} : null;
        } finally {
            c.close();
        }
    }

    /**
     * Requires that the next started activity is DivinationDetails and returns its ID extra, or 0
     * when the extra is missing. Because peek leaves the intent queued, open can still start that
     * screen afterwards.
     */
    private static int savedId(Activity draw) {
        Intent next = shadowOf(draw).peekNextStartedActivity();
        assertEquals(DivinationDetails.class.getName(), next.getComponent().getClassName());
        return next.getIntExtra("ID", 0);
    }

    /**
     * Runs the random draw with a question and returns the details screen it started. The offline
     * test passes an empty question, and that question is shown as 未填寫.
     */
    private DivinationDetails drawAtRandom(DivinationNew draw, String question) {
        ((TextView) draw.findViewById(R.id.txt_question_input)).setText(question);
        draw.findViewById(R.id.btn_default_draw).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        return open(draw, DivinationDetails.class);
    }

    @Test
    public void luckyDayQueryListsTheServersDatesAndATapOpensTheDay() throws Exception {
        ChoiceLucky lucky = openFromHome(2, ChoiceLucky.class);
        Spinner category = (Spinner) lucky.findViewById(R.id.catSpinner);
        // The category is found by its label in R.array.cats and not by a fixed index, so the
        // query always carries item 出行, which the expected request below encodes.
        int travel = Arrays.asList(context.getResources().getStringArray(R.array.cats)).indexOf("出行");
        category.setSelection(travel);
        ((Spinner) lucky.findViewById(R.id.durSpinner)).setSelection(4); // 半年內 → time=5
        idle(); // the category's listener shows the form again: it has heard the choice before the query
        lucky.findViewById(R.id.checkBox).performClick(); // ticked → type=2
        lucky.findViewById(R.id.queryBtn).performClick();
        settle();

        // The expected list is fetched with the same type, item and time the screen should send,
        // with item URL-encoded as UTF-8. An equal row count therefore shows that the screen sent
        // these values and listed every returned date.
        JSONArray dates = new JSONArray(HttpFetcher.fetch("http://mobile.app.example:1661/Big5_ChoiceLucky.aspx?type=2&item="
                + URLEncoder.encode("出行", "UTF-8") + "&time=5"));
        ListView list = (ListView) lucky.findViewById(R.id.list);
        // After a successful query the form and its buttons are hidden and progressLayout is
        // shown. The category change at the end of this test swaps them back.
        assertEquals(View.GONE, lucky.findViewById(R.id.contentLayout).getVisibility());
        assertEquals(View.GONE, lucky.findViewById(R.id.buttonLayout).getVisibility());
        assertEquals(View.VISIBLE, lucky.findViewById(R.id.progressLayout).getVisibility());
        assertTrue(dates.length() > 0);
        assertEquals(dates.length(), list.getAdapter().getCount());
        String date = dates.getJSONObject(0).getString("date");
        // The server's date is split on dashes, and its parts build both the expected solar label
        // and the weekday. For example, a Monday has getValue 1 and index 0, which gives 星期一.
        String[] ymd = date.split("-");
        LocalDate day = LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(ymd[0] + "年" + ymd[1] + "月" + ymd[2] + "日　", text(row, R.id.txtSolar));
        assertEquals("星期" + "一二三四五六日".charAt(day.getDayOfWeek().getValue() - 1), text(row, R.id.txtWeekday));
        // The lunar label is checked by shape only: a sexagenary year, a month in Chinese numerals
        // and a day starting with 初, 十, 廿 or 卅, as in 甲午年一月初一.
        assertTrue(text(row, R.id.txtLunar), text(row, R.id.txtLunar).matches("[甲乙丙丁戊己庚辛壬癸][子丑寅卯辰巳午未申酉戌亥]年[一二三四五六七八九十]+月[初十廿卅][一二三四五六七八九十]"));

        // Tapping the first row opens the day's details, whose solar label has no trailing
        // full-width space, unlike the list row.
        list.performItemClick(row, 0, 0);
        assertEquals(ymd[0] + "年" + ymd[1] + "月" + ymd[2] + "日", text(open(lucky, CalendarDayDetails.class), R.id.txtSolar));

        // Choosing the next category brings the form back and hides the result area without
        // another query.
        category.setSelection(travel + 1);
        idle();
        assertEquals(View.VISIBLE, lucky.findViewById(R.id.contentLayout).getVisibility());
        assertEquals(View.GONE, lucky.findViewById(R.id.progressLayout).getVisibility());
    }

    @Test
    public void onlyExactlyThreeHanCharactersGoToTheServerAndItsSlipIsSaved() throws Exception {
        DivinationNew draw = openFromHome(3, DivinationNew.class);
        // Every case is refused before any network call. Zero, two or four characters give
        // NOT_THREE, and three characters that include a Latin letter or a full-width comma give
        // NOT_HAN.
        String[][] cases = {{"", NOT_THREE}, {"天地", NOT_THREE}, {"天地人和", NOT_THREE}, {"abc", NOT_HAN},
                {"天a人", NOT_HAN}, {"天，人", NOT_HAN}};
        for (String[] c : cases) {
            ((TextView) draw.findViewById(R.id.txt_three_char_input)).setText(c[0]);
            draw.findViewById(R.id.btn_submit_draw).performClick();
            assertEquals(c[0], c[1], lastMessage());
        }
        // No refused input may start the details screen.
        assertNull(shadowOf(draw).peekNextStartedActivity());

        ((TextView) draw.findViewById(R.id.txt_question_input)).setText("換工作");
        ((TextView) draw.findViewById(R.id.txt_three_char_input)).setText(" 天地人 ");
        // The padded input " 天地人 " is still accepted, so the three-character check runs on the
        // trimmed text.
        draw.findViewById(R.id.btn_submit_draw).performClick();
        settle();
        // The stand-in's rule: code points 22825, 22320, 20154 → 504 → 504 - 384 = 120.
        assertEquals(Arrays.asList("120", "換工作"), Arrays.asList(record(savedId(draw))));
        // The draw screen finishes once it has started the details of the saved slip.
        assertTrue(draw.isFinishing());
    }

    @Test
    public void randomDrawAfterTheConfirmDialogSavesASlip() throws Exception {
        DivinationNew draw = openFromHome(3, DivinationNew.class);
        draw.findViewById(R.id.btn_default_draw).performClick();
        assertEquals("確定要自動求籤？", lastMessage());
        press(AlertDialog.BUTTON_POSITIVE);
        String[] saved = record(savedId(draw));
        // A random slip number is stored as exactly three digits between 1 and 384, and an empty
        // question is stored as 未填寫.
        assertTrue(saved[0], saved[0].matches("\\d{3}") && Integer.parseInt(saved[0]) >= 1 && Integer.parseInt(saved[0]) <= 384);
        assertEquals("未填寫", saved[1]);
        assertTrue(draw.isFinishing());
    }

    @Test
    public void detailsShowTheSlipFromTheXmlAndTheServersExplanation() throws Exception {
        DivinationNew draw = openFromHome(3, DivinationNew.class);
        ((TextView) draw.findViewById(R.id.txt_question_input)).setText("搬家");
        ((TextView) draw.findViewById(R.id.txt_three_char_input)).setText("天地人");
        draw.findViewById(R.id.btn_submit_draw).performClick();
        settle();
        DivinationDetails details = open(draw, DivinationDetails.class);
        settle();

        assertEquals("搬家", text(details, R.id.txt_details_matter));
        assertTrue(text(details, R.id.txt_details_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // Slip 120's poem, source, explanation and story are read from the slip data. The
        // full-width space after 籤詩 is part of the expected text.
        assertEquals("第120籤　籤詩　", text(details, R.id.txt_details_poem));
        assertEquals("第120籤", text(details, R.id.txt_details_poem_source));
        assertEquals("第120籤　解籤", text(details, R.id.txt_details_explanation));
        assertEquals("第120籤　典故", text(details, R.id.txt_details_character_story));
        // The detailed explanation holds a title and a body joined by a newline.
        assertEquals("第120籤詳解\n第120籤的詳細解說。", text(details, R.id.txt_details_content));
        // Even after the explanation is filled in, lay_details_content and the link layout stay
        // hidden and lay_details_loading stays visible.
        assertEquals(View.GONE, details.findViewById(R.id.lay_details_content).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.lay_details_loading).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.lay_details_link).getVisibility());
    }

    @Test
    public void catalogListsDrawsNewestFirstOpensOneAndDeletesOneAfterConfirming() throws Exception {
        // The two draws reach DivinationNew by two routes, first from home and then from the
        // catalog's add button, and both land in the same table.
        DivinationDetails details = drawAtRandom(openFromHome(3, DivinationNew.class), "第一件事");
        details.findViewById(R.id.btn_details_catalog).performClick();
        DivinationCatalog catalog = open(details, DivinationCatalog.class);
        catalog.findViewById(R.id.addBtn).performClick();
        details = drawAtRandom(open(catalog, DivinationNew.class), "第二件事要問得比較清楚");
        details.findViewById(R.id.btn_details_catalog).performClick();
        catalog = open(details, DivinationCatalog.class);

        ListView list = (ListView) catalog.findViewById(R.id.list);
        // The catalog lists the newest draw first. The eleven-character question is cut to its
        // first eight characters plus two dots, while the four-character one is shown whole.
        assertEquals(2, list.getAdapter().getCount());
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("问事：第二件事要問得比..", text(newest, R.id.tvMatter));
        assertEquals("问事：第一件事", text(list.getAdapter().getView(1, null, list), R.id.tvMatter));

        // Clicking tvDelete opens the draw's details, while ivDelete is the view that asks to
        // delete the draw.
        newest.findViewById(R.id.tvDelete).performClick();
        assertEquals("第二件事要問得比較清楚", text(open(catalog, DivinationDetails.class), R.id.txt_details_matter));

        // Deleting the older draw at position 1 leaves only the newer one, both in the adapter and
        // in tbl_divination.
        list.getAdapter().getView(1, null, list).findViewById(R.id.ivDelete).performClick();
        assertEquals("确定要删除该签吗？", lastMessage());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("问事：第二件事要問得比..", text(list.getAdapter().getView(0, null, list), R.id.tvMatter));
        Cursor c = new DatabaseHelper(context).getReadableDatabase().rawQuery("select dMatter from tbl_divination", null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("第二件事要問得比較清楚", c.getString(0));
        c.close();
    }

    @Test
    public void offlineTheQueriesOfferTheWirelessSettingsAndTheRandomDrawStillWorks() throws Exception {
        // With the network off, each query screen shows its alert before making any request, and
        // the alert's positive button opens the wireless settings.
        setOnline(false);
        ChoiceLucky lucky = openFromHome(2, ChoiceLucky.class);
        lucky.findViewById(R.id.queryBtn).performClick();
        assertEquals("“擇吉日”需從網路查詢資料，\n您未打開網路連接。", lastMessage());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("android.settings.WIRELESS_SETTINGS", settingsAction(lucky));

        DivinationNew draw = openFromHome(3, DivinationNew.class);
        ((TextView) draw.findViewById(R.id.txt_three_char_input)).setText("天地人");
        draw.findViewById(R.id.btn_submit_draw).performClick();
        assertEquals("報字求籤需連接網路，\n您未打開網路連接。", lastMessage());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("android.settings.WIRELESS_SETTINGS", settingsAction(draw));

        // The random draw needs no network and still saves. Its details then show the link layout
        // instead of loading the explanation.
        DivinationDetails details = drawAtRandom(draw, "");
        assertEquals("未填寫", text(details, R.id.txt_details_matter));
        assertEquals(View.GONE, details.findViewById(R.id.lay_details_loading).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.lay_details_link).getVisibility());
        assertEquals("查看「詳解」需連接網路，請先開啟網路（WIFI、3G或GPRS）後點擊下邊按鈕",
                text(details, R.id.txt_details_link_message));
        details.findViewById(R.id.btn_details_link).performClick();
        assertEquals("查看「詳解」需連接網路", lastMessage());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("android.settings.WIRELESS_SETTINGS", settingsAction(details));

        // Back online, the link button opens DivinationDetails again for the same divinationId and
        // finishes the current screen.
        setOnline(true);
        details.findViewById(R.id.btn_details_link).performClick();
        assertEquals(details.divinationId, open(details, DivinationDetails.class).getIntent().getIntExtra("ID", 0));
        assertTrue(details.isFinishing());
    }
}
