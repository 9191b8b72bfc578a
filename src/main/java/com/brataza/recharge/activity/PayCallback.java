package com.brataza.recharge.activity;

/**
 * Reports whether the pay order data and its md5 signing key were obtained to start payment.
 */
public interface PayCallback {
	void onError(Exception e, String msg);

	void onSuccess(String data, String md5Key);
}
