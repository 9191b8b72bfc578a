/*
 * Starts password recovery for a user who types a phone number. It requests an SMS code, then
 * submits the number and code to the server. No account is read locally, so the number field stays
 * editable. The resend button is disabled and a one-second countdown message is posted on a
 * Handler before the code request leaves through UserApi. Verification shows a loading dialog and
 * reports through its own callback object.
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
import com.brataza.user.entity.MobileCodeEntity;
import com.brataza.widgets.toast.ToastHelper;
import com.solvonia.frame.util.NetworkUtils;
import com.solvonia.frame.util.StringUtil;
import com.solvonia.frame.util.UiUtil;

public class FindPwdActivity extends AppBaseActivity {
    private TextView titleTv;
    private ImageView backIv;
    private Button nextBtn;
    Button againBtn;
    boolean resendEnabled = true;
    /**
     * Package-visible with resendEnabled and the input fields, so other classes in this package
     * can reach them; starts at 60.
     */
    int countdown = 60;
    EditText mobileEt;
    EditText vcodeEt;
    /**
     * Each of these objects holds this activity. The handler is final, so clearing and posting
     * always use the same message queue.
     */
    private final Handler countdownHandler = new FindPwdCountdownHandler(this); 
    private ResultCallback sendCodeCallback = new FindPwdCodeCallback(this);
    private ResultCallback verifyCallback = new FindPwdVerifyCallback(this);


    private void setupTitle() {
        titleTv.setText("找回密码");
        titleTv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        UiUtil.expandTouchArea(backIv, 10, 10, 10, 10);
    }

    /**
     * Only a number that passes StringUtil.isMobileNumber triggers a send. Otherwise a toast asks
     * for a correct number and the button stays enabled.
     */
    private void sendSmsCode() {
        String num = mobileEt.getText().toString().trim();
        if(StringUtil.isMobileNumber(num)){
            // Disables the button and queues the countdown before sending, so the lock applies
            // even if the request fails. Removing message 0 first keeps only one tick pending.
            againBtn.setEnabled(false); 
            countdownHandler.removeMessages(0);
            countdownHandler.sendMessageDelayed(countdownHandler.obtainMessage(0), 1000);
            // 发请求
            UserApi.getInstance().sendPhoneCode(num,"1",MobileCodeEntity.class, sendCodeCallback);
        }else{
            ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请输入正确手机号");
        }

    }

    /**
     * Checks run network, then number, then code. The number is only tested for emptiness here,
     * not for format.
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
                 // 请求 校验验证码
                showLoading("校验验证码...", true);
                // Sends the number, the code, an empty third argument and "1". The code request
                // above also sends "1".
                UserApi.getInstance().backPwd(mobileNo,captcha,"","1",BaseEntity.class,verifyCallback);//忘记密码是发送1
            }
        } else {
            ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请检查网络");
        }
    }

    @Override
    protected void initLayout() {
    }

    @Override
    protected void preInit() {
        setContentView(R.layout.user_find_pwd_phone_layout);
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
                // Checks the network here, because sendSmsCode only validates the number.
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

        // Uses views looked up in initData, so it has to come after super.onCreate.
        setupTitle();
    }

}
