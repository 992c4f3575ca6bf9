package cn.landerix.calendarbig5;

import android.view.View;
import android.view.View.OnClickListener;

import cn.landerix.calendarbig5.common.AppHelper;

final class DreamAncientExitClickListener implements OnClickListener
{
	/**
	 * The screen that each new AppHelper is bound to when the button is tapped.
	 */
	final DreamAncient activity;
	
	public void onClick(View v) 
	{
		// The exit dialog goes through a fresh helper bound to this screen.
		new AppHelper(this.activity).showExitDialog();
	}
	
	DreamAncientExitClickListener(DreamAncient activity)
    {
		this.activity = activity;
	}
}
