/*
 * Hosts a tab strip linked to a ViewPager of search pages, and lets any holder of the
 * activity-scoped SearchViewModel switch tabs by posting a page index to its page LiveData.
 */
package com.dx168.efsmobile.quote.search.frag;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.androidkun.xtablayout.XTabLayout;
import com.nortevio.base.base.BaseFragment;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.search.SearchViewModel;
import com.dx168.efsmobile.quote.search.adapter.SearchMultipleAdapter;
import com.dx168.efsmobile.utils.Util;

public class SearchMultipleFrag extends BaseFragment {
    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_search_multiple;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewPager viewPager = view.findViewById(R.id.view_pager);
        XTabLayout tabLayout = view.findViewById(R.id.tab_layout);
        SearchMultipleAdapter adapter = new SearchMultipleAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // Tab titles and selection follow the pager adapter from this point on.
        tabLayout.setupWithViewPager(viewPager);

        SearchViewModel viewModel = Util.createViewModel(requireActivity(), SearchViewModel.class);
        viewModel.getPageLiveData().observe(getViewLifecycleOwner(), index -> {
            // Null, negative or too-large indexes are ignored; with 3 pages, 2 selects the third
            // tab and 3 does nothing.
            if (index != null && index > -1 && index < adapter.getCount()) {
                viewPager.setCurrentItem(index);
            }
        });
    }
}
