/*
 * An activity whose lifecycle hooks are all empty, so it sets no content view and adds no behavior
 * beyond its base class.
 */
package com.brataza.zhaiquan.activity;

import com.solvonia.frame.activity.BaseActivity;

public class ZhuanrangActivity extends BaseActivity {

	@Override
	protected void preInit() {
	}

	@Override
	protected void initLayout() {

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
	protected void releaseResources() {
	}

}
