/*
 * Builds the two-page search pager: the default page comes first, followed by either a contract
 * selector page or the combined search page, chosen by contractSelector. The titles array has two
 * entries left null. verticalModel is passed to the default page and also to the contract page
 * when that page is used.
 */
package com.dx168.efsmobile.quote.search.adapter;

import android.support.v4.app.FragmentManager;

import com.nortevio.base.adpater.AbsStatePagerAdp;
import com.dx168.efsmobile.quote.search.frag.SearchContractFrag;
import com.dx168.efsmobile.quote.search.frag.SearchDefaultFrag;
import com.dx168.efsmobile.quote.search.frag.SearchMultipleFrag;

import java.util.ArrayList;

public class SearchPagerAdapter extends AbsStatePagerAdp {

    public SearchPagerAdapter(FragmentManager fragmentManager, boolean contractSelector,boolean verticalModel) {
        super(fragmentManager,null);
        fragments = new ArrayList<>();
        fragments.add(SearchDefaultFrag.newInstance(verticalModel));
        if (contractSelector) {
            fragments.add(SearchContractFrag.create(true,verticalModel));
        } else {
            fragments.add(new SearchMultipleFrag());
        }
        titles = new String[2];
    }
}
