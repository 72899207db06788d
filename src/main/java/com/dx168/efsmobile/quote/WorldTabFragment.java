/*
 * Builds a world-index tab that stacks five child fragments: one grid and four lists, created with
 * indexes 0 to 3. Pull-to-refresh posts a RefreshWorldEvent on the bus instead of reloading
 * anything here. Three "more" rows open FutureListActivity with a QuoteTag for their index group.
 * The bus registration made in onViewCreated is undone in onDestroyView.
 */
package com.dx168.efsmobile.quote;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.data.customquote.QuoteTag;
import com.nortevio.data.customquote.SortMarket;
import com.nortevio.tools.BusProvider;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.event.Event;
import com.dx168.efsmobile.widgets.refreshHeader.HzHomeRefreshHeader;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorldTabFragment extends BaseFragment {
    private static final String TAG = "WorldTabFragment";
    public NBSTraceUnit _nbs_trace;

    private IndexGridContentFragment commonFragment;
    private IndexLinearContentFragment hsFragment;
    private IndexLinearContentFragment asiaFragment;
    private IndexLinearContentFragment omFragment;
    private IndexLinearContentFragment goodsFragment;
    private SmartRefreshLayout mSwipeRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),
                "com.dx168.efsmobile.quote.WorldTabFragment", container);
        View root = inflater.inflate(R.layout.fragment_world_tab, container, false);
        mSwipeRefreshLayout = (SmartRefreshLayout) root.findViewById(R.id.swipe_container_view);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),
                "com.dx168.efsmobile.quote.WorldTabFragment");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        BusProvider.getInstance().register(this);
        // Refresh uses a custom header, and load-more is turned off because the tab has no paging.
        mSwipeRefreshLayout.setRefreshHeader(new HzHomeRefreshHeader(activity));
        mSwipeRefreshLayout.setEnableLoadMore(false);
        mSwipeRefreshLayout.setOnRefreshListener(refreshlayout -> {
            // The header is closed as successful 3000 ms later regardless of whether any child
            // finished reloading. The event asks subscribers to refresh.
            mSwipeRefreshLayout.finishRefresh(3000 ,true);
            BusProvider.getInstance().post(new Event.RefreshWorldEvent());
        });
        initFragment();
    }

    private void initFragment() {
        // An existing child in each container, for example one restored after recreation, is
        // reused. A new one is created only when the container is empty.
        commonFragment = (IndexGridContentFragment) getChildFragmentManager().findFragmentById(R.id.common_fragment);
        if (commonFragment == null) commonFragment = IndexGridContentFragment.newInstance();

        hsFragment = (IndexLinearContentFragment) getChildFragmentManager().findFragmentById(R.id.hs_fragment);
        // The index passed to newInstance selects the list's content: 0 for hs, 1 for om, 2 for
        // asia, 3 for goods. It does not match the order the containers are filled in.
        if (hsFragment == null) hsFragment = IndexLinearContentFragment.newInstance(0);

        omFragment = (IndexLinearContentFragment) getChildFragmentManager().findFragmentById(R.id.om_fragment);
        if (omFragment == null)
            omFragment = IndexLinearContentFragment.newInstance(1);

        asiaFragment = (IndexLinearContentFragment) getChildFragmentManager().findFragmentById(R.id.asia_fragment);
        if (asiaFragment == null)
            asiaFragment = IndexLinearContentFragment.newInstance(2);

        goodsFragment = (IndexLinearContentFragment) getChildFragmentManager().findFragmentById(R.id.goods_fragment);
        if (goodsFragment == null)
            goodsFragment = IndexLinearContentFragment.newInstance(3);

        pushFragment(commonFragment, R.id.common_fragment);
        pushFragment(hsFragment, R.id.hs_fragment);
        pushFragment(omFragment, R.id.om_fragment);
        pushFragment(asiaFragment, R.id.asia_fragment);
        pushFragment(goodsFragment, R.id.goods_fragment);

        // The "more" rows are looked up through the host activity, not this fragment's root, so
        // they must be reachable from the activity's view tree when this runs.
        getActivity().findViewById(R.id.rl_hs_more).setOnClickListener(view -> toFuturePage(
                new QuoteTag(0, "hs.index", "沪深指数",
                        SortMarket.HS_INDEX.getMarketCode(), SortMarket.HS_INDEX.getPlateCode())));
        getActivity().findViewById(R.id.rl_om_more).setOnClickListener(view -> toFuturePage(
                new QuoteTag(0, "us.index", "欧美指数",
                        SortMarket.US_INDEX.getMarketCode(), SortMarket.US_INDEX.getPlateCode())));
        getActivity().findViewById(R.id.rl_asia_more).setOnClickListener(view -> toFuturePage(
                new QuoteTag(0, "asia.index", "亚太指数",
                        SortMarket.ASIA_INDEX.getMarketCode(), SortMarket.ASIA_INDEX.getPlateCode())));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters in onDestroyView to match the registration in onViewCreated, so a recreated
        // view registers again without staying registered twice.
        BusProvider.getInstance().unregister(this);
    }

    private void toFuturePage(QuoteTag quoteTag) {
        Intent intent = new Intent(activity, FutureListActivity.class);
        Bundle bundle = new Bundle();
        // FutureListActivity reads the QuoteTag from the "instCodeSQ" extra, so this key must
        // match the one it uses.
        bundle.putParcelable("instCodeSQ", quoteTag);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The remaining lifecycle overrides only add tracing hooks around the superclass call.
     */
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }

    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),
                "com.dx168.efsmobile.quote.WorldTabFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),
                "com.dx168.efsmobile.quote.WorldTabFragment");
    }

    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),
                "com.dx168.efsmobile.quote.WorldTabFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),
                "com.dx168.efsmobile.quote.WorldTabFragment");
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
