/*
 * Focus handler that makes the question field act like a placeholder: the hint sits in the field
 * as text and is removed when focus arrives.
 */
package cn.landerix.calendarbig5;

import android.view.View;

final class MatterFocusListener implements View.OnFocusChangeListener
{
    final DivinationNew activity;

    MatterFocusListener(DivinationNew divinationNew)
    {
        activity = divinationNew;
    }

    public final void onFocusChange(View v, boolean hasFocus)
    {
        // On focus gain the hint is cleared and typing uses the ash color resource; on focus loss
        // a blank or whitespace-only field gets the hint back in colorText.
        if (hasFocus)
        {
            // The hint is compared after trimming, so the exact hint string must match the one set
            // in DivinationNew.onCreate.
            if (activity.questionInput.getText().toString().trim().equals("填寫：所問之事（可以不填寫）"))
            {                    
                activity.questionInput.setText("");
                activity.questionInput.setTextColor(activity.getResources().getColor(R.color.ash));
            }
        }
        else
        {
            if (activity.questionInput.getText().toString().trim().equals(""))
            {
                activity.questionInput.setText("填寫：所問之事（可以不填寫）");
                activity.questionInput.setTextColor(activity.colorText);
            }
        }
    }
}
