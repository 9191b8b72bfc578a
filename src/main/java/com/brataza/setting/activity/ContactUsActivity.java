/*
 * Shows a contact screen with a title, a back button, the app version and three tappable rows. The
 * base-class hooks set the content view, look up the views and wire them, and then onCreate calls
 * setupViews, which needs those views already found. Tapping the phone row starts a call. The two
 * other rows copy a string resource to the clipboard and confirm with a toast, and the back button
 * closes the screen.
 */
package com.brataza.setting.activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.ui.AppBaseActivity;
import com.brataza.widgets.toast.ToastHelper;
import com.solvonia.frame.util.AppInfo;
import com.solvonia.frame.util.UiUtil;

public class ContactUsActivity extends AppBaseActivity{
	private TextView titleView;
	private ImageView backView;
	private View mobileLayout,qqLayout,weixinLayout;
	private TextView versionView;
	
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private void copyToClipboard(int contentResId) {
        // Uses the clipboard service through the text-only setText call, which is why the
        // deprecation warning is suppressed.
        ClipboardManager cm = (ClipboardManager) getSystemService( CLIPBOARD_SERVICE );
        cm.setText(getResources().getString(contentResId));
    }

	private void setupViews() {
		titleView.setText("联系我们");
		titleView.setVisibility(View.VISIBLE);
		backView.setVisibility(View.VISIBLE);
		// The version name gets a "V" prefix, e.g. 2.1.0 becomes V2.1.0.
		String version="V"+AppInfo.getVersionName(this);
		versionView.setText(version);
		
		// Enlarges the hit area of the small back icon by 10 on each side.
		UiUtil.expandTouchArea(backView, 10, 10, 10, 10);
		
	}

	@Override
	protected void initLayout() {
	}

	@Override
	protected void preInit() {
		setContentView(R.layout.setting_contact_us_layout);
	}

	@Override
	protected void initData() {
		titleView=(TextView) findViewById(R.id.title_tv);
		backView=(ImageView) findViewById(R.id.back_iv);
		mobileLayout=findViewById(R.id.kefu_mobile_ly);
		qqLayout=findViewById(R.id.kefu_qq_ly);
		weixinLayout=findViewById(R.id.weixin_ly);
		versionView=(TextView) findViewById(R.id.versionname_tv);
		
	}

	@Override
	protected void initListeners() {
		backView.setOnClickListener(this);
		mobileLayout.setOnClickListener(this);
		qqLayout.setOnClickListener(this);
		weixinLayout.setOnClickListener(this);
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
		case R.id.kefu_mobile_ly:
			// ACTION_CALL dials the number directly instead of opening the dialer with it filled
			// in.
			startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000")));
			break;
		case R.id.kefu_qq_ly:
			// Copies the string resource itself, not the row's displayed text, so the resource
			// must hold exactly what users should paste.
			copyToClipboard(R.string.kefu_QQ_text);
			ToastHelper.getInstance().show(currentActivity, R.drawable.chenggong_bai, "已复制客服QQ");
			break;
		case R.id.weixin_ly:
			copyToClipboard(R.string.weixin_text);
			ToastHelper.getInstance().show(currentActivity, R.drawable.chenggong_bai, "已复制微信服务号");
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setupViews uses titleView, backView and versionView, so it must run after
		// super.onCreate, where initData is expected to assign them.
		super.onCreate(savedInstanceState);
		setupViews();
	}
}
