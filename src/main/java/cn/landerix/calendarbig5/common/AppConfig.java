/*
 * Paths computed once when the class loads: the external storage root as a string and its Android
 * subfolder.
 */
package cn.landerix.calendarbig5.common;

import android.os.Environment;

public final class AppConfig {
   public static final String externalStorageRoot = "" + Environment.getExternalStorageDirectory();

   public static final String androidDataDir;
   static {
      androidDataDir = Environment.getExternalStorageDirectory() + "/Android";
   }
}
