package cn.landerix.calendarbig5;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Calendar;

import stubs.Phone;
import stubs.StubServer;

/** Starts the app as a user would: from the manifest's launcher entry, with the stand-ins in place. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Context context;

    @Before
    public void setUpHost() {
        context = RuntimeEnvironment.getApplication();
        StubServer.start();
        // The stub server is given the version string from the app's resources.
        StubServer.setVersion(context.getString(R.string.app_version));
        Phone.install();
    }

    /** The version check at start is skipped today, as after 暫不更新, unless a test asks for it. */
    protected void skipVersionCheckToday() {
        // Only the day of the month is stored, under "day". commit() writes before startApp reads
        // it.
        context.getSharedPreferences("dont_checkVersion", 0).edit()
                .putInt("day", Calendar.getInstance().get(Calendar.DATE)).commit();
    }

    protected MainActivity startApp() throws Exception {
        // Starting from the manifest's launcher follows whichever activity is declared there. The
        // cast below fails unless that activity is MainActivity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        return (MainActivity) Robolectric.buildActivity(launcher, launch).setup().get();
    }

    /** Opens the screen that an activity asked for, as the system would. */
    protected <T extends Activity> T open(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent from the queue, so a second call sees the next
        // one or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + ", got " + next);
        }
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Taps the home grid's entry at position and opens the screen it starts. */
    protected <T extends Activity> T openFromHome(MainActivity main, int position, Class<T> screen) {
        GridView grid = (GridView) main.findViewById(R.id.mainMenuGridView);
        // A view built fresh for the position stands in for the tapped cell, and the position also
        // serves as the id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        return open(main, screen);
    }

    /** Starts the app past the version check and opens the home grid's entry at position. */
    protected <T extends Activity> T openFromHome(int position, Class<T> screen) throws Exception {
        skipVersionCheckToday();
        return openFromHome(startApp(), position, screen);
    }

    /** Starts the app, opens 鬧鐘提醒 and taps the list's add button: the reminder form. */
    protected RemindAdd openRemindAdd() throws Exception {
        RemindList list = openFromHome(1, RemindList.class);
        list.findViewById(R.id.remind_list_add).performClick();
        return open(list, RemindAdd.class);
    }

    /** Waits for the app's worker threads and AsyncTasks, then runs what they posted. */
    protected static void settle() throws InterruptedException {
        // This is a fixed wait of about 5 s, not a wait until done. Each round runs what the
        // workers have posted so far.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        // Only tasks due now run; delayed ones stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the TextView with the id inside parent. */
    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of the screen's TextView with the id. */
    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The message of the alert dialog shown last. */
    protected static String lastMessage() {
        // Fails if no alert dialog has been shown.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Presses a button of the alert dialog shown last and runs what it posted. */
    protected static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    /** Mobile data on or off; Wi-Fi stays off. */
    protected void setOnline(boolean online) {
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(
                online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, online,
                online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        // With mobile data off there is no active network at all, not a disconnected one.
        shadowOf(cm).setActiveNetworkInfo(online ? mobile : null);
    }
}
