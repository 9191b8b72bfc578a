/*
 * Shows two buttons that start RegisterActivity and LoginAcitivity. Each button goes through
 * openActivity with a plain intent that carries no extras, and this screen stays on the back stack
 * underneath.
 */
package com.brataza.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.brataza.app.R;
import com.brataza.app.ui.AppBaseActivity;

/**
 * UserCenterActivity 个人中心
 */
public class UserCenterActivity extends AppBaseActivity {

    private Button registerButton;
    private Button loginButton;

    @Override
    protected void initLayout() {
    }

    @Override
    protected void preInit() {
        setContentView(R.layout.user_center_layout);
    }

    @Override
    protected void initData() {
        registerButton = (Button) findViewById(R.id.register_btn);
        loginButton = (Button) findViewById(R.id.login_btn);
    }

    @Override
    protected void initListeners() {
        registerButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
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
            case R.id.register_btn:
                openActivity(RegisterActivity.class);
                break;
            case R.id.login_btn:
                openActivity(LoginAcitivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * The type parameter only types the Class argument, so any activity class can be passed; the
     * new screen opens on top without finishing this one.
     */
    private <T> void openActivity(Class<T> activity) {
        Intent intent = new Intent(this, activity);
        startActivity(intent);
    }

}
