/*
 * Click handler that leaves the personal-name screen: an AppHelper around the activity opens the
 * main screen, then the activity finishes itself.
 */
package cn.landerix.calendarbig5;

import android.view.View;

import cn.landerix.calendarbig5.common.AppHelper;

final class NameLuckyCloseListener implements android.view.View.OnClickListener {
	 final NameLucky lucky;

	NameLuckyCloseListener(NameLucky namelucky)
    {
        super();
		 lucky = namelucky;
    }

	@Override
	public final void onClick(View v) {
		 AppHelper helper = new AppHelper(lucky);
         helper.openMain();
         lucky.finish();
	}

}
