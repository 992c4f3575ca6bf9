/*
 * Switches from the classic dream screen to the modern one and finishes this screen, so it does
 * not stay on the back stack.
 */
package cn.landerix.calendarbig5;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class DreamAncientToModernClickListener implements OnClickListener
{
	final DreamAncient activity;
	
	public void onClick(View v)
	{
		this.activity.startActivity(new Intent(this.activity, DreamModern.class));
		this.activity.finish();
	}
	
	DreamAncientToModernClickListener(DreamAncient activity)
    {
		this.activity = activity;
	}
}
