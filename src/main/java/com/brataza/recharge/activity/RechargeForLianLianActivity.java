/*
 * Collects a top-up amount and a bank card number and forwards both, with the noAgree flag, to the
 * next screen that carries out the payment. On each resume, when bank name and number extras are
 * both present, they fill and lock the card field and noAgree becomes "1". Otherwise the stored
 * card is requested through cardResultCallback. onClick checks the amount first, then the card,
 * then the network, so only the first missing item is reported.
 */
package com.brataza.recharge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.ui.AppBaseActivity;
import com.brataza.net.ResultCallback;
import com.brataza.recharge.entity.CartResult;
import com.brataza.recharge.http.RechargeRequests;
import com.brataza.util.CardNumberFormatWatcher;
import com.brataza.widgets.toast.ToastHelper;
import com.solvonia.frame.util.NetworkUtils;
import com.solvonia.frame.util.StringUtil;
import com.solvonia.frame.util.UiUtil;

public class RechargeForLianLianActivity extends AppBaseActivity {

	private TextView titleTv;
	private ImageView backIv;
	private Button nextButton;
	private EditText acountEt;
	EditText cardNoEt;
	String bankName = "";
	String bankNum = "";
	/**
	 * Default "0"; set to "1" once a bank arrives through the intent, and forwarded to the next
	 * screen.
	 */
	String noAgree = "0";
	
	private int sourceFlag;
	
	/**
	 * Receives the reply to the card query sent from onResume; built with this activity.
	 */
	private ResultCallback cardResultCallback = new CardLoadCallback(this);

    private void initTitleBar() {
        titleTv.setText("充值");
        titleTv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        UiUtil.expandTouchArea(backIv, 20, 20, 20, 20);
        acountEt.findFocus();
    }
    
	@Override
    protected void initLayout() {
	}

	@Override
	protected void preInit() {
		setContentView(R.layout.recharge_for_lianlian_main_layout);
	}

	@Override
    protected void initData() {
		titleTv = (TextView) findViewById(R.id.title_tv);
        backIv = (ImageView) findViewById(R.id.back_iv);
        nextButton = (Button) findViewById(R.id.next_btn);
        acountEt = (EditText) findViewById(R.id.acount_et);
        cardNoEt = (EditText) findViewById(R.id.cardno_et);
	}

	@Override
	protected void initListeners() {
        this.backIv.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        // Formats the card field as it is typed; onClick removes spaces again before forwarding.
        cardNoEt.addTextChangedListener(new CardNumberFormatWatcher(cardNoEt));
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
                String acountStr = acountEt.getText().toString().trim();
                String cardNoStr = cardNoEt.getText().toString().trim();
                // Spaces are removed so the raw characters go on, e.g. "6222 0012 3456" becomes
                // "622200123456"; a locked field holding "name(1234)" is forwarded the same way.
                if (StringUtil.isNotEmpty(cardNoStr)) cardNoStr = cardNoStr.replace(" ", "");
                if (StringUtil.isNotEmpty(acountStr)) {
                    if (StringUtil.isNotEmpty(cardNoStr)) {
                        if (NetworkUtils.isNetworkAvailable(currentActivity)) {
                            // The amount goes on as typed, with no numeric check; these extra keys
                            // must match the ones the next screen reads.
                            Intent nextIntent = new Intent(this, RechargeForLianLianNextActivity.class);
                            nextIntent.putExtra("noAgree", noAgree);
                            nextIntent.putExtra("deposit", acountStr);
                            nextIntent.putExtra("bankNo", cardNoStr);
                            startActivity(nextIntent);
                        } else {
                        	ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请检查网络！");
                        }
                    } else {
                    	ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请输入银行卡号！");
                    }
                } else {
                	ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请输入充值金额！");
                }
                break;
        }
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTitleBar();
	}

	@Override
	protected void onResume() {
		super.onResume();
		sourceFlag = getIntent().getIntExtra("fromresult", 0);
		bankName = this.getIntent().getStringExtra("bankName");
        bankNum = this.getIntent().getStringExtra("bankNum");
        // Both extras must be non-empty; e.g. name "ABC" and number "1234" show "ABC(1234)" and
        // make the field read-only.
        if (StringUtil.isNotEmpty(bankName) && StringUtil.isNotEmpty(bankNum)) {
            cardNoEt.setText(bankName + "(" + bankNum + ")");
            cardNoEt.setEnabled(false);
            noAgree = "1";
        } else {
        	// Without a bank from the intent the stored card is fetched, and the reply goes to
        	// cardResultCallback.
        	RechargeRequests.getInstance().queryCardResult(CartResult.class, cardResultCallback);
        }
	}
	
	
}
