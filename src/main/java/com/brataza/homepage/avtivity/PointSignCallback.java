/*
 * Decides whether to prompt for today's sign-in once the sign-info request returns ok, and saves
 * the returned sign count.
 */
package com.brataza.homepage.avtivity;

import com.brataza.app.entity.BaseEntity;
import com.brataza.app.prefs.AppPrefs;
import com.brataza.homepage.entity.PointSignInfo;
import com.brataza.net.ResultCallback;
import com.solvonia.frame.util.DateUtil;

class PointSignCallback implements ResultCallback {

	MainTabActivity activity;

	PointSignCallback(MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseEntity result) {
		if(result.isOk()){
			PointSignInfo pointSignInfo = (PointSignInfo)result;
			// today must be set before showSignDialog, because the dialog's dismiss and the
			// listeners build their markers from it.
			activity.today = DateUtil.today();
			// With ifSign "N" the dialog is shown unless the stored marker has today's date, "1"
			// and the current user id, as in "<today>,1,<userId>" written when a dialog was
			// closed; with "Y" the marker is stored in the sign preference instead.
			if(pointSignInfo.getIfSign().equals("N")){
				boolean shownToday = false;
				String signDes = AppPrefs.getInstance2().getTodayShow();
				String[] singArr = signDes.split(",");
				if(singArr.length>0){
					if(singArr[0].equals(activity.today)&&singArr[1].equals("1")&&singArr[2].equals(AppPrefs.getInstance2().getUserId())){
						shownToday = true;
					}
				}
				if(!shownToday){
					activity.showSignDialog(pointSignInfo);
				}
			}else if(pointSignInfo.getIfSign().equals("Y")){
				AppPrefs.getInstance2().setSign(activity.today+",1,"+AppPrefs.getInstance2().getUserId());
			}
			AppPrefs.getInstance2().setCfdSignCount(pointSignInfo.getCfdSignCount());
		}
	}

	@Override
	public void onFailure(Exception e, String msg) {

	}
}
