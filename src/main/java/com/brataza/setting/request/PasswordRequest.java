/*
 * Builds request parameter maps for password and logout calls and sends them through NetClient to
 * relative endpoints. Each build method first gets a signed base map from RequestSigner, passing
 * selected fields as "key=value" strings. It then puts the plain field values into the same map.
 * The matching send method passes that map, the endpoint path, the callback and the result class
 * to NetClient, and one instance is created lazily on the first getInstance call.
 */
package com.brataza.setting.request;

import com.brataza.app.entity.BaseEntity;
import com.brataza.net.NetClient;
import com.brataza.net.RequestSigner;
import com.brataza.net.ResultCallback;

import java.util.Map;

public class PasswordRequest {
	private static PasswordRequest instance;

	public static PasswordRequest getInstance() {
		if (instance == null)
			instance = new PasswordRequest();
		return instance;
	}

	private PasswordRequest() {
	}

	/**
	 * 拼接成 key=value 形式
	 * 
	 * @param key
	 * @param value
	 * @return
	 */
	private String getKV(String key, String value) {
		// Example: getKV("oldpwd", "abc123") returns "oldpwd=abc123".
		return key + "=" + value;
	}

	/**
	 * 修改登录密码所需要的Http请求参数
	 * 
	 * @param oldpwd
	 *            旧密码
	 * @param newpwd
	 *            密码
	 * @param newpwdConfirm
	 *            确认密码
	 * @return Map<String, String>实例
	 */
	public Map<String, String> buildModifyLoginPwdParams(String oldpwd,
			String newpwd, String newpwdConfirm) {
		// All three fields are given to the signer here.
		Map<String, String> params = RequestSigner.getInstance().buildSignedParams(true,getKV("oldpwd", oldpwd),getKV("newpwd", newpwd),getKV("newpwd_confirm", newpwdConfirm));
		// The raw values are added after signing, so the map holds whatever the signer produced
		// plus the fields themselves.
		params.put("oldpwd", oldpwd);
		params.put("newpwd", newpwd);
		params.put("newpwd_confirm", newpwdConfirm);	
		return params;	
	}

	/**
	 * 修改登录密码
	 * 
	 * @param oldpwd
	 *            旧密码
	 * @param newpwd
	 *            密码
	 * @param newpwdConfirm
	 *            确认密码
	 */
	public void modifyLoginPassword(String oldpwd, String newpwd,
			String newpwdConfirm, Class<? extends BaseEntity> clazz,
			ResultCallback callback) {
		Map<String, String> params = buildModifyLoginPwdParams(oldpwd, newpwd,
				newpwdConfirm);
		NetClient.getInstance().request(params, "modifyPwd/",
				callback, clazz);
	}

	/**
	 * 退出登录接口http请求参数
	 * 
	 * @return Map<String, String>实例
	 */
	public Map<String, String> buildLogoutParams() {
		// Logout passes no field strings, only the boolean flag.
		return RequestSigner.getInstance()
				.buildSignedParams(true);
	}

	/**
	 * 退出登录
	 */
	public void logout(Class<? extends BaseEntity> clazz, ResultCallback callback) {
		Map<String, String> params = buildLogoutParams();
		NetClient.getInstance().request(params, "dologout/", callback,
				clazz);
	}

	/**
	 * 设置支付密码所需要的Http请求参数
	 * 
	 * @param passwordPay
	 *            支付密码
	 * @param confirmPwd
	 *            确认密码
	 * @return Map<String, String>实例
	 */
	public Map<String, String> buildPayPasswordParams(String passwordPay,
			String confirmPwd) {
		// Only passwordPay is given to the signer; confirmPwd is added to the map afterwards.
		Map<String, String> params = RequestSigner.getInstance()
				.buildSignedParams(true, getKV("passwordPay", passwordPay));
		 params.put("passwordPay", passwordPay);
		params.put("confirmPwd", confirmPwd);

		return params;
	}

	/**
	 * 设置支付密码
	 * 
	 * @param passwordPay
	 *            支付密码
	 * @param confirmPwd
	 *            确认支付密码
	 */
	public void setPayPassword(String passwordPay, String confirmPwd,
			Class<? extends BaseEntity> clazz, ResultCallback callback) {
		Map<String, String> params = buildPayPasswordParams(passwordPay,
				confirmPwd);
		NetClient.getInstance().request(params, "settingPayPassword/",
				callback, clazz);
	}

	/**
	 * 修改支付密码所需要Http请求参数
	 */
	public Map<String, String> buildModifyPayPasswordParams(String oldPayPwd,
			String newPayPwd, String confirmPwd) {
		// The signer sees only the new password under the "passwordPay" key; the old password and
		// the confirmation are added afterwards.
		Map<String, String> params = RequestSigner.getInstance()
				.buildSignedParams(true, getKV("passwordPay", newPayPwd));
		params.put("oldPayPwd", oldPayPwd);
		params.put("passwordPay", newPayPwd);
		params.put("confirmPwd", confirmPwd);
		return params;
	}

	/**
	 * 修改支付密码
	 */
	public void modifyPayPassword(String oldPayPwd, String newPayPwd,
			String confirmPwd, Class<? extends BaseEntity> clazz,
			ResultCallback callback) {
		Map<String, String> params = buildModifyPayPasswordParams(oldPayPwd,
				newPayPwd, confirmPwd);
		// Sends the map to "modifyPayPassword/", handing clazz and callback on as given.
		NetClient.getInstance().request(params, "modifyPayPassword/",
				callback, clazz);
	}
}
