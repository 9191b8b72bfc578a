/*
 * Shows the result of an investment and offers to share the earned red packet through QQ.
 * initLayout reads the desc, amount and url extras, and initData finds the views and builds a
 * share popup that carries the url. onCreate then calls showResult to fill the views from those
 * extras. Back, the two navigation buttons and the share view all send their clicks to onClick.
 */
package com.brataza.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.ui.AppBaseActivity;
import com.brataza.homepage.avtivity.MainTabActivity;
import com.brataza.user.popup.ShareInfo;
import com.brataza.user.popup.SharePopup;
import com.solvonia.frame.util.SocialIds;
import com.solvonia.frame.util.UiUtil;

/**
 * 描    述：投资结果(分享红包)
 *
 */

public class InvestResultActivity extends AppBaseActivity {

	private TextView titleTv;
	private ImageView backIv;

	private Button myButton;
	private Button againButton;
	
	private TextView investDescTv;
	private View shareView;
	private View noRedLy;
	private View redLy;
	private TextView hongbaoTv;
	
	private String desc;
	/**
	 * The packet amount as text; the exact string "0" selects the no-packet layout in showResult.
	 */
	String amount;
	String url;
	
	/**
	 * This dereferences views from initData and extras from initLayout, so both must have run
	 * first; onCreate calls it only after super.onCreate.
	 */
	private void showResult(){
		titleTv.setText("投资结果");
		titleTv.setVisibility(View.VISIBLE);
		backIv.setVisibility(View.VISIBLE);
		UiUtil.expandTouchArea(backIv, 10, 10, 10, 10);
		
		investDescTv.setText(desc);
		hongbaoTv.setText(amount);
		// This is an exact string match: "0" shows the no-packet layout, while any other text,
		// such as "0.00" or "5", shows the packet layout.
		if(amount.equals("0")){
			noRedLy.setVisibility(View.VISIBLE);
			redLy.setVisibility(View.GONE);
		}else{
			noRedLy.setVisibility(View.GONE);
			redLy.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void initLayout() {
		desc=getIntent().getStringExtra("desc");
		amount=getIntent().getStringExtra("amount");
		url=getIntent().getStringExtra("url");
	}

	@Override
	protected void preInit() {
		setContentView(R.layout.user_investresult_layout);
	}

	@Override
	protected void initData() {
		titleTv = (TextView) findViewById(R.id.title_tv);
		backIv = (ImageView) findViewById(R.id.back_iv);
		
		myButton=(Button)findViewById(R.id.button_my);
		againButton=(Button)findViewById(R.id.button_again);
		
		investDescTv=(TextView)findViewById(R.id.invest_desc_tv);
		shareView=findViewById(R.id.share_hongbao);
		hongbaoTv=(TextView)findViewById(R.id.hongbao_tv);
		noRedLy=findViewById(R.id.no_red_ly);
		redLy=findViewById(R.id.red_ly);
		
		//QQ分享
		tencentApi = com.tencent.tauth.Tencent.createInstance(SocialIds.getQqId(),currentActivity.getApplicationContext()); 
		ShareInfo shareInfo = new ShareInfo();
		shareInfo.setTitle("我在“鑫盈宝”投资得到一个大红包");
		shareInfo.setSummary("大家快来抢，手快有，手慢无～！");
		shareInfo.setUrl(url);
		// The popup is built once, with a fixed title and summary and the url from the intent, and
		// is reused for every share tap.
		sharePopup =new SharePopup(currentActivity,tencentApi,shareInfo); 
	}
	SharePopup sharePopup;
	com.tencent.tauth.Tencent tencentApi;
	@Override
	protected void initListeners() {
		backIv.setOnClickListener(this);
		myButton.setOnClickListener(this);
		againButton.setOnClickListener(this);
		shareView.setOnClickListener(this);
	}

	@Override
	protected void initOthers() {

	}

	@Override
	protected void releaseResources() {

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		//QQ登录&分享回调
		if (tencentApi != null)tencentApi.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.back_iv:
				finish();
				break;
				
			case R.id.share_hongbao:
				LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				// A fresh copy of this screen's layout is inflated only to serve as the anchor
				// view that showAtLocation needs, and the popup is pinned to the bottom.
				View view = inflater.inflate(R.layout.user_investresult_layout, null);
				sharePopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
				break;
			// Both navigation buttons start MainTabActivity with different index extras and then
			// finish this screen, so it is not left on the back stack.
			case R.id.button_my://我的账户
				Intent accountIntent =new Intent(currentActivity,MainTabActivity.class);
				accountIntent.putExtra("index", 4);
				startActivity(accountIntent);
				finish();
				break;
			case R.id.button_again://再去投资
				Intent investAgainIntent =new Intent(currentActivity,MainTabActivity.class);
				investAgainIntent.putExtra("index", 2);
				startActivity(investAgainIntent);
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showResult();
	}
}
