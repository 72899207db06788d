/*
 * Builds the tab titles and fragments of a quote-detail pager, with the tabs chosen by market.
 * When MarketUtil.isFU is true there are four tabs; for isGL there is one related-currency tab,
 * and for an index there is one news tab. Any other market gets no tabs. Each title maps to a
 * factory that reuses the fragment found under that title tag when its type matches, or otherwise
 * makes a new one, then sets its arguments. The inherited titles and fragments fields are filled
 * in the same order.
 */
package com.dx168.efsmobile.stock.adpater;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.ArrayMap;

import com.nortevio.base.adpater.AbsStatePagerAdp;
import com.nortevio.base.base.NavHelper;
import com.nortevio.base.utils.MarketUtil;
import com.nortevio.data.customquote.QuoteTag;
import com.dx168.efsmobile.quote.MainQuoteListFragment;
import com.dx168.efsmobile.quote.entity.RankSortBean;
import com.dx168.efsmobile.ranking.RankingFrag;
import com.dx168.efsmobile.stock.fragment.QuoteF10Frag;
import com.dx168.efsmobile.stock.fragment.QuoteNewsFrag;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuoteTabPagerAdp extends AbsStatePagerAdp {

    public static final String PAGE_NEWS_TITLE = "资讯";
    public static final String PAGE_LHB_TITLE = "龙虎榜";
    public static final String PAGE_RELATED_CONTRACT_TITLE = "关联合约";
    public static final String PAGE_RELATED_CURRENCY_TITLE = "相关货币";
    public static final String PAGE_F10_TITLE = "F10";

    /**
     * Receives the previously attached fragment, possibly null or of another type, and returns a
     * configured fragment.
     */
    private interface FragFeeder {
        @NonNull
        Fragment buildFrag(@Nullable Fragment reFrag);
    }

    public QuoteTabPagerAdp(FragmentManager fm,
                            Context context,
                            String marketId,
                            String contractCode) {
        super(fm, context);
        // This one Bundle instance, holding market and contract, is passed to both the news and
        // F10 fragments.
        Bundle args = NavHelper.obtainArg("",
                "CONTRACT_MARKET", marketId,
                "CONTRACT_CODE", contractCode);

        Map<String, FragFeeder> fragFeeders = new ArrayMap<>();
        fragFeeders.put(PAGE_NEWS_TITLE, reFrag -> {
            QuoteNewsFrag frag = reFrag instanceof QuoteNewsFrag ? (QuoteNewsFrag) reFrag : new QuoteNewsFrag();
            frag.setArguments(args);
            return frag;
        });
        fragFeeders.put(PAGE_LHB_TITLE, reFrag -> {
            RankingFrag frag = reFrag instanceof RankingFrag ? (RankingFrag) reFrag : new RankingFrag();
            // The ranking fragment takes market and contract through setArgs rather than a Bundle.
            frag.setArgs(marketId, contractCode);
            return frag;
        });
        fragFeeders.put(PAGE_RELATED_CONTRACT_TITLE, reFrag -> {
            QuoteTag customQuote = new QuoteTag(0, "quote.detail.related", "关联合约", "", "");
            Bundle relArgs = MainQuoteListFragment.buildBundle(customQuote, RankSortBean.RELATED_CONTRACT_LIST_BEAN, contractCode, marketId);
            MainQuoteListFragment frag = reFrag instanceof MainQuoteListFragment ? (MainQuoteListFragment) reFrag : MainQuoteListFragment.newInstance();
            frag.setArguments(relArgs);
            return frag;
        });
        fragFeeders.put(PAGE_RELATED_CURRENCY_TITLE, reFrag -> {
            // Builds the same tag and RELATED_CONTRACT_LIST_BEAN arguments as the related-contract
            // tab.
            QuoteTag customQuote = new QuoteTag(0, "quote.detail.related", "关联合约", "", "");
            Bundle args1 = MainQuoteListFragment.buildBundle(customQuote, RankSortBean.RELATED_CONTRACT_LIST_BEAN, contractCode, marketId);
            MainQuoteListFragment frag = reFrag instanceof MainQuoteListFragment ? (MainQuoteListFragment) reFrag : MainQuoteListFragment.newInstance();
            frag.setArguments(args1);
            return frag;
        });
        fragFeeders.put(PAGE_F10_TITLE, reFrag -> {
            QuoteF10Frag frag = reFrag instanceof QuoteF10Frag ? (QuoteF10Frag) reFrag : new QuoteF10Frag();
            frag.setArguments(args);
            return frag;
        });

        List<String> titleList = new ArrayList<>();
        // Checks run in order and the first match wins, so a market matching several tests gets
        // the first tab set.
        if (MarketUtil.isFU(marketId)) {
            titleList.addAll(Lists.newArrayList(PAGE_NEWS_TITLE, PAGE_LHB_TITLE, PAGE_RELATED_CONTRACT_TITLE, PAGE_F10_TITLE));
        } else if (MarketUtil.isGL(marketId)) {
            titleList.addAll(Lists.newArrayList(PAGE_RELATED_CURRENCY_TITLE));
        } else if (MarketUtil.isIndex(marketId, contractCode)) {// 指数
            titleList.addAll(Lists.newArrayList(PAGE_NEWS_TITLE));
        }
        // Titles are stored in the same order as the fragments built below, so position n pairs
        // title n with fragment n.
        titles = titleList.toArray(new String[0]);

        fragments = new ArrayList<>();
        for (String title : titleList) {
            FragFeeder fragFeeder = fragFeeders.get(title);
            // A title without a factory gets a blank Fragment so titles and fragments keep
            // matching indices.
            if (fragFeeder == null) {
                fragments.add(new Fragment());
                continue;
            }
            // The lookup uses the title as the tag; on a first build it finds nothing and the
            // factory creates a new fragment.
            Fragment reFrag = fm.findFragmentByTag(title);
            fragments.add(fragFeeder.buildFrag(reFrag));
        }
    }
}
