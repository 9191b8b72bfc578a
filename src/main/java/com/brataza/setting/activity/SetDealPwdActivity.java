/*
 * Screen for setting a trade password for the first time. A password and a confirmation are
 * validated locally, and one request is sent through PasswordRequest. SetDealPwdCallback handles
 * the reply and records the new state. onCreate builds the title bar after super.onCreate, so the
 * views bound in initData must exist by then.
 */
package com.brataza.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.app.ui.AppBaseActivity;
import com.brataza.net.ResultCallback;
import com.brataza.setting.request.PasswordRequest;
import com.brataza.widgets.toast.ToastHelper;
import com.solvonia.frame.util.NetworkUtils;
import com.solvonia.frame.util.StringUtil;
import com.solvonia.frame.util.UiUtil;

public class SetDealPwdActivity extends AppBaseActivity {
	private TextView titleText;
	private ImageView backIcon;
	private Button saveButton;

    private EditText dealPwdInput;
    private EditText ensurePwdInput;
    
    /**
     * A single callback instance is shared by every save tap. It keeps this activity so it can
     * close the dialog and finish the screen.
     */
    ResultCallback callback = new SetDealPwdCallback(this);
	
    @Override
	protected void preInit() {
		setContentView(R.layout.setting_set_deal_pwd_layout);
	}

	@Override
	protected void initData() {
		titleText = (TextView) findViewById(R.id.title_tv);
		backIcon = (ImageView) findViewById(R.id.back_iv);
		dealPwdInput = (EditText) findViewById(R.id.deal_pwd);
		ensurePwdInput = (EditText) findViewById(R.id.ensure_pwd);
		saveButton = (Button) findViewById(R.id.save_btn);
	}

	@Override
	protected void initListeners() {
		backIcon.setOnClickListener(this);		
		saveButton.setOnClickListener(this);
	}

	@Override
	protected void initLayout() {
		
	}

	@Override
	protected void initOthers() {
		
	}
	
	/**
	 * Unlike the sibling screens, this one is protected, so a subclass may override the title
	 * setup.
	 */
	protected void initTitleBar(){
		titleText.setText("设置交易密码");
		titleText.setVisibility(android.view.View.VISIBLE);
		backIcon.setVisibility(android.view.View.VISIBLE);
		UiUtil.expandTouchArea(backIcon, 10, 10, 10, 10);
	}

	@Override
	protected void releaseResources() {
		
	}
	
	@Override
	public void onClick(View v) {
		// The base handler runs first, and only back and save are acted on here.
		super.onClick(v);
		switch(v.getId()) {
		case R.id.back_iv :
			finish();
			break;
		case R.id.save_btn:
			submitDealPwd();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
		initTitleBar();
	}
	
	/**
	 * Validation runs in this order and stops at the first failure with a toast: network, password
	 * present, length 6 to 16 after trimming, confirmation present, confirmation equal, then
	 * isValidPassword. For example, "12345" fails on length without reaching the confirmation.
	 */
	private void submitDealPwd() {
		if(NetworkUtils.isNetworkAvailable(currentActivity)){
			String dealPwd = dealPwdInput.getText().toString().trim();
			if(StringUtil.isNotEmpty(dealPwd)){
				if(dealPwd.length() < 6 || dealPwd.length() > 16){
					ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "密码长度应为6-16位");
				} else { 
					String ensurePwd = ensurePwdInput.getText().toString().trim();
					if(StringUtil.isNotEmpty(ensurePwd)){
						if(ensurePwd.equals(dealPwd)){
							// The check is made on the confirmation, which equals dealPwd at this
							// point, so either value gives the same result.
							if(StringUtil.isValidPassword(ensurePwd)){
								// request
								showLoading("请稍等...", true);
								// Both the password and its confirmation are sent, even though
								// they have already been checked equal.
								PasswordRequest.getInstance().setPayPassword(dealPwd, ensurePwd, BaseEntity.class, callback);
							} else {
								ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "密码为6-16位英文或数字");
							}
						} else {
							ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "两次密码不一致");
						}
					} else {
						ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请输入确认密码");
					}
				}
			} else {
				ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请输入密码");
			}
		} else {
			ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请检查网络");
		}
	}
}
