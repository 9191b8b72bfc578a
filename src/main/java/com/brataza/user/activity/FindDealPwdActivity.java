/*
 * Recovers a trade or gesture password by SMS code, using the phone number from the stored
 * account. The "where" extra picks the title, and the account phone fills a number field that
 * onResume locks. The resend button starts a countdown on this activity's own Handler. Sending and
 * checking the code each go through UserApi, with a callback object that holds this activity, and
 * checking shows a loading dialog first.
 */
package com.brataza.user.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.app.ui.AppBaseActivity;
import com.brataza.net.ResultCallback;
import com.brataza.user.api.UserApi;
import com.brataza.user.database.UserDao;
import com.brataza.user.entity.AcountInfo;
import com.brataza.user.entity.MobileCodeEntity;
import com.brataza.widgets.toast.ToastHelper;
import com.solvonia.frame.util.NetworkUtils;
import com.solvonia.frame.util.StringUtil;
import com.solvonia.frame.util.UiUtil;

public class FindDealPwdActivity extends AppBaseActivity {
    private TextView titleTv;
    private ImageView backIv;
    private Button nextBtn;
    Button againBtn;
    // 区分  哪个页面过来的  1001 是设置手势
    int  where;
    boolean resendEnabled = true;
    /**
     * Package-visible together with resendEnabled and againBtn, so other classes in this package
     * can read and change them; starts at 60.
     */
    int countdown = 60;
    private EditText mobileEt;
    private EditText vcodeEt;
    /**
     * The handler and both callbacks receive this activity when built. The handler is final, so
     * the same instance is used to clear and post countdown messages.
     */
    private final Handler countdownHandler = new FindDealPwdCountdownHandler(this); 
    private ResultCallback sendCodeCallback = new FindDealPwdCodeCallback(this);
    private ResultCallback verifyCallback = new FindDealPwdVerifyCallback(this);
    private String phone; 
    private AcountInfo accountInfo;
    private UserDao accountManager;

    private void setupTitle() {
        // A missing extra reads as 0, so it falls to the trade-password title.
        if (where==1001) {
            titleTv.setText("找回手势密码");
        } else {
            titleTv.setText("找回交易密码");
        }
        titleTv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        UiUtil.expandTouchArea(backIv, 10, 10, 10, 10);
        // Fills the field only when a number was stored. initLayout leaves phone null when no
        // account row comes back.
        if(StringUtil.isNotEmpty(phone)){
            mobileEt.setText(phone);
        }
    }

    /**
     * An empty number does nothing at all, with no toast and no format check.
     */
    private void sendSmsCode() {
        String num = mobileEt.getText().toString().trim();
        if(StringUtil.isNotEmpty(num)){
            // 发请求
            UserApi.getInstance().sendPhoneCode(num,"5",MobileCodeEntity.class, sendCodeCallback);
            
            // The request is sent before the button is disabled, so the lock starts even when the
            // request later fails.
            againBtn.setEnabled(false);
            // 重新发送按钮启动动画
            countdownHandler.removeMessages(0);
            // Removing pending message 0 first keeps at most one countdown tick queued, so
            // repeated taps cannot run two countdowns. The first tick arrives one second later.
            countdownHandler.sendMessageDelayed(countdownHandler.obtainMessage(0), 1000);
        }

    }

    /**
     * Checks run in order: network, then number, then code, and each failure stops with a toast.
     * Only the code goes to verifyMobileCode; the number just has to be non-empty.
     */
    private void verifyCode() {
        String mobileNo = mobileEt.getText().toString().trim();
        String captcha = vcodeEt.getText().toString().trim();
        if (NetworkUtils.isNetworkAvailable(currentActivity)) {
            if(!StringUtil.isNotEmpty(mobileNo)){
                ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "手机号为空");
                return;
            }
            if (!StringUtil.isNotEmpty(captcha)) {
                ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请输入验证码");
                return;
            } else {
                // 请求
                showLoading("校验验证码...", true);
                UserApi.getInstance().verifyMobileCode(captcha,BaseEntity.class,verifyCallback);
            }
        } else {
            ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请检查网络");
        }
    }

    @Override
    protected void initLayout() {
        this.accountManager = new UserDao(currentActivity); 
        this.accountInfo = accountManager.queryUserInfo();
        // Without a stored account, phone stays null and the number field is left blank.
        if (accountInfo!=null) {
            this.phone = accountInfo.getPhone();
        }
        where =  getIntent().getIntExtra("where", 0);
    }

    @Override
    protected void preInit() {
        setContentView(R.layout.user_find_dealpwd_phone_layout);
    }

    @Override
    protected void initData() {
        titleTv = (TextView) findViewById(R.id.title_tv);
        backIv = (ImageView) findViewById(R.id.back_iv);
        nextBtn = (Button) findViewById(R.id.next_btn);
        againBtn = (Button) findViewById(R.id.again_btn);
        mobileEt = (EditText) findViewById(R.id.mobile_tv);
        vcodeEt  = (EditText) findViewById(R.id.vcode_tv);
    }

    @Override
    protected void initListeners() {
        backIv.setOnClickListener(this);
        againBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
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
            case R.id.next_btn:
                verifyCode();
                break;
            case R.id.again_btn:
                // Checks the network here, because sendSmsCode itself does not.
                if (NetworkUtils.isNetworkAvailable(currentActivity)) {
                    sendSmsCode();
                } else {
                    ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请检查网络");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Locks the number field on every return, so codes are requested for the stored number. It
        // also clears any earlier code so it must be typed again.
        mobileEt.setEnabled(false);
        vcodeEt.setText("");
        vcodeEt.requestFocus();
        
    }

}
