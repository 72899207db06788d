/*
 * Pages between two QuoteVarieFlowFragment instances built for positions 0 and 1. instantiateItem
 * records each fragment the pager hands out, including ones the fragment manager restored.
 * refreshFragment can then call refreshData on a page that already exists.
 */
package com.dx168.efsmobile.quote.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.dx168.efsmobile.quote.QuoteVarieFlowFragment;

import java.util.ArrayList;
import java.util.List;

public class QuoteVarieFlowAdapter extends FragmentPagerAdapter {

    private List<QuoteVarieFlowFragment> fragments = new ArrayList<>();

    public QuoteVarieFlowAdapter(FragmentManager fm) {
        super(fm);
        fragments.clear();
    }

    @Override
    public QuoteVarieFlowFragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when a page needs a new fragment, so the list
        // is filled in instantiateItem, which also sees fragments restored by the manager.
        return QuoteVarieFlowFragment.build(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        QuoteVarieFlowFragment fragment = (QuoteVarieFlowFragment) super.instantiateItem(container, position);
        // Pads with nulls so a later position can be set first; e.g. instantiating position 1
        // first gives [null, fragment1].
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        fragments.set(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        // A fixed count, so build only ever receives 0 or 1.
        return 2;
    }

    public void refreshFragment(int position) {
        // A refresh for a page not yet instantiated is silently ignored.
        if (position < fragments.size() && fragments.get(position) != null) {
            QuoteVarieFlowFragment fragment = fragments.get(position);
            fragment.refreshData();
        }
    }

}
