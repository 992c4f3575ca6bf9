/*
 * Click handler that closes the RemindAdd screen by finishing it, with no save and no other
 * navigation.
 */
package cn.landerix.calendarbig5;

import android.view.View;

final class RemindAddCancelListener implements View.OnClickListener {

	final RemindAdd owner;
	RemindAddCancelListener(final RemindAdd remindadd) {
		owner = remindadd;
	}

	@Override
	public final void onClick(final View view) {
		owner.finish();
	}
}
