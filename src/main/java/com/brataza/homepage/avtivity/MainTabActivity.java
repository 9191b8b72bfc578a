/*
 * Hosts the four-tab main screen and drives the daily sign-in prompt and the version check.
 * onCreate builds the tabs from three parallel lists filled in initViews, then starts an update
 * check guarded by checkingUpdate, which CheckUpdateCallback clears. Each resume of a logged-in
 * user requests sign-in info; PointSignCallback sets today and may call showSignDialog, whose
 * buttons go to SignCancelListener and SignConfirmListener. Confirming leads through doPointSign
 * to DoPointSignCallback. These helper classes read and write the package-visible fields
 * signDialog, today and the update flags directly.
 */
package com.brataza.homepage.avtivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.brataza.app.R;
import com.brataza.app.prefs.AppPrefs;
import com.brataza.app.ui.AppBaseFragmentActivity;
import com.brataza.community.home.CommunityFragment;
import com.brataza.homepage.entity.CheckUpdateEntity;
import com.brataza.homepage.entity.PointSignInfo;
import com.brataza.homepage.home.HomeFragment;
import com.brataza.project.api.ProjectApi;
import com.brataza.project.fragment.InvestFragment;
import com.brataza.user.api.UserApi;
import com.brataza.user.entity.DoPointSign;
import com.brataza.user.ui.UserCenterFragment;
import com.brataza.util.AppManager;

import java.util.ArrayList;
import java.util.List;

public class MainTabActivity extends AppBaseFragmentActivity {

	private FragmentTabHost tabHost;
	/**
	 * tabClasses, tabTitles and tabIcons are parallel: index i of each describes tab i, so all
	 * three must keep the same length and order.
	 */
	private List<Class<?>> tabClasses;
	private List<String> tabTitles;
	private List<Integer> tabIcons;

	/**
	 * Builds the indicator view for one tab from the icon and title at that index; position must
	 * be valid for both lists.
	 */
	private View createTabView(int position) {
		View view = LayoutInflater.from(currentContext).inflate(R.layout.view_main_tab_item, null);
		ImageView imageview = (ImageView) view.findViewById(R.id.imageview);
		imageview.setImageResource(tabIcons.get(position));
		TextView textview = (TextView) view.findViewById(R.id.textview);
		textview.setText(tabTitles.get(position));
		return view;
	}

	/**
	 * Holds the most recently shown sign dialog; the sign listeners dismiss whatever this refers
	 * to, so it must be set before their clicks arrive.
	 */
	SignDialog signDialog;

	void showSignDialog(PointSignInfo pointSignInfo) {
		// A fresh dialog is created on each call, shown, and then given the custom layout, with
		// the rule text taken from pointSignInfo.
		signDialog = new SignDialog(MainTabActivity.this, currentContext);
		signDialog.show();
		Window window = signDialog.getWindow();
		window.setContentView(R.layout.user_sign_dialog_layout);
		TextView cancelBtn = (TextView) window.findViewById(R.id.calcel_btn);
		TextView signBtn = (TextView) window.findViewById(R.id.sign_btn);
		TextView colockContent = (TextView) window.findViewById(R.id.colock_content);
		colockContent.setText(pointSignInfo.getSignRule());

		// Both listeners reach back through this activity for signDialog and doPointSign.
		cancelBtn.setOnClickListener(new SignCancelListener(this));
		signBtn.setOnClickListener(new SignConfirmListener(this));

	}

	/**
	 * True while a version request is in flight, so checkUpdate sends at most one at a time;
	 * CheckUpdateCallback resets it on both success and failure.
	 */
	boolean checkingUpdate = false;
	boolean updateChecked = false;

	/**
	 * 初始化tab选项卡
	 */
	private void initTabs() {
		// Needs initViews to have filled the three lists first, since the loop reads them; each
		// title also serves as the tab's tag.
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		for (int i = 0; i < tabClasses.size(); i++) {
			TabHost.TabSpec spec = tabHost.newTabSpec(tabTitles.get(i));
			spec.setIndicator(createTabView(i));
			tabHost.addTab(spec, tabClasses.get(i), null);
		}
	}

	@Override
	public void onBackPressed() {
		handleBackPress();
	}

	/**
	 * 连续点击2次退出应用
	 */
	private long lastBackTime = 0;

	private void handleBackPress() {
		// A first press, or one more than 2000 ms after the last, only shows the hint and records
		// the time; a second press within 2000 ms exits. Example: presses at 0 ms and 1500 ms
		// exit, while presses at 0 ms and 2500 ms show the hint twice.
		if (System.currentTimeMillis() - lastBackTime > 2000) {
			Toast.makeText(getApplicationContext(), R.string.click_back_button, Toast.LENGTH_SHORT)
					.show();
			lastBackTime = System.currentTimeMillis();
		} else {
			AppManager.exitApp(getApplicationContext());
			android.os.Process.killProcess(android.os.Process.myPid());
			this.finish();
		}
	}

	// 根据 index 参数切换选项卡
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			// The index is 1-based: 1 to 4 select tabs 0 to 3, a missing extra defaults to 1 (the
			// first tab), and any other value leaves the current tab. HomeFragment's invest button
			// sends 2, which selects tab 1.
			int index = intent.getIntExtra("index", 1);
			switch (index) {
			case 1:
				tabHost.setCurrentTab(0);
				break;
			case 2:
				tabHost.setCurrentTab(1);
				break;
			case 3:
				tabHost.setCurrentTab(2);
				break;
			case 4:
				tabHost.setCurrentTab(3);
				break;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only logged-in users get the sign-in check, and it repeats on every resume.
		if (AppPrefs.getInstance2().isLogin()) {
			requestPointSign();
		}
	}

	/**
	 * Set by PointSignCallback before the sign dialog can show, and used to build the
	 * "today,1,userId" marker strings.
	 */
	String today;

	private void requestPointSign() {
		UserApi.getInstance().loadPointSignInfo(PointSignInfo.class, new PointSignCallback(this));
	}

	/**
	 * 执行签到操作
	 */
	final void doPointSign() {
		// DoPointSign.class tells the request which type to return, and DoPointSignCallback's cast
		// depends on it.
		UserApi.getInstance().doPointSign(DoPointSign.class, new DoPointSignCallback(this));
	}

	@Override
	protected void preInit() {
		setContentView(R.layout.activity_main_tab_layout);
	}

	@Override
	protected void initViews() {
		// The order here fixes the tab indexes: 0 home, 1 invest, 2 community, 3 user center;
		// onNewIntent and the titles and icons below depend on it.
		tabClasses = new ArrayList<Class<?>>();
		tabClasses.add(HomeFragment.class);
		tabClasses.add(InvestFragment.class);
		tabClasses.add(CommunityFragment.class);
		tabClasses.add(UserCenterFragment.class);

		tabTitles = new ArrayList<String>();
		tabTitles.add("首页");
		tabTitles.add("我要投资");
		tabTitles.add("社区");
		tabTitles.add("我的账户");

		tabIcons = new ArrayList<Integer>();
		tabIcons.add(R.drawable.main_tab1_selector);
		tabIcons.add(R.drawable.main_tab2_selector);
		tabIcons.add(R.drawable.main_tab3_selector);
		tabIcons.add(R.drawable.main_tab4_selector);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initOthers() {

	}

	@Override
	public void onClick(View v) {

	}

	protected void checkUpdate() {
		if (!checkingUpdate) {
			checkingUpdate = true;
			ProjectApi.getInstance().requestVersionCheck(this, CheckUpdateEntity.class,
					new CheckUpdateCallback(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initTabs runs after super.onCreate and before the update check.
		initTabs();
		checkUpdate();
	}

}
