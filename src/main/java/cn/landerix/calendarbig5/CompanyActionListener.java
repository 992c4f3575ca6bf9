/*
 * Click handler on the company-name screen that wraps that activity in a new AppHelper and asks it
 * to show the exit dialog.
 */
package cn.landerix.calendarbig5;

import android.view.View;

import cn.landerix.calendarbig5.common.AppHelper;

final class CompanyActionListener implements android.view.View.OnClickListener {
	 final NameCompany company;

	CompanyActionListener(NameCompany nameCompany)
    {
        super();
		 company = nameCompany;
    }

	@Override
	public final void onClick(View v) {
		AppHelper helper = new AppHelper(company);
        helper.showExitDialog();
	}

}
