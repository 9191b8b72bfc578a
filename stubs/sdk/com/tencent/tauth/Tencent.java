/*
 * Stand-in for the QQ open SDK (no registry serves it): Tencent, with the members the app calls.
 * There is no QQ client here, so every share is reported as an error.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * QQ entry point. shareToQQ reports through the listener's onError that QQ is not there; nothing is
 * sent anywhere.
 */
public class Tencent {

	/** The error code reported when QQ is not there. */
	private static final int ERROR_QQ_NOT_THERE = -1;

	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		// The SDK opens QQ to share; here onError is called at once, inside this call.
		listener.onError(new UiError(ERROR_QQ_NOT_THERE, "手机QQ不可用", "QQ stand-in, app " + appId));
	}

	/** No QQ screen was started, so there is no result to hand on. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
