/*
 * Shows the amount, card number and ID number for review, and on confirm requests a deposit order
 * through requestDeposit, whose reply goes to payListener. sendPayRequest then signs the order
 * JSON with an MD5 key and hands it to the payment SDK, and results come back through the handler
 * built in initLayout. initLayout reads the intent extras and the user's ID number before
 * populateViews displays them.
 */
package com.brataza.recharge.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.ui.AppBaseActivity;
import com.brataza.net.ResultCallback;
import com.brataza.recharge.http.RechargeRequests;
import com.brataza.user.database.UserDao;
import com.brataza.widgets.toast.ToastHelper;
import com.solvonia.frame.util.NetworkUtils;
import com.solvonia.frame.util.StringUtil;
import com.solvonia.frame.util.UiUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeForLianLianNextActivity extends AppBaseActivity {

	private Button nextBtn;

	private TextView titleTv;
	private ImageView backIv;
	private TextView depositTv;
	private TextView idCardNoTv;
	private TextView bankNoTv;

    private UserDao userInfoHelper;
	/**
	 * Read from the stored user, so queryUserInfo must return a user or initLayout fails.
	 */
	private String idCardNo;
	/**
	 * Overwritten in initLayout by the intent extra, so it becomes null when the extra is missing.
	 */
	private String noAgree = "0";
    private String deposit;
    private String bankNo;

	/**
	 * Receives the requestDeposit reply; built with this activity.
	 */
	private PayCallback payListener = new LianLianCallback(this);
    ResultCallback payCallback = new LianLianResultCallback(this);
    
    // Re-signs the order (all fields except ret_code, ret_msg and sign) with the given key and hands it to the pay SDK
    void sendPayRequest(String data, String md5Key) {
    	JSONObject json = com.yintong.pay.utils.BaseHelper.string2JSON(data);
		List<NameValuePair> signParams = new ArrayList<NameValuePair>();
		String key = "";
		// The key comparison is case-insensitive and values are read with optString; since
		// JSONObject key order is not fixed, the order of the sign source is left to sortParam.
		for (Iterator<String> iterator = json.keys(); iterator.hasNext();) {
			key = iterator.next();
			if ("ret_code".equalsIgnoreCase(key) || "ret_msg".equalsIgnoreCase(key) || "sign".equalsIgnoreCase(key)) {
				continue;
			}
			signParams.add(new BasicNameValuePair(key, json.optString(key)));
		}
		String signSource = com.yintong.pay.utils.BaseHelper.sortParam(signParams);
		// The signature depends on the md5Key passed in by the caller.
		String sign = com.yintong.pay.utils.Md5Algorithm.getInstance().sign(signSource, md5Key);
		
		try {
			// put replaces any sign already in the order, so the SDK receives only the new one.
			json.put("sign", sign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		com.yintong.pay.utils.MobileSecurePayer requestor =
			new com.yintong.pay.utils.MobileSecurePayer();
		// 请求中含有卡号和签名，不写入日志
		Log.i("发送给连连", "pay request sent");
		// The handler created in initLayout receives the SDK's result.
		requestor.pay(json.toString(), handler, 1, this, false);
    }
    
    private void populateViews() {
    	titleTv.setText("充值");
        titleTv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        UiUtil.expandTouchArea(backIv, 20, 20, 20, 20);
        // Only non-empty values are shown; missing extras leave the layout's own text.
        if(StringUtil.isNotEmpty(deposit)){
			  depositTv.setText(deposit);
			
		  }
		  if(StringUtil.isNotEmpty(bankNo)){
			  bankNoTv.setText(bankNo);
		  }
		  if(StringUtil.isNotEmpty(idCardNo)){
			  idCardNoTv.setText(idCardNo);
		  }
    }
    
    private void startPay() {
    	// Sends the amount, the noAgree flag and the card number taken from the intent.
    	RechargeRequests.getInstance().requestDeposit(deposit, noAgree, bankNo, payListener, currentActivity);
    }
    
    private Handler createHandler() {
        return new ResultHandler(this);
    }
    
	@Override
	protected void initLayout() {
        // The handler must exist before any pay request, because sendPayRequest passes it to the
        // SDK.
        handler = createHandler();
        noAgree = getIntent().getStringExtra("noAgree");
        deposit = getIntent().getStringExtra("deposit");
        bankNo = getIntent().getStringExtra("bankNo");
        userInfoHelper = new UserDao(currentActivity);
        idCardNo = userInfoHelper.queryUserInfo().getIdcardnum();
	}

	@Override
	protected void preInit() {
		setContentView(R.layout.recharge_for_lianlian_next_layout);
	}

	@Override
	protected void initData() {
        nextBtn = (Button) findViewById(R.id.next_btn);
        titleTv = (TextView) findViewById(R.id.title_tv);
        backIv = (ImageView) findViewById(R.id.back_iv);
        nextBtn = (Button) findViewById(R.id.next_btn);
        depositTv = (TextView) findViewById(R.id.deposit_tv);
        idCardNoTv = (TextView) findViewById(R.id.idcardNo_tv);
        bankNoTv = (TextView) findViewById(R.id.bankNo_tv);
	}

	@Override
	protected void initListeners() {
		nextBtn.setOnClickListener(this);
		backIv.setOnClickListener(this);
	}

	@Override
	protected void initOthers() {
		
	}

	@Override
	protected void releaseResources() {
		
	}
	
	@Override
	public void onClick(View view) {
    	super.onClick(view);
		switch (view.getId()) {
		case R.id.back_iv:
			finish();
			break;
		case R.id.next_btn:
			if (NetworkUtils.isNetworkAvailable(currentActivity)) {
            	// The loading dialog appears just before the request; with no network nothing is
            	// sent.
            	showLoading("请稍等...", true);
                startPay();
            } else {
            	ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请检查网络！");
            }
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		populateViews();
	}
	
}
