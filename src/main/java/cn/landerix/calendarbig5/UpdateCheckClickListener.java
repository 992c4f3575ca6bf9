package cn.landerix.calendarbig5;

import android.app.AlertDialog;
import android.view.View;

import cn.landerix.calendarbig5.common.AppHelper;

/**
 * 纯监听器
 * 检查更新
 */
final class UpdateCheckClickListener implements View.OnClickListener {

	final About about;

	UpdateCheckClickListener(About about)
	{
		this.about = about;
	}

	@Override
	public final void onClick(View view)
	{
		// A mobile or a wifi connection counts as online; the result is kept in about.networkConnected and
		// decides the branch below.
		if (!AppHelper.isMobileConnected(this.about))
		{
			if (!AppHelper.isWifiConnected(this.about))
				this.about.networkConnected = false;
			else
				this.about.networkConnected = true;
		}
		else
		{
			this.about.networkConnected = true;
		}
		
		if (!this.about.networkConnected)
		{
			// With no network, the dialog offers a way to open the system settings in place of the
			// check.
			new AlertDialog.Builder(this.about).setMessage("檢查更新需先打開網路連接。").setNegativeButton(this.about.getResources().getString(R.string.cancel), null).setPositiveButton(this.about.getResources().getString(R.string.setting_ok), new AboutWirelessSettingsListener(this)).create().show();
		} 
		else
		{
			// The argument array is a placeholder; the task gets its target from
			// about.versionLayout.
			new AboutVersionCheckTask(this.about, this.about.versionLayout).execute(new String[] { "" });
		}
	}
}
