/*
 * Declares the two calls of the feedback service as Retrofit methods: a multipart upload that
 * returns an UploadResult, and a form-encoded post of the feedback itself that returns a
 * FeedBackResult. Both return RxJava 1 Observables, so no request is sent until a caller
 * subscribes, and the caller decides the order in which the two run.
 */
package com.belromex.library.provider;

import com.nortevio.data.javabean.FeedBackResult;
import com.nortevio.data.javabean.UploadResult;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * Feedback service (FEEDBACK domain): an optional picture is uploaded first, and the returned file
 * name goes into the feedback form as imgPath.
 */
public interface FeedbackApi {

    /**
     * Each argument becomes one form field under the name in its annotation, and Retrofit leaves
     * out a field whose value is null. So when no picture was uploaded, imgPath and other optional
     * fields can be passed as null. The authorization value travels in the form body, not in a
     * header.
     */
    @FormUrlEncoded
    @POST("api/1/feedback/add")
    Observable<FeedBackResult> sendFeedback(@Field("platform") String platform,
                                            @Field("username") String username,
                                            @Field("userType") String userType,
                                            @Field("phone") String phone,
                                            @Field("email") String email,
                                            @Field("qq") String qq,
                                            @Field("business") String business,
                                            @Field("appVersion") String appVersion,
                                            @Field("createTime") String createTime,
                                            @Field("deviceId") String deviceId,
                                            @Field("feedbackType") String feedbackType,
                                            @Field("imgPath") String imgPath,
                                            @Field("content") String content,
                                            @Field("contact") String contact,
                                            @Field("ip") String ip,
                                            @Field("networkState") String networkState,
                                            @Field("source") String source,
                                            @Field("authorization") String authorization,
                                            @Field("phoneModel") String phoneModel,
                                            @Field("osVersion") String osVersion);

    /**
     * The attachment part carries its own form name and file name.
     */
    @Multipart
    @POST("api/1/feedback/upload")
    Observable<UploadResult> uploadFeedbackImg(@Part("size") RequestBody size,
                                               @Part("filename") RequestBody fileName,
                                               @Part("key") RequestBody key,
                                               @Part("folderName") RequestBody folderName,
                                               @Part MultipartBody.Part attachment);
}
