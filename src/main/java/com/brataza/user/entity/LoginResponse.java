/*
 * Holds an AcountInfo object and a token string next to the inherited BaseEntity members. The two
 * are set separately, and neither setter checks the other.
 */
package com.brataza.user.entity;

import com.brataza.app.entity.BaseEntity;

public class LoginResponse extends BaseEntity {

	private AcountInfo accountInfo;
	/**
	 * The token is kept as plain text with no expiry or format handling here.
	 */
	private String token;

	public AcountInfo getAccountInfo() {
		return accountInfo;
	}

	public String getToken() {
		return token;
	}

	public void setAccountInfo(AcountInfo accountInfo) {
		this.accountInfo = accountInfo;
	}

	public void setToken(String token) {
		this.token = token;
	}

}
