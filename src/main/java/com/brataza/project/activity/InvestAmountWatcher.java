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
	public void afterTextChanged(Editable arg0) {

	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		if (StringUtil.isNotEmpty(investActivity.amountInput.getText().toString().trim())) {
			Double amount = Double.valueOf(investActivity.amountInput.getText().toString().trim());
			investActivity.updateExpectedProfit(amount);
		}
	}
}
