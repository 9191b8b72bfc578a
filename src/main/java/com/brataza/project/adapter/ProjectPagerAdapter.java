package com.brataza.project.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.q;
import android.support.v4.app.x;

import java.util.List;

public class ProjectPagerAdapter extends x{

	/**
	 * Titles set the page count; fragments must hold at least as many entries in the same order,
	 * since position i pairs titles[i] with fragments.get(i).
	 */
	private final String[] titles = {"所有投标", "债权转让"};
	private List<Fragment> fragments;

	public ProjectPagerAdapter(q fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public CharSequence c(int position) {
		return titles[position];
	}

	@Override
	public Fragment a(int position) {
		return fragments.get(position);
	}

	@Override
	public int b() {
		return titles.length;
	}

}
