/*
 * Returns from the modern dream screen to the main screen, using a new AppHelper made for each
 * click.
 */
package cn.landerix.calendarbig5;

import android.view.View;
import android.view.View.OnClickListener;

import cn.landerix.calendarbig5.common.AppHelper;

final class DreamModernBackClickListener implements OnClickListener
{
	final DreamModern activity;
	
	public void onClick(View v) 
	{
		// Helper goes home first, then this screen closes.
		new AppHelper(this.activity).openMain();
		this.activity.finish();
	}
	
	DreamModernBackClickListener(DreamModern activity)
    {
		this.activity = activity;
	}
}
