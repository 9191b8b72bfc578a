/*
 * Builds signed parameter maps for the recharge server calls and sends them. Each builder gets a
 * signed base map from RequestSigner, passing the fields to sign as "key=value" strings, then puts
 * the plain field values into that same map. Every request method except requestDeposit hands its
 * map, an endpoint path, a ResultCallback and the expected BaseEntity subclass to NetClient.
 * requestDeposit instead builds a Volley POST whose listeners report to a PayCallback. Callers
 * reach the shared object through getInstance.
 */
package com.brataza.recharge.http;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Request.Priority;
import com.android.volley.RetryPolicy;
import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ApiUrl;
import com.brataza.net.NetClient;
import com.brataza.net.RequestSigner;
import com.brataza.net.ResultCallback;
import com.brataza.recharge.activity.PayCallback;
import com.solvonia.frame.activity.BaseApplication;

import java.util.Map;

public class RechargeRequests {
	/**
	 * Created by getInstance on its first call and returned by every later call; the class holds
	 * no other state.
	 */
	private static RechargeRequests instance;

	private RechargeRequests() {
	}

	public static RechargeRequests getInstance() {
		if (instance == null) {
			instance = new RechargeRequests();
		}
		return instance;
	}

	/**
	 * Builds a POST SignedStringRequest wired to SuccessListener and ErrorListener for the given
	 * callback and adds it to the application's request queue; a null retryPolicy leaves Volley's
	 * default policy in place.
	 */
	private void sendRequest(String url, Map<String, String> headers,
			Map<String, String> params, final PayCallback callback,
			Priority priority, RetryPolicy retryPolicy, final Context context) {
		SignedStringRequest stringRequest = new SignedStringRequest(this,
				Request.Method.POST, url, new SuccessListener(this, callback, context),
				new ErrorListener(this, callback), params, headers, priority);
		if (retryPolicy != null) {
			stringRequest.setRetryPolicy(retryPolicy);
		}
		BaseApplication.getInstance().addToRequestQueue(stringRequest);
	}

	/**
	 * 构建查询交易结果的请求参数
	 */
	private Map<String, String> buildResultParams(String depositResult) {
		// Only the "result=<value>" pair goes to the signer; the same value is then put into the
		// returned map under the key "result".
		Map<String, String> signedParams = RequestSigner.getInstance()
				.buildSignedParams(true, formatParam("result", depositResult));
		signedParams.put("result", depositResult);
		return signedParams;
	}

	/**
	 * For example, formatParam("amount", "100") gives "amount=100", the form the signer takes.
	 */
	private String formatParam(String key, String value) {
		return key + "=" + value;
	}

	/**
	 * 构建基础签名参数
	 */
	private Map<String, String> buildBaseParams() {
		return RequestSigner.getInstance().buildSignedParams(true);
	}

	public Map<String, String> buildPayChannelParams(String payChannelId) {
		// payChannelID is both signed and added as a plain key; queryPayBanks sends this map.
		Map<String, String> params = RequestSigner.getInstance()
				.buildSignedParams(true,
						formatParam("payChannelID", payChannelId));
		params.put("payChannelID", payChannelId);
		return params;
	}

	public Map<String, String> buildAmountParams(String amount, String payCode) {
		Map<String, String> signedParams = RequestSigner.getInstance()
				.buildSignedParams(true, formatParam("amount", amount));
		// amount is signed and added, while payCode is added only after signing and is never
		// passed to the signer.
		signedParams.put("amount", amount);
		signedParams.put("payCode", payCode);
		return signedParams;
	}

	public Map<String, String> buildDepositParams(String deposit,
			String noAgree, String bankNo) {
		// All three fields go to the signer in the order deposit, noAgree, bankNo, and all three
		// are then added as plain keys.
		Map<String, String> signedParams = RequestSigner.getInstance()
				.buildSignedParams(true, formatParam("deposit", deposit),
						formatParam("noAgree", noAgree),
						formatParam("bankNo", bankNo));
		signedParams.put("deposit", deposit);
		signedParams.put("noAgree", noAgree);
		signedParams.put("bankNo", bankNo);
		return signedParams;
	}

	public Map<String, String> buildAuthParams(String accNo, String sysBankId,
			String mobile, String payChannelId) {
		// Only accNo is passed to the signer; sysBankId, mobile and payChannelID are put into the
		// map after signing.
		Map<String, String> signedParams = RequestSigner.getInstance()
				.buildSignedParams(true, formatParam("accNo", accNo));

		signedParams.put("accNo", accNo);
		signedParams.put("sysBankId", sysBankId);
		signedParams.put("mobile", mobile);
		signedParams.put("payChannelID", payChannelId);
		return signedParams;
	}

	/**
	 * 请求 getCardResult 接口
	 * 
	 * @param entityClas
	 *            返回的结果类具体的实现类Class
	 * @param callback
	 */
	public void queryCardResult(Class<? extends BaseEntity> entityClas,
			ResultCallback callback) {
		// Sends only the base signed fields, with no request-specific parameters.
		Map<String, String> signedParams = buildBaseParams();
		NetClient.getInstance().request(signedParams, "getCardResult/",
				callback, entityClas);
	}

	/**
	 * 查询充值结果
	 * 
	 * @param depositResult
	 * @param entityClas
	 *            返回的结果类具体的实现类Class
	 * @param callback
	 */
	public void queryDepositResult(String depositResult,
			Class<? extends BaseEntity> entityClas, ResultCallback callback) {
		Map<String, String> signedParams = buildResultParams(depositResult);
		NetClient.getInstance().request(signedParams, "getDepositResult/",
				callback, entityClas);
	}

	public void pay(String amount, String payCode,
			Class<? extends BaseEntity> entityClas, ResultCallback callback) {
		Map<String, String> signedParams = buildAmountParams(amount, payCode);
		NetClient.getInstance()
				.request(signedParams, "pay/", callback, entityClas);
	}

	public void requestDeposit(String deposit, String noAgree, String bankNo,
			PayCallback callback, Context context) {
		Map<String, String> signedParams = buildDepositParams(deposit, noAgree,
				bankNo);
		// The only method that bypasses NetClient. It posts through sendRequest with no extra
		// headers, a 30000 ms timeout and zero retries, so Volley never resends a deposit on its
		// own, and the reply goes to the PayCallback.
		sendRequest(ApiUrl.buildUrl("getDeposit/"), null, signedParams,
				callback, Priority.NORMAL, new DefaultRetryPolicy(30000, 0,
						DefaultRetryPolicy.DEFAULT_BACKOFF_MULT), context);
	}

	public void authenticate(String accNo, String sysBankId, String mobile,
			String payChannelId, Class<? extends BaseEntity> entityClas,
			ResultCallback callback) {
		Map<String, String> signedParams = buildAuthParams(accNo, sysBankId,
				mobile, payChannelId);
		NetClient.getInstance().request(signedParams, "authentication/",
				callback, entityClas);
	}

	/**
	 * 构建获取系统银行的请求参数
	 */
	public Map<String, String> buildSysBankParams() {
		// Produces the same signed base map as buildBaseParams, with no extra fields.
		return RequestSigner.getInstance()
				.buildSignedParams(true);
	}

	public Map<String, String> buildNuoyaParams(String serialNo,
			String payChannelId) {
		// serialNo is signed, and payChannelID is added afterwards without going to the signer.
		Map<String, String> signedParams = RequestSigner.getInstance()
				.buildSignedParams(true, formatParam("serialNo", serialNo));
		signedParams.put("serialNo", serialNo);
		signedParams.put("payChannelID", payChannelId);
		return signedParams;
	}

	/**
	 * 查询所有系统银行
	 * 
	 * @param entityClas
	 * @param callback
	 */
	public void queryAllSysBanks(Class<? extends BaseEntity> entityClas,
			ResultCallback callback) {
		Map<String, String> signedParams = buildSysBankParams();
		NetClient.getInstance().request(signedParams, "getAllSysBank/",
				callback, entityClas);
	}

	public void queryPayBanks(String payChannelId,
			Class<? extends BaseEntity> entityClas, ResultCallback callback) {
		Map<String, String> signedParams = buildPayChannelParams(payChannelId);
		NetClient.getInstance().request(signedParams, "getPayBanks/", callback,
				entityClas);
	}

	/**
	 * 检验诺亚是否付款成功
	 * 
	 * @param serialNo
	 * @param payChannelId
	 * @param entityClas
	 * @param callback
	 */
	public void queryNuoyaPayResult(String serialNo, String payChannelId,
			Class<? extends BaseEntity> entityClas, ResultCallback callback) {
		Map<String, String> signedParams = buildNuoyaParams(serialNo,
				payChannelId);
		NetClient.getInstance().request(signedParams, "getNuoyaPayResult/",
				callback, entityClas);
	}
}
