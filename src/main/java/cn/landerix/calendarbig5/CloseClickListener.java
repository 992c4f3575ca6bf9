package cn.landerix.calendarbig5;

import android.view.View;

import cn.landerix.calendarbig5.common.AppHelper;

/**
 * 关闭程序的
 * 
 */
final class CloseClickListener implements View.OnClickListener {

	final Scales scales;
	
	CloseClickListener(Scales activity) {
		scales = activity;
	}

	public final void onClick(View v) {
		// Goes home through the helper before the screen is finished.
		new AppHelper(scales).openMain();
		scales.finish();
	}

}
