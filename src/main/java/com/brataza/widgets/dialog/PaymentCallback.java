/*
 * Receives the trimmed, non-empty password when the recharge dialog's confirm button is pressed.
 */
package com.brataza.widgets.dialog;

public interface PaymentCallback {
	void onPasswordEntered(String password);
}
