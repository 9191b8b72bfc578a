package com.brataza.user.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.solvonia.frame.util.StringUtil;

class ZhuanrangAmountWatcher implements TextWatcher {
    final ZhuanrangDetailActivity activity;

    ZhuanrangAmountWatcher(ZhuanrangDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Recomputes profit while the user types. Blank input, exactly "0" and a lone "." (no number
     * yet) are skipped, but "00" or "0.0" still reach updateProfit.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String money = activity.amountInput.getText().toString().trim();
        if (StringUtil.isNotEmpty(money) && !money.equals("0") && !money.equals(".")) {
            ZhuanrangDetailActivity.onAmountChanged(activity, money);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
