/*
 * Runs real-name verification. The user types a Chinese name and an ID card number, which are
 * checked on the device before the pair is sent to the server. On success, the real-name flag is
 * set in AppPrefs, the stored user record is marked through UserDao, and the page is left by
 * exitPage, whose target depends on the realnamefrom extra. A rejected attempt with a times count
 * of "1" or "2" opens one of two tip dialogs, each wired to listener objects built with this
 * activity. Any other rejection shows the server's message.
 */
package com.brataza.user.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.app.prefs.AppPrefs;
import com.brataza.app.ui.AppBaseActivity;
import com.brataza.homepage.avtivity.MainTabActivity;
import com.brataza.net.ResultCallback;
import com.brataza.recharge.entity.RealnameEntity;
import com.brataza.user.api.UserApi;
import com.brataza.user.database.UserDao;
import com.brataza.util.IdCardValidator;
import com.brataza.widgets.toast.ToastHelper;
import com.solvonia.frame.util.NetworkUtils;
import com.solvonia.frame.util.StringUtil;
import com.solvonia.frame.util.UiUtil;

public class RealNameActivity extends AppBaseActivity implements ResultCallback {
	private TextView titleTv;
	private ImageView backIv;
	private Button cancelBtn;
	private Button authenBtn;// 认证按钮
	/**
	 * Created in initLayout and written to only after a successful verification.
	 */
	private UserDao userStore;

	private EditText cardNoEt;
	private EditText nameEt;
	/**
	 * submitAuth treats an empty result from validate as a valid number and shows any non-empty
	 * result as the error.
	 */
	private IdCardValidator idCardValidator;
	private int from;// 进入页面的来源
	/**
	 * Holds the tip dialog last opened; each tip method replaces the reference with a new dialog.
	 */
	AlertDialog tipDialog;

	// ================================================================================
	//
	// Private methods.
	//
	// ================================================================================
	/** Do auth. */
	private void doAuth(String realname, String cardNo) {
		showLoading("认证中...", true);
		// The reply comes back as a RealnameEntity to this activity's onSuccess or onFailure.
		UserApi.getInstance().authTruename(realname, cardNo,
				RealnameEntity.class, this);
	}

	/** Init title bar. */
	private void initTitleBar() {
		titleTv.setText("实名认证");
		titleTv.setVisibility(View.VISIBLE);
		backIv.setVisibility(View.VISIBLE);

		UiUtil.expandTouchArea(backIv, 10, 10, 10, 10);
	}

	/** Exit. */
	private void exitPage() {
		// from 0 opens the main tabs before closing; every other value, including the -1 default,
		// closes the page.
		switch (from) {
		case 0:
			startActivity(new Intent(currentActivity, MainTabActivity.class));

			finish();
			break;
		case 1:
			finish();
			break;
		case 2:
			finish();
			// falls through
		default:
			finish();
			break;
		}
	}

	/** Submit auth. */
	private void submitAuth() {
		String realname = nameEt.getText().toString().trim();
		String cardNo = cardNoEt.getText().toString().trim();
		// The checks run in order and stop at the first failure: network, non-empty name,
		// Chinese-only name, non-empty card number, then the validator.
		if (NetworkUtils.isNetworkAvailable(currentActivity)) {
			if (!StringUtil.isNotEmpty(realname)) {
				ToastHelper.getInstance().show(currentActivity,
						R.drawable.shibai_bai, "请输入真实姓名");
			} else if (!StringUtil.isChineseOnly(realname)) {
				ToastHelper.getInstance().show(currentActivity,
						R.drawable.shibai_bai, "请输入中文姓名");
			} else if (!StringUtil.isNotEmpty(cardNo)) {
				ToastHelper.getInstance().show(currentActivity,
						R.drawable.shibai_bai, "请输入身份证号");
			} else {
				String vResult = idCardValidator.validate(cardNo);
				// Any non-empty result becomes the toast text, and no request is sent.
				if (!StringUtil.isEmpty(vResult)) {
					ToastHelper.getInstance().show(currentActivity,
							R.drawable.shibai_bai, vResult);
				} else {
					doAuth(realname, cardNo);
				}
			}
		} else {
			ToastHelper.getInstance().show(currentActivity,
					R.drawable.shibai_bai, "请检查网络");
		}
	}

	/**
	 * 显示提示窗口
	 */
	private void showTipOne() {
		tipDialog = new AlertDialog.Builder(currentActivity).create();
		// The dialog is shown before its window gets the custom layout, and the two buttons are
		// then looked up in that window.
		tipDialog.show();
		Window window = tipDialog.getWindow();
		window.setContentView(R.layout.realname_tishi_one_layout);
		TextView calcel_btn = (TextView) window.findViewById(R.id.calcel_btn);
		TextView ensure_btn = (TextView) window.findViewById(R.id.ensure_btn);
		calcel_btn.setOnClickListener(new RealNameCloseListener(this));
		ensure_btn.setOnClickListener(new RealNameConfirmListener(this));
	}

	/**
	 * 显示提示窗口
	 */
	private void showTipTwo() {
		tipDialog = new AlertDialog.Builder(currentActivity).create();
		tipDialog.show();
		Window window = tipDialog.getWindow();
		window.setContentView(R.layout.realname_tishi_two_layout);
		TextView calcel_btn = (TextView) window.findViewById(R.id.calcel_btn);
		TextView ensure_btn = (TextView) window.findViewById(R.id.ensure_btn);
		// The second tip uses different listener classes from the first, though both layouts use
		// the same button ids.
		calcel_btn.setOnClickListener(new RealNameCancelListener(this));
		ensure_btn.setOnClickListener(new RealNameDismissListener(this));
	}

	// ================================================================================
	//
	// Overrided methods.
	//
	// ================================================================================
	@Override
	public void onSuccess(BaseEntity result) {
		dismissDialog();
		if (result != null && result.isOk()) {
			// Both the preference flag and the local user record are updated, so each reports the
			// user as verified.
			AppPrefs.getInstance2().setRealName(true);
			userStore.updateIdentityAuth("1");
			ToastHelper.getInstance().show(currentActivity,
					R.drawable.chenggong_bai, "实名认证成功！");
			exitPage();
		} else {
			RealnameEntity entity = (RealnameEntity) result;
			// A times value other than "1" or "2" matches neither branch, so nothing is shown for
			// it.
			if (entity != null && entity.getTimes() != null) {
				if (entity.getTimes().equals("1")) {// 一次
					AppPrefs.getInstance2().setRealName(false);
					showTipOne();
				} else if (entity.getTimes().equals("2")) {// 两次
					AppPrefs.getInstance2().setRealName(false);
					showTipTwo();
				}
			} else {
				// Reached when the reply or its times value is null.
				ToastHelper.getInstance().show(currentActivity,
						R.drawable.shibai_bai, result.getRespDesc());
			}
		}
	}

	@Override
	public void onFailure(Exception e, String errorMsg) {
		dismissDialog();
		showNetworkError();
	}

	@Override
	protected void initLayout() {
		idCardValidator = new IdCardValidator();
		// -1 when the extra is missing, which exitPage handles in its default branch.
		from = getIntent().getIntExtra("realnamefrom", -1);
		userStore = new UserDao(currentActivity);
	}

	@Override
	protected void preInit() {
		setContentView(R.layout.user_realname_layout);
	}

	@Override
	protected void initData() {
		cancelBtn = (Button) this.findViewById(R.id.cancle_btn);
		titleTv = (TextView) this.findViewById(R.id.title_tv);
		backIv = (ImageView) this.findViewById(R.id.back_iv);
		cardNoEt = (EditText) this.findViewById(R.id.card_no_tv);
		nameEt = (EditText) this.findViewById(R.id.realname_tv);
		authenBtn = (Button) this.findViewById(R.id.authen_btn);
	}

	@Override
	protected void initListeners() {
		backIv.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		authenBtn.setOnClickListener(this);
	}

	@Override
	protected void initOthers() {
	}

	@Override
	protected void releaseResources() {
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// exitPage runs after the default back handling.
		exitPage();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_iv:
			exitPage();
			break;
		case R.id.cancle_btn:
			// The cancel button leaves the page the same way as the back icon.
			exitPage();
			break;
		case R.id.authen_btn:
			submitAuth();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTitleBar();
	}

}
