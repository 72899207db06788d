/*
 * Declares the user-account endpoints: password, SMS, flash, token and wx logins; phone and wx
 * binding and unbinding; head image and nickname changes; privacy consent; account cancellation;
 * and logout. All calls return RxJava 1 Observables of UserResult, and most are typed with
 * UserInfo, so a successful login or profile change carries the user record in its result.
 * Form-encoded calls send each non-null Field as a key-value pair in the body. Retrofit skips null
 * values, so an optional field such as activityId can be left null and is then absent from the
 * request.
 */
package com.belromex.library.provider;

import com.nortevio.data.qh.UserInfo;
import com.nortevio.data.qh.UserResult;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Seven calls carry the fixed signsecret header and the rest send none: login, wxLogin, register,
 * flashLoginV2, quickLoginAndBindWx, tokenLogin and logout. serverId is an int in some signatures
 * and a String in others. Retrofit writes both as text, so the wire format is the same, but
 * callers must pass the type each method declares. A primitive int is always sent, while a null
 * String serverId is dropped.
 */
public interface UserCenterApi {

    //老版本登录接口
    @FormUrlEncoded
    @Headers("signsecret:a")
    @POST("api/3/user/android/app/login")
    Observable<UserResult<UserInfo>> login(@Field("loginStr") String loginStr,
                                           @Field("password") String password,
                                           @Field("serverId") int serverId,
                                           @Field("reffer") String reffer,
                                           @Field("activityId") String activityId,
                                           @Field("prefixFlag") String prefixFlag,
                                           @Field("version") String version,
                                           @Field("deviceNumber") String deviceNumber);

    //微信登录
    @FormUrlEncoded
    @Headers("signsecret:a")
    @POST("api/2/user/android/wx/login")
    Observable<UserResult<UserInfo>> wxLogin(@Field("unionid") String unionid,
                                             @Field("serverId") int serverId,
                                             @Field("reffer") String reffer,
                                             @Field("activityId") String activityId,
                                             @Field("nickname") String nickname,
                                             @Field("headimgurl") String headImage,
                                             @Field("scene") int scene,
                                             @Field("deviceNumber") String deviceNumber);

    //微信绑定手机号 返回UserResult<UserInfo>
    @FormUrlEncoded
    @POST("api/1/user/android/wx/bindPhone")
    Observable<UserResult<UserInfo>> bindPhone(@Field("unionid") String unionid,
                                               @Field("phone") String phone,
                                               @Field("captcha") String captcha,
                                               @Field("smsToken") String smsToken,
                                               @Field("serverId") String serverId,
                                               @Field("reffer") String reffer,
                                               @Field("activityId") String activityId,
                                               @Field("brokerCode") String brokerCode,
                                               @Field("nickname") String nickname,
                                               @Field("headImage") String headimgurl,
                                               @Field("deviceNumber") String deviceNumber);

    /**
     * Java parameter names do not reach the wire, only the Field names do. Here loginStr is sent
     * as phone and password as captcha, together with smsToken, so this call submits an SMS code
     * rather than a password. In the same way, flashLoginV2 and quickLoginAndBindWx send loginStr
     * as appId and password as token.
     */
    @FormUrlEncoded
    @Headers("signsecret:a")
    @POST("api/3/user/android/sms/login")
    Observable<UserResult<UserInfo>> register(@Field("phone") String loginStr,
                                              @Field("captcha") String password,
                                              @Field("smsToken") String smsToken,
                                              @Field("serverId") int serverId,
                                              @Field("reffer") String reffer,
                                              @Field("activityId") String activityId,
                                              @Field("brokerCode") String brokerCode,
                                              @Field("prefixFlag") String prefixFlag,
                                              @Field("version") String version,
                                              @Field("deviceNumber") String deviceNumber);

    /**
     * A plain GET whose only query parameter is username. The result holds a bare String inside
     * UserResult, with no UserInfo, and a null username sends no parameter at all.
     */
    @GET("api/1/user/android/account/authAction/getAuthKey")
    Observable<UserResult<String>> getAuthKey(@Query("username") String username);

    //修改用户头像
    @Multipart
    @POST("api/1/user/android/headImage/change")
    Observable<UserResult<UserInfo>> changeHeadImg(@Part("token") RequestBody token, @Part("serverId") RequestBody serverId, @Part MultipartBody.Part profile);

    /**
     * token and nickname go as form fields. Because serverId is a primitive int here, it is always
     * present, unlike the String serverId in bindPhone, which disappears when null.
     */
    @FormUrlEncoded
    @POST("api/1/user/android/nickname/change")
    Observable<UserResult<UserInfo>> changeNickName(@Field("token") String token, @Field("nickname") String nickname, @Field("serverId") int serverId);

    /**
     * The return type is a raw UserResult, so the payload is untyped and callers can check only
     * the envelope. cancel and logout share this raw return.
     */
    @FormUrlEncoded
    @POST("api/1/user/android/agree/privacy")
    Observable<UserResult> privacy(@Field("phone") String phone, @Field("deviceNumber") String deviceNumber, @Field("serverId") int serverId);

    //快速登录接口
    @FormUrlEncoded
    @Headers("signsecret:a")
    @POST("api/3/user/android/flash/login")
    Observable<UserResult<UserInfo>> flashLoginV2(@Field("appId") String loginStr,
                                                  @Field("token") String password,
                                                  @Field("serverId") int serverId,
                                                  @Field("appVersion") String appVersion,
                                                  @Field("reffer") String reffer,
                                                  @Field("activityId") String activityId,
                                                  @Field("idfa") String idfa,
                                                  @Field("prefixFlag") String prefixFlag,
                                                  @Field("bid") String bid,
                                                  @Field("deviceNumber") String deviceNumber);

    //手机快捷登录-&绑定微信接口
    @FormUrlEncoded
    @Headers("signsecret:a")
    @POST("api/2/user/android/bind/quick/login")
    Observable<UserResult<UserInfo>> quickLoginAndBindWx(@Field("appId") String loginStr,
                                                         @Field("token") String password,
                                                         @Field("serverId") int serverId,
                                                         @Field("version") String version,
                                                         @Field("reffer") String reffer,
                                                         @Field("activityId") String activityId,
                                                         @Field("unionid") String unionid,
                                                         @Field("nickname") String nickname,
                                                         @Field("headImage") String headImage,
                                                         @Field("deviceNumber") String deviceNumber
    );

    //绑定微信登录
    @FormUrlEncoded
    @POST("api/1/user/android/wx/bind")
    Observable<UserResult<UserInfo>> loginAndBindWx(@Field("unionid") String unionid,
                                                    @Field("phone") String phone,
                                                    @Field("username") String username,
                                                    @Field("nickname") String nickname,
                                                    @Field("headimgurl") String headImage,
                                                    @Field("openid") String openid,
                                                    @Field("serverId") String serverId,
                                                    @Field("reffer") String reffer,
                                                    @Field("activityId") String activityId,
                                                    @Field("scene") String scene,
                                                    @Field("deviceNumber") String deviceNumber
    );

    //取消绑定微信登录
    @FormUrlEncoded
    @POST("api/1/user/android/phone/unbindWx")
    Observable<UserResult<UserInfo>> phoneUnbindWx(@Field("phone") String phone,
                                                   @Field("unionid") String unionid,
                                                   @Field("serverId") int serverId);

    //注销接口
    @FormUrlEncoded
    @POST("api/1/user/android/cancel")
    Observable<UserResult> cancel(@Field("userName") String userName,
                                                   @Field("serverId") int serverId);

    //用令牌登陆
    @GET("api/2/user/android/token/login")
    @Headers("signsecret:a")
    Observable<UserResult<UserInfo>> tokenLogin(@Query("token") String token,
                                                @Query("serverId") int serverId,
                                                @Query("reffer") String reffer,
                                                @Query("activityId") String activityId,
                                                @Query("version") String version);

    //登出接口
    @FormUrlEncoded
    @Headers("signsecret:a")
    @POST("api/3/user/android/login/out")
    Observable<UserResult> logout(@Field("phone") String phone,
                                                  @Field("ctxsUserName") String ctxsUserName,
                                                  @Field("serverId") String serverId);
}
