package cn.landerix.calendarbig5;

import android.view.View;
import android.view.View.OnClickListener;

final class AboutExitClickListener implements OnClickListener
{
	final About activity;
	
	public void onClick(View v) 
	{
		// Uses the screen's own helper to go home, then closes the screen.
		this.activity.helper.openMain();
		this.activity.finish();
	}
	
	AboutExitClickListener(About activity)
    {
		this.activity = activity;
	}
}
