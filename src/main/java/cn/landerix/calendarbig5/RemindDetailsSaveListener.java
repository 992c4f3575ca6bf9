/*
 * Click handler for the RemindDetails form. When SMS is ticked, it runs the same SMS checks as the
 * add form, returning with a message on the first failure. It then builds the tbl_remind columns
 * from the screen's fields. In one transaction, it updates the row whose _id equals reminderId and
 * deletes the tbl_alarm rows whose a_flag equals that id. A dialog then leads through
 * RemindDetailsSuccessListener to the reminder list.
 */
package cn.landerix.calendarbig5;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.view.View;

/** Validates the form and updates the existing reminder. */
final class RemindDetailsSaveListener implements View.OnClickListener {

	final RemindDetails owner;
	RemindDetailsSaveListener(final RemindDetails reminddetails) {
		owner = reminddetails;
	}

	@Override
	public final void onClick(final View arg0) {
		// Holds the parsed minute count. It remains 0 when SMS is off, and it also decides below
		// which SMS columns are filled.
		int myInt = 0;

		if (owner.smsCheckBox.isChecked()) {

			if (owner.smsIntervalSpinner.getSelectedItem() == null
					|| (owner.smsIntervalSpinner.getSelectedItem()
							.toString()).length() == 0) {
				owner.helper.showMessage("請選擇在鬧鐘提醒多少分鐘後發送短信。");
				return;
			}
			// The first space-separated token is parsed as minutes, so "45 x" gives 45. A
			// non-integer token gives the same prompt as no choice.
			final String[] time = owner.smsIntervalSpinner
					.getSelectedItem().toString().split(" ");
			try {
				myInt = Integer.parseInt(time[0]);
			} catch (Exception e) {
				owner.helper.showMessage("請選擇在鬧鐘提醒多少分鐘後發送短信。");
				return;
			}
			// Requires eleven characters, digits only, starting with 1, e.g. 10000000000. The
			// length test runs first, so substring(0, 1) never sees an empty string.
			if (owner.smsPhoneEdit.getText().toString().length() != 11
					|| !owner.smsPhoneEdit.getText().toString()
							.matches("^[\\d]+$")
					|| !owner.smsPhoneEdit.getText().toString()
							.substring(0, 1).equals("1")) {
				owner.helper.showMessage("請輸入正確的接收短信號碼 。");
				return;

			}

			// The trimmed length must be from 1 to 70; spaces alone count as empty.
			if (owner.smsMessageEdit.getText() == null
					|| owner.smsMessageEdit.getText().toString().trim()
							.length() == 0
					|| owner.smsMessageEdit.getText().toString().trim()
							.length() > 70) {
				owner.helper.showMessage("短信內容請輸入 1- 70 字之間。");
				return;
			}
		}

		// The writable database is stored in the screen's database field and used for the
		// transaction below.
		owner.database = owner.dbHelper
				.getWritableDatabase();
		final ContentValues args = new ContentValues();
		args.put("r_date", owner.dateFormat.format(owner.dateMillis));
		args.put("r_time", owner.formatTime(owner.timeMillis));
		// ringtonePosition changes only on the ringtone dialog's positive button, so a cancelled
		// preview is not saved.
		args.put("r_ringing_position", owner.ringtonePosition);
		if (owner.ringingCheckBox.isChecked()) {
			args.put("r_ringing_enable", 1);
		} else {
			args.put("r_ringing_enable", 0);
		}
		if (owner.vibrateBox.isChecked()) {
			args.put("r_vibrate", 1);
		} else {
			args.put("r_vibrate", 0);
		}

		// weekdayFlags entries 0 to 6 map in order to r_week_0 through r_week_6. Any value other
		// than 1 is stored as 0.
		if (owner.weekdayFlags[0] == 1) {
			args.put("r_week_0", 1);
		} else {
			args.put("r_week_0", 0);
		}
		if (owner.weekdayFlags[1] == 1) {
			args.put("r_week_1", 1);
		} else {
			args.put("r_week_1", 0);
		}
		if (owner.weekdayFlags[2] == 1) {
			args.put("r_week_2", 1);
		} else {
			args.put("r_week_2", 0);
		}
		if (owner.weekdayFlags[3] == 1) {
			args.put("r_week_3", 1);
		} else {
			args.put("r_week_3", 0);
		}
		if (owner.weekdayFlags[4] == 1) {
			args.put("r_week_4", 1);
		} else {
			args.put("r_week_4", 0);
		}
		if (owner.weekdayFlags[5] == 1) {
			args.put("r_week_5", 1);
		} else {
			args.put("r_week_5", 0);
		}
		if (owner.weekdayFlags[6] == 1) {
			args.put("r_week_6", 1);
		} else {
			args.put("r_week_6", 0);
		}

		// Monthly repeat stores the third "-"-separated part of the formatted date, which is the
		// day part for a year-month-day pattern. Unticked stores 0.
		if (owner.repeatMonthBox.isChecked()) {
			args.put("r_repeat_month", (owner.dateFormat
					.format(owner.dateMillis)).split("-")[2]);
		} else {
			args.put("r_repeat_month", 0);
		}

		args.put("r_title", owner.titleEdit.getText().toString());
		args.put("r_sms_addtime", myInt);

		// The SMS columns follow myInt rather than the checkbox. A positive minute count stores
		// the phone and the trimmed message; a count of 0 stores empty strings.
		if (myInt > 0) {
			args.put("r_sms_phone", owner.smsPhoneEdit.getText().toString());
			args.put("r_sms_message", owner.smsMessageEdit.getText()
					.toString().trim());
		} else {
			args.put("r_sms_phone", "");
			args.put("r_sms_message", "");
		}

		try {
			// The update and the delete commit together. Without setTransactionSuccessful before
			// endTransaction, both would be rolled back.
			owner.database.beginTransaction();
			// The where clauses are built by concatenating reminderId, so reminderId 7 gives "
			// _id=7" here and " a_flag=7" in the delete.
			owner.database.update("tbl_remind", args,
					" _id=" + owner.reminderId, null);
			owner.database.delete("tbl_alarm", " a_flag="
					+ owner.reminderId, null);
			owner.database.setTransactionSuccessful();
			owner.database.endTransaction();
			owner.database.close();

			final AlertDialog.Builder builder = new AlertDialog.Builder(
					owner);
			builder.setMessage("設置成功。");
			builder.setPositiveButton("確定",
					new RemindDetailsSuccessListener(RemindDetailsSaveListener.this));
			builder.create().show();
		} catch (final Exception e) {
		}

	}
}
