/*
 * Clears the modern search box on touch while it still holds the hint text.
 */
package cn.landerix.calendarbig5;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class DreamModernTouchListener implements OnTouchListener
{
	final DreamModern activity;
	
	public boolean onTouch(View v, MotionEvent event) 
	{
		if (this.activity.searchEdit.getText().toString().equals("如房子、蛇等") == true)
		{
			this.activity.searchEdit.setText("");
		}
		
        // Returning false lets the field go on handling the touch as normal.
        return false;
	}
	
	DreamModernTouchListener(DreamModern activity)
    {
		this.activity = activity;
	}
}
