package cn.landerix.calendarbig5;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.Calendar;

/**
 * Declining the update stores today's day of month under "dont_checkVersion".
 */
final class DismissUpdateListener implements android.content.DialogInterface.OnClickListener {
	 final VersionCheckTask task;

	DismissUpdateListener(VersionCheckTask versioncheck)
    {
        super();
		 task = versioncheck;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Remember the day so the check is skipped for today
		SharedPreferences.Editor editor = task.activity.getSharedPreferences("dont_checkVersion", Context.MODE_PRIVATE).edit();
        // Only the day number is kept, not month or year.
        editor.putInt("day", Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        editor.commit();
	}

}
