package com.brataza.recharge.activity;

/**
 * Reports whether a pay token and order id were obtained to start payment.
 */
public interface PayCallback {
	void onError(Exception e, String msg);

	void onSuccess(String payToken, String orderId);
}
