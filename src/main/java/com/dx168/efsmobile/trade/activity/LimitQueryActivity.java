/*
 * Lists the account's not-yet-triggered limit orders and lets the user cancel one after a
 * confirmation dialog. A callback registered with TradeDataHelper for QUERY_LIMIT_LIST receives
 * each query result. handleSuccess filters the orders on a computation thread, pairs each one with
 * its instrument row from the local ActiveAndroid table, and hands the pairs to the adapter;
 * failures go to handleError. The retry button and swipe-to-refresh both re-issue the same query,
 * and the answer always comes back through that one callback. A two-step guide overlay covers the
 * screen on first use until the user taps through it.
 */
package com.dx168.efsmobile.trade.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.activeandroid.query.Select;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.base.widget.ColoredDialogBuilder;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.base.widget.RecyclerViewDivider;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.SnackbarUtil;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UIHandler;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.trade.adapter.LimitQueryAdapter;
import com.dx168.efsmobile.widgets.CommonTitlebar;
import com.dx168.efsmobile.widgets.CompatHorizontalScrollView;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.obnoria.trade.TradeApi;
import com.obnoria.trade.TradeBaseAcvtivity;
import com.obnoria.trade.TradeDataHelper;
import com.obnoria.trade.TradeException;
import com.obnoria.trade.TradeSubscriber;
import com.obnoria.trade.model.InstCodeWrapper;
import com.obnoria.trade.model.Parameter;
import com.obnoria.trade.model.enums.ErrorCode;
import com.obnoria.trade.model.result.OrderResult;
import com.obnoria.trade.model.result.TradeResult;
import com.obnoria.trade.network.Command;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import skin.support.content.res.SkinCompatResources;

public class LimitQueryActivity extends TradeBaseAcvtivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.titlebar)
    CommonTitlebar titlebar;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.progress_widget)
    ProgressWidget progressWidget;
    @BindView(R.id.sv_container)
    CompatHorizontalScrollView svContainer;
    @BindView(R.id.rc_limit_list)
    RecyclerView rcLimitList;
    private Unbinder bind;
    /**
     * Kept in a field so that the same instance can be removed from TradeDataHelper in onDestroy.
     */
    private TradeDataHelper.DataUpdateCallback<List<OrderResult>> limitCallBack;
    private LimitQueryAdapter adapter;
    // A single dialog field for the screen; one still showing is dismissed in onDestroy.
    private Dialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limit_query);
        // Must follow setContentView, because ButterKnife looks the bound views up in the inflated
        // layout.
        bind = ButterKnife.bind(this);
        BusProvider.getInstance().register(this);

        // The guide is added on top of the content view, so it needs setContentView to have run
        // first.
        showGuide();
        initView();
        initProgressWidget();
        // Registered after the views and adapter are set up, because every result the callback
        // delivers is written into them.
        initDataCallback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends a page-view event on every resume, not just on first creation.
        SensorsAnalyticsData.sensorsCommonClick(this, "untrsltpList_page");
    }

    /**
     * 处理查询成功，判断列表是否为空
     *
     * @param list
     */
    private void handleSuccess(List<OrderResult> list) {
        // The filtering and the per-order database lookups run on the computation scheduler, and
        // only the finished list is handled on the main thread. Example: 3 orders come in, 2 are
        // untriggered, and 1 of those has no InstCodeSQ row, so the adapter gets 1 item. If no
        // pairs are left, the adapter is cleared and the empty view is shown.
        Observable.just(list).subscribeOn(Schedulers.computation())
                .map(list1 -> {
                    List<OrderResult> noTriggerLimitOrders = Lists.newArrayList(Iterables.filter(list1, Order -> {
                        return Order.isNoTriggerLimitOrder();
                    }));
                    ArrayList<InstCodeWrapper<OrderResult>> result = new ArrayList<>();
                    for (OrderResult orderResult : noTriggerLimitOrders) {
                        // Runs one query per order; when several rows share the stockId, the first
                        // one is used.
                        List<InstCodeSQ> dataList = new Select().from(InstCodeSQ.class).where("stockId = ?", orderResult.InstrumentID).execute();
                        // Orders whose instrument has no local row are left out of the list.
                        if (dataList != null && dataList.size() > 0)
                            result.add(new InstCodeWrapper<>(orderResult, dataList.get(0)));
                    }
                    return result;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArrayList<InstCodeWrapper<OrderResult>>>() {
                    @Override
                    public void call(ArrayList<InstCodeWrapper<OrderResult>> list) {
                        // Unbinding in onDestroy sets progressWidget to null, so a result that
                        // arrives after the screen is gone is dropped here.
                        if (progressWidget == null) return;
                        if (list.isEmpty()) {
                            if (adapter != null)
                                adapter.clearData();
                            progressWidget.showEmpty();
                        } else {
                            if (adapter != null)
                                adapter.setDatas(list);
                            progressWidget.showContent();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any failure in the filter or the lookup is passed on with no message, so
                        // the generic error text is shown.
                        handleError(null);
                    }
                });
    }

    /**
     * 处理查询失败，显示出错视图
     *
     * @param errorMsg
     */
    private void handleError(String errorMsg) {
        if (progressWidget == null) return;
        progressWidget.showError();
        TextView tvError = (TextView) progressWidget.findViewById(R.id.tv_progress_error_text);
        // A null or empty message gives the generic text; otherwise the server message follows the
        // prefix.
        tvError.setText(TextUtils.isEmpty(errorMsg) ? "查询失败，请稍候再试" : "查询失败: " + errorMsg);
    }

    private void initDataCallback() {
        //触发单查询响应回调
        limitCallBack = new TradeDataHelper.DataUpdateCallback<List<OrderResult>>() {

            @Override
            public Command getCommand() {
                return Command.QUERY_LIMIT_LIST;
            }

            @Override
            public void onSuccess(List<OrderResult> data) {
                handleSuccess(data);
                // The spinner stops 1000 ms after the data arrives. The success toast appears only
                // when a swipe refresh is in progress, so the first load and the retry button show
                // no toast.
                UIHandler.get().postDelayed(() -> {
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                        ToastUtil.getInstance().showToast("刷新成功");
                    }
                }, 1000);

            }

            @Override
            public void onFailure(String errorMsg) {
                handleError(errorMsg);
                // On failure the spinner stops at once and no toast is shown; the error view
                // carries the message.
                if (refreshLayout != null) refreshLayout.setRefreshing(false);
            }
        };
        TradeDataHelper.getInstance().addDataUpdateCallback(limitCallBack, true);
    }

    private void initProgressWidget() {
        // The retry button on the error view shows the progress state again and re-queries; the
        // result arrives through limitCallBack.
        progressWidget.findViewById(R.id.tv_refresh).setOnClickListener(v -> {
            progressWidget.showProgress();
            TradeDataHelper.getInstance().query(Command.QUERY_LIMIT_LIST);
        });
        TextView tvEmpty = (TextView) progressWidget.findViewById(R.id.tv_empty_view);
        tvEmpty.setText("暂无未触发损盈单");
        // The screen starts in the progress state until the first callback result replaces it.
        progressWidget.showProgress();
    }


    private void initView() {
        titlebar.setOnLeftClick(view -> finish());
        titlebar.setOnRightClick(view -> {
            // The right titlebar button opens the list of orders that have already triggered.
            Intent intent = new Intent(this, TriggeredLimitActivity.class);
            startActivity(intent);
        });

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_brand_theme));
        adapter = new LimitQueryAdapter(this);
        // Adds a 0.5 dp divider between rows, with its colour taken from the current skin.
        rcLimitList.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, (int) SysUtils.dp2px(this, 0.5f), SkinCompatResources.getColor(this, R.color.trade_main_list_divider)));
        rcLimitList.setLayoutManager(new LinearLayoutManager(this));
        rcLimitList.setNestedScrollingEnabled(false);
        adapter.setItemClickListener(new LimitQueryAdapter.OnItemClickListener() {
            // Any dialog still showing is dismissed before a new one opens, so at most one
            // confirmation is visible.

            @Override
            public void onCancelClicked(InstCodeWrapper<OrderResult> wrapper) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                alertDialog = new ColoredDialogBuilder(LimitQueryActivity.this)
                        .setTitle("交易提示")
                        .setMessage("是否确认删除选中的损盈单？")
                        .setPositiveButton("确定", (dialog, which) -> {
                            // Only the positive button cancels the order; the negative button just
                            // closes the dialog.
                            doCancel(wrapper);
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }

            @Override
            public void onItemSelected(int position, InstCodeWrapper<OrderResult> data) {
            }
        });
        rcLimitList.setAdapter(adapter);
        // Each horizontal scroll of the container passes the new x offset to the adapter and asks
        // it to refresh, so the row contents follow the scroll.
        svContainer.setOnScrollChangedListener((scrollView, l, t, oldl, oldt) -> {
            adapter.setScrollX(l);
            adapter.notifyItemSelected();
        });
    }

    private void showGuide() {
        // The flag defaults to true, so the guide appears until setGuideView saves false.
        if (SharedPreferenceUtil.getBoolean(this, "key_trade_order_show_guide", true)) {
            final ViewGroup container = (ViewGroup) findViewById(android.R.id.content);
            final View view = LayoutInflater.from(this).inflate(R.layout.guide_trade_order, null);
            // Every touch is consumed, so the screen underneath gets no input while the guide is
            // showing.
            view.setOnTouchListener((v, event) -> {
                view.performClick();
                return true;
            });
            setGuideView(view, container);
            container.addView(view);
        }
    }

    private void setGuideView(View view, ViewGroup container) {
        final ImageView ivGuide1 = (ImageView) view.findViewById(R.id.iv_guide_1);
        final LinearLayout llGuide2 = (LinearLayout) view.findViewById(R.id.ll_guide_2);
        final ImageView ivGuide2 = (ImageView) view.findViewById(R.id.iv_guide_2);
        ImageView btnIKnow = (ImageView) view.findViewById(R.id.btn_i_know);

        ivGuide1.setVisibility(View.VISIBLE);
        // The first tap hides step one, shows step two and loads its GIF with disk and memory
        // caching off. The second tap removes the overlay and saves the flag. If the user leaves
        // before the second tap, the guide shows again next time.
        btnIKnow.setOnClickListener((View v) -> {
            if (ivGuide1.getVisibility() == View.VISIBLE) {
                ivGuide1.setVisibility(View.GONE);
                llGuide2.setVisibility(View.VISIBLE);
                GlideApp.with(this)
                        .asGif()
                        .load(R.drawable.gif_guide_trade_order)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(ivGuide2);
            } else if (llGuide2.getVisibility() == View.VISIBLE) {
                container.removeView(view);
                SharedPreferenceUtil.saveBoolean(this, "key_trade_order_show_guide", false);
            }
        });
    }

    private void doCancel(InstCodeWrapper<OrderResult> wrapper) {
        Parameter.HandleOrderParameter handleOrderParameter = new Parameter.HandleOrderParameter();
        // The exchange comes from the local instrument row, and the order id comes from the
        // server's order record.
        handleOrderParameter.ExchangeID = wrapper.getInstCodeSQ().Exch;
        handleOrderParameter.OrderSysID = wrapper.getOrigin().OrderSysID;
        handleOrderParameter.OrderType = Parameter.HandleOrderParameter.TYPE_LIMIT;
        TradeApi.handleOrder(handleOrderParameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TradeSubscriber<TradeResult>() {
                    @Override
                    public void onNext(TradeResult tradeResult) {
                        // A successful result shows no message here; only a rejected result is
                        // reported.
                        if (!tradeResult.isSuccess()) {
                            SnackbarUtil.getInstance().showWarning("删除失败：" + tradeResult.errorMsg);
                        }
                    }

                    @Override
                    public void onError(TradeException e) {
                        // Timeouts fail without any message; every other error shows the generic
                        // warning.
                        if (e.errorCode == ErrorCode.TIME_OUT) return;
                        SnackbarUtil.getInstance().showWarning("删除失败，请稍候再试");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before the window goes away, so no showing dialog outlives the
        // activity.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        super.onDestroy();
        // The callback and the bus registration are removed before the views are unbound.
        // Unbinding nulls the view fields, which the null checks in handleSuccess and handleError
        // rely on.
        TradeDataHelper.getInstance().removeDataUpdateCallback(limitCallBack);
        BusProvider.getInstance().unregister(this);
        bind.unbind();
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped in limitCallBack after the result arrives.
        TradeDataHelper.getInstance().query(Command.QUERY_LIMIT_LIST);
    }
}
