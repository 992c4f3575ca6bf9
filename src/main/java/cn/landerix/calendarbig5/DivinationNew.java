/*
 * Entry form for a new divination: two text inputs that start out holding hint sentences, an
 * auto-draw button and a submit button. `onCreate` writes the hints in as real text, sets the
 * explanatory texts and attaches the focus, click and navigation listeners, each built with this
 * activity. `restoreHints` puts a hint back into any input left blank. Menu item 1 exits the app
 * and item 2 opens the About page; pause and resume are reported to the analytics agent.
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
import android.widget.TextView;

import cn.landerix.calendarbig5.db.DatabaseHelper;
import cn.landerix.calendarbig5.common.AppHelper;

import com.umeng.analytics.MobclickAgent;

public class DivinationNew extends Activity {
	
	AppHelper appHelper;
	DatabaseHelper dbHelper;
	SQLiteDatabase db;
	Cursor cursor;
	
	int colorHint;
	int colorText;
	
	/**
	 * The hints are written as the inputs' actual text, not as Android hints, so until the user
	 * edits an input its text equals one of these strings; any code that reads the input has to
	 * compare against them.
	 */
	private final String emptyText = "";
	private final String questionHint = "填寫：所問之事（可以不填寫）";
	private final String threeCharHint = "填寫：隨口所報的三字";
	private final String notFilledText = "未填寫";
	boolean networkReady = false;
	private final String networkErrorText = "報字求籤需連接網路，\n您未打開網路連接。";
	
	Button autoButton = null;
	Button submitButton = null;
	EditText threeCharInput = null;
	EditText questionInput = null;
	LinearLayout container = null;
	
	String pendingText = null;
	
	/**
	 * 輸入框內容為空時恢復提示文字
	 */
	static void restoreHints(DivinationNew activity){
		// The text is trimmed first, so input of only spaces also counts as empty and is replaced
		// by the hint. Each input is checked on its own, so one can be restored while the other
		// keeps the user's text.
		if(activity.questionInput.getText().toString().trim().equals("")){
			activity.questionInput.setTextColor(activity.colorText);
			activity.questionInput.setText(activity.questionHint);
		}
		if(activity.threeCharInput.getText().toString().trim().equals("")){
			activity.threeCharInput.setTextColor(activity.colorText);
			activity.threeCharInput.setText(activity.threeCharHint);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.divination_new);
		super.onCreate(savedInstanceState);
		//Add for checking exit or not
		MyApplication.getInstance().addActivity(this);
		
		appHelper = new AppHelper(this);
		
		// Both colours are read from resources; the inputs in this code are set to `colorText`
		// whether they show a hint or user text.
		colorHint = this.getResources().getColor(R.color.text_grey);
		colorText = this.getResources().getColor(R.color.text_black);
		
		container = (LinearLayout)findViewById(R.id.container);
				
		questionInput = (EditText)findViewById(R.id.txt_question_input);
		// The question input starts with its hint sentence, and its focus listener is attached
		// right after.
		questionInput.setText(questionHint);
		questionInput.setTextColor(colorText);
		questionInput.setOnFocusChangeListener(new MatterFocusListener(this));
		
		threeCharInput = (EditText)findViewById(R.id.txt_three_char_input);
		threeCharInput.setText(threeCharHint);
		threeCharInput.setTextColor(colorText);
		threeCharInput.setOnFocusChangeListener(new CharFocusListener(this));
		
		autoButton = (Button)findViewById(R.id.btn_default_draw);
		submitButton = (Button)findViewById(R.id.btn_submit_draw);
		
		((TextView)findViewById(R.id.txt_desc_prepare)).setText("求籤時，靜下心來，心中默想所問之事，再隨口報出三字，不要絞盡腦汁斟酌再三。\n報字求籤需先連接網路，如果無法連網，可以不報字，默想所問之事，點擊“自動求籤”(不推薦)。");
		((TextView)findViewById(R.id.txt_desc_note)).setText("請務必做到無事不測，小事不測，一事一測。真正有疑問之事才測，難於抉擇或會對您的人生產生一定影響之事才測。同一件事，在一段時期內只求測一次，多測無益。除非時過境遷，所測之事的時機或環境發生了變化，方可再次求測。不可兒戲。");
		((TextView)findViewById(R.id.txt_desc_information)).setText("　　「諸葛神數」相傳是三國時期諸葛亮所作。諸葛亮每遇難題，必心誠手淨，焚香向天禱告，然後，在紙上寫三個字。這三個字，即是天靈與人心靈交流，也就是說，你的心事已得上天瞭解，而上天會對你作出指示。所以萬萬不可存「玩一玩」的心態。\n　　相傳諸葛武候深通卜卦。「蜀漢諸葛武侯馬前課」一書於一八八一年收藏於法蘭西巴黎圖書館，足見其影響力之廣。「諸葛神數」在千餘年的流傳中，求籤者無不驚歎其神准。其簽詩不局限於回答所問之事成否和報吉凶，更能給人指引。現在對其配以白話詳解，求測可以結合自己所問之事，細細體會。在許多簽詩的詳解中，能告訴你成事的時機、具體環境、需什麼樣的人相助等等條件，相信對你大有幫助。對於不成之事、凶事，詳解中大多也對你提出了有益的忠告。");
		
		autoButton = (Button)findViewById(R.id.btn_default_draw);
		// The auto-draw and submit buttons each get a listener built with this activity.
		autoButton.setOnClickListener(new AutoDrawListener(this));
		submitButton = (Button)findViewById(R.id.btn_submit_draw);
		submitButton.setOnClickListener(new SubmitClickListener(this));
		
		((Button)findViewById(R.id.btn_new_about)).setOnClickListener(new NewCloseListener(this));
		((Button)findViewById(R.id.btn_new_catalog)).setOnClickListener(new NewActionListener(this));
		((Button)findViewById(R.id.btn_new_calendar)).setOnClickListener(new NewCatalogListener(this));
	}
		
	/**
	 * 创建menu
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) { 
		// Item ids 1 and 2 must stay in step with the checks in `onMenuItemSelected` below.
		menu.add(0, 1, 1, this.getResources().getString(R.string.menu_close));  
        menu.add(0, 2, 2, this.getResources().getString(R.string.title_about_activity));      
        return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Menu选择
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {		
		//Close system after checking the first item is selected
		if(item.getItemId()==1){
			// Item 1 exits the app and then finishes this activity itself as well.
			MyApplication.getInstance().exitApp();
			DivinationNew.this.finish();
		}
		//Go to about page
		if(item.getItemId()==2){
			startActivity(new Intent(this,About.class));
		}
		return super.onMenuItemSelected(featureId, item);
	}
	
	public void onPause(){
		super.onPause();
		//友盟统计、计时
		MobclickAgent.onPause(this);
	}
	
	public void onResume(){
		super.onResume();
		//友盟统计、计时
		MobclickAgent.onResume(this);
	}
	
}
