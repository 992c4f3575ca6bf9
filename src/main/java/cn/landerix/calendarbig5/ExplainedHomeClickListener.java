/*
 * Click listener that opens the main screen through AppHelper, then finishes the CalendarExplained
 * activity it was given so that activity does not stay open.
 */
package cn.landerix.calendarbig5;

import android.view.View;

import cn.landerix.calendarbig5.common.AppHelper;

final class ExplainedHomeClickListener implements View.OnClickListener
{
	ExplainedHomeClickListener(CalendarExplained calendarExplained)
	{
		explained = calendarExplained;
	}

	final CalendarExplained explained;
	@Override
	public final void onClick(View v)
	{
		new AppHelper(explained).openMain();
		explained.finish();
	}

}
