/*
 * Shows the user's bank card screen, which offers either an add-card entry or the name and number
 * of a card already held. Account data is read from the local UserDao when the layout is set up
 * and again on each resume. Its bind flag picks the title. Each resume also sends a card query
 * through RechargeRequests, with a callback built around this activity, and then redraws the
 * panels from cardName and cardNumber.
 */
package com.brataza.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.ui.AppBaseActivity;
import com.brataza.net.ResultCallback;
import com.brataza.recharge.entity.CartResult;
import com.brataza.recharge.http.RechargeRequests;
import com.brataza.user.database.UserDao;
import com.brataza.user.entity.AcountInfo;
import com.solvonia.frame.util.StringUtil;

/**
 * 银行卡
 * 
 */
public class BankCardActivity<E> extends AppBaseActivity {
	private TextView titleTv;
	private ImageView backIv;
	private View addCardsLy;
	private View cardLy;
	private TextView cardNameTv;
	private TextView cardNumTv;
	private AcountInfo accountInfo;
    private UserDao accountManager;
	/**
	 * Package-visible and start empty, so until something sets them refreshCardView shows the
	 * add-card entry.
	 */
	String cardName = "", cardNumber = "";

	private ResultCallback cardCallback = new BankCardCallback(this);

	/**
	 * Shows the card panel when either value is non-empty. For example, an empty name with a set
	 * number still counts as a card. Otherwise only the add-card entry is visible, and the two
	 * text views keep whatever text they had.
	 */
	final void refreshCardView() {
		if (StringUtil.isNotEmpty(cardName) || StringUtil.isNotEmpty(cardNumber)) {
			addCardsLy.setVisibility(View.GONE);
			cardLy.setVisibility(View.VISIBLE);
			cardNameTv.setText(cardName);
			cardNumTv.setText(cardNumber);
		} else {
			addCardsLy.setVisibility(View.VISIBLE);
			cardLy.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initLayout() {
		this.accountManager = new UserDao(currentActivity); 
		this.accountInfo = accountManager.queryUserInfo();
	}

	@Override
	protected void preInit() {
		setContentView(R.layout.user_bankcard_layout);
	}

	@Override
	protected void initData() {
		titleTv = (TextView) findViewById(R.id.title_tv);
		backIv = (ImageView) findViewById(R.id.back_iv);

		addCardsLy = findViewById(R.id.addcards_ly);
		cardLy = findViewById(R.id.card_ly);
		cardNameTv = (TextView) findViewById(R.id.card_tv);
		cardNumTv = (TextView) findViewById(R.id.cardnum_tv);
	}

	@Override
	protected void initListeners() {
		backIv.setOnClickListener(this);
		addCardsLy.setOnClickListener(this);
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
		case R.id.addcards_ly:
			Intent intent = new Intent(this, AddCardsActivity.class);
			// Uses the accountInfo reread in onResume, so the real name passed on is the latest
			// stored one.
			intent.putExtra("realName", accountInfo.getRealname()); 
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs the title view looked up during super.onCreate. A bind flag of "1" picks the
		// my-card title, and any other value picks the add-card title.
		if(accountInfo.getIsbindcard().equals("1")){ 
		    this.titleTv.setText("我的银行卡");		    
		}else{
		    this.titleTv.setText("添加银行卡");
		}
		titleTv.setVisibility(View.VISIBLE);
		backIv.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 请求数据
		RechargeRequests.getInstance().queryCardResult(CartResult.class, cardCallback); 
	    this.accountInfo = accountManager.queryUserInfo(); 
		this.refreshCardView();
	}

}
