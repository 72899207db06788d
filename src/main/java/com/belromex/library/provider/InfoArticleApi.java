/*
 * Declares admin-side channel endpoints: two GETs keyed by serverId and one form-encoded POST, all
 * returning RxJava 1 Observables.
 */
package com.belromex.library.provider;

import com.nortevio.data.CommonResult;
import com.nortevio.data.ProtocolInfo;
import com.nortevio.data.ShareSlogon;
import com.nortevio.data.SimpleResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface InfoArticleApi {

    //公共新闻文章服务端接口
    @GET("api/admin/1/article/channel/getByServerId")
    Observable<CommonResult<ShareSlogon>> getShareSlogon(@Query("serverId") String serverId);

    @GET("api/admin/1/channel/protocol/getVersionInfo")
    Observable<CommonResult<List<ProtocolInfo>>> getProtocolVersion(@Query("serverId") String serverId);

    /**
     * FormUrlEncoded makes each Field a name and value pair in the body, and Retrofit skips fields
     * whose value is null; the raw CommonResult type leaves the returned data untyped.
     */
    @FormUrlEncoded
    @POST("api/admin/1/wechat/subscribe/push")
    Observable<CommonResult> subscribePush(@Field("openId") String openId, @Field("channelId") String channelId,
                                           @Field("templateId") String templateId, @Field("scene") String scene,
                                           @Field("userName") String userName);
}
