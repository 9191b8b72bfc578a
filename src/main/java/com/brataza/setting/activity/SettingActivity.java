/*
 * Main settings screen. It shows the stored phone number and verified name, restores the push
 * switch from preferences, and routes taps to real-name, password-manager and contact screens or
 * to logout. Account data is loaded once in initLayout from UserDao, and refreshUi, called after
 * super.onCreate, then reads it into the views.
 */
package com.brataza.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.app.prefs.AppPrefs;
import com.brataza.app.ui.AppBaseActivity;
import com.brataza.net.ResultCallback;
import com.brataza.setting.request.PasswordRequest;
import com.brataza.user.activity.RealNameActivity;
import com.brataza.user.database.UserDao;
import com.brataza.user.entity.AcountInfo;
import com.brataza.util.AppManager;
import com.solvonia.frame.util.UiUtil;

public class SettingActivity extends AppBaseActivity {
	private TextView titleText;
	private ImageView backIcon;
	private Button quitButton;
	
	private View realNameLayout;
    private View pwdManagerLayout;
    private View contactLayout;
    private CheckBox pushSwitch;
    
    private TextView phoneTv;
    private TextView realNameTv;

	private UserDao userAccountProvider;
	private AcountInfo accountInfo;
	
	/**
	 * A no-op callback, so logout never reacts to the server's reply.
	 */
	private ResultCallback callback = new SettingEmptyCallback(this);
    @Override
	protected void preInit() {
		setContentView(R.layout.setting_set_layout);
	}

	@Override
	protected void initData() {
		titleText = (TextView) findViewById(R.id.title_tv);
		backIcon = (ImageView) findViewById(R.id.back_iv);
		quitButton = (Button) findViewById(R.id.quit_btn);
		
		realNameLayout = findViewById(R.id.realname_ly);
        pwdManagerLayout = findViewById(R.id.pwd_manager_ly);
        
        phoneTv = (TextView) findViewById(R.id.user_mobile_tv);
        realNameTv = (TextView) findViewById(R.id.real_name_tv);
        contactLayout = findViewById(R.id.contact_ly);
        pushSwitch = (CheckBox) findViewById(R.id.sys_switch_cb);
	}

	@Override
	protected void initListeners() {
		backIcon.setOnClickListener(this);
		quitButton.setOnClickListener(this);
		
		realNameLayout.setOnClickListener(this);
        pwdManagerLayout.setOnClickListener(this);
        contactLayout.setOnClickListener(this);
        pushSwitch.setOnCheckedChangeListener(new SettingPushSwitchListener(this));
	}

	@Override
	protected void initLayout() {
		userAccountProvider = new UserDao(currentActivity);
        // The result may be null. Every later use checks for that before reading it.
        accountInfo = userAccountProvider.queryUserInfo();
	}

	@Override
	protected void initOthers() {
		
	}

	@Override
	protected void releaseResources() {
		
	}
	
	private void refreshUi(){
		titleText.setText("设置");
		titleText.setVisibility(View.VISIBLE);
		backIcon.setVisibility(View.VISIBLE);
		// Any stored value other than "open" or "close" leaves the checkbox in its layout default.
		if(AppPrefs.getInstance2().getJpushOpen().equals("open")){
            pushSwitch.setChecked(true);
        }else if(AppPrefs.getInstance2().getJpushOpen().equals("close")){
            pushSwitch.setChecked(false);
        }
		UiUtil.expandTouchArea(backIcon, 10, 10, 10, 10);
		
		// With no stored account, the phone and name views keep whatever the layout set.
		if(accountInfo != null){
            phoneTv.setText(accountInfo.getPhone());
            // The name is shown only for a verified account. Otherwise it is cleared to "".
            if(accountInfo.getIfauthiden()) {
            	realNameTv.setText(accountInfo.getRealname());
            } else {
            	realNameTv.setText("");
            }
        }
	}
	
	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()) {
		case R.id.back_iv :
			finish();
			break;
		case R.id.realname_ly:
			// A null account makes this tap do nothing. A verified user sees the read-only details
			// with both values as extras. Otherwise RealNameActivity opens with realnamefrom=1.
			if(accountInfo != null){
                if(accountInfo.getIfauthiden()) {
                	Intent intent = new Intent(this, RealNameShowActivity.class);
                	intent.putExtra("idcardnum", accountInfo.getIdcardnum());
                	intent.putExtra("realname", accountInfo.getRealname());
                	startActivity(intent);
                } else {
                	Intent intent = new Intent(this, RealNameActivity.class);
                	intent.putExtra("realnamefrom",1);
                    startActivity(intent);
                }
            }
			break;
		case R.id.pwd_manager_ly:
			startPage(ManagerPwdActivity.class);
			break;
		case R.id.contact_ly:
			startPage(ContactUsActivity.class);
			break;
		case R.id.quit_btn:
			logout();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
		refreshUi();
	}
	
	/**
	 * A small helper that starts the given screen with no extras. The type parameter only ties the
	 * class literal to its type.
	 */
	private <T> void startPage(Class<T> clz){
        Intent intent = new Intent(this, clz);
        startActivity(intent);
    }
	 
	/**
	 * The logout request is built with the token before local user data is cleared. The screen
	 * closes without waiting for the response.
	 */
	private void logout(){
		PasswordRequest.getInstance().logout(BaseEntity.class, callback);
		AppManager.clearUserData();
		finish();
	}
}
