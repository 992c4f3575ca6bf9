/*
 * Tests the reminder screens and the background parts behind them: the list, add and details
 * forms, the RemindShow pop-up, RemindService, the two receivers and RemindMsgService. Most tests
 * start the app with home, insert rows directly with remind or sql, then drive a screen or call a
 * receiver or service, and read the tables back with rows. Rows in tbl_remind describe reminders,
 * and rows in tbl_alarm are today's queued alarms, keyed by a_flag, which is the reminder's id.
 * The alarm columns a_start, a_finish, a_delay and a_sms_sended record each alarm's progress.
 * Timed tests call awaitFreshMinute first, because the rules compare rows against the current
 * minute.
 */
package cn.landerix.calendarbig5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.os.Vibrator;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.landerix.calendarbig5.TimePicker.PickDateActivity;
import cn.landerix.calendarbig5.TimePicker.PickTimeActivity;
import cn.landerix.calendarbig5.db.DatabaseHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The reminder jobs from the home grid's 鬧鐘提醒 entry, and the rules they rest on. */
public class ReminderJobsTest extends AppTestBase {
    /**
     * Set by home. openFromHome(main, ...) and openNewest open screens from it, so tests that use
     * them must call home first.
     */
    MainActivity main;

    // ---- helpers ---------------------------------------------------------------------------

    /** Starts the app; its first start copies the database the reminders live in. */
    private void home() throws Exception {
        skipVersionCheckToday();
        main = startApp();
    }

    /**
     * Formats the current time in the default locale and time zone. The tests use yyyy-MM-dd for
     * r_date and a_insert_date, and HH:mm for times.
     */
    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(System.currentTimeMillis());
    }

    /**
     * Gives the time of day shifted by a number of minutes, in HH:mm, wrapping past midnight
     * because only hours and minutes are kept. For example, -5 at 10:02 gives 09:57. The product
     * is computed in long, so large offsets do not overflow int.
     */
    private static String minutesFromNow(int minutes) {
        return new SimpleDateFormat("HH:mm").format(System.currentTimeMillis() + minutes * 60000L);
    }

    /**
     * The alarm rules match the current minute and count from today's midnight; start a test's timed
     * part early in a minute, and not in the day's first minutes, where five minutes ago was yesterday.
     */
    private static void awaitFreshMinute() throws InterruptedException {
        Calendar now;
        // Polls every 200 ms while the second is 55 or later, or while the time is between 00:00
        // and 00:05. A test that then runs for a few seconds stays within one minute, and
        // minutesFromNow(-5) stays on today.
        while ((now = Calendar.getInstance()).get(Calendar.SECOND) >= 55
                || now.get(Calendar.HOUR_OF_DAY) == 0 && now.get(Calendar.MINUTE) < 6) {
            Thread.sleep(200);
        }
    }

    /** A ringing reminder for today at this minute, with the given columns changed (name, value, ...). */
    private long remind(Object... columns) {
        // By default the row is a one-off reminder for today at this minute, with ringing on at
        // ringtone position 0. Pairs in columns override single fields, for example
        // remind("r_title", "吃藥").
        ContentValues v = new ContentValues();
        v.put("r_date", now("yyyy-MM-dd"));
        v.put("r_time", now("HH:mm"));
        v.put("r_title", "提醒");
        v.put("r_ringing_position", 0);
        v.put("r_ringing_enable", 1);
        // Arguments come as name and value pairs, and every value is stored in its String form, so
        // 1 is put as "1". An odd count throws on the missing value.
        for (int i = 0; i < columns.length; i += 2) {
            v.put((String) columns[i], String.valueOf(columns[i + 1]));
        }
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        // insert returns the new row id, or -1 when the insert fails. Tests compare this id with
        // a_flag in tbl_alarm.
        long id = db.insert("tbl_remind", null, v);
        db.close();
        return id;
    }

    /**
     * Each call opens its own writable connection, runs the statement with bound arguments, and
     * closes the connection.
     */
    private void sql(String statement, Object... args) {
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        db.execSQL(statement, args);
        db.close();
    }

    /** The rows of a query, each as its columns joined by "|". */
    private List<String> rows(String query, String... args) {
        // Each row becomes its columns joined by "|", and an SQL NULL appears as "null" because a
        // null String is appended as that text. Tests compare the list's toString, for example
        // [1|0, 2|1].
        SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
        Cursor c = db.rawQuery(query, args);
        List<String> rows = new ArrayList<String>();
        while (c.moveToNext()) {
            StringBuilder row = new StringBuilder();
            for (int i = 0; i < c.getColumnCount(); i++) {
                row.append(i == 0 ? "" : "|").append(c.getString(i));
            }
            rows.add(row.toString());
        }
        c.close();
        db.close();
        return rows;
    }

    /** Taps a row of the dialog's list once the dialog is drawn (a drawn row shows its check mark). */
    private static void choose(int item) {
        idle();
        // Acts on the newest AlertDialog, so the wanted dialog must be the latest one shown. On a
        // multi-choice list, repeated calls toggle several rows, for example choose(1) and then
        // choose(3).
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void check(Activity a, int id) {
        ((CheckBox) a.findViewById(id)).performClick();
    }

    /** Names of the services started since the last call. */
    private List<String> startedServices() {
        // Drains Robolectric's queue of started services, so each call returns only the starts
        // made since the previous call. Tests call it once to throw away earlier starts.
        List<String> names = new ArrayList<String>();
        Application app = (Application) context;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            names.add(i.getComponent().getClassName());
        }
        return names;
    }

    /** Fires the service's repeating alarm that goes to the given receiver. */
    private void fire(Class<?> receiver) {
        // Fires the first scheduled alarm whose PendingIntent targets the receiver, then runs the
        // looper so the receiver's work is done. The test fails if RemindService scheduled no
        // alarm for that receiver.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) {
                alarms.fireAlarm(alarm);
                idle();
                return;
            }
        }
        throw new AssertionError("no alarm for " + receiver.getSimpleName());
    }

    /** Runs the scheduler as it runs on the phone: the service sets the alarms, they fire. */
    private void runScheduler() {
        // Starting RemindService schedules its alarms. The SQL receiver is fired first so that
        // today's due reminders are in tbl_alarm before the POP receiver looks for alarms to show.
        Robolectric.buildService(RemindService.class, new Intent(context, RemindService.class)).create()
                .startCommand(0, 1);
        fire(RemindReceiverSQL.class);
        fire(RemindReceiverPOP.class);
    }

    /** Opens 鬧鐘提醒 and taps the newest reminder's row: its details. */
    private RemindDetails openNewest() {
        // Row 0 is the newest reminder, because the list is ordered newest first. Its time view is
        // tapped to open the details.
        RemindList list = openFromHome(main, 1, RemindList.class);
        ListView listView = (ListView) list.findViewById(R.id.remind_list_listview);
        listView.getAdapter().getView(0, null, listView).findViewById(R.id.remind_listview_time).performClick();
        return open(list, RemindDetails.class);
    }

    /** Opens the alarm pop-up that the POP receiver started. */
    private RemindShow popUp() {
        // RemindShow is built with the very intent the receiver started, so extras such as FLAG
        // reach the pop-up.
        Intent next = shadowOf((Application) context).getNextStartedActivity();
        assertEquals(RemindShow.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(RemindShow.class, next).setup().get();
    }

    private void waitFor(String query, String expected) throws InterruptedException {
        // Polls up to 100 times at 50 ms intervals, about five seconds, for work done off the main
        // thread. It then asserts once, so a timeout reports the last rows seen.
        for (int i = 0; i < 100 && !rows(query).toString().equals(expected); i++) {
            Thread.sleep(50);
        }
        assertEquals(expected, rows(query).toString());
    }

    // ---- jobs ------------------------------------------------------------------------------

    @Test
    public void listShowsTheNewestSixThenMoreOnScrollOpensARowAndDeletesOneWithItsAlarms() throws Exception {
        home();
        // Eight reminders are inserted. The list loads six at first and the remaining two when it
        // is scrolled.
        for (int i = 1; i <= 8; i++) {
            remind("r_title", "提醒" + i, "r_date", "2000-01-0" + i);
        }
        // This alarm row has a_flag 8, which matches the eighth reminder's id in a fresh table, so
        // deleting that reminder must remove this queued alarm too.
        sql("insert into tbl_alarm (a_flag, a_time) values (8, '08:00')");
        RemindList list = openFromHome(main, 1, RemindList.class);
        ListView listView = (ListView) list.findViewById(R.id.remind_list_listview);
        assertEquals(6, listView.getAdapter().getCount());
        View newest = listView.getAdapter().getView(0, null, listView);
        assertEquals("提醒8", ((TextView) newest.findViewById(R.id.remind_listview_title)).getText().toString());

        // The listener is called directly. A touch-scroll state followed by a scroll that shows
        // the last of the six loaded rows (first 2, four visible, six in total) loads the next
        // page.
        AbsListView.OnScrollListener scroll = shadowOf(listView).getOnScrollListener();
        scroll.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        scroll.onScroll(listView, 2, 4, 6);
        assertEquals(8, listView.getAdapter().getCount());

        newest = listView.getAdapter().getView(0, null, listView);
        newest.findViewById(R.id.remind_listview_time).performClick();
        RemindDetails details = open(list, RemindDetails.class);
        assertEquals("提醒8", text(details, R.id.remind_details_title));

        // Deleting the top row, id 8, leaves seven reminders whose largest id is 7 and an empty
        // tbl_alarm.
        newest.findViewById(R.id.remind_listview_del).performClick();
        assertEquals("確定要刪除該提醒嗎？", lastMessage());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(7, listView.getAdapter().getCount());
        assertEquals("[7]", rows("select max(_id) from tbl_remind").toString());
        assertEquals("[]", rows("select * from tbl_alarm").toString());
    }

    @Test
    public void addFormFilledThroughPickersAndDialogsIsSavedAndListed() throws Exception {
        RemindAdd add = openRemindAdd();

        add.findViewById(R.id.lblRemindDate).performClick();
        PickDateActivity date = open(add, PickDateActivity.class);
        // Dragging the year wheel up by one row picks next year, and the first four characters of
        // the date label are checked against it.
        PickerTest.drag(PickerTest.wheel(date, R.id.pick_date, 0), -PickerTest.row(date.findViewById(R.id.pick_date)));
        PickerTest.ok(add, date, R.id.pick_date_ok);
        add.findViewById(R.id.lblRemindTime).performClick();
        PickTimeActivity time = open(add, PickTimeActivity.class);
        PickerTest.ok(add, time, R.id.pick_time_ok);
        String day = text(add, R.id.lblRemindDate), clock = text(add, R.id.lblRemindTime);
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + 1 + "", day.substring(0, 4));

        add.findViewById(R.id.imgRemindTitleAdd).performClick();
        press(DialogInterface.BUTTON_POSITIVE); // the first row is shown chosen
        assertEquals("生日", text(add, R.id.txtRemindTitle));
        add.findViewById(R.id.imgRemindTitleAdd).performClick();
        // Picking row 3 and then pressing the negative button discards that pick.
        choose(3);
        press(DialogInterface.BUTTON_NEGATIVE);
        add.findViewById(R.id.imgRemindTitleAdd).performClick();
        press(DialogInterface.BUTTON_POSITIVE); // not the cancelled row
        assertEquals("生日", text(add, R.id.txtRemindTitle));
        add.findViewById(R.id.imgRemindTitleAdd).performClick();
        choose(2);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("會議", text(add, R.id.txtRemindTitle));
        // layout1 opens a multi-choice weekday dialog. Rows 1 and 3 set r_week_1 and r_week_3 in
        // the saved row, and lblMJ turns orange.
        add.findViewById(R.id.layout1).performClick();
        choose(1);
        choose(3);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(add.getResources().getColor(R.color.orange), ((TextView) add.findViewById(R.id.lblMJ)).getCurrentTextColor());
        // After chkAlarmSilent is clicked, chkAlarmVibrate is still ticked, and the saved row has
        // both r_ringing_enable and r_vibrate set to 1.
        check(add, R.id.chkAlarmSilent);
        assertTrue(((CheckBox) add.findViewById(R.id.chkAlarmVibrate)).isChecked());   // ring is on by default
        // chkAlarmRepeat makes the save store the chosen date's day of month in r_repeat_month.
        // For a date ending in -05 that is 5, which is why the expected row parses the last two
        // characters of the date.
        check(add, R.id.chkAlarmRepeat);
        add.findViewById(R.id.lblAlarmRingtoneName).performClick();
        choose(1);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("鈴聲二", text(add, R.id.lblAlarmRingtoneName));

        // This enables the SMS part. Spinner position 1 saves r_sms_addtime as 10, and row 1 of
        // the template dialog fills in 13700000002.
        check(add, R.id.chkRemindEnable);
        ((Spinner) add.findViewById(R.id.spnAlarm)).setSelection(1);
        add.findViewById(R.id.imgSmsTemplate).performClick();
        choose(1);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("13700000002", text(add, R.id.txtNote));
        // The message is typed with surrounding spaces and saved without them.
        type(add, R.id.txtAlarmLocation, " 帶上會議資料 ");

        add.findViewById(R.id.btnStart).performClick();
        assertEquals("設置成功。", lastMessage());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("[" + day + "|" + clock + "|會議|1|1|1|0|1|0|1|0|0|0|" + Integer.parseInt(day.substring(8))
                + "|10|13700000002|帶上會議資料]", rows("select r_date, r_time, r_title, r_ringing_position, "
                + "r_ringing_enable, r_vibrate, r_week_0, r_week_1, r_week_2, r_week_3, r_week_4, r_week_5, r_week_6, "
                + "r_repeat_month, r_sms_addtime, r_sms_phone, r_sms_message from tbl_remind").toString());
        // After saving, the form opens the reminder list. A reminder that repeats on weekdays
        // shows 重複提醒 in place of its date.
        RemindList list = open(add, RemindList.class);
        ListView listView = (ListView) list.findViewById(R.id.remind_list_listview);
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("會議", ((TextView) row.findViewById(R.id.remind_listview_title)).getText().toString());
        assertEquals("重複提醒", ((TextView) row.findViewById(R.id.redmind_listview_date)).getText().toString());
    }

    @Test
    public void editShowsTheSavedValuesSavesChangesAndClearsTheQueuedAlarm() throws Exception {
        home();
        // Ringtone position 2 shows as 鈴聲三, r_week_2 marks Tuesday, and an addtime of 45 selects
        // 45 分鐘. The alarm row queued for this reminder must be gone after the edit is saved.
        long id = remind("r_title", "看牙", "r_date", "2030-05-06", "r_time", "09:30", "r_ringing_position", 2,
                "r_week_2", 1, "r_sms_addtime", 45, "r_sms_phone", "13800000004", "r_sms_message", "已出門");
        sql("insert into tbl_alarm (a_flag, a_time) values (?, '09:30')", id);
        RemindDetails details = openNewest();
        assertEquals("2030-05-06", text(details, R.id.remind_details_date));
        assertEquals("09:30", text(details, R.id.remind_details_time));
        assertEquals("看牙", text(details, R.id.remind_details_title));
        assertEquals("鈴聲三", text(details, R.id.remind_details_ringtone));
        assertTrue(((CheckBox) details.findViewById(R.id.remind_details_ringing_enable)).isChecked());
        assertTrue(((CheckBox) details.findViewById(R.id.remind_details_sms_addtime)).isChecked());
        assertEquals("45 分鐘", ((Spinner) details.findViewById(R.id.remind_details_sms_interval)).getSelectedItem());
        assertEquals("13800000004", text(details, R.id.remind_details_sms_phone));
        assertEquals("已出門", text(details, R.id.remind_details_sms_message));
        details.findViewById(R.id.remind_details_message).performClick();
        press(DialogInterface.BUTTON_POSITIVE); // the first row is shown chosen
        assertEquals("生日", text(details, R.id.remind_details_title));

        // The Tuesday label is white while r_week_2 is set. Toggling rows 2 and 5 in the repeat
        // dialog turns it black and saves r_week_2 as 0 and r_week_5 as 1.
        TextView tuesday = (TextView) details.findViewById(R.id.remind_details_weekday_2);
        assertEquals(details.getResources().getColor(R.color.white), tuesday.getCurrentTextColor());

        type(details, R.id.remind_details_title, "看牙醫");
        details.findViewById(R.id.remind_details_time).performClick();
        PickTimeActivity time = open(details, PickTimeActivity.class);
        // Moving the hour wheel one row up changes the hour, and only the hour is compared with
        // the wheel's current item.
        PickerTest.drag(PickerTest.wheel(time, R.id.pick_time, 0), -PickerTest.row(time.findViewById(R.id.pick_time)));
        String hour = String.format("%02d", PickerTest.wheel(time, R.id.pick_time, 0).getCurrentItem());
        PickerTest.ok(details, time, R.id.pick_time_ok);
        String clock = text(details, R.id.remind_details_time);
        assertEquals(hour, clock.substring(0, 2));
        details.findViewById(R.id.remind_details_repeat).performClick();
        choose(2);
        choose(5);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(details.getResources().getColor(R.color.black), tuesday.getCurrentTextColor());
        // Ticking repeat month saves 6, the day of 2030-05-06, and ticking vibrate saves r_vibrate
        // as 1.
        check(details, R.id.remind_details_repeat_month);
        check(details, R.id.remind_details_vibrate);
        details.findViewById(R.id.remind_details_ringtone).performClick();
        choose(0);
        press(DialogInterface.BUTTON_POSITIVE);
        // Row 0 of the action dialog sets the SMS number to 13600000001.
        details.findViewById(R.id.remind_details_action).performClick();
        choose(0);
        press(DialogInterface.BUTTON_POSITIVE);
        details.findViewById(R.id.remind_details_save).performClick();
        assertEquals("設置成功。", lastMessage());
        press(DialogInterface.BUTTON_POSITIVE);
        open(details, RemindList.class);
        assertEquals("[2030-05-06|" + clock + "|看牙醫|0|1|1|0|0|1|0|6|45|13600000001]", rows("select r_date, r_time, r_title, "
                + "r_ringing_position, r_ringing_enable, r_vibrate, r_week_2, r_week_4, r_week_5, r_week_6, "
                + "r_repeat_month, r_sms_addtime, r_sms_phone from tbl_remind").toString());
        // Saving the edit clears the alarm that was queued for this reminder.
        assertEquals("[]", rows("select * from tbl_alarm").toString());
    }

    @Test
    public void reminderDueNowRingsAndVibratesFromTheServiceAlarmsUntilStopped() throws Exception {
        home();
        // Starting the app also starts RemindService.
        assertTrue(startedServices().contains(RemindService.class.getName()));
        awaitFreshMinute();
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The ring volume is set to 2 and the alarm volume to 6. While the alarm sounds, the ring
        // stream is raised to 6, and Done puts it back to 2.
        audio.setStreamVolume(AudioManager.STREAM_RING, 2, 0);
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 6, 0);
        // Ringtone position 1 with vibrate on. This row's id becomes the alarm's a_flag.
        long id = remind("r_title", "吃藥", "r_vibrate", 1, "r_ringing_position", 1);
        runScheduler();
        RemindShow show = popUp();
        assertEquals("提醒：吃藥", text(show, R.id.TextViewTitle));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertTrue(shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // The ringtone may start off the main thread, so the test waits up to two seconds for it
        // to play.
        for (int i = 0; i < 40 && !show.ringtone.isPlaying(); i++) {
            Thread.sleep(50);
        }
        assertTrue(show.ringtone.isPlaying());
        // Opening the pop-up marks the alarm as started, a_start 1, but not yet finished.
        assertEquals("[" + id + "|1|0]", rows("select a_flag, a_start, a_finish from tbl_alarm").toString());

        // Done stops the ringtone, restores the ring volume, finishes the pop-up and sets a_finish
        // on the alarm.
        show.findViewById(R.id.ButtonDone).performClick();
        assertFalse(show.ringtone.isPlaying());
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertTrue(show.isFinishing());
        assertEquals("[1|1]", rows("select a_start, a_finish from tbl_alarm").toString());
    }

    @Test
    public void backKeyOnTheAlarmStopsItsRingtone() throws Exception {
        home();
        awaitFreshMinute();
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_ALARM, 6, 0);
        remind("r_ringing_position", 1);
        runScheduler();
        Intent next = shadowOf((Application) context).getNextStartedActivity();
        ActivityController<RemindShow> pop = Robolectric.buildActivity(RemindShow.class, next).setup();
        for (int i = 0; i < 40 && !pop.get().ringtone.isPlaying(); i++) {
            Thread.sleep(50);
        }
        assertTrue(pop.get().ringtone.isPlaying());
        // Back is pressed, and then the activity goes through pause, stop and destroy, as it would
        // when leaving the screen.
        pop.get().onBackPressed();
        pop.pause().stop().destroy();
        Thread.sleep(1500); // the alarm's timer, left running, would play it again
        assertFalse(pop.get().ringtone.isPlaying());
    }

    @Test
    public void formsOpenWithoutTheRingtoneTheyNameOrAnyRingtone() throws Exception {
        home();
        // Ringtone position 9 names no ringtone the device offers, and the details still open with
        // an empty ringtone name.
        remind("r_title", "看牙", "r_date", "2030-05-06", "r_ringing_position", 9);
        RemindDetails details = openNewest();
        assertEquals("看牙", text(details, R.id.remind_details_title));
        assertEquals("", text(details, R.id.remind_details_ringtone));

        // Even with stubs.MediaProvider.none set, the add form opens, with an empty ringtone name.
        stubs.MediaProvider.none = true;
        assertEquals("", text(openRemindAdd(), R.id.lblAlarmRingtoneName));
    }

    @Test
    public void snoozeStopsTheAlarmAndQueuesItAgainInTenMinutes() throws Exception {
        home();
        awaitFreshMinute();
        // Ringing is off but vibrate is on, so the reminder is still queued and its pop-up still
        // opens.
        remind("r_ringing_enable", 0, "r_vibrate", 1);
        runScheduler();
        RemindShow show = popUp();
        show.findViewById(R.id.ButtonSnooze).performClick();
        assertEquals("將在 10 分鐘後再次提醒。", ShadowToast.getTextOfLatestToast());
        assertTrue(show.isFinishing());
        // Snooze stores the time ten minutes ahead, in HH:mm, in a_delay and leaves a_finish at 0.
        // The POP receiver opens an alarm whose a_delay is the current minute again, as the pop-up
        // rule test shows.
        assertEquals("[" + minutesFromNow(10) + "|0]", rows("select a_delay, a_finish from tbl_alarm").toString());
    }

    @Test
    public void smsCanBeSentFromTheAlarmAtOnce() throws Exception {
        home();
        awaitFreshMinute();
        // The SMS is set for 15 minutes after the alarm. Running the scheduler for this reminder
        // also starts RemindMsgService.
        remind("r_ringing_enable", 0, "r_vibrate", 1, "r_sms_addtime", 15, "r_sms_phone", "13600000001",
                "r_sms_message", "我晚點到");
        runScheduler();
        assertTrue(startedServices().contains(RemindMsgService.class.getName()));
        RemindShow show = popUp();
        // The pop-up states the send time as now plus 15 minutes, together with the number and the
        // message.
        assertEquals("如您未停止鬧鐘，系統會在" + minutesFromNow(15) + "發送短信到 13600000001\n短信內容：我晚點到",
                text(show, R.id.TextViewMessage));
        assertEquals(View.VISIBLE, show.findViewById(R.id.ButtonSms).getVisibility());
        show.findViewById(R.id.ButtonSms).performClick();
        assertEquals("確定要發送短信嗎？", lastMessage());
        press(DialogInterface.BUTTON_POSITIVE);
        // Sending from the pop-up goes through SmsManager at once, posts one notification, and
        // marks the alarm both finished and sent.
        assertEquals("13600000001", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("我晚點到", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
        assertEquals(1, shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        assertEquals("[1|1]", rows("select a_finish, a_sms_sended from tbl_alarm").toString());
        assertTrue(show.isFinishing());
        sql("delete from tbl_alarm");   // the pop-up's check for a sent SMS runs on in 4 minutes, and then finds none
    }

    @Test
    public void smsServiceSendsTheDueSmsAndPostsItsNotification() throws Exception {
        home();
        awaitFreshMinute();
        // The alarm time is five minutes ago and the SMS delay is 5, so the SMS is due in this
        // minute.
        long id = remind("r_time", minutesFromNow(-5), "r_vibrate", 1, "r_sms_addtime", 5,
                "r_sms_phone", "13900000003", "r_sms_message", "會議改到明天");
        // Calling the SQL receiver directly queues the reminder into tbl_alarm without going
        // through the service's alarms.
        new RemindReceiverSQL().onReceive(context, new Intent());
        sql("update tbl_alarm set a_start=1");   // its pop-up opened five minutes ago and was left open
        Robolectric.buildService(RemindMsgService.class).create().startCommand(0, 1);
        // RemindMsgService sends off the main thread, so the rows are polled until the alarm is
        // finished and marked sent.
        waitFor("select a_flag, a_finish, a_sms_sended from tbl_alarm", "[" + id + "|1|1]");
        assertEquals("會議改到明天", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
        assertEquals("13900000003", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(context.getString(R.string.app_name) + "已發送短信到13900000003",
                shadowOf(notifications).getAllNotifications().get(0).tickerText.toString());
    }

    @Test
    public void schedulerStartsFromSettingsAndOnBootUnlessAutoRunIsOff() throws Exception {
        home();
        // Throws away the services started with the app, so the later checks see only new starts.
        startedServices();
        Seting seting = openFromHome(main, 9, Seting.class);
        CheckBox autoRun = (CheckBox) seting.findViewById(R.id.autorun_button);
        assertTrue(autoRun.isChecked());
        // Unticking auto run and confirming stores no_autorun as true in the preferences file of
        // that name. After that, neither the boot broadcast nor a new app start starts
        // RemindService.
        autoRun.performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(context.getSharedPreferences("no_autorun", 0).getBoolean("no_autorun", false));
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertEquals("[]", startedServices().toString());
        startApp();
        assertFalse(startedServices().contains(RemindService.class.getName()));

        // Ticking auto run again starts RemindService at once, without a dialog, and the boot
        // broadcast starts it once more.
        autoRun.performClick();
        assertEquals("[" + RemindService.class.getName() + "]", startedServices().toString());
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertEquals("[" + RemindService.class.getName() + "]", startedServices().toString());
    }

    // ---- rules -----------------------------------------------------------------------------

    @Test
    public void saveChecksTheSmsNumberAndTextAndSavesNothingUntilTheyPass() throws Exception {
        RemindAdd add = openRemindAdd();
        check(add, R.id.chkRemindEnable);
        type(add, R.id.txtAlarmLocation, "到了");
        // Three numbers are refused: ten digits, eleven digits starting with 2, and a letter in
        // eleventh place. The accepted number, 13800000000, is eleven digits starting with 1.
        for (String bad : new String[] {"1380000000", "23800000000", "1380000000x"}) {
            type(add, R.id.txtNote, bad);
            add.findViewById(R.id.btnStart).performClick();
            assertEquals(bad, "請輸入正確的接收短信號碼 。", lastMessage());
        }
        type(add, R.id.txtNote, "13800000000");
        // A message of only spaces and a message of 71 characters are both refused, while 70
        // characters are accepted.
        for (String bad : new String[] {"   ", new String(new char[71]).replace('\0', '字')}) {
            type(add, R.id.txtAlarmLocation, bad);
            add.findViewById(R.id.btnStart).performClick();
            assertEquals("短信內容請輸入 1- 70 字之間。", lastMessage());
        }
        // Refused saves leave tbl_remind empty.
        assertEquals("[0]", rows("select count(*) from tbl_remind").toString());
        type(add, R.id.txtAlarmLocation, new String(new char[70]).replace('\0', '字'));
        add.findViewById(R.id.btnStart).performClick();
        assertEquals("設置成功。", lastMessage());
        // The interval spinner was never touched, so r_sms_addtime is saved with its default of 5.
        assertEquals("[5|13800000000]", rows("select r_sms_addtime, r_sms_phone from tbl_remind").toString());
    }

    @Test
    public void todaysDueRemindersAreQueuedOnceOneOffWeeklyAndMonthly() throws Exception {
        home();
        awaitFreshMinute();
        Calendar today = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives r_week_0
        // for Sunday. For example, Wednesday is 4 and gives r_week_3.
        int weekday = today.get(Calendar.DAY_OF_WEEK) - 1;
        int dayOfMonth = today.get(Calendar.DAY_OF_MONTH);
        // Four reminders are due today: one dated today, one weekly on today's weekday, one
        // monthly on today's day written zero-padded such as 05, and one with ringing off but
        // vibrate on. The other four must not be queued. dayOfMonth % 28 + 1 never equals today's
        // day, for example 28 gives 1 and 31 gives 4.
        long oneOff = remind();
        remind("r_date", "2000-01-01");
        long weekly = remind("r_date", "2000-01-01", "r_week_" + weekday, 1);
        remind("r_date", "2000-01-01", "r_week_" + (weekday + 1) % 7, 1);
        long monthly = remind("r_date", "2000-01-01", "r_repeat_month", String.format("%02d", dayOfMonth));
        remind("r_date", "2000-01-01", "r_repeat_month", dayOfMonth % 28 + 1);
        long vibrateOnly = remind("r_ringing_enable", 0, "r_vibrate", 1);
        remind("r_ringing_enable", 0);
        new RemindReceiverSQL().onReceive(context, new Intent());
        String queued = "[" + oneOff + ", " + weekly + ", " + monthly + ", " + vibrateOnly + "]";
        assertEquals(queued, rows("select a_flag from tbl_alarm order by a_flag").toString());
        // A second run queues nothing new, so each reminder is queued once per day.
        new RemindReceiverSQL().onReceive(context, new Intent());
        assertEquals(queued, rows("select a_flag from tbl_alarm order by a_flag").toString());
        assertEquals("[" + now("yyyy-MM-dd") + "|0|0|0]",
                rows("select distinct a_insert_date, a_start, a_finish, a_sms_sended from tbl_alarm").toString());

        // An alarm that was finished on an earlier insert date is queued again for today, with
        // a_finish back at 0.
        sql("update tbl_alarm set a_insert_date='2000-01-01', a_finish=1 where a_flag=?", oneOff);
        new RemindReceiverSQL().onReceive(context, new Intent());
        assertEquals("[" + oneOff + "|" + now("yyyy-MM-dd") + "|0]",
                rows("select a_flag, a_insert_date, a_finish from tbl_alarm where a_flag=?", String.valueOf(oneOff)).toString());
    }

    @Test
    public void popUpOpensForAnAlarmDueThisMinuteOrSnoozedToItUntilFinished() throws Exception {
        home();
        startedServices();
        awaitFreshMinute();
        String now = now("HH:mm");
        // Alarms 1 and 3 must open a pop-up. Alarm 1 is due now and not started. Alarm 3 started
        // at 06:00 but is snoozed to now. Alarm 2 is already started, alarm 4 is finished, and
        // alarm 5 is due next minute.
        sql("insert into tbl_alarm (a_flag, a_time, a_start) values (1, ?, 0)", now);
        sql("insert into tbl_alarm (a_flag, a_time, a_start) values (2, ?, 1)", now);
        sql("insert into tbl_alarm (a_flag, a_time, a_start, a_delay) values (3, '06:00', 1, ?)", now);
        sql("insert into tbl_alarm (a_flag, a_time, a_start, a_finish, a_delay) values (4, ?, 0, 1, ?)", now, now);
        sql("insert into tbl_alarm (a_flag, a_time, a_start) values (5, ?, 0)", minutesFromNow(1));
        new RemindReceiverPOP().onReceive(context, new Intent());
        List<Long> shown = new ArrayList<Long>();
        for (Intent i; (i = shadowOf((Application) context).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(RemindShow.class.getName())) {
                shown.add(i.getLongExtra("FLAG", 0));
            }
        }
        java.util.Collections.sort(shown);
        assertEquals("[1, 3]", shown.toString());
        // The POP receiver starts no services.
        assertEquals("[]", startedServices().toString());
    }

    @Test
    public void smsIsSentOnlyOnceItsDelayAfterAStartedAlarmHasPassed() throws Exception {
        home();
        awaitFreshMinute();
        String insert = "insert into tbl_alarm (a_flag, a_time, a_start, a_sms_addtime, a_sms_sended, a_sms_phone, "
                + "a_sms_message) values (?, ?, ?, 5, ?, ?, '到')";
        // Every alarm has a 5-minute SMS delay, and only alarm 1 is started, unsent and five
        // minutes past its time. So only 13900000001 receives a message.
        sql(insert, 1, minutesFromNow(-5), 1, 0, "13900000001");   // due this minute
        sql(insert, 2, "23:59", 1, 0, "13900000002");   // due tonight
        sql(insert, 3, minutesFromNow(-5), 0, 0, "13900000003");   // its pop-up never opened
        sql(insert, 4, minutesFromNow(-5), 1, 1, "13900000004");   // already sent
        Robolectric.buildService(RemindMsgService.class).create().startCommand(0, 1);
        // Polls until alarm 1 alone is finished. The other rows keep their a_sms_sended values.
        waitFor("select a_flag from tbl_alarm where a_finish=1", "[1]");
        assertEquals("13900000001", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("[1|1, 2|0, 3|0, 4|1]", rows("select a_flag, a_sms_sended from tbl_alarm order by a_flag").toString());
    }

    @Test
    public void listRowsShowRepeatLabelsCutLongTitlesAndGreyPastOnes() throws Exception {
        home();
        // The seven-character title is shown as its first four characters plus two dots.
        remind("r_title", "一年一度的體檢", "r_date", "2000-01-01");
        remind("r_date", "2000-01-01", "r_repeat_month", 5);
        remind("r_date", "2000-01-01", "r_repeat_month", 5, "r_week_6", 1);
        remind("r_date", "2099-01-01");
        RemindList list = openFromHome(main, 1, RemindList.class);
        ListView listView = (ListView) list.findViewById(R.id.remind_list_listview);
        // Rows run newest first. A monthly reminder shows 每月5日, and adding a weekday to it shows
        // 重複提醒. A one-off with a past date shows its date and the disabled icon, while repeating
        // ones with past dates keep the enabled icon.
        String[] dates = {"2099-01-01", "重複提醒", "每月5日", "2000-01-01"};
        int[] icons = {R.drawable.icon_enable, R.drawable.icon_enable, R.drawable.icon_enable, R.drawable.icon_disable};
        for (int i = 0; i < 4; i++) {
            View row = listView.getAdapter().getView(i, null, listView);
            assertEquals(dates[i], ((TextView) row.findViewById(R.id.redmind_listview_date)).getText().toString());
            assertEquals(icons[i], shadowOf(((android.widget.ImageView) row.findViewById(R.id.redmind_listview_enable)).getDrawable()).getCreatedFromResId());
        }
        View past = listView.getAdapter().getView(3, null, listView);
        assertEquals("一年一度..", ((TextView) past.findViewById(R.id.remind_listview_title)).getText().toString());
    }
}
