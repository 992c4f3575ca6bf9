package cn.landerix.calendarbig5;

import android.view.View;
import android.view.View.OnClickListener;

final class GuestbookShareClickListener implements OnClickListener
{
	final Guestbook activity;
	
	public void onClick(View v) 
    {
    	// Shares through the screen's helper.
    	this.activity.helper.share();
    }
	
	GuestbookShareClickListener(Guestbook activity)
    {
		this.activity = activity;
	}
}
