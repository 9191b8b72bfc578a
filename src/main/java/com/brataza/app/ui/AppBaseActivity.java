/*
 * Base for app activities. It adds a loading dialog, a network-error toast with a fixed icon and
 * string, and hides the soft keyboard whenever the activity pauses. It works through
 * currentActivity from the framework base class.
 */
package com.brataza.app.ui;

import android.app.Dialog;
import android.os.Bundle;

import com.brataza.app.R;
import com.brataza.util.CommonUtils;
import com.brataza.widgets.dialog.LoadingDialogs;
import com.brataza.widgets.toast.ToastHelper;
import com.solvonia.frame.activity.BaseActivity;

public abstract class AppBaseActivity extends BaseActivity {

	private Dialog dialog;

	
	public void showLoading(String msg,boolean isClose) {
		
		// Each call replaces the stored dialog, so dismissDialog closes only the most recent one.
		dialog = LoadingDialogs.createLoadingDialog(currentActivity, msg);
		dialog.show();
		dialog.setCancelable(isClose);
	}
	
	public void dismissDialog(){
		// Does nothing if showLoading has not been called yet.
		if(dialog != null){
			dialog.dismiss();
		}
	}
	
	public void showNetworkError(){
		ToastHelper.getInstance().show(currentActivity,
				R.drawable.shibai_bai, currentActivity.getResources()
						.getString(R.string.please_check_network));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		CommonUtils.hideSoftInput(currentActivity);
	}
	
}
