/*
 * Focus handler that makes the three-character field act like a placeholder: the hint sits in the
 * field as real text and is swapped out when focus arrives.
 */
package cn.landerix.calendarbig5;

import android.view.View;

final class CharFocusListener implements View.OnFocusChangeListener
{
    final DivinationNew activity;

    CharFocusListener(DivinationNew divinationNew)
    {
        activity = divinationNew;
    }

    public final void onFocusChange(View v, boolean hasFocus)
    {
        // On focus gain the hint is cleared and typing uses colorHint; on focus loss a blank or
        // whitespace-only field gets the hint back, drawn in colorText.
        if (hasFocus)
        {
            // The hint string here must match the one restored by restoreHints and the one checked in
            // SubmitClickListener.
            if (activity.threeCharInput.getText().toString().trim().equals("填寫：隨口所報的三字"))
            {
                activity.threeCharInput.setTextColor(activity.colorHint);
                activity.threeCharInput.setText("");
            }
        }
        else
        {            
            if (activity.threeCharInput.getText().toString().trim().equals(""))
            {
                activity.threeCharInput.setTextColor(activity.colorText);
                activity.threeCharInput.setText("填寫：隨口所報的三字");
            }
        }
    }
}
