/*
 * Splits a list of quote categories into ViewPager pages of three, with one fragment per page. The
 * page count is the list size divided by three, rounded up, and instantiateItem gives each page's
 * fragment its slice, the full list and the slice's start offset. The type chosen at construction
 * decides which fragment class getItem creates and which cast instantiateItem applies. Because
 * getItemPosition always returns POSITION_NONE, each setContent call discards and rebuilds every
 * page, so no page keeps a stale slice.
 */
package com.dx168.efsmobile.quote.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.nortevio.data.quote.QuoteList;
import com.dx168.efsmobile.quote.QuoteBottomStockFragment;
import com.dx168.efsmobile.quote.QuotesIndexCardFragment;

import java.util.ArrayList;
import java.util.List;

public class QuotesIndexCardAdapter extends FragmentStatePagerAdapter {
    public static final int TYPE_BOTTOM_QUOTE = 0;
    public static final int TYPE_INDEX_CARD = 1;
    private Context context;
    private int type;
    private List<QuoteList> categories = new ArrayList<>();

    public QuotesIndexCardAdapter(Context context, int type, FragmentManager fm) {
        super(fm);
        this.context = context;
        this.type = type;
    }

    /**
     * Stores the given list reference itself, then triggers the rebuild of all pages.
     */
    public void setContent(List<QuoteList> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        if (type == TYPE_BOTTOM_QUOTE) {
            return new QuoteBottomStockFragment();
        }
        return new QuotesIndexCardFragment();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (type == TYPE_BOTTOM_QUOTE) {
            QuoteBottomStockFragment fragment = (QuoteBottomStockFragment) super.instantiateItem(container, position);
            // Page n starts at item 3n: with 5 categories, page 1 starts at 3 and gets subList(3,
            // 5), which holds two items.
            int startIndex = position * 3;
            if (startIndex <= categories.size()) {
                fragment.setCategories(categories.subList(startIndex, Math.min((startIndex + 3), categories.size())), categories, startIndex);
            }
            return fragment;
        } else {
            QuotesIndexCardFragment fragment = (QuotesIndexCardFragment) super.instantiateItem(container, position);
            int startIndex = position * 3;
            if (startIndex <= categories.size()) {
                fragment.setCategories(categories.subList(startIndex, Math.min((startIndex + 3), categories.size())), categories, startIndex);
            }
            return fragment;
        }
    }

    @Override
    public int getCount() {
        if (categories == null) {
            return 0;
        }
        //显示3条，一次需要滑3，刚开始5个显示2个Fragment
        return (int) Math.ceil(categories.size() / 3.0);
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces every existing page to be recreated on notifyDataSetChanged, so each page is
        // rebound to the new categories.
        return FragmentStatePagerAdapter.POSITION_NONE;
    }
}
