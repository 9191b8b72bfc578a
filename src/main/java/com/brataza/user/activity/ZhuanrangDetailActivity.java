/*
 * Shows the details of one transfer, identified by the investId intent extra, and publishes it at
 * an amount the user types. onCreate fills the title bar and requests the detail. The private
 * fillDetail and updateProfit are reached from same-package classes through the static
 * onDetailLoaded and onAmountChanged bridges. updateProfit derives the fee, net receipt, transfer
 * gain, buyer gain and buyer rate range, and keeps the min-days rate in rateText, which the
 * publish button sends along with the amount. Publishing needs a non-empty amount, a ticked
 * agreement box and a network connection, checked in that order.
 */
package com.brataza.user.activity;

import android.os.Bundle;
import android.view.View;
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
import com.brataza.user.entity.ZhuanrangDetailEntity;
import com.brataza.user.entity.ZhuanrangInfo;
import com.brataza.widgets.dialog.RechargeDialog;
import com.brataza.widgets.toast.ToastHelper;
import com.solvonia.frame.util.NetworkUtils;
import com.solvonia.frame.util.StringUtil;
import com.solvonia.frame.util.UiUtil;

public class ZhuanrangDetailActivity extends AppBaseActivity {

	private ImageView backView;
	private TextView titleView;
	private TextView captionView;
	private TextView amountView;
	private TextView interestView;
	private TextView feeView;
	private TextView nicknameView;
	private TextView totalAmountView;
	private TextView rewardView;
	private TextView createTimeView;
	private TextView termTimeView;

	private Button submitButton;
	private CheckBox agreeCheckBox;
	private TextView transferDaysView;
	private TextView holdDaysView;

	/**
	 * updateProfit reads the sellable and total amounts from this field, so it must be set before
	 * the first amount change is processed.
	 */
	ZhuanrangInfo zhuanrangInfo;
	EditText amountInput;
	private TextView profitView;
	/**
	 * Holds the min-holding-days buyer rate, formatted to two decimals by updateProfit. It stays
	 * empty until an amount has been processed.
	 */
	String rateText = "";

	private TextView profitRateView;
	private String investId;
	private TextView feeTextView;

	private TextView receiveView;
	private TextView transferProfitView;
	private TextView buyerProfitView;
	RechargeDialog passwordDialog;

	/**
	 * A single callback instance is reused for every publish request.
	 */
	private ResultCallback submitCallback = new ZhuanrangSubmitCallback(this);

	@Override
	protected void initLayout() {
		// The same investId is the key for both the detail request and the publish request.
		investId = getIntent().getStringExtra("investId");
		passwordDialog = new RechargeDialog(currentActivity);
	}

	@Override
	protected void preInit() {
		setContentView(R.layout.user_myzhuanrang_detail_layout);
	}

	@Override
	protected void initData() {

		titleView = (TextView) findViewById(R.id.title_tv);
		backView = (ImageView) findViewById(R.id.back_iv);
		captionView = (TextView) findViewById(R.id.zhaiquan_names_tv);
		amountView = (TextView) findViewById(R.id.benjins_tv);
		interestView = (TextView) findViewById(R.id.rate_tv);
		feeView = (TextView) findViewById(R.id.managemoney_tv);
		nicknameView = (TextView) findViewById(R.id.jiekuan_tv);
		totalAmountView = (TextView) findViewById(R.id.zhaiquantotal_tv);
		rewardView = (TextView) findViewById(R.id.jiangli_tv);
		createTimeView = (TextView) findViewById(R.id.toubiaotime_tv);
		termTimeView = (TextView) findViewById(R.id.daoqitime_tv);
		profitView = (TextView) findViewById(R.id.shouyi_tv);
		profitRateView = (TextView) findViewById(R.id.shouyirate_tv);
		transferDaysView = (TextView) findViewById(R.id.youxiaoqi_tv);
		holdDaysView = (TextView) findViewById(R.id.chixutime_tv);
		submitButton = (Button) findViewById(R.id.ensure_publish_btn);
		amountInput = (EditText) findViewById(R.id.zhuanrangjine_et);
		agreeCheckBox = (CheckBox) findViewById(R.id.zhuanrang_cb);
		feeTextView = (TextView) findViewById(R.id.guanli_tv);
		receiveView = (TextView) findViewById(R.id.realin_tv);
		transferProfitView = (TextView) findViewById(R.id.zhuanrangshouyi_tv);
		buyerProfitView = (TextView) findViewById(R.id.buyshouyi_tv);
	}

	@Override
	protected void initListeners() {
		backView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		amountInput.addTextChangedListener(new ZhuanrangAmountWatcher(this));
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
		case R.id.ensure_publish_btn:
			// rateValue is whatever updateProfit stored last, which is empty if no amount has been
			// processed yet.
			final String rateValue = "" + rateText;
			final String amountTemp = amountInput.getText().toString().trim();
			// A blank trimmed amount stops here, before the agreement and network checks run.
			if (!StringUtil.isNotEmpty(amountTemp)) {
				ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请输入转让金额！");
				break;
			}
			if (agreeCheckBox.isChecked()) {
				if (NetworkUtils.isConnected(currentActivity)) {
					showLoading("发布中...", true);
					// The loading dialog is shown only when the request is actually sent, and
					// submitCallback handles the reply.
					UserApi.getInstance().saveTrans(investId, amountTemp, "7", rateValue, BaseEntity.class,
							submitCallback);
				} else {
					ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请检查网络！");
				}

			} else {
				ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请勾选用户协议！");
			}

			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// showTitleBar needs titleView and backView, and loadDetail needs investId, so both rely
		// on those fields already being set when super.onCreate returns.
		super.onCreate(savedInstanceState);
		showTitleBar();
		loadDetail();
	}

	/**
	 * Shows a loading dialog and then requests the detail for investId. The reply is parsed as
	 * ZhuanrangDetailEntity and handed to a new ZhuanrangDetailCallback.
	 */
	private void loadDetail() {
		showLoading("请稍等...", true);
		UserApi.getInstance().loadTransferUserDetail(investId, ZhuanrangDetailEntity.class, new ZhuanrangDetailCallback(
				this));
	}

	private void showTitleBar() {
		titleView.setText("我的转让");
		titleView.setVisibility(View.VISIBLE);
		backView.setVisibility(View.VISIBLE);
		// Widens the back button's tap area by 10 on each side, as passed to
		// UiUtil.expandTouchArea.
		UiUtil.expandTouchArea(backView, 10, 10, 10, 10);
	}

	// 供同包的回调类调用私有方法
	static void onDetailLoaded(ZhuanrangDetailActivity activity, ZhuanrangInfo info) {
		activity.fillDetail(info);
	}

	/**
	 * Passes the new text straight to updateProfit, which parses it as a number.
	 */
	static void onAmountChanged(ZhuanrangDetailActivity activity, String amount) {
		activity.updateProfit(amount);
	}

	/**
	 * Money values get a 元 suffix and day counts a 天 suffix. The holding period shows as min-max,
	 * for example 10-30天.
	 */
	private void fillDetail(ZhuanrangInfo mZhuanrangInfo) {
		captionView.setText(mZhuanrangInfo.getCaption());
		amountView.setText(mZhuanrangInfo.getAmount() + "元");
		interestView.setText(mZhuanrangInfo.getInterest() + "元");
		feeView.setText(mZhuanrangInfo.getFeeInvest() + "元");
		nicknameView.setText(mZhuanrangInfo.getNickname());
		totalAmountView.setText(mZhuanrangInfo.getTotalAmount() + "元");
		rewardView.setText(mZhuanrangInfo.getReward() + "元");
		createTimeView.setText(mZhuanrangInfo.getCreatetime());
		termTimeView.setText(mZhuanrangInfo.getTermtime());
		transferDaysView.setText(mZhuanrangInfo.getTransferDays() + "天");
		holdDaysView.setText(mZhuanrangInfo.getHoldMinDays() + "-" + mZhuanrangInfo.getHoldMaxDays() + "天");
	}

	/**
	 * Worked through with an input of 1000, a sellable amount of "1,000.00", a total of "1,050.00"
	 * and holding days of 10 to 30; the steps below continue these numbers.
	 */
	private void updateProfit(String amount) {

		// Commas are stripped before parsing, so "1,000.00" becomes 1000.0. An empty amount leaves
		// the value at 0.
		String canSellTemp = zhuanrangInfo.getAmount();

		double canSellAmounts = 0;
		if (StringUtil.isNotEmpty(canSellTemp)) {
			if (canSellTemp.contains(",")) {
				canSellAmounts = Double.parseDouble(canSellTemp.replace(",", ""));
			} else {
				canSellAmounts = Double.parseDouble(canSellTemp);
			}
		}

		// The input is parsed before any emptiness check, so the text must already be numeric at
		// this point.
		double inputMoney = Double.parseDouble(amount); // 输入金额

		// The fee is a flat 0.2% of the input: 1000 gives a fee of 2.00 and a net receipt of
		// 998.00.
		double feeMoney = inputMoney * 0.002;
		feeTextView.setText(String.format("%.2f", feeMoney) + "(费率0.2%)");
		double receiveMoney = inputMoney - feeMoney;
		receiveView.setText(String.format("%.2f", receiveMoney) + "元");

		double changeProfit = 0; // 转让收益
		if (StringUtil.isNotEmpty(amount)) {
			// The transfer gain is the net receipt minus the sellable principal: 998 - 1000 gives
			// -2.00.
			changeProfit = receiveMoney - canSellAmounts;
		} else {
			changeProfit = 0 - (Double.parseDouble(canSellTemp));
		}
		transferProfitView.setText(String.format("%.2f", changeProfit) + "元");

		// The buyer's price is the detail's total amount, with the same comma handling. The buyer
		// gain is that price minus the input: 1050 - 1000 = 50.
		String buyAmount = zhuanrangInfo.getTotalAmount();
		double buyPrice = 0;// 购买价格
		if (StringUtil.isNotEmpty(buyAmount)) {
			if (buyAmount.contains(",")) {
				buyPrice = Double.parseDouble(buyAmount.replace(",", ""));
			} else {
				buyPrice = Double.parseDouble(buyAmount);
			}
		}

		double buyPorfit = buyPrice - inputMoney; // 购买收益

		buyerProfitView.setText(String.format("%.2f", buyPorfit) + "元");

		double buyRate = 0;
		double maxDays = StringUtil.isNotEmpty(zhuanrangInfo.getHoldMaxDays()) ? Double.parseDouble(zhuanrangInfo
				.getHoldMaxDays()) : 0.00;
		// The gain is annualized over the maximum holding days as a percent of the input: 50 / 30
		// * 365 / 1000 * 100 = 60.83.
		buyRate = (buyPorfit / maxDays * 365 / inputMoney) * 100;// 按最长持有天数计算

		double buyminRate = 0;
		double mindays = StringUtil.isNotEmpty(zhuanrangInfo.getHoldMinDays()) ? Double.parseDouble(zhuanrangInfo
				.getHoldMinDays()) : 0.00;
		// With 10 minimum days the same formula gives 182.50, so the min-days figure is the high
		// end of the range.
		buyminRate = (buyPorfit / mindays * 365 / inputMoney) * 100; // 按最短持有天数计算

		if (StringUtil.isNotEmpty(amount)) {

			// Shows the max-days rate first, for example 60.83%-182.50%. Only the min-days value
			// is kept in rateText for publishing.
			profitRateView.setText(String.format("%.2f", buyRate) + "%-"
					+ String.format("%.2f", buyminRate) + "%");
			rateText = String.format("%.2f", buyminRate);
		} else {
			profitRateView.setText("0.00%-0.00%");
		}
	}
}
