/*
 * Read-only screen that shows the verified user's ID number and real name. SettingActivity passes
 * these in the intent extras "idcardnum" and "realname". The only action available is going back.
 */
package com.brataza.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.ui.AppBaseActivity;
import com.solvonia.frame.util.UiUtil;

public class RealNameShowActivity extends AppBaseActivity {
	private TextView titleText;
	private ImageView backIcon;
    // 用户实名信息
    private String idCardNum;
    private String realName;
    
    private TextView idCardTv;
    private TextView realNameTv;
	
    @Override
	protected void preInit() {
		setContentView(R.layout.setting_realname_layout);
	}

	@Override
	protected void initData() {
		titleText = (TextView) findViewById(R.id.title_tv);
		backIcon = (ImageView) findViewById(R.id.back_iv);
		
		idCardTv = (TextView) findViewById(R.id.idcardnum_tv);
		realNameTv = (TextView) findViewById(R.id.realname_tv);
	}

	@Override
	protected void initListeners() {
		backIcon.setOnClickListener(this);
	}

	@Override
	protected void initLayout() {
		// The extras are copied into the text views later, in initTitleBar. If an extra is
		// missing, the field holds null and its TextView shows empty.
		idCardNum = getIntent().getStringExtra("idcardnum");
		realName = getIntent().getStringExtra("realname");
	}

	@Override
	protected void initOthers() {
		
	}

	@Override
	protected void releaseResources() {
		
	}
	
	private void initTitleBar(){
		titleText.setText("实名认证");
		titleText.setVisibility(View.VISIBLE);
		backIcon.setVisibility(View.VISIBLE);
		UiUtil.expandTouchArea(backIcon, 10, 10, 10, 10);
		
		idCardTv.setText(idCardNum);
		realNameTv.setText(realName);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()) {
		case R.id.back_iv :
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
		initTitleBar();
	}
}
