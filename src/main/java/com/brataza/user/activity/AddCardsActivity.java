/*
 * Collects the details needed to bind a bank card and submits them through UserApi.setTieCard,
 * with the reply handled by BindCardCallback. Province, city, zone and bank choices are made on
 * other screens and reach this one only through the public static maps regionNames and bankInfo.
 * Those maps are created in initLayout and cleared and nulled in onDestroy. fillFields copies
 * their contents into the form on every resume. submitCard reads the form and bankInfo, checks the
 * values in a fixed order, and sends the request only when every check passes.
 */
package com.brataza.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.ui.AppBaseActivity;
import com.brataza.net.ResultCallback;
import com.brataza.recharge.activity.BankList;
import com.brataza.user.api.UserApi;
import com.brataza.user.database.UserDao;
import com.brataza.user.entity.AcountInfo;
import com.brataza.user.entity.BankCard;
import com.brataza.user.entity.TieCardEntity;
import com.brataza.user.region.ui.FirstActivity;
import com.brataza.util.CardNumberFormatWatcher;
import com.brataza.widgets.toast.ToastHelper;
import com.solvonia.frame.util.NetworkUtils;
import com.solvonia.frame.util.StringUtil;
import com.solvonia.frame.util.UiUtil;

import java.util.HashMap;
import java.util.Map;

public class AddCardsActivity extends AppBaseActivity implements TextWatcher, View.OnClickListener {
    private ImageView backView;
    private View bankNameLayout;
    String bankCode;
    /**
     * Selected bank, keyed "0" for the display name and "1" for the bank code. It is public static
     * so code outside this activity can write to it, and it is non-null only between initLayout
     * and onDestroy.
     */
    public static Map<String, String> bankInfo;
    private TextView bankNameView;
    private Button bindButton;
    private TextView titleView;
    private View zoneLayout;
    private View provinceLayout;
    EditText cardNumEdit;
    private View cityLayout;
    private EditText branchBankEdit;
    private TextView userNameView;
    private TextView cityView;
    private TextView zoneView;
    private String realName;
    private TextView provinceView;
    /**
     * Selected region names, keyed "1" for province, "2" for city and "3" for zone. fillFields
     * shows them only when all three keys are present, that is, when the map holds exactly three
     * entries.
     */
    public static Map<String, String> regionNames;

    UserDao userDao;
    AcountInfo accountInfo;

    BankCard bankCard;
    /**
     * Built when the field is initialised, so every submit from this activity reuses the same
     * callback instance.
     */
    private ResultCallback submitCallback = new BindCardCallback(this);

    private void initTitleBar() {
        this.titleView.setText("添加银行卡");
        this.titleView.setVisibility(View.VISIBLE);
        this.backView.setVisibility(View.VISIBLE);
        UiUtil.expandTouchArea(this.backView, 10, 10, 10, 10);
    }

    private void submitCard() {
        // Spaces are stripped before the length check, so a formatted entry such as "1234 5678
        // 9012 3456" counts as 16 digits.
        String cardNum = this.cardNumEdit.getText().toString().replace(" ", "");
        // The bank code is read from bankInfo at submit time, so this needs bankInfo to be
        // non-null, as it is between initLayout and onDestroy.
        this.bankCode = bankInfo.get("1");
        String branchBank = this.branchBankEdit.getText().toString().trim();
        String bankName = bankInfo.get("0");
        String province = this.provinceView.getText().toString();
        String city = this.cityView.getText().toString();
        // The checks run in this order and only the first failing one shows its toast. A card
        // number is accepted only when it has 16 to 19 digits after the spaces are removed.
        if (!NetworkUtils.isNetworkAvailable(this.currentActivity)) {
            ToastHelper.getInstance().show(this.currentActivity, R.drawable.shibai_bai, "请检查网络");
        } else if (cardNum.length() < 16 || cardNum.length() > 19) {
            ToastHelper.getInstance().show(this.currentActivity, R.drawable.chenggong_bai, "请输入正确的银行卡号！");
        } else if (StringUtil.isEmpty(cardNum)) {
            ToastHelper.getInstance().show(this.currentActivity, R.drawable.chenggong_bai, "请输入银行卡号！");
        } else if (StringUtil.isEmpty(this.branchBankEdit.getText().toString())) {
            ToastHelper.getInstance().show(this.currentActivity, R.drawable.chenggong_bai, "请输入支行名称！");
        } else if (StringUtil.isEmpty(bankName)) {
            ToastHelper.getInstance().show(this.currentActivity, R.drawable.chenggong_bai, "请选择银行名称！");
        } else if (StringUtil.isEmpty(province)) {
            ToastHelper.getInstance().show(this.currentActivity, R.drawable.chenggong_bai, "请选择省份！");
        } else {
            // The loading dialog cannot be cancelled. The country argument is the fixed literal
            // shown, and the dialog is left for submitCallback to handle.
            showLoading("提交中...", false);
            UserApi.getInstance().setTieCard(cardNum, this.bankCode, branchBank, bankName, "中国", province, city, TieCardEntity.class, this.submitCallback);
        }
    }

    private void fillFields() {
        // A partially filled map, for example one holding only a province, is ignored completely
        // rather than shown field by field.
        if (regionNames != null && regionNames.size() == 3) {
            this.provinceView.setText(regionNames.get("1"));
            this.cityView.setText(regionNames.get("2"));
            this.zoneView.setText(regionNames.get("3"));
        }
        if (bankInfo != null && bankInfo.size() == 2) {
            this.bankNameView.setText(bankInfo.get("0"));
        }
        // realName comes from the "realName" intent extra read in initLayout and is shown on every
        // resume.
        this.userNameView.setText(this.realName);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the branch-bank text decides whether binding is enabled. The card-number field is
        // watched by CardNumberFormatWatcher instead, so its length does not affect the button.
        if (this.branchBankEdit.getText().length() > 0) {
            this.bindButton.setBackgroundResource(R.drawable.chongzhi_normal);
            this.bindButton.setClickable(true);
            return;
        }
        this.bindButton.setClickable(false);
        this.bindButton.setBackgroundResource(R.drawable.anniu_bukedian);
    }

    @Override
    protected void initLayout() {
        // Each new instance replaces the static maps with fresh empty ones, discarding any
        // selections held by a previous instance.
        regionNames = new HashMap<>();
        bankInfo = new HashMap<>();
        this.realName = getIntent().getStringExtra("realName");
        this.userDao = new UserDao(this.currentActivity);
        this.accountInfo = this.userDao.queryUserInfo();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    protected void preInit() {
        setContentView(R.layout.user_add_cards_layout);
    }

    @Override
    protected void initData() {
        this.titleView = (TextView) findViewById(R.id.title_tv);
        this.backView = (ImageView) findViewById(R.id.back_iv);
        this.bankNameLayout = findViewById(R.id.bankname_ly);
        this.cityLayout = findViewById(R.id.city_ly);
        this.zoneLayout = findViewById(R.id.zone_ly);
        this.provinceLayout = findViewById(R.id.province_ly);
        this.cardNumEdit = (EditText) findViewById(R.id.cardnum_et);
        this.branchBankEdit = (EditText) findViewById(R.id.branchbank_et);
        this.bindButton = (Button) findViewById(R.id.bangding_btn);
        this.userNameView = (TextView) findViewById(R.id.username_tv);
        this.provinceView = (TextView) findViewById(R.id.shengfen_tv);
        this.cityView = (TextView) findViewById(R.id.chengshi_tv);
        this.zoneView = (TextView) findViewById(R.id.quyu_tv);
        this.bankNameView = (TextView) findViewById(R.id.bankname);
    }

    @Override
    protected void initListeners() {
        this.backView.setOnClickListener(this);
        this.bankNameLayout.setOnClickListener(this);
        this.cityLayout.setOnClickListener(this);
        this.zoneLayout.setOnClickListener(this);
        this.provinceLayout.setOnClickListener(this);
        this.bindButton.setOnClickListener(this);
        // Two different watchers are used: the card field gets the formatting watcher, and the
        // branch field gets this activity's afterTextChanged, which toggles the bind button.
        this.cardNumEdit.addTextChangedListener(new CardNumberFormatWatcher(this.cardNumEdit));
        this.branchBankEdit.addTextChangedListener(this);
    }

    @Override
    protected void initOthers() {
    }

    @Override
    protected void releaseResources() {
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click before the id switch runs.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                return;
            case R.id.province_ly:
                // The province picker is started without a request code. Its choice appears here
                // only through regionNames, which fillFields reads in onResume.
                startActivity(new Intent(this.currentActivity, FirstActivity.class));
                return;
            case R.id.bankname_ly:
                // Request code 100 is used, but the name shown in the form comes from bankInfo,
                // which fillFields reads when this activity resumes.
                startActivityForResult(new Intent(this.currentActivity, BankList.class), 100);
                return;
            case R.id.bangding_btn:
                submitCard();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate because it uses titleView and backView, which are
        // assigned in initData.
        initTitleBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both maps are emptied and set to null, so the next instance starts from the new maps
        // made in its own initLayout.
        regionNames.clear();
        regionNames = null;
        bankInfo.clear();
        bankInfo = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume picks up selections written into the static maps while this
        // screen was paused behind a picker.
        fillFields();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
