/*
 * Screen for changing the login password. It binds the old, new and confirmation fields, validates
 * them locally when save is tapped, and sends a single change request. ModifyLoginPwdCallback
 * handles the reply. The title bar is set up in onCreate after super.onCreate, so it relies on
 * initData having already bound the views by then.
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

public class ModifyLoginPwdActivity extends AppBaseActivity {
	private TextView titleText;
	private ImageView backIcon;
	private Button saveButton;

	private EditText oldPwdInput;
    private EditText newPwdInput;
    private EditText confirmPwdInput;
	
	/**
	 * Created once with the activity and reused for every submit. The callback needs the activity
	 * to dismiss the dialog, show toasts and finish the screen.
	 */
	private ResultCallback callback = new ModifyLoginPwdCallback(this);
	@Override
	protected void preInit() {
		setContentView(R.layout.setting_modify_login_pwd_layout);
	}

	@Override
	protected void initData() {
		titleText = (TextView) findViewById(R.id.title_tv);
		backIcon = (ImageView) findViewById(R.id.back_iv);
		saveButton = (Button) findViewById(R.id.save_btn);
		 
		oldPwdInput = (EditText) findViewById(R.id.old_pwd);
		newPwdInput = (EditText) findViewById(R.id.new_pwd);
		confirmPwdInput = (EditText) findViewById(R.id.new_again_pwd);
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

	@Override
	protected void releaseResources() {
		
	} 
	
	private void initTitleBar(){
		titleText.setText("修改登录密码");
		titleText.setVisibility(View.VISIBLE);
		backIcon.setVisibility(View.VISIBLE);
		UiUtil.expandTouchArea(backIcon, 10, 10, 10, 10);
		
	}
	
	@Override
	public void onClick(View v) {
		// The base-class handler runs first. Ids other than back and save fall through with no
		// action.
		super.onClick(v);
		switch(v.getId()) {
		case R.id.back_iv :
			finish();
			break;
		case R.id.save_btn:
			submitChange();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
		// Must stay after super.onCreate, because initTitleBar dereferences titleText and
		// backIcon, which are only set in initData.
		initTitleBar();
	}
	
	/**
	 * Checks run in a fixed order and stop at the first failure with one toast: network, old
	 * password present, old length 6 to 16, new present, confirmation present, new equals
	 * confirmation, then StringUtil.isValidPassword on the new one. All inputs are trimmed first,
	 * so " abc123 " counts as six characters.
	 */
	private void submitChange() {
		if(NetworkUtils.isNetworkAvailable(currentActivity)){
			String oldPwd = oldPwdInput.getText().toString().trim();
			if(StringUtil.isNotEmpty(oldPwd)){
				// Only the old password gets an explicit length check here. The new one is left to
				// isValidPassword, so "abc12" as the old password is rejected before any request
				// is made.
				if(oldPwd.length() < 6 || oldPwd.length()> 16){
					ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "密码长度应为6-16位");
				} else {
					String newPwd = newPwdInput.getText().toString().trim();
					if(StringUtil.isNotEmpty(newPwd)){
						String confirmPwd = confirmPwdInput.getText().toString().trim();
						if(StringUtil.isNotEmpty(confirmPwd)){
							if(newPwd.equals(confirmPwd)){
								if(StringUtil.isValidPassword(newPwd)){
									// request
									showLoading("请稍等...", true);
									// The loading dialog opened just above is closed by
									// dismissDialog in both callback paths, so a request is never
									// sent without a matching dialog.
									PasswordRequest.getInstance().modifyLoginPassword(oldPwd, newPwd, confirmPwd, BaseEntity.class, callback);
								} else {
									ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "密码为6-16位英文或数字");
								}
							} else {
								ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "两次密码不一致");
							}
						} else {
							ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请输入确认密码");
						}
					} else {
						ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请输入新密码");
					}
				}
			} else {
				ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请输入旧密码");
			}
		} else {
			ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请检查网络");
		}
	}
}
