/*
 * Pager adapter with exactly two pages, each a QuotesFunctionFragment built for its position
 * index. getItem also appends every fragment it creates to the fragments list.
 */
package com.dx168.efsmobile.quote.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dx168.efsmobile.quote.QuotesFunctionFragment;

import java.util.ArrayList;
import java.util.List;

public class QuoteFunctionAdapter extends FragmentPagerAdapter {

    private List<QuotesFunctionFragment> fragments = new ArrayList<>();

    public QuoteFunctionAdapter(FragmentManager fm) {
        super(fm);
        fragments.clear();
    }


    @Override
    public QuotesFunctionFragment getItem(int position) {
        // The pager calls getItem only when it has no cached fragment for that position.
        QuotesFunctionFragment fragment = QuotesFunctionFragment.build(position);
        fragments.add(fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }


}
