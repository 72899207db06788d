/*
 * Base for the quote centers. It holds the contract, line type and service type of one series, a
 * listener list and a push packet listener, and it merges new rows into the QuoteDataProvider the
 * factory returns for that same identity. Subclasses start fetches and subscriptions. Fetched
 * replies and pushed packets both go through updateQuoteDataCache and then a success callback to
 * each listener; failures go to processErrorResponse. For the hjjt line type the golden stair
 * series is kept in step with the quotes.
 */
package com.nortevio.chart.dataCenter;

import android.content.Context;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.api.QuoteSubscribeHelper;
import com.nortevio.chart.dataProvider.GoldenStairQuoteDataProvider;
import com.nortevio.chart.dataProvider.QuoteDataProvider;
import com.nortevio.chart.dataProvider.QuoteDataProviderFactory;
import com.nortevio.chart.entity.KlineServiceType;
import com.nortevio.chart.index.Hjjt;
import com.nortevio.chart.interfaces.IResponseListener;
import com.nortevio.chart.model.GoldenStairData;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QueryType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.util.ChartHelper;
import com.alvelor.quote.MinOuterClass;
import com.alvelor.quote.Service;
import com.obnoria.quoteqas.tcpimpl.ChartQuotePacketListener;
import com.obnoria.quoteqas.tcpimpl.QuotePacket;
import com.obnoria.quoteqas.tcpimpl.QuotePacketManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.joda.time.DateTime;

public abstract class QuoteDataCenter {

    protected String contractMarket;
    protected String contractCode;
    protected LineType lineType;
    protected KlineServiceType klineServiceType;

    /**
     * Copy-on-write, so the list can change while a callback loop runs on another thread;
     * addResponseListener keeps out duplicates.
     */
    protected List<IResponseListener> responseListeners = new CopyOnWriteArrayList<>();
    /**
     * Handles pushed minute and kline packets once a subclass registers it with the quote proxy.
     * It must stay the same object so that removeListener can find it.
     */
    protected ChartQuotePacketListener quotePacketListener = new ChartQuotePacketListener() {
        @Override
        public String getRequestKey(QuotePacket packet) {
            // Plain concatenation of market, code, line type value and message id; it is also used
            // to look up the request id in error messages.
            return contractMarket + contractCode + lineType.value + packet.getEnumMsgID();
        }

        @Override
        public void processReceiverPacket(QuotePacket packet) {
            QuoteDataProvider quoteDataProvider = QuoteDataProviderFactory.getDataProvider(contractMarket, contractCode, lineType, klineServiceType);
            // A push into an empty cache replaces it (NORMAL); otherwise it is merged after the
            // local tail (FUTURE).
            QueryType queryType = quoteDataProvider.isEmpty() ? QueryType.NORMAL : QueryType.FUTURE;

            try {
                switch (packet.getEnumMsgID()) {
                    case Msg_Quotation_RspMin: {
                        Service.ResponseMin responseMin = Service.ResponseMin.parseFrom(packet.getMsgData());

                        if (responseMin.getSub() == Service.SubType.SubOff) {
                            //取消订阅成功
                            break;
                        }

                        if (!isSuccess(responseMin.getResult(), packet)) {
                            // This exception, like a parseFrom failure, is caught below and
                            // reported to every listener.
                            throw new Exception(QuotePacketManager.getInstance().getRequestId(getRequestKey(packet)) + " responseMin.getResult() : " + responseMin.getResult().getNumber());
                        }

                        // The baselines stay zero when the cache or the reply is empty, when the
                        // last local row has no time, or when the fallback row is null.
                        float preLastClose = 0;
                        long preLastVolume = 0;
                        long preLastTradingDayShort = 0;
                        QuoteData lastData = quoteDataProvider.getLastData();
                        // 如果返回的第一个点与本地最后一个点时间相同，则以本地倒数第二个点为基准
                        MinOuterClass.Min firstData = ArrayUtils.getFirstData(responseMin.getMinDataList());
                        if (lastData != null && lastData.getTime() != null && firstData != null) {
                            // Compared in whole seconds, since the local millis are divided by
                            // 1000 to match the point's time field. Example: local 1700000040000
                            // ms against a first point of 1700000040 is a match, so the previous
                            // local row becomes the baseline.
                            boolean sameTimeOfFirstData = lastData.getTime().getMillis() / 1000 == firstData.getTime();
                            if (sameTimeOfFirstData) {
                                lastData = quoteDataProvider.getPreLastData();
                            }
                            if (lastData != null) {
                                preLastClose = lastData.getClose();
                                preLastVolume = lastData.getTotalVolume();
                                // The trading day baseline is passed in seconds as well.
                                preLastTradingDayShort = lastData.getTradingDay().getMillis() / 1000;
                            }
                        }
                        // totalVoluem4 is handed through as the last argument of the minute
                        // conversion.
                        List<QuoteData> quoteDataList = ChartHelper.toQuoteDataListByMin(responseMin.getMinDataList(), false, preLastClose, preLastVolume, preLastTradingDayShort, totalVoluem4);
                        updateQuoteDataCache(quoteDataList, queryType);

                        List<IResponseListener> responseListenerList = new ArrayList<>(responseListeners);
                        for (IResponseListener listener : responseListenerList) {
                            listener.processSuccessResponse(contractMarket, contractCode, lineType, queryType, klineServiceType);
                        }
                        break;
                    }

                    case Msg_Quotation_RspKline: {
                        Service.ResponseKline responseKline = Service.ResponseKline.parseFrom(packet.getMsgData());

                        if (responseKline.getSub() == Service.SubType.SubOff) {
                            //取消订阅成功
                            break;
                        }

                        if (!isSuccess(responseKline.getResult(), packet)) {
                            throw new Exception(QuotePacketManager.getInstance().getRequestId(getRequestKey(packet)) + " responseKline.getResult() : " + responseKline.getResult().getNumber());
                        }

                        // Kline pushes need no baseline and are converted directly.
                        List<QuoteData> quoteDataList = ChartHelper.toQuoteDataListByKline(responseKline.getKlineDataList());
                        updateQuoteDataCache(quoteDataList, queryType);

                        List<IResponseListener> responseListenerList = new ArrayList<>(responseListeners);
                        for (IResponseListener listener : responseListenerList) {
                            listener.processSuccessResponse(contractMarket, contractCode, lineType, queryType, klineServiceType);
                        }
                        break;
                    }

                    default:
                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();

                List<IResponseListener> responseListenerList = new ArrayList<>(responseListeners);
                for (IResponseListener listener : responseListenerList) {
                    listener.processErrorResponse(e, contractMarket, contractCode, lineType, queryType, klineServiceType);
                }
            }
        }

        @Override
        public void processSendFailPacket(QuotePacket packet, Exception e) {

        }

        @Override
        public void reConnection() {
            // Reconnect handling is left entirely to QuoteSubscribeHelper.
            QuoteSubscribeHelper.reConnection();
        }
    };

    protected Context context;

    protected long tradingDay;

    protected long totalVoluem4;

    QuoteDataCenter(String contractMarket, String contractCode, LineType lineType) {
        this.contractMarket = contractMarket;
        this.contractCode = contractCode;
        this.lineType = lineType;
    }

    QuoteDataCenter(String contractMarket, String contractCode, LineType lineType, KlineServiceType klineServiceType) {
        this.contractMarket = contractMarket;
        this.contractCode = contractCode;
        this.lineType = lineType;
        this.klineServiceType = klineServiceType;
    }

    /**
     * Fluent setters return this, so a center from the factory can be configured in one chain.
     */
    public QuoteDataCenter withTradingDay(long tradingDay) {
        this.tradingDay = tradingDay;
        return this;
    }

    public QuoteDataCenter withContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * contains compares with equals, so adding the same listener twice leaves one entry.
     */
    public QuoteDataCenter addResponseListener(IResponseListener listener) {
        if (!responseListeners.contains(listener)) {
            responseListeners.add(listener);
        }
        return this;
    }

    public void removeResponseListener(IResponseListener listener) {
        responseListeners.remove(listener);
    }

    protected abstract void getRequestObservable(QueryType queryType);

    public abstract void subscribeQuote();

    public abstract void unSubscribeQuote();

    /**
     * The default answer is true.
     */
    public boolean canFetchHistory() {
        return true;
    }

    /**
     * Both fetch methods lock the same monitor as updateQuoteDataCache, but only while the request
     * is started. The reply is merged later, when updateQuoteDataCache takes the lock again.
     */
    public synchronized void fetchNormal() {
        getRequestObservable(QueryType.NORMAL);
    }

    public synchronized void fetchHistory() {
        getRequestObservable(QueryType.HISTORY);
    }

    /**
     * A null or empty list returns at once and leaves the cache untouched.
     */
    public synchronized void updateQuoteDataCache(List<QuoteData> quoteDataList, QueryType queryType) {
        if (ArrayUtils.isEmpty(quoteDataList)) {
            return;
        }
        QuoteDataProvider normalProvider = QuoteDataProviderFactory.getDataProvider(contractMarket, contractCode, lineType, klineServiceType);
        GoldenStairQuoteDataProvider goldenStairProvider = null;
        if (lineType == LineType.hjjt) {
            goldenStairProvider = QuoteDataProviderFactory
                    .getDataProvider(GoldenStairData.class, contractMarket, contractCode, lineType, klineServiceType);
        }
        int cacheDataSize = normalProvider.getDataSize();
        //日K及以上周期按交易日比较，否则按时间比较
        boolean useTradingDay = lineType.minutesOfAdjacentData >= LineType.k1d.minutesOfAdjacentData;
        switch (queryType) {
            case NORMAL:
                // NORMAL discards whatever was cached and keeps only the new list.
                normalProvider.setQuoteDataList(quoteDataList);
                break;

            case HISTORY: {
                int cacheIndex = -1;
                // Walks the older page from its newest row back to the last row strictly before
                // the cached first row; later rows overlap and are dropped. Example: the cache
                // starts at 10:05 and the page holds 10:00 to 10:05, so i = 4 and 10:00 to 10:04
                // are prepended. With an empty cache, or with no earlier row, cacheIndex stays -1
                // and nothing is prepended.
                for (int i = quoteDataList.size() - 1; i >= 0; i--) {
                    QuoteData firstData = normalProvider.getFirstData();
                    if (firstData == null) {
                        break;
                    }
                    QuoteData remoteFirstData = quoteDataList.get(i);
                    boolean timeInQuestinoBelowFirstData = useTradingDay
                            ? remoteFirstData.getTradingDay().isBefore(firstData.getTradingDay())
                            : remoteFirstData.getTime().isBefore(firstData.getTime());
                    if (timeInQuestinoBelowFirstData) {
                        cacheIndex = i;
                        break;
                    }
                }
                normalProvider.preAppend(quoteDataList.subList(0, cacheIndex + 1));
                break;
            }

            case FUTURE: {
                int cacheIndex = -1;
                // Walks the cache from its tail to the newest local row strictly before the first
                // incoming row, then calls the provider's subList with that count before
                // appending. Example: a cache of 10:00 to 10:05 and a push starting at 10:05 give
                // i = 4, so subList(0, 5) covers 10:00 to 10:04. If the cache is empty or no local
                // row is earlier, the call is subList(0, 0).
                for (int i = cacheDataSize - 1; i >= 0; i--) {
                    QuoteData lastData = ArrayUtils.getFirstData(quoteDataList);
                    // This is null only when the list's first element is null; the method then
                    // returns with the cache as it was.
                    if (lastData == null) {
                        return;
                    }

                    QuoteData localLastData = normalProvider.getQuoteDataList().get(i);
                    boolean localTimeBelowFirstTimeInQuestion = useTradingDay
                            ? localLastData.getTradingDay().isBefore(lastData.getTradingDay())
                            : localLastData.getTime().isBefore(lastData.getTime());
                    if (localTimeBelowFirstTimeInQuestion) {
                        cacheIndex = i;
                        break;
                    }
                }
                normalProvider.subList(0, cacheIndex + 1);
                normalProvider.append(quoteDataList);
                // For hjjt, the golden stair series is extended here rather than rebuilt, but only
                // when it already has data.
                if (goldenStairProvider != null && goldenStairProvider.getLastData() != null) {
                    GoldenStairData goldenStairLastData = (GoldenStairData) goldenStairProvider.getLastData();
                    // signalTime is stored in seconds and scaled to milliseconds here.
                    DateTime signalTime = new DateTime(goldenStairLastData.signalTime * 1000L);
                    List<QuoteData> localQuoteDataList = normalProvider.getQuoteDataList();
                    int index = -1;
                    // Looks for the newest local row at or before the last signal. index is only
                    // tested for existence, so no recalculation happens when every row is later
                    // than the signal.
                    for (int i = localQuoteDataList.size() - 1; i >= 0; i--) {
                        if (localQuoteDataList.get(i).getTime().isEqual(signalTime.getMillis())
                                || localQuoteDataList.get(i).getTime().isBefore(signalTime)) {
                            index = i;
                            break;
                        }
                    }
                    if (index > -1) {
                        List<GoldenStairData> localGoldenStairList = goldenStairProvider.getDataList();
                        Hjjt hjjt = new Hjjt();
                        // Recalculates from start 0 over the whole quote list. Each result
                        // replaces an equal entry, found with indexOf, at its position; otherwise
                        // it is added to the end of the list getDataList returned.
                        List<GoldenStairData> resultGoldenStairList = hjjt
                                .calculateGoldenStair(localGoldenStairList, 0, localQuoteDataList);
                        if (!resultGoldenStairList.isEmpty()) {
                            for (GoldenStairData goldenStairData : resultGoldenStairList) {
                                int idx = localGoldenStairList.indexOf(goldenStairData);
                                if (idx > -1) {
                                    localGoldenStairList.set(idx, goldenStairData);
                                } else {
                                    localGoldenStairList.add(goldenStairData);
                                }
                            }
                        }
                    }
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * Full rebuild: computes the series from the whole quote list and replaces the provider's
     * list, unlike the incremental FUTURE path above.
     */
    protected void updateHjjtDataCache() {
        QuoteDataProvider quoteProvider = QuoteDataProviderFactory.getDataProvider(contractMarket, contractCode, lineType, klineServiceType);
        GoldenStairQuoteDataProvider goldenStairQuoteDataProvider = QuoteDataProviderFactory
                .getDataProvider(GoldenStairData.class, contractMarket, contractCode, lineType, klineServiceType);
        Hjjt hjjt = new Hjjt();
        List<GoldenStairData> goldenStairData = hjjt
                .calculateGoldenStair(quoteProvider.getQuoteDataList());
        goldenStairQuoteDataProvider.setDataList(goldenStairData);
    }

}
