/*
 * Focus handler for the personal-name field that empties the field when it gains focus while still
 * showing the hint text 請輸入姓名.
 */
package cn.landerix.calendarbig5;

import android.view.View;

final class NameFocusListener implements android.view.View.OnFocusChangeListener {
	 final NameLucky lucky;

	NameFocusListener(NameLucky namelucky)
    {
        super();
		 lucky = namelucky;
    }

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus && lucky.nameInput.getText().toString().trim().equals("請輸入姓名"))
        {
			lucky.nameInput.setText("");
        }
	}

}
