/*
 * Shows the expected return for one project passed in by Intent extras. initLayout copies the
 * extras into fields. onCreate then fills the views and runs a first calculation on a default
 * amount of 10000. The calculate button reruns the estimate on the typed amount and hides the soft
 * keyboard. The result is shown twice: interest alone, and amount plus interest as total principal
 * and interest, both suffixed with 元.
 */
package com.brataza.project.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.ui.AppBaseActivity;
import com.brataza.project.util.AmountUtil;
import com.brataza.util.CommonUtils;
import com.brataza.widgets.toast.ToastHelper;
import com.solvonia.frame.util.StringUtil;
import com.solvonia.frame.util.UiUtil;

/**
 * 预计收益 Activity
 *
 * @title 预计收益
 */
public class ExceptedActivity extends AppBaseActivity {

    private TextView titleView;
    private ImageView backView;

    /**
     * Display views for the extras; typeView shows the "shouyi" extra, not the time unit.
     */
    private TextView nameView, remainView, yearRateView, termView,
            typeView, msgView, principalView, interestView;
    private EditText amountInput;
    private Button calcButton;

    /**
     * Called from onCreate after super.onCreate, so it relies on the views found in initData and
     * the strings read in initLayout.
     */
    private void bindData() {
        amountInput.setText("10000");

        titleView.setText("预计收益");
        titleView.setVisibility(View.VISIBLE);
        backView.setVisibility(View.VISIBLE);
        // 扩大点击区域
        UiUtil.expandTouchArea(backView, 10, 10, 10, 10);

        nameView.setText(projectName);
        remainView.setText(remainingAmount);
        yearRateView.setText(yearRate);
        termView.setText(termText);
        typeView.setText(earnings);
        // Builds the payback line from the term text, such as "您将在3个月后收回全部本息" for a term of "3个月".
        msgView.setText("您将在" + termText + "后收回全部本息");
        amountInput.setText("10000");

        // Computes at once with the preset amount so the result views are never blank on first
        // show.
        calculateExpected();
    }

    /**
     * The reward rate, passed only when the project shows one, adds to the base rate. The principal
     * line is amount plus that interest.
     */
    private void calculateExpected() {
        String amountString = amountInput.getText().toString().trim();
        // A lone decimal point is no amount.
        if (StringUtil.isNotEmpty(amountString) && !".".equals(amountString)) {
            // 投资金额
            Double amount = Double.valueOf(amountString);
            // 期限类型
            int timeType;
            // Same unit coding as the calculator screen: 年 1, 月 2, 天 3, other 0. A missing "type"
            // extra leaves timeUnit null, and this call then fails.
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
                // Percent strings become fractions, so interest "8" gives 0.08; missing or empty
                // extras count as 0.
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
                // The "times" extra must be a whole number for Integer.valueOf; an empty value
                // gives a term of 0.
                expire = Integer.valueOf(period);
            }
            // 利息
            Double interest = AmountUtil.calcInterest(amount, yearRate,
                    rewardRate, timeType, expire);
            // 本息
            Double sum = (amount + interest);
            // 显示
            principalView.setText(AmountUtil.formatAmount(sum) + "元");
            // For example, an amount of 10000 with an interest of 200 shows 10200 as principal
            // plus interest and 200 as interest, each formatted by AmountUtil.
            interestView.setText(AmountUtil.formatAmount(interest) + "元");
        } else {
            ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai,
                    "请填写金额");
        }
    }

    /**
     * Display strings shown as received; only interestRate, rewardRate, period and timeUnit feed
     * the calculation.
     */
    private String projectName, remainingAmount, yearRate, termText, earnings;

    /** 项目利息 **/
    private String interestRate;
    /** 项目奖励 **/
    private String rewardRate;
    /** 项目期限 **/
    private String period;
    /** 期限单位 **/
    private String timeUnit;

    /**
     * Each field maps to one extra key, such as "name", "shenyu", "nianhua", "qixian" and
     * "shouyi"; an absent key leaves the field null.
     */
    @Override
    protected void initLayout() {
        projectName = getIntent().getStringExtra("name");
        remainingAmount = getIntent().getStringExtra("shenyu");
        yearRate = getIntent().getStringExtra("nianhua");
        termText = getIntent().getStringExtra("qixian");
        timeUnit = getIntent().getStringExtra("type");
        interestRate = getIntent().getStringExtra("interest");
        rewardRate = getIntent().getStringExtra("reward");
        period = getIntent().getStringExtra("times");
        earnings = getIntent().getStringExtra("shouyi");
    }

    @Override
    protected void preInit() {
        setContentView(R.layout.project_expected_layout);
    }

    @Override
    protected void initData() {
        titleView = (TextView) findViewById(R.id.title_tv);
        backView = (ImageView) findViewById(R.id.back_iv);
        nameView = (TextView) findViewById(R.id.name_tv);
        remainView = (TextView) findViewById(R.id.shengyu_tv);
        yearRateView = (TextView) findViewById(R.id.nianhua_tv);
        termView = (TextView) findViewById(R.id.qixian_tv);
        typeView = (TextView) findViewById(R.id.type_tv);
        principalView = (TextView) findViewById(R.id.benxi_tv);
        interestView = (TextView) findViewById(R.id.lixi_tv);
        msgView = (TextView) findViewById(R.id.msg_tv);
        amountInput = (EditText) findViewById(R.id.amount_et);
        calcButton = (Button) findViewById(R.id.jisuan_btn);
    }

    @Override
    protected void initListeners() {
        backView.setOnClickListener(this);
        calcButton.setOnClickListener(this);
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
            case R.id.jisuan_btn:
                calculateExpected();
                // The keyboard is hidden after the calculation so the updated result views are not
                // covered.
                CommonUtils.hideSoftInput(currentActivity);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindData();
    }

}
