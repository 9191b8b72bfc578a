/*
 * Signs the user in with a username and password and stores the returned account state on the
 * device. A login tap checks the input and the network, sends the request, and saves the username
 * so initViews can refill it next time. On an OK reply, onSuccess writes to AppPrefs the login
 * flag, the real-name and trade-password flags, the token, the user id and the name. It then saves
 * the account and its bank cards through UserDao, sets the push tags and closes the screen. The
 * from field, read in initLayout, decides whether leaving by cancel, back or a successful login
 * also opens the main tabs.
 */
package com.brataza.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.app.prefs.AppPrefs;
import com.brataza.app.ui.AppBaseActivity;
import com.brataza.homepage.avtivity.MainTabActivity;
import com.brataza.jpush.JPushTags;
import com.brataza.net.ResultCallback;
import com.brataza.user.api.UserApi;
import com.brataza.user.database.UserDao;
import com.brataza.user.entity.AcountInfo;
import com.brataza.user.entity.BankCard;
import com.brataza.user.entity.LoginResponse;
import com.brataza.widgets.toast.ToastHelper;
import com.solvonia.frame.util.NetworkUtils;
import com.solvonia.frame.util.StringUtil;

import java.util.List;

public class LoginAcitivity extends AppBaseActivity implements ResultCallback {
	private TextView titleTv;
	private TextView actionTv;
	private TextView backTv;
	private TextView findPwdTv;

	private EditText usernameEt;
	private EditText passwordEt;
	private Button loginBtn;
	// entry source from the "where" extra; 1001 goes back to the main tabs when leaving
	private int from;

	/**
	 * Created in initLayout and used only after a successful login.
	 */
	private UserDao userStore;

	// ================================================================================
	//
	// Private methods.
	//
	// ================================================================================

	/** Do login. */
	private void doLogin(String username, String password) {
		// The reply arrives as a LoginResponse at this activity's onSuccess or onFailure.
		UserApi.getInstance().login(username, password,
				LoginResponse.class, this);
	}

	/** Init view. */
	private void initViews() {
		titleTv.setText("登录");
		titleTv.setVisibility(View.VISIBLE);

		actionTv.setText("注册");
		actionTv.setVisibility(View.VISIBLE);

		backTv.setText("取消");
		backTv.setVisibility(View.VISIBLE);

		/**
		 * 填充最后一次输入
		 */
		String lastInput = AppPrefs.getInstance2().getUserLoginInput();
		if (StringUtil.isNotEmpty(lastInput)) {
			usernameEt.setText(lastInput);
			usernameEt.setSelection(lastInput.length());
		}

	}

	// ================================================================================
	//
	// Overrided methods.
	//
	// ================================================================================

	@Override
	public void onSuccess(BaseEntity result) {
		dismissDialog();
		// Casting null succeeds, so the null check below still catches a missing reply.
		LoginResponse entity = (LoginResponse) result;
		if (entity != null && entity.isOk()) {
			AppPrefs.getInstance2().setLogin(true);
			AcountInfo accountInfo = entity.getAccountInfo();
			// Each flag is written on both branches, so a value stored for a previous user is
			// always overwritten.
			if (accountInfo.getIfauthiden()) {
				AppPrefs.getInstance2().setRealName(true);
			} else {
				AppPrefs.getInstance2().setRealName(false);
			}
			if (accountInfo.getPayPasswordStatus()) {
				AppPrefs.getInstance2().setTradePwd(true);
			} else {
				AppPrefs.getInstance2().setTradePwd(false);
			}
			// Token, id and name are stored before finish, so screens opened afterwards can read
			// them.
			AppPrefs.getInstance2().setToken(entity.getToken());
			AppPrefs.getInstance2().setUserId(accountInfo.getUserid());
			AppPrefs.getInstance2().setUsername(accountInfo.getUname());
			userStore.saveUserInfo(accountInfo);
			
			List<BankCard> bankCards = accountInfo.getCards();
			userStore.saveBankCards(bankCards);
			/**
			 * Set tags after login.
			 */
			JPushTags.setVersionTag(currentActivity);
		
			// finish only ends this screen, so the main tabs started afterwards still open.
			finish();
			if (from == 1001) {
				startActivity(new Intent(currentActivity, MainTabActivity.class));
			}
		} else {
			// The empty-string prefix turns a null description into the text "null" instead of
			// failing.
			ToastHelper.getInstance().show(currentActivity,
					R.drawable.shibai_bai, "" + entity.getRespDesc());
		}
	}

	@Override
	public void onFailure(Exception e, String errorMsg) {
		dismissDialog();
		ToastHelper.getInstance().show(
				currentActivity,
				R.drawable.shibai_bai,
				currentActivity.getResources().getString(
						R.string.please_check_network));
	}

	@Override
	protected void initLayout() {
		// 0 when the extra is missing, which leaves every from check false.
		from = getIntent().getIntExtra("where", 0);
		userStore = new UserDao(currentActivity);
	}

	@Override
	protected void preInit() {
		setContentView(R.layout.user_login_lyout);
	}

	@Override
	protected void initData() {
		titleTv = (TextView) this.findViewById(R.id.title_tv);
		actionTv = (TextView) this.findViewById(R.id.action_tv);
		backTv = (TextView) this.findViewById(R.id.back_tv);
		findPwdTv = (TextView) this.findViewById(R.id.findpwd_tv);
		loginBtn = (Button) this.findViewById(R.id.login_btn);
		usernameEt = (EditText) this.findViewById(R.id.username_et);
		passwordEt = (EditText) this.findViewById(R.id.password_et);
	}

	@Override
	protected void initListeners() {
		actionTv.setOnClickListener(this);
		backTv.setOnClickListener(this);
		loginBtn.setOnClickListener(this);
		findPwdTv.setOnClickListener(this);
	}

	@Override
	protected void initOthers() {

	}

	@Override
	protected void releaseResources() {
	}

	@Override
	public void onBackPressed() {
		// Back from the 1001 source opens the main tabs and does not finish this screen.
		if (from == 1001) {
			startActivity(new Intent(currentActivity, MainTabActivity.class));
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_tv:
			// Cancel always finishes this screen; from the 1001 source it opens the main tabs
			// first.
			if (from == 1001) {
				startActivity(new Intent(currentActivity, MainTabActivity.class));
			}
			finish();
			break;
		case R.id.action_tv:
			startActivity(new Intent(currentActivity, RegisterActivity.class));
			break;
		case R.id.login_btn:
			// Both fields are trimmed, so surrounding spaces do not count toward the length rule.
			String username = usernameEt.getText().toString().trim();
			String password = passwordEt.getText().toString().trim();
			if (TextUtils.isEmpty(username)) {
				ToastHelper.getInstance().show(currentActivity,
						R.drawable.shibai_bai, "请输入用户名!");
				return;
			}
			// The trimmed length must be 6 to 16: "12345" (5 characters) or a 17-character
			// password is rejected here without a request.
			if (password.length() < 6 || password.length() > 16) {
				ToastHelper.getInstance().show(currentActivity,
						R.drawable.shibai_bai, "密码长度应为6-16位！");
				return;
			}
			// The network is checked only after the input checks, so input errors are reported
			// even when offline.
			if (NetworkUtils.isNetworkAvailable(currentActivity)) {
				showLoading("请稍候...", true);
				doLogin(username, password);
				// The username is saved as soon as the request is sent, whether or not the login
				// then succeeds.
				AppPrefs.getInstance2().setUserLoginInput(username);
			} else {
				ToastHelper.getInstance().show(currentActivity,
						R.drawable.shibai_bai, "没有网络!");
			}
			break;
		case R.id.findpwd_tv:
			startActivity(new Intent(this, FindPwdActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

}
