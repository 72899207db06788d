/*
 * Shows a scrolling list of trade ticks for one contract and keeps it current. parseArgument seeds
 * the adapter with ticks already held by the tick data provider. When scrolling settles on the
 * last row, it asks the tick data center for older ticks. Subscribing registers this fragment with
 * both QuoteService and the tick data center. processSuccessResponse keeps only ticks for the
 * current contract. A batch whose subType is SubNone is added straight away. Other batches are
 * buffered in detailList and flushed by WeakHandler after 500 ms. The first Static and Statistics
 * received set the adapter's price decimals and reference price; any later ones are ignored.
 */
package com.nortevio.chart.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.nortevio.base.constant.MessageType;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.LogHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.adapter.TradeDetailAdp;
import com.nortevio.chart.dataCenter.ExtraDataCenterFactory;
import com.nortevio.chart.dataProvider.ExtraDataProviderFactory;
import com.nortevio.chart.dataProvider.TickDataProvider;
import com.nortevio.chart.entity.QuoteTradeData;
import com.nortevio.chart.entity.SubscribeType;
import com.nortevio.chart.interfaces.IExtraResponseListener;
import com.alvelor.quote.Inststatus;
import com.alvelor.quote.Level2OuterClass;
import com.alvelor.quote.Service;
import com.alvelor.quote.StaticOuterClass;
import com.alvelor.quote.StatisticsOuterClass;
import com.alvelor.quote.Sysalarm;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.quoteqas.util.ProtoUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IndexInfoRightFrag extends AbsQuoteFrag implements IExtraResponseListener {

    private RecyclerView rvQuoteTradeDetail;
    private AppCompatTextView tvPullRefresh;
    private TradeDetailAdp quoteTradeDetailAdp;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Both cached objects act as once-only latches: the first value received wins and later
     * updates return early.
     */
    private StatisticsOuterClass.Statistics statistics;
    private StaticOuterClass.Static aStatic;
    /**
     * Buffer of not-yet-shown pushed ticks. updateTicks appends to it, and WeakHandler copies it
     * and empties it in a single pass.
     */
    private final List<QuoteTradeData> detailList = new ArrayList<>();
    /**
     * The handler holds the fragment only weakly, so a pending flush message (what 1) does not
     * keep a destroyed fragment alive.
     */
    private final WeakHandler handler = new WeakHandler(this);
    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_index_info_right;
    }

    @Override
    protected void stepAllViews(View rootView, Bundle savedState) {
        rvQuoteTradeDetail = (RecyclerView) rootView.findViewById(R.id.rv_trade_detail);
        tvPullRefresh = (AppCompatTextView) rootView.findViewById(R.id.tv_pull_refresh);

    }

    @Override
    protected void parseArgument(Bundle arguments) {
        super.parseArgument(arguments);
        // Without a market and code, setup stops early and leaves the adapter and layout manager
        // unset.
        if(TextUtils.isEmpty(contractMarket) || TextUtils.isEmpty(contractCode)){
            return;
        }
        // The cast assumes the RecyclerView's layout already supplies a LinearLayoutManager.
        linearLayoutManager = ((LinearLayoutManager)rvQuoteTradeDetail.getLayoutManager());

        quoteTradeDetailAdp = new TradeDetailAdp(mContext, MessageType.TYPE_QUOTE_TRADE_DETAIL_B);
        rvQuoteTradeDetail.setAdapter(quoteTradeDetailAdp);
        rvQuoteTradeDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only a settled scroll whose last visible position reaches the final item
                // triggers the history request. The hint label is shown, then hidden again after 2
                // seconds.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                    if(lastPosition >= linearLayoutManager.getItemCount()-1){
                        ViewUtils.setVisibility(tvPullRefresh,View.VISIBLE);
                        postDelayed(()->{
                            ViewUtils.setVisibility(tvPullRefresh,View.GONE);
                        },2000L);
                        ExtraDataCenterFactory.getDataCenter(contractMarket, contractCode, SubscribeType.TICK)
                                .addExtraResponseListener(IndexInfoRightFrag.this).queryHistoryTick();
                    }
                }
            }
        });

        // Seeds the list with ticks the provider already holds. They are copied before reversing,
        // so the provider's own list is not reordered.
        TickDataProvider tickDataProvider = (TickDataProvider) ExtraDataProviderFactory.getDataProvider(contractMarket, contractCode, SubscribeType.TICK);
        List<QuoteTradeData> ticks = new ArrayList<>(tickDataProvider.getDatas());
        Collections.reverse(ticks);
        quoteTradeDetailAdp.setItems(ticks,true);
    }


    @Override
    protected void subscribeQuote() {
        if(TextUtils.isEmpty(contractMarket) || TextUtils.isEmpty(contractCode)){
            return;
        }
        QuoteService.getInstance().subscribe(contractMarket, contractCode, quoteListener);
        // Tick pushes come through the data center rather than QuoteService, and reach this
        // fragment through processSuccessResponse.
        ExtraDataCenterFactory.getDataCenter(contractMarket, contractCode, SubscribeType.TICK)
                .addExtraResponseListener(this).subscribeQuote();
    }

    @Override
    protected void unSubscribeQuote() {
        if(TextUtils.isEmpty(contractMarket) || TextUtils.isEmpty(contractCode)){
            return;
        }
        QuoteService.getInstance().unSubscribe(contractMarket, contractCode, quoteListener);
        ExtraDataCenterFactory.getDataCenter(contractMarket, contractCode, SubscribeType.TICK)
                .removeExtraResponseListener(this).unSubscribeQuote();
    }

    private synchronized void updateTicks(List<QuoteTradeData> ticks, boolean immediately) {
        if(ArrayUtils.isEmpty(ticks)){
            return;
        }
        if(immediately){
            List<QuoteTradeData> tmpList = new ArrayList<>(ticks);
            Collections.reverse(tmpList);
            quoteTradeDetailAdp.addItems(tmpList, true, true);
        }else {
            detailList.addAll(ticks);
            // Only one flush is queued at a time. Ticks pushed at 0, 200 and 400 ms are all shown
            // together by the message that fires at 500 ms.
            if(!handler.hasMessages(1)) {
                handler.sendEmptyMessageDelayed(1, 500L);
            }
        }
    }

    @Override
    protected void updateStatic(StaticOuterClass.Static aStatic) {
        if(this.aStatic!=null){
            return;
        }
        this.aStatic = aStatic;
        int priceDecimalBitNum = aStatic.getPriceDecimalBitNum();
        quoteTradeDetailAdp.setPriceDecimalBitNum(priceDecimalBitNum);
    }

    public void updateDatas(List<QuoteTradeData> ticks) {
        if(ArrayUtils.isEmpty(ticks)){
            return;
        }
        //如果在【第一条数据】的时候，对右边的tick线走势，自动往上滚动
        boolean isVisibilityItem0 = linearLayoutManager != null && linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0;
        quoteTradeDetailAdp.addItems(ticks,false, true);
        if(isVisibilityItem0){
            rvQuoteTradeDetail.scrollToPosition(0);
        }
    }

    @Override
    protected void updateStatistics(StatisticsOuterClass.Statistics statistics) {
        if(this.statistics!=null){
            return;
        }
        this.statistics = statistics;
        // The reference price is narrowed to float for the adapter.
        quoteTradeDetailAdp.setPrePrice((float) ProtoUtil.getPreSettlementOrClosePrice(statistics));
    }

    @Override
    public synchronized void processSuccessResponse(List<QuoteTradeData> ticks, List<Sysalarm.SysAlarm> sysAlarms, Inststatus.TypeInstStatus instStatuses, Level2OuterClass.Level2 level2, Service.SubType subType, String market, String code) {
        // Responses for another contract, or with no ticks, are dropped.
        if(!isCurrentQuote(market, code) || ArrayUtils.isEmpty(ticks)){
            return;
        }
        // Handled later through post rather than inside this callback; a SubNone subType selects
        // the immediate path.
        post(()->updateTicks(ticks, subType == Service.SubType.SubNone));
    }

    @Override
    public void processErrorResponse(Throwable throwable, String market, String code) {
        LogHelper.d("Extra Tick processErrorResponse : " + market+ code +" >>> " + throwable.getMessage());
    }

    protected boolean isCurrentQuote(String market, String code) {
        if (TextUtils.isEmpty(market) || TextUtils.isEmpty(code)){
            return false;
        }
        // Both market and code must match the fragment's contract. Empty arguments are rejected
        // even if the contract fields are empty too.
        return TextUtils.equals(contractMarket, market) && TextUtils.equals(contractCode, code);
    }

    static class WeakHandler extends Handler {
        WeakReference<IndexInfoRightFrag> weakReference;
        WeakHandler(IndexInfoRightFrag indexInfoRightFrag){
            weakReference = new WeakReference<>(indexInfoRightFrag);
        }

        @Override
        public void handleMessage(Message msg) {
            IndexInfoRightFrag frag = weakReference.get();
            // Once the fragment is gone or detached, the flush is skipped and the buffered ticks
            // stay in detailList.
            if(frag == null || !frag.isAdded() || frag.getContext() == null){
                return;
            }
            if(ArrayUtils.isEmpty(frag.detailList)){
                return;
            }
            // The list is copied, then cleared, so ticks that arrive during updateDatas go into
            // the next batch instead of being lost or shown twice.
            List<QuoteTradeData> ticks = new ArrayList<>(frag.detailList);
            frag.detailList.clear();
            Collections.reverse(ticks);
            frag.updateDatas(ticks);
        }
    }


}
