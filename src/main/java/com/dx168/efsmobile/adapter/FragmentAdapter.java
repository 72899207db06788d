/*
 * Backs a ViewPager with a caller-owned list of fragments that are already built. getItem returns
 * the list entry at the position, getCount returns the list size, and getPageTitle returns the
 * title at the same index.
 */
package com.dx168.efsmobile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments; the titles list, when given, names the tabs in the same order.
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives an empty pager instead of failing.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles may be missing or fewer than the fragments; any page without a title gets
        // null.
        if (titles == null || position >= titles.size()) {
            return null;
        }
        return titles.get(position);
    }
}
