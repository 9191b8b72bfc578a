/*
 * First registration step: it takes a phone number and checks, in order, the network, the
 * agreement box and the number format, then asks the server for a verification code. initData
 * binds the views and initListeners sends the back, next and agreement-link taps to the single
 * onClick. showRegisterTitle reads those bound views, so it must run after initData. The server's
 * reply goes to RegisterCodeCallback, which is built with this activity, and the accepted number
 * is kept in the package-visible mobile field.
 */
package com.brataza.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.ui.AppBaseActivity;
import com.brataza.net.ResultCallback;
import com.brataza.user.api.UserApi;
import com.brataza.user.entity.MobileCodeEntity;
import com.brataza.widgets.WebBrowserActivity;
import com.brataza.widgets.toast.ToastHelper;
import com.solvonia.frame.util.NetworkUtils;
import com.solvonia.frame.util.StringUtil;

/**
 * 注冊第一步:手機號輸入
 */
public class RegisterActivity extends AppBaseActivity {

	private TextView titleView;
	private Button nextButton;
	private EditText mobileInput;
	private CheckBox agreementCheckBox;
	private TextView agreementView;
    private ImageView backView;

	/**
	 * Set only after a number passes the format check; the local variable of the same name in
	 * onClick shadows it.
	 */
	String mobile; // 保存手機號
	
	/**
	 * Built once with this activity and reused for every code request from this screen.
	 */
	private ResultCallback sendCodeCallback = new RegisterCodeCallback(
			RegisterActivity.this);

	@Override
	protected void initLayout() {
	}

	@Override
	protected void preInit() {
		setContentView(R.layout.user_register_mobile_layout);
	}

	@Override
	protected void initData() {
		titleView = (TextView) findViewById(R.id.title_tv);
		nextButton = (Button) findViewById(R.id.next_btn);
		mobileInput = (EditText) findViewById(R.id.mobile_tv);
		agreementCheckBox = (CheckBox) findViewById(R.id.xieyi_cb);
		agreementView = (TextView) findViewById(R.id.xieyi_tv);
        backView = (ImageView) findViewById(R.id.back_iv);
	}

	@Override
	protected void initListeners() {
		nextButton.setOnClickListener(this);
		agreementView.setOnClickListener(this);
        	backView.setOnClickListener(this);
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
		// This local shadows the mobile field; only validateAndSendCode copies a checked number
		// into the field.
		String mobile = null;
		String url = null;
		switch (v.getId()) {
		case R.id.back_iv:
			 finish();
			break;
		case R.id.next_btn:
			mobile = mobileInput.getText().toString().trim();
			// The network is checked before any input, so an offline tap shows the network toast
			// even when the number is empty.
			if (NetworkUtils
					.isNetworkAvailable(currentActivity)) {
				validateAndSendCode(mobile);
			} else {
				ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请检查网络");
			}
			break;
		case R.id.xieyi_tv:
			// Opens the user-agreement page in the in-app browser, passing its address and its
			// title as the "Url" and "Title" extras.
			Intent intent = new Intent(RegisterActivity.this,WebBrowserActivity.class);
			url = "https://www.lending.example/mobile/front_detailArticleCode.action?articleCode=article_fuwu&code=1";
			intent.putExtra("Url", url);
			intent.putExtra("Title", "用户协议");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 校验手机号是否合法;合法则发送验证码
	 */
	private void validateAndSendCode(String mobile) {
		// The agreement box is checked before the format, so an unticked box blocks the request
		// even for a well-formed number.
		if (agreementCheckBox.isChecked()) {
			if (StringUtil.isMobileNumber(mobile)) {
				requestMobileCode(mobile);
				this.mobile = mobile;
			} else {
				ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请输入正确手机号");
			}
		} else {
			ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请勾选用户协议");
		}
	}

	/**
	 * 发送验证码
	 */
	private void requestMobileCode(String mobile) {
		// Shows a blocking loading overlay, then sends the code request with type "4"; the reply
		// goes to sendCodeCallback.
		showLoading("验证手机号...", true);
		UserApi.getInstance().sendPhoneCode(mobile, "4", MobileCodeEntity.class,
				sendCodeCallback);
	}

	/**
	 * 设置标题栏并默认勾选用户协议
	 */
	private void showRegisterTitle() {
		titleView.setText("注册");
		titleView.setVisibility(View.VISIBLE);
		backView.setVisibility(View.VISIBLE);	
		// The agreement box starts ticked, so by default only the number format stands between a
		// tap on next and the request.
		agreementCheckBox.setChecked(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showRegisterTitle();
	}
}
