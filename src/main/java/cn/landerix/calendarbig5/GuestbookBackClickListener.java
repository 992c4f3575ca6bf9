package cn.landerix.calendarbig5;

import android.view.View;
import android.view.View.OnClickListener;

final class GuestbookBackClickListener implements OnClickListener
{
	final Guestbook activity;
	
	public void onClick(View v) 
	{        
		// Helper back step, then close.
		this.activity.helper.goBack();
        this.activity.finish();
	}
	
	GuestbookBackClickListener(Guestbook activity)
    {
		this.activity = activity;
	}
}
