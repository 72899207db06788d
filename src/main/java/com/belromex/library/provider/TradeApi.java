/*
 * Declares two JSON POST calls that read and save price-level settings and return RxJava 2
 * Observables of TradeHttpResult. Each call sets its Content-type header itself and hands its
 * parameter object to Retrofit's body converter.
 */
package com.belromex.library.provider;

import com.obnoria.data.trade.OverPriceBean;
import com.obnoria.data.trade.OverPriceParam;
import com.obnoria.data.trade.TradeHttpResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface TradeApi {

    //搜索超价档
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("QueryPriceUint")
    Observable<TradeHttpResult<List<OverPriceBean>>> queryPriceUnit(@Body OverPriceParam param);

    //添加设置超价档
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("AddPriceUint")
    Observable<TradeHttpResult> addPriceUnit(@Body OverPriceParam<List<OverPriceBean>> param);

}
