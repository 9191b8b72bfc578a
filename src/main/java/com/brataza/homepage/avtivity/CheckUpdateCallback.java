/*
 * Handles the version-check reply for MainTabActivity. It clears the in-flight flag, and if the
 * server reports a version newer than the installed one, it shows the update dialog unless the
 * isforce value is "2". A null, non-ok or version-less reply ends quietly with no message.
 */
package com.brataza.homepage.avtivity;

import com.brataza.app.entity.BaseEntity;
import com.brataza.homepage.entity.CheckUpdateEntity;
import com.brataza.homepage.entity.VersionInfo;
import com.brataza.net.ResultCallback;
import com.brataza.widgets.dialog.UpdateDialog;
import com.solvonia.frame.util.AppInfo;
import com.solvonia.frame.util.VersionUtil;
import com.solvonia.frame.util.StringUtil;

/**
 * 检查当前是否是最新版本回调接口实现类
 * 
 */
class CheckUpdateCallback implements ResultCallback {

	MainTabActivity activity;

	CheckUpdateCallback(MainTabActivity mainTabActivity) {
		this.activity = mainTabActivity;
	}

	@Override
	public void onSuccess(BaseEntity result) {
		// The flags are reset before any check, so an empty or failed reply still lets a later
		// checkUpdate call go out.
		activity.checkingUpdate = false;
		activity.updateChecked = true;
		if ((result != null) && result.isOk()) {
			CheckUpdateEntity checkResp = (CheckUpdateEntity) result;
			VersionInfo versionInfo = checkResp.getData();

			if (versionInfo == null) {
				return;
			}
			if (StringUtil.isEmpty(versionInfo.getVerno())) {
				return;
			}
			// Versions are compared part by part, so "1.10" counts as newer than 1.9 and "1.2.1"
			// as newer than 1.2.
			String newVersion = versionInfo.getVerno();
			String curversion = AppInfo.getVersionName(activity.currentContext);

			// A result below zero means the installed version is older than the server's.
			if (VersionUtil.compare(curversion, newVersion) < 0) {
				// 需要升级
				if (!"2".equals(versionInfo.getIsforce())) {
					UpdateDialog.show(activity.currentContext, versionInfo);
				}
			}

		} 
		
	}

	@Override
	public void onFailure(Exception e, String msg) {
		activity.checkingUpdate = false;
	}

}
