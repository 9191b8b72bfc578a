/*
 * Stand-in for the LianLian pay SDK's payer (no registry serves it): MobileSecurePayer, with the
 * members the app calls. It is billing, so it answers unpaid unless a test has set it to pay.
 */
package com.yintong.pay.utils;

import android.app.Activity;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes a signed pay order and posts the result to the handler as a message (what, obj = result JSON
 * string). The result is the order's fields without its sign, plus ret_code and ret_msg:
 * "0000"/"交易成功" with result_pay "SUCCESS" when set to pay, otherwise "9999"/"支付未完成".
 * No money moves and nothing is sent anywhere.
 */
public class MobileSecurePayer {

	public static final String RET_CODE_PAID = "0000";
	public static final String RET_CODE_UNPAID = "9999";

	private static boolean pays;

	/** For tests only: whether the following pay calls answer paid. */
	public static void setPaysForTest(boolean pay) {
		pays = pay;
	}

	/** isTestMode is ignored. */
	public void pay(String content, Handler handler, int what, Activity activity, boolean isTestMode) {
		JSONObject result;
		try {
			result = new JSONObject(content);
			result.remove("sign");
			if (pays) {
				result.put("ret_code", RET_CODE_PAID);
				result.put("ret_msg", "交易成功");
				result.put("result_pay", "SUCCESS");
			} else {
				result.put("ret_code", RET_CODE_UNPAID);
				result.put("ret_msg", "支付未完成");
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException("pay order is not a JSON object", e);
		}
		// The SDK shows its pay screen and posts the result when the user finishes; here the
		// message is posted at once, before pay returns.
		handler.sendMessage(handler.obtainMessage(what, result.toString()));
	}
}
