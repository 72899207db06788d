/*
 * Shows a swipeable guide of pages in a ViewPager with a circle indicator, and lets the back key
 * step through them. onCreateView inflates the layout, binds the views through ButterKnife, then
 * wires an adapter and the indicator to the pager. onViewCreated registers the fragment on the
 * shared event bus, and onDestroyView unbinds the views and unregisters it, so the two calls stay
 * paired. Each lifecycle override wraps its super call with NBS tracing hooks placed as their
 * inline notes require.
 */
package com.dx168.efsmobile.application.guide;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.DensityUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.GapCirclePageIndicator;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

public class GuideFragment extends BaseFragment {
    public NBSTraceUnit _nbs_trace;
    /**
     * Filled by GuideFragment_ViewBinding during onCreateView and set back to null by unbind, so
     * this is only usable between those two points.
     */
    ViewPager vpGuide;
    GapCirclePageIndicator indicatorGuide;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dx168.efsmobile.application.guide.GuideFragment", container);
        View view = inflater.inflate(R.layout.fragment_guide, container, false);
        // Must run before any use of vpGuide or indicatorGuide, because until then both fields are
        // null.
        unbinder = ButterKnife.bind(this, view);
        // Keeps up to three pages on each side of the current one alive instead of destroying them
        // when swiped away.
        vpGuide.setOffscreenPageLimit(3);
        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(getChildFragmentManager());
        vpGuide.setAdapter(pagerAdapter);
        // The indicator takes its page count and position from the pager, so the adapter must
        // already be set here.
        indicatorGuide.setViewPager(vpGuide);
        // 11 dp is converted to pixels for the current screen density, for example 33 px at a
        // density of 3.
        indicatorGuide.setCirclePadding(DensityUtil.convertDpToPx(getActivity(), 11));
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dx168.efsmobile.application.guide.GuideFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so each view lifetime holds exactly
        // one registration.
        BusProvider.getInstance().register(this);
    }

    @Override
    public boolean handleBack() {
        // Returns true in both branches. On page 0 the host activity is closed; on any later page,
        // for example page 2, it moves to page 1 instead.
        if(vpGuide.getCurrentItem() == 0){
            getActivity().finish();
        } else {
            vpGuide.setCurrentItem(vpGuide.getCurrentItem() - 1);
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        // Clears the bound view fields. A second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
        BusProvider.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName()); //埋点请加在super.onCreate(savedInstanceState)之前
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName()); //埋点请加在super.onCreate(savedInstanceState)之后
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),isVisible()); //埋点请加在super.onPause()之前
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dx168.efsmobile.application.guide.GuideFragment"); //埋点请加在super.onResume()之前
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dx168.efsmobile.application.guide.GuideFragment"); //埋点请加在super.onResume()之后
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.application.guide.GuideFragment"); //埋点请加在super.onStart()之前
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.application.guide.GuideFragment"); //埋点请加在super.onStart()之后
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName()); //埋点请加在super.setUserVisibleHint(isVisibleToUser)之前
        super.setUserVisibleHint(isVisibleToUser);
    }
}
