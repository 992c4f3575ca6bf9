/*
 * Opens the CalendarExplained screen from the day-details screen with a fresh intent, so none of
 * the screen's shared intent extras are passed along.
 */
package cn.landerix.calendarbig5;

import android.content.Intent;
import android.view.View;

/**
 * 软件说明
 */
final class OpenExplainedClickListener implements
        View.OnClickListener {

    final CalendarDayDetails details;

    OpenExplainedClickListener(CalendarDayDetails cp) {
        details = cp;
    }

    public final void onClick(View v) {
        Intent explainedIntent = new Intent(details, CalendarExplained.class);
        details.startActivity(explainedIntent);
    }

}
