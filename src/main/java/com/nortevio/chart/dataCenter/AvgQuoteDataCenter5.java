/*
 * Loads the five-day averaged line for one contract before turning on live pushes. On a request
 * with an empty cache, it fetches the minute history, converts it, stores it in the cache and then
 * asks for daily statistics; with a filled cache, it asks only for the statistics. The statistics
 * give the previous close and four trading days, which are written to the shared QuoteDataProvider
 * together with the current tradingDay. Listeners are then told of success, and the parent's
 * getRequestObservable starts the live subscription; any failure on the way reaches listeners as
 * an error instead.
 */
package com.nortevio.chart.dataCenter;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.api.QuoteApiFactory;
import com.nortevio.chart.dataProvider.QuoteDataProvider;
import com.nortevio.chart.dataProvider.QuoteDataProviderFactory;
import com.nortevio.chart.interfaces.IResponseListener;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QueryType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.util.ChartHelper;
import com.alvelor.quote.MinOuterClass;
import com.alvelor.quote.Service;
import com.alvelor.quote.Service.ResponseMin;
import com.alvelor.quote.Service.ResponseStatistics;
import com.alvelor.quote.StatisticsOuterClass;
import com.obnoria.quoteqas.util.ProtoUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class AvgQuoteDataCenter5 extends AvgQuoteDataCenter {

    AvgQuoteDataCenter5(String contractMarket, String contractCode, LineType lineType) {
        super(contractMarket, contractCode, lineType);
    }

    @Override
    protected void getRequestObservable(final QueryType queryType) {

        // Filled by the statistics step below; it is created per call, so each request builds its
        // own list.
        final List<Long> tradingDays = new ArrayList<>();
        QuoteDataProvider quoteDataProvider = QuoteDataProviderFactory.getDataProvider(contractMarket, contractCode, lineType, klineServiceType);
        Observable<ResponseStatistics> observable;
        if (quoteDataProvider.isEmpty()) { //如果是第一次请求，那么先获取历史 然后拿到昨收
            // Observable.create emits a single true, so the history fetch runs only when the chain
            // is subscribed at the end of this method.
            observable = Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<Boolean> e) throws Exception {
                    e.onNext(true);
                }
            }).flatMap(new Function<Boolean, Observable<Service.ResponseMin>>() {
                @Override
                public Observable<Service.ResponseMin> apply(@NonNull Boolean s) throws Exception {
                    return fetchAvg5dHistoryData(contractMarket, contractCode);
                }
            }).flatMap(new Function<Service.ResponseMin, Observable<Service.ResponseStatistics>>() {
                @Override
                public Observable<Service.ResponseStatistics> apply(@NonNull Service.ResponseMin responseMin) throws Exception {
                    if (responseMin.getResult() != Service.ServiceError.ErrServiceOK) {
                        throw new Exception("历史四日 responseMin.getResult() : " + responseMin.getResult().getNumber());
                    }
                    List<MinOuterClass.Min> minDatas = responseMin.getMinDataList();
                    // Seeds for the minute conversion come from the cache's last point: its close,
                    // total volume and trading day. When no usable point is found, all three stay
                    // 0.
                    QuoteData firstHistoryQuoteDate = quoteDataProvider.getLastData();
                    MinOuterClass.Min firstMinData = ArrayUtils.getFirstData(responseMin.getMinDataList());
                    float lastPrice = 0L;
                    long totalVolume = 0L;
                    long lastTimes = 0L;
                    if (firstHistoryQuoteDate != null && firstHistoryQuoteDate.getTime() != null && firstMinData != null) {
                        // Cached times are DateTime millis and are compared as seconds, so a
                        // cached 90,000,000 ms becomes 90,000 and matches a first minute stamped
                        // 90,000; on a match the seed is taken from the point before the last one.
                        long prevMillis = firstHistoryQuoteDate.getTime().getMillis() / 1000L;
                        boolean needGetPrev = (prevMillis == firstMinData.getTime()); //是否需要将缓存key时间改成前一个
                        if (needGetPrev) {
                            firstHistoryQuoteDate = quoteDataProvider.getPreLastData();
                        }
                        if (firstHistoryQuoteDate != null) {
                            totalVolume = firstHistoryQuoteDate.getTotalVolume();
                            lastPrice = firstHistoryQuoteDate.getClose();
                            // The trading day is also converted from millis to seconds.
                            lastTimes = firstHistoryQuoteDate.getTradingDay().getMillis() / 1000L;
                        }
                    }
                    List<QuoteData> quoteDatas = ChartHelper.toQuoteDataListByMin(minDatas, true, lastPrice, totalVolume, lastTimes, 0);
                    QuoteData lastHistoryQuoteDate = ArrayUtils.getLastData(quoteDatas);
                    // totalVoluem4 is taken from the last converted point, or 0 when the
                    // conversion gives no points.
                    totalVoluem4 = lastHistoryQuoteDate != null ? lastHistoryQuoteDate.getTotalVolume4() : 0L;
                    // The history is written to the cache before the statistics request is made,
                    // so it stays cached even if that request later fails.
                    updateQuoteDataCache(quoteDatas, queryType);
                    return fetchAvg5dPreClose(contractMarket, contractCode);
                }
            });
        } else { //不是第一次请求，那么直接拿到昨收
            // With cached data, the running four-day volume comes from the last cached point
            // instead of from fresh history.
            QuoteData lastHistoryQuoteDate = quoteDataProvider.getLastData();
            totalVoluem4 = lastHistoryQuoteDate == null ? 0L : lastHistoryQuoteDate.getTotalVolume4();
            observable = Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<Boolean> e) throws Exception {
                    e.onNext(true);
                }
            }).flatMap(new Function<Boolean, Observable<Service.ResponseStatistics>>() {
                @Override
                public Observable<Service.ResponseStatistics> apply(@NonNull Boolean s) throws Exception {
                    return fetchAvg5dPreClose(contractMarket, contractCode);
                }
            });
        }

        // This runs on the computation scheduler set in the fetch helpers; an exception thrown
        // here ends the chain in onError below.
        observable.doOnNext(new Consumer<ResponseStatistics>() {
            @Override
            public void accept(@NonNull ResponseStatistics responseStatistics) throws Exception {
                if (responseStatistics.getResult() != Service.ServiceError.ErrServiceOK) {
                    throw new Exception("五日昨收价 responseStatistics.getResult() : " + responseStatistics.getResult().getNumber());
                }
                // The loop walks the records from the highest index down and prepends each trading
                // day, so the list keeps response order. With six records (0..5), indices 5, 4, 3
                // and 2 give [d2, d3, d4, d5]; the loop stops at four entries and appends
                // tradingDay if it is absent, giving five. Every non-zero price overwrites the one
                // before, so the value kept is from the lowest index visited.
                for (int i = responseStatistics.getStatisticsDataCount() - 1; i >= 0; i--) {
                    StatisticsOuterClass.Statistics statisticsData = responseStatistics.getStatisticsDataList().get(i);
                    float prePrice = (float) ProtoUtil.getPreSettlementOrClosePrice(statisticsData);
                    tradingDays.add(0, statisticsData.getTradingDay());
                    if (prePrice != 0f) {
                        //拿到长度为4的交易日数组 以及 前交易日的昨收
                        quoteDataProvider.setPrePrice(prePrice);
                    }
                    // With fewer than four records, the trading days are never handed to the
                    // provider.
                    if (tradingDays.size() >= 4) {
                        if (!tradingDays.contains(tradingDay)) {
                            //加上今日的交易日
                            tradingDays.add(tradingDay);
                        }
                        quoteDataProvider.setTradingDays(tradingDays);
                        break;
                    }
                }

                // Listeners are iterated over a copy, so one may remove itself during its
                // callback.
                List<IResponseListener> iResponseListeners = new ArrayList<>(responseListeners);
                for (IResponseListener iResponseListener : iResponseListeners) {
                    iResponseListener.processSuccessResponse(contractMarket, contractCode, lineType, queryType, klineServiceType);
                }
                // This calls the AvgQuoteDataCenter version, which ignores the argument and
                // subscribes to live pushes. Doing it last means pushes start only after the cache
                // and previous close are set.
                AvgQuoteDataCenter5.super.getRequestObservable(null);
            }
        }).subscribe(new Observer<ResponseStatistics>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull ResponseStatistics responseStatistics) {
            }

            // Errors from either fetch, from a bad result code or from a listener are printed and
            // passed to a copy of the listener list; live pushes are not started on this path.
            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                List<IResponseListener> iResponseListeners = new ArrayList<>(responseListeners);
                for (IResponseListener iResponseListener : iResponseListeners) {
                    iResponseListener.processErrorResponse(e, contractMarket, contractCode, lineType, queryType, klineServiceType);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Both fetch helpers run the request on the io scheduler and deliver results on the
     * computation scheduler.
     */
    private Observable<ResponseStatistics> fetchAvg5dPreClose(String market, String code) {
        return QuoteApiFactory.getQuoteHistoryApi().queryAvg5dPreClose(market,
                code, "STATISTICS", 0, tradingDay, -4)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    private Observable<ResponseMin> fetchAvg5dHistoryData(String contractMarket, String contractCode) {
        long startTime = 0;
        // When tradingDay is 0, the end falls back to the next local midnight in epoch seconds: at
        // 15:30 on any day, withTimeAtStartOfDay().plusDays(1) gives 00:00 of the following day.
        long endTime = tradingDay == 0L ? (DateTime.now().withTimeAtStartOfDay().plusDays(1).getMillis() / 1000L) : tradingDay;
        return QuoteApiFactory.getQuoteHistoryApi().queryAvg5dHistoryData(contractMarket,
                contractCode, "MIN", startTime, endTime, -4)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }
}
