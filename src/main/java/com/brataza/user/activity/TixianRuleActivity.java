/*
 * Shows a fixed withdrawal-rules page whose only control is the back icon, which finishes the
 * activity; TixianActivity opens it from its rule link.
 */
package com.brataza.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.ui.AppBaseActivity;
import com.solvonia.frame.util.UiUtil;

public class TixianRuleActivity extends AppBaseActivity implements View.OnClickListener {

    /** 标题 */
    private TextView titleView;

    /** 返回 */
    private ImageView backView;
    @Override
    protected void initLayout() {

    }

    @Override
    protected void preInit() {
        setContentView(R.layout.user_tixian_rule_layout);
    }

    @Override
    protected void initData() {
        titleView = (TextView) findViewById(R.id.title_tv);
        backView = (ImageView) findViewById(R.id.back_iv);
    }

    @Override
    protected void initListeners() {
        backView.setOnClickListener(this);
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
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setupTitleBar();
    }

    /**
     * Called from onCreate after super.onCreate, so titleView and backView must already be
     * assigned by initData. The back icon's touch area is enlarged by 10 on each side so it is
     * easier to hit than its drawn size.
     */
    private void setupTitleBar() {
        titleView.setText("提现规则");
        titleView.setVisibility(View.VISIBLE);
        backView.setVisibility(View.VISIBLE);
        
        UiUtil.expandTouchArea(backView, 10, 10, 10, 10);
    }
}
