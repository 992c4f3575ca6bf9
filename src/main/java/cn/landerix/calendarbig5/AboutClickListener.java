/*
 * Click handler that asks the About screen's helper object to show its exit dialog whenever the
 * bound view is clicked.
 */
package cn.landerix.calendarbig5;

import android.view.View;

final class AboutClickListener implements android.view.View.OnClickListener {
	 final About about;

	AboutClickListener(About about)
    {
        super();
		 this.about = about;
    }

	@Override
	public final void onClick(View v) {
		about.helper.showExitDialog();
	}

}
