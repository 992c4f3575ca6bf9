/*
 * Returns from the classic dream screen to the main screen through a new AppHelper made for each
 * click, then closes the screen.
 */
package cn.landerix.calendarbig5;

import android.view.View;
import android.view.View.OnClickListener;

import cn.landerix.calendarbig5.common.AppHelper;

final class DreamAncientBackClickListener implements OnClickListener
{
	final DreamAncient activity;
	
	public void onClick(View v) 
	{
		// Goes home through the helper before closing this screen.
		new AppHelper(this.activity).openMain();
		this.activity.finish();
	}
	
	DreamAncientBackClickListener(DreamAncient activity)
    {
		this.activity = activity;
	}
}
