/*
 * WebViewClient for WebBrowserActivity that keeps every link inside the same WebView and hides the
 * activity's progress bar once a page finishes loading.
 */
package com.brataza.widgets;

import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowserWebViewClient extends WebViewClient {
	final WebBrowserActivity activity;

	BrowserWebViewClient(WebBrowserActivity webBrowserActivity) {
		activity = webBrowserActivity;
	}

	public void onPageFinished(WebView webView, String url) {
		webView.setVisibility(View.VISIBLE);
		super.onPageFinished(webView, url);
		Log.v("jpush", "web has loaded");
		activity.progressBar.setVisibility(View.GONE);
	}

	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		webView.loadUrl(url);
		Log.v("jpush", "web is loading");
		// Returning true after loadUrl tells WebView the navigation was handled here.
		return true;
	}
}
