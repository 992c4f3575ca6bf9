/*
 * Activity that shows the PickTime wheel from the picktime layout. It links the picker to a
 * PickTimeChangeListener and the OK and Cancel buttons to their own listeners. Each listener is
 * built with this activity. The package-visible intent and HH:mm:ss formatter fields sit next to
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
 * 时分秒　activity
 */
public class PickTimeActivity extends Activity
{
	private PickTime pickerTime;// 时间选择

	Intent intent = new Intent();
	SimpleDateFormat simpledateformat = new SimpleDateFormat("HH:mm:ss");
	PickTime.OnChangeListener tp_onchanghelistener = new PickTimeChangeListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.picktime);
		super.onCreate(savedInstanceState);
		// findViewById can only find the picker after the layout has been set above; otherwise it
		// returns null and the next call fails.
		pickerTime = (PickTime) findViewById(R.id.pick_time);
		pickerTime.setOnChangeListener(tp_onchanghelistener);
		Button brtOk = (Button) this.findViewById(R.id.pick_time_ok);
		brtOk.setOnClickListener(new PickTimeOkListener(this));
		Button brtCancel = (Button) this.findViewById(R.id.pick_time_cancel);
		brtCancel.setOnClickListener(new PickTimeCancelListener(this));
	}

	
}
