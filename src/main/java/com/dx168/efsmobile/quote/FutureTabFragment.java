/*
 * Shows futures categories as tabs over a ViewPager, with a QuoteTabPresenter loading the
 * categories and handing them back through renderCategories. onCreateView restores the selected
 * tab from saved state, and onViewCreated wires the adapter, tab strip and presenter and starts
 * the load. A page listener keeps currentTab up to date and records an analytics click for each of
 * the first ten pages. The first non-empty render links the tab strip again and jumps to the saved
 * tab; isInitTabLayout keeps later renders from moving the selection. Bus registration lasts from
 * onViewCreated to onDestroyView, where the presenter is also destroyed.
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
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.widget.SlidingTabLayout;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.adapter.QuoteFragmentAdapter;
import com.dx168.efsmobile.quote.event.Event;
import com.dx168.efsmobile.quote.presenter.QuoteTabPresenter;
import com.dx168.efsmobile.quote.view.QuoteCustomView;
import com.dx168.efsmobile.utils.SensorHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;

import java.util.List;

public class FutureTabFragment extends BaseFragment implements QuoteCustomView {
    /**
     * Bundle key under which onSaveInstanceState stores currentTab for onCreateView to read back.
     */
    private static final String STORE_INDEX = "store_index";
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private QuoteFragmentAdapter adapter;
    private QuoteTabPresenter presenter;
    /**
     * Index of the selected page: 0 on a fresh start, restored from STORE_INDEX after recreation,
     * and updated on every page change.
     */
    private int currentTab;
    private static final String TAG = "FutureTabFragment";
    /**
     * True until the first render with at least one category has applied currentTab; onViewCreated
     * resets it so a rebuilt view applies the index again.
     */
    private boolean isInitTabLayout = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.quote.FutureTabFragment", container);
        View view = inflater.inflate(R.layout.fragment_quote_tab, container, false);
        ButterKnife.bind(this, view);
        // With no saved index, as on first creation, the first tab is selected.
        if (savedInstanceState != null && savedInstanceState.containsKey(STORE_INDEX)) {
            currentTab = savedInstanceState.getInt(STORE_INDEX);
        } else {
            currentTab = 0;
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dx168.efsmobile.quote.FutureTabFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroyView limits bus events to the view's
        // lifetime, since onQuoteNavigateEvent drives viewPager.
        BusProvider.getInstance().register(this);
        isInitTabLayout = true;
        presenter = new QuoteTabPresenter();
        presenter.setView(this);
        // The child fragment manager makes the page fragments belong to this fragment, not to the
        // activity.
        adapter = new QuoteFragmentAdapter(activity, getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        mTabLayout.setViewPager(viewPager);
        // The load starts before the page listener is attached, so if the presenter calls back
        // before this returns, that first selection records no analytics.
        presenter.loadFutureData();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                currentTab = position;
                // Positions map to fixed analytics keys, so position 2 records hq_night; positions
                // from 10 upward are selected without any record.
                switch (position) {
                    case 0:
                        SensorsAnalyticsData.sensorsCommonClick(activity, SensorHelper.hq_zh);
                        break;
                    case 1:
                        SensorsAnalyticsData.sensorsCommonClick(activity, SensorHelper.hq_main);
                        break;
                    case 2:
                        SensorsAnalyticsData.sensorsCommonClick(activity, SensorHelper.hq_night);
                        break;
                    case 3:
                        SensorsAnalyticsData.sensorsCommonClick(activity, SensorHelper.hq_maincontinuous);
                        break;
                    case 4:
                        SensorsAnalyticsData.sensorsCommonClick(activity, SensorHelper.hq_index);
                        break;
                    case 5:
                        SensorsAnalyticsData.sensorsCommonClick(activity, SensorHelper.hq_SHFE);
                        break;
                    case 6:
                        SensorsAnalyticsData.sensorsCommonClick(activity, SensorHelper.hq_DCE);
                        break;
                    case 7:
                        SensorsAnalyticsData.sensorsCommonClick(activity, SensorHelper.hq_CZCE);
                        break;
                    case 8:
                        SensorsAnalyticsData.sensorsCommonClick(activity, SensorHelper.hq_CFFEX);
                        break;
                    case 9:
                        SensorsAnalyticsData.sensorsCommonClick(activity, SensorHelper.hq_INE);
                        break;
                    default:
                        break;
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        // The presenter is paused after the superclass; onDestroyView later destroys it.
        presenter.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // currentTab is saved in the bundle that onCreateView later reads, so the selected page
        // survives recreation.
        outState.putInt(STORE_INDEX, currentTab);
    }

    @Override
    public void renderCategories(List<QuoteTag> categories) {
        // The adapter takes each new list, but the saved page is applied only once. For example,
        // if index 3 was saved, the first list of four or more categories opens page 3, a shorter
        // list is clamped by ViewPager to its last page, and later reloads keep the user's page.
        adapter.setFUCategories(categories);
        if (adapter.getCount() > 0 && isInitTabLayout){
            // Linking the strip again after the adapter changes lets it build its tabs from the
            // loaded categories.
            mTabLayout.setViewPager(viewPager);
            viewPager.setCurrentItem(currentTab);
            isInitTabLayout = false;
        }
    }

    @Subscribe
    public void onQuoteNavigateEvent(Event.QuoteNavigateEvent event) {
        // Only TYPE_MAIN is handled, and it always selects page 1 whatever categories are loaded.
        if (event.type == Event.QuoteNavigateEvent.TYPE_MAIN) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dx168.efsmobile.quote.FutureTabFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dx168.efsmobile.quote.FutureTabFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.quote.FutureTabFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.quote.FutureTabFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
