/*
 * Retrofit interface that ApiFactory builds for the HOME_CARDS domain. getVideoList sends its
 * seven arguments as query parameters and emits the decoded VideoInfo list on an RxJava 1
 * Observable.
 */
package com.belromex.library.provider;

import com.nortevio.data.VideoInfo;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface HomeApi {

    /**
     * 首页视频
     */
    @GET("api/1/content/android/aggregate/getVideoList")
    Observable<List<VideoInfo>> getVideoList(@Query("serverId") int serverId,
                                             @Query("columnIds") String columnIds,
                                             @Query("userType") String userType,
                                             @Query("token") String token,
                                             @Query("time") String time,
                                             @Query("backward") String backward,
                                             @Query("tagIds") String tagIds);
}
