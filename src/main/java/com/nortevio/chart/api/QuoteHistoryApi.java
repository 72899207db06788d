/*
 * Retrofit interface for historical quote queries. Retrofit builds its implementation, and each
 * method maps to a GET on a path relative to the client's base URL, with every argument sent as a
 * query parameter. Through the RxJava adapter, each call returns an Observable, and the request
 * runs when the Observable is subscribed.
 */
package com.nortevio.chart.api;

import com.alvelor.quote.Service;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 历史行情（protobuf over HTTP）：应答体是序列化的 Service.Response*。时间均为秒。
 * type 是数据种类（KLINE/KLINEA/KLINEB、STATISTICS、MIN），limit 为负表示从 end 往前取的条数。
 */
public interface QuoteHistoryApi {

    /**
     * K-line history. Unlike the other two endpoints, this one takes a period parameter for the
     * candle interval.
     */
    @GET("history/kline")
    Observable<Service.ResponseKline> queryKlineHistoryData(@Query("market") String market,
                                                            @Query("instrument") String instrument,
                                                            @Query("type") String type,
                                                            @Query("period") String period,
                                                            @Query("begin") long begin,
                                                            @Query("end") long end,
                                                            @Query("limit") int limit);

    /**
     * Reads the history/statistics endpoint over the [begin, end] window with the same market,
     * instrument, type and limit parameters; it has no period.
     */
    @GET("history/statistics")
    Observable<Service.ResponseStatistics> queryAvg5dPreClose(@Query("market") String market,
                                                              @Query("instrument") String instrument,
                                                              @Query("type") String type,
                                                              @Query("begin") long begin,
                                                              @Query("end") long end,
                                                              @Query("limit") int limit);

    /**
     * Reads the history/min endpoint; the parameters are the same as for the statistics query, and
     * the reply is parsed as Service.ResponseMin.
     */
    @GET("history/min")
    Observable<Service.ResponseMin> queryAvg5dHistoryData(@Query("market") String market,
                                                          @Query("instrument") String instrument,
                                                          @Query("type") String type,
                                                          @Query("begin") long begin,
                                                          @Query("end") long end,
                                                          @Query("limit") int limit);
}
