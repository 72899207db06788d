/*
 * Lists a simulated trading account's past deals for a chosen date range, 20 rows per page. Two
 * date pickers set the selected range, and a fresh query copies it into the query range before
 * sending the request through TradeApi. The rows come back through a packet listener registered in
 * lazyLoad, which looks up each instrument in the local database off the main thread and then
 * fills the adapter on the main thread. The shared isLoadMore flag, set by queryDealList, tells
 * that listener whether to replace the rows or append them. onDestroyView cancels the request,
 * removes the listener and nulls the binding, which the callbacks check.
 */
package com.dx168.efsmobile.trade.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.activeandroid.query.Select;
import com.nortevio.base.base.BaseFragment;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.tools.BigDecimalUtil;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.ToastUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.databinding.FragmentSimTradeDealHistoryBinding;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.quote.view.SelectTimeDialog;
import com.dx168.efsmobile.utils.DateUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obnoria.data.trade.e.DirectionType;
import com.obnoria.data.trade.e.PositionType;
import com.obnoria.trade.TradeApi;
import com.obnoria.trade.TradeDataHelper;
import com.obnoria.trade.TradeException;
import com.obnoria.trade.TradeProxy;
import com.obnoria.trade.TradeSubscriber;
import com.obnoria.trade.listener.TradeListListener;
import com.obnoria.trade.model.InstCodeWrapper;
import com.obnoria.trade.model.Parameter;
import com.obnoria.trade.model.enums.ErrorCode;
import com.obnoria.trade.model.result.DealResult;
import com.obnoria.trade.model.result.TradeResult;
import com.obnoria.trade.network.Command;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import skin.support.content.res.SkinCompatResources;

public class SimTradeHistoryDealFragment extends BaseFragment implements OnRefreshListener  {
    /**
     * The show format is used for the two date labels, and the API format for the request
     * parameters.
     */
    private static final String FORMAT_SHOW = "yyyy-MM-dd";
    private static final String FORMAT_API = "yyyyMMdd";

    /**
     * Page size sent with each request, and also the threshold below which a page is taken as the
     * last one.
     */
    private static final int LIMIT = 20;

    /**
     * Selected times follow the pickers. The query times are copied from them only on a fresh
     * query, so later load-more pages keep the range of that first page even if the pickers change
     * in between.
     */
    private DateTime selectedStartTime;
    private DateTime selectedEndTime;

    private DateTime queryStartTime;
    private DateTime queryEndTime;

    private SimpleDateFormat showFormat = new SimpleDateFormat(FORMAT_SHOW);
    private SimpleDateFormat apiFormat = new SimpleDateFormat(FORMAT_API);

    private SelectTimeDialog selectTimeDialog;
    private FragmentSimTradeDealHistoryBinding binding;

    private BaseRecyclerViewAdapter<InstCodeWrapper<DealResult>> adapter;
    private Subscription dealListSub;

    /**
     * Mode of the most recent request. The listener reads it to choose between setDatas and
     * addDatas.
     */
    private boolean isLoadMore;

    private TradeListListener<DealResult> listListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSimTradeDealHistoryBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DateTime now = new DateTime();
        // The end is set first while selectedStartTime is still null, so its check is skipped; the
        // start then becomes the first day of this month at the current time of day, which is
        // never after the end.
        updateEndTime(now);
        updateStartTime(now.withDayOfMonth(1));
    }

    @Override
    protected void stepAllViews(View contentView, Bundle savedInstanceState) {
        super.stepAllViews(contentView, savedInstanceState);

        // Pull-to-refresh is on the outer smartRefreshLayout with its own load-more turned off.
        // Paging is handled by the inner refreshLayout.
        binding.smartRefreshLayout.setOnRefreshListener(this);
        binding.smartRefreshLayout.setEnableLoadMore(false);
        binding.smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    }

    @Override
    protected void lazyLoad() {
        // One dialog serves both date labels. Each tap installs a new choose listener, so a pick
        // applies to the label tapped last.
        selectTimeDialog = new SelectTimeDialog(requireContext());

        binding.tvStart.setOnClickListener(v -> {
            selectTimeDialog.show();
            selectTimeDialog.toSpecifyDate(selectedStartTime);
            selectTimeDialog.setOnSingleChooseListener((dialog, selectedItem) -> {
                selectTimeDialog.dismiss();
                // A valid pick carries year, month and day. It is turned into midnight of that
                // day, and anything else closes the dialog without a change.
                if (selectedItem == null || selectedItem.getSolar().length != 3) {
                    return;
                }
                int[] solar = selectedItem.getSolar();
                updateStartTime(new DateTime(solar[0], solar[1], solar[2], 0, 0));
            });
        });
        binding.tvEnd.setOnClickListener(v -> {
            selectTimeDialog.show();
            selectTimeDialog.toSpecifyDate(selectedEndTime);
            selectTimeDialog.setOnSingleChooseListener((dialog, selectedItem) -> {
                selectTimeDialog.dismiss();
                if (selectedItem == null || selectedItem.getSolar().length != 3) {
                    return;
                }
                int[] solar = selectedItem.getSolar();
                updateEndTime(new DateTime(solar[0], solar[1], solar[2], 0, 0));
            });
        });

        binding.btnQuery.setOnClickListener(v -> {
            SensorsAnalyticsData.sensorsCommonClick(getContext(), "search_record");
            queryDealList(false);
        });
        adapter = buildAdapter();
        binding.rcDealList.setAdapter(adapter);
        // Load-more asks for the page after the last loaded row.
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> queryDealList(true));

        binding.progressWidget.setEmptyText("暂无成交记录", R.id.tv_empty_view);
        // Tapping the error view retries with a fresh query.
        binding.progressWidget.setOnErrorViewClickListener(v -> queryDealList(false), R.id.tv_refresh);

        // Rows arrive through this packet listener, not through the subscription in queryDealList,
        // whose onNext is empty. After a fresh query the page replaces the rows, so the answer to
        // an earlier query still pending is not kept beside it; a later page is appended.
        listListener = new TradeListListener<DealResult>(Command.QUERY_HISTORY_DEAL_LIST, DealResult.class) {
            @Override
            protected void onSuccess(ArrayList<DealResult> deals) {
                Observable.just(deals)
                        .subscribeOn(Schedulers.computation())
                        .map(origins -> {
                            ArrayList<InstCodeWrapper<DealResult>> result = new ArrayList<>();
                            InstCodeSQ instCodeSQ;
                            for (DealResult deal : origins) {
                                // One local database lookup per deal, run on the computation
                                // scheduler. A miss leaves the wrapper's instrument info null, and
                                // convert then falls back on the instrument ID and two decimal
                                // places.
                                instCodeSQ = new Select().from(InstCodeSQ.class)
                                        .where("stockId = ?", deal.InstrumentID)
                                        .executeSingle();
                                result.add(new InstCodeWrapper<>(deal, instCodeSQ));
                            }
                            return result;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(list -> {
                            // The view may be destroyed before this runs, which leaves binding
                            // null.
                            if (binding == null) {
                                return;
                            }
                            if (isLoadMore) {
                                adapter.addDatas(list);
                            } else {
                                adapter.setDatas(list);
                            }
                            binding.progressWidget.showContent();
                            binding.refreshLayout.finishLoadMore();
                            // Example: a full page of 20 rows keeps load-more on, while a page of
                            // 7 turns it off and adds the footer. A following page of 20 removes
                            // the footer again.
                            boolean noMoreData = list.size() < LIMIT;
                            binding.refreshLayout.setEnableLoadMore(!noMoreData);
                            if (noMoreData && !adapter.hasFooter()) {
                                View footer = LayoutInflater.from(requireActivity()).inflate(R.layout.footer_trade_history_deal, binding.rcDealList, false);
                                adapter.addFooter(footer);
                                adapter.notifyDataSetChanged();
                            } else if (!noMoreData && adapter.hasFooter()) {
                                adapter.removeFooter();
                                adapter.notifyDataSetChanged();
                            }
                        }, throwable -> {});
            }

            @Override
            protected void onEmpty() {
                // With no rows loaded the empty view is shown; otherwise the inner layout is told
                // there is nothing more to load.
                if (adapter.isEmpty()) {
                    showEmpty();
                } else {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            protected void onFailure(String msg) {
                // A failure with an empty message changes nothing on screen.
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                showError(msg);
            }
        };
        TradeProxy.getInstance().addPacketListener(listListener);
        // Each account emission starts a fresh query, which also clears the current rows.
        TradeDataHelper.getInstance().observeAccount(this, account -> queryDealList(false));
    }

    private BaseRecyclerViewAdapter<InstCodeWrapper<DealResult>> buildAdapter() {
        return new BaseRecyclerViewAdapter<InstCodeWrapper<DealResult>>(R.layout.item_trade_history_deal_list) {
            @Override
            protected void convert(BaseViewHolder helper, InstCodeWrapper<DealResult> item) {
                DealResult origin = item.getOrigin();
                InstCodeSQ instCodeSQ = item.getInstCodeSQ();
                // The name comes from the deal itself, then from the local instrument record, then
                // from the raw instrument ID.
                String name = !TextUtils.isEmpty(origin.name) ? origin.name : (instCodeSQ == null ? origin.InstrumentID : instCodeSQ.InstNm);
                helper.setText(R.id.tv_name, name);

                DirectionType directionType = DirectionType.from(origin.Direction);
                PositionType positionType = PositionType.from(origin.OffsetFlag);
                // Joins the direction name and the offset name, with "-" for either one that is
                // unrecognised.
                String direction = (directionType == null ? "-" : directionType.name) + (positionType == null ? "-" : positionType.name);
                helper.setText(R.id.tv_direction, direction);
                // Buys are red; every other direction, unrecognised ones included, is green.
                helper.setTextColor(R.id.tv_direction, SkinCompatResources.getColor(requireContext(), directionType == DirectionType.BUY ? R.color.common_quote_red : R.color.common_quote_green));
                helper.setText(R.id.tv_deal_amount, String.valueOf(origin.Volume));
                helper.setText(R.id.tv_deal_price, BigDecimalUtil.format(origin.Price, instCodeSQ == null ? 2 : instCodeSQ.decimalNum));
                // If reformatting yields an empty string, the raw trade date is shown instead,
                // with the time on a second line.
                String tradeDate = DateUtil.reformat(origin.TradeDate, "yyyyMMdd", "MM-dd");
                String tradeTime = (TextUtils.isEmpty(tradeDate) ? origin.TradeDate : tradeDate) + "\n" + origin.TradeTime;
                helper.setText(R.id.tv_deal_time, tradeTime);
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // The total counts only the loaded rows.
                if (getItemViewType(position) == TYPE_FOOTER) {
                    holder.setText(R.id.tv_total, String.format("共有%s条历史成交记录", adapter.getDatas().size()));
                }
            }
        };
    }

    private void queryDealList(boolean isLoadMore) {
        // A fresh query freezes the range, clears the rows and shows the progress view. A
        // load-more keeps the rows on screen.
        if (!isLoadMore) {
            syncQueryDateTime();

            adapter.setDatas(null);
            binding.progressWidget.showProgress();
        }

        int startIndex = 0;
        // The next page starts after the server index of the last loaded row: a last Index of 19
        // gives a startIndex of 20. With no rows loaded, it starts at 0.
        if (isLoadMore && adapter.getLastData() != null) {
            //Index用于表明当前位置，index 为当前页面 最接近页面底部的那个 item 的 index。
            startIndex = adapter.getLastData().getOrigin().Index + 1;
        }
        Parameter.HistoryDealListParamter paramter = new Parameter.HistoryDealListParamter(
                apiFormat.format(queryStartTime.toDate()),
                apiFormat.format(queryEndTime.toDate()),
                1,
                LIMIT,
                startIndex);

        // 取消之前的订阅
        if (dealListSub != null && !dealListSub.isUnsubscribed()) {
            dealListSub.unsubscribe();
        }
        // Set before sending, so the listener sees the mode of the request just made.
        this.isLoadMore = isLoadMore;
        dealListSub = TradeApi.query(Command.QUERY_HISTORY_DEAL_LIST, paramter, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TradeSubscriber<TradeResult>() {
                    @Override
                    public void onError(TradeException e) {
                        // Timeouts are not reported; every other error goes through showError.
                        if (e.errorCode != ErrorCode.TIME_OUT) {
                            showError("查询失败，请重试: " + e.msg);
                        }
                    }

                    @Override
                    public void onNext(TradeResult tradeResult) {
                    }
                });
    }

    private void showEmpty() {
        binding.progressWidget.showEmpty();
    }

    private void showError(String msg) {
        // With no rows, the full-screen error view shows the message. Otherwise the rows stay, the
        // load-more spinner stops and a toast reports the failure.
        if (adapter.isEmpty()) {
            binding.progressWidget.showError();
            binding.progressWidget.setErrorText(msg, R.id.tv_progress_error_text);
        } else {
            binding.refreshLayout.finishLoadMore();
            ToastUtil.getInstance().showToast("查询失败：" + msg);
        }
    }

    private void updateStartTime(DateTime newValue) {
        // The start is compared with the full end time, while the end check below compares
        // calendar days only. A rejected value leaves the previous selection and its label
        // unchanged.
        if (selectedEndTime != null && newValue.isAfter(selectedEndTime)) {
            ToastUtil.getInstance().showToast("起始时间需早于结束时间");
            return;
        }
        selectedStartTime = newValue;
        binding.tvStart.setText(showFormat.format(newValue.toDate()));
    }

    private void updateEndTime(DateTime newValue) {
        // Example: with a start at midnight on some day, an end on that same day passes, because
        // the check is by day.
        if (selectedStartTime != null && newValue.toLocalDate().isBefore(selectedStartTime.toLocalDate())) {
            ToastUtil.getInstance().showToast("结束时间需晚于起始时间");
            return;
        }
        selectedEndTime = newValue;
        binding.tvEnd.setText(showFormat.format(newValue.toDate()));
    }

    private void syncQueryDateTime() {
        queryStartTime = selectedStartTime;
        queryEndTime = selectedEndTime;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The request is cancelled and the listener removed before binding is nulled, and the
        // async callbacks check binding before they touch views.
        if (dealListSub != null && !dealListSub.isUnsubscribed()) {
            dealListSub.unsubscribe();
        }
        TradeProxy.getInstance().removePacketListener(listListener);
        binding = null;
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The spinner is stopped 1500 ms later whatever the result, since the rows arrive
        // separately through the packet listener.
        queryDealList(false);
        finishRefresh();
    }

    private void finishRefresh() {
        if (binding.smartRefreshLayout != null && binding.smartRefreshLayout.isRefreshing()) {
            binding.smartRefreshLayout.finishRefresh(1500);
        }
    }
}
