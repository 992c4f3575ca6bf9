/*
 * Checks the modern dream keyword when the search button is clicked. It shows a message when the
 * keyword fails a check, and otherwise searches and hides the soft keyboard.
 */
package cn.landerix.calendarbig5;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

import cn.landerix.calendarbig5.common.AppHelper;

final class DreamModernSearchClickListener implements OnClickListener
{
	final DreamModern activity;
	
	public void onClick(View v) 
	{
		String keyword = this.activity.searchEdit.getText().toString().trim();
		
		// Accepts 1 to 20 trimmed characters other than the hint; for example, an empty box gets
		// the first message.
		if (keyword.equals("如房子、蛇等") == true || keyword.length() == 0 || keyword.length() > 20)
		{
			this.activity.helper.showMessage("請輸入夢的關鍵字\n1-20字之間");
		}
		else if (AppHelper.isAllChinese(keyword) == false)
		{
			// Reached only for text of valid length that AppHelper.isAllChinese rejects.
			this.activity.helper.showMessage("請輸入夢的關鍵字\n必須是漢字。");
		}
		else
		{
			DreamModern.searchDreams(this.activity, keyword);
			InputMethodManager service = (InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			service.hideSoftInputFromWindow(this.activity.searchButton.getWindowToken(), 0);
		}
	}
	
	DreamModernSearchClickListener(DreamModern activity)
    {
		this.activity = activity;
	}
}
