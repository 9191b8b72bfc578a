/*
 * No-op callback that SettingActivity passes to the logout request. The stored activity reference
 * is never read, and neither outcome touches any UI.
 */
package com.brataza.setting.activity;

import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;

// The logout response is ignored.
class SettingEmptyCallback implements ResultCallback {

	final SettingActivity activity;

	SettingEmptyCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseEntity result) {

	}

	@Override
	public void onFailure(Exception e, String errorMsg) {
	}
}
