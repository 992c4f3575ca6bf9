/*
 * Click handler for the personal-name calculation. It records connectivity in networkReady,
 * validates the trimmed name against the compound-surname checkbox, and then sets nameType and
 * starts NameLuckyTask. With no network a dialog links to the wireless settings, and an invalid
 * name shows an error dialog. On success the old results in thirdPanel are cleared and the soft
 * keyboard is hidden.
 */
package cn.landerix.calendarbig5;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.landerix.calendarbig5.common.AppHelper;

final class NameLuckyQueryListener implements android.view.View.OnClickListener {
	 final NameLucky lucky;

	NameLuckyQueryListener(NameLucky namelucky)
    {
        super();
		 lucky = namelucky;
    }

	@Override
	public final void onClick(View v) {
		lucky.restoreNameHint();
        // networkReady is kept on the activity and reflects the most recent click only.
        if(!AppHelper.isWifiConnected(lucky) && !AppHelper.isMobileConnected(lucky))
        {
            lucky.networkReady = false;
        } else
        {
            lucky.networkReady = true;
        }
        if(!lucky.networkReady)
        {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(lucky);
            builder.setMessage("“姓名測算”需從網路查詢資料，\n您未打開網路連接。");
            builder.setNegativeButton(lucky.getResources().getString(R.string.cancel), null);
            builder.setPositiveButton(lucky.getResources().getString(R.string.wireless_settings), new WirelessSettingsDialogListener(this));
            builder.create().show();
        } else
        {
            lucky.pendingName = lucky.nameInput.getText().toString().trim();
            // Single surname: 2-3 characters; compound surname (checked): 3-4 characters
            boolean valid = false;
            // With the box unchecked, lengths 2 and 3 pass; with it checked, lengths 3 and 4 pass.
            // For example, a 4-character name with the box unchecked is rejected.
            if(lucky.pendingName.length() >= 2 && lucky.pendingName.length() <= 4)
            {
                if(!lucky.checkBox.isChecked())
                {
                    if(lucky.pendingName.length() == 2 || lucky.pendingName.length() == 3)
                    {
                        valid = true;
                    } else
                    {
                        valid = false;
                    }
                } else
                if(lucky.checkBox.isChecked() && (lucky.pendingName.length() == 3 || lucky.pendingName.length() == 4))
                {
                    valid = true;
                } else
                {
                    valid = false;
                }
            } else
            {
                valid = false;
            }
            if(valid)
            {
                // The character test runs only after the length test passes, and any one character
                // outside U+4E00 to U+9FA5 rejects the name.
                for(int i = 0; i < lucky.pendingName.length(); i++)
                {
                    String ch = lucky.pendingName.substring(i, i + 1);
                    if(ch.matches("[[\\u4e00-\\u9fa5]]{1}"))
                    {
                        continue;
                    }
                    valid = false;
                    break;
                }

            }
            if(!valid)
            {
                android.app.AlertDialog.Builder builder1 = new android.app.AlertDialog.Builder(lucky);
                builder1.setMessage("請輸入正確的姓名。\n單姓：姓名共2至3位中文。\n複姓：姓名共3至4位中文。");
                builder1.setPositiveButton(lucky.getResources().getString(R.string.confirm), null);
                builder1.show();
            } else
            {
                // The result area scrolls back to the top before the new query starts.
                lucky.secondScroll.scrollTo(0, 0);
                // nameType encodes the layout: 1 and 2 are single surname with one or two
                // given-name characters, 3 and 4 compound surname with one or two.
                if(!lucky.checkBox.isChecked())
                {
                    // Every valid path sets nameType, because the length rules above leave exactly
                    // these four cases: unchecked with length 2 or 3, and checked with length 3 or
                    // 4.
                    if(lucky.pendingName.length() == 2)
                    {
                        lucky.nameType = 1;
                    } else
                    if(lucky.pendingName.length() == 3)
                    {
                        lucky.nameType = 2;
                    }
                } else
                if(lucky.pendingName.length() == 3)
                {
                    lucky.nameType = 3;
                } else
                if(lucky.pendingName.length() == 4)
                {
                    lucky.nameType = 4;
                }
                try
                {
                	// The task is started with one empty-string argument; if it fails to start,
                	// the exception is caught and the panel below is still cleared.
                	NameLuckyTask nametask = new NameLuckyTask(lucky);
                    String as2[] = new String[1];
                    as2[0] = "";
                    nametask.execute(as2);
                } catch(Exception exception) { }
                // The panel is cleared after execute returns but before onPostExecute runs, so
                // results from this query are not wiped.
                lucky.thirdPanel.removeAllViews();
                ((InputMethodManager)lucky.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(lucky.calcButton.getWindowToken(), 0);
            }
        }
	}

}
