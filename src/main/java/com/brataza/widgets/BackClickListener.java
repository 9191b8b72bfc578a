/*
 * Handles the browser screen's back button: it steps back through the WebView history, or closes
 * the activity when there is no page left to return to.
 */
package com.brataza.widgets;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final WebBrowserActivity activity;

	BackClickListener(WebBrowserActivity webBrowserActivity) {
		activity = webBrowserActivity;
	}

	public void onClick(View view) {
		if (activity.webView.canGoBack()) {
			activity.webView.goBack();
		} else {
			activity.finish();
		}
	}
}
