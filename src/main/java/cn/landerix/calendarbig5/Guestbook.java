/*
 * Feedback form screen: it sets the gender radio labels, fills the age spinner, sets the submit
 * button text and attaches click listeners that are each handed this activity. The progress
 * dialog, the connectivity flag and the input views are package-private fields, reachable from
 * classes in this package that hold this activity. The options menu offers exit and about, and the
 * analytics agent is paused and resumed with the screen.
 */
package cn.landerix.calendarbig5;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import cn.landerix.calendarbig5.common.AppHelper;

import com.umeng.analytics.MobclickAgent;

public class Guestbook extends Activity {
	
	AppHelper helper;
	GuestbookHandler submitter;
	ProgressDialog progressDialog;
	/**
	 * Whether Wi-Fi or mobile data was connected at the last submit press.
	 */
	boolean networkConnected=false;
	
	Button submitButton=null;
	EditText contactEdit=null;
    EditText contentEdit=null;
    RadioButton maleRadio=null;
    RadioButton femaleRadio=null;
    Spinner ageSpinner=null;
    private final String agePrompt="您的年齡";
    
    private final String encoding="UTF-8";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.guestbook);
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);

		
		helper=new AppHelper(this);
		progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("正在提交, 請稍候...");
    	progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    	// The dialog is only configured here; setCancelable(false) means the back key cannot
    	// dismiss it while it is showing, so whatever shows it must also dismiss it.
    	progressDialog.setCancelable(false);
		maleRadio=(RadioButton)findViewById(R.id.guestbook_male);
	    femaleRadio=(RadioButton)findViewById(R.id.guestbook_female);
	    ageSpinner=(Spinner)findViewById(R.id.guestbook_age);
	    // contactEdit is bound to the view guestbook_name and contentEdit to guestbook_contact.
	    contactEdit=(EditText)findViewById(R.id.guestbook_name);
	    contentEdit=(EditText)findViewById(R.id.guestbook_contact);
	    submitButton=(Button)findViewById(R.id.guestbook_submit);
	    maleRadio.setText("男");
	    femaleRadio.setText("女");
	        // Entry 0 is the agePrompt placeholder, so a selected position of 0 means no age range
	        // was picked.
	        String[ ] ageTags={agePrompt,
	        		"18歲以下",
	        		"18-26歲",
	        		"26-32歲",
	        		"32-40歲",
	        		"40-50歲",
	        		"50-60歲",
	        		"60歲以上"
	        };
	        ArrayAdapter<String> ageAdapter= 
	              new ArrayAdapter<String>(this, R.layout.my_simple_spinner_item, ageTags);
	        ageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
	        ageSpinner.setAdapter(ageAdapter);
	        submitButton.setText("提交建議");
	     // The listener gets this activity, which gives it the form fields, the dialog and the
	     // networkConnected flag.
	     submitButton.setOnClickListener(new GuestbookSubmitClickListener(Guestbook.this));
	        
		Button btnClose=(Button)findViewById(R.id.close6);
		btnClose.setOnClickListener(new GuestbookBackClickListener(this));
		
		Button btnAction=(Button)findViewById(R.id.action6);
		btnAction.setOnClickListener(new GuestbookExitDialogClickListener(this));
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 1 and 2 are the ones onMenuItemSelected checks: 1 exits the app, 2 opens About.
		menu.add(0,1,1,getResources().getString(R.string.exit));
		menu.add(0,2,2,getResources().getString(R.string.about));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		if(item.getItemId()==1){
			// Exits the app before finishing this screen.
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
