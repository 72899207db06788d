/*
 * Shows a sliding tab strip over a ViewPager whose pages are industry categories loaded by
 * QuoteTabPresenter. onCreateView reads the arguments and inflates either the multi-page or the
 * single layout; onViewCreated builds the adapter and asks the presenter to load the categories,
 * which come back through renderCategories. In multi-page mode the selected page is written to the
 * shared QuoteUtil.tempIndustryQuoteListTabPosition and reset when the view is destroyed. The
 * presenter is paused in onPause and destroyed in onDestroyView.
 */
package com.dx168.efsmobile.quote;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.data.customquote.QuoteTag;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.widget.SlidingTabLayout;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.adapter.QuoteFragmentAdapter;
import com.dx168.efsmobile.quote.presenter.QuoteTabPresenter;
import com.dx168.efsmobile.quote.view.QuoteCustomView;

import java.util.List;

public class IndustryTabFragment extends BaseFragment implements QuoteCustomView {
    private static final String TAG = "IndustryTabFragment";

    public static final String IS_MUTI_MAIN = "is_muti_main"; //是否是多页面,
    /**
     * Read in onCreateView, but newInstance does not put it, so it stays 0 unless the caller adds
     * it to the arguments.
     */
    public static final String TAB_INDEX = "tab_index";

    @BindView(R.id.stl_quotes)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp_quotes_custom)
    ViewPager viewPager;
    private QuoteFragmentAdapter adapter;

    private boolean isInitTabLayout = true;
    private QuoteTabPresenter presenter;

    private boolean isMuitMainList;//是否是多页面的主面板
    private int tabIndex;//初始化该显示为第几个tab

    public static IndustryTabFragment newInstance(boolean isMuitMainList) {
        Bundle args = new Bundle();
        args.putBoolean(IS_MUTI_MAIN, isMuitMainList);
        IndustryTabFragment fragment = new IndustryTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            isMuitMainList = bundle.getBoolean(IS_MUTI_MAIN);
            tabIndex = getArguments().getInt(TAB_INDEX, 0);
        }

        View view;
        if (isMuitMainList) {
            view = inflater.inflate(R.layout.fragment_quote_multi_tab, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_quote_tab, container, false);
        }
        // Binding happens here because the layout differs by mode; viewPager and mTabLayout must
        // be bound before onViewCreated uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        BusProvider.getInstance().register(this);
        presenter = new QuoteTabPresenter();
        presenter.setView(this);
        adapter = new QuoteFragmentAdapter(activity, getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        // The adapter must already be set on the ViewPager, since the presenter's answer arrives
        // in renderCategories.
        presenter.loadIndustryClassification(isMuitMainList);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (isMuitMainList){
                    // Only multi-page mode records the position, in static state shared through
                    // QuoteUtil.
                    QuoteUtil.tempIndustryQuoteListTabPosition = position;
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDestroy();
        BusProvider.getInstance().unregister(this);
        if (isMuitMainList){
            // Restores the shared position to -1 and clears the pending flag once this multi-page
            // view goes away.
            QuoteUtil.tempIndustryQuoteListTabPosition = -1;
            QuoteUtil.needHandleIndustryQuoteListTabPosition = false;
        }
    }

    @Override
    public void renderCategories(List<QuoteTag> categories) {
        // Categories are set before setViewPager, so the tab strip is built from a filled adapter.
        adapter.setIndustryCategories(categories);
        mTabLayout.setViewPager(viewPager);
        if(isMuitMainList){
            //如果是多页面的，显示第一个tab的
            if(adapter.getCount() > 0 ){
                mTabLayout.setCurrentTab(0);
                mTabLayout.notifyDataSetChanged();
            }
        }else{
            // Non-negative whenever the argument is absent, since it then defaults to 0; selecting
            // the tab also clears the shared pending flag.
            if(tabIndex >= 0){
                mTabLayout.setCurrentTab(tabIndex,true);
                QuoteUtil.needHandleIndustryQuoteListTabPosition = false;
            }
        }

    }
}
