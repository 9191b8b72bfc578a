/*
 * Shows the outcome of a recharge from the extras set by the pay-result callbacks, then routes the
 * user onward. onCreate must read the extras, bind the views and only then render, because
 * showResult uses both the fields and the views. Status "00" shows the balance and amount. Any
 * other value, including a missing one, shows the failure text and relabels the buttons. onClick
 * picks a destination from each button's current label, so the labels set in showResult decide
 * where taps go.
 */
package com.brataza.recharge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.ui.AppBaseActivity;
import com.brataza.homepage.avtivity.MainTabActivity;

public class RechargeResultActivity extends AppBaseActivity  implements View.OnClickListener{
	private String tradeStatus;  //充值状态    "00"  成功  " 11 " 失败
	private String availableBalance;  //账户余额
	private String errorMessage;	//充值失败时的提示信息
	/**
	 * Deposit amount, shown only on success.
	 */
	private String rechargeAmount;
	private ImageView resultImage;
	private TextView resultText;
	private TextView failedText;
	private TextView balanceText;
	private TextView rechargeText;
	private TextView titleView;
	private ImageView backView;
	private Button rechargeButton;
	private Button tenderButton;

	@Override
	protected void preInit() {
		setContentView(R.layout.activity_recharge_result);
	}

	@Override
	protected void initLayout() {

	}

	@Override
	protected void initOthers() {
	}

	@Override
	protected void releaseResources() {
		
	}

	/**
	 * Runs the default back handling, then opens MainTabActivity with tab index 4 and finishes
	 * this screen.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent intent = new Intent(RechargeResultActivity.this,
				MainTabActivity.class);
		intent.putExtra("index", 4);
		startActivity(intent);
		finish();
	}

	/**
	 * The keys must match those written by the callbacks, including "TradeSatus". A missing extra
	 * leaves its field null.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		tradeStatus = intent.getStringExtra("TradeSatus");
		availableBalance = intent.getStringExtra("Avaibalance");
		errorMessage = intent.getStringExtra("errorString");
		rechargeAmount = intent.getStringExtra("chongzhiString");
	}
	
	private void bindViews(){
		resultImage = (ImageView) findViewById(R.id.imageview_result);
		resultText = (TextView) findViewById(R.id.textview_result);
		balanceText = (TextView) findViewById(R.id.textview_avaiblance);
		failedText = (TextView) findViewById(R.id.textview_failed);
		rechargeButton = (Button) findViewById(R.id.button_rechange);
		tenderButton = (Button) findViewById(R.id.button_tender);
		rechargeText=(TextView) findViewById(R.id.chongzhi_tv);
		titleView=(TextView)findViewById(R.id.title_tv);
		backView=(ImageView)findViewById(R.id.back_iv);
	}
	
	private void showResult(){
		titleView.setText("充值结果");
		titleView.setVisibility(View.VISIBLE);
		backView.setVisibility(View.VISIBLE);
		// The constant comes first, so a null status takes the failure branch instead of throwing.
		if ("00".equals(tradeStatus)) {
			resultImage.setBackgroundResource(R.drawable.chenggong);
			resultText.setText("充值成功");
			failedText.setVisibility(View.GONE);
			// Example: a balance of "100.00" gives "可用余额：100.00元".
			balanceText.setText("可用余额："+availableBalance+"元");
			balanceText.setVisibility(View.VISIBLE);
			rechargeText.setVisibility(View.VISIBLE);
			rechargeText.setText("充值金额："+rechargeAmount+"元");
		} else {
			// Only this branch relabels the buttons. On success they keep their layout text, which
			// onClick must match.
			rechargeButton.setText("我的账户");
			tenderButton.setText("继续充值");
			resultImage.setBackgroundResource(R.drawable.shibai);
			resultText.setText("充值失败");
			rechargeText.setVisibility(View.GONE);
			balanceText.setVisibility(View.GONE);
			failedText.setVisibility(View.VISIBLE);
			failedText.setText(errorMessage);
		}
		rechargeButton.setOnClickListener(this);
		tenderButton.setOnClickListener(this);
		backView.setOnClickListener(this);
	}
	
	@Override
	protected void initListeners() {
		
	}

	@Override
	protected void initData() {
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readIntentExtras();
		bindViews();
		showResult();
		
	}
	/**
	 * The back key is consumed here. It opens MainTabActivity without an index extra and does not
	 * finish this screen, and returning true skips the superclass handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(RechargeResultActivity.this,
					MainTabActivity.class);
			startActivity(intent);
			return true;
			
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_rechange:
			// Compares against the labels set in showResult. A label that matches neither branch
			// makes the tap do nothing.
			if (rechargeButton.getText().toString().equals("我的账户")) {
				// Each route finishes this screen after starting the next one.
				Intent intent=new Intent(RechargeResultActivity.this, MainTabActivity.class);
				intent.putExtra("index", 4);
				startActivity(intent);
				finish();
			} else if (rechargeButton.getText().toString().equals("继续充值")) {
				Intent intent = new Intent(RechargeResultActivity.this,
						RechargeForLianLianActivity.class);
				intent.putExtra("fromresult", 1);
				startActivity(intent);
				finish();
			}
			break;
		case R.id.button_tender:
			if (tenderButton.getText().toString().equals("继续充值")) {
				Intent intent = new Intent(RechargeResultActivity.this,
						RechargeForLianLianActivity.class);
				intent.putExtra("fromresult", 1);
				startActivity(intent);
				finish();
			} else if (tenderButton.getText().toString().equals("我要投资")) {
				Intent intent=new Intent(RechargeResultActivity.this, MainTabActivity.class);
				intent.putExtra("index", 2);
				startActivity(intent);
				finish();
			}
			break;
		// The back arrow behaves like onBackPressed: tab index 4, then finish.
		case R.id.back_iv:
			Intent intent = new Intent(RechargeResultActivity.this,
					MainTabActivity.class);
			intent.putExtra("index", 4);
			startActivity(intent);
			finish();
			break;
		}
	}
}
