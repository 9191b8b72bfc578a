/*
 * Opens a banner's link in WebBrowserActivity, titled with the banner name, when its slider item
 * is clicked.
 */
package com.brataza.homepage.home;

import android.content.Intent;

import com.brataza.project.entity.BannerEntity;
import com.brataza.widgets.WebBrowserActivity;
import com.brataza.widgets.sliderimage.SliderTypes.BaseSliderView;
import com.brataza.widgets.sliderimage.SliderTypes.OnSliderClickListener;
import com.solvonia.frame.util.StringUtil;

class BannerClickListener implements OnSliderClickListener {
	final HomeFragment homeFragment;
	final BannerEntity banner;

	BannerClickListener(HomeFragment homeFragment, BannerEntity banner) {
		this.homeFragment = homeFragment;
		this.banner = banner;
	}

	@Override
	public void onSliderClick(BaseSliderView slider) {
		Intent intent = new Intent(this.homeFragment.context, WebBrowserActivity.class);
		intent.putExtra("Title", this.banner.getName());
		// An empty url does nothing. A url containing "https" is used as is, and any other gets a
		// fixed host prepended, so "/p/1" becomes that host followed by "/p/1".
		if (StringUtil.isNotEmpty(this.banner.getUrl())) {
			String url = this.banner.getUrl().contains("https") ? this.banner.getUrl()
					: "https://www.loanhub.example" + this.banner.getUrl();
			intent.putExtra("Url", url);
			this.homeFragment.startActivity(intent);
		}
	}
}
