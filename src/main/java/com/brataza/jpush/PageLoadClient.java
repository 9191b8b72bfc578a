/*
 * Drives page loading for WebActivity's WebView: every link is loaded inside the same view, and
 * when a page finishes the view is shown and the activity's progress bar is hidden.
 */
package com.brataza.jpush;

import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageLoadClient extends WebViewClient {
    final WebActivity activity;

    PageLoadClient(WebActivity webActivity) {

        activity = webActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The view is made visible on every finished load, so a hidden WebView appears as soon as
        // its first page completes.
        view.setVisibility(View.VISIBLE);
        super.onPageFinished(view, url);
        Log.v("jpush", "web has loaded");
        // Hidden here as well as in ProgressClient, so the bar disappears even if progress never
        // reports 100.
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loading the URL ourselves keeps each link in this WebView instead
        // of handing it to another app.
        view.loadUrl(url);
        Log.v("jpush", "web is loading");
        return true;
    }
}
