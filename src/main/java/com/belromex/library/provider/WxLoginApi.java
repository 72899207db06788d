package com.belromex.library.provider;

import com.nortevio.data.yg.Weixin;
import com.nortevio.data.yg.WxAccessToken;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * WeChat OAuth (WXLOGIN domain): the code from the WeChat SDK is traded for an access token, and the
 * token for the user's profile.
 */
public interface WxLoginApi {

    @GET("sns/oauth2/access_token")
    Observable<WxAccessToken> getAccessToken(@Query("appid") String appId, @Query("secret") String secret,
                                             @Query("code") String code, @Query("grant_type") String grantType);

    @GET("sns/userinfo")
    Observable<Weixin> getUserInfo(@Query("access_token") String accessToken, @Query("openid") String openId);
}
