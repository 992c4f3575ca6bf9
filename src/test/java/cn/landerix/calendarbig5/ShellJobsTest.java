/*
 * Drives the app's shell screens in Robolectric: home start-up, settings, the about and update
 * screen, the feedback form, the exit paths and the bundled database. A shadow of MyApplication
 * swaps exitApp for a static counter, so exit paths can be asserted without ending the JVM. Each
 * test takes its version and network state from the stub server and the base class. The helpers at
 * the end read the last shown dialog, press its buttons and pop started activities in order.
 */
package cn.landerix.calendarbig5;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.Settings;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import cn.landerix.calendarbig5.db.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubs.StubServer;

/** Home, settings, about and update, feedback, exit; the bundled database. */
@Config(shadows = ShellJobsTest.ExitRecorder.class)
public class ShellJobsTest extends AppTestBase {

    /** MyApplication.exitApp ends the JVM (System.exit); here it only counts the call. */
    @Implements(MyApplication.class)
    public static class ExitRecorder extends ShadowApplication {
        /**
         * Static so the installed shadow and the test share one count; it survives between tests,
         * so it is zeroed before each one.
         */
        static int exits;

        @Implementation
        protected void exitApp() {
            exits++;
        }
    }

    @Before
    public void noExitYet() {
        // Fails early if the shadow is not installed, since an unshadowed exitApp would end the
        // test run; then resets the count shared with earlier tests.
        assertTrue("exitApp must not reach System.exit", Shadow.extract(MyApplication.getInstance()) instanceof ExitRecorder);
        ExitRecorder.exits = 0;
    }

    @Test
    public void startOffersTheNewerVersionAndRemembersADecline() throws Exception {
        // 1.48 is newer than the 1.47 the app reports, so start-up should offer the update.
        StubServer.setVersion("1.48");
        MainActivity main = startApp();
        settle();
        // Start-up is expected to broadcast a launcher shortcut request and to start
        // RemindService.
        assertTrue(shadowOf(main.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())));
        assertEquals(RemindService.class.getName(),
                shadowOf(main.getApplication()).getNextStartedService().getComponent().getClassName());
        dialog("《萬年曆》有更新。");
        // Accepting the offer is expected to open About.
        press(AlertDialog.BUTTON_POSITIVE); // 檢查更新
        open(main, About.class);

        // Clears the earlier dialog so the next check sees only what the new start shows.
        ShadowAlertDialog.reset();
        startApp();
        settle();
        dialog("《萬年曆》有更新。");
        press(AlertDialog.BUTTON_NEGATIVE); // 暫不更新
        ShadowAlertDialog.reset();
        startApp();
        settle();
        // After a decline, a third start shows no dialog, so the decline is kept across starts.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void exitButtonsAskBackTwiceExitsHomeButtonsGoHomeMenusExitOrOpen() throws Exception {
        // Keeps the start-up update offer out of the way, so the only dialog is the exit question.
        skipVersionCheckToday();
        MainActivity main = startApp();
        main.findViewById(R.id.main_settings).performClick();
        assertAsksToExit();
        // The exit dialog already made the count 1; the first back press only shows the toast and
        // leaves it at 1, and the second makes it 2.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出萬年曆", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ExitRecorder.exits);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(2, ExitRecorder.exits);
        // On the home screen, menu item 1 opens Seting and item 2 opens About; on the screens
        // below, item 1 exits instead.
        shadowOf(main).clickMenuItem(1);
        assertEquals(Seting.class.getName(), nextScreen(main));
        shadowOf(main).clickMenuItem(2);
        assertEquals(About.class.getName(), nextScreen(main));

        // grid position, exit button, home button, the screen menu item 2 opens
        Object[][] screens = {{9, R.id.setting_close, R.id.setting_save, About.class},
                {10, R.id.action6, R.id.close6, About.class},
                {11, R.id.okButton, R.id.backButton, Seting.class}};
        // Positions 9, 10 and 11 are Seting, Guestbook and About, indexed through the grid table
        // in MainActivityTest.
        for (Object[] s : screens) {
            Activity screen = openFromHome(main, (Integer) s[0],
                    MainActivityTest.SCREENS[(Integer) s[0]].asSubclass(Activity.class));
            screen.findViewById((Integer) s[1]).performClick();
            // Reset after the click, so the dialog's exit brings the count to 1 and menu item 1
            // brings it to 2.
            ExitRecorder.exits = 0;
            assertAsksToExit();
            screen.findViewById((Integer) s[2]).performClick();
            // The home button is expected to finish the screen.
            assertTrue(screen.isFinishing());
            open(screen, MainActivity.class);
            shadowOf(screen).clickMenuItem(1);
            assertEquals(2, ExitRecorder.exits);
            shadowOf(screen).clickMenuItem(2);
            assertEquals(((Class<?>) s[3]).getName(), nextScreen(screen));
        }
    }

    @Test
    public void settingsAskBeforeTurningAutoRunOffAndRateOpensTheStore() throws Exception {
        Seting seting = openFromHome(9, Seting.class);
        CheckBox autorun = (CheckBox) seting.findViewById(R.id.autorun_button);
        // Unchecking auto-run first shows a warning, and the box ends unchecked only after the
        // positive answer.
        autorun.performClick();
        dialog("下次開機後，\n設定的鬧鐘提醒將不會工作。\n\n當您再次需要鬧鐘提醒功能時，\n請設置為開機時自動啟動。");
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(autorun.isChecked());
        seting.findViewById(R.id.setting_rate_button).performClick();
        // Rate is expected to start a view intent for the app's store page.
        Intent rate = shadowOf(seting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=cn.landerix.calendarbig5", rate.getDataString());
        assertTrue(text(seting, R.id.setting_addwidget_text).contains("“桌面插件”"));
    }

    @Test
    public void aboutShowsTheAppAndDownloadsTheNewerVersionWithProgress() throws Exception {
        About about = openFromHome(11, About.class);
        // 1.47 is the installed version that the update checks in this class compare against.
        assertEquals("◎ 萬年曆　1.47", text(about, R.id.versionText));
        assertEquals("◎ 作者：Landerix", text(about, R.id.authorText));
        TextView link = (TextView) about.findViewById(R.id.linkText);
        // The link's span holds the full URL with its scheme, while the visible text covering the
        // span shows only the host.
        URLSpan[] url = ((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class);
        assertEquals("http://www.xy.example", url[0].getURL());
        assertEquals("www.xy.example", link.getText().subSequence(
                ((Spanned) link.getText()).getSpanStart(url[0]), ((Spanned) link.getText()).getSpanEnd(url[0])).toString());

        StubServer.setVersion("1.48");
        about.findViewById(R.id.checkUpdate).performClick();
        settle();
        // A newer server version fills in both the current and the new version and labels the
        // download button.
        assertEquals("當前版本：1.47　新版本：1.48", text(about, R.id.about_tv_newversion));
        Button download = (Button) about.findViewById(R.id.about_btn_download);
        assertEquals("下載並安裝更新", download.getText().toString());
        List<String> status = new ArrayList<String>();
        ((TextView) about.findViewById(R.id.statusText)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                status.add(s.toString());
            }
        });
        download.performClick();
        // The progress area is expected to be visible at once, before any queued work runs.
        assertEquals(View.VISIBLE, about.findViewById(R.id.progressLayout).getVisibility());
        settle();
        // Progress is reported in K of the total; both the halfway and the full step must appear.
        assertTrue(status.toString(), status.contains("50 K / 100 K") && status.contains("100 K / 100 K"));
        // The last status is expected to be the signature mismatch error, so the download ends
        // without an install.
        assertEquals("錯誤:安裝檔簽名不符", status.get(status.size() - 1));
    }

    @Test
    public void feedbackIsPostedAndTheFormCleared() throws Exception {
        Guestbook guestbook = openFromHome(10, Guestbook.class);
        guestbook.findViewById(R.id.guestbook_female).performClick();
        Spinner age = (Spinner) guestbook.findViewById(R.id.guestbook_age);
        // Position 2 is set here so the reset to 0 after sending can be seen.
        age.setSelection(2);
        ((EditText) guestbook.findViewById(R.id.guestbook_name)).setText("me@mail.example");
        ((EditText) guestbook.findViewById(R.id.guestbook_contact)).setText("月曆請加上節日。");
        guestbook.findViewById(R.id.guestbook_submit).performClick();
        settle();
        dialog("提交成功。");
        // After a successful post the age spinner and both text fields are cleared and the
        // progress dialog is gone.
        assertEquals(0, age.getSelectedItemPosition());
        assertEquals("", text(guestbook, R.id.guestbook_name));
        assertEquals("", text(guestbook, R.id.guestbook_contact));
        assertFalse(guestbook.progressDialog.isShowing());
    }

    @Test
    public void firstStartCopiesTheDatabaseAndASecondStartKeepsTheUsersRows() throws Exception {
        skipVersionCheckToday();
        MainActivity main = startApp();
        // The first start is expected to leave a database file byte-for-byte equal to the bundled
        // asset.
        try (InputStream asset = main.getAssets().open("landerix.db")) {
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(main.getDatabasePath("landerix.db").toPath()));
        }
        SQLiteDatabase db = new DatabaseHelper(main).getWritableDatabase();
        db.execSQL("insert into tbl_remind (r_title) values (?)", new Object[] {"看牙醫"});
        db.close();

        // A second start must not replace the file: the row inserted above is still found exactly
        // once.
        startApp();
        Cursor c = new DatabaseHelper(main).getReadableDatabase()
                .rawQuery("select count(*) from tbl_remind where r_title = ?", new String[] {"看牙醫"});
        c.moveToFirst();
        assertEquals(1, c.getInt(0));
        c.close();
    }

    // Rules the jobs rest on.

    @Test
    public void onlyANewerServerVersionIsOfferedAndTheCheckNeedsANetwork() throws Exception {
        // Neither the same version nor a non-numeric reply leads to an offer.
        for (String version : new String[] {"1.47", "錯誤"}) {
            StubServer.setVersion(version);
            ShadowAlertDialog.reset();
            startApp();
            settle();
            assertNull(version, ShadowAlertDialog.getLatestAlertDialog());
        }
        StubServer.setVersion("1.5"); // a number, not text: 1.5 > 1.47
        startApp();
        settle();
        dialog("《萬年曆》有更新。");

        StubServer.setVersion("1.47");
        // With the server back on 1.47, a manual check reports that the app is up to date and
        // hides the check area.
        About about = openFromHome(11, About.class);
        about.findViewById(R.id.checkUpdate).performClick();
        settle();
        dialog("當前已是最新版本。");
        assertEquals(View.GONE, about.findViewById(R.id.checkLayout).getVisibility());

        // Offline, the manual check asks for a network first, and its positive button opens
        // wireless settings for a result.
        setOnline(false);
        about.findViewById(R.id.checkUpdate).performClick();
        dialog("檢查更新需先打開網路連接。");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS,
                shadowOf(about).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void feedbackChecksTheNetworkThenEachField() throws Exception {
        Guestbook guestbook = openFromHome(10, Guestbook.class);
        View submit = guestbook.findViewById(R.id.guestbook_submit);
        EditText contact = (EditText) guestbook.findViewById(R.id.guestbook_name);
        EditText content = (EditText) guestbook.findViewById(R.id.guestbook_contact);
        // Checks run in order: network, gender, age, contact, content; each click shows the dialog
        // for the first failing check.
        setOnline(false);
        submit.performClick();
        dialog("提交建議需要連接到網路。");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS,
                shadowOf(guestbook).getNextStartedActivityForResult().intent.getAction());
        setOnline(true);
        submit.performClick();
        dialog("為了便於《萬年曆》統計用戶群體，請選擇您的性別。");
        guestbook.findViewById(R.id.guestbook_male).performClick();
        submit.performClick();
        dialog("為了便於《萬年曆》統計用戶群體，請選擇您的年齡。");
        ((Spinner) guestbook.findViewById(R.id.guestbook_age)).setSelection(7);
        // Contact must be 1 to 255 characters: whitespace alone fails like empty, and 256
        // characters is one over.
        for (String bad : new String[] {"  ", "x".repeat(256)}) {
            contact.setText(bad);
            submit.performClick();
            dialog("聯繫方式請填寫1 - 255 字。");
        }
        contact.setText("x".repeat(255));
        // Content must be 1 to 2000 characters: empty and 2001 both fail.
        for (String bad : new String[] {"", "字".repeat(2001)}) {
            content.setText(bad);
            submit.performClick();
            dialog("請填寫建議的內容。\n1 - 2000 字之間。");
        }
        content.setText("字".repeat(2000));
        // No submitter exists until a click passes every check.
        assertNull(guestbook.submitter);
        submit.performClick(); // 255 and 2000 pass: the form is sent
        assertNotNull(guestbook.submitter);
        settle();
    }

    /**
     * Each call takes the next started intent off the queue, so calls must follow the order in
     * which screens were opened.
     */
    private static String nextScreen(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** The dialog shown last, which must say message. */
    private static AlertDialog dialog(String message) {
        // The expected message doubles as the failure label, so a missing dialog names the text it
        // waited for.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(message, dialog);
        assertTrue(message, dialog.isShowing());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    /**
     * Expects the exit question with a positive button labelled 退出, and that pressing it calls
     * exitApp exactly once more.
     */
    private static void assertAsksToExit() {
        AlertDialog ask = dialog("是否退出程式？");
        assertEquals("退出", ask.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        int before = ExitRecorder.exits;
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(before + 1, ExitRecorder.exits);
    }
}
