/*
 * Form for changing the payment password: old password, new password and a confirmation. Tapping
 * save runs submit, which checks the network and the inputs in a fixed order. The first failure is
 * shown as a toast and stops the submit. Only when all checks pass does it show a loading dialog
 * and send the change through PasswordRequest, with the reply going to a callback built once with
 * this activity.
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

public class ModifyDealPwdActivity extends AppBaseActivity{
	private TextView titleView;
	private ImageView backView;
	private Button saveButton;
	private EditText oldPwdInput, newPwdInput, confirmPwdInput;
	/**
	 * One callback instance is created with the activity and reused for every submit.
	 */
	ResultCallback callback = new ModifyDealPwdCallback(this);
	
	private void submit() {
		// The network is checked first, so with no connection the inputs are never validated.
		if(NetworkUtils.isNetworkAvailable(currentActivity)){
			String oldPwd=oldPwdInput.getText().toString().trim();
			// Inputs are trimmed, so a field of only spaces counts as empty.
			if(!StringUtil.isNotEmpty(oldPwd))
			{
				ToastHelper.getInstance().show(currentActivity,R.drawable.shibai_bai, "请输入旧密码");
				}else if (oldPwd.length()<6||oldPwd.length()>16) {
					// The old password is checked only for length: "12345" (5 characters) fails
					// here, while any 6–16 character string moves on to the new-password checks.
					ToastHelper.getInstance().show(currentActivity,R.drawable.shibai_bai, "密码长度应为6-16位");
				}else {
					String newPwd=newPwdInput.getText().toString().trim();
					if(!StringUtil.isNotEmpty(newPwd))
					{	
						ToastHelper.getInstance().show(currentActivity,R.drawable.shibai_bai, "请输入新密码");
					}else {
						String confirmPwd=confirmPwdInput.getText().toString().trim();
						if(!StringUtil.isNotEmpty(confirmPwd))
						{	
							ToastHelper.getInstance().show(currentActivity,R.drawable.shibai_bai, "请输入确认密码");
						}else if(!newPwd.equals(confirmPwd))
						{
							// A mismatch is reported before the format check, so "abc" and "abd"
							// give this message, while "abc" typed twice reaches the format check.
							ToastHelper.getInstance().show(currentActivity,R.drawable.shibai_bai, "两次密码不一致");
						}else if (!StringUtil.isValidPassword(newPwd)) {
							ToastHelper.getInstance().show(currentActivity,R.drawable.shibai_bai, "密码为6-16位英文或数字");
						}else {
							// The loading dialog is shown right before the request so it covers
							// the network call.
							showLoading("请稍等...", true);
							// The confirmation is sent too, although at this point it equals
							// newPwd.
							PasswordRequest.getInstance().modifyPayPassword(oldPwd, newPwd,confirmPwd ,BaseEntity.class,callback);
						}
					}
				}
		
	}else {
		ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请检查网络");
	}
}
	
	@Override
	protected void initLayout() {
	}
	
	@Override
	protected void preInit() {
		setContentView(R.layout.setting_modify_deal_pwd_laout);
	}
	
	@Override
	protected void initData() {
		titleView=(TextView) findViewById(R.id.title_tv);
		backView=(ImageView) findViewById(R.id.back_iv);
		saveButton=(Button) findViewById(R.id.save_btn);
		oldPwdInput=(EditText) findViewById(R.id.old_pwd);
		newPwdInput=(EditText) findViewById(R.id.new_pwd);
		confirmPwdInput=(EditText) findViewById(R.id.new_again_pwd);
	}
	
	@Override
	protected void initListeners() {
		backView.setOnClickListener(this);
		saveButton.setOnClickListener(this);
	}
	
	@Override
	protected void initOthers() {
	}
	
	protected void setupViews() {
		titleView.setText("修改交易密码");
		titleView.setVisibility(View.VISIBLE);
		backView.setVisibility(View.VISIBLE);
		UiUtil.expandTouchArea(backView, 10, 10, 10, 10);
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
		case R.id.save_btn:
			submit();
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
