package cn.landerix.calendarbig5;

import android.view.View;
import android.view.View.OnClickListener;

import cn.landerix.calendarbig5.common.AppHelper;

final class FolkExitClickListener implements OnClickListener
{
	/**
	 * The folk screen, used to build a fresh AppHelper on every tap.
	 */
	final Folk activity;
	
	public void onClick(View v) 
	{
		// The exit dialog uses a helper created for this click.
		new AppHelper(this.activity).showExitDialog();
	}
	
	FolkExitClickListener(Folk activity)
    {
		this.activity = activity;
	}
}
