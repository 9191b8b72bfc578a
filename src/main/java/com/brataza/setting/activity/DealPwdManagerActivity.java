/*
 * Menu for the payment password, with rows to set, change or recover it. Each tap reads the stored
 * flag AppPrefs.getInstance2().isTradePwd(). Setting is allowed only while no password exists, and
 * changing or recovering only once one does. In a blocked case a failure toast appears instead of
 * the next screen. Views are found in initData and wired in initListeners, and setupViews fills in
 * the title after super.onCreate.
 */
package com.brataza.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.prefs.AppPrefs;
import com.brataza.app.ui.AppBaseActivity;
import com.brataza.user.activity.FindDealPwdActivity;
import com.brataza.widgets.toast.ToastHelper;
import com.solvonia.frame.util.UiUtil;

public class DealPwdManagerActivity extends AppBaseActivity{
	private TextView titleView;
	private ImageView backView;
	private View setDealPwdLayout;
	private View modifyDealPwdLayout;
	private View findDealPwdLayout;
	
	private void setupViews() {
		titleView.setText("支付密码管理");
		titleView.setVisibility(View.VISIBLE);
		backView.setVisibility(View.VISIBLE);
		UiUtil.expandTouchArea(backView, 10, 10, 10, 10);
	}
	
	@Override
	protected void initLayout() {
	}
	
	@Override
	protected void preInit() {
		setContentView(R.layout.setting_dealpwd_mannager_latout);
	}
	
	@Override
	protected void initData() {
		titleView=(TextView) findViewById(R.id.title_tv);
		backView=(ImageView) findViewById(R.id.back_iv);
		setDealPwdLayout=findViewById(R.id.set_deal_pwd_ly);
		modifyDealPwdLayout=findViewById(R.id.modify_deal_pwd_ly);
		findDealPwdLayout=findViewById(R.id.find_deal_pwd_ly);
	}
	
	@Override
	protected void initListeners() {
		backView.setOnClickListener(this);
		setDealPwdLayout.setOnClickListener(this);
		modifyDealPwdLayout.setOnClickListener(this);
		findDealPwdLayout.setOnClickListener(this);
		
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
		case R.id.set_deal_pwd_ly:
			// The flag is read at tap time, not cached, so a password set on the next screen is
			// seen when the user returns here.
			if(AppPrefs.getInstance2().isTradePwd()){
				ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "您已设置过交易密码！");
			}else {
				startActivity(new Intent(currentActivity, SetDealPwdActivity.class));
			}
			break;
		case R.id.modify_deal_pwd_ly:
			// Same guard inverted: with no password there is nothing to change, and the recovery
			// row below shows the same not-set message.
			if(AppPrefs.getInstance2().isTradePwd()){
				startActivity(new Intent(currentActivity, ModifyDealPwdActivity.class));
			}else {
				ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "您还没设置交易密码！");
			}
			break;
		case R.id.find_deal_pwd_ly:
			if(AppPrefs.getInstance2().isTradePwd()){
				startActivity(new Intent(currentActivity, FindDealPwdActivity.class));
			}else {
				ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "您还没设置交易密码！");
			}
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
		
	}
}
