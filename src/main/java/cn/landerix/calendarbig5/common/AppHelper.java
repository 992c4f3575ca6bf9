/*
 * Assorted app helpers. Static methods format dash-separated date strings, map a digit to one of
 * five characters, test text for CJK ideographs, and query Wi-Fi, mobile, network and
 * running-service state through system services. Instance methods open the main screen and show
 * dialogs through the stored context, so they need the one-argument constructor; the no-argument
 * one leaves the context null.
 */
package cn.landerix.calendarbig5.common;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import cn.landerix.calendarbig5.MainActivity;
import cn.landerix.calendarbig5.R;

import java.util.List;

public final class AppHelper {
   Context context;

   public AppHelper(Context context) {
      this.context = context;
   }

   public AppHelper() {
   }

   /**
    * Zero-pads the second and third dash-separated parts to two digits and leaves the first
    * unchanged, e.g. x-7-12 becomes x-07-12. Null, or text that does not split into exactly three
    * parts, gives an empty string; a trailing dash yields fewer parts because split drops trailing
    * empty strings.
    */
   public static final String formatDate(Object date) {
      String result;
      if(date == null) {
         result = "";
      } else {
         String[] parts = date.toString().split("-");
         if(parts.length != 3) {
            result = "";
         } else {
            String month = parts[1];
            if(month.length() == 1) {
               month = "0" + month;
            }

            String day = parts[2];
            if(day.length() == 1) {
               day = "0" + day;
            }

            result = new StringBuilder(String.valueOf(parts[0])).append("-").append(month).append("-").append(day).toString();
         }
      }

      return result;
   }

   /**
    * Parses the text as an integer, so non-numeric text throws NumberFormatException. Digits 0 to
    * 9 cycle through five characters, so n and n + 5 give the same one; any other number gives
    * null.
    */
   public static final String getElement(String value) {
      switch(Integer.valueOf(value).intValue()) {
      case 0:
         value = "土";
         break;
      case 1:
         value = "水";
         break;
      case 2:
         value = "火";
         break;
      case 3:
         value = "木";
         break;
      case 4:
         value = "金";
         break;
      case 5:
         value = "土";
         break;
      case 6:
         value = "水";
         break;
      case 7:
         value = "火";
         break;
      case 8:
         value = "木";
         break;
      case 9:
         value = "金";
         break;
      default:
         value = null;
      }

      return value;
   }

   public static boolean isWifiConnected(Context context) {
      WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
      WifiInfo info = wifiManager.getConnectionInfo();
      int ipAddress;
      if(info == null) {
         ipAddress = 0;
      } else {
         ipAddress = info.getIpAddress();
      }

      boolean connected;
      // An IP address of 0 counts as not connected even when Wi-Fi is enabled.
      if(wifiManager.isWifiEnabled() && ipAddress != 0) {
         connected = true;
      } else {
         connected = false;
      }

      return connected;
   }

   public static boolean isServiceRunning(Context context, String className) {
      boolean running = false;
      // Integer.MAX_VALUE asks for every running service; the name must equal the fully qualified
      // class name exactly.
      List<ActivityManager.RunningServiceInfo> services = ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE);
      if(services.size() > 0) {
         int index = 0;

         while(index < services.size()) {
            if(services.get(index).service.getClassName().equals(className)) {
               running = true;
               break;
            }

            index++;
         }
      }

      return running;
   }

   public static boolean isNetworkAvailable(Context context) {
      ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
      boolean available;
      // A missing connectivity service and a missing active network both yield false.
      if(connectivityManager == null) {
         available = false;
      } else {
         NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
         if(activeNetwork == null) {
            available = false;
         } else {
            available = activeNetwork.isAvailable();
         }
      }

      return available;
   }

   /**
    * True when the mobile network is connected.
    */
   public static boolean isMobileConnected(Context context) {
      ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
      return mobile != null && mobile.isConnected();
   }

   /**
    * True when Wi-Fi or the mobile network is connected.
    */
   public static boolean isNetworkConnected(Context context) {
      return isWifiConnected(context) || isMobileConnected(context);
   }

   public static boolean isAllChinese(String text) {
      boolean allChinese;
      // Empty text yields false.
      if(text.length() == 0) {
         allChinese = false;
      } else {
         for(int i = 0; i < text.length(); ++i) {
            // Each char must lie in U+4E00 to U+9FA5, and the first one outside returns false at
            // once; a character outside the basic plane is two chars and fails.
            if(!text.substring(i, i + 1).matches("[[\\u4e00-\\u9fa5]]{1}")) {
               allChinese = false;
               return allChinese;
            }
         }

         allChinese = true;
      }

      return allChinese;
   }

   public final void openMain() {
      this.context.startActivity(new Intent(this.context, MainActivity.class));
   }

   public final void showExitDialog() {
      AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
      builder.setMessage("是否退出程式？");
      // Confirming runs ExitClickListener, which exits the whole app; the cancel button has no
      // listener and only dismisses.
      builder.setPositiveButton("退出", new ExitClickListener(this));
      builder.setNegativeButton("取消", null);
      builder.create().show();
   }

   public final void showMessage(String message) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
      builder = builder.setMessage(message);
      // Only a positive button is added, labelled from the btn_ok string, and it just dismisses.
      String buttonText = this.context.getResources().getString(R.string.btn_ok);
      builder.setPositiveButton(buttonText, null).create().show();
   }
}
