/*
 * Touch handler for the personal-name field that empties the field when it still holds the hint
 * text 請輸入姓名, then lets the touch carry on.
 */
package cn.landerix.calendarbig5;

import android.view.MotionEvent;
import android.view.View;

final class NameTouchListener implements android.view.View.OnTouchListener {
	 final NameLucky lucky;

	NameTouchListener(NameLucky namelucky)
    {
        super();
		 lucky = namelucky;
    }

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if(lucky.nameInput.getText().toString().trim().equals("請輸入姓名"))
        {
            lucky.nameInput.setText("");
        }
        // Returning false leaves the event unconsumed, so the field's own touch handling still
        // runs.
        return false;
	}

}
