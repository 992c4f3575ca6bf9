/*
 * Shows the exit dialog from the modern dream screen, through a new AppHelper bound to that
 * screen.
 */
package cn.landerix.calendarbig5;

import android.view.View;
import android.view.View.OnClickListener;

import cn.landerix.calendarbig5.common.AppHelper;

final class DreamModernExitClickListener implements OnClickListener
{
	final DreamModern activity;
	
	public void onClick(View v) 
	{
		new AppHelper(this.activity).showExitDialog();
	}
	
	DreamModernExitClickListener(DreamModern activity)
    {
		this.activity = activity;
	}
}
