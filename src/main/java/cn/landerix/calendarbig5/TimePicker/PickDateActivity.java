/*
 * Activity that shows the PickDate wheel from the pickdate layout. It links the picker to a
 * PickDateChangeListener and the OK and Cancel buttons to their own listeners. Each listener is
 * built with this activity. The package-visible intent and yyyy-MM-dd formatter fields sit next to
 * the picker as shared state.
 */
package cn.landerix.calendarbig5.TimePicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import cn.landerix.calendarbig5.R;

import java.text.SimpleDateFormat;

/**
 * 日期选择 activity
 */
public class PickDateActivity extends Activity
{
	private PickDate pickerDate;//日期选择
	Intent intent = new Intent();
	SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
	PickDate.OnChangeListener dp_onchanghelistener = new PickDateChangeListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.pickdate);
		super.onCreate(savedInstanceState);
		// findViewById can only find the picker after the layout has been set above; otherwise it
		// returns null and the next call fails.
		pickerDate = (PickDate) findViewById(R.id.pick_date);
		pickerDate.setOnChangeListener(dp_onchanghelistener);
		Button brtOk = (Button) this.findViewById(R.id.pick_date_ok);
		brtOk.setOnClickListener(new PickDateOkListener(this));
		Button brtCancel = (Button) this.findViewById(R.id.pick_date_cancel);
		brtCancel.setOnClickListener(new PickDateCancelListener(this));
	}
}
