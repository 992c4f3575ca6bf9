/*
 * Switches from the explanation screen to ChoiceLucky, keeps the intent in the activity's intent
 * field, and finishes the explanation screen so it is not returned to.
 */
package cn.landerix.calendarbig5;

import android.content.Intent;
import android.view.View;

/**
 * 纯监听器
 * 去Lucky
 */
final class OpenLuckyListener implements View.OnClickListener
{
	final CalendarExplained activity;

	OpenLuckyListener(CalendarExplained activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.intent = new Intent(activity, ChoiceLucky.class);
		activity.startActivity(activity.intent);
		activity.finish();
	}
}
