/*
 * Top-level password settings menu with rows for the login-password and payment-password menus, a
 * gesture-password row and a gesture on/off checkbox. Row taps open the matching sub-menu.
 * Checkbox changes go to a separate GestureSwitchListener. Each time the screen comes back,
 * onResume sets the checkbox from the stored isGesturePwd flag.
 */
package com.brataza.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.prefs.AppPrefs;
import com.brataza.app.ui.AppBaseActivity;
import com.solvonia.frame.util.UiUtil;

public class ManagerPwdActivity extends AppBaseActivity{
	private TextView titleView;
	private ImageView backView;
	private View loginPwdLayout;
	private View dealPwdLayout;
	private View gesturePwdLayout;
	private CheckBox gestureSwitch;
	
	private void setupViews() {
		titleView.setText("密码管理");
		titleView.setVisibility(View.VISIBLE);
		backView.setVisibility(View.VISIBLE);
		UiUtil.expandTouchArea(backView, 10, 10, 10, 10);
	}
	
	@Override
	protected void initLayout() {
	}
	
	@Override
	protected void preInit() {
		setContentView(R.layout.setting_pwd_manager_layout);
	}
	
	@Override
	protected void initData() {
		titleView=(TextView) findViewById(R.id.title_tv);
		backView=(ImageView) findViewById(R.id.back_iv);
		loginPwdLayout=findViewById(R.id.login_pwd_ly);
		dealPwdLayout=findViewById(R.id.deal_pwd_ly);
		gesturePwdLayout=findViewById(R.id.gesture_pwd_ly);
		gestureSwitch=(CheckBox) findViewById(R.id.shoushi_cb);
	}
	
	@Override
	protected void initListeners() {
		backView.setOnClickListener(this);
		loginPwdLayout.setOnClickListener(this);
		dealPwdLayout.setOnClickListener(this);
		gesturePwdLayout.setOnClickListener(this);
		// Toggle changes are handled by this listener, not by onClick.
		gestureSwitch.setOnCheckedChangeListener(new GestureSwitchListener(this));
	}
	
	@Override
	protected void initOthers() {
	}
	
	@Override
	protected void releaseResources() {
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The gesture row is registered for clicks but has no case of its own, so tapping it falls
		// to default and does nothing here.
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		case R.id.login_pwd_ly:
			startActivity(new Intent(currentActivity, LoginPwdManagerActivity.class));
			break;
		case R.id.deal_pwd_ly:
			startActivity(new Intent(currentActivity, DealPwdManagerActivity.class));
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume so a change made on another screen is reflected; setChecked
		// notifies the listener only when the state actually changes.
		if(AppPrefs.getInstance2().isGesturePwd())
		{
			gestureSwitch.setChecked(true);
		}else {
			gestureSwitch.setChecked(false);
		}
	}
}
