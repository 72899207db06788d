/*
 * Declares one GET that returns teacher entries as an RxJava 2 Single; the parameter channelId is
 * sent as roomToken and the int pageNo as serverId.
 */
package com.belromex.library.provider;

import com.nortevio.data.CommonResult;
import com.nortevio.data.MiniLiveTeacherListInfo;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MiniLiveApi {

    @GET("teacher/user/getLiveTeacherByUser")
    Single<CommonResult<List<MiniLiveTeacherListInfo>>> queryTeacherList(@Query("roomToken") String channelId, @Query("serverId") int pageNo);

}
