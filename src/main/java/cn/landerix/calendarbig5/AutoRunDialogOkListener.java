/*
 * Runs when the user confirms the auto-run warning: it sets the settings screen's noAutorun flag
 * to true, commits it to the private no_autorun preferences and reloads the auto-run display
 * through loadAutorunState. It reaches the screen through the check-box listener that built the
 * dialog.
 */
package cn.landerix.calendarbig5;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class AutoRunDialogOkListener implements DialogInterface.OnClickListener {

    final AutoRunCheckedListener parent;

    AutoRunDialogOkListener(AutoRunCheckedListener parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialog, int which) {
        parent.setting.noAutorun = true;

        SharedPreferences.Editor onOffEditor = parent.setting.getSharedPreferences("no_autorun", Context.MODE_PRIVATE).edit();
        onOffEditor.putBoolean("no_autorun", parent.setting.noAutorun);
        onOffEditor.commit();

        parent.setting.loadAutorunState();
    }

}
