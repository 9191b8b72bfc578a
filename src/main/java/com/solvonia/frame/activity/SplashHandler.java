/*
 * Reacts to splash-ad results. Message 0 restarts the timeout with the current delay. Message 1
 * sets the delay from adDuration, shows the ad layout and restarts the timeout.
 */
package com.solvonia.frame.activity;

import android.os.Handler;
import android.os.Message;

import com.solvonia.frame.log.LogUtil;
import com.solvonia.frame.widgets.AdvertiseLayout;

class SplashHandler extends Handler {
	final BaseSplashActivity splashActivity;

	SplashHandler(BaseSplashActivity splashActivity) {
		this.splashActivity = splashActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:// 失败-启动计时器
			splashActivity.startTimer();
			LogUtil.info(splashActivity.tag, "广告页加载失败");
			break;
		case 1:// 成功-启动计时器和显示广告页
			try {
				// adDuration is in seconds: "5" gives 5000 ms, and text that is not an integer
				// gives 3000. splashDelay is static, so later splash screens keep the value.
				BaseSplashActivity.splashDelay = Integer
						.parseInt(splashActivity.adDuration) * 1000;
			} catch (NumberFormatException e) {
				e.printStackTrace();
				BaseSplashActivity.splashDelay = 3000;
			}
			new AdvertiseLayout(splashActivity.currentActivity,
					splashActivity.adImageUrl).show();
			splashActivity.startTimer();
			LogUtil.info(splashActivity.tag, "广告页加载成功");
			break;
		}
	}
}
