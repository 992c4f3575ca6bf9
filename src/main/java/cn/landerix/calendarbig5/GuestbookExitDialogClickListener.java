/*
 * Shows the exit dialog from the guestbook screen through the screen's helper.
 */
package cn.landerix.calendarbig5;

import android.view.View;
import android.view.View.OnClickListener;

final class GuestbookExitDialogClickListener implements OnClickListener
{
	final Guestbook activity;
	
	public void onClick(View v) 
    {
    	// Shows the exit dialog through the screen's helper.
    	this.activity.helper.showExitDialog();
    }
	
	GuestbookExitDialogClickListener(Guestbook activity)
    {
		this.activity = activity;
	}
}
