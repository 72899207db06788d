/*
 * Declares configuration and simulated-trading calls: an app update check, dictionary content and
 * version lookups, and listing, checking and adding simulated trade accounts. Every result comes
 * in BaseResult. The update and dictionary calls return RxJava 1 Observables and the account calls
 * return RxJava 2 Singles, so both adapters are needed.
 */
package com.belromex.library.provider.localConfig;

import com.nortevio.data.BaseResult;
import com.nortevio.data.GlobalSetting;
import com.nortevio.data.IndexParamSetting;
import com.nortevio.data.NewUpdateResult;
import com.obnoria.data.trade.SimTradeAccountBean;
import com.obnoria.data.trade.SimTradeAccountStateBean;

import io.reactivex.Single;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface SaasApi {

    // 更新接口
    @POST("android/koApi/v1.0/app/config/version")
    Observable<BaseResult<NewUpdateResult>> checkAppUpdate(@Body RequestBody body);

    /**
     * merchantId is sent as merchantCode, and contentKey selects which stored content the server
     * returns, parsed here as GlobalSetting.
     */
    @GET("api/v1.0/bizdict/dictBatch/dict/getContent")
    Observable<BaseResult<GlobalSetting>> queryDictJson(@Query("merchantCode") String merchantId,
                                                        @Query("serverId") String serverId,
                                                        @Query("channel") String channel,
                                                        @Query("contentKey") String contentKey);

    /**
     * This call uses the same path and parameters as queryDictJson. Only the declared type
     * differs, so the converter parses the same kind of response as IndexParamSetting.
     */
    @GET("api/v1.0/bizdict/dictBatch/dict/getContent")
    Observable<BaseResult<IndexParamSetting>> queryIndexParamConfig(@Query("merchantCode") String merchantId,
                                                                    @Query("serverId") String serverId,
                                                                    @Query("channel") String channel,
                                                                    @Query("contentKey") String contentKey);

    /**
     * Takes the same four parameters as the two content calls and returns only a Long version.
     */
    @GET("api/v1.0/bizdict/dictBatch/dict/getVersion")
    Observable<BaseResult<Long>> queryDictVersion(@Query("merchantCode") String merchantId,
                                                  @Query("serverId") String serverId,
                                                  @Query("channel") String channel,
                                                  @Query("contentKey") String contentKey);

    /**
     * serverId is a primitive int here, so it is always sent.
     */
    @GET("koApi/v1.0/simulation-trade/simulation-api/compe/account/list")
    Single<BaseResult<List<SimTradeAccountBean>>> querySimTradeAccount(@Query("userId") String userId, @Query("serverId") int serverId);

    // 验证模拟交易账户是否有效
    @GET("koApi/v1.0/simulation-trade/simulation-api/compe/account/check")
    Single<BaseResult<SimTradeAccountStateBean>> checkSimAccountState(@Query("accountId") String accountId);

    /**
     * Retrofit passes a RequestBody through unconverted, so the caller sets its content and media
     * type, as with checkAppUpdate.
     */
    @POST("koApi/v1.0/simulation-trade/simulation-api/compe/account/add")
    Single<BaseResult<List<SimTradeAccountBean>>> addSimTradeAccount(@Body RequestBody body);
}
