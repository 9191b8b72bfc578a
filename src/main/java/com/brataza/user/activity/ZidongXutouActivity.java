/*
 * Turns Zidong Xutou on or off and sets a reserve amount. onCreate fills the title bar and
 * requests the current settings, and fillAutoInfo turns a loaded ZidongXutouEntity into the
 * switch, reserve field, step rate and chart state. The submit button goes through confirmSubmit,
 * which either opens a confirmation dialog or calls submit directly. submit sends the switch state
 * and reserve only when a network is present and the intent marked the user as real-name verified,
 * and otherwise opens RealNameActivity. Package-visible fields and final methods are shared with
 * the separate listener and callback classes.
 */
package com.brataza.user.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.app.ui.AppBaseActivity;
import com.brataza.net.ResultCallback;
import com.brataza.user.api.UserApi;
import com.brataza.user.entity.AutoMember;
import com.brataza.user.entity.AutoStep;
import com.brataza.user.entity.ZidongXutouEntity;
import com.brataza.widgets.WebBrowserActivity;
import com.brataza.widgets.chart.LineChartView;
import com.brataza.widgets.toast.ToastHelper;
import com.solvonia.frame.util.NetworkUtils;
import com.solvonia.frame.util.StringUtil;

import java.util.List;

public class ZidongXutouActivity extends AppBaseActivity {

	// 自动投标的开关
	CheckBox autoSwitch;

	private TextView titleView;
	private TextView ruleView;
	private ImageView backView;
	private TextView stepRateView;
	private LineChartView chartView;
	/**
	 * Set to 1 when the loaded settings are open and 0 otherwise. It chooses the boolean that is
	 * passed to chartView.setData.
	 */
	int switchState;
	private String stepRate;
	private String stepLevel;

	EditText reserveInput;

	Button submitBtn;
	/**
	 * The unused balance from the launching intent, 0 when the extra is absent. checkNeedConfirm
	 * adds it into the total that is compared with 100.
	 */
	private Float unUseMoney;
	/**
	 * Taken from the isRealName extra, and -1 when that extra is absent. submit goes ahead only
	 * when the value is 1.
	 */
	private int realNameStatus = -1;
	/**
	 * Read by checkNeedConfirm. While it is null, no confirmation is asked for.
	 */
	AutoMember autoMember;
	AlertDialog confirmDialog;
	/**
	 * The current step from the loaded settings, -1 until a non-empty level arrives.
	 * showCloseDialog rewrites its message only when the step is above 0.
	 */
	int nowStep = -1;

	/**
	 * Both callbacks are created once with this activity and reused for every load and submit.
	 */
	private ResultCallback loadCallback = new ZidongXutouLoadCallback(this);
	private ResultCallback submitCallback = new ZidongXutouSubmitCallback(this);

	@Override
	protected void initLayout() {
		realNameStatus = getIntent().getIntExtra("isRealName", -1);
		unUseMoney = getIntent().getFloatExtra("unUseMoney", 0);
	}

	@Override
	protected void preInit() {
		setContentView(R.layout.user_automatic_continue_invest);
	}

	@Override
	protected void initData() {
		titleView = (TextView) findViewById(R.id.title_tv);
		reserveInput = (EditText) findViewById(R.id.holdbalance);
		submitBtn = (Button) findViewById(R.id.submit);
		ruleView = (TextView) findViewById(R.id.action_tv);
		backView = (ImageView) findViewById(R.id.back_iv);
		stepRateView = (TextView) findViewById(R.id.rate_tv);
		autoSwitch = (CheckBox) findViewById(R.id.switchbutton);
		chartView = (LineChartView) findViewById(R.id.chart);
	}

	@Override
	protected void initListeners() {
		submitBtn.setOnClickListener(this);
		ruleView.setOnClickListener(this);
		backView.setOnClickListener(this);
		autoSwitch.setOnCheckedChangeListener(new ZidongXutouToggleListener(this));
	}

	@Override
	protected void initOthers() {

	}

	protected void initTitleBar() {
		backView.setVisibility(View.VISIBLE);
		titleView.setVisibility(View.VISIBLE);
		ruleView.setVisibility(View.VISIBLE);
		backView.setVisibility(View.VISIBLE);
		ruleView.setText("规则");
		titleView.setText("自动续投");
		// The reserve field starts at 0 until fillAutoInfo puts in the loaded amount.
		reserveInput.setText("0");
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
		case R.id.action_tv:
			// The rule page opens in WebBrowserActivity, with a fixed title and address passed as
			// the Title and Url extras.
			Intent intent = new Intent(currentActivity, WebBrowserActivity.class);
			intent.putExtra("Title", "自动续投规则");
			intent.putExtra("Url", "https://www.lending-platform.example/server/2.0/articleAutoMaticxt/");
			startActivity(intent);
			break;
		case R.id.submit:
			confirmSubmit();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initTitleBar uses views bound in initData, so it runs after super.onCreate. The settings
		// load is sent without a loading dialog.
		initTitleBar();
		loadAutoInfo();
	}

	private void loadAutoInfo() {
		UserApi.getInstance().loadAutoMember(ZidongXutouEntity.class, loadCallback);
	}

	/**
	 * An isOpen of "1" ticks the switch. Any other value unticks it and disables the submit button
	 * and reserve field, and nothing in this method turns them back on. It then fills the reserve
	 * field with the cursor at the end, shows the step reward as a percent, keeps the step rate
	 * and level, and draws the chart.
	 */
	final void fillAutoInfo(ZidongXutouEntity responseEntity) {

		if (responseEntity != null && responseEntity.getData() != null) {
			AutoMember member = responseEntity.getData();
			if (member != null) {
				if (member.getIsOpen().equals("1")) {
					autoSwitch.setChecked(true);
					switchState = 1;
				} else {
					autoSwitch.setChecked(false);
					submitBtn.setBackgroundResource(R.drawable.btn_bukedian);
					submitBtn.setClickable(false);
					reserveInput.setEnabled(false);
					switchState = 0;
				}
			}
			reserveInput.setText(member.getReserveAmount());
			reserveInput.setSelection(reserveInput.getText().toString().trim().length());

			List<AutoStep> stepList = member.getAutoStep();
			stepRateView.setText((member.getStepReward() + "%"));
			stepRate = member.getStepReward();

			stepLevel = member.getNowStepLevel();
			if (StringUtil.isNotEmpty(stepLevel)) {
				// An empty level leaves nowStep unchanged. Non-numeric text makes Integer.valueOf
				// throw NumberFormatException.
				nowStep = Integer.valueOf(stepLevel);
			}
			if (switchState == 1) {

				chartView.setData(nowStep, stepList, true);
			} else {
				chartView.setData(nowStep, stepList, false);
			}

		}
	}

	/**
	 * The request sends the switch's current ticked state as "1" or "0", not switchState.
	 */
	final void submit() {

		if (NetworkUtils.isConnected(currentActivity)) {

			if (realNameStatus == 1) {
				// 已经实名认证
				String opent = "";

				if (autoSwitch.isChecked()) {
					opent = "1";
				} else {
					opent = "0";
				}

				String reserveAmount = reserveInput.getText().toString().trim();
				// Commas are removed, so "1,000" is sent as "1000". An empty field shows a prompt
				// instead of sending.
				if (reserveAmount.contains(",")) {
					reserveAmount = reserveAmount.replace(",", "");
				}

				if (StringUtil.isNotEmpty(reserveAmount)) {

					showLoading("提交中...", false);

					UserApi.getInstance().updateAutoMember(opent, reserveAmount, BaseEntity.class, submitCallback);

				} else {

					ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请输入保留金额");

				}

			} else {

				// 跳转到实名认证

				startActivity(new Intent(currentActivity, RealNameActivity.class));

			}

		} else {

			ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请检查网络");
		}

	}

	/**
	 * Builds the close confirmation and keeps it in confirmDialog. The cancel button gets
	 * ZidongXutouReopenListener and the confirm button gets ZidongXutouCancelListener, both built
	 * with this activity.
	 */
	final void showCloseDialog() {

		confirmDialog = new AlertDialog.Builder(currentActivity).create();

		// show() comes before window.setContentView because AlertDialog installs its own layout
		// when first shown, which would replace a layout set earlier.
		confirmDialog.show();
		Window window = confirmDialog.getWindow();
		window.setContentView(R.layout.user_automember_dialog);
		TextView content = (TextView) window.findViewById(R.id.colock_content);
		TextView cancelBtn = (TextView) window.findViewById(R.id.calcel_btn);
		TextView sureBtn = (TextView) window.findViewById(R.id.ensure_btn);

		// The message is rewritten only while a step above 0 is active, and it quotes stepRate
		// from the last load.
		if (nowStep > 0) {
			content.setText("关闭自动续投，您的收益将由" + stepRate + "%恢复为10.88%，确定关闭吗？");
		}

		cancelBtn.setOnClickListener(new ZidongXutouReopenListener(this));
		sureBtn.setOnClickListener(new ZidongXutouCancelListener(this));

	}

	// 提交之前的判断和提示
	private void confirmSubmit() {

		// When a confirmation is needed, the dialog's buttons get ZidongXutouDismissListener and
		// ZidongXutouSubmitListener. Otherwise submit runs at once.
		if (checkNeedConfirm()) {
			confirmDialog = new AlertDialog.Builder(currentActivity).create();
			confirmDialog.show();
			Window window = confirmDialog.getWindow();
			window.setContentView(R.layout.user_automember_submit_dialog);
			TextView cancelBtn = (TextView) window.findViewById(R.id.calcel_btn);
			TextView sureBtn = (TextView) window.findViewById(R.id.ensure_btn);

			cancelBtn.setOnClickListener(new ZidongXutouDismissListener(this));
			sureBtn.setOnClickListener(new ZidongXutouSubmitListener(this));

		} else {
			submit();
		}

	}

	// 判断是否需要提示：金额不足100元时需要提示
	private boolean checkNeedConfirm() {
		// All three amounts start at 0. Only non-empty strings are parsed, and commas are removed
		// first.
		float totalAmount = 0.00f;
		float autoBorrow = 0.00f;
		float reserve = 0.00f;

		// With no autoMember loaded the method returns false, so confirmSubmit submits directly.
		if (autoMember != null) {
			String reserveTemp = autoMember.getReserveAmount(); // 后台接口给的
			if (StringUtil.isNotEmpty(reserveTemp)) {

				if (reserveTemp.contains(",")) {
					reserveTemp = reserveTemp.replace(",", "");
				}

				reserve = Float.parseFloat(reserveTemp);
			}

			String autoageTemp = autoMember.getAutoInvestAmount();
			if (StringUtil.isNotEmpty(autoageTemp)) {

				if (autoageTemp.contains(",")) {
					autoageTemp = autoageTemp.replace(",", "");
				}

				autoBorrow = Float.parseFloat(autoageTemp);
			}

			String isOpen = autoMember.getIsOpen();
			String isNext = autoMember.getIsNext();

			/***************************** 界面输入的用户保留额度 **************************/
			String reverseString = reserveInput.getText().toString().trim();
			if (reverseString.contains(",")) {
				reverseString = reverseString.replace(",", "");
			}
			float tempRev = 0.00f;
			if (StringUtil.isNotEmpty(reverseString)) {

				tempRev = Float.parseFloat(reverseString);
			} else {
				ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请输入保留金额");

				return false;
			}

			// The check applies only when the loaded isOpen is "1". isNext chooses which sum is
			// compared with 100.
			if (isOpen.equals("1")) {// 打开自动投标开关的情况下才需要判断

				if (isNext.equals("0")) {

					// isNext "0" also counts the auto-invest amount: unUseMoney 80 plus 50 minus a
					// reserve of 20 gives 110, so no prompt is shown.
					totalAmount = unUseMoney + autoBorrow - tempRev;

					if (totalAmount < 100) {
						return true;
					}

				} else if (isNext.equals("1")) {

					// isNext "1" leaves the auto-invest amount out: 80 - 20 = 60, which is below
					// 100, so the confirmation dialog is shown.
					totalAmount = unUseMoney - tempRev;

					if (totalAmount < 100) {
						return true;
					}
				}

			}

		}
		// Any other isNext value, or a total of 100 or more, needs no confirmation.
		return false;

	}

}
