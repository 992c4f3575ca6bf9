/*
 * Starts the screen that matches the tapped main menu position, leaving the main screen open
 * underneath. Each case stores its new Intent in the activity's intent field before starting it,
 * so that field always holds the last menu Intent used.
 */
package cn.landerix.calendarbig5;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class MainMenuItemClickListener implements OnItemClickListener
{
	final MainActivity activity;
	
	public void onItemClick(AdapterView parent, View v, int position, long id) 
	{
		// Positions 0 to 11 must match the menu's item order; for example, position 5 opens
		// DreamModern, not DreamAncient, and position 8 opens Folk. Any position outside 0 to 11
		// matches no case, so nothing starts.
		switch (position)
		{
			case 0:
				this.activity.intent = new Intent(this.activity, CalendarMonth.class);
	    		this.activity.startActivity(this.activity.intent);
				break;
			case 1:
				this.activity.intent = new Intent(this.activity, RemindList.class);
	    		this.activity.startActivity(this.activity.intent);
				break;
			case 2:
				this.activity.intent = new Intent(this.activity, ChoiceLucky.class);
	    		this.activity.startActivity(this.activity.intent);
				break;
			case 3:
				this.activity.intent = new Intent(this.activity, DivinationNew.class);
	    		this.activity.startActivity(this.activity.intent);
				break;
			case 4:
				this.activity.intent = new Intent(this.activity, Scales.class);
	    		this.activity.startActivity(this.activity.intent);
				break;
			case 5:
				this.activity.intent = new Intent(this.activity, DreamModern.class);
	    		this.activity.startActivity(this.activity.intent);
				break;
			case 6:
				this.activity.intent = new Intent(this.activity, NameLucky.class);
	    		this.activity.startActivity(this.activity.intent);
				break;
			case 7:
				this.activity.intent = new Intent(this.activity, NumberLucky.class);
	    		this.activity.startActivity(this.activity.intent);
				break;
			case 8:
				this.activity.intent = new Intent(this.activity, Folk.class);
	    		this.activity.startActivity(this.activity.intent);
				break;
			case 9:
				this.activity.intent = new Intent(this.activity, Seting.class);
	    		this.activity.startActivity(this.activity.intent);
				break;
			case 10:
				this.activity.intent = new Intent(this.activity, Guestbook.class);
	    		this.activity.startActivity(this.activity.intent);
				break;
			case 11:
				this.activity.intent = new Intent(this.activity, About.class);
	    		this.activity.startActivity(this.activity.intent);
				break;
		}
	}
	
	MainMenuItemClickListener(MainActivity activity)
    {
		this.activity = activity;
	}
}
