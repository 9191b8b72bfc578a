/*
 * Menu for the login password with two rows: one opens the change-password screen and the other
 * the password recovery screen, with no precondition checked. The back button closes the menu.
 * Views are looked up in initData and given this activity as click listener in initListeners.
 * setupViews then sets the title and shows the back button once super.onCreate has run.
 */
package com.brataza.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.ui.AppBaseActivity;
import com.brataza.user.activity.FindPwdActivity;
import com.solvonia.frame.util.UiUtil;

public class LoginPwdManagerActivity extends AppBaseActivity{
	private TextView titleView;
	private ImageView backView;
	private View modifyLayout;
	private View findLayout;
	
	private void setupViews() {
		titleView.setText("登录密码管理");
		titleView.setVisibility(View.VISIBLE);
		backView.setVisibility(View.VISIBLE);
		// Widens the touch area of the back icon by 10 on every side.
		UiUtil.expandTouchArea(backView, 10, 10, 10, 10);
	}
	
	@Override
	protected void initLayout() {
	}
	
	@Override
	protected void preInit() {
		setContentView(R.layout.setting_login_pwd_mannager_layout);
	}
	
	@Override
	protected void initData() {
		titleView=(TextView) findViewById(R.id.title_tv);
		backView=(ImageView) findViewById(R.id.back_iv);
		modifyLayout=findViewById(R.id.modify_login_pwd_ly);
		findLayout=findViewById(R.id.find_login_pwd_ly);
	}
	
	@Override
	protected void initListeners() {
		backView.setOnClickListener(this);
		modifyLayout.setOnClickListener(this);
		findLayout.setOnClickListener(this);
		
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
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		case R.id.modify_login_pwd_ly:
			// Unlike the payment-password menu, no stored flag gates these two rows.
			startActivity(new Intent(currentActivity, ModifyLoginPwdActivity.class));
			break;
		case R.id.find_login_pwd_ly:
			startActivity(new Intent(currentActivity, FindPwdActivity.class));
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
}
