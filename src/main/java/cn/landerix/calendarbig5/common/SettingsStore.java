/*
 * Keeps first-run state in the private FirstRun preferences: whether the bundled database has been
 * copied and whether a launcher shortcut was requested. copyDatabase replaces the app's
 * landerix.db with the asset of the same name and sets its flag only afterwards, so callers check
 * isDatabaseCopied and copy when it is false; createShortcut pairs with isShortcutCreated the same
 * way. The no-argument constructor leaves the context null, so every method needs the context
 * constructor.
 */
package cn.landerix.calendarbig5.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.landerix.calendarbig5.MainActivity;
import cn.landerix.calendarbig5.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

public final class SettingsStore {
   private Context context;
   private final String PREFS_NAME = "FirstRun";
   private final String KEY_DB_COPIED = "CopyDB147";
   private final String KEY_SHORTCUT_CREATED = "IsShortCut";

   public SettingsStore(Context context) {
      this.context = context;
   }

   public SettingsStore() {
   }

   public final boolean isDatabaseCopied() {
      return this.context.getSharedPreferences("FirstRun", Context.MODE_PRIVATE).getBoolean("CopyDB147", false);
   }

   public final void copyDatabase() {
      try {
         // The databases folder may not exist yet on a fresh install, and it must exist before the
         // file can be created; any old file is deleted so the copy starts empty.
         File dir = this.context.getDatabasePath("landerix.db").getParentFile();
         if(!dir.exists()) {
            dir.mkdirs();
         }

         this.context.getDatabasePath("landerix.db").delete();
      } catch (Exception e) {
      }

      InputStream input = null;
      FileOutputStream output = null;

      try {
         File dbFile = this.context.getDatabasePath("landerix.db");
         dbFile.createNewFile();
         input = this.context.getAssets().open("landerix.db");
         output = new FileOutputStream(dbFile);
         // Copies in 1 KB chunks until read returns -1; only the last write may be short.
         byte[] buffer = new byte[1024];

         while(true) {
            int read = input.read(buffer);
            if(read == -1) {
               break;
            }

            output.write(buffer, 0, read);
         }

         // Reached only if the whole copy succeeded: any exception jumps to the catch, leaving
         // CopyDB147 unset so the next check copies again.
         SharedPreferences prefs = this.context.getSharedPreferences("FirstRun", Context.MODE_PRIVATE);
         SharedPreferences.Editor editor = prefs.edit();
         editor.putBoolean("CopyDB147", true);

         // Every other entry of type String, Integer or Boolean is written back with its current
         // value in the same commit; entries of other types are left as they are.
         Iterator iterator = prefs.getAll().entrySet().iterator();

         while(true) {
            if(!iterator.hasNext()) {
               editor.commit();
               break;
            }

            Map.Entry entry = (Map.Entry)iterator.next();
            if(!((String)entry.getKey()).equals("CopyDB147")) {
               if(entry.getValue() instanceof String) {
                  editor.putString((String)entry.getKey(), entry.getValue().toString());
               } else if(entry.getValue() instanceof Integer) {
                  editor.putInt((String)entry.getKey(), new Integer(entry.getValue().toString()));
               } else if(entry.getValue() instanceof Boolean) {
                  editor.putBoolean((String)entry.getKey(), new Boolean(entry.getValue().toString()));
               }
            }
         }
      } catch (Exception e) {
      } finally {
         if(input != null) {
            try {
               input.close();
            } catch (Exception e) {
            }
         }

         if(output != null) {
            try {
               output.close();
            } catch (Exception e) {
            }
         }
      }
   }

   public final boolean isShortcutCreated() {
      return this.context.getSharedPreferences("FirstRun", Context.MODE_PRIVATE).getBoolean("IsShortCut", false);
   }

   public final void createShortcut() {
      Intent launchIntent = new Intent(this.context, MainActivity.class);
      // The launcher install-shortcut broadcast carries the app name, icon and an intent opening
      // MainActivity; duplicate set to false asks the launcher not to add a second copy.
      Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
      shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, this.context.getString(R.string.app_name));
      shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this.context, R.drawable.icon));
      shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
      shortcutIntent.putExtra("duplicate", false);
      this.context.sendBroadcast(shortcutIntent);
      // The flag is committed right after sending, with no reply from the launcher, so it records
      // that the request went out, not that a shortcut exists.
      SharedPreferences prefs = this.context.getSharedPreferences("FirstRun", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putBoolean("IsShortCut", true);
      Iterator iterator = prefs.getAll().entrySet().iterator();

      while(true) {
         Map.Entry entry;
         do {
            if(!iterator.hasNext()) {
               editor.commit();
               return;
            }

            entry = (Map.Entry)iterator.next();
         } while(((String)entry.getKey()).equals("IsShortCut"));

         if(entry.getValue() instanceof Boolean) {
            editor.putBoolean((String)entry.getKey(), new Boolean(entry.getValue().toString()));
         } else if(entry.getValue() instanceof String) {
            editor.putString((String)entry.getKey(), entry.getValue().toString());
         } else if(entry.getValue() instanceof Integer) {
            editor.putInt((String)entry.getKey(), new Integer(entry.getValue().toString()));
         }
      }
   }
}
