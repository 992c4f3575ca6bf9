/*
 * Click handler on the reminder list. It stores a new Intent on the list, opens RemindAdd with it,
 * and then finishes the list screen.
 */
package cn.landerix.calendarbig5;

import android.content.Intent;
import android.view.View;

final class RemindListAddListener implements View.OnClickListener {

	final RemindList remindlist;

	RemindListAddListener(final RemindList remindlist1) {
		super();
		remindlist = remindlist1;
	}

	@Override
	public final void onClick(final View view) {
		remindlist.intent = new Intent();
		remindlist.intent.setClass(remindlist,
				RemindAdd.class);
		remindlist.startActivity(remindlist.intent);
		remindlist.finish();
	}

}
