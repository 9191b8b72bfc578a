/*
 * Supplies two fragment pages with fixed tab titles to a pager. The page count comes from the
 * titles array, so the fragment list needs at least two entries, in the same order as the titles.
 */
package com.brataza.user.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    /**
     * Index i is the title of fragments.get(i).
     */
    private final String[] titles = {"持有债权", "已回款债权"};
    private List<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Counting titles rather than fragments keeps the tab count at two whatever the list
        // length.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
