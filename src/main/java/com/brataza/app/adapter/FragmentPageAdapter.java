/*
 * Serves pager pages straight from a fragment list supplied by the caller.
 */
package com.brataza.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments, one page per fragment in list order.
 */
public class FragmentPageAdapter extends FragmentPagerAdapter {
	/**
	 * Kept as given, not copied, so changing the list afterwards changes what getItem and getCount
	 * return.
	 */
	private final List<? extends Fragment> fragments;

	public FragmentPageAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// position runs from 0 to getCount() - 1; FragmentPagerAdapter asks only when no fragment
		// is attached for that position yet.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
