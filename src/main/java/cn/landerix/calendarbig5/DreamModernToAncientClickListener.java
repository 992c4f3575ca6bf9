/*
 * Switches from the modern dream screen to the classic one and finishes this screen, so it does
 * not stay on the back stack.
 */
package cn.landerix.calendarbig5;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class DreamModernToAncientClickListener implements OnClickListener
{
	final DreamModern activity;
	
	public void onClick(View v) 
	{
		this.activity.startActivity(new Intent(this.activity, DreamAncient.class));
		this.activity.finish();
	}
	
	DreamModernToAncientClickListener(DreamModern activity)
    {
		this.activity = activity;
	}
}
