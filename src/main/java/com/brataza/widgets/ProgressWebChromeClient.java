/*
 * Feeds page-load progress into the activity's progress bar and hides the bar at 100;
 * BrowserWebViewClient also hides it when a page finishes.
 */
package com.brataza.widgets;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressWebChromeClient extends WebChromeClient {
	final WebBrowserActivity activity;

	ProgressWebChromeClient(WebBrowserActivity webBrowserActivity) {
		activity = webBrowserActivity;
	}

	public void onProgressChanged(WebView webView, int newProgress) {
		if (newProgress == 100) {
			activity.progressBar.setVisibility(View.GONE);
		} else {
			activity.progressBar.setProgress(newProgress);
		}
		Log.v("jpush", (new StringBuilder()).append("web url is loading progress is ").append(newProgress).toString());
	}
}
