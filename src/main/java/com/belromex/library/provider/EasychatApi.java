/*
 * Retrofit interface, built by ApiFactory.getEasychatApi, that fetches a user's chat configuration
 * by a GET keyed on token, unionid and username.
 */
package com.belromex.library.provider;

import com.nortevio.data.yg.ChatConfigInfo;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 环信用户信息Api
 */

public interface EasychatApi {
    @GET("api/1/user/android/get/huanxin/info")
    Observable<ChatConfigInfo> getChatConfig(@Query("token") String token,
                                             @Query("unionid") String unionid,
                                             @Query("username") String username);
}
