/*
 * Click handler that restores the input hints on the DivinationNew screen and then asks for
 * confirmation. Only the positive button runs RandomDrawListener; cancel just closes the dialog.
 */
package cn.landerix.calendarbig5;

import android.app.AlertDialog;
import android.view.View;

final class AutoDrawListener implements View.OnClickListener
{
    final DivinationNew activity;
    
    AutoDrawListener(DivinationNew divinationNew)
    {
        activity = divinationNew;
    }

    public final void onClick(View v)
    {
        DivinationNew.restoreHints(activity);
        AlertDialog.Builder confirmDialog = new AlertDialog.Builder(activity);
        confirmDialog.setMessage("\u78ba\u5b9a\u8981\u81ea\u52d5\u6c42\u7c64\uff1f");
        confirmDialog.setNegativeButton(activity.getResources().getString(R.string.button_cancel), null);
        confirmDialog.setPositiveButton(activity.getResources().getString(R.string.button_ok), new RandomDrawListener(this));
        confirmDialog.create().show();
    }
}
