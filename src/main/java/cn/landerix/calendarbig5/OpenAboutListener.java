/*
 * Dialog-button handler that opens the About screen from the main activity, storing the intent in
 * the activity's intent field before starting it.
 */
package cn.landerix.calendarbig5;

import android.content.DialogInterface;
import android.content.Intent;

final class OpenAboutListener implements android.content.DialogInterface.OnClickListener {
	 final VersionCheckTask task;

	OpenAboutListener(VersionCheckTask versioncheck)
    {
        super();
		 task = versioncheck;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		task.activity.intent = new Intent(task.activity, About.class);
        task.activity.startActivity(task.activity.intent);
	}

}
