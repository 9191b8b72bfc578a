/*
 * Shows the user's transfers in three swipeable tabs, each a ZhuanrangListFragment built with the
 * key "0", "1" or "2". initViews builds the fragments and the pager adapter, and initData finds
 * the title, the back icon and the pager. setupViews runs in onCreate after the base setup: it
 * attaches the adapter, binds the tab strip to the pager and styles the strip. The only click
 * handled is the back icon, which closes the screen.
 */
package com.brataza.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.user.adapter.TransferTabAdapter;
import com.brataza.user.ui.ZhuanrangListFragment;
import com.brataza.widgets.astuetz.PagerSlidingTabStrip;
import com.solvonia.frame.activity.BaseFragmentActivity;
import com.solvonia.frame.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class MyZhuanrangActivity extends BaseFragmentActivity {
	private TextView titleTv;
	private ImageView backIv;

	/**
	 * The tab order in the pager follows the order of this list.
	 */
	private List<Fragment> fragments;
	private TransferTabAdapter pagerAdapter;
	private ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	/**
	 * Cached in initViews; styleTabs uses it to turn dp and sp sizes into pixels.
	 */
	private DisplayMetrics displayMetrics;

	// ================================================================================
	//
	// Private methods.
	//
	// ================================================================================
	/** Set up views. */
	private void setupViews() {
		titleTv.setVisibility(View.VISIBLE);
		titleTv.setText("我的转让");

		backIv.setVisibility(View.VISIBLE);

		UiUtil.expandTouchArea(backIv, 10, 10, 10, 10);

		// Without an adapter, the pager and the tab strip are left unbound and unstyled.
		if (pagerAdapter != null) {
			viewPager.setAdapter(pagerAdapter);
			tabStrip = (PagerSlidingTabStrip) this.findViewById(R.id.tabs);
			// The strip is bound only after the pager has its adapter.
			tabStrip.setViewPager(viewPager);

			styleTabs();
		}
	}

	/** Style tabs. */
	private void styleTabs() {
		// Unselected tab text is gray; the indicator and the selected tab text are set to orange
		// below.
		tabStrip.setTextColor(getResources().getColor(R.color.gray));
		tabStrip.setMeasureAllChildren(true);

		tabStrip.setShouldExpand(true);

		// applyDimension scales by screen density: at density 2.0, 1 dp gives 2 px for the
		// underline and 4 dp gives 8 px for the indicator. The int cast drops any fraction, so 1
		// dp at density 0.75 gives 0.
		tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics));
		tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, displayMetrics));
		// Text size is scaled by the font scale as well: 16 sp at a scaled density of 3.0 gives
		// 48.
		tabStrip.setTextSize((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 16, displayMetrics));

		tabStrip.setIndicatorColor(getResources().getColor(R.color.orange));
		tabStrip.setSelectedTextColor(getResources().getColor(R.color.orange));

		tabStrip.setTabBackground(0);

	}

	// ================================================================================
	//
	// Overrided methods.
	//
	// ================================================================================
	@Override
	protected void preInit() {
		setContentView(R.layout.user_myzhuanrang_fragment_layout);
	}

	@Override
	protected void initViews() {
		displayMetrics = getResources().getDisplayMetrics();
		fragments = new ArrayList<Fragment>();
		// one list fragment per tab, keyed "0", "1", "2"
		ZhuanrangListFragment fragment = new ZhuanrangListFragment("0");
		fragments.add(fragment);
		fragment = new ZhuanrangListFragment("1");
		fragments.add(fragment);
		fragment = new ZhuanrangListFragment("2");
		fragments.add(fragment);

		pagerAdapter = new TransferTabAdapter(getSupportFragmentManager(),
				fragments);
	}

	@Override
	protected void initData() {
		titleTv = (TextView) this.findViewById(R.id.title_tv);
		backIv = (ImageView) this.findViewById(R.id.back_iv);
		viewPager = (ViewPager) this.findViewById(R.id.viewpager);
	}

	@Override
	protected void initListeners() {
		backIv.setOnClickListener(this);
	}

	@Override
	protected void initOthers() {
	}

	@Override
	public void onClick(View v) {
		// Only the back icon is handled; any other id does nothing.
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupViews();
	}

}
