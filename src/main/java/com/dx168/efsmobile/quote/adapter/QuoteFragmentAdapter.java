/*
 * Supplies the pages of a tabbed quote screen, one fragment per QuoteTag, with tab titles taken
 * from TagName. Three setters rebuild the tag list. setFUCategories puts five fixed tabs before
 * the given tags. setGLCategories and setIndustryCategories use only the given tags. Each rebuild
 * bumps mGeneration, so getItemId yields new ids and the pager creates fresh fragments instead of
 * reusing cached ones.
 */
package com.dx168.efsmobile.quote.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.data.customquote.QuoteTag;
import com.nortevio.data.customquote.SortMarket;
import com.dx168.efsmobile.quote.MainQuoteListFragment;
import com.dx168.efsmobile.quote.MultiQuoteListFragment;

import java.util.ArrayList;
import java.util.List;

public class QuoteFragmentAdapter extends FragmentPagerAdapter {

    private List<QuoteTag> mTitles = new ArrayList<>();

    private Context context;

    /**
     * Incremented on every list rebuild and packed into item ids by getItemId.
     */
    private int mGeneration;

    public QuoteFragmentAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    public void setFUCategories(List<QuoteTag> quoteTags) {
        mGeneration++;
        mTitles.clear();

        // The first fixed tab has a name but no code. getItem matches it by the name 综合 and shows
        // MultiQuoteListFragment for it.
        QuoteTag zhTag = new QuoteTag();
        zhTag.TagName = "综合";
        mTitles.add(zhTag);

        QuoteTag zlTag = new QuoteTag();
        zlTag.TagCode = "the.real.mainFutList";
        zlTag.TagName = "主力";
        // Each of the other four fixed tabs gets a code. QuoteTag.handleSortPlateAndMarket then
        // sets its sort plate and market from its SortMarket value.
        QuoteTag.handleSortPlateAndMarket(SortMarket.REAL_MAINFUTLIST, zlTag);
        mTitles.add(zlTag);

        QuoteTag ypTag = new QuoteTag();
        ypTag.TagCode = "the.night.mainFutList";
        ypTag.TagName = "夜盘";
        QuoteTag.handleSortPlateAndMarket(SortMarket.NIGHT_MAINFUTLIST, ypTag);
        mTitles.add(ypTag);

        QuoteTag zlTagzl = new QuoteTag();
        zlTagzl.TagCode = "the.series.mainFutList";
        zlTagzl.TagName = "主连";
        QuoteTag.handleSortPlateAndMarket(SortMarket.SERIES_MAINFUTLIST, zlTagzl);
        mTitles.add(zlTagzl);

        QuoteTag zsTag = new QuoteTag();
        zsTag.TagCode = "the.index.mainFutList";
        zsTag.TagName = "指数";
        QuoteTag.handleSortPlateAndMarket(SortMarket.INDEX_MAINFUTLIST, zsTag);
        mTitles.add(zsTag);

        // A null or empty list leaves only the five fixed tabs.
        if (!ArrayUtils.isEmpty(quoteTags)) {
            mTitles.addAll(quoteTags);
        }

        notifyDataSetChanged();
    }

    public void setGLCategories(List<QuoteTag> quoteTags) {
        mGeneration++;
        mTitles.clear();
        if (!ArrayUtils.isEmpty(quoteTags)) {
            mTitles.addAll(quoteTags);
        }
        notifyDataSetChanged();
    }

    public void setIndustryCategories(List<QuoteTag> quoteTags) {
        mGeneration++;
        mTitles.clear();
        if (!ArrayUtils.isEmpty(quoteTags)) {
            mTitles.addAll(quoteTags);
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        QuoteTag quoteTag = mTitles.get(position);
        if ("综合".equals(quoteTag.TagName)) {
            return MultiQuoteListFragment.newInstance();
        } else {
            return MainQuoteListFragment.newInstance(quoteTag, false);
        }
    }

    @Override
    public long getItemId(int position) {
        // Puts the generation in the high 32 bits and the position in the low bits, so ids differ
        // between rebuilds. For example, generation 2 and position 3 give 8589934595.
        // FragmentPagerAdapter tags fragments by item id, so a new id makes it call getItem
        // instead of reattaching the old fragment.
        return ((long) mGeneration << 32) | position;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page after notifyDataSetChanged,
        // which a rebuilt tag list needs.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mTitles != null ? mTitles.size() : 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position).TagName;
    }

}
