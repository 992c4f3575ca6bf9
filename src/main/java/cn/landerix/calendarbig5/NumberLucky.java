/*
 * Shows what a phone or other number means in numerology. reduceDigits folds the digits to one
 * value, and describeElements lists the five-element of each digit through AppHelper.getElement.
 * showNumberMeaning reads the matching title and details from the tbl_character_number table into
 * resultText. onCreate labels the three mode titles, wires them and the buttons to listener
 * classes that receive this activity, and adds a banner ad. The database helper, database and
 * cursor live in fields of the activity during a lookup and are closed before it returns.
 */
package cn.landerix.calendarbig5;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.landerix.calendarbig5.db.DatabaseHelper;
import cn.landerix.calendarbig5.common.AppHelper;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.umeng.analytics.MobclickAgent;

public class NumberLucky extends Activity
{
    /**
     * 依號碼的數字根查詢數理吉凶並顯示。
     */
    static void showNumberMeaning(NumberLucky lucky, String number)
    {
        // A new helper and readable database are opened for each lookup and closed at the end, so
        // no connection is held between queries.
        lucky.dbHelper = new DatabaseHelper(lucky);
        lucky.database = lucky.dbHelper.getReadableDatabase();
        // The reduced value is joined straight into the selection text; for inputs of two or more
        // digits it is a number from 1 to 9.
        lucky.cursor = lucky.database.query("tbl_character_number", new String[] { "c_title", "c_details" },
                " c_number=" + reduceDigits(number), null, null, null, null);
        // Only the first matching row is used; with no row, resultText keeps whatever it showed
        // before.
        if (lucky.cursor.moveToFirst())
        {
            lucky.resultText.setText(lucky.cursor.getString(lucky.cursor.getColumnIndex("c_title")) + "\n"
                    + lucky.cursor.getString(lucky.cursor.getColumnIndex("c_details")));
        }
        lucky.cursor.close();
        lucky.database.close();
    }

    static boolean isDigits(String value)
    {
        // Matches one or more ASCII digits only; an empty string, or any sign, space or separator,
        // fails.
        return value.matches("[0-9]+");
    }

    /**
     * 號碼的五行描述；多位號碼只取最後4位。
     */
    static String describeElements(String value)
    {
        // Example: "123456" has more than 4 digits, so only "3456" is kept. The overall element
        // comes from its last digit, 6, and the list gives the element of 3, 4, 5 and 6 joined by
        // arrows.
        if (value.length() != 1)
        {
            if (value.length() > 4)
            {
                value = value.substring(value.length() - 4);
            }
            StringBuilder builder = new StringBuilder("總體五行：" + AppHelper.getElement(value.substring(value.length() - 1))
                    + "。包含五行：");
            for (int i = 0; i < value.length(); i++)
            {
                builder.append(AppHelper.getElement(value.substring(i, i + 1))).append("→");
            }
            // Removes the arrow appended after the last digit.
            builder.deleteCharAt(builder.length() - 1);
            return builder.append("。").toString();
        }
        return "所屬五行：" + AppHelper.getElement(value);
    }

    // 各位數字相加後對9取餘，餘0記為9
    static int reduceDigits(String value)
    {
        // Examples for several digits: "1385" sums to 17, and 17 % 9 is 8; "18" sums to 9, and 9 %
        // 9 is 0, which becomes 9. An empty string also takes this branch, sums to 0 and returns
        // 9.
        if (value.length() != 1)
        {
            int sum = 0;
            for (int i = 0; i < value.length(); i++)
            {
                // Each character is parsed on its own, so any non-digit throws
                // NumberFormatException; isDigits can screen the input first.
                sum += new Integer(value.substring(i, i + 1)).intValue();
            }

            int v = sum % 9;
            if (v == 0)                
                return 9;
            else
                return v;
        }
        else
        {
            if (value != "9")
            {
                return new Integer(value).intValue();
            }
            return 0;
        }
    }
    
    /**
     * Package-private so the listener classes created in onCreate, which get this activity, can
     * update these views.
     */
    TextView mobileTitle, phoneTitle, otherTitle, mobileSubtitle, phoneSubtitle, otherSubtitle;
    LinearLayout detailLayout, extraLayout;
    TextView descriptionText;
    EditText numberInput;
    TextView resultCaption, resultSubcaption, resultNote, resultExtra, resultText;
    Button queryButton;
    ScrollView resultScroll;
    
    /**
     * Assigned and closed inside showNumberMeaning, so between calls they refer to closed objects.
     */
    DatabaseHelper dbHelper;
    SQLiteDatabase database;
    Cursor cursor;
    
    short pageIndex = 1;
    

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.number_lucky);
        super.onCreate(savedInstanceState);
        
        MyApplication.getInstance().addActivity(this);
        
        mobileTitle = (TextView)findViewById(R.id.lblMobileTitle);
        // Each mode has a title and a subtitle TextView, and both get the same label.
        mobileTitle.setText("手機號碼");
        mobileSubtitle = (TextView)findViewById(R.id.lblMobileSubtitle);
        mobileSubtitle.setText("手機號碼");
        
        phoneTitle = (TextView)findViewById(R.id.lblPhoneTitle);
        phoneTitle.setText("固定電話");
        phoneSubtitle = (TextView)findViewById(R.id.lblPhoneSubtitle);
        phoneSubtitle.setText("固定電話");
        otherTitle = (TextView)findViewById(R.id.lblOtherTitle);
        otherTitle.setText("其它號碼");
        otherSubtitle = (TextView)findViewById(R.id.lblOtherSubtitle);
        otherSubtitle.setText("其它號碼");
        
        detailLayout = (LinearLayout)findViewById(R.id.layoutNumberDetail);
        extraLayout = (LinearLayout)findViewById(R.id.layoutNumberResult);
        
        descriptionText = (TextView)findViewById(R.id.lblDesc);
        descriptionText.setText("　　號碼對人的影響，應以八字與號碼的五行搭配進行判斷，數理吉凶僅作參考。");
        
        // Each title is wired to its own listener class, one per mode.
        mobileTitle.setOnClickListener(new NumberModeOneClick(this));
        phoneTitle.setOnClickListener(new NumberModeTwoClick(this));
        otherTitle.setOnClickListener(new NumberModeThreeClick(this));
        
        numberInput = (EditText)findViewById(R.id.txtNumberInput);
        resultCaption = (TextView)findViewById(R.id.lblNumberCaption);
        resultSubcaption = (TextView)findViewById(R.id.lblNumberSubcaption);
        resultNote = (TextView)findViewById(R.id.lblNumberNote);
        resultExtra = (TextView)findViewById(R.id.lblNumberLast);
        resultText = (TextView)findViewById(R.id.lblNumberDesc);
        resultScroll = (ScrollView)findViewById(R.id.scrollNumberAttribute);
        
        ((Button)findViewById(R.id.btnNumberClose)).setOnClickListener(new NumberCloseClick(this));
        ((Button)findViewById(R.id.btnNumberHelp)).setOnClickListener(new NumberExitClick(this));
        queryButton = (Button)findViewById(R.id.btnCaltulateNumber);
        queryButton.setOnClickListener(new NumberCalculateClick(this));
        
    	LinearLayout ad_layout = (LinearLayout) findViewById(R.id.ad_layout_number);
    	// Built in code, asked to load, then appended to ad_layout_number.
    	AdView adView = new AdView(this, AdSize.BANNER, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    	adView.loadAd(new AdRequest());
    	ad_layout.addView(adView);
    }  
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Ids 1 and 2 match the checks in onMenuItemSelected.
		menu.add(0, 1, 1,getResources().getString(R.string.action_settings).toString());		
		menu.add(0, 2, 2,getResources().getString(R.string.other_action_settings).toString());	
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {

		// Id 1 exits the app and then finishes this activity.
		if (item.getItemId() == 1) {
			MyApplication.getInstance().exitApp();
			finish();
		}
		if (item.getItemId() == 2) {			
			// Id 2 opens About with a fresh intent, and this activity stays beneath it.
			Intent intent = new Intent();
			intent.setClass(this, About.class);
			startActivity(intent);
			
		}
		return super.onMenuItemSelected(featureId, item);
	}
    
	@Override
	public void onPause() {
		super.onPause();
		// Paired with the onResume call below so Umeng can time this screen's session.
		MobclickAgent.onPause(this);		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}


}
