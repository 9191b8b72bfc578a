/*
 * Hosts the first-run guide. Four GuidePageFragment pages, with indices 1 to 4, sit in a ViewPager
 * with a circle page indicator. The last page carries the button that ends the guide. initViews
 * builds the pages and the adapter, and initData finds the pager and indicator views. onCreate
 * then binds them all, after super.onCreate.
 */
package com.brataza.app.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brataza.app.R;
import com.brataza.app.adapter.FragmentPageAdapter;
import com.brataza.app.guide.GuidePageFragment;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppBaseFragmentActivity {

	private List<GuidePageFragment> fragments;

	private ViewPager viewPager;

	private FragmentPageAdapter pagerAdapter;

	PageIndicator indicator;
	
	/**
	 * The adapter is set on the pager before the indicator is bound to it, so the indicator works
	 * from a pager that already has its pages.
	 */
	private void setupViewPager() {
		viewPager.setAdapter(pagerAdapter);
		indicator.setViewPager(viewPager);
	}

	@Override
	protected void preInit() {
		setContentView(R.layout.guide_layout);
	}

	@Override
	protected void initViews() {
		fragments = new ArrayList<GuidePageFragment>();
		// The second argument is the page index. Index 4, given only to the fourth layout, is what
		// makes GuidePageFragment attach the enter button.
		GuidePageFragment firstFragment = new GuidePageFragment(
				R.layout.guide_first_layout,1);
		GuidePageFragment secondFragment = new GuidePageFragment(
				R.layout.guide_second_layout,2);
		GuidePageFragment threeFragment = new GuidePageFragment(
				R.layout.guide_three_layout,3);
		GuidePageFragment fourFragment = new GuidePageFragment(
				R.layout.guide_forth_layout,4);
		fragments.add(firstFragment);
		fragments.add(secondFragment);
		fragments.add(threeFragment);
		fragments.add(fourFragment);
		pagerAdapter = new FragmentPageAdapter(getSupportFragmentManager(),
				fragments);
	}

	@Override
	protected void initData() {
		viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
		indicator = (CirclePageIndicator)findViewById(R.id.indicator);
	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This needs pagerAdapter from initViews and the views from initData. Those hooks must
		// already have run inside super.onCreate, or the calls in setupViewPager would hit null
		// fields.
		setupViewPager();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void initOthers() {

	}
}
