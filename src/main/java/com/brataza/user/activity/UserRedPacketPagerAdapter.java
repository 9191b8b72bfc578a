package com.brataza.user.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager with two tabs. getCount() returns the title count, so the fragments list needs at least two
 * entries, or getItem(1) throws.
 */
class UserRedPacketPagerAdapter extends FragmentPagerAdapter {
    final UserRedPacketActivity activity;
    private final String[] tabTitles = {"红包列表", "发红包"};
    private List<Fragment> fragments;

    public UserRedPacketPagerAdapter(UserRedPacketActivity activity, FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.activity = activity;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
