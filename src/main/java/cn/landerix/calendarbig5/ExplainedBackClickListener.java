/*
 * Click listener that closes the CalendarExplained activity it was built with by calling finish.
 */
package cn.landerix.calendarbig5;

import android.view.View;

final class ExplainedBackClickListener implements View.OnClickListener
{
	ExplainedBackClickListener(CalendarExplained calendarExplained)
	{
		explained = calendarExplained;
	}

	final CalendarExplained explained;
	@Override
	public final void onClick(View v)
	{
		explained.finish();
	}

}
