package com.belromex.library.provider;

import com.nortevio.data.SmsTokenResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

/**
 * <P>获取短信验证码</P>
 */
public interface SmsServerApi {

    //发送短信验证码
    @POST("api/3/android/captcha/sms/freesend")
    @Headers({"signsecret:a"})
    @FormUrlEncoded
    Observable<SmsTokenResult> sendSmsCaptcha(@Field("reffer") String reffer, @Field("activityId") String activityId, @Field("phone") String phone, @Field("signature") String signature);

}
