/*
 * Base for fragment-hosting app screens. Its onCreate only calls through to the framework base
 * class.
 */
package com.brataza.app.ui;

import android.os.Bundle;

import com.solvonia.frame.activity.BaseFragmentActivity;

public abstract class AppBaseFragmentActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
	}
	
}
