/*
 * Runs a query on ChoiceLucky. It first checks connectivity and, when offline, offers a dialog
 * leading to settings. When online it copies the checkbox, time-range spinner and category spinner
 * into activity fields, starts LuckyFetchTask, and rebinds the list to activity.items.
 */
package cn.landerix.calendarbig5;

import android.app.AlertDialog;
import android.view.View;

import cn.landerix.calendarbig5.common.AppHelper;

import java.net.URLEncoder;

/**
 * 纯监听器 搜索按钮 响应事件 查询吉日并刷新页面(重新设定选择的项目)
 */
final class LuckyQueryClickListener implements View.OnClickListener
{
	final ChoiceLucky activity;

	LuckyQueryClickListener(ChoiceLucky choiceLucky)
	{
		activity = choiceLucky;
	}

	@Override
	public final void onClick(View view)
	{
		// Either wifi or mobile counts as online; the result is kept in activity.online.
		if (!AppHelper.isWifiConnected(activity))
		{
			if (!AppHelper.isMobileConnected(activity))
				activity.online = false;
			else
				activity.online = true;
		}
		else
		{
			activity.online = true;
		}
		
		if (!activity.online)
		{
			new AlertDialog.Builder(activity).setMessage("“擇吉日”需從網路查詢資料，\n您未打開網路連接。").setNegativeButton(activity.getResources().getString(R.string.cancel), null).setPositiveButton(activity.getResources().getString(R.string.setting_ok), new SettingsRedirectListener(this)).create().show();
		}
		else
		{
			// mode is 1 by default and 2 when the checkbox is ticked.
			activity.mode = 1;
			if (activity.checkBox.isChecked())
				activity.mode = 2;
			// The ranges map to codes 1 to 5. A label not listed here leaves timeRange at its previous
			// value.
			if (activity.timeRangeSpinner.getSelectedItem().toString().equals("一週內"))
			{
				activity.timeRange = 1;
			}
			else if (activity.timeRangeSpinner.getSelectedItem().toString().equals("半月內"))
			{
				activity.timeRange = 2;
			}
			else if (activity.timeRangeSpinner.getSelectedItem().toString().equals("一月內"))
			{
				activity.timeRange = 3;
			}
			else if (activity.timeRangeSpinner.getSelectedItem().toString().equals("三月內"))
			{
				activity.timeRange = 4;
			}
			else if (activity.timeRangeSpinner.getSelectedItem().toString().equals("半年內"))
			{
				activity.timeRange = 5;
			}
			
			try{
				// The category is URL-encoded as UTF-8. If encoding throws, selectedItem keeps its
				// previous value.
				activity.selectedItem = URLEncoder.encode(activity.categorySpinner.getSelectedItem().toString(), "UTF-8");
			}
			catch (Exception e)
			{
			}
			// The adapter is given activity.items and rebound right after the task is started.
			new LuckyFetchTask(activity).execute(new String[] { "" });
			activity.listAdapter.setDates(activity.items);
			activity.listView.setAdapter(activity.listAdapter);
		}
	}
}
