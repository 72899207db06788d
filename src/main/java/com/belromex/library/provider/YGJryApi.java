/*
 * Declares three calls: one saves a device token for push delivery, one pulls a page of message
 * entries and one fetches recent chat history. They return RxJava 2 Observables, unlike the RxJava
 * 1 Observables in UserCenterApi, so they need the matching RxJava 2 call adapter.
 */
package com.belromex.library.provider;

import com.nortevio.data.CommonResult;
import com.nortevio.data.MessageBean;
import com.nortevio.data.Result;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * queryMessageInfo sends time as a boxed Long, which is omitted when null, while limit and
 * dataType are ints and always present. queryMessageHistory instead packs its times into a single
 * timeJson string sent as one form field, so the caller must build that string beforehand.
 */
public interface YGJryApi {

    /**
     * serverId is a boxed Integer, so null drops that field from the form. The raw Result return
     * leaves the payload untyped for the caller.
     */
    @FormUrlEncoded
    @POST("futures-jry-device/ajax/notification/saveAndroidDeviceToken.do")
    Observable<Result> saveDeviceToken(@Field("deviceToken") String deviceToken,
                                       @Field("deviceId") String deviceId,
                                       @Field("token") String token,
                                       @Field("imei") String imei,
                                       @Field("appId") String appId,
                                       @Field("serverId") Integer serverId,
                                       @Field("appVersion") String appVersion);

    /**
     * 推送-公告-消息-拉取消息列表
     */
    @GET("api/1/push/jrhj/message/typeInfo")
    Observable<CommonResult<List<MessageBean>>> queryMessageInfo(@Query("username") String username,
                                                                 @Query("appId") String appId,
                                                                 @Query("time") Long time,
                                                                 @Query("limit") int limit,
                                                                 @Query("dataType") int dataType,
                                                                 @Query("serverId") String serverId);

    /**
     * 最近N条聊天消息---查询消息的历史记录
     */
    @FormUrlEncoded
    @POST("api/1/push/jrhj/message/recent/hzcj")
    Observable<CommonResult<List<MessageBean>>> queryMessageHistory(@Field("username") String username,
                                                                    @Field("appId") String appId,
                                                                    @Field("timeJson") String timeJson,
                                                                    @Field("serverId") String serverId);

}
