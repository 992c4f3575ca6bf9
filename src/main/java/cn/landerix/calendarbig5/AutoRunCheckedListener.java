/*
 * Reacts to the auto-run check box on the settings screen. Checking it clears the no_autorun flag,
 * saves it to the private no_autorun preferences, refreshes the screen through loadAutorunState
 * and starts RemindService if it is not already running. Unchecking only opens a warning dialog.
 * The flag is saved as true solely when that dialog's OK button runs AutoRunDialogOkListener.
 */
package cn.landerix.calendarbig5;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import cn.landerix.calendarbig5.common.AppHelper;

/**
 * Check box 单击，需要启动，关闭
 *
 */
final class AutoRunCheckedListener implements
        CompoundButton.OnCheckedChangeListener {

    final Seting setting;

    AutoRunCheckedListener(Seting seting) {
        setting = seting;
    }

    public final void onCheckedChanged(CompoundButton buttonView,
                                       boolean isChecked) {
        if (isChecked) {
            setting.noAutorun = false;
            SharedPreferences.Editor onOffEditor = setting.getSharedPreferences("no_autorun", Context.MODE_PRIVATE).edit();
            onOffEditor.putBoolean("no_autorun", setting.noAutorun);
            onOffEditor.commit();

            setting.loadAutorunState();

            // Skipping startService while the service already runs avoids sending it another start
            // request.
            if (AppHelper.isServiceRunning(setting, RemindService.class.getName()))
                return;
            else {
                // 服务未运行时启动提醒服务
                Intent serviceIntent = new Intent(setting , RemindService.class);
                setting.startService(serviceIntent);
            }
        }
        else {
            // 告诉用户，下次开机，提醒服务将不会启动
            AlertDialog.Builder dateAlert = new AlertDialog.Builder(setting);
            dateAlert.setMessage("下次開機後，\n設定的鬧鐘提醒將不會工作。\n\n當您再次需要鬧鐘提醒功能時，\n請設置為開機時自動啟動。");

            dateAlert.setPositiveButton(setting.getResources().getString(R.string.ok_button_text) , new AutoRunDialogOkListener(this));

            dateAlert.create().show();
        }
    }

}
