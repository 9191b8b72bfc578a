package com.brataza.user.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.brataza.app.R;
import com.brataza.widgets.toast.ToastHelper;
import com.solvonia.frame.util.StringUtil;

/**
 * Watches the referral input. onTextChanged stores the text in pendingText, and afterTextChanged
 * checks its length.
 */
class PhoneTextWatcher implements TextWatcher {
    final RegisterNextActivity activity;

    PhoneTextWatcher(RegisterNextActivity registerNextActivity) {
        this.activity = registerNextActivity;
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // The selection bounds are saved before the edit below changes them.
        this.activity.selectionStart = this.activity.referralInput.getSelectionStart();
        this.activity.selectionEnd = this.activity.referralInput.getSelectionEnd();
        // Phone numbers have 11 digits; extra input is cut off
        if (this.activity.pendingText.length() > 11) {
            Toast.makeText(this.activity.getApplicationContext(), "手机号已经超过了限制！", Toast.LENGTH_LONG).show();
            // Removes as many characters as pass 11, from just before the cursor. For example,
            // with the cursor at 12, the 12th character goes and the length is 11 again.
            // Editing s and calling setText would notify this watcher again, so it is taken off
            // until both are done.
            this.activity.referralInput.removeTextChangedListener(this);
            s.delete(this.activity.selectionStart - (s.length() - 11), this.activity.selectionEnd);
            final int cursor = this.activity.referralInput.getSelectionStart();
            this.activity.referralInput.setText(s);
            this.activity.referralInput.setSelection(cursor);
            this.activity.referralInput.addTextChangedListener(this);
        }
        else if (this.activity.pendingText.length() == 11) {
            if (!StringUtil.isMobileNumber(s + "")) {
                ToastHelper.getInstance().show(this.activity.currentActivity, R.drawable.shibai_bai, "请输入合格电话号码");
            }
            else {
                // At exactly 11 characters, a valid number triggers a code request with type "3".
                this.activity.sendReferrerCode(s + "", "3");
            }
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        this.activity.pendingText = s;
    }
}
