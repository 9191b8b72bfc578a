/*
 * Lets the user set a new password: it checks the two entries locally, then calls one of two
 * endpoints chosen by the "fromFlag" extra. The activity is its own ResultCallback, so both
 * requests report to onSuccess and onFailure in this class. A successful reply shows a toast and
 * closes the screen. initLayout reads the "mobile", "vcode" and "fromFlag" extras from the intent.
 */
package com.brataza.user.activity;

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
import com.brataza.user.api.UserApi;
import com.brataza.widgets.toast.ToastHelper;
import com.solvonia.frame.util.NetworkUtils;
import com.solvonia.frame.util.StringUtil;
import com.solvonia.frame.util.UiUtil;

/**
 * 设置新密码Activity
 */
public class SetNewPwdActivity extends AppBaseActivity implements ResultCallback {

	private TextView titleView;
	private ImageView backView;
	private EditText newPasswordInput;
	private EditText confirmPasswordInput;
	/**
	 * Only the value "1" changes behaviour: it switches both the endpoint called and the input
	 * hints shown.
	 */
	String sourceFlag = "0";

	private Button okButton;

	private String mobile;
	private String vcode;

	@Override
	protected void initLayout() {
		mobile = getIntent().getStringExtra("mobile");
		vcode = getIntent().getStringExtra("vcode");
		sourceFlag = getIntent().getStringExtra("fromFlag");
		// A missing or empty flag falls back to "0", which keeps sourceFlag non-null for the
		// equals checks that come later.
		if (!StringUtil.isNotEmpty(sourceFlag)) {
			sourceFlag = "0";
		}
	}

	@Override
	protected void preInit() {
		setContentView(R.layout.user_find_pwd_layout);
	}

	@Override
	protected void initData() {
		titleView = (TextView) findViewById(R.id.title_tv);
		backView = (ImageView) findViewById(R.id.back_iv);
		newPasswordInput = (EditText) findViewById(R.id.login_pwd_tv);
		confirmPasswordInput = (EditText) findViewById(R.id.login_pwd_again_tv);
		okButton = (Button) findViewById(R.id.ok_btn);
		UiUtil.expandTouchArea(backView, 10, 10, 10, 10);
	}

	@Override
	protected void initListeners() {
		backView.setOnClickListener(this);
		okButton.setOnClickListener(this);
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
		case R.id.ok_btn:
			validateAndSubmit();
			break;
		default:
			break;
		}
	}

	private void submitNewPassword(String password) {
		// Flag "1" resets the pay password and sends neither the mobile nor the code. Any other
		// flag sends the mobile and vcode from the intent with type "2".
		if (sourceFlag.equals("1")) {
			UserApi.getInstance().resetPayPassword(password, password, BaseEntity.class, this);
		} else {
			UserApi.getInstance().backPwd(mobile, vcode, password, "2", BaseEntity.class, this);
		}
	}

	/**
	 * 校验密码
	 */
	private void validateAndSubmit() {
		// The checks run in order: new password present, confirmation present, both equal, valid
		// format, then network. The network is checked last here, and the first failure shows its
		// toast and sends nothing.
		String password = newPasswordInput.getText().toString().trim();
		if (StringUtil.isNotEmpty(password)) {
			String pwdAgain = confirmPasswordInput.getText().toString().trim();
			if (!StringUtil.isNotEmpty(pwdAgain)) {
				ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请输入确认密码");
			} else if (!password.equals(pwdAgain)) {
				ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "两次密码不一致");
			} else {
				if (StringUtil.isValidPassword(password)) {
					if (NetworkUtils.isNetworkAvailable(currentActivity)) {
						submitNewPassword(password);
					} else {
						ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请检查网络");
					}
				} else {
					ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "密码要求6-16位数字或字母");
				}
			}
		} else {
			ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请输入新密码");
		}
	}

	/**
	 * 修改标题栏,输入框提示字符
	 */
	private void showTitleAndHints() {
		titleView.setText("设置新密码");
		titleView.setVisibility(View.VISIBLE);
		backView.setVisibility(View.VISIBLE);
		// For flag "1" both fields ask for a trading password; otherwise the layout's own hints
		// remain.
		if (sourceFlag.equals("1")) {
			newPasswordInput.setHint("请设置交易密码");
			confirmPasswordInput.setHint("请设置交易密码");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showTitleAndHints();
	}

	@Override
	public void onSuccess(BaseEntity baseEntity) {
		// Success needs a non-null entity whose isOk returns true, after which the screen closes.
		// Any other reply shows the server's response description and leaves the screen open.
		if (baseEntity != null && baseEntity.isOk()) {
			ToastHelper.getInstance().show(currentActivity, R.drawable.chenggong_bai, "设置成功！");
			finish();
		} else {
			ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, baseEntity.getRespDesc());
		}

	}

	@Override
	public void onFailure(Exception e, String errMsg) {
		// Any request failure shows the base class's network error message, whatever errMsg
		// contains.
		showNetworkError();
	}

}
