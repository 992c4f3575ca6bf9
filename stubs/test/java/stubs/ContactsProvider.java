// Stand-in for a phone's contacts provider (com.android.contacts), which Robolectric does not have.
package stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * Answers the two queries DataLoader makes: the contacts (_id, display_name), and a contact's
 * phone numbers (data1) selected by "contact_id=<id>" or by its raw contact's "raw_contact_id=<id + 10>"
 * (the ids differ, as after merges). The people are made up.
 */
public final class ContactsProvider extends ContentProvider {
    // _id, display_name, numbers; listed in display_name order. One has two numbers, one none.
    private static final Object[][] CONTACTS = {
        {1, "張美玲", new String[] {"13600000001"}},
        {2, "李大華", new String[] {"13700000002", "13900000003"}},
        {3, "王小明", new String[] {"13800000004"}},
        {4, "趙無號", new String[] {}},
    };

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        boolean phones = uri.getPath().equals("/data/phones");
        if (!phones && !uri.getPath().equals("/contacts"))
            return null;
        for (Object[] c : CONTACTS) {
            if (!phones) {
                add(cursor, projection, c[0], c[1], null);
            } else if (selection == null || selection.equals("contact_id=" + c[0])
                    || selection.equals("raw_contact_id=" + ((Integer) c[0] + 10))) {
                for (String number : (String[]) c[2])
                    add(cursor, projection, c[0], c[1], number);
            }
        }
        return cursor;
    }

    private static void add(MatrixCursor cursor, String[] projection, Object id, Object name,
            String number) {
        Object[] row = new Object[projection.length];
        for (int i = 0; i < projection.length; i++) {
            switch (projection[i]) {
                case "_id": case "contact_id": row[i] = id; break;
                case "raw_contact_id": row[i] = (Integer) id + 10; break;
                case "display_name": row[i] = name; break;
                case "data1": row[i] = number; break;
            }
        }
        cursor.addRow(row);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
