/*
 * Declares Retrofit endpoints for quote data (abnormal stock changes, daily futures inventory and
 * deal rankings) and for the appointment flow: submitting, listing and detailing appointments, and
 * commenting on them. Paths are relative, so each resolves against the base URL of the Retrofit
 * instance that creates this interface. Return types mix RxJava 2 Single with RxJava 1 Observable,
 * so that instance needs call adapters for both. No request goes out until the returned stream is
 * subscribed.
 */
package com.belromex.library.provider;

import com.nortevio.data.CommonResult;
import com.nortevio.data.DialogueSubmitInfo;
import com.nortevio.data.ZeroDialogueListInfo;
import com.nortevio.data.quote.AbnormalBean;
import com.nortevio.data.quote.HistoryStockBean;
import com.nortevio.data.quote.RankBean;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Every call wraps its payload in CommonResult, so callers read the typed data out of that
 * envelope.
 */
public interface StockApi {

    /**
     * pageSize is a primitive and is always sent. Retrofit drops null query values, so a null
     * startId sends the request with no id parameter.
     */
    @GET("yry-capital-transaction/api/1/stock/change/all/get")
    Single<CommonResult<List<AbnormalBean>>> getAbnormalList(@Query("pageSize") int pageSize,
                                                             @Query("id") String startId);

    /**
     * Retrofit throws IllegalArgumentException while building the request if the map holds a null
     * key or value, so unset entries must be left out rather than mapped to null.
     */
    @GET("yry-stock-rank/api/1/futures/daily/inventory")
    Observable<CommonResult<HistoryStockBean>> getInventory(@QueryMap Map<String, Object> queryMap);

    /**
     * typeId is always sent. The boxed timestamp goes out as date only when it is non-null, so
     * null yields a request with no date.
     */
    @GET("yry-stock-rank/api/1/futures/deal/rank")
    Observable<CommonResult<RankBean>> getRank(@Query("futuresCode") String futuresCode,
                                               @Query("typeId") int typeId,
                                               @Query("date") Long timestamp);
    // 零距离预约聊天
    @FormUrlEncoded
    @POST("yry-adviser-popularize/api/1/appointment")
    Single<CommonResult<Boolean>> dialogueSubmit(@Field("id") String id,
                                                 @Field("serverId") String serverId,
                                                 @Field("userPhone") String userPhone,
                                                 @Field("teacherNo") String teacherNo,
                                                 @Field("teacherName") String teacherName,
                                                 @Field("username") String username,
                                                 @Field("consultationText") String consultationText,
                                                 @Field("consultationImgUrlList") String consultationImgUrlList);

    //老师未预约入口
    @GET("yry-adviser-popularize/api/1/user/uncompleted_appointment")
    Single<CommonResult<DialogueSubmitInfo>> requestTeacherSubmitInfo(@Query("username") String username, @Query("teacherNo") String teacherNo);

    //零距离预约列表
    @GET("yry-adviser-popularize/api/1/user/appointment")
    Single<CommonResult<List<ZeroDialogueListInfo>>> queryZeroDialogueList(@Query("username") String username, @Query("id") String id);

    //我的预约详情
    @GET("yry-adviser-popularize/api/1/user/appointment/detail")
    Single<CommonResult<DialogueSubmitInfo>> requestAppointmentDetail(@Query("id") String id);

    /**
     * The form encoding is required for the Field parameters. Any comment text left null is
     * omitted from the body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("yry-adviser-popularize/api/1/user/appointment/comment")
    Single<CommonResult<Boolean>> commentSubmit(
            @Field("appointmentId") String appointmentId,
            @Field("commentOnAssistant") String commentOnAssistant,
            @Field("commentOnTeacher") String commentOnTeacher,
            @Field("commentOnService") String commentOnService);

    /**
     * 获取最新未评论的预约
     */
    @GET("yry-adviser-popularize/api/1/user/latest-completed-uncommented-appointmentId")
    Single<CommonResult<ZeroDialogueListInfo>> requestLatestUncommented(@Query("username") String username);
}
