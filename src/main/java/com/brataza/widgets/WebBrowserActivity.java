/*
 * Screen that shows one web page from the "Url" intent extra, with a title from the "Title" extra,
 * a back arrow and a progress bar. The WebView and progress bar fields are package-visible because
 * BackClickListener, BrowserWebViewClient and ProgressWebChromeClient use them directly. Back
 * steps through the WebView history before closing, but when a non-empty "flag" extra is present
 * any key press closes the activity.
 */
package com.brataza.widgets;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.ui.AppBaseActivity;

/**
 * @category 链接
 */
public class WebBrowserActivity extends AppBaseActivity {

    WebView webView;
    ProgressBar progressBar;

    private TextView titleText;
    private ImageView backButton;
    private String intentFlag = " ";

    @Override
    protected void initLayout() {
        // onKeyDown reads the "flag" extra again itself, so this stored value is overwritten
        // there.
        intentFlag = this.getIntent().getStringExtra("flag");
    }

    @Override
    protected void preInit() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initOthers() {

    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        backButton = (ImageView) findViewById(R.id.back_iv);
        titleText = (TextView) findViewById(R.id.title_tv);
        backButton.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new BackClickListener(this));
        Intent i = this.getIntent();
        // If the "Title" extra is missing, TextView shows null as empty text.
        if (i != null) {
            String title = i.getStringExtra("Title");
            titleText.setText(title);

        }
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // ProgressWebChromeClient reports 0 to 100, matching this maximum.
        progressBar.setMax(100);
        webView = (WebView) findViewById(R.id.webView);
        //设置是否支持JavaScript , 默认是false 
        webView.getSettings().setJavaScriptEnabled(true);
        // 启用localStorage 和 essionStorage  
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置以概览模式加载页面  
        webView.getSettings().setLoadWithOverviewMode(true);

        // Links open inside this WebView, and both clients hide the progress bar once loading
        // ends.
        webView.setWebViewClient(new BrowserWebViewClient(this));
        webView.setWebChromeClient(new ProgressWebChromeClient(this));// 这个是重点的方法，获取加载的进度来显示  

        Intent intent = this.getIntent();
        if (intent != null) {
            String url = intent.getStringExtra("Url");
            webView.loadUrl(url);
            Log.v("jpush", "web url is " + url);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intent intent = getIntent();
        intentFlag = intent.getStringExtra("flag");
        // With a non-empty flag every key, not only back, closes the activity and still goes on to
        // super.onKeyDown.
        if (!com.solvonia.frame.util.StringUtil.isEmpty(intentFlag)) {
            this.finish();
        } else if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            // Only the first event of a back press counts (repeat count 0), and it is consumed
            // whether the page went back or the activity closed.
            if (webView.canGoBack()) {
                webView.goBack();// 返回前一个页面  
            } else {
                WebBrowserActivity.this.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
