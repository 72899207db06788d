/*
 * Retrofit interface, built by ApiFactory.getHomeStarApi for the HOME_STAR domain, that reports ad
 * clicks and mini-program jumps back to the server as form-encoded POSTs, with results on RxJava 1
 * Observables.
 */
package com.belromex.library.provider;

import com.nortevio.data.CommonResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Both calls send uniqueId, mac, androidId, serverId, appName, appId and channel. ttCallback adds
 * sid and reffer, while jumpMiniCallBack adds ysUserId and ip and expects a String payload in
 * CommonResult. The int serverId is always sent, and Retrofit omits any form field whose String
 * argument is null.
 */
public interface HomeStarApi {

    /**
     * 广告点击回传
     */
    @FormUrlEncoded
    @POST("api/1/spread/tnews/android/local/click")
    Observable<CommonResult> ttCallback(@Field("uniqueId") String uniqueId,
                                        @Field("mac") String mac,
                                        @Field("androidId") String androidId,
                                        @Field("serverId") int serverId,
                                        @Field("appName") String appName,
                                        @Field("appId") String appId,
                                        @Field("channel") String channel,
                                        @Field("sid") String sid,
                                        @Field("reffer") String reffer);


    /**
     * 跳转小程序回传
     */
    @FormUrlEncoded
    @POST("api/1/spread/tnews/android/jump/applet")
    Observable<CommonResult<String>> jumpMiniCallBack(@Field("ysUserId") String ysUserId,
                                              @Field("uniqueId") String uniqueId,
                                              @Field("mac") String mac,
                                              @Field("androidId") String androidId,
                                              @Field("serverId") int serverId,
                                              @Field("appName") String appName,
                                              @Field("appId") String appId,
                                              @Field("channel") String channel,
                                              @Field("ip") String ip);

}
