/*
 * Turns raw holding results into HoldingDataWrapper rows and keeps their prices and profit/loss
 * current from the quote service. processData filters the results and splits each holding into
 * today and history parts on the computation scheduler, fills derived fields through
 * TradeCalculator and an InstCode read from the local database, then on the main thread applies
 * cached quotes, stores the rows and resubscribes to their instruments. The quote listener only
 * fills quoteCache; a runnable posted through UIHandler in the constructor reapplies the cache
 * every REFRESH_INTERVAL and tells DataUpdateListeners which rows changed. destroy stops that
 * loop, clears the data and unsubscribes.
 */
package com.obnoria.trade.processer;

import com.activeandroid.query.Select;
import com.nortevio.data.GsonUtil;
import com.nortevio.data.customquote.InstCode;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.tools.UIHandler;
import com.obnoria.quoteqas.service.AbstractQuoteListener;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.quoteqas.service.QuoteWrap;
import com.obnoria.trade.TradeCalculator;
import com.obnoria.trade.model.HoldingDataWrapper;
import com.obnoria.trade.model.result.HoldingResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HoldingDataProcesser implements DataProcesser<List<HoldingResult>, List<HoldingDataWrapper>> {
    /**
     * Delay passed to postDelayed between refresh runs.
     */
    private final int REFRESH_INTERVAL = 200;
    private AbstractQuoteListener mQuoteListener;
    /**
     * The latest processing run; processData and clearData unsubscribe it so an earlier, slower
     * run cannot deliver after a newer one or after a clear.
     */
    private Subscription processSub;
    /**
     * Reposts itself after every run, so refreshing repeats from construction until destroy.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Reads the field when it runs, so each pass uses whichever list processData stored
            // last.
            refreshOnQuoteUpdate(dataWrappers);
            UIHandler.get().postDelayed(runnable, REFRESH_INTERVAL);
        }
    };

    /**
     * The rows from the last processData, replaced by a fresh copy each time; doSubscribeOrNot
     * subscribes to exactly these instruments.
     */
    private List<HoldingDataWrapper> dataWrappers;
    /**
     * Latest complete quote per instrument ID; each new quote replaces the previous one, and
     * clearData empties it.
     */
    private ConcurrentHashMap<String, QuoteWrap> quoteCache;

    /**
     * Notified by refreshOnQuoteUpdate; addDataUpdateListener skips a listener that is already
     * registered.
     */
    private List<DataUpdateListener> listeners;

    public HoldingDataProcesser() {
        mQuoteListener = new AbstractQuoteListener() {
            @Override
            public void onReceive(QuoteWrap wrap) {
                if (wrap != null) {
                    // Incomplete quotes are dropped, so a row never takes prices from a partial
                    // quote.
                    if (wrap.isDataComplete()) {
                        quoteCache.put(wrap.getInstrumentID(), wrap);
                    }
                }
            }
        };

        dataWrappers = new ArrayList<>();
        quoteCache = new ConcurrentHashMap<>();
        listeners = new ArrayList<>();

        // Starts the refresh loop; runs return early until both rows and quotes exist.
        UIHandler.get().postDelayed(runnable, REFRESH_INTERVAL);
    }

    @Override
    public void processData(List<HoldingResult> holdingResults, Action1<List<HoldingDataWrapper>> onNext, Action1<Throwable> onError) {
        // Cancels an unfinished earlier run so its result does not arrive after this one.
        if(processSub!= null && !processSub.isUnsubscribed()) {
            processSub.unsubscribe();
        }
        processSub = Observable.just(holdingResults)
                .subscribeOn(Schedulers.computation())
                .map(new Func1<List<HoldingResult>, List<HoldingDataWrapper>>() {
                    @Override
                    public List<HoldingDataWrapper> call(List<HoldingResult> holdingResults) {
                        ArrayList<HoldingDataWrapper> holdingDataWrappers = new ArrayList<>();
                        for (HoldingResult result : holdingResults) {
                            // Drops holdings with no positive position, instrument IDs starting
                            // with "SP " and direction "1".
                            if (result.getPosition() <= 0 || result.getInstrumentID().startsWith("SP ")|| "1".equals(result.getPosiDirection())) {
                                continue;
                            }
                            HoldingDataWrapper wrapper = new HoldingDataWrapper(result.getInstrumentID(), result.getPosiDirection());
                            // Keeps only holdings with a positive today or yesterday quantity; one
                            // with a positive total but neither part positive is dropped.
                            if (result.getTodayPosition() > 0 || result.getYdPosition() > 0) {
                                // Clones so the today and history parts can carry their own
                                // quantity and cost without changing result.
                                HoldingResult todayHolding = result.clone();
                                todayHolding.setYdPosition(0);
                                // Cost is split by quantity: cost 1000 with today 3 and yesterday
                                // 1 gives 1000*3/4 = 750 today and 1000*1/4 = 250 history.
                                todayHolding.setPositionCost(result.getPositionCost() * result.getTodayPosition()
                                        / (result.getTodayPosition() + result.getYdPosition()));

                                HoldingResult historyHolding = result.clone();
                                historyHolding.setTodayPosition(0);
                                historyHolding.setPositionCost(result.getPositionCost() * result.getYdPosition()
                                        / (result.getTodayPosition() + result.getYdPosition()));

                                wrapper.setOpenCost(result.getOpenCost());
                                wrapper.setTodayHolding(todayHolding);
                                wrapper.setUseMargin(result.getUseMargin());
                                wrapper.setHistoryHolding(historyHolding);
                                holdingDataWrappers.add(wrapper);
                            }
                        }


                        // Second pass: InstCode is set first, and each TradeCalculator call gets
                        // the wrapper after the earlier setters have run, including both per-part
                        // available positions before the total.
                        for (HoldingDataWrapper holdingDataWrapper : holdingDataWrappers) {
                            // One database lookup per row here, and another per row in
                            // doSubscribeOrNot.
                            holdingDataWrapper.setInstCode(queryInstCode(holdingDataWrapper.getInstrumentID()));
                            holdingDataWrapper.setHoldAvePri(TradeCalculator.computeHoldingAveragePri(holdingDataWrapper));
                            holdingDataWrapper.setOpenAvePri(TradeCalculator.computeOpenAveragePri(holdingDataWrapper));
                            holdingDataWrapper.setTotalCount(TradeCalculator.computeContractTotalCount(holdingDataWrapper));
                            holdingDataWrapper.getHistoryHolding().setAvailablePosition(TradeCalculator.computeContractAvailiableCountHistory(holdingDataWrapper));
                            holdingDataWrapper.getTodayHolding().setAvailablePosition(TradeCalculator.computeContractAvailiableCountToday(holdingDataWrapper));
                            holdingDataWrapper.setAvailableCountTotal(TradeCalculator.computeContractAvailiableCountTotal(holdingDataWrapper));
                        }

                        return holdingDataWrappers;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<List<HoldingDataWrapper>, List<HoldingDataWrapper>>() {
                    @Override
                    public List<HoldingDataWrapper> call(List<HoldingDataWrapper> holdingDataWrappers) {
                        // Runs on the main thread: new rows get cached prices right away, and
                        // listeners hear of changed rows before onNext delivers the full list.
                        refreshOnQuoteUpdate(holdingDataWrappers);
                        // Stores a copy, so clearData emptying dataWrappers leaves the list passed
                        // to onNext intact.
                        dataWrappers = new ArrayList<>(holdingDataWrappers);

                        doSubscribeOrNot();

                        return holdingDataWrappers;
                    }
                })
                .subscribe(onNext, onError);
    }

    /**
     * Applies cached quotes to the rows and notifies listeners of those that changed. It returns
     * at once when the rows or the cache are empty; synchronized on this processor so the timer
     * and processData never interleave here.
     */
    private synchronized void refreshOnQuoteUpdate(List<HoldingDataWrapper> wrappers) {
        if (wrappers.isEmpty() || quoteCache.isEmpty()) {
            return;
        }
        List<HoldingDataWrapper> changedWrapper = new ArrayList<>();
        QuoteWrap wrap;
        for(HoldingDataWrapper wrapper: wrappers) {
            wrap = quoteCache.get(wrapper.getInstrumentID());
            // A row is skipped when it has no quote, or when its stored price is positive and
            // equal to the quote's; a stored 0 always refreshes. E.g. stored 0 and quote 3500
            // updates; stored 3500 and quote 3500 skips; quote 3510 updates.
            if(wrap == null || (wrap.dyna.getLastPrice() == wrapper.getLsPri() && wrapper.getLsPri() > 0)) {
                continue;
            }
            wrapper.setVolMul(TradeCalculator.judgeTradeVol(wrap, wrapper.getInstCode()));
            wrapper.setPreSettlementPrice(wrap.statistics.getPreSettlementPrice());
            wrapper.setPreClosetPrice(wrap.statistics.getPreClosePrice());
            wrapper.setSettlementPrice(wrap.dyna.getSettlementPrice());
            wrapper.setLsPri(wrap.dyna.getLastPrice());
            wrapper.setLimitUp(wrap.statistics.getUpperLimitPrice());
            wrapper.setLimitDown(wrap.statistics.getLowerLimitPrice());
            // Both profit/loss values are computed after the volume multiplier and prices above
            // are set on the wrapper.
            wrapper.setMarketProfitLoss(TradeCalculator.computeFloatingPL(wrapper));
            wrapper.setHoldingProfitLoss(TradeCalculator.computeEveryFloatingPL(wrapper));
            changedWrapper.add(wrapper);
        }

        if (changedWrapper.isEmpty()) {
            return;
        }
        // Listeners get only the changed rows plus the full list; nothing is sent when no row
        // changed.
        for (DataUpdateListener listener : listeners) {
            listener.onProfitUpdate(changedWrapper, wrappers);
        }
    }

    /**
     * Drops every subscription of the listener, then subscribes each current row whose InstCode is
     * found; rows without one get no quotes. With an empty list, as after clearData, it only
     * unsubscribes.
     */
    private void doSubscribeOrNot() {
        QuoteService.getInstance().unSubscribe(mQuoteListener);
        for (HoldingDataWrapper wrapper : dataWrappers) {
            InstCode code = queryInstCode(wrapper.getInstrumentID());
            if (code != null) {
                QuoteService.getInstance().subscribe(code.getExch(), code.getInst(), mQuoteListener);
            }
        }

    }

    /**
     * Null until a complete quote for that instrument has arrived.
     */
    public QuoteWrap getQuote(String instrumentID) {
        return quoteCache.get(instrumentID);
    }

    @Override
    public void clearData() {
        if(processSub!= null && !processSub.isUnsubscribed()) {
            processSub.unsubscribe();
        }
        // Cleared before doSubscribeOrNot so the listener ends up subscribed to nothing, then the
        // cache is emptied so old prices are not reused.
        dataWrappers.clear();
        doSubscribeOrNot();
        quoteCache.clear();
    }

    @Override
    public void destroy() {
        // Removed first so the runnable cannot repost itself after teardown.
        UIHandler.get().removeCallbacks(runnable);
        clearData();
        listeners.clear();

        QuoteService.getInstance().unSubscribe(mQuoteListener);
    }

    public void addDataUpdateListener(DataUpdateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeDataUpdateListener(DataUpdateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Finds the row by stockId and parses its details JSON; any exception, such as no matching row
     * or bad JSON, is printed and null is returned.
     */
    public InstCode queryInstCode(String instrumentID) {
        InstCode instCode = null;
        try {
            InstCodeSQ sq = new Select().from(InstCodeSQ.class).where("stockId = ? ", instrumentID).executeSingle();
            String details = sq.details;
            instCode = GsonUtil.getGson().fromJson(details, InstCode.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instCode;
    }

    /**
     * 持仓行情回调接口
     */
    public interface DataUpdateListener {

        /**
         * @param changedList 发生变化的clo合约
         * @param list        全量的clo合约
         */
        void onProfitUpdate(List<HoldingDataWrapper> changedList, List<HoldingDataWrapper> list);
    }
}
