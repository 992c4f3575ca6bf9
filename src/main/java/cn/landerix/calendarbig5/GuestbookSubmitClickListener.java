/*
 * Checks the guestbook form when submit is tapped, then starts the background submission. The
 * checks run in order: network, sex, age, contact, then content. Only the first check that fails
 * shows its message, and nothing is sent.
 */
package cn.landerix.calendarbig5;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import cn.landerix.calendarbig5.common.AppHelper;

final class GuestbookSubmitClickListener implements OnClickListener
{
	final Guestbook activity;
	
	public void onClick(View v) 
    {
		// Either Wi-Fi or mobile data counts as connected; the result is stored on the activity.
		if (AppHelper.isWifiConnected(this.activity) || AppHelper.isMobileConnected(this.activity))
		{
			this.activity.networkConnected = true;
		}
		else
		{
			this.activity.networkConnected = false;
		}
    	
    	if (this.activity.networkConnected == false)
    	{
    		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
    		builder.setMessage("提交建議需要連接到網路。");
    		builder.setNegativeButton(this.activity.getResources().getString(R.string.cancel), null);
    		// The positive button opens the system wireless settings through
    		// WirelessSettingsClickListener.
    		builder.setPositiveButton(this.activity.getResources().getString(R.string.connect), new WirelessSettingsClickListener(this));
    		builder.create().show();
    	}
    	else if (this.activity.maleRadio.isChecked() == false && this.activity.femaleRadio.isChecked() == false)
    	{
    		this.activity.helper.showMessage("為了便於《" + this.activity.getResources().getString(R.string.app_name).trim() + "》統計用戶群體，請選擇您的性別。");
    	}
    	else if (this.activity.ageSpinner.getSelectedItem() == null || this.activity.ageSpinner.getSelectedItem().toString().trim().length() == 0 || this.activity.ageSpinner.getSelectedItem().toString().equals("您的年齡") == true)
    	{
    		this.activity.helper.showMessage("為了便於《" + this.activity.getResources().getString(R.string.app_name) + "》統計用戶群體，請選擇您的年齡。");
    	}
    	else if (this.activity.contactEdit.getText() == null || this.activity.contactEdit.getText().toString().trim().length() == 0 || this.activity.contactEdit.getText().toString().length() > 255)
    	{
    		// Emptiness is judged on trimmed text but the 255 limit on untrimmed text; for
    		// example, 250 letters plus 10 spaces fails.
    		this.activity.helper.showMessage("聯繫方式請填寫1 - 255 字。");
    	}
    	else if (this.activity.contentEdit.getText() == null || this.activity.contentEdit.getText().toString().trim().length() == 0 || this.activity.contentEdit.getText().toString().length() > 2000)
    	{
    		// Same rule as contact, with a 2000-character limit.
    		this.activity.helper.showMessage("請填寫建議的內容。\n1 - 2000 字之間。");
    	}
    	else
    	{
    		// The handler must be stored before the thread starts, because the task sends every
    		// progress message through the activity's submitter field.
    		this.activity.submitter = new GuestbookHandler(this.activity);
	    	GuestbookSubmitTask runner = new GuestbookSubmitTask(this.activity);
	    	new Thread(runner).start();
    	}
    }
	
	GuestbookSubmitClickListener(Guestbook activity)
    {
		this.activity = activity;
	}
}
