package com.brataza.user.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.q;
import android.support.v4.app.x;

import java.util.List;

/**
 * Pager with two tabs. b() returns the title count, so the fragments list needs at least two
 * entries, or a(1) throws.
 */
class UserRedPacketPagerAdapter extends x {
    final UserRedPacketActivity activity;
    private final String[] tabTitles = {"红包列表", "发红包"};
    private List<Fragment> fragments;

    public UserRedPacketPagerAdapter(UserRedPacketActivity activity, q fm, List<Fragment> fragments) {
        super(fm);
        this.activity = activity;
        this.fragments = fragments;
    }

    @Override
    public Fragment a(int position) {
        return fragments.get(position);
    }

    @Override
    public int b() {
        return tabTitles.length;
    }

    @Override
    public CharSequence c(int position) {
        return tabTitles[position];
    }
}
