/*
 * Holds the four views of one divination row for DivinationListAdapter, which fills the fields
 * after construction. The byte overload only forwards to the private constructor, which starts
 * every view field at null.
 */
package cn.landerix.calendarbig5;

import android.widget.ImageView;
import android.widget.TextView;

final class ListItemHolder
{
    final DivinationListAdapter adapter;
    TextView matterText;
    TextView timeText;
    TextView detailsText;
    ImageView deleteIcon;
    
    private ListItemHolder(DivinationListAdapter listAdapter)
    {
        adapter = listAdapter;

        matterText = null;
        timeText = null;
        detailsText = null;
        deleteIcon = null;
    }

    ListItemHolder(DivinationListAdapter listAdapter, byte b)
    {
        this(listAdapter);
    }
}
