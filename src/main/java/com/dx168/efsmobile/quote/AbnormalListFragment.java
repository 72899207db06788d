/*
 * Shows the list of abnormal quote movements in one of two modes, chosen by the factory methods.
 * The detail mode marks the tapped row as the highlighted selection. The overview mode shows at
 * most five rows, and a tap on any of them opens AbnormalActivity. All data lives in the one
 * shared AbnormalViewModel instance, so every fragment sees the same list and the same selection,
 * and this class only starts queries and reacts to its three LiveData streams. Refresh and
 * load-more callbacks record their RefreshLayout, and the dataChanged observer later finishes each
 * recorded layout and updates the adapter rows.
 */
package com.dx168.efsmobile.quote;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.constant.LoadType;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.data.e.AbnormalType;
import com.nortevio.data.quote.AbnormalWrap;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.utils.SensorHelper;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * 行情异动
 */
public class AbnormalListFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    /**
     * Mode values stored in the arguments under TAG_TYPE and read back into viewType when the view
     * is created.
     */
    private static final int TYPE_DETAIL = 0;
    private static final int TYPE_OVERVIEW = 1;

    private static final String TAG_TYPE = "TAG_TYPE";

    public NBSTraceUnit _nbs_trace;

    private AbnormalViewModel abnormalVM;

    private int viewType;

    private ProgressWidget progressWidget;

    private RecyclerView rvList;
    private BaseRecyclerViewAdapter<AbnormalWrap> adapter;

    /**
     * A HashSet, so a layout that calls back many times is kept once and is finished once per
     * load.
     */
    private Set<RefreshLayout> refreshLayoutSet;

    /**
     * Builds the detail-mode fragment; use one of the two factories, because onCreateView reads
     * the arguments without a null check.
     */
    public static AbnormalListFragment create() {
        AbnormalListFragment fragment = new AbnormalListFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(TAG_TYPE, TYPE_DETAIL);
        fragment.setArguments(bundle);

        return fragment;
    }

    public static AbnormalListFragment createOverview() {
        AbnormalListFragment fragment = new AbnormalListFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(TAG_TYPE, TYPE_OVERVIEW);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.quote.AbnormalListFragment", container);
        View view = inflater.inflate(R.layout.frag_abnormal_list, container, false);
        // Must run before onViewCreated, because the adapter, the click setup and the observers
        // all branch on viewType.
        viewType = getArguments().getInt(TAG_TYPE);

        // Created again with each view, so layouts recorded for an earlier view are not finished
        // by this view's observer.
        refreshLayoutSet = new HashSet<>();

        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.quote.AbnormalListFragment");
        return view;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rvList = (RecyclerView) view.findViewById(R.id.rv_list);
        progressWidget = (ProgressWidget) view.findViewById(R.id.progress_widget);

        progressWidget.setEmptyText("行情异动，暂无数据", R.id.tv_empty_view);
        // Retrying from the error view always starts a refresh load, in either mode.
        progressWidget.setOnErrorViewClickListener(v -> abnormalVM.queryAbnormalList(LoadType.TYPE_LOAD_REFRESH), R.id.tv_refresh);

        adapter = new BaseRecyclerViewAdapter<AbnormalWrap>(R.layout.item_quote_abnormal) {

            // One formatter per adapter, used only while binding rows on the main thread; it uses
            // the default locale and time zone.
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

            @Override
            protected void convert(BaseViewHolder holder, AbnormalWrap data) {
                // The selection is compared with equals, so a row stays highlighted after the list
                // is rebuilt as long as it holds an equal item.
                boolean selected = data.equals(abnormalVM.getSelectedAbnormal().getValue());
                // Only detail mode highlights the selected row; overview rows always use the
                // foreground color.
                holder.itemView.setBackgroundColor(getResources().getColor(viewType == TYPE_DETAIL && selected ? R.color.common_bg_color : R.color.common_forground_color));

                // datetime is passed to Date, so it is treated as epoch milliseconds and shown as
                // hour and minute.
                holder.setText(R.id.tv_time, dateFormat.format(new Date(data.abnormalBean.datetime)));
                holder.setText(R.id.tv_name, data.instCode.InstNm);

                TextView tvType = holder.getView(R.id.tv_type);
                tvType.setText(data.abnormalType.getExplain());
                AbnormalType.ColorType colorType = data.abnormalType.getColorType();
                // DEFAULT maps to the neutral quote color, NEGATIVE to green, and any other color
                // type to red.
                tvType.setTextColor(getResources().getColor(colorType == AbnormalType.ColorType.DEFAULT ? R.color.common_quote_default
                        : (colorType == AbnormalType.ColorType.NEGATIVE ? R.color.common_quote_green : R.color.common_quote_red)));

                TextView tvNum = holder.getView(R.id.tv_num);
                // pctChg holds a fraction, so 0.0235 becomes 2.35 before it is shown as a rate.
                DataHelper.setRate(tvNum, data.abnormalBean.pctChg * 100, 0D, true);
            }

            @Override
            public int getItemCount() {
                int count = super.getItemCount();
                // With 12 items held, the overview reports 5 rows; with 3 items it reports 3.
                return viewType == TYPE_OVERVIEW ? Math.min(5, count) : count;     // 总览只显示五条数据
            }
        };
        if (viewType == TYPE_DETAIL) {
            adapter.setOnItemClickListener((adapter, view1, position) -> {
                // Guards against a tap on a position the shared list no longer holds.
                if (position >= abnormalVM.getAbnormalList().size()) return;
                AbnormalWrap wrap = abnormalVM.getAbnormalList().get(position);
                // Sets the selection only when it changes, so tapping the selected row again does
                // not make observers redraw.
                if (wrap == null || !wrap.equals(abnormalVM.getSelectedAbnormal().getValue())) {
                    abnormalVM.setSelectedAbnormal(wrap);
                }
            });
        } else {    // 总览点击某一条进入详情
            adapter.setOnItemClickListener((adapter, view1, position) -> {

                // Records the analytics click before leaving for the full list.
                SensorsAnalyticsData.sensorsCommonClick(activity,SensorHelper.zh_hqyd);
                startActivity(new Intent(requireActivity(), AbnormalActivity.class));
            });
        }
        if (viewType == TYPE_OVERVIEW) {    // top5的列表不需要滚动
            rvList.setNestedScrollingEnabled(false);
        }
        rvList.setAdapter(adapter);

        // The adapter and click lambdas read abnormalVM only when they run, so assigning it here
        // still comes before any row is bound or tapped.
        abnormalVM = AbnormalViewModel.getInstance();
        // Shows rows already held by the shared model at once, without waiting for the next query.
        if (!abnormalVM.getAbnormalList().isEmpty()) {
            adapter.setDatas(abnormalVM.getAbnormalList());
        }
        // Each completed load ends the pending refresh or load-more animation. After a successful
        // normal or load-more load, an empty result marks the layout as having no more data; for
        // example, a load-more that adds 0 rows sets no-more-data to true.
        abnormalVM.getDataChanged().observe(getViewLifecycleOwner(), data -> {
            for (RefreshLayout refreshLayout : refreshLayoutSet) {
                if (refreshLayout == null) continue;

                if (data.getLoadType() == LoadType.TYPE_LOAD_MORE) {
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishRefresh();
                }
                if (data.isSuccess() && data.getLoadType() != LoadType.TYPE_LOAD_REFRESH) {
                    refreshLayout.setNoMoreData(data.getChangedSize() == 0);
                }
            }

            // Overview, normal and refresh loads replace all rows; load-more inserts only the
            // changed range, at the old list size.
            if (viewType == TYPE_OVERVIEW || data.getLoadType() != LoadType.TYPE_LOAD_MORE) {
                adapter.setDatas(abnormalVM.getAbnormalList());

                // Refresh puts new rows at index 0, so detail mode scrolls back to the top to show
                // them.
                if (viewType == TYPE_DETAIL && data.getLoadType() == LoadType.TYPE_LOAD_REFRESH) {
                    rvList.scrollToPosition(0);
                }
            } else {
                // The model appends to its list before it posts, so this range is already present;
                // with 20 rows held and 20 added, startIndex is 20 and subList(20, 40) is
                // inserted.
                adapter.addData(data.getStartIndex(), abnormalVM.getAbnormalList().subList(data.getStartIndex(), data.getStartIndex() + data.getChangedSize()));
            }
        });
        // Load-state codes: 0 means progress, 1 means content, 2 means empty and 3 means error;
        // any other value leaves the widget as it is.
        abnormalVM.getLoadState().observe(getViewLifecycleOwner(), state -> {
            switch (state) {
                case 0:
                    progressWidget.showProgress();
                    break;
                case 1:
                    progressWidget.showContent();
                    break;
                case 2:
                    progressWidget.showEmpty();
                    break;
                case 3:
                    progressWidget.showError();
                    break;
            }
        });

        // A new selection redraws every detail row so the highlight moves; overview rows have no
        // highlight, so the change is ignored there.
        abnormalVM.getSelectedAbnormal().observe(getViewLifecycleOwner(), data -> {
            if (viewType == TYPE_OVERVIEW) {
                return;
            }
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * Detail mode refreshes, which merges new rows on top of the held list, while the overview
     * does a normal load, which replaces the list.
     */
    private void handleUpdateData() {
        if (viewType == TYPE_DETAIL) {
            abnormalVM.queryAbnormalList(LoadType.TYPE_LOAD_REFRESH);
        } else {
            abnormalVM.queryAbnormalList(LoadType.TYPE_LOAD_NORMAL);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            refreshLayoutSet.add(refreshLayout);
        }

        abnormalVM.queryAbnormalList(LoadType.TYPE_LOAD_MORE);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            refreshLayoutSet.add(refreshLayout);
        }

        handleUpdateData();
    }

    @Override
    protected void onFragmentVisible() {
        handleUpdateData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dx168.efsmobile.quote.AbnormalListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.quote.AbnormalListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.quote.AbnormalListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.quote.AbnormalListFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
