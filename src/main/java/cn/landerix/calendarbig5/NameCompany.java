/*
 * Name query screen: the text box starts with the hint nameDefaultText, and the query, close,
 * lucky and action buttons each get a listener that is handed this activity. The activity
 * registers with MyApplication so exitApp can finish it. The result layouts, scroll view and name
 * field are package-private fields that hold its views and state. restoreHintIfEmpty puts the hint
 * back when the box holds only blanks. A banner ad is loaded into the ad2 layout, and analytics
 * pauses and resumes with the screen.
 */
package cn.landerix.calendarbig5;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.umeng.analytics.MobclickAgent;

public class NameCompany extends Activity
{

	private final String networkHint="需從網路查詢資料，您未打開網路連接。";
	private final String nameDefaultText="請輸入名稱";
	private final String nameErrorText="請輸入1-100位漢字。\n並請檢查是否有特殊字元。";
		Button queryButton=null;
	EditText nameEdit=null;
	LinearLayout resultLayout=null;
	LinearLayout surnameLayout=null;
	LinearLayout givenNameLayout=null;
	ScrollView  resultScroll=null;
	String name=null;

	// Puts the hint text back when the name field is left empty
	static void restoreHintIfEmpty(NameCompany company)
	{
		// trim makes a whitespace-only entry count as empty: "  " trims to "" and gets the hint
		// back, while any other text is left as it is.
		if (company.nameEdit.getText().toString().trim().equals("")) {
			company.nameEdit.setText(company.nameDefaultText);
		}
	}
							
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		setContentView(R.layout.name_company);
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		
		resultLayout=(LinearLayout)findViewById(R.id.name_company_result_layout);
		surnameLayout=(LinearLayout)findViewById(R.id.first_surname_layout);
		givenNameLayout=(LinearLayout)findViewById(R.id.first_name_layout);
		resultScroll=(ScrollView)findViewById(R.id.name_company_result_scroll);
		nameEdit=(EditText)findViewById(R.id.name_context);
		nameEdit.setText(nameDefaultText);
		// The touch listener gets this activity, so it can reach nameEdit and the hint text
		// through it.
		nameEdit.setOnTouchListener(new ClearHintOnTouchListener(NameCompany.this));
		queryButton=(Button)findViewById(R.id.get_name_company_result);
		queryButton.setOnClickListener(new NameCompanyQueryListener(NameCompany.this));

		Button btnExit=(Button)findViewById(R.id.close2);
		btnExit.setOnClickListener(new CompanyCloseListener(this));
		Button btnOpenLucky=(Button)findViewById(R.id.btn_lucky);
		btnOpenLucky.setOnClickListener(new OpenNameLuckyListener(this));
		Button btnAction=(Button)findViewById(R.id.action2);
		btnAction.setOnClickListener(new CompanyActionListener(this));
				
	
		LinearLayout adLayout=(LinearLayout)findViewById(R.id.ad2);
        final AdView adView = new AdView(this,AdSize.BANNER,"ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest();
        adView.loadAd(adRequest);
        adLayout.addView(adView);
		
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 1 and 2 are the ones onMenuItemSelected checks: 1 exits the app through
		// MyApplication, 2 opens About.
		menu.add(0,1,1,getResources().getString(R.string.exit));
		menu.add(0,2,2,getResources().getString(R.string.about));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		if(item.getItemId()==1){
			MyApplication.getInstance().exitApp();
			this.finish();
		}
		if(item.getItemId()==2){
			startActivity(new Intent(this,About.class));
		}
		return super.onMenuItemSelected(featureId, item);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
