/*
 * Second registration step: it takes the phone number from the "mobile" extra and collects the SMS
 * code, a password typed twice and an optional referrer number, then calls the register endpoint.
 * The resend button disables itself, schedules a one-second tick on CountdownHandler and asks for
 * a fresh code. Replies go to SendCodeCallback, RegisterNextCallback and LoginCallback, each built
 * once with this activity, and autoLogin signs in through loginCallback. The submitted mobile,
 * password and referrer are copied into package-visible fields before the request goes out.
 */
package com.brataza.user.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.ui.AppBaseActivity;
import com.brataza.net.ResultCallback;
import com.brataza.user.api.UserApi;
import com.brataza.user.database.UserDao;
import com.brataza.user.entity.LoginResponse;
import com.brataza.user.entity.MobileCodeEntity;
import com.brataza.user.entity.RegisterEntity;
import com.brataza.widgets.toast.ToastHelper;
import com.solvonia.frame.util.NetworkUtils;
import com.solvonia.frame.util.StringUtil;
import com.solvonia.frame.util.UiUtil;

/**
 * 输入验证码，设置密码Activity
 */
public class RegisterNextActivity extends AppBaseActivity {

	private TextView titleView;

	Button againButton;
	private ImageView backView;
	private Button registerButton;
	private EditText vcodeInput;
	private EditText passwordInput;
	private EditText confirmPasswordInput;

	private String mobile;
	EditText referralInput; // 推荐人手机号
	CharSequence pendingText;
	String savedMobile; // 暂存手机号
	String savedPassword; // 暂存密码
	String referrer; // 暂存推荐人手机号
	private final int vcodeLength = 11;
	int selectionStart;
	int selectionEnd;
	UserDao userHelper;
	/**
	 * Nothing in this class changes this value.
	 */
	int countdownSeconds = 60;

	/**
	 * Removing pending what-0 messages before posting a new one keeps repeated taps from stacking
	 * several tick chains. Each tap then has exactly one tick due in 1000 ms, and the code request
	 * uses type "0".
	 */
	private void startCountdown(String mobile) {
		againButton.setEnabled(false);
		countdownHandler.removeMessages(0);
		countdownHandler.sendMessageDelayed(countdownHandler.obtainMessage(0), 1000);
		UserApi.getInstance().sendPhoneCode(mobile, "0", MobileCodeEntity.class, sendCodeCallback);
	}

	private final Handler countdownHandler = new CountdownHandler(
			RegisterNextActivity.this);

	private ResultCallback sendCodeCallback = new SendCodeCallback(
			RegisterNextActivity.this);

	private ResultCallback registerCallback = new RegisterNextCallback(
			RegisterNextActivity.this);

	private ResultCallback loginCallback = new LoginCallback(
			RegisterNextActivity.this);

	/**
	 * Signs in with the given credentials and reuses the shared loginCallback rather than making a
	 * new callback for each call.
	 */
	void autoLogin(String mobile, String password) {
		UserApi.getInstance().login(mobile, password, LoginResponse.class,
				loginCallback);
	}

	@Override
	protected void initLayout() {
		// The number comes only from the intent extra; if the extra is missing it stays null, and
		// the resend button then does nothing.
		mobile = getIntent().getStringExtra("mobile");
		userHelper = new UserDao(currentActivity);
	}

	@Override
	protected void preInit() {
		setContentView(R.layout.user_register_vcode_layout);
		this.titleView = (TextView) findViewById(R.id.title_tv);
	}

	@Override
	protected void initData() {

		againButton = (Button) findViewById(R.id.again_btn);
		backView = (ImageView) findViewById(R.id.back_iv);
		registerButton = (Button) findViewById(R.id.register_btn);
		vcodeInput = (EditText) findViewById(R.id.vcode_tv);
		passwordInput = (EditText) findViewById(R.id.login_pwd_tv);
		confirmPasswordInput = (EditText) findViewById(R.id.login_pwd_again_tv);
		referralInput = (EditText) findViewById(R.id.tuijianre_tv);
	}

	@Override
	protected void initListeners() {
		againButton.setOnClickListener(this);
		backView.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		// PhoneTextWatcher is given this activity and watches the referrer field as the user
		// types.
		referralInput.addTextChangedListener(new PhoneTextWatcher(this));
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
		case R.id.register_btn:
			submitRegistration();
			break;
		case R.id.again_btn:
			// Without a number from the intent, no countdown starts and no code request is sent.
			if (StringUtil.isNotEmpty(mobile)) {
				startCountdown(mobile);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * type is the SMS type code, as in UserApi.sendPhoneCode. A fresh callback is made on
	 * each call.
	 */
	final void sendReferrerCode(String mobile, String type) {
		UserApi.getInstance().sendPhoneCode(mobile, type,
				MobileCodeEntity.class, new MobileCodeCallback(
						RegisterNextActivity.this));
	}

	/**
	 * 校验输入；成功则调用注册接口
	 */
	private void submitRegistration() {
		// The checks run in order: network, code, password, confirmation, equality, then format.
		// The first failure shows its toast and stops, and only when every check passes are the
		// fields saved and the request sent.
		if (NetworkUtils.isNetworkAvailable(currentActivity)) {
			String mobile = this.mobile;
			String vcode = vcodeInput.getText().toString().trim();
			if (StringUtil.isNotEmpty(vcode)) {
				String password = passwordInput.getText().toString().trim();
				if (StringUtil.isNotEmpty(password)) {
					String pwdAgain = confirmPasswordInput.getText().toString()
							.trim();
					if (StringUtil.isNotEmpty(pwdAgain)) {
						if (!password.equals(pwdAgain)) {
							ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "两次密码不一致");
							return;
						} else {
							if (StringUtil.isValidPassword(password)) {
								// These are stored before the request goes out. The referrer is
								// optional and may be an empty string.
								savedMobile = mobile;
								savedPassword = password;
								referrer = referralInput.getText().toString().trim();
								showLoading("注册中...", true);
								UserApi.getInstance().doRegister(this.mobile, password, mobile, vcode, "", referrer, RegisterEntity.class, registerCallback);
							} else {
								ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "密码为6-16位英文或数字");
							}
						}
					} else {
						ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请输入确认密码");
					}
				} else {
					ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请输入密码");
				}				
			} else {
				ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请输入验证码");
			}
		} else {
			ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请检查网络");
		}
	}

	/**
	 * 设置标题栏
	 */
	private void showVcodeStep() {
		titleView.setText("填写验证码");
		titleView.setVisibility(View.VISIBLE);
		backView.setVisibility(View.VISIBLE);
		// Enlarges the back icon's touch area by 10 on each side.
		UiUtil.expandTouchArea(backView, 10, 10, 10, 10);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showVcodeStep();
	}
}
