/*
 * Click handler for the RemindAdd form. When the SMS box is ticked, it checks the SMS fields first
 * and stops at the first bad one with a message. It then builds one tbl_remind row from the
 * owner's fields and inserts it. After the insert, a dialog appears whose button, through
 * RemindAddSuccessListener, opens the reminder list and finishes the form. Each validation failure
 * returns before the database is opened, so a rejected form writes nothing.
 */
package cn.landerix.calendarbig5;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import cn.landerix.calendarbig5.db.DatabaseHelper;

/** Validates the form and saves a new reminder. */
final class RemindAddSaveListener implements View.OnClickListener {

	final RemindAdd owner;
	RemindAddSaveListener(final RemindAdd remindadd) {
		owner = remindadd;
	}

	@Override
	public final void onClick(final View view) {

		// Stays 0 unless SMS is enabled and parsing succeeds. It is written to r_sms_addtime in
		// every case, so a reminder without SMS stores 0.
		int myInt = 0;
		SQLiteDatabase database;
		ContentValues contentvalues;

		// validate the SMS settings only when SMS sending is enabled

		if (owner.smsCheck.isChecked()) {

			if (owner.smsDelaySpinner.getSelectedItem() == null
					|| (owner.smsDelaySpinner.getSelectedItem().toString()).length() == 0) {
				owner.helper.showMessage("請選擇在鬧鐘提醒多少分鐘後發送短信。");
				return;
			}
			// The spinner text is split on a space and its first token is parsed as minutes, so an
			// item such as "30 x" yields 30. A token that is not an integer shows the same prompt
			// as an empty choice.
			final String[] time = owner.smsDelaySpinner
					.getSelectedItem().toString().split(" ");
			try {
				myInt = Integer.parseInt(time[0]);
			} catch (Exception e) {
				owner.helper.showMessage("請選擇在鬧鐘提醒多少分鐘後發送短信。");
				return;
			}
			// The number must be exactly 11 characters, all digits, with first digit 1. For
			// example, 10000000000 passes, while a 10-digit entry fails on length. Length is
			// tested first, so substring(0, 1) is never reached on an empty string.
			if (owner.smsPhoneInput.getText().toString().length() != 11
					|| !owner.smsPhoneInput.getText().toString()
							.matches("^[\\d]+$")
					|| !owner.smsPhoneInput.getText().toString().substring(0, 1)
							.equals("1")) {
				owner.helper.showMessage("請輸入正確的接收短信號碼 。");
				return;
			}

			// The message is trimmed before counting, so text of spaces alone counts as empty. A
			// trimmed length of 70 passes and 71 fails.
			if (owner.smsMessageInput.getText() == null
					|| owner.smsMessageInput.getText().toString().trim().length() == 0
					|| owner.smsMessageInput.getText().toString().trim().length() > 70) {
				owner.helper.showMessage("短信內容請輸入 1- 70 字之間。");
				return;
			}
		}
		// store the reminder

		database = new DatabaseHelper(owner).getWritableDatabase();
		contentvalues = new ContentValues();

		// The date goes through the owner's dateFormat and the time through its formatTime helper,
		// so the stored strings follow whatever patterns the owner defines.
		contentvalues.put("r_date", owner.dateFormat.format(owner.dateMillis));
		contentvalues.put("r_time", owner.formatTime(owner.timeMillis));
		contentvalues.put("r_ringing_position", owner.chosenRingtonePosition);
		// ringingCheck feeds r_ringing_enable and vibrateCheck feeds r_vibrate.
		if (owner.ringingCheck.isChecked()) {
			contentvalues.put("r_ringing_enable", 1);
		} else {
			contentvalues.put("r_ringing_enable", 0);
		}
		if (owner.vibrateCheck.isChecked()) {
			contentvalues.put("r_vibrate", 1);
		} else {
			contentvalues.put("r_vibrate", 0);
		}
		// The seven weekFlags entries map in order to r_week_0 through r_week_6. Only a value of
		// exactly 1 stores 1; any other value stores 0.
		if (owner.weekFlags[0] == 1) {
			contentvalues.put("r_week_0", 1);
		} else {
			contentvalues.put("r_week_0", 0);
		}
		if (owner.weekFlags[1] == 1) {
			contentvalues.put("r_week_1", 1);
		} else {
			contentvalues.put("r_week_1", 0);
		}
		if (owner.weekFlags[2] == 1) {
			contentvalues.put("r_week_2", 1);
		} else {
			contentvalues.put("r_week_2", 0);
		}
		if (owner.weekFlags[3] == 1) {
			contentvalues.put("r_week_3", 1);
		} else {
			contentvalues.put("r_week_3", 0);
		}
		if (owner.weekFlags[4] == 1) {
			contentvalues.put("r_week_4", 1);
		} else {
			contentvalues.put("r_week_4", 0);
		}
		if (owner.weekFlags[5] == 1) {
			contentvalues.put("r_week_5", 1);
		} else {
			contentvalues.put("r_week_5", 0);
		}
		if (owner.weekFlags[6] == 1) {
			contentvalues.put("r_week_6", 1);
		} else {
			contentvalues.put("r_week_6", 0);
		}
		// With monthly repeat ticked, the third "-"-separated field of the formatted date is
		// stored; for a year-month-day pattern that is the day part, kept as a string. Unticked
		// stores 0.
		if (owner.repeatMonthCheck.isChecked()) {
			contentvalues.put("r_repeat_month",
					(owner.dateFormat.format(owner.dateMillis))
							.split("-")[2]);
		} else {
			contentvalues.put("r_repeat_month", 0);
		}
		contentvalues.put("r_title", owner.titleInput.getText()
				.toString());
		contentvalues.put("r_sms_addtime", myInt);

		// With SMS off, the phone and message columns still get values, as empty strings, so the
		// row always carries both columns.
		if (owner.smsCheck.isChecked()) {
			contentvalues.put("r_sms_phone", owner.smsPhoneInput.getText()
					.toString());
			contentvalues.put("r_sms_message", owner.smsMessageInput
					.getText().toString().trim());
		} else {
			contentvalues.put("r_sms_phone", "");
			contentvalues.put("r_sms_message", "");
		}

		try {
			// The success dialog is built only after insert and close both return without
			// throwing.
			database.insert("tbl_remind", null, contentvalues);
			database.close();

			final AlertDialog.Builder builder = new AlertDialog.Builder(
					owner);
			builder.setMessage("設置成功。");
			// The success listener receives this listener and reaches the activity through its
			// owner field.
			builder.setPositiveButton("確定",
					new RemindAddSuccessListener(this));
			builder.create().show();
		} catch (Exception e) {
		}

	}

}
