/*
 * Click handler whose only action is to call restoreNameHint on the personal-name activity.
 */
package cn.landerix.calendarbig5;

import android.view.View;

final class NameLuckyPrepareListener implements android.view.View.OnClickListener {
	final NameLucky lucky;

	NameLuckyPrepareListener(NameLucky nameLucky) {
		super();
		lucky = nameLucky;
	}

	@Override
	public final void onClick(View view) {
		lucky.restoreNameHint();
	}
}
