package cn.landerix.calendarbig5;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        StubServer.setVersion(context.getString(R.string.app_version));
        Phone.install();
    }

    /** The version check at start is skipped today, as after 暫不更新, unless a test asks for it. */
    protected void skipVersionCheckToday() {
        context.getSharedPreferences("dont_checkVersion", 0).edit()
                .putInt("day", Calendar.getInstance().get(Calendar.DATE)).commit();
    }

    protected MainActivity startApp() throws Exception {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        return (MainActivity) Robolectric.buildActivity(launcher, launch).setup().get();
    }

    /** Opens the screen that an activity asked for, as the system would. */
    protected <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + ", got " + next);
        }
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Waits for the app's worker threads and AsyncTasks, then runs what they posted. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
