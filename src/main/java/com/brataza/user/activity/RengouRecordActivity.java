/*
 * Shows the subscription records as two swipeable tabs, each a RengouListFragment built with type
 * "1" or "2". initViews creates both fragments and the pager adapter, and initData binds the
 * views. setupPager, called from onCreate, then attaches the adapter and tab strip, so it needs
 * both earlier steps done. The back icon is the only click handled.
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
import com.brataza.user.adapter.TabPagerAdapter;
import com.brataza.user.ui.RengouListFragment;
import com.brataza.widgets.astuetz.PagerSlidingTabStrip;
import com.solvonia.frame.activity.BaseFragmentActivity;
import com.solvonia.frame.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 认购记录Activity
 */
public class RengouRecordActivity extends BaseFragmentActivity {

	private TextView titleView;
	private ImageView backView;
	private ViewPager viewPager;
	/**
	 * Read once in initViews and used by styleTabs to turn dp and sp sizes into pixels.
	 */
	private DisplayMetrics displayMetrics;

	private List<Fragment> fragments;
	private TabPagerAdapter pagerAdapter;
	private PagerSlidingTabStrip tabStrip;

	@Override
	protected void preInit() {
		setContentView(R.layout.user_rengou_record_fragment_layout);
	}

	@Override
	protected void initViews() {
		displayMetrics = getResources().getDisplayMetrics();
		fragments = new ArrayList<Fragment>();

		// The order of adding sets the tab order: type "1" becomes the first tab and type "2" the
		// second.
		RengouListFragment holdedFrg = new RengouListFragment("1");
		fragments.add(holdedFrg);
		RengouListFragment exitFrg = new RengouListFragment("2");
		fragments.add(exitFrg);
		
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),fragments);
	}

	@Override
	protected void initData() {
		titleView = (TextView) findViewById(R.id.title_tv);
		backView = (ImageView) findViewById(R.id.back_iv);
		viewPager = (ViewPager) findViewById(R.id.viewpagers);
	}

	@Override
	protected void initListeners() {
		backView.setOnClickListener(this);
	}
	

	private void setupPager() {
		titleView.setVisibility(View.VISIBLE);
		titleView.setText("认购记录");
		backView.setVisibility(View.VISIBLE);
		UiUtil.expandTouchArea(backView, 10, 10, 10, 10);

		// If initViews has not built the adapter, the pager and the tab strip stay unbound and
		// unstyled.
		if(pagerAdapter!=null){
			viewPager.setAdapter(pagerAdapter);
			tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
			tabStrip.setViewPager(viewPager);
			styleTabs();
		}
	}

	/**
	 * Unselected tab text is gray, while the selected text and the indicator are orange. Sizes are
	 * converted with TypedValue; on a screen with density 2, the 1 dp underline becomes 2 px and
	 * the 4 dp indicator becomes 8 px.
	 */
	private void styleTabs() {
		final int selColor = getResources().getColor(R.color.orange);
		final int unSelColor = getResources().getColor(R.color.gray);
		tabStrip.setTextColor(unSelColor);
		tabStrip.setMeasureAllChildren(true);
		tabStrip.setShouldExpand(true);
		tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics));
		tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, displayMetrics));
		tabStrip.setTextSize((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 16, displayMetrics));
		tabStrip.setIndicatorColor(selColor);
		tabStrip.setSelectedTextColor(selColor);
		tabStrip.setTabBackground(0);
	}

	@Override
	protected void initOthers() {
	}

	@Override
	public void onClick(View v) {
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
		setupPager();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
