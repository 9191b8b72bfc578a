/*
 * Confirm button handler for the recharge dialog: it reads the password field and passes the
 * trimmed text to the callback, and leaves the dialog open.
 */
package com.brataza.widgets.dialog;

import android.view.View;

import com.brataza.app.R;
import com.brataza.widgets.toast.ToastHelper;
import com.solvonia.frame.util.StringUtil;

/**
 * 提交支付密码点击回调
 * */
class EnsureClickListener implements View.OnClickListener {
    final RechargeDialog dialog;
    final PaymentCallback callback;

    EnsureClickListener(RechargeDialog dialog, PaymentCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    public void onClick(View v) {
        String password = dialog.passwordField.getText().toString().trim();
        // Whitespace-only input counts as empty and gets the error toast instead of reaching the
        // callback.
        if (StringUtil.isNotEmpty(password))
            callback.onPasswordEntered(password);
        else {
            ToastHelper.getInstance().show(dialog.context, R.drawable.shibai_bai, "请输入支付密码！");
        }
    }
}
