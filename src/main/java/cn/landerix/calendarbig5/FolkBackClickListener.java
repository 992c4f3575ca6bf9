/*
 * Returns from the folk screen to the main screen through a new AppHelper made for each click.
 */
package cn.landerix.calendarbig5;

import android.view.View;
import android.view.View.OnClickListener;

import cn.landerix.calendarbig5.common.AppHelper;

final class FolkBackClickListener implements OnClickListener
{
	final Folk activity;
	
	public void onClick(View v) 
	{
		// Helper goes home first, then close.
		new AppHelper(this.activity).openMain();
		this.activity.finish();
	}
	
	FolkBackClickListener(Folk activity)
    {
		this.activity = activity;
	}
}
