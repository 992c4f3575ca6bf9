/*
 * Returns from the guestbook screen to the main screen using the screen's own helper.
 */
package cn.landerix.calendarbig5;

import android.view.View;
import android.view.View.OnClickListener;

final class GuestbookBackClickListener implements OnClickListener
{
	final Guestbook activity;
	
	public void onClick(View v) 
	{        
		// Helper goes home, then close.
		this.activity.helper.openMain();
        this.activity.finish();
	}
	
	GuestbookBackClickListener(Guestbook activity)
    {
		this.activity = activity;
	}
}
