/*
 * Click handler that switches from the company-name screen to the personal-name screen and
 * finishes the current activity.
 */
package cn.landerix.calendarbig5;

import android.content.Intent;
import android.view.View;

final class OpenNameLuckyListener implements android.view.View.OnClickListener {
	 final NameCompany company;

	OpenNameLuckyListener(NameCompany nameCompany)
    {
        super();
		 company = nameCompany;
    }

	@Override
	public final void onClick(View v) {
		company.startActivity(new Intent(company, NameLucky.class));
        company.finish();
	}

}
