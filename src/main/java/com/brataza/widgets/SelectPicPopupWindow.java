/*
 * Screen with cancel, pick-photo and take-photo buttons, in which every button click, and any
 * touch no view consumes, only closes the activity. initData finds the buttons in the layout that
 * preInit sets, and initListeners attaches to them, so these hooks depend on that call order.
 * popLayout is looked up after super.onCreate, so the content view has to be set by then.
 */
package com.brataza.widgets;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brataza.app.R;
import com.solvonia.frame.activity.BaseActivity;

public class SelectPicPopupWindow extends BaseActivity implements View.OnClickListener {

	private Button cancelButton;
	private Button takePhotoButton;
	private Button pickPhotoButton;
	private LinearLayout popLayout;

	@Override
	protected void initLayout() {

	}

	@Override
	protected void preInit() {
		this.setContentView(R.layout.user_change_touxiang);
	}

	@Override
	protected void initData() {
		this.cancelButton = (Button) this.findViewById(R.id.btn_cancel);
		this.pickPhotoButton = (Button) this.findViewById(R.id.btn_pick_photo);
		this.takePhotoButton = (Button) this.findViewById(R.id.btn_take_photo);
	}

	@Override
	protected void initListeners() {
		this.cancelButton.setOnClickListener(this);
		this.pickPhotoButton.setOnClickListener(this);
		this.takePhotoButton.setOnClickListener(this);
	}

	@Override
	protected void initOthers() {

	}

	@Override
	protected void releaseResources() {

	}

	@Override
	public void onClick(View v) {
		// Every id reaches default, so all three buttons just close the activity.
		switch (v.getId()) {
		default:
			this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.popLayout = (LinearLayout) findViewById(R.id.pop_layout);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Activity.onTouchEvent gets only touches that no view consumed, such as those outside the
		// buttons, so they dismiss the screen.
		finish();
		return true;
	}
}
