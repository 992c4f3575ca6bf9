/*
 * When a category is chosen in the spinner, shows all the results stored for that category of the
 * classic dream table. It first resets the scroll position, the search box hint and the result
 * text.
 */
package cn.landerix.calendarbig5;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

final class DreamAncientSortSelectListener implements OnItemSelectedListener 
{
	final DreamAncient activity;
	
	public void onItemSelected(AdapterView parent, View v, int position, long id) 
	{
		this.activity.scrollView.scrollTo(0, 0);
		this.activity.searchInput.setText("如梳頭、照鏡、蛇等");
		this.activity.resultView.setText("");
		
		String category = this.activity.categorySpinner.getSelectedItem().toString().trim();
		
		// The first spinner entry is a prompt, so choosing it or an empty entry only clears the
		// view.
		if (category.equals("請選擇夢境的分類") == false && category.length() > 0)
		{
			this.activity.db = this.activity.dbHelper.getReadableDatabase();
			this.activity.cursor = this.activity.db.query("tbl_dream_ancient", new String[] { "dResult" }, "dSort='" + category + "'", null, null, null, null);
			
			// Only the first matching row's dResult is read.
			if (this.activity.cursor.moveToFirst() == true)
			{
				// One result per line
				String[] result = this.activity.cursor.getString(0).trim().split("，");
				// For example, a stored value "A，B" becomes "A\nB\n".
				StringBuilder builder = new StringBuilder();
				
				for (int i = 0; i < result.length; i++)
				{
					builder.append(result[i] + "\n");
				}
				
				this.activity.resultView.setGravity(Gravity.CENTER_HORIZONTAL);
				this.activity.resultView.setText(builder.toString());
			}
			
			// The cursor and database are closed on this path whether or not a row matched.
			this.activity.cursor.close();
			this.activity.db.close();
		}
	}

	public void onNothingSelected(AdapterView parent) 
	{
	}
	
	DreamAncientSortSelectListener(DreamAncient activity)
    {
		this.activity = activity;
	}
}
