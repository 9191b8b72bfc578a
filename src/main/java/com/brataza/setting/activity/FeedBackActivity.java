/*
 * Feedback screen whose only active control is the back button. preInit sets the layout, initData
 * finds the title and back views, and initListeners routes back clicks to onClick, which finishes
 * the activity. setupViews then sets the title and widens the back icon's hit area by 10 on each
 * side once super.onCreate has run.
 */
package com.brataza.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.ui.AppBaseActivity;
import com.solvonia.frame.util.UiUtil;

public class FeedBackActivity extends AppBaseActivity{
	private TextView titleView;
	private ImageView backView;

	private void setupViews() {
		titleView.setText("意见反馈");
		titleView.setVisibility(View.VISIBLE);
		backView.setVisibility(View.VISIBLE);
		UiUtil.expandTouchArea(backView, 10, 10, 10, 10);
	}
	
	@Override
	protected void initLayout() {
	}
	
	@Override
	protected void preInit() {
		setContentView(R.layout.setting_feedback_layout);
	}
	
	@Override
	protected void initData() {
		titleView=(TextView) findViewById(R.id.title_tv);
		backView=(ImageView) findViewById(R.id.back_iv);
	}
	
	@Override
	protected void initListeners() {
		backView.setOnClickListener(this);
		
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
		// Any view other than the back icon falls through to the empty default.
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
				
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupViews();
	}
}
