/*
 * Stand-in for the QQ open SDK (no registry serves it): IUiListener, as the app calls it.
 */
package com.tencent.tauth;

/**
 * Outcome of a QQ share: completed, failed with a UiError, or cancelled by the user.
 */
public interface IUiListener {

	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
