/*
 * When a modern dream category is chosen, clears the results and either resets the keyword spinner
 * or passes the category to DreamModern.loadCategory.
 */
package cn.landerix.calendarbig5;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

final class DreamModernSortSelectListener implements OnItemSelectedListener
{
	final DreamModern activity;
	
	public void onItemSelected(AdapterView parent, View v, int position, long id) 
	{
		this.activity.resultScroll.scrollTo(0, 0);
		this.activity.resultView.setText("");
		
		String category = this.activity.categorySpinner.getSelectedItem().toString();
		
		// Choosing the prompt entry or an empty item resets the keyword spinner instead of loading
		// a category.
		if (category.equals("夢境分類") == true || category.equals("") == true)
		{
			this.activity.resetKeywordSpinner();
		}
		else
		{
			DreamModern.loadCategory(this.activity, category);
		}
	}

	public void onNothingSelected(AdapterView parent) 
	{
	}
	
	DreamModernSortSelectListener(DreamModern activity)
    {
		this.activity = activity;
	}
}
