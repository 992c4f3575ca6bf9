/*
 * Checks the typed classic dream keyword when the search button is clicked. It shows a message
 * when the keyword fails a check, and otherwise runs the search and hides the soft keyboard.
 */
package cn.landerix.calendarbig5;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

import cn.landerix.calendarbig5.common.AppHelper;

final class DreamAncientSearchClickListener implements OnClickListener
{
	final DreamAncient activity;
	
	public void onClick(View v) 
	{
		String keyword = (this.activity.searchInput.getText() == null) ? "" : this.activity.searchInput.getText().toString().trim();
		
		// Rejects empty text, more than 7 characters, or the unchanged hint text; for example, an
		// 8-character keyword gets the length message.
		if (keyword.length() == 0 || keyword.length() > 7 || keyword.equals("如梳頭、照鏡、蛇等") == true)
		{
			this.activity.appHelper.showMessage("夢境的關鍵字請輸入 1 - 7 字之間。");
		}
		else if (AppHelper.isAllChinese(keyword) == false)
		{
			// Reached only for a keyword of valid length that AppHelper.isAllChinese rejects.
			this.activity.appHelper.showMessage("夢境的關鍵字必須是漢字。");
		}
		else
		{
			DreamAncient.searchDream(this.activity, keyword);
			InputMethodManager service = (InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden only after a keyword passes both checks.
			service.hideSoftInputFromWindow(this.activity.searchButton.getWindowToken(), 0);
		}
	}
	
	DreamAncientSearchClickListener(DreamAncient activity)
    {
		this.activity = activity;
	}
}
