/*
 * Click handler that leaves the company-name screen: an AppHelper around the activity opens the
 * main screen, then the activity finishes itself.
 */
package cn.landerix.calendarbig5;

import android.view.View;

import cn.landerix.calendarbig5.common.AppHelper;

final class CompanyCloseListener implements android.view.View.OnClickListener {
	 final NameCompany company;

	CompanyCloseListener(NameCompany nameCompany)
    {
        super();
		 company = nameCompany;
    }

	@Override
	public final void onClick(View v) {
		AppHelper helper = new AppHelper(company);
		helper.openMain();
		company.finish();
	}

}
