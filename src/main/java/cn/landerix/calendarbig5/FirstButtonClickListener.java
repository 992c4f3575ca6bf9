package cn.landerix.calendarbig5;

import android.view.View;

final class FirstButtonClickListener implements View.OnClickListener
{
	FirstButtonClickListener(CalendarExplained calendarExplained)
	{
		explained = calendarExplained;
	}

	final CalendarExplained explained;
	@Override
	public final void onClick(View v)
	{
		// Closes the explanation screen without opening another.
		explained.finish();
	}

}
