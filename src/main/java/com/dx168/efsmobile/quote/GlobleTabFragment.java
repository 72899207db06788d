/*
 * Shows quote category pages in a ViewPager whose page list comes from a QuoteTabPresenter.
 * onCreateView inflates the layout and binds the view fields. onViewCreated hides the tab strip
 * and divider, wires the adapter, then makes itself the presenter's view and asks it to load;
 * results come back through renderCategories to the adapter. The presenter and the event bus
 * registration last from onViewCreated to onDestroyView, and onPause is forwarded to the
 * presenter. The remaining lifecycle overrides wrap the superclass call with NBSFragmentSession
 * and NBSTraceEngine calls.
 */
package com.dx168.efsmobile.quote;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.data.customquote.QuoteTag;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.widget.SlidingTabLayout;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.adapter.QuoteFragmentAdapter;
import com.dx168.efsmobile.quote.presenter.QuoteTabPresenter;
import com.dx168.efsmobile.quote.view.QuoteCustomView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.List;

public class GlobleTabFragment extends BaseFragment implements QuoteCustomView {


    /**
     * Set by ButterKnife.bind in onCreateView and null until then, like the two fields below.
     */
    SlidingTabLayout mTabLayout;
    ViewPager viewPager;
    View line;

    /**
     * Created in onViewCreated, so renderCategories must not be called before that.
     */
    private QuoteFragmentAdapter adapter;
    private QuoteTabPresenter presenter;

    public NBSTraceUnit _nbs_trace;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.dx168.efsmobile.quote.GlobleTabFragment", container);
        View view = inflater.inflate(R.layout.fragment_quote_tab, container, false);
        // Binding has to finish before onViewCreated, which dereferences mTabLayout, line and
        // viewPager.
        ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.dx168.efsmobile.quote.GlobleTabFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        BusProvider.getInstance().register(this);
        // With the tab strip and divider hidden, pages are reached only by swiping the pager.
        mTabLayout.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        // The child fragment manager makes this fragment own the page fragments, so they follow
        // its lifecycle.
        adapter = new QuoteFragmentAdapter(activity, getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);

        presenter = new QuoteTabPresenter();
        // The view must be attached before loading, since the loaded categories are delivered back
        // through renderCategories.
        presenter.setView(this);
        presenter.loadGLData();

    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
        presenter.onPause();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter together with the view it reports to.
        presenter.onDestroy();
        BusProvider.getInstance().unregister(this);
    }


    @Override
    public void renderCategories(List<QuoteTag> quoteTags) {
        // Each delivery replaces the adapter's category pages.
        adapter.setGLCategories(quoteTags);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {// 不在最前端显示 相当于调用了onPause();
        // 在最前端显示 相当于调用了onResume();
        super.onHiddenChanged(hidden);
        Log.d("onHiddenChanged", " gtab  navigator fragment hidden change:" + hidden);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dx168.efsmobile.quote.GlobleTabFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.dx168.efsmobile.quote.GlobleTabFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.dx168.efsmobile.quote.GlobleTabFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.dx168.efsmobile.quote.GlobleTabFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
