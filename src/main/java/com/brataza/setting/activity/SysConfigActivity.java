/*
 * System settings screen holding the push switch plus entries for contact and feedback. The switch
 * state is restored from the stored "open" or "close" string in initTitleBar, which runs after
 * super.onCreate and needs the views bound in initData. SysConfigPushSwitchListener handles
 * toggling.
 */
package com.brataza.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.prefs.AppPrefs;
import com.brataza.app.ui.AppBaseActivity;
import com.solvonia.frame.util.UiUtil;

public class SysConfigActivity extends AppBaseActivity {
	private TextView titleText;
	private ImageView backIcon;

	private CheckBox pushSwitch;
    private View contactLayout;
    private View feedBackLayout;
	
    @Override
	protected void preInit() {
		setContentView(R.layout.setting_sys_layout);
	}

	@Override
	protected void initData() {
		titleText = (TextView) findViewById(R.id.title_tv);
		backIcon = (ImageView) findViewById(R.id.back_iv);
		
		pushSwitch = (CheckBox) findViewById(R.id.sys_switch_cb);
		contactLayout = findViewById(R.id.contact_ly);
        feedBackLayout = findViewById(R.id.feed_back_ly);
	}

	@Override
	protected void initListeners() {
		backIcon.setOnClickListener(this);
		contactLayout.setOnClickListener(this);
        feedBackLayout.setOnClickListener(this);
        // A dedicated listener keeps JPush and the stored preference in step with each toggle.
        pushSwitch.setOnCheckedChangeListener(new SysConfigPushSwitchListener(this));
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
	
	private void initTitleBar(){
		titleText.setText("系统设置");
		titleText.setVisibility(View.VISIBLE);
		backIcon.setVisibility(View.VISIBLE);
		UiUtil.expandTouchArea(backIcon, 10, 10, 10, 10);

		// Values other than "open" or "close" leave the checkbox at its layout default.
		if(AppPrefs.getInstance2().getJpushOpen().equals("open")){
            pushSwitch.setChecked(true);
        }else if(AppPrefs.getInstance2().getJpushOpen().equals("close")){
            pushSwitch.setChecked(false);
        }
	}
	
	@Override
	public void onClick(View v) {
		// The base handler runs first. Each entry starts a new screen on top of this one, which
		// stays open.
		super.onClick(v);
		switch(v.getId()) {
		case R.id.back_iv :
			finish();
			break;
		case R.id.contact_ly:
			startActivity(new Intent(this, ContactUsActivity.class));
			break;
		case R.id.feed_back_ly:
			startActivity(new Intent(this, FeedBackActivity.class));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
		initTitleBar();
	}
}
