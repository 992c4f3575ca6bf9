/*
 * Click handler that switches from the personal-name screen to the company-name screen and
 * finishes the current activity.
 */
package cn.landerix.calendarbig5;

import android.content.Intent;
import android.view.View;

final class OpenCompanyListener implements android.view.View.OnClickListener {
	 final NameLucky lucky;

	OpenCompanyListener(NameLucky namelucky)
    {
        super();
		 lucky = namelucky;
    }

	@Override
	public final void onClick(View v) {
		 lucky.startActivity(new Intent(lucky, NameCompany.class));
         lucky.finish();
	}

}
