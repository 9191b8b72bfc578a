/*
 * Receives the banner list for HomeFragment, replaces the fragment's banners with the returned
 * data and rebuilds the slider. A null or non-ok result changes nothing, and a failure shows a
 * network error toast.
 */
package com.brataza.homepage.home;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.project.entity.BannerListEntity;
import com.brataza.widgets.toast.ToastHelper;

class BannerListCallback implements ResultCallback {
	final HomeFragment home;

	BannerListCallback(HomeFragment homeFragment) {
		this.home = homeFragment;
	}

	@Override
	public void onSuccess(BaseEntity result) {
		if ((result != null) && result.isOk()) {
			BannerListEntity banners = (BannerListEntity) result;
			this.home.banners.clear();
			this.home.banners.addAll(banners.getData());
			this.home.setupSlider();
		}
	}

	@Override
	public void onFailure(Exception e, String msg) {
		ToastHelper.getInstance().show(this.home.context, R.drawable.shibai_bai, "请求异常,请检查网络或稍后重试");
	}
}
