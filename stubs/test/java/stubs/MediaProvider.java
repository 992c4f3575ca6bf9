// Stand-in for a phone's media provider (authority "media"), which Robolectric does not have.
package stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * Gives RingtoneManager a few internal ringtones. It queries content://media/internal/audio/media
 * and content://media/external/audio/media with the columns _id, title, title, title_key, sorted
 * by title_key; the external volume is empty. A single ringtone is found by .../media/<id>.
 */
public final class MediaProvider extends ContentProvider {
    // _id, title (also the title_key); listed in title_key order.
    static final Object[][] RINGTONES = {
        {1, "鈴聲一"},
        {2, "鈴聲二"},
        {3, "鈴聲三"},
    };

    // A phone without ringtones while set; Phone.install() clears it.
    public static boolean none;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        java.util.List<String> path = uri.getPathSegments();
        if (path.size() < 3 || !path.get(1).equals("audio") || !path.get(2).equals("media"))
            return null;
        MatrixCursor cursor = new MatrixCursor(projection);
        // Selection and sortOrder are ignored, unlike the real media provider, so every ringtone
        // comes back in table order.
        if (!path.get(0).equals("internal") || none)
            return cursor;
        for (Object[] r : RINGTONES) {
            if (path.size() > 3 && !path.get(3).equals(r[0].toString()))
                continue;
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case "_id": row[i] = r[0]; break;
                    case "title": case "title_key": row[i] = r[1]; break;
                    case "is_ringtone": case "is_alarm": case "is_notification": row[i] = 1; break;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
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
