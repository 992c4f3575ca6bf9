package cn.landerix.calendarbig5.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {
   /**
    * Opens "landerix.db" at version 1. Creation and upgrade do nothing; the file itself is written
    * from assets by SettingsStore.copyDatabase.
    */
   public DatabaseHelper(Context context) {
      super(context, "landerix.db", null, 1);
   }

   @Override
   public final void onCreate(SQLiteDatabase database) {
   }

   @Override
   public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
   }
}
