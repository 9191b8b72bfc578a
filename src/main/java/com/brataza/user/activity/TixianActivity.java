/*
 * Runs the withdrawal screen: it shows the available balance and the bound card, and on the
 * withdraw button it runs a chain of checks before moving to the trade-password step. Account data
 * comes from the local UserDao once, in initLayout. The card name and number come from the
 * launching intent. onResume checks those extras again and, when either is empty, asks the server
 * for the card state through queryCallback. The request itself is sent by submitWithdraw, which is
 * package-visible, so same-package classes such as the callbacks can reach it with a trade
 * password string.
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
import com.brataza.net.ResultCallback;
import com.brataza.recharge.entity.CartResult;
import com.brataza.recharge.http.RechargeRequests;
import com.brataza.user.api.UserApi;
import com.brataza.user.database.UserDao;
import com.brataza.user.entity.AcountInfo;
import com.brataza.widgets.dialog.RechargeDialog;
import com.brataza.widgets.toast.ToastHelper;
import com.solvonia.frame.util.NetworkUtils;
import com.solvonia.frame.util.StringUtil;
import com.solvonia.frame.util.UiUtil;

public class TixianActivity extends AppBaseActivity {

    /** 标题 */
    private TextView titleView;

    /** 返回 */
    private ImageView backView;

    /** 提现记录 */
    private TextView actionView;

    /** 可提现 */
    private TextView balanceView;

    /** 银行卡 */
    private TextView bankCardNumView;

    /** 银行名称 */
    private TextView bankNameView;

    /** 金额 */
    private EditText amountInput;

    private TextView ruleView;

    /** 提现 */
    private Button withdrawButton;

    /** 账户操作类 */
    private UserDao accountManager;

    /** 账户信息 */
    private AcountInfo accountInfo;

    /**
     * Built once in initLayout and reused on each withdraw click; every time it is shown it gets a
     * new TixianPasswordCallback.
     */
    private RechargeDialog payPasswordDialog;

    /**
     * Replaced by a new dialog each time showPasswordDialog runs, so only the latest one is held
     * here.
     */
    AlertDialog passwordDialog;
    
    
    
    /**
     * Card name and number as given in the launching intent; either may be null when those extras
     * were not supplied.
     */
    private String bankName;
    private String bankNum;
    String bankNameExtra="";
    String bankNumExtra="";

    /** 0未绑卡 1 绑卡 */
    private String bindState="0";

    @Override
    protected void initLayout() {
        accountManager = new UserDao(currentActivity);
        // Read once, when the screen is built; later changes to the stored account are not picked
        // up until the activity is created again.
        accountInfo = accountManager.queryUserInfo();
        
        bankName=getIntent().getStringExtra("bankName");
        bankNum=getIntent().getStringExtra("bankNum");
        
        payPasswordDialog = new RechargeDialog(currentActivity);
    }

    @Override
    protected void preInit() {
        setContentView(R.layout.user_tixian_layout);
    }

    @Override
    protected void initData() {
        titleView = (TextView) findViewById(R.id.title_tv);
        backView = (ImageView) findViewById(R.id.back_iv);
        actionView = (TextView) findViewById(R.id.action_tv);
        balanceView = (TextView) findViewById(R.id.ketixian_tv);
        bankCardNumView = (TextView) findViewById(R.id.bankcardnum_tv);
        amountInput = (EditText) findViewById(R.id.tixianjine_et);
        ruleView = (TextView) findViewById(R.id.guize_tv);
        bankNameView=(TextView)findViewById(R.id.bankname_tv);
        withdrawButton = (Button) findViewById(R.id.tixian_btn);
    }

    @Override
    protected void initListeners() {
        backView.setOnClickListener(this);
        actionView.setOnClickListener(this);
        ruleView.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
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
        case R.id.guize_tv:
            startActivity(new Intent(currentActivity, TixianRuleActivity.class));
            break;
        // The checks run in order and stop at the first failure: network, a non-empty amount, a
        // balance of at least 100, then whether a trade password is set. For example, a balance of
        // "99.5" shows the under-100 toast whatever amount was typed.
        case R.id.tixian_btn:
            // 验证网络
            if (NetworkUtils.isNetworkAvailable(currentActivity) == true) {
                // 判断输入框是否合法
                if (StringUtil.isEmpty(amountInput.getText().toString().trim())) {
                    ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请输入提现金额！");
                } else {
                    // The balance string keeps its digits and point before parsing, e.g. "250元"
                    // gives 250. Only the balance is compared with 100 here, not the amount typed
                    // in.
                    if (Double.parseDouble(accountInfo.getAvaibalance().replaceAll("[^\\d.]+", "").replaceAll("\r", "").replaceAll("\n", "").trim()) < 100) {
                        ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "您的可提现金额小于100元，不能提现！");
                    } else {
                        // With a trade password, the pay-password dialog takes over through
                        // TixianPasswordCallback; without one, the user is asked to set it first.
                        if (AppPrefs.getInstance2().isTradePwd()) {
                            if (payPasswordDialog != null) {
                                payPasswordDialog.show(new TixianPasswordCallback(this));
                            }
                        } else {
                            showPasswordDialog(1);
                        }
                    }
                }
            } else {
                ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请检查网络");
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupTitleBar and refreshAccountView use the views directly, so the views must already
        // be assigned when super.onCreate returns.
        super.onCreate(savedInstanceState);

        setupTitleBar();
        refreshAccountView();
    }

    private void setupTitleBar() {
        titleView.setText("提现");
        titleView.setVisibility(View.VISIBLE);
        actionView.setText("提现记录");
        actionView.setVisibility(View.GONE);
        backView.setVisibility(View.VISIBLE);
        UiUtil.expandTouchArea(backView, 10, 10, 10, 10);
    }

    /**
     * 屏幕数据刷新
     */
    private void refreshAccountView() {
        // An isbindcard of "0" clears both bank texts and shows the balance, falling back to "0元"
        // when it is null or empty. Any other value shows the card from the intent extras, so
        // bankName "ABC" appears as "ABC：".
        if (accountInfo.getIsbindcard().equals("0")) {
            if (accountInfo.getAvaibalance() != null && !accountInfo.getAvaibalance().equals("")) {
                balanceView.setText(accountInfo.getAvaibalance() + "元");
            } else {
                balanceView.setText("0元");
            }
            bankNameView.setText("");
            bankCardNumView.setText("");
        } else {
            balanceView.setText(accountInfo.getAvaibalance() + "元");
            bankCardNumView.setText(bankNum);
            bankNameView.setText(bankName+"：");
        }
        
        
        
    }

    
    @Override
    protected void onResume() {
        super.onResume();
        // getIntent returns the launching intent, so these extras match what initLayout read
        // unless setIntent replaced it. bindState becomes "1" only when both values are non-empty;
        // otherwise the card state is requested from the server on every resume.
        bankNameExtra=getIntent().getStringExtra("bankName");
        bankNumExtra=getIntent().getStringExtra("bankNum");
        
        if(StringUtil.isNotEmpty(bankNameExtra)&&StringUtil.isNotEmpty(bankNumExtra)){
            bindState="1";
        }else{
            RechargeRequests.getInstance().queryCardResult(CartResult.class, queryCallback);
        }
    }

    /** 交易密码未设置时的提示对话框 */
    private void showPasswordDialog(int flag) {
        // The layout goes onto the window after show(), because the dialog builds its own content
        // when first shown and would replace a layout set earlier.
        passwordDialog = new AlertDialog.Builder(currentActivity).create();
        passwordDialog.show();
        Window window = passwordDialog.getWindow();
        // 设置窗口里的布局
        window.setContentView(R.layout.cleandate_layout);
        // 获取提示内容及按钮
        TextView status_tv = (TextView) window.findViewById(R.id.colock_content);
        TextView cancle_tv = (TextView) window.findViewById(R.id.calcel_btn);
        TextView ensure_tv = (TextView) window.findViewById(R.id.ensure_btn);
        // Only flag 1 sets the message and button text; any other flag keeps whatever
        // cleandate_layout defines.
        switch (flag) {
        case 1:
            status_tv.setText("您还没设置交易密码，请先设置交易密码");
            ensure_tv.setText("设置");
            break;

        default:
            break;
        }
        cancle_tv.setOnClickListener(new TixianCancelClickListener(this));
        ensure_tv.setOnClickListener(new TixianSetPwdClickListener(this, flag));

    }

    // 银行卡查询回调
    private ResultCallback queryCallback = new TixianCardCallback(this);

    // 提现提交回调
    private ResultCallback submitCallback = new TixianSubmitCallback(this);

    /**
     * 提现
     * 
     */
    void submitWithdraw(String tradepwd) {
        // The amount goes to the server as the trimmed text, with no parsing and no comparison
        // against the balance here.
        String inputAmount = amountInput.getText().toString().trim();

        showLoading("提交中...", false);
        UserApi.getInstance().withdrawApplication(inputAmount, tradepwd, BaseEntity.class, submitCallback);
        dismissDialog();

    }

    
}
