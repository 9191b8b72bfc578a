/*
 * Splash screen. It shows the version name, plays an animation on the splash image, and starts
 * AppService when the layout is set up. On timeout it picks the next screen: the guide when the
 * stored version differs from the installed one, the gesture lock when a gesture password is on,
 * and the main tabs otherwise. It then finishes, so Back does not return to the splash.
 */
package com.brataza.app.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.prefs.AppPrefs;
import com.brataza.app.service.AppService;
import com.brataza.homepage.avtivity.MainTabActivity;
import com.brataza.setting.activity.LockActivity;
import com.solvonia.frame.activity.BaseSplashActivity;
import com.solvonia.frame.util.AppInfo;

public class WelcomeActivity extends BaseSplashActivity {

	private TextView versionText;
	
	private ImageView splashImage;
	
	private void startAppService(){
		Intent service = new Intent(currentActivity,AppService.class);
		currentActivity.startService(service);
	}
	
	
	/**
	 * Compares the installed versionCode with the stored one. On a mismatch it records the code
	 * from AppInfo and returns true, so the guide shows once per new version. For example, stored
	 * 0 (never set) and installed 3 returns true and stores 3.
	 */
	private boolean isNewVersion(){
		boolean isNewVersion=false;
		// This value is used only when the package lookup throws.
		int version = 1;
		try {
			PackageInfo pi = currentActivity.getPackageManager().getPackageInfo(currentActivity.getPackageName(), 0);
			version = pi.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(AppPrefs.getInstance2().getVersion()!=version){
			AppPrefs.getInstance2().setVersion(AppInfo.getVersionCode(currentActivity));
			isNewVersion=true;
		}
		
		return isNewVersion;
	}
	
	@Override
	protected void onSplashTimeout() {
		if(isNewVersion()){
			Intent intent = new Intent(this, GuideActivity.class);
			startActivity(intent);
		}else{
			Intent intent;
			
			// The gesture check is reached only when the version is unchanged. A user who has just
			// installed or upgraded sees the guide instead of the lock.
			if(AppPrefs.getInstance2().isGesturePwd()){
				intent = new Intent(this, LockActivity.class);
				intent.putExtra("what", 1);
			}else{
				intent = new Intent(this, MainTabActivity.class);
			}
			startActivity(intent);
		}
		// Runs after every branch, so the splash never stays under the next screen.
		finish();
	}
	
	@Override
	protected void initLayout() {
		super.initLayout();
		startAppService();
	}

	@Override
	protected void preInit() {
		setContentView(R.layout.welcome_layout);
	}

	@Override
	protected void initData() {
		versionText = (TextView) findViewById(R.id.no_tv);
		versionText.setText("V "+AppInfo.getVersionName(currentActivity));
		splashImage = (ImageView) findViewById(R.id.qidong);
		Animation alphaAnimation = AnimationUtils.loadAnimation(
				currentActivity, R.anim.set_font);
		splashImage.setAnimation(alphaAnimation);
	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initOthers() {

	}
}
