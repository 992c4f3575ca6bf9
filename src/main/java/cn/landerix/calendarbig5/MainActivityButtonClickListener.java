package cn.landerix.calendarbig5;

import android.view.View;
import android.view.View.OnClickListener;

final class MainActivityButtonClickListener implements OnClickListener 
{
	final MainActivity activity;
	
	public void onClick(View v) 
	{
		// The single button on the main screen shows the exit dialog through the helper.
		this.activity.helper.showExitDialog();
	}
	
	MainActivityButtonClickListener(MainActivity activity)
    {
		this.activity = activity;
	}
}
