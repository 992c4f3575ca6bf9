/*
 * Sets up the name-reckoning screen. onCreate looks up the panels, name box, check box and buttons
 * from the name_lucky layout, and hands this activity to a separate listener object for each of
 * them. Those listeners then do the work through this class's fields. The name box holds a prompt
 * as its real content whenever it is empty, and restoreNameHint puts the prompt back. The options
 * menu either exits the app or opens About, and the pause and resume hooks report the screen to
 * the Umeng analytics agent.
 */
package cn.landerix.calendarbig5;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.landerix.calendarbig5.common.AppHelper;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.umeng.analytics.MobclickAgent;

public class NameLucky extends Activity
{
    /**
     * Placed in the name box as its actual text through setText, not as an Android hint, so
     * reading the box returns this prompt until it is replaced.
     */
    private final String nameHint = "請輸入姓名";
    private final String networkMessage = "“姓名測算”需從網路查詢資料，\n您未打開網路連接。";    
    
    /**
     * The fields below are package-private so that the listener classes in this package, each
     * given this activity, can read and set them.
     */
    boolean networkReady = false;
    Button calcButton = null;
    CheckBox checkBox = null;
    EditText nameInput = null;
    ScrollView mainScroll = null;
    LinearLayout firstPanel = null, secondPanel = null, thirdPanel = null;
    /**
     * wrapParams sizes a child to its content; marginParams does the same and gets a 20-pixel top
     * margin in onCreate.
     */
    LinearLayout.LayoutParams wrapParams, marginParams;
    
    private final String ruleHint = "請輸入正確的姓名。\n單姓：姓名共2至3位中文。\n複姓：姓名共3至4位中文。";
    ScrollView secondScroll = null;
        
    int nameType = 0;
    String pendingName = null;
    
    /**
     * 還原姓名輸入框內容。
     */    
    final void restoreNameHint()
    {
        // Whitespace-only content counts as empty because trim() removes it, so a box holding only
        // spaces also gets the prompt back.
        if (nameInput.getText().toString().trim().length() == 0)
            nameInput.setText(nameHint);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.name_lucky);
        super.onCreate(savedInstanceState);

        // Registers this activity with the application object, which the menu's exitApp call also
        // goes through.
        MyApplication.getInstance().addActivity(this);
                
        mainScroll = (ScrollView)findViewById(R.id.panel);
        firstPanel = (LinearLayout)findViewById(R.id.lblName);
        secondPanel = (LinearLayout)findViewById(R.id.frmSplash);
        thirdPanel = (LinearLayout)findViewById(R.id.layoutNumber);
        secondScroll = (ScrollView)findViewById(R.id.scrollNumbers);
        
        wrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        marginParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        marginParams.setMargins(0, 20, 0, 0);
        
        checkBox = (CheckBox)findViewById(R.id.chkIF);
        checkBox.setOnClickListener(new NameLuckyPrepareListener(this));
        
        nameInput = (EditText)findViewById(R.id.txtLucky);
        // Needs nameInput from the line above, or it would throw a NullPointerException.
        restoreNameHint();
        nameInput.setOnFocusChangeListener(new NameFocusListener(this));
        nameInput.setOnTouchListener(new NameTouchListener(this));
        
        calcButton = (Button)findViewById(R.id.btnCaltulate);
        calcButton.setOnClickListener(new NameLuckyQueryListener((this)));
               
        ((TextView)findViewById(R.id.lblInfo)).setText("姓名對人生運程有一定影響，但其影響力遠小於生辰八字。姓名是否適合自己，主要看姓名的三才配置及其所屬的五行，其它數理吉凶對人生的影響力小於五行。五行生克如下：\n\n木生火　火生土　土生金　金生水　水生木　\n木克土　火克金　土克水　金克木　水克火\n\n注：目前幾乎所有的姓名測算網站和軟體，都採用五格剖象法進行測算。但「五格剖象法」對數位所屬五行的判定方式，與「河圖洛書」及「周易」中所述不一致。本軟體作者無從考證這是五格剖象法的疏漏，還是五格剖象法特有的計算方式。因此不敢妄自修改為「河圖洛書」中的五行判斷方式，而隨大流仍採用五格剖象法的計算方式。建議用戶對姓名、公司店名的計算結果僅作參考。（包括本軟體及其它姓名測算網站或軟體的測試結果）");
        
        ((Button)findViewById(R.id.btnNameLuckyClose)).setOnClickListener(new NameLuckyCloseListener(this));
        ((Button)findViewById(R.id.btnCompanyLuckyOpen)).setOnClickListener(new OpenCompanyListener(this));
        ((Button)findViewById(R.id.btnNameLuckyCalculate)).setOnClickListener(new LuckyActionListener(this));
        
    	LinearLayout ad_layout = (LinearLayout) findViewById(R.id.ad_layout);  
    	// The banner is built in code, and the loadAd call below starts fetching an ad before the
    	// banner is appended to ad_layout.
    	AdView adView = new AdView(this, AdSize.BANNER, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");  
    	adView.loadAd(new AdRequest());  
    	ad_layout.addView(adView); 
    }
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Ids 1 and 2 are the values onMenuItemSelected tests for; the labels come from string
		// resources.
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
		// Id 2 opens the About screen with a new intent and leaves this activity running beneath
		// it.
		if (item.getItemId() == 2) {			
			Intent intent = new Intent();
			intent.setClass(this, About.class);
			startActivity(intent);
			
		}
		return super.onMenuItemSelected(featureId, item);
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		// MobclickAgent.onPause and onResume are called from the matching lifecycle hooks so Umeng
		// can time the session on this screen.
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	
}
