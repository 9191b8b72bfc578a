/*
 * Help center menu with three rows, each opening the in-app web browser on a fixed article page.
 * setupTitle runs after super.onCreate and relies on the views looked up in initData. Each tap
 * builds a new Intent carrying the page address, the title the browser shows and a flag string.
 */
package com.brataza.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.ui.AppBaseActivity;
import com.brataza.widgets.WebBrowserActivity;
import com.solvonia.frame.util.UiUtil;

/**
 * 帮助中心
 */
public class HelpCenterActivity extends AppBaseActivity {
    /**
     * The three rows are plain views, since only their clicks are used.
     */
    private View baozhangLy;
    private View shuomingLy;
    private View questionLy;
    private TextView titleTv;
    private ImageView backIv;

    private void setupTitle() {
        titleTv.setText("帮助中心");
        titleTv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        // Widens the back icon's touch area by 10 on each side, so it is easier to hit.
        UiUtil.expandTouchArea(backIv, 10, 10, 10, 10);
    }

    @Override
    protected void initLayout() {
    }

    @Override
    protected void preInit() {
        setContentView(R.layout.user_help_center_layout);
    }

    @Override
    protected void initData() {
        titleTv = (TextView) findViewById(R.id.title_tv);
        backIv = (ImageView) findViewById(R.id.back_iv);
        baozhangLy = findViewById(R.id.baozhang_ly);
        shuomingLy = findViewById(R.id.shuoming_ly);
        questionLy = findViewById(R.id.question_ly);
    }

    @Override
    protected void initListeners() {
        baozhangLy.setOnClickListener(this);
        shuomingLy.setOnClickListener(this);
        questionLy.setOnClickListener(this);
        backIv.setOnClickListener(this);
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
        // Declared once and assigned in each row case. The back case never touches it.
        Intent intent;
        switch (v.getId()) {
            case R.id.back_iv:// 返回
                finish();
                break;
            // Flag "2" goes with the fees page, "1" with fund safety and "3" with common
            // questions. The browser receives each flag as a string extra, not an int.
            case R.id.shuoming_ly:// 费用说明

                intent = new Intent(currentActivity, WebBrowserActivity.class);
                // Url and Title are read by WebBrowserActivity under these exact keys, so renaming
                // them here alone breaks the page.
                intent.putExtra("Url", "https://www.lending-platform.example/article/283.html");
                intent.putExtra("Title", "资费说明");
                intent.putExtra("flag", "2");
                startActivity(intent);
                break;
            case R.id.baozhang_ly:// 资金保障

                intent = new Intent(currentActivity, WebBrowserActivity.class);
                intent.putExtra("Url", "https://www.lending-platform.example/article/407.html");
                intent.putExtra("Title", "资金保障");
                intent.putExtra("flag", "1");
                startActivity(intent);
                break;
            case R.id.question_ly:// 常见问题

                intent = new Intent(currentActivity, WebBrowserActivity.class); 
                intent.putExtra("Url", "https://www.lending-platform.example/articlelist/247.html");
                intent.putExtra("Title", "常见问题");
                intent.putExtra("flag", "3");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs titleTv and backIv to be set, so it stays after super.onCreate.
        setupTitle();
    }
}
