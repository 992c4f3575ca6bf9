/*
 * Click handler for the company-name query. It checks for a Wi-Fi or mobile connection, validates
 * the trimmed input and then starts NameCompanyFetchTask. With no network it offers a dialog that
 * links to the wireless settings; with invalid input it shows an error dialog and does not query.
 */
package cn.landerix.calendarbig5;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.landerix.calendarbig5.common.AppHelper;

final class NameCompanyQueryListener implements android.view.View.OnClickListener {
	 final NameCompany company;

	NameCompanyQueryListener(NameCompany nameCompany)
    {
        super();
		 company = nameCompany;
    }

	@Override
	public final void onClick(View v) {
		NameCompany.restoreHintIfEmpty(company);
		boolean enabled = AppHelper.isWifiConnected(company)
				|| AppHelper.isMobileConnected(company);
		if (!enabled) {
			AlertDialog.Builder builder = new AlertDialog.Builder(company);
			builder.setMessage("需從網路查詢資料，您未打開網路連接。");
			builder.setNegativeButton(company.getResources().getString(
					R.string.cancel), null);
			builder.setPositiveButton(
					company.getResources().getString(
							R.string.wireless_settings),
					new WirelessSettingsListener(this));
			builder.create().show();
		} else {
			company.name = company.nameEdit.getText().toString()
					.trim();
			boolean lengthOk = false;
			// Input of 1 to 100 characters after trimming is accepted, but the hint text itself
			// never is.
			if (company.name.length() > 0 && company.name.length() <= 100)
				lengthOk = true;
			if (company.name.equals("請輸入名稱"))
				lengthOk = false;
			boolean valid = lengthOk;
			if (lengthOk) {
				// Only Chinese characters are accepted
				int i = 0;
				do {
					if (i >= company.name.length())
						break;
					String ch = company.name.substring(i, i + 1);
					// Each character must fall in U+4E00 to U+9FA5, so a single Latin letter,
					// digit or space rejects the whole name.
					if (!ch.matches("[[\\u4e00-\\u9fa5]]{1}")) {
						valid = false;
						break;
					}
					i++;
				} while (true);
			}
			if (valid) {
				try {
					// The task reads company.name, so the assignment above has to happen before
					// execute.
					NameCompanyFetchTask nametask = new NameCompanyFetchTask(
							company);
					String[] as2 = new String[1];
					as2[0] = "";
					nametask.execute(as2);
					company.resultScroll.scrollTo(0, 0);
					// These views are removed before onPostExecute can add new ones, because that
					// callback is posted to the UI thread and runs only after this handler
					// returns.
					company.givenNameLayout.removeAllViews();
					((InputMethodManager) company
							.getSystemService(Context.INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(company.queryButton
									.getWindowToken(), 0);
				} catch (Exception exception) {
				}
			} else {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(company);
				builder1.setMessage("請輸入1-100位漢字。\n並請檢查是否有特殊字元。");
				builder1.setPositiveButton(company.getResources().getString(
						R.string.confirm), null);
				builder1.create().show();
			}
		}
	}

}
