/*
 * Runs a top-up screen with two modes chosen by the stored account's authorization flag. An
 * authorized account shows its saved card for the provider key. The amount is checked against that
 * card's per-transaction limit before pay is called. An unauthorized account must pick a bank in
 * BanksActivity (request code 100) and type a card number, and then authenticate is called.
 * onActivityResult stores the picked bankId and singleLimit for submitRecharge to read, and
 * onResume re-enables the button that submitRecharge disables before sending.
 */
package com.brataza.recharge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.prefs.AppPrefs;
import com.brataza.app.ui.AppBaseActivity;
import com.brataza.net.ResultCallback;
import com.brataza.recharge.entity.NuoYaAuthen;
import com.brataza.recharge.entity.NuoYaPay;
import com.brataza.recharge.http.RechargeRequests;
import com.brataza.user.database.UserDao;
import com.brataza.user.entity.AcountInfo;
import com.brataza.user.entity.BankCard;
import com.brataza.widgets.WebBrowserActivity;
import com.brataza.widgets.toast.ToastHelper;
import com.solvonia.frame.util.NetworkUtils;
import com.solvonia.frame.util.StringUtil;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class RechargeActivity extends AppBaseActivity {

    private TextView titleTv;
    private ImageView backIv;
    private TextView agreementTv;
    private TextView rechargeRuleTv;
    private View swipeLayout;
    private Button rechargeButton;
    private View selectBankLayout;
    private View cardNoLayout;
    private View authLayout;
    private CheckBox agreementCheckBox;

    private TextView showRealNameTv;
    private TextView realNameTv;
    private TextView mobileTv;
    private TextView cardNumTv;
    private EditText cardNumEt;
    private EditText amountEt;
    private TextView bankNameTv;
    private TextView limitTv;
    private ImageView bankIconIv;

    /**
     * Created in initLayout and read both for the account row and for the saved cards.
     */
    private UserDao userInfoHelper;
    private String userId;
    /**
     * Set only from the bank screen's result; the unauthorized path refuses to send while it is
     * empty.
     */
    private String bankId;
    /**
     * Per-transaction limit of the picked bank as text, in units of ten thousand yuan; for example
     * "5" allows up to 50000 yuan.
     */
    private String singleLimit;
    private DisplayImageOptions imageOptions;
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	/**
	 * Loaded once in initLayout and null when no user row exists; showInitialInfo and
	 * submitRecharge check for null, but refreshBankCard dereferences it directly.
	 */
	private AcountInfo accountInfo;

	/**
	 * Copied on each resume from the launching intent's "fromresult" extra.
	 */
	private int sourceFlag;

	/**
	 * Trimmed amount text from the latest submitRecharge call, sent unchanged with pay.
	 */
	String amount;
	
    /**
     * Handlers for the pay and authenticate replies; each is built with this activity.
     */
    ResultCallback rechargeCallback = new NuoYaPayCallback(this);
    private ResultCallback authCallback = new NuoYaConfirmCallback(this);
    ResultCallback resultCallback = new PayResultCallback(this);
    
    /**
     * Background and clickability change together so the button's look matches whether taps
     * register; submitRecharge turns it off before a request and onResume turns it back on.
     */
    final void setRechargeButtonEnabled(boolean enabled) {
        if (enabled) {
            this.rechargeButton.setBackgroundResource(R.drawable.btn_orange_selector);
            this.rechargeButton.setClickable(enabled);
        } else {
            this.rechargeButton.setBackgroundResource(R.drawable.btn_bukedian);
            this.rechargeButton.setClickable(enabled);
        }
    }
    
    /**
     * Only flag 1 empties the amount field; any other value, including the default 0 when the
     * extra is absent, keeps what was typed.
     */
    private void resetAmountIfNeeded() {
    	switch (sourceFlag) {
    	case 1:
    		amountEt.setText("");
    		break;
    	default:
    		break;
    	}
    }
    
    private void showInitialInfo() {
        titleTv.setText("充值");
        titleTv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        com.solvonia.frame.util.UiUtil.expandTouchArea(backIv, 20, 20, 20, 20);
        // The name and phone views stay unfilled when no account was loaded.
        if (accountInfo != null) {
            realNameTv.setText(accountInfo.getRealname());
            mobileTv.setText(accountInfo.getPhone());
            showRealNameTv.setText(accountInfo.getRealname());
        }
    }
    
    /**
     * Authorized accounts get their saved card's summary and a pre-ticked agreement box; all
     * others get the bank picker and the card number field.
     */
    private void refreshBankCard() {
        BankCard cardObject;
        String logoUrl;
    	if (accountInfo.getNuoyaAuth()) {
            agreementCheckBox.setChecked(true);
            selectBankLayout.setVisibility(View.GONE);
            cardNoLayout.setVisibility(View.GONE);
            authLayout.setVisibility(View.VISIBLE);
            String cardNumber;
            // Takes the first stored card for the provider key and this user, so at least one such
            // card must exist here.
            List cards = userInfoHelper.queryBankCards("NuoYaJinTong", userId);
            cardObject = (BankCard) cards.get(0);
            logoUrl = "";
            // A logo path without "http:" gets the site host put in front; a null path leaves
            // logoUrl empty.
            if (cardObject.getCardurl() != null) {
                if (cardObject.getCardurl().contains("http:")) {
                    logoUrl = cardObject.getCardurl();
                } else {
                    logoUrl = "https://www.lender.example" + cardObject.getCardurl();
                }
            }
            imageLoader.displayImage(logoUrl, bankIconIv);
            cardNumber = cardObject.getCardno();
            // Keeps the last four characters, e.g. "6222001234567890" becomes "7890"; the stored
            // number needs at least four characters or substring throws.
            cardNumber = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
            cardNumTv.setText("尾号" + cardNumber);
            bankNameTv.setText(cardObject.getBankname());
            // Limits are stored in ten-thousand-yuan units, so a limit of "5" reads as 5 万元.
            String singleLimitStr = "单笔限额" + cardObject.getLimit() + "万元";
            String daylimitstr = null;
            // An empty daily limit and "0" both read as no daily limit; "20" reads as 20 万元 per
            // day.
            if (StringUtil.isNotEmpty(cardObject.getDaylimit())) {
                if (cardObject.getDaylimit().equals("0")) {
                    daylimitstr = ",每日无限额";
                } else {
                    daylimitstr = ",每日限额" + cardObject.getDaylimit() + "万元";
                }
            } else {
                daylimitstr = ",每日无限额";
            }
            limitTv.setText(singleLimitStr + daylimitstr);
        } else {
            selectBankLayout.setVisibility(View.VISIBLE);
            cardNoLayout.setVisibility(View.VISIBLE);
            authLayout.setVisibility(View.GONE);
        }
    }
    
    /**
     * Checks run in order and the first failure shows a toast and returns without touching the
     * button or dialog. Only when every check passes does it show the loading dialog, disable the
     * button and send one request. With no account loaded it does nothing.
     */
    private void submitRecharge() {
        if (NetworkUtils.isNetworkAvailable(currentActivity)) {
            if (accountInfo != null) {
                amount = amountEt.getText().toString().trim();
                String number = cardNumEt.getText().toString().trim();
                String phone = accountInfo.getPhone();
                // Card number rules apply only to unauthorized accounts, whose card is typed in:
                // it must be non-empty and pass the Luhn check.
                if (!accountInfo.getNuoyaAuth()) {
                    if (!StringUtil.isNotEmpty(number)) {
                        if (!accountInfo.getNuoyaAuth()) {
                            ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "银行卡号不能为空");
                            return;
                        }
                    } if(!StringUtil.isValidLuhn(number)) {
                    	ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请填写正确的银行卡号");
                    	return;
                    }
                }
                if (!StringUtil.isNotEmpty(amount)) {
                    ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请输入充值金额");
                    return;
                }
                // The amount field takes whole yuan only, so the amount is a plain integer string;
                // one too large for an int is refused.
                int cashamount;
                try {
                    cashamount = Integer.valueOf(amount);
                } catch (NumberFormatException e) {
                    ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请输入正确的充值金额");
                    return;
                }
                // Both modes require at least 100 yuan; the upper bound comes from the saved card
                // when authorized, or from the bank picked on the bank screen otherwise.
                if (accountInfo.getNuoyaAuth()) {
                    if (cashamount < 100) {
                        ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "充值金额不能小于100元");
                        return;
                    } else {
                    	List cards = userInfoHelper.queryBankCards("NuoYaJinTong", userId);
                        BankCard cardObject = (BankCard) cards.get(0);
                        // Converts the limit to yuan: "5" gives 50000, so 50000 passes and 50001
                        // is refused; the stored limit must parse as an integer.
                        int singleLimit = Integer.valueOf(cardObject.getLimit()).intValue() * 10000;
                        if (cashamount > singleLimit) {
                            ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "充值金额大于银行单笔限额");
                            return;
                        }
                    }
                } else {
                	if (cashamount < 100) {
                        ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "充值金额不能小于100元");
                        return;
                    }
                    String singleLimit = this.singleLimit;
                    // Without a picked bank singleLimit is null or empty, so the user is asked to
                    // choose one.
                    if (StringUtil.isNotEmpty(singleLimit)) {
                        if (cashamount > Integer.valueOf(singleLimit).intValue() * 10000) {
                            ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "充值金额大于银行单笔限额");
                            return;
                        }
                    } else {
                        ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请选择银行");
                        return;
                    }
                }
                showLoading("请稍等...", false);
                // Disabling blocks a second submission while the reply is pending, until the
                // button is re-enabled, as onResume does.
                setRechargeButtonEnabled(false);
                if (accountInfo.getNuoyaAuth()) {
                	RechargeRequests.getInstance().pay(amount, "NuoYaJinTong", NuoYaPay.class, rechargeCallback);
                } else if (StringUtil.isNotEmpty(bankId)) {
                	RechargeRequests.getInstance().authenticate(number, bankId, phone, "NuoYaJinTong", NuoYaAuthen.class, authCallback);
                } else {
                    // Reached only when a limit is set but bankId is empty; the dialog and button
                    // are restored before the toast.
                    dismissDialog();
                    setRechargeButtonEnabled(true);
                    ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请选择银行");
                }
            }
        } else {
            ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请检查网络");
        }
    }
    
    @Override
    protected void initLayout() {
        this.userInfoHelper = new UserDao(this.currentActivity);
       	// userId stays null when there is no account row.
       	this.accountInfo = this.userInfoHelper.queryUserInfo();
        if (accountInfo != null) {
        	this.userId = accountInfo.getUserid();
        }
        this.imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        this.imageOptions = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY).resetViewBeforeLoading().build();
    }

    @Override
    protected void preInit() {
        setContentView(R.layout.recharge_main_layout);
    }

    @Override
    protected void initData() {
        this.titleTv = (TextView) findViewById(R.id.title_tv);
        this.backIv = (ImageView) findViewById(R.id.back_iv);
        this.agreementTv = (TextView) findViewById(R.id.daikouxieyi_tv);
        this.rechargeRuleTv = (TextView) findViewById(R.id.chongzhiguize_tv);
        this.swipeLayout = findViewById(R.id.shuaka_ly);
        this.selectBankLayout = findViewById(R.id.select_bank_ly);
        this.rechargeButton = (Button) findViewById(R.id.recharge_btn);
        this.cardNoLayout = findViewById(R.id.kahao_ly);
        this.authLayout = findViewById(R.id.auth_ly);
        this.realNameTv = (TextView) findViewById(R.id.realname_tv);
        this.mobileTv = (TextView) findViewById(R.id.mobile_tv);
        this.amountEt = (EditText) findViewById(R.id.amount_et);
        this.cardNumEt = (EditText) findViewById(R.id.card_num_et);
        this.showRealNameTv = (TextView) findViewById(R.id.show_realname_tv);
        this.cardNumTv = (TextView) findViewById(R.id.num_tv);
        this.bankNameTv = (TextView) findViewById(R.id.name_tv);
        this.limitTv = (TextView) findViewById(R.id.limit_tv);
        this.agreementCheckBox = (CheckBox) findViewById(R.id.daikouxieyi_cb);
        this.bankIconIv = (ImageView) findViewById(R.id.bank_iv);
    }

    @Override
    protected void initListeners() {
        this.backIv.setOnClickListener(this);
        this.agreementTv.setOnClickListener(this);
        this.rechargeRuleTv.setOnClickListener(this);
        this.swipeLayout.setOnClickListener(this);
        this.selectBankLayout.setOnClickListener(this);
        this.rechargeButton.setOnClickListener(this);
        this.authLayout.setOnClickListener(this);
    }

    @Override
	protected void initOthers() {
	}

	@Override
	protected void releaseResources() {
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only accepted results are handled; a cancelled bank screen keeps the previous selection.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // result of the bank selection screen
                case 100:
                    // bankId and singleLimit saved here are what submitRecharge checks on the
                    // unauthorized path.
                    this.bankId = data.getStringExtra("sysBankId");
                    String url = data.getStringExtra("url");
                    if (url != null) {
                        // Same host-prefix rule as refreshBankCard; a null url is handed to the
                        // loader as it is.
                        if (!url.contains("http:")) {
                        	url = "https://www.lender.example" + url;
                        }
                    }
                    this.imageLoader.displayImage(url, this.bankIconIv);
                    this.bankNameTv.setText(data.getStringExtra("sysBankName"));
                    this.singleLimit = data.getStringExtra("limit");
                    String daylimitstr = data.getStringExtra("daylimit");
                    // Same limit wording as refreshBankCard: an empty daily limit or "0" both mean
                    // no daily limit.
                    String singleLimitStr = "单笔限额" + this.singleLimit + "万元";
                    String dayLimitText = null;
                    if (StringUtil.isNotEmpty(daylimitstr)) {
                        if (daylimitstr.equals("0")) {
                            dayLimitText = ",每日无限额";
                        } else {
                            dayLimitText = ",每日限额" + daylimitstr + "万元";
                        }
                    } else {
                        dayLimitText = ",每日无限额";
                    }
                    this.limitTv.setText(singleLimitStr + dayLimitText);
                    // The auth panel is reused to show the picked bank, with the tail-digits view
                    // hidden because no card is saved yet.
                    this.cardNumTv.setVisibility(View.INVISIBLE);
                    this.selectBankLayout.setVisibility(View.GONE);
                    this.authLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
    
    @Override
    public void onClick(View view) {
    	super.onClick(view);
    	switch (view.getId()) {
        case R.id.back_iv:
            finish();
            break;
        // Tapping the card panel reopens bank selection only for unauthorized accounts, so an
        // authorized account's saved card cannot be changed here.
        case R.id.auth_ly:
        	if (accountInfo != null) {
        		if (!accountInfo.getNuoyaAuth()) {
                    startActivityForResult(new Intent(currentActivity, BanksActivity.class), 100);
                }
            }
            break;
        case R.id.select_bank_ly:
            startActivityForResult(new Intent(currentActivity, BanksActivity.class), 100);
            break;
        case R.id.recharge_btn:
            // The agreement box must be ticked; refreshBankCard ticks it for authorized accounts.
            if (agreementCheckBox.isChecked()) {
                submitRecharge();
            } else {
            	ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请勾选代扣协议");
            }
            break;
        case R.id.daikouxieyi_tv:
            Intent rechargeagreement = new Intent(currentActivity, WebBrowserActivity.class);
            rechargeagreement.putExtra("Title", "代扣协议");
            // The agreement page URL carries the session token from preferences.
            rechargeagreement.putExtra("Url", "https://www.lender.example/server/2.0/withholdingProtocol/?token=" + AppPrefs.getInstance2().getToken());
            startActivity(rechargeagreement);
            break;
        case R.id.chongzhiguize_tv:
            Intent rechargerule = new Intent(currentActivity, WebBrowserActivity.class);
            rechargerule.putExtra("Title", "充值规则");
            rechargerule.putExtra("Url", "https://www.lender.example/server/2.0/rechargeAndWithdrawals/");
            startActivity(rechargerule);
            break;
        }
    }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Both calls read views and accountInfo, so they must run after super.onCreate, once those
    	// are set.
    	showInitialInfo();
        refreshBankCard();
    }

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume, so the amount is cleared whenever the screen returns with
		// fromresult 1, and the button is usable again after any earlier request.
		sourceFlag = getIntent().getIntExtra("fromresult", 0);
		resetAmountIfNeeded();
		setRechargeButtonEnabled(true);
	}    
}
