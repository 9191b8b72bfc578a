/*
 * Stand-in for the QQ open SDK (no registry serves it): UiError, as the app calls it.
 */
package com.tencent.tauth;

/**
 * A failed QQ call: a code, a message and a detail, read as public fields.
 */
public class UiError {

	public int errorCode;
	public String errorMessage;
	public String errorDetail;

	public UiError(int errorCode, String errorMessage, String errorDetail) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		this.errorDetail = errorDetail;
	}
}
