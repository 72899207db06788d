/*
 * Lists stop-loss and take-profit orders that have already triggered. On create it binds the
 * views, sets up the list adapter, puts the progress widget into its loading state, and registers
 * a callback for the QUERY_LIMIT_LIST command with the shared TradeDataHelper. Results reach the
 * screen only through that callback. A successful result is filtered and paired with locally
 * stored instrument rows on a background thread, then shown on the main thread as content or the
 * empty state; failures show the error state. onDestroy unregisters the callback and unbinds the
 * views, and both result handlers check that progressWidget is still bound before touching it.
 */
package com.dx168.efsmobile.trade.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.activeandroid.query.Select;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.base.widget.RecyclerViewDivider;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.trade.adapter.TriggeredLimiteQueryAdapter;
import com.dx168.efsmobile.widgets.CommonTitlebar;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.obnoria.trade.TradeBaseAcvtivity;
import com.obnoria.trade.TradeDataHelper;
import com.obnoria.trade.model.InstCodeWrapper;
import com.obnoria.trade.model.result.OrderResult;
import com.obnoria.trade.network.Command;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import skin.support.content.res.SkinCompatResources;

public class TriggeredLimitActivity extends TradeBaseAcvtivity {

    private Unbinder bind;

    CommonTitlebar titlebar;

    ProgressWidget progressWidget;

    RecyclerView rcLimitList;

    private TriggeredLimiteQueryAdapter adapter;

    /**
     * Kept in a field so onDestroy can remove the same instance it registered.
     */
    private TradeDataHelper.DataUpdateCallback<List<OrderResult>> limitCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_triggered_limit_query);
        bind = ButterKnife.bind(this);
        initView();
        initProgressWidget();
        // Registered last, after the adapter and progress widget exist, so the views a result
        // touches are ready however soon the helper delivers it.
        initDataCallback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SensorsAnalyticsData.sensorsCommonClick(this, "trdsltpListBtn_page");
    }

    // 处理查询成功
    private void handleSuccess(List<OrderResult> resultDatas) {
        // 查询条件数据
        Observable.just(resultDatas)
                .subscribeOn(Schedulers.computation())
                .map(new Func1<List<OrderResult>, ArrayList<InstCodeWrapper<OrderResult>>>() {
                    // Runs on a computation thread. It keeps only orders whose
                    // isTriggeredLimitOrder is true and pairs each with the first InstCodeSQ row
                    // whose stockId equals its InstrumentID. For example, 5 orders of which 3 have
                    // triggered, one of them with no matching row, give 2 wrappers.
                    @Override
                    public ArrayList<InstCodeWrapper<OrderResult>> call(List<OrderResult> resultData) {
                        // 过滤查询到的已触发止损止盈单
                        List<OrderResult> filter = Lists.newArrayList(Iterables.filter(resultData, new Predicate<OrderResult>() {
                            @Override
                            public boolean apply(OrderResult orderResult) {
                                return orderResult.isTriggeredLimitOrder();
                            }
                        }));

                        ArrayList<InstCodeWrapper<OrderResult>> datas = new ArrayList<>();

                        for (OrderResult anOrderResultData : filter) {
                            // One local database query per kept order, which is why this mapping
                            // runs off the main thread.
                            List<InstCodeSQ> instCodeSQs = new Select().from(InstCodeSQ.class)
                                    .where("stockId = ?", anOrderResultData.InstrumentID)
                                    .execute();
                            // Orders without a stored instrument row are dropped silently rather
                            // than shown without instrument data.
                            if (instCodeSQs == null || instCodeSQs.size() <= 0) {
                                continue;
                            }
                            InstCodeSQ instCodeSQ = instCodeSQs.get(0);

                            InstCodeWrapper<OrderResult> instCodeWrapper = new InstCodeWrapper<>(anOrderResultData, instCodeSQ);
                            datas.add(instCodeWrapper);
                        }
                        return datas;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArrayList<InstCodeWrapper<OrderResult>>>() {
                    @Override
                    public void call(ArrayList<InstCodeWrapper<OrderResult>> instCodeWrapperArrayList) {
                        // The result can arrive after onDestroy has unbound the views; this null
                        // check drops it in that case.
                        if (progressWidget == null) {
                            return;
                        }

                        // An empty list, including one where every order was filtered out or
                        // dropped above, clears stale rows before the empty view is shown.
                        if (instCodeWrapperArrayList.isEmpty()) {
                            if (adapter != null) {
                                adapter.clearData();
                            }
                            progressWidget.showEmpty();
                        } else {
                            if (adapter != null) {
                                adapter.setDatas(instCodeWrapperArrayList);
                            }
                            progressWidget.showContent();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure in the filtering or database step shows the generic message,
                        // because null takes the empty-message branch in handleError.
                        handleError(null);
                    }
                });
    }

    // 处理查询失败
    private void handleError(String errorMsg) {
        // Also protects the error path from delivery after unbind.
        if (progressWidget == null) {
            return;
        }
        progressWidget.showError();
        TextView tvProgressErrorText = (TextView) progressWidget.findViewById(R.id.tv_progress_error_text);
        // A null or empty message gives the generic retry text; any other message is appended
        // after a fixed prefix.
        tvProgressErrorText.setText(TextUtils.isEmpty(errorMsg) ? "查询失败，请稍候再试" : "查询失败: " + errorMsg);
    }

    /**
     * 回调，更新数据
     */
    private void initDataCallback() {
        // 触发止损止盈单
        limitCallBack = new TradeDataHelper.DataUpdateCallback<List<OrderResult>>() {
            @Override
            public Command getCommand() {
                return Command.QUERY_LIMIT_LIST;
            }

            @Override
            public void onSuccess(List<OrderResult> data) {
                handleSuccess(data);
            }

            @Override
            public void onFailure(String msg) {
                handleError(msg);
            }
        };
        // From here until onDestroy removes it, the shared helper holds this callback and, through
        // it, this activity.
        TradeDataHelper.getInstance().addDataUpdateCallback(limitCallBack, true);
    }

    private void initProgressWidget() {
        // The retry button only restarts the query. Its answer comes back through limitCallBack,
        // just like the first one.
        progressWidget.findViewById(R.id.tv_refresh).setOnClickListener(v -> {
            progressWidget.showProgress();
            TradeDataHelper.getInstance().query(Command.QUERY_LIMIT_LIST);
        });

        TextView tvEmptyView = (TextView) progressWidget.findViewById(R.id.tv_empty_view);
        tvEmptyView.setText("暂无已触发损盈单");
        // Starts in the loading state, which handleSuccess or handleError later replaces.
        progressWidget.showProgress();
    }

    private void initView() {
        titlebar.setOnLeftClick(v -> finish());

        adapter = new TriggeredLimiteQueryAdapter(this);
        // Adds a half-dp divider between rows, colored from the current skin.
        rcLimitList.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, (int) SysUtils.dp2px(this, 0.5f), SkinCompatResources.getColor(this, R.color.trade_main_list_divider)));
        rcLimitList.setLayoutManager(new LinearLayoutManager(this));
        rcLimitList.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The callback is removed before unbinding. A result already queued on the main thread is
        // still dropped by the progressWidget check.
        TradeDataHelper.getInstance().removeDataUpdateCallback(limitCallBack);
        bind.unbind();
    }

}
