/*
 * Switches from the explanation screen to RemindAdd, keeps the intent in the activity's intent
 * field, and finishes the explanation screen afterwards.
 */
package cn.landerix.calendarbig5;

import android.content.Intent;
import android.view.View;

/**
 * 纯监听器
 * 转REMINDADD
 */
final class OpenRemindAddListener implements View.OnClickListener {

	final CalendarExplained activity;

	OpenRemindAddListener(CalendarExplained activity) {

		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {

		activity.intent = new Intent(activity,RemindAdd.class);
		activity.startActivity(activity.intent);
		activity.finish();
	}
}
