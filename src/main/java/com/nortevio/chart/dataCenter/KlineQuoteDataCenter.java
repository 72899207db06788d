/*
 * Loads kline rows for one contract, line type and service type over the network and merges them
 * into the shared data provider. Each fetch fixes the merge mode, queries on the io scheduler and
 * handles the reply on the computation scheduler. On success the rows pass through the base class
 * cache update and every listener is told. Loads that are not HISTORY then start the push
 * subscription, whose packets the base class listener merges.
 */
package com.nortevio.chart.dataCenter;

import com.nortevio.chart.api.QuoteApiFactory;
import com.nortevio.chart.api.QuoteSubscribeHelper;
import com.nortevio.chart.dataProvider.QuoteDataProvider;
import com.nortevio.chart.dataProvider.QuoteDataProviderFactory;
import com.nortevio.chart.entity.KlineServiceType;
import com.nortevio.chart.interfaces.IResponseListener;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QueryType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.util.ChartHelper;
import com.alvelor.quote.Service;
import com.obnoria.quoteqas.tcpimpl.QuoteProxy;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class KlineQuoteDataCenter extends QuoteDataCenter {

    /**
     * Passed unchanged as the count argument of every history query built in fetchHistoryData.
     */
    private static final int KLINE_DEF_NUM = -300;

    KlineQuoteDataCenter(String contractMarket, String contractCode, LineType lineType, KlineServiceType klineServiceType) {
        super(contractMarket, contractCode, lineType, klineServiceType);
    }

    @Override
    protected void getRequestObservable(final QueryType queryType) {
        final QuoteDataProvider dataProvider = QuoteDataProviderFactory.getDataProvider(contractMarket, contractCode, lineType, klineServiceType);
        // The merge mode is fixed before the request goes out. HISTORY stays HISTORY; otherwise an
        // empty cache gives NORMAL, which replaces the cache, and a non-empty one gives FUTURE,
        // which trims the overlap and appends. Example: fetchNormal on a cache of 200 rows becomes
        // FUTURE.
        final QueryType realQueryType = queryType == QueryType.HISTORY? QueryType.HISTORY : (dataProvider.isEmpty() ? QueryType.NORMAL : QueryType.FUTURE);
        // Emits a single true and never completes, only to start the flatMap into the network
        // query; the real work is in doOnNext.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                emitter.onNext(true);
            }
        }).flatMap(new Function<Boolean, Observable<Service.ResponseKline>>() {
            @Override
            public Observable<Service.ResponseKline> apply(Boolean aBoolean) throws Exception {
                return fetchHistoryData(queryType);
            }
        }).doOnNext(new Consumer<Service.ResponseKline>() {
            @Override
            public void accept(Service.ResponseKline responseKline) throws Exception {
                // Throwing here ends the chain in onError, which reports to listeners without
                // touching the cache.
                if (responseKline.getResult() != Service.ServiceError.ErrServiceOK) {
                    throw new Exception("fetchHistoryData responseKline.getResult() : " + responseKline.getResult().getNumber());
                }

                List<QuoteData> quoteDataList = ChartHelper.toQuoteDataListByKline(responseKline.getKlineDataList());
                updateQuoteDataCache(quoteDataList, realQueryType);
                // For hjjt the golden stair series is fully recomputed from the updated quote list
                // after each fetched batch.
                if (lineType == LineType.hjjt) {
                    updateHjjtDataCache();
                }

                // Listeners are called over a snapshot, so one that adds or removes listeners in
                // its callback does not change this pass.
                List<IResponseListener> responseListenerList = new ArrayList<>(responseListeners);
                for (IResponseListener listener : responseListenerList) {
                    listener.processSuccessResponse(contractMarket, contractCode, lineType, queryType, klineServiceType);
                }

                // History pages never start a push subscription. NORMAL and FUTURE loads do, so
                // each such fetch registers the packet listener again and sends SubOn.
                if (realQueryType != QueryType.HISTORY) {
                    subscribeQuote();
                }
            }
        }).subscribe(new Observer<Service.ResponseKline>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Service.ResponseKline value) {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();

                List<IResponseListener> responseListenerList = new ArrayList<>(responseListeners);
                for (IResponseListener listener : responseListenerList) {
                    listener.processErrorResponse(e, contractMarket, contractCode, lineType, realQueryType, klineServiceType);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Builds the query window in epoch seconds. HISTORY asks for everything up to the earliest
     * cached time. Otherwise the window starts at the latest cached time and ends at the later of
     * since + 60 and a clock-based ceiling.
     */
    private Observable<Service.ResponseKline> fetchHistoryData(QueryType queryType) {
        long since = 0, end = 0;

        final QuoteDataProvider dataProvider = QuoteDataProviderFactory.getDataProvider(contractMarket, contractCode, lineType, klineServiceType);
        if (queryType == QueryType.HISTORY) {
            since = 0;
            end = dataProvider.getFirstDataTimeShort(lineType);
        } else {
            since = dataProvider.getLastDataTimeShort(lineType);
            // When LineType.isRZYJN is true the ceiling is the next midnight; otherwise it is now
            // plus one minute, floored to a whole minute. Example: at 10:30:45 the ceiling is
            // 10:31:00; if since is already past that, end becomes since + 60.
            end = Math.max(since + 60, LineType.isRZYJN(lineType) ? DateTime.now().withTimeAtStartOfDay().plusDays(1).getMillis() / 1000 : 60 * (DateTime.now().plusMinutes(1).getMillis() / (60 * 1000)));
        }

        final Service.PeriodType periodType = LineType.getPeriodType(lineType);

        return QuoteApiFactory.getQuoteHistoryApi().queryKlineHistoryData(contractMarket, contractCode, klineServiceType.type, periodType.name(), since, end, KLINE_DEF_NUM)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation());
    }

    @Override
    public void subscribeQuote() {
        // The listener is registered before SubOn is sent, so it is already in place when the
        // pushes answering the subscription arrive.
        QuoteProxy.getInstance().addListener(quotePacketListener);
        QuoteSubscribeHelper.subscribeKline(Service.SubType.SubOn, contractMarket, contractCode, lineType, klineServiceType);
    }

    @Override
    public void unSubscribeQuote() {
        // Mirrors subscribeQuote in reverse: SubOff first, then the listener is detached.
        QuoteSubscribeHelper.subscribeKline(Service.SubType.SubOff, contractMarket, contractCode, lineType, klineServiceType);
        QuoteProxy.getInstance().removeListener(quotePacketListener);
    }
}
