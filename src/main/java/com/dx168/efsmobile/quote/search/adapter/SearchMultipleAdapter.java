/*
 * Builds a three-tab pager of combined, contract and article search fragments. Each title matches
 * the fragment at the same index, so the two lists must be reordered together.
 */
package com.dx168.efsmobile.quote.search.adapter;

import android.support.v4.app.FragmentManager;

import com.nortevio.base.adpater.AbsStatePagerAdp;
import com.dx168.efsmobile.quote.search.frag.SearchContractFrag;
import com.dx168.efsmobile.quote.search.frag.SearchMultipleArticleFrag;
import com.dx168.efsmobile.quote.search.frag.SearchMultipleChildFrag;
import com.google.common.collect.Lists;

public class SearchMultipleAdapter extends AbsStatePagerAdp {

    public SearchMultipleAdapter(FragmentManager fm) {
        super(fm,null);

        titles = new String[]{"综合","合约","文章"};

        fragments = Lists.newArrayList(new SearchMultipleChildFrag(),SearchContractFrag.create(false,false),new SearchMultipleArticleFrag());
    }
}
