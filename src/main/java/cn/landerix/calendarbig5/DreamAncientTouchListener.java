/*
 * Clears the classic search box on touch while it still holds the hint text.
 */
package cn.landerix.calendarbig5;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class DreamAncientTouchListener implements OnTouchListener
{
	final DreamAncient activity;
	
	public boolean onTouch(View v, MotionEvent event) 
	{
		if (this.activity.searchInput.getText().toString().equals("如梳頭、照鏡、蛇等") == true)
		{
			this.activity.searchInput.setText("");
		}
		
        // Returning false leaves the touch unconsumed, so the field still gets its normal focus
        // and cursor handling.
        return false;
	}
	
	DreamAncientTouchListener(DreamAncient activity)
    {
		this.activity = activity;
	}
}
