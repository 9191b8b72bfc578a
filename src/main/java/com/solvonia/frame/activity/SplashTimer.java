/*
 * Timeout task posted by startTimer: it marks the splash time as up and then calls
 * onSplashTimeout.
 */
package com.solvonia.frame.activity;

class SplashTimer implements Runnable {
	final BaseSplashActivity splashActivity;

	SplashTimer(BaseSplashActivity splashActivity) {
		this.splashActivity = splashActivity;
	}

	@Override
	public void run() {
		splashActivity.timeUp = true;
		splashActivity.onSplashTimeout();
	}
}
