/*
 * Click handler on the personal-name screen that wraps that activity in a new AppHelper and asks
 * it to show the exit dialog.
 */
package cn.landerix.calendarbig5;

import android.view.View;

import cn.landerix.calendarbig5.common.AppHelper;

final class LuckyActionListener implements android.view.View.OnClickListener {
	 final NameLucky lucky;

	LuckyActionListener(NameLucky namelucky)
    {
        super();
		 lucky = namelucky;
    }

	@Override
	public final void onClick(View v) {
		AppHelper helper = new AppHelper(lucky);
        helper.showExitDialog();
	}

}
