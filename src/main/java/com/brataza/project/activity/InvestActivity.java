/*
 * Lets the user bid an amount on one project identified by Intent extras. initViews disables the
 * invest and 全投 buttons until the account figures arrive from requestBidInfo. updateMoneyInfo then
 * fills balances, enables the buttons and may switch the invest button to recharge. An invest tap
 * with network access opens confirmDialog with an InvestPasswordCallback holding the typed amount.
 * Red packet choices come back through onActivityResult under request code 1001.
 * updateExpectedProfit turns an amount into projected interest from the project's rate extras.
 */
package com.brataza.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brataza.app.R;
import com.brataza.app.ui.AppBaseActivity;
import com.brataza.net.ResultCallback;
import com.brataza.project.api.ProjectApi;
import com.brataza.project.entity.ProjectMoneyInfo;
import com.brataza.project.util.AmountUtil;
import com.brataza.recharge.activity.RechargeForLianLianActivity;
import com.brataza.user.activity.JiaxiActivity;
import com.brataza.user.entity.JiaXia;
import com.brataza.util.ClickThrottle;
import com.brataza.widgets.dialog.RechargeDialog;
import com.brataza.widgets.toast.ToastHelper;
import com.solvonia.frame.util.NetworkUtils;
import com.solvonia.frame.util.StringUtil;
import com.solvonia.frame.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目投标 Activity
 *
 */
public class InvestActivity extends AppBaseActivity {

    /**
     * Created in initLayout; submitInvest shows it with the password callback for the current
     * amount.
     */
    RechargeDialog confirmDialog;
    private View investLayout;
    private ImageView closeView;
    private TextView nameView;
    private TextView availableView, balanceView, redPacketView, titleView,
            redPacketAmountView, rechargeView, expectedView, fillAllButton;

    private Button investButton;
    private View redPacketLayout, interestCardLayout;
    EditText amountInput;
    private ImageView backView;

    /**
     * Takes balances as strings; balance and minAmount are parsed only when both are non-empty.
     * For example, balance "50.00" with a minimum of "100" relabels the button 充值, so a tap leads
     * to recharge instead of bidding.
     */
    void updateMoneyInfo(ProjectMoneyInfo response) {

        availableView.setText(response.getKtje() + "元");
        balanceView.setText(response.getZhye() + "元");

        if (StringUtil.isNotEmpty(response.getZhye())
                && StringUtil.isNotEmpty(response.getMinAmount())) {
            balance = Double.valueOf(response.getZhye());
            minAmount = Double.valueOf(response.getMinAmount());
        }
        // An empty balance or minimum leaves both unknown, and the button keeps 投资.
        if (balance != null && minAmount != null && balance < minAmount) {
            investButton.setText("充值");
        }
        // Re-enables what initViews disabled and swaps the background to the active style.
        fillAllButton.setClickable(true);
        investButton.setClickable(true);
        investButton.setBackgroundResource(R.drawable.btn_orange_selector);
        // The hint shows the minimum bid, such as "100元起投".
        amountInput.setHint(response.getMinAmount() + "元起投");
    }

    /**
     * Takes the amount from its caller; rates and term come from the Intent extras read in
     * initLayout.
     */
    void updateExpectedProfit(Double amount) {
        // 期限类型
        int timeType;
        // Unit coding for AmountUtil.calcInterest: 年 1, 月 2, 天 3, else 0.
        if (timeUnit.equals("月")) {
            timeType = 2;
        } else if (timeUnit.equals("天")) {
            timeType = 3;
        } else if (timeUnit.equals("年")) {
            timeType = 1;
        } else {
            timeType = 0;
        }
        // 年化
        Double yearRate = 0.0;
        if (StringUtil.isNotEmpty(interestRate)) {
            // "8" becomes 0.08; an empty interest or reward extra counts as 0.
            yearRate = Double.valueOf(interestRate) * 0.01;
        }
        // 奖励年化
        Double rewardRate = 0.0;
        if (StringUtil.isNotEmpty(this.rewardRate)) {
            rewardRate = Double.valueOf(this.rewardRate) * 0.01;
        }
        // 期限量化
        int expire = 0;
        if (StringUtil.isNotEmpty(period)) {
            expire = Integer.valueOf(period);
        }
        Double interest = AmountUtil.calcInterest(amount, yearRate, rewardRate,
                timeType, expire);
        // Only the interest is shown, without the principal and without a 元 suffix.
        expectedView.setText(AmountUtil.formatAmount(interest));
    }

    /**
     * Runs from onCreate after super.onCreate, so the view fields found in initData must already
     * be set.
     */
    private void initViews() {
        investLayout = findViewById((R.id.invest_ly));

        titleView.setText("投资");
        titleView.setVisibility(View.VISIBLE);
        backView.setVisibility(View.VISIBLE);
        // 扩大点击区域
        UiUtil.expandTouchArea(backView, 10, 10, 10, 10);
        nameView.setText(projectTitle);

        // Both buttons stay inert until updateMoneyInfo enables them, which blocks bids made
        // before the limits are known.
        investButton.setClickable(false);
        investButton.setBackgroundResource(R.drawable.chongzhi_normal);
        fillAllButton.setClickable(false);
        amountInput.requestFocus();
    }

    /** 请求资金数据 **/
    private void loadMoneyInfo() {
        // The reply goes to an InvestCallback wrapping this activity rather than to the activity
        // itself.
        showLoading("请稍候...", true);
        ProjectApi api = ProjectApi.getInstance();
        api.requestBidInfo(projectId, ProjectMoneyInfo.class,
                new InvestCallback(this));
    }

    /**
     * Opens the confirmation only for a positive whole amount. Zero does nothing and shows no
     * message, and an empty field shows a toast instead.
     */
    private void submitInvest() {
        // 本次投标数值金额
        String amountString = amountInput.getText().toString().trim();
        // The callback is built before the checks and keeps the raw trimmed text of the amount.
        InvestPasswordCallback cb = new InvestPasswordCallback(this,
                amountString);
        if (StringUtil.isNotEmpty(amountString)) {
            Integer amount = Integer.valueOf(amountString);
            if (amount > 0)
                confirmDialog.show(cb);
        } else {
            ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai,
                    "请输入投资金额");
        }
    }

    /** 账户余额 **/
    private Double balance;
    /** 最小投标金额 **/
    private Double minAmount;
    /** 红包 **/
    String redPacketId = "0";

    /** 项目ID **/
    String projectId;
    private String projectTitle;
    private List<JiaXia> interestCards;

    private String interestRate, rewardRate, period, timeUnit;

    /**
     * A handler built around this activity; no shown method here passes it on.
     */
    ResultCallback resultCallback = new InvestResponseHandler(this);

    @Override
    protected void initLayout() {
        // Extra keys "title", "id", "interest", "reward", "times" and "type"; an absent key leaves
        // its field null.
        projectTitle = getIntent().getStringExtra("title");
        projectId = getIntent().getStringExtra("id");
        interestCards = new ArrayList<JiaXia>();
        interestRate = getIntent().getStringExtra("interest");
        rewardRate = getIntent().getStringExtra("reward");
        period = getIntent().getStringExtra("times");
        timeUnit = getIntent().getStringExtra("type");
        // Built here, before initViews, so submitInvest can use it once the buttons are enabled.
        confirmDialog = new RechargeDialog(currentActivity);
    }

    @Override
    protected void preInit() {
        setContentView(R.layout.project_invest_new_layout);
    }

    @Override
    protected void initData() {

        closeView = (ImageView) findViewById(R.id.off_btn);
        nameView = (TextView) findViewById(R.id.name_tv);
        availableView = (TextView) findViewById(R.id.ketou_tv);
        balanceView = (TextView) findViewById(R.id.yue_tv);
        redPacketView = (TextView) findViewById(R.id.hongbao_tv);
        investButton = (Button) findViewById(R.id.toubiao_tv);

        fillAllButton = (TextView) findViewById(R.id.quantou_tv);

        amountInput = (EditText) findViewById(R.id.inputmoney_et);

        redPacketLayout = findViewById(R.id.hongbao_rl);
        interestCardLayout = findViewById(R.id.jiaxi_ly);

        rechargeView = (TextView) findViewById(R.id.recharge_tv);

        expectedView = (TextView) findViewById(R.id.yuji_tv);

        backView = (ImageView) findViewById(R.id.back_iv);
        titleView = (TextView) findViewById(R.id.title_tv);
        redPacketAmountView = (TextView) findViewById(R.id.hongbaojine_tv);
    }

    @Override
    protected void initListeners() {

        investButton.setOnClickListener(this);
        fillAllButton.setOnClickListener(this);
        rechargeView.setOnClickListener(this);
        redPacketLayout.setOnClickListener(this);
        backView.setOnClickListener(this);
        // Watches amount edits through an InvestAmountWatcher bound to this activity.
        amountInput.addTextChangedListener(new InvestAmountWatcher(this));
    }

    @Override
    protected void initOthers() {
    }

    @Override
    protected void releaseResources() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set up front; no shown code changes it afterwards, so the caller gets RESULT_OK however
        // this screen closes.
        setResult(RESULT_OK);
        initViews();
        loadMoneyInfo();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, so an earlier red packet choice stays in place.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1001:
				// Expects data and reads its "recipientsId" and "hongbaojine" extras; an empty id
				// clears the discount label and restores "0".
				redPacketId = data.getStringExtra("recipientsId");
				String hongbaojine = data.getStringExtra("hongbaojine");
				if (StringUtil.isNotEmpty(redPacketId)) {
					redPacketAmountView.setText("-¥" + hongbaojine);
				} else {
					redPacketAmountView.setText("");
					redPacketId = "0";
				}
				break;

			default:
				break;
			}
		}
	}
    
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.quantou_tv:// 全投
                // Fills the amount from the balance label, dropping the trailing 元 and any
                // fraction, so "1234.56元" becomes "1234".
                String amountString = balanceView.getText().toString().trim();
                if (amountString.endsWith("元")) {
                    amountString = amountString.substring(0,
                            amountString.length() - 1);
                }
                String wholeString = amountString;
                if (amountString.contains(".")) {
                    String[] strArray = amountString.split("\\.");
                    wholeString = strArray[0];
                }
                amountInput.setText(wholeString);
                break;
            case R.id.jiaxi_tv:
                Intent it = new Intent(currentActivity, JiaxiActivity.class);
                it.putParcelableArrayListExtra("interestcards",
                        (ArrayList<? extends Parcelable>) interestCards);
                it.putExtra("from", "1");
                startActivityForResult(it, 1001);
                break;
            case R.id.recharge_tv:// 充值
                startActivity(new Intent(currentActivity,
                        RechargeForLianLianActivity.class));
                finish();
                break;
            case R.id.toubiao_tv:// 投标
                // The button's label chooses the action, because updateMoneyInfo relabels it 充值
                // when the balance is below the minimum.
                if (investButton.getText().toString().equals("投资")) {
                    if (NetworkUtils.isNetworkAvailable(currentActivity))
                        submitInvest();
                    else
                        ToastHelper.getInstance().show(currentActivity,
                                R.drawable.shibai_bai, "请检查网络");
                } else if (investButton.getText().toString().equals("充值")) {
                    startActivity(new Intent(currentActivity,
                            RechargeForLianLianActivity.class));
                    finish();
                }

                break;
            case R.id.hongbao_rl:
                // Taps within 500 ms of the last one are dropped, so the selection screen cannot
                // open twice.
                if (!ClickThrottle.isRapidClick(500)) {
                    Intent intent = new Intent(currentActivity,
                            SelectRedPacketActivity.class);
                    String amountStr = amountInput.getText().toString().trim();
                    // The typed amount is sent as "amount"; without an amount the selection screen
                    // does not open.
                    if (StringUtil.isNotEmpty(amountStr)) {
                        intent.putExtra("amount", amountStr);
                        startActivityForResult(intent, 1001);
                    } else
                        Toast.makeText(currentActivity, "请输入投标金额",
                                Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

}
