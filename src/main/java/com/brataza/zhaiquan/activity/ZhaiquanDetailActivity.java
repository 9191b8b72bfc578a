/*
 * Shows one transfer item, chosen by the "transferId" extra, and lets the user buy it. On create
 * it sets the title and requests the detail, whose callback fills the views through bindInfo.
 * Tapping buy checks login, real-name status and trade password in that order; the first missing
 * step leads to login or a hint dialog. When all pass, the password dialog collects a password
 * that submitTransfer sends with the same transferId, and the buy callback closes the screen on
 * success.
 */
package com.brataza.zhaiquan.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.app.prefs.AppPrefs;
import com.brataza.app.ui.AppBaseActivity;
import com.brataza.user.activity.LoginAcitivity;
import com.brataza.widgets.dialog.RechargeDialog;
import com.brataza.zhaiquan.api.ZhaiquanRequest;
import com.brataza.zhaiquan.entity.ZhaiquanDetailEntity;
import com.brataza.zhaiquan.entity.ZhaiquanInfo;
import com.solvonia.frame.util.StringUtil;
import com.solvonia.frame.util.UiUtil;

public class ZhaiquanDetailActivity extends AppBaseActivity {

	private TextView titleView;
	private ImageView backView;
	// 基本信息
	private TextView nameView;
	private TextView principalView;
	private TextView rateView;
	private TextView feeView;
	private TextView profitView;
	private TextView borrowerView;
	private TextView totalView;
	private TextView createTimeView;
	// 转让信息
	private TextView transferNameView;
	private TextView transferPriceView;
	private TextView yieldView;
	private TextView termView;
	private TextView effectiveView;
	private TextView betweenDaysView;
	private Button buyButton;

	/**
	 * Read from the launching intent; both the detail request and the buy request use it, so they
	 * always refer to the same item.
	 */
	private String transferId;
	/**
	 * Created once in initLayout and reused for every buy tap.
	 */
	private RechargeDialog passwordDialog;

	@Override
	protected void preInit() {
		setContentView(R.layout.zhaiquan_detail_layout);
	}

	@Override
	protected void initLayout() {
		transferId = this.getIntent().getStringExtra("transferId");
		passwordDialog = new RechargeDialog(currentActivity);
	}

	@Override
	protected void initData() {

		titleView = (TextView) findViewById(R.id.title_tv);
		backView = (ImageView) findViewById(R.id.back_iv);
		// 基本信息
		nameView = (TextView) findViewById(R.id.zhaiquan_name_tv);
		principalView = (TextView) findViewById(R.id.benjin_tv);
		rateView = (TextView) findViewById(R.id.rate_tv);
		feeView = (TextView) findViewById(R.id.guanlifei_tv);
		profitView = (TextView) findViewById(R.id.shouyi_tv);
		borrowerView = (TextView) findViewById(R.id.jiekuanren_tv);
		totalView = (TextView) findViewById(R.id.total_tv);
		createTimeView = (TextView) findViewById(R.id.toubiaotime_tv);
		// 转让信息
		transferNameView = (TextView) findViewById(R.id.zhuanrangren_tv);
		transferPriceView = (TextView) findViewById(R.id.zhuanrangjin_tv);
		yieldView = (TextView) findViewById(R.id.shouyirate_tv);
		termView = (TextView) findViewById(R.id.deadlines_tv);
		effectiveView = (TextView) findViewById(R.id.youxiao_tv);
		betweenDaysView = (TextView) findViewById(R.id.chixutime_tv);
		buyButton = (Button) findViewById(R.id.ensure_buy_btn);
	}

	@Override
	protected void initListeners() {
		backView.setOnClickListener(this);
		buyButton.setOnClickListener(this);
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

		case R.id.ensure_buy_btn:// 确定购买
			// Only the first unmet condition is reported: a user who is logged in but has neither
			// real-name status nor a trade password sees hint type 2, not type 1.
			if (AppPrefs.getInstance2().isLogin()) {
				if (AppPrefs.getInstance2().isRealName()) {
					if (AppPrefs.getInstance2().isTradePwd()) {
						if (null != passwordDialog) {
							// A fresh listener ties this password entry to submitTransfer on this
							// screen.
							passwordDialog.show(new TransferSubmitListener(this));
						}
					} else {
						showHintDialog(1);
						return;
					}
				} else {
					showHintDialog(2);
					return;
				}

			} else {
				// A user who is not logged in goes to login; this tap ends there and no purchase
				// is sent.
				startActivity(new Intent(currentActivity, LoginAcitivity.class));
			}

			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initTitle and loadDetail need titleView, backView and transferId already assigned by
		// initData and initLayout; calling them before those fields are set would hit null
		// references.
		super.onCreate(savedInstanceState);
		initTitle();
		loadDetail();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}



	/**
	 * Package-visible so the cancel and ensure listeners can close it; each call to showHintDialog
	 * replaces it with a new dialog.
	 */
	AlertDialog hintDialog;

	// 弹出不能操作的提示框
	// type值为1是还没设置交易密码，值为2是还没实名认证
	private void showHintDialog(final int type) {

		hintDialog = new AlertDialog.Builder(currentActivity).create();
		// The custom layout is set on the window after show(), once the dialog has built its own
		// content, so the custom layout replaces that content rather than being replaced by it.
		hintDialog.show();
		Window window = hintDialog.getWindow();
		// 设置内容
		window.setContentView(R.layout.cleandate_layout);
		// 初始化对象
		TextView colock_content = (TextView) window.findViewById(R.id.colock_content);
		TextView calcel_btn = (TextView) window.findViewById(R.id.calcel_btn);
		TextView ensure_btn = (TextView) window.findViewById(R.id.ensure_btn);

		// Any type other than 1 or 2 keeps the layout's default texts, while the confirm listener
		// still receives that type.
		switch (type) {
		case 1:
			colock_content.setText("您还没设置交易密码，请先设置交易密码");
			ensure_btn.setText("设置");
			break;
		case 2:
			colock_content.setText("您还没实名认证，请实名认证后再来投资");
			ensure_btn.setText("实名认证");
			break;

		default:
			break;
		}

		// 取消
		calcel_btn.setOnClickListener(new CancelClickListener(this));
		// 确定
		ensure_btn.setOnClickListener(new EnsureClickListener(this, type));

	}

	/**
	 * Fills every view from the detail; money values get a 元 suffix and day counts get 天, with no
	 * number formatting except the yield.
	 */
	void bindInfo(ZhaiquanInfo zhaiquan) {
		nameView.setText(zhaiquan.getCaption());
		principalView.setText(zhaiquan.getAmount() + "元");
		rateView.setText(zhaiquan.getInterest() + "元");
		borrowerView.setText(zhaiquan.getNickname());
		feeView.setText(zhaiquan.getFeeInvest() + "元");
		totalView.setText(zhaiquan.getTotalAmount() + "元");
		createTimeView.setText(zhaiquan.getCreatetime());
		transferNameView.setText(zhaiquan.getTransferName());
		transferPriceView.setText(zhaiquan.getPrice() + "元");
		profitView.setText(zhaiquan.getProfit() + "元");
		termView.setText(zhaiquan.getTermtime());
		// A yield containing a dot is shown with two decimals, for example "8.5" becomes "8.50%",
		// while one without, for example "9", is shown as given, "9%". An empty yield leaves the
		// view's previous text.
		if (StringUtil.isNotEmpty(zhaiquan.getYield())) {
			String yield = zhaiquan.getYield();
			double dYield = Double.parseDouble(yield);
			if (zhaiquan.getYield().contains(".")) {
				yieldView.setText(String.format("%.2f", dYield) + "%");
			} else {
				yieldView.setText(yield + "%");
			}
		}
		effectiveView.setText(zhaiquan.getEffectiveTime() + "天");
		betweenDaysView.setText(zhaiquan.getBetweenDays() + "天");
	}

	/**
	 * Reached from the password listener after the loading dialog is shown; BuyCallback closes
	 * that dialog. The reply is parsed as a plain BaseEntity because only its status and
	 * description are read.
	 */
	void submitTransfer(String password) {
		ZhaiquanRequest.getInstance().requestBuy(transferId, password, BaseEntity.class, new BuyCallback(this));
		
	}

	/**
	 * Widens the back icon's touch area by 10 on each side, so it is easier to tap than its drawn
	 * size.
	 */
	private void initTitle() {
		titleView.setText("债权转让");
		titleView.setVisibility(View.VISIBLE);
		backView.setVisibility(View.VISIBLE);
		UiUtil.expandTouchArea(backView, 10, 10, 10, 10);
	}

	/**
	 * The loading dialog shown here is dismissed by DetailCallback on success, on a reply that is
	 * not ok, and on network failure.
	 */
	private void loadDetail() {
		showLoading("请稍等...", true);
		ZhaiquanRequest.getInstance().requestDetail(transferId, ZhaiquanDetailEntity.class, new DetailCallback(this));
	}

}
