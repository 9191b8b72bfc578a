/*
 * Loads and saves a user's automatic-investment settings. onCreate sets up the title and requests
 * the current settings through AutoBidInfoCallback. Tapping the term or rate layout opens a
 * selection popup whose result goes to AutoBidTermCallback or AutoBidAprCallback. Those callbacks
 * are given this activity, and the range fields are package-private, so same-package classes can
 * reach them. The ensure button gathers the switch state, the three text fields and the range
 * flags into fields, then submitAutoBid sends them all in one saveAutoInvest call.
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
import com.brataza.user.api.UserApi;
import com.brataza.user.entity.GetAutoInvest;
import com.brataza.user.popup.PopupHelper;
import com.solvonia.frame.util.StringUtil;
import com.solvonia.frame.util.UiUtil;
import com.brataza.widgets.toast.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class AutoBid extends AppBaseActivity {
    String autoTime;
    TextView borrowChoiceView;
    /**
     * Choices for the term popup. initLayout creates the list empty, and it is passed as-is to
     * PopupHelper.
     */
    List<String> borrowOptions;
    private String borrowFlag;
    String borrowStart;
    String borrowEnd;
    private TextView titleView;
    private ImageView backView;
    private View borrowLayout;
    CheckBox switchBox;
    private View rateLayout;
    private Button ensureButton;
    /**
     * Index of the current term choice. It stays at 0 unless it is changed elsewhere, and both
     * popups receive it along with selectedRate.
     */
    private int selectedBorrow;
    private int selectedRate;
    private View presetLayout;
    /**
     * Set to "1" when the switch is on and to "2" when it is off, immediately before submitAutoBid
     * runs.
     */
    String autoType;
    String minMoney;
    String holdMoney;
    EditText autoTimeEdit;
    EditText minMoneyEdit;
    EditText holdMoneyEdit;
    private ImageView frameView;
    TextView rateChoiceView;
    TextView rankView;
    List<String> rateOptions;
    String rateStart;
    String rateEnd;
    private String rateFlag;

    private void initTitleBar() {
        this.titleView.setText("自动投标");
        this.titleView.setVisibility(View.VISIBLE);
        this.backView.setVisibility(View.VISIBLE);
        UiUtil.expandTouchArea(this.backView, 10, 10, 10, 10);
    }

    private void loadAutoInvest() {
        UserApi.getInstance().loadAutoInvest(GetAutoInvest.class, new AutoBidInfoCallback(this));
    }

    private void submitAutoBid() {
        showLoading("请稍等...", true);
        // saveAutoInvest takes its values positionally, so the argument order here must match that
        // method's parameter order. The loading dialog can be cancelled.
        UserApi.getInstance().saveAutoInvest(BaseEntity.class, new AutoBidSaveCallback(this), this.autoType, this.autoTime, this.minMoney, this.holdMoney, this.borrowStart, this.borrowEnd, this.rateStart, this.rateEnd, this.rateFlag, this.borrowFlag);
    }

    @Override
    protected void initLayout() {
        this.borrowOptions = new ArrayList<>();
        this.rateOptions = new ArrayList<>();
    }

    @Override
    protected void preInit() {
        setContentView(R.layout.user_autobid_layout);
    }

    @Override
    protected void initData() {
        this.titleView = (TextView) findViewById(R.id.title_tv);
        this.backView = (ImageView) findViewById(R.id.back_iv);
        this.autoTimeEdit = (EditText) findViewById(R.id.autotime_et);
        this.minMoneyEdit = (EditText) findViewById(R.id.minmoney_et);
        this.holdMoneyEdit = (EditText) findViewById(R.id.holdmoney_et);
        this.switchBox = (CheckBox) findViewById(R.id.switchbutton);
        this.borrowLayout = findViewById(R.id.jiekuan_ly);
        this.frameView = (ImageView) findViewById(R.id.frameImageView);
        this.presetLayout = findViewById(R.id.pre_set_layout);
        this.rateLayout = findViewById(R.id.lilv_ly);
        this.rankView = (TextView) findViewById(R.id.rank_tv);
        this.borrowChoiceView = (TextView) findViewById(R.id.choseborrow_jiekuan_tv);
        this.rateChoiceView = (TextView) findViewById(R.id.choseborrow_jiekuan_lilv_tv);
        this.ensureButton = (Button) findViewById(R.id.ensure_btn);
    }

    @Override
    protected void initListeners() {
        this.backView.setOnClickListener(this);
        this.borrowLayout.setOnClickListener(this);
        this.rateLayout.setOnClickListener(this);
        this.ensureButton.setOnClickListener(this);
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
                return;
            case R.id.jiekuan_ly:
                // Both popups share one helper and differ only in their option list, the mode (1
                // for term, 2 for rate) and the callback. Each receives both selected indexes.
                PopupHelper.showTimeSelectPopup(this.currentActivity, this.borrowOptions, this.selectedBorrow, this.selectedRate, 1, new AutoBidTermCallback(this), this.frameView, this.presetLayout);
                return;
            case R.id.lilv_ly:
                PopupHelper.showTimeSelectPopup(this.currentActivity, this.rateOptions, this.selectedBorrow, this.selectedRate, 2, new AutoBidAprCallback(this), this.frameView, this.presetLayout);
                return;
            case R.id.ensure_btn:
                if (this.switchBox.isChecked()) {
                    this.autoType = "1";
                    this.autoTime = this.autoTimeEdit.getText().toString().trim();
                    this.minMoney = this.minMoneyEdit.getText().toString().trim();
                    this.holdMoney = this.holdMoneyEdit.getText().toString().trim();
                    // Only one of the three inputs has to be filled in. For example, a minimum
                    // amount of "100" with the other two fields empty passes, and the empty
                    // strings are sent as they are.
                    if (StringUtil.isNotEmpty(this.autoTime) || StringUtil.isNotEmpty(this.minMoney) || StringUtil.isNotEmpty(this.holdMoney)) {
                        // A range flag is "1" only when both its start and its end are non-empty.
                        // A start value with no end gives "0".
                        if (StringUtil.isNotEmpty(this.borrowStart) && StringUtil.isNotEmpty(this.borrowEnd)) {
                            this.borrowFlag = "1";
                        } else {
                            this.borrowFlag = "0";
                        }
                        if (StringUtil.isNotEmpty(this.rateStart) && StringUtil.isNotEmpty(this.rateEnd)) {
                            this.rateFlag = "1";
                        } else {
                            this.rateFlag = "0";
                        }
                        submitAutoBid();
                        return;
                    }
                    // This toast appears only when all three inputs are empty after trimming.
                    ToastHelper.getInstance().show(this.currentActivity, R.drawable.shibai_bai, "请填写正确信息！");
                    return;
                }
                // When the switch is off, no input is read or validated. The other fields are sent
                // with whatever values they already hold, which may still be null.
                this.autoType = "2";
                submitAutoBid();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        // The current settings are requested only after the title bar is set up.
        loadAutoInvest();
    }
}
