/*
 * Shows a web page passed in through the launching intent, using the "Title" extra for the header
 * and the "Url" extra for content. onCreate does all the setup itself; the base-class init hooks
 * are left empty. Page and progress callbacks are handled by PageLoadClient and ProgressClient,
 * which reach back into this activity's progressBar, while BackClickListener closes it.
 */
package com.brataza.jpush;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.ui.AppBaseActivity;

public class WebActivity  extends AppBaseActivity{

    private WebView webView;
    private ImageView backView;
    private TextView titleView;
    /**
     * Package-private so that the two WebView clients can hide or update it.
     */
    ProgressBar progressBar;

    @Override
    public void onBackPressed() {
        // Back always finishes the activity rather than stepping back through WebView history.
        close();
    }

    public void close() {

        finish();
    }

    @Override
    protected void preInit() {

    }

    @Override
    protected void initLayout() {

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

        backView= (ImageView) findViewById(R.id.back_iv);
        titleView= (TextView) findViewById(R.id.title_tv);

        backView.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);

        backView.setOnClickListener(new BackClickListener(this));
        final Intent intent = getIntent();
        if (intent != null) {
            // A missing "Title" extra yields null, which leaves the title blank.
            titleView.setText(intent.getStringExtra("Title"));
        }
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setMax(100);
        webView = (WebView) findViewById(R.id.webView);

        // JavaScript is on for loaded pages, while access to local files is turned off.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        // Both clients are attached before loadUrl so the first page's progress and finish
        // callbacks reach them.
        webView.setWebViewClient(new PageLoadClient(this));
        webView.setWebChromeClient(new ProgressClient(this));
         final Intent urlIntent = getIntent();
        if(urlIntent != null){
            final String url = urlIntent.getStringExtra("Url");
            // Only http or https URLs are loaded; a missing extra or any other scheme leaves the
            // page empty, but the value is still logged.
            if (isWebUrl(url)) {
                webView.loadUrl(url);
            }
            Log.v("jpush", "web url is " + url);
        }
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
}
