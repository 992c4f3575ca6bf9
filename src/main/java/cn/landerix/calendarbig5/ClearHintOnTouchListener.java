/*
 * Touch handler for the company-name field that empties the field when it still holds the hint
 * text 請輸入名稱, then lets the touch carry on normally.
 */
package cn.landerix.calendarbig5;

import android.view.MotionEvent;
import android.view.View;

final class ClearHintOnTouchListener implements android.view.View.OnTouchListener {
	 final NameCompany company;

	ClearHintOnTouchListener(NameCompany nameCompany)
    {
        super();
		 company = nameCompany;
    }

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if(company.nameEdit.getText().toString().trim().equals("請輸入名稱"))
        {
            company.nameEdit.setText("");
        }
        // Returning false leaves the event unconsumed, so the field's own touch handling still
        // runs after the hint is cleared.
        return false;
	}

}
