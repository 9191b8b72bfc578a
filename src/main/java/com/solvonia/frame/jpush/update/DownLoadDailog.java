/*
 * An activity shown as the update prompt. It reads the url and message extras sent by
 * UpdateCommand and titles itself with the app label plus an upgrade suffix. Pressing download
 * hands that url and title to UpdateDownAppService, so initViews must have run before
 * startDownloadService.
 */
package com.solvonia.frame.jpush.update;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.TextView;

import com.solvonia.frame.util.ContextUtils;
import com.solvonia.res.Ids;
import com.solvonia.res.Layouts;

public class DownLoadDailog extends Activity {
	private static String timestampApkName = System.currentTimeMillis()
			+ "_.apk";
	private String url;
	private String title;

	private void initViews() {
		Intent it = getIntent();
		url = it.getStringExtra("NOTIFICATION_URI");
		String msg = it.getStringExtra("NOTIFICATION_MESSAGE");
		TextView tvTitle = (TextView) findViewById(Ids.activity_dailog_title);
		TextView tvMessage = (TextView) findViewById(Ids.activity_dailog_msg);

		// The title shown, and later passed to the service, is built from the installed app's
		// label rather than taken from an intent extra.
		title = ContextUtils.getPackageInfo(this)
				.applicationInfo
				.loadLabel(getPackageManager())
				.toString() + " 升级提醒";
		tvTitle.setText(title);
		// The message is rendered as HTML, so tags in msg show as formatting rather than as text.
		tvMessage.setText(Html.fromHtml(msg.trim()));

		findViewById(Ids.activity_dailog_cancel).setOnClickListener(
				new DialogClickListener(this));
		findViewById(Ids.activity_dailog_download).setOnClickListener(
				new DialogClickListener(this));
	}

	final void startDownloadService() {
		Intent it = new Intent(getApplicationContext(),
				UpdateDownAppService.class);
		it.putExtra("title", title);
		it.putExtra("url", url);
		startService(it);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(Layouts.activity_dailog_layout);
		initViews();
	}
}
