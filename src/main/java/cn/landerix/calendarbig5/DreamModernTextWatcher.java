/*
 * Runs a modern dream search after each edit of the search box.
 */
package cn.landerix.calendarbig5;

import android.text.Editable;
import android.text.TextWatcher;

import cn.landerix.calendarbig5.common.AppHelper;

final class DreamModernTextWatcher implements TextWatcher
{
	final DreamModern activity;
	
	public void afterTextChanged(Editable s) 
	{
		String keyword = this.activity.searchEdit.getText().toString().trim();
		
		// Searches while typing only for 1 to 4 characters, tighter than the button's limit of 20,
		// so a 5-character keyword needs the search button.
		if (keyword.length() != 0 && keyword.length() <= 4 && keyword.equals("如房子、蛇等") == false && AppHelper.isAllChinese(keyword) == true)
		{
			DreamModern.searchDreams(this.activity, keyword);
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) 
	{
	}
	
	DreamModernTextWatcher(DreamModern activity)
    {
		this.activity = activity;
	}
}
