/*
 * Supplies two pager tabs, all bids and debt transfer, each backed by the fragment at the same
 * index in the list passed in.
 */
package com.brataza.project.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ProjectPagerAdapter extends FragmentPagerAdapter{

	private final String[] titles = {"所有投标", "债权转让"};
	private List<Fragment> fragments;

	public ProjectPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		// The count comes from the titles, so the fragment list needs at least two entries or
		// getItem will throw.
		return titles.length;
	}

}
