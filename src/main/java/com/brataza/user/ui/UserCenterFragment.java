/*
 * Shows the logged-in user's account figures and daily sign-in state, and routes taps on its rows
 * to other screens. The view is inflated once and kept in rootView, so data setup, view lookup and
 * listener binding run only on the first onCreateView; later calls detach the kept view and return
 * it. Each onResume rereads the login flag, switches the layouts and, when logged in, shows the
 * stored account and asks the server for a fresh one. Helper callbacks and listeners in this
 * package get this fragment and read or write its package-visible fields.
 */
package com.brataza.user.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.prefs.AppPrefs;
import com.brataza.homepage.entity.PointSignInfo;
import com.brataza.net.ResultCallback;
import com.brataza.recharge.activity.RechargeForLianLianActivity;
import com.brataza.setting.activity.SettingActivity;
import com.brataza.setting.activity.SysConfigActivity;
import com.brataza.user.activity.AutoBid;
import com.brataza.user.activity.BankCardActivity;
import com.brataza.user.activity.HelpCenterActivity;
import com.brataza.user.activity.InvestRecordActivity;
import com.brataza.user.activity.JifenActivity;
import com.brataza.user.activity.LoginAcitivity;
import com.brataza.user.activity.MyZhuanrangActivity;
import com.brataza.user.activity.RealNameActivity;
import com.brataza.user.activity.RegisterActivity;
import com.brataza.user.activity.RengouRecordActivity;
import com.brataza.user.activity.RepayMentActivity;
import com.brataza.user.activity.TixianActivity;
import com.brataza.user.activity.TransactionDetailActivity;
import com.brataza.user.activity.UserRedPacketActivity;
import com.brataza.user.api.UserApi;
import com.brataza.user.database.UserDao;
import com.brataza.user.entity.AcountInfo;
import com.brataza.user.entity.DoPointSign;
import com.brataza.user.entity.GetAccountRespones;
import com.brataza.user.popup.SharePopup;
import com.brataza.user.popup.ShareInfo;
import com.brataza.util.ClickThrottle;
import com.brataza.util.StringHolder;
import com.brataza.widgets.toast.ToastHelper;
import com.solvonia.frame.util.DateUtil;
import com.solvonia.frame.util.SocialIds;
import com.solvonia.frame.util.UiUtil;
import com.tencent.tauth.Tencent;

public class UserCenterFragment extends Fragment implements View.OnClickListener {

	/**
	 * Kept for the fragment's whole life. Being non-null is what makes onCreateView skip setup.
	 */
	private View rootView;
	private View loggedInLayout;
	private View unloginLayout;
	private boolean loggedIn = false;

	private TextView titleTv;
	private ImageView actionIv;
	private ImageView customerImg;
	private ImageButton setUnloginBtn;

	private Button registerBtn;
	private Button loginBtn;
	private Button rechargeBtn;
	private Button withdrawBtn;

	private TextView totalBalanceTv;
	private TextView availableTv;
	private TextView totalProfitTv;
	private TextView pendingPrincipalTv;
	private TextView nowJifenTv;
	private TextView usernameTv;

	/**
	 * Read from the local database in initData. updateAccountInfo writes nothing while this is
	 * null.
	 */
	AcountInfo accountInfo;
	UserDao accountManager;

	SwipeRefreshLayout swipeRefresh;

	private View bankcardLayout;
	private View zidongLayout;
	private View hongbaoLayout;
	private View touziLayout;
	private View huikuanLayout;
	private View jiaoyiLayout;
	private View zhaiquanLayout;
	private View rengouLayout;

	private View zifeiLayout;
	private View jifenLayout;
	private View yaoqingLayout;
	private View meiriqiandaoLayout;
	private View fahongbaoLayout;
	/**
	 * Start as empty strings and go back to them on a failed card request as well as in onPause.
	 */
	String bankName = "";
	String bankNum = "";

	private RefreshSignReceiver signReceiver;
	/**
	 * Set to DateUtil.today() each time the logged-in figures are shown, and compared with the
	 * date in the stored sign record.
	 */
	String currentDate;

	SharePopup shareDialog;

	Tencent tencent;

	// 签到弹出框
	AlertDialog signDialog;

	// 签到信息
	TextView qiandaoTv;
	TextView qiandaoMsgTv;

	Context context;

	// 刷新
	SwipeRefreshLayout.OnRefreshListener refreshListener = new UserCenterRefreshListener(this);

	ResultCallback cardCallback = new AccountCardCallback(this);
	/**
	 * Reused for every request made by requestAccount.
	 */
	private ResultCallback accountCallback = new AccountInfoCallback(this);

	/**
	 * The receiver registered here is unregistered in onDestroy. initData runs only when rootView is first
	 * inflated, so there is one registration per removal.
	 */
	private void initData() {
		// context is taken once here and reused by every later launch, dialog and toast. It must
		// be set before initViews, which passes it to Tencent and the share popup.
		context = getActivity();
		accountManager = new UserDao(context);
		accountInfo = accountManager.queryUserInfo();

		signReceiver = new RefreshSignReceiver(this);
		IntentFilter filter = new IntentFilter("com.brataza.app.refresh.qiandao");
		// context and getActivity() are the same object at this point, so onDestroy's
		// context.unregisterReceiver matches this registration.
		getActivity().registerReceiver(signReceiver, filter);
	}

	private void initViews() {
		titleTv = (TextView) rootView.findViewById(R.id.title_tv);
		actionIv = (ImageView) rootView.findViewById(R.id.action_iv);
		loggedInLayout = rootView.findViewById(R.id.logined_ly);

		unloginLayout = rootView.findViewById(R.id.unlogin_ly);
		registerBtn = (Button) rootView.findViewById(R.id.register_btn);
		loginBtn = (Button) rootView.findViewById(R.id.login_btn);

		totalBalanceTv = (TextView) rootView.findViewById(R.id.zhanghuzonge_tv);
		availableTv = (TextView) rootView.findViewById(R.id.keyong_tv);
		totalProfitTv = (TextView) rootView.findViewById(R.id.leijishouyi_tv);
		pendingPrincipalTv = (TextView) rootView.findViewById(R.id.daishoubenjin_tv);

		swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh_ly);

		bankcardLayout = rootView.findViewById(R.id.bankcard_ly);
		zidongLayout = rootView.findViewById(R.id.zidong_ly);
		hongbaoLayout = rootView.findViewById(R.id.hongbao_ly);
		touziLayout = rootView.findViewById(R.id.touzijilu_ly);
		huikuanLayout = rootView.findViewById(R.id.huikuanjilu_ly);
		jiaoyiLayout = rootView.findViewById(R.id.jiaoyimingxi_ly);
		setUnloginBtn = (ImageButton) rootView.findViewById(R.id.set_unlogin_btn);
		zhaiquanLayout = rootView.findViewById(R.id.zhaiquanzhuanrang_ly);
		rengouLayout = rootView.findViewById(R.id.rengou_ly);

		rechargeBtn = (Button) rootView.findViewById(R.id.chongzhi);
		withdrawBtn = (Button) rootView.findViewById(R.id.tixian);
		zifeiLayout = rootView.findViewById(R.id.zifei_ly);
		jifenLayout = rootView.findViewById(R.id.jifen_ly);
		yaoqingLayout = rootView.findViewById(R.id.yaoqing_ly);
		customerImg = (ImageView) rootView.findViewById(R.id.customerImg);
		meiriqiandaoLayout = rootView.findViewById(R.id.meiriqiandao_ly);
		nowJifenTv = (TextView) rootView.findViewById(R.id.nowjifen_tv);
		usernameTv = (TextView) rootView.findViewById(R.id.username_tv);
		// Kept in a field so onActivityResult can pass results back to the SDK.
		tencent = Tencent.createInstance(SocialIds.getQqId(), context.getApplicationContext());
		ShareInfo shareInfo = new ShareInfo();
		shareInfo.setTitle("易盈宝－网上安全可靠理财平台［官方网站］－注册页面");
		shareInfo.setUrl("https://www.yiyingbao.example/mobile/member_register.action");
		// Built once with a fixed title and link, and shown from the invite row.
		shareDialog = new SharePopup(context, tencent, shareInfo);

		fahongbaoLayout = rootView.findViewById(R.id.fahongbao_ly);

		qiandaoTv = (TextView) rootView.findViewById(R.id.qindao_tv);
		qiandaoMsgTv = (TextView) rootView.findViewById(R.id.qindao_msg_tv);
	};

	private void initTitleBar() {
		actionIv.setBackgroundResource(R.drawable.shezhi);
		actionIv.setVisibility(View.VISIBLE);
		titleTv.setVisibility(View.VISIBLE);
		titleTv.setText("我的账户");
		swipeRefresh.setColorSchemeResources(R.color.orange);
		UiUtil.expandTouchArea(actionIv, 10, 10, 10, 10);
	}

	private void bindListeners() {
		registerBtn.setOnClickListener(this);
		loginBtn.setOnClickListener(this);
		actionIv.setOnClickListener(this);
		// A pull only requests the account again. It does not reread the login state the way
		// refreshState does.
		swipeRefresh.setOnRefreshListener(refreshListener);

		bankcardLayout.setOnClickListener(this);
		zidongLayout.setOnClickListener(this);
		hongbaoLayout.setOnClickListener(this);
		touziLayout.setOnClickListener(this);
		huikuanLayout.setOnClickListener(this);
		jiaoyiLayout.setOnClickListener(this);
		zhaiquanLayout.setOnClickListener(this);
		rengouLayout.setOnClickListener(this);

		setUnloginBtn.setOnClickListener(this);

		rechargeBtn.setOnClickListener(this);
		withdrawBtn.setOnClickListener(this);

		zifeiLayout.setOnClickListener(this);
		jifenLayout.setOnClickListener(this);
		yaoqingLayout.setOnClickListener(this);
		customerImg.setOnClickListener(this);
		meiriqiandaoLayout.setOnClickListener(this);

		fahongbaoLayout.setOnClickListener(this);
	}

	/**
	 * 请求账户信息
	 */
	final void requestAccount() {
		// Called from refreshState when logged in and from UserCenterRefreshListener on a pull.
		UserApi.getInstance().loadAccountInfo(GetAccountRespones.class, accountCallback);
	}

	private void refreshState() {
		// Login state is read again on every onResume call, so logging in or out on another screen shows
		// up here on return.
		loggedIn = AppPrefs.getInstance2().isLogin();
		// Logged in: the account layout and the send-red-packet row show, the login prompt hides,
		// the stored figures are filled in and fresh ones are requested.
		if (loggedIn) {
			loggedInLayout.setVisibility(View.VISIBLE);
			fahongbaoLayout.setVisibility(View.VISIBLE);
			unloginLayout.setVisibility(View.GONE);
			updateAccountInfo(loggedIn);
			requestAccount();
		} else {
			// Logged out: the prompt is laid over the account layout, which stays visible. Figures
			// are zeroed only when a stored account exists, because updateAccountInfo does nothing
			// when accountInfo is null. A new ConsumeTouchListener is set on each pass.
			updateAccountInfo(false);
			loggedInLayout.setVisibility(View.VISIBLE);
			unloginLayout.setVisibility(View.VISIBLE);
			fahongbaoLayout.setVisibility(View.GONE);
			unloginLayout.setOnTouchListener(new ConsumeTouchListener(this));
		}
	}

	/**
	 * 签到
	 */
	private void signIn() {
		// A new SignInCallback is made for each sign-in request.
		UserApi.getInstance().doPointSign(DoPointSign.class, new SignInCallback(this));
	}

	final void requestSignInfo() {
		// Called from updateAccountInfo when the stored record does not show today as signed.
		UserApi.getInstance().loadPointSignInfo(PointSignInfo.class, new SignStatusCallback(this));
	}

	void showSignDialog(DoPointSign result) {
		// The dialog is shown before its content view is replaced, because AlertDialog sets up its
		// window on show.
		signDialog = new AlertDialog.Builder(context).create();
		signDialog.show();
		Window window = signDialog.getWindow();
		window.setContentView(R.layout.user_qiandao_dialog);
		TextView qiandaoresult_tv = (TextView) window.findViewById(R.id.qiandaoresult_tv);
		TextView qiandaoContinue_tv = (TextView) window.findViewById(R.id.qiandaocontinue_tv);
		TextView lianxu_tv = (TextView) window.findViewById(R.id.lianxu_tv);
		TextView close_btn = (TextView) window.findViewById(R.id.close_btn);
		TextView signtv = (TextView) window.findViewById(R.id.signPoint);

		// The points earned appear twice, once with a leading plus sign and once in the result
		// line.
		signtv.setText("+" + result.getSignPoint());

		qiandaoresult_tv.setText(result.getSignPoint());
		qiandaoContinue_tv.setText(result.getNextSignPoint());
		// The consecutive count gets a day suffix, so 3 becomes 3天.
		lianxu_tv.setText(result.getCfdSignCount() + "天");

		// The close listener gets this fragment, and signDialog holds the dialog built here.
		close_btn.setOnClickListener(new CancelDialogListener(this));

	}

	/**
	 * 打开activity
	 * 
	 * @param tClass
	 * @param <T>
	 */
	private <T> void launchActivity(Class<T> tClass) {
		// Used for every destination that needs no extras.
		Intent intent = new Intent(context, tClass);
		startActivity(intent);
	}

	/**
	 * 更新账户明细
	 * 
	 * @param display
	 */
	void updateAccountInfo(boolean display) {

		// With no stored account the views keep whatever they last showed.
		if (accountInfo != null) {
			if (display) {
				totalBalanceTv.setText(accountInfo.getBalance());
				availableTv.setText(accountInfo.getAvaibalance());
				totalProfitTv.setText(accountInfo.getLjsy());
				nowJifenTv.setText(accountInfo.getCredit());
				pendingPrincipalTv.setText(accountInfo.getDsbj());
				usernameTv.setText(accountInfo.getUname());

				/**
				 * 进来判断签到状态
				 */
				currentDate = DateUtil.today();
				// The stored sign record is split on commas into date, flag and user id. Today
				// counts as signed only when the date equals today, the flag is "1" and the id is
				// the current user's; a record made today for another user does not count.
				String[] qiandaoInfo = AppPrefs.getInstance2().getSign().split(",");
				boolean isQiandao = false;
				if (qiandaoInfo.length > 0) {
					isQiandao = (qiandaoInfo[0].equals(currentDate) && qiandaoInfo[1].equals("1")
							&& qiandaoInfo[2].equals(AppPrefs.getInstance2().getUserId())) ? true : false;
				}
				if (isQiandao) {
					qiandaoTv.setText("今日已签到");
					qiandaoMsgTv.setText("已连续签到" + AppPrefs.getInstance2().getCfdSignCount() + "天");
					qiandaoMsgTv.setVisibility(View.VISIBLE);
				} else {
					qiandaoTv.setText("每日签到");
					qiandaoMsgTv.setVisibility(View.GONE);
					// Only a logged-in user's sign state is fetched, and its answer goes to
					// SignStatusCallback.
					if (AppPrefs.getInstance2().isLogin()) {
						requestSignInfo();
					}
				}
			} else {
				// Logged-out figures show as 0. The user name and sign texts are left as they
				// were.
				totalBalanceTv.setText("0");
				availableTv.setText("0");
				totalProfitTv.setText("0");
				nowJifenTv.setText("0");
				pendingPrincipalTv.setText("0");
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			// Inflated with no parent because the same view is handed back on later calls.
			rootView = inflater.inflate(R.layout.user_center_layout, null);
			initData();
			initViews();
			initTitleBar();
			bindListeners();
		} else {
			// Android does not let a view be added while it still has a parent, so the kept view
			// is detached from its earlier container first.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		return rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is handed to the Tencent SDK without checking the request code, so flows it
		// started from this fragment can finish.
		if (tencent != null) {
			tencent.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to this screen, so a logged-in user's account is requested again
		// each time.
		refreshState();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Clears the card name and number in onPause. Only AccountCardCallback fills them, and the
		// recharge, withdraw and bank card screens receive them.
		bankName = "";
		bankNum = "";
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// signReceiver is null when onCreateView never ran setup, and then there is nothing to
		// unregister.
		if (signReceiver != null) {
			context.unregisterReceiver(signReceiver);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jifen_ly:// 我的积分
			launchActivity(JifenActivity.class);
			break;
		case R.id.action_iv:// 设置
			launchActivity(SettingActivity.class);
			break;
		case R.id.hongbao_ly:// 红包
			launchActivity(UserRedPacketActivity.class);
			break;
		case R.id.bankcard_ly:// 银行卡
			// Without real-name verification, the bank card, withdraw and recharge rows all open
			// RealNameActivity with realnamefrom 2.
			if (AppPrefs.getInstance2().isRealName()) {
				Intent intent = new Intent(context, BankCardActivity.class);
				// bankName and bankNum are empty unless a card answer has arrived since the last
				// onPause.
				intent.putExtra("userid", accountInfo.getUserid());
				intent.putExtra("bankName", bankName);
				intent.putExtra("bankNum", bankNum);
				this.startActivity(intent);
			} else {
				Intent intent = new Intent(context, RealNameActivity.class);
				intent.putExtra("realnamefrom", 2);
				this.startActivity(intent);
			}
			break;
		case R.id.touzijilu_ly:// 投资记录
			launchActivity(InvestRecordActivity.class);
			break;
		case R.id.huikuanjilu_ly:// 回款记录
			launchActivity(RepayMentActivity.class);
			break;
		case R.id.jiaoyimingxi_ly:// 交易明细
			launchActivity(TransactionDetailActivity.class);
			break;
		case R.id.zhaiquanzhuanrang_ly: // 债券转让
			launchActivity(MyZhuanrangActivity.class);
			break;
		case R.id.rengou_ly:// 认购
			launchActivity(RengouRecordActivity.class);
			break;
		case R.id.zifei_ly:// 自费
			launchActivity(HelpCenterActivity.class);
			break;

		case R.id.zidong_ly: // 自动投资
			launchActivity(AutoBid.class);
			break;

		case R.id.yaoqing_ly: // 邀请
			shareDialog.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.meiriqiandao_ly: // 每日签到
			// ClickThrottle.isRapidClick(5000) decides whether this tap comes too soon after the
			// last one. Only a tap it lets through posts an empty StringHolder on the default
			// EventBus and sends the sign-in request.
			if (!ClickThrottle.isRapidClick(5000)) {
				de.greenrobot.event.EventBus.getDefault().post(new StringHolder(""));
				signIn();
			}
			break;
		case R.id.set_unlogin_btn: // 未登录的设置
			launchActivity(SysConfigActivity.class);
			break;
		case R.id.register_btn: // 注册按钮
			launchActivity(RegisterActivity.class);
			break;
		case R.id.login_btn: // 登录按钮
			launchActivity(LoginAcitivity.class);
			break;
		// Opens the same screen as the red packet row, but with flag 1.
		case R.id.fahongbao_ly:
			Intent intent = new Intent(context, UserRedPacketActivity.class);
			intent.putExtra("flag", 1);
			this.startActivity(intent);
			break;

		case R.id.tixian: // 提现
			if (AppPrefs.getInstance2().isRealName()) {
				// An isbindcard of "0" shows a toast and opens the bank card screen with the real
				// name. Any other value goes straight to withdrawal with the card extras.
				if (accountInfo.getIsbindcard().equals("0")) {
					ToastHelper.getInstance().show((Activity) context, R.drawable.shibai_bai, "您尚未绑定银行卡，请添加！");
					Intent addCardIntent = new Intent(context, BankCardActivity.class);
					addCardIntent.putExtra("realName", accountInfo.getRealname());
					this.startActivity(addCardIntent);
				} else {
					Intent withdrawIntent = new Intent(context, TixianActivity.class);
					withdrawIntent.putExtra("bankName", bankName);
					withdrawIntent.putExtra("bankNum", bankNum);
					this.startActivity(withdrawIntent);
				}
			} else {
				Intent realNameIntent = new Intent(context, RealNameActivity.class);
				realNameIntent.putExtra("realnamefrom", 2);
				this.startActivity(realNameIntent);
			}
			break;

		case R.id.chongzhi: // 充值
			if (AppPrefs.getInstance2().isRealName()) {
				Intent rechargeIntent = new Intent(context, RechargeForLianLianActivity.class);
				rechargeIntent.putExtra("bankName", bankName);
				rechargeIntent.putExtra("bankNum", bankNum);
				this.startActivity(rechargeIntent);
			} else {
				Intent realNameIntent = new Intent(context, RealNameActivity.class);
				realNameIntent.putExtra("realnamefrom", 2);
				this.startActivity(realNameIntent);
			}
			break;
		default:
			break;
		}

	}
}
