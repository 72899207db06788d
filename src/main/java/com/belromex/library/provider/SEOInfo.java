/*
 * Declares app configuration endpoints for navigation config, banners, recommended quotes, and
 * adding or checking a user's protocol version. All return RxJava 1 Observables; addProtocol is a
 * form-encoded POST and the rest are GETs.
 */
package com.belromex.library.provider;

import com.nortevio.data.ChannelConfigResult;
import com.nortevio.data.CommonResult;
import com.nortevio.data.DxActivity;
import com.nortevio.data.Result;
import com.nortevio.data.banner.AdBannerWrapper;
import com.nortevio.data.quote.RecommendQuoteBean;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * queryBanners sends the int argument seat as channel and the String channel as key, and
 * getRecommendQuotes sends channel as seat and channelType as channel. addProtocol and
 * queryProtocolStatus take the same four values, as form fields in the first and as query
 * parameters in the second.
 */
public interface SEOInfo {

    /*  获取APP的导航栏版本*/
    @GET("app/channel/config/getInfoByParam")
    Observable<CommonResult<ChannelConfigResult>> getAppConfig(@Query("appId") int appId, @Query("appVersion") String version, @Query("pageKey") String key, @Query("channelId") String channelId);

    @Deprecated
    /*首页设备获取活动的bannner*/
    @GET("api/1/banner/app/list")
    Observable<Result<List<DxActivity>>> getActivityBanners(@Query("channel") int channelId, @Query("seat") String seat);

    //获取banner图地址
    @GET("api/1/advert/seat/query")
    Observable<CommonResult<AdBannerWrapper>> queryBanners(@Query("channel") int seat, @Query("key") String channel);


    /*获取推荐的行情服务*/
    @GET("api/1/recommend/market/all")
    Observable<CommonResult<List<RecommendQuoteBean>>> getRecommendQuotes(@Query("seat") String channel, @Query("channel") String channelType);

    /*新增协议版本*/
    @FormUrlEncoded
    @POST("api/1/user/protocol/add")
    Observable<CommonResult> addProtocol(@Field("serverId") String serverId, @Field("identify") String identify, @Field("protocolType") String protocolType, @Field("protocolVersion") String protocolVersion);

    /*查询协议状态*/
    @GET("api/1/user/protocol/judge")
    Observable<CommonResult<Boolean>> queryProtocolStatus(@Query("serverId") String serverId, @Query("identify") String identify, @Query("protocolType") String protocolType, @Query("protocolVersion") String protocolVersion);


}
