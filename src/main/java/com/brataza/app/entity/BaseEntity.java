/*
 * Common top of every API answer, filled by Gson from the JSON body; subclasses add their payload
 * fields.
 */
package com.brataza.app.entity;

/**
 * 服务器应答的公共部分：应答码 respNo（JSON 字符串）和说明 respDesc。
 * Subclasses declare their own typed data field; this class has none, so Gson never meets two
 * fields named data. SUCCESS is the one success code, an assumption shared with the server
 * stand-in; "1007" means not logged in.
 */
public class BaseEntity {
	public static final String SUCCESS = "1000";

	/**
	 * Null when the body has no respNo key.
	 */
	private String respNo;
	private String respDesc;

	public String getRespNo() {
		return respNo;
	}

	public void setRespNo(String respNo) {
		this.respNo = respNo;
	}

	public String getRespDesc() {
		return respDesc;
	}

	public void setRespDesc(String respDesc) {
		this.respDesc = respDesc;
	}

	public boolean isOk() {
		// Called on the constant, so a missing respNo gives false rather than a
		// NullPointerException; "1007" also gives false.
		return SUCCESS.equals(respNo);
	}
}
