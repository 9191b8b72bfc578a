/*
 * Passes a click on the last guide page's enter button to its fragment's goHome.
 */
package com.brataza.app.guide;

import android.view.View;

class GuideButtonListener implements View.OnClickListener{

	final GuidePageFragment fragment;
	
	GuideButtonListener(GuidePageFragment instance) {
		this.fragment=instance;
	}

	@Override
	public void onClick(View v) {
		fragment.goHome();
	}
	
}
