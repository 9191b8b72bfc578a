/*
 * Pager adapter for three fixed transfer tabs. The tab count comes from the title array, not from
 * the fragment list, so the list must hold at least three fragments. Position i returns
 * fragments.get(i) and the i-th title.
 */
package com.brataza.user.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TransferTabAdapter extends FragmentPagerAdapter {
    /**
     * Array position is tab position, so these titles must stay in the same order as the supplied
     * fragments.
     */
    private final String[] tabTitles = {"我要转让", "正在转让", "已转让"};
    private List<Fragment> fragments;

    public TransferTabAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override // android.support.v4.app.FragmentPagerAdapter
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.tabTitles[position];
    }
}
