/*
 * Runs a classic dream search on each text change, but only when the trimmed text passes the
 * checks below.
 */
package cn.landerix.calendarbig5;

import android.text.Editable;
import android.text.TextWatcher;

import cn.landerix.calendarbig5.common.AppHelper;

final class DreamAncientTextWatcher implements TextWatcher
{
	final DreamAncient activity;
	
	public void afterTextChanged(Editable s) 
	{
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) 
	{
		String keyword = (this.activity.searchInput.getText() == null) ? "" : this.activity.searchInput.getText().toString().trim();
		
		// Uses the same limits as the search button (1 to 7 characters, not the hint, all
		// Chinese), but text that fails them is ignored without a message.
		if (keyword.length() != 0 && keyword.length() <= 7 && keyword.equals("如梳頭、照鏡、蛇等") == false && AppHelper.isAllChinese(keyword) == true)
		{
			DreamAncient.searchDream(this.activity, keyword);
		}
	}
	
	DreamAncientTextWatcher(DreamAncient activity)
    {
		this.activity = activity;
	}
}
