/*
 * Applies the progress messages that GuestbookSubmitTask sends from its worker thread to the
 * guestbook screen's dialog and form. It is built in the submit click handler on the UI thread, so
 * its messages run there.
 */
package cn.landerix.calendarbig5;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class GuestbookHandler extends Handler
{
	final Guestbook activity;
	
	// state: 1 = submitting, 200 = success, -1 = failure, 0 = finished
	public void handleMessage(Message msg) 
	{
		Bundle data = msg.getData();
	
		// Each message carries a single int, "state", in its data bundle; any other value falls
		// through to the superclass call only.
		if (data.getInt("state") == 1)
		{
			this.activity.progressDialog.show();
		}
		else if (data.getInt("state") == 200)
		{
			this.activity.progressDialog.cancel();
			
			// After a successful submit, age, contact and content are reset, but the sex radio
			// buttons keep their choice.
			this.activity.ageSpinner.setSelection(0, true);
			this.activity.contactEdit.setText("");
			this.activity.contentEdit.setText("");
			this.activity.helper.showMessage("提交成功。");
		}
		else if (data.getInt("state") == -1)
		{
			this.activity.progressDialog.cancel();
			this.activity.helper.showMessage("提交發生錯誤 ");
		}
		else if (data.getInt("state") == 0)
		{
			this.activity.progressDialog.cancel();
		}
		
		super.handleMessage(msg);
	}

	public GuestbookHandler(Guestbook activity)
    {
		super();
		this.activity = activity;
	}
}
