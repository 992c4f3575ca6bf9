/*
 * List adapter for saved divination records, each a map with _id, dMatter and dTime keys. Every
 * row shows a shortened matter text and the time. It also has a details link that opens
 * DivinationDetails through OpenDetailsListener and a delete icon wired to DeleteConfirmListener.
 * DeleteRecordListener fills dbHelper and database when a record is removed, and records must be
 * set before the list queries the adapter.
 */
package cn.landerix.calendarbig5;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.landerix.calendarbig5.db.DatabaseHelper;

import java.util.List;
import java.util.Map;

public final class DivinationListAdapter extends BaseAdapter
{
    Context context;
    
    DatabaseHelper dbHelper;
    SQLiteDatabase database;
    List records;

    public DivinationListAdapter(Context context)
    {
        this.context = context;
    }

    public final void setRecords(List recordList)
    {
        records = recordList;
    }

    public final int getCount()
    {
        return records.size();
    }

    public final Object getItem(int position)
    {
        return records.get(position);
    }

    public final long getItemId(int position)
    {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        View viewList = inflater.inflate(R.layout.list_item_big5, null);
        
        Map recordMap = (Map)records.get(position);
        // The _id value must be an Integer. It is unboxed and used as the key for both the details
        // listener and the delete listener.
        int divinationID = (Integer) recordMap.get("_id");

        ListItemHolder listHolder = new ListItemHolder(this, (byte) 0);
        listHolder.matterText = (TextView) viewList.findViewById(R.id.tvMatter);

        String sContent = recordMap.get("dMatter").toString();

        // Text longer than nine characters keeps its first eight characters plus two dots. A
        // twelve-character matter becomes eight characters and "..", while a nine-character one
        // stays whole.
        if (sContent.length() > 9)
        {
            sContent = sContent.substring(0, 8) + "..";
        }

        listHolder.matterText.setText("\u95ee\u4e8b\uff1a" + sContent);

        listHolder.timeText = (TextView) viewList.findViewById(R.id.tvTime);
        listHolder.timeText.setText(recordMap.get("dTime").toString());

        listHolder.detailsText = (TextView) viewList.findViewById(R.id.tvDelete);
        // The view with id tvDelete holds the details link, labelled with the catalog string; the
        // actual delete action sits on ivDelete.
        listHolder.detailsText.setText(context.getResources().getString(R.string.catalog));
        listHolder.detailsText.setOnClickListener(new OpenDetailsListener(this, divinationID));

        listHolder.deleteIcon = (ImageView) viewList.findViewById(R.id.ivDelete);
        listHolder.deleteIcon.setOnClickListener(new DeleteConfirmListener(this, divinationID, position));

        return viewList;
    }
}
