/*
 * Shows the stored result for the keyword picked in the modern dream screen's keyword spinner,
 * through DreamModern.showDreamResult.
 */
package cn.landerix.calendarbig5;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

final class DreamModernContentSelectListener implements OnItemSelectedListener
{
	final DreamModern activity;
	
	public void onItemSelected(AdapterView parent, View v, int position, long id) 
	{
		String keyword = this.activity.keywordSpinner.getSelectedItem().toString();
		
		// The "夢境內容" entry is a prompt, so choosing it or an empty item does nothing.
		if (keyword.equals("夢境內容") == false && keyword.length() > 0)
		{
			DreamModern.showDreamResult(this.activity, keyword);
		}
	}

	public void onNothingSelected(AdapterView parent) 
	{
	}
	
	DreamModernContentSelectListener(DreamModern activity)
    {
		this.activity = activity;
	}
}
