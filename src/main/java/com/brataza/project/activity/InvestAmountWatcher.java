/*
 * Recomputes the expected profit on the invest screen as the amount field changes. On each change
 * it reads the field's trimmed text (not the CharSequence passed in), parses it as a Double and
 * hands it to investActivity.updateExpectedProfit.
 */
package com.brataza.project.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.solvonia.frame.util.StringUtil;

/**
 * 描述 ：投资输入框变化监听器
 * 
 */
class InvestAmountWatcher implements TextWatcher {
	final InvestActivity investActivity;

	InvestAmountWatcher(InvestActivity investActivity) {
		this.investActivity = investActivity;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Blank input is skipped, so clearing the field leaves the last shown profit as it was.
		if (StringUtil.isNotEmpty(investActivity.amountInput.getText().toString().trim())) {
			Double amount = Double.valueOf(investActivity.amountInput.getText().toString().trim());
			investActivity.updateExpectedProfit(amount);
		}
	}
}
