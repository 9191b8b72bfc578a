package com.brataza.homepage.avtivity;

import com.brataza.app.entity.BaseEntity;
import com.brataza.homepage.entity.CheckUpdateEntity;
import com.brataza.homepage.entity.VersionInfo;
import com.brataza.net.ResultCallback;
import com.brataza.widgets.dialog.UpdateDialog;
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
		// Only success marks the check done. Failure just clears checkingUpdate, so updateChecked
		// stays false.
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
			// Versions are compared as floats, so "1.10" parses to 1.1 and counts as older than
			// 1.9. A verno that is not numeric throws NumberFormatException.
			float newVersion = Float.parseFloat(versionInfo.getVerno());
			float curversion = VersionUtil.getVersion(activity.currentContext);

			if (curversion < newVersion) {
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
