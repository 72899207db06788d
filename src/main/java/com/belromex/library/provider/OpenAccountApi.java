/*
 * Declares three form-encoded POSTs whose path carries a company segment, each returning an
 * untyped CommonResult as an RxJava 1 Observable.
 */
package com.belromex.library.provider;

import com.nortevio.data.CommonResult;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface OpenAccountApi {
    @FormUrlEncoded
    @POST("api/1/{company}/android/submit/openaccount")
    Observable<CommonResult> uploadAccount(@Path("company") String company, @Field("customerNo") String customerNo,
                                           @Field("customerName") String customerName, @Field("phone") String phone,
                                           @Field("checkBankCard") String checkBankCard, @Field("activityId") String activityId,
                                           @Field("refferId") String reffer);

    /**
     * Retrofit URL-encodes the company value into the path, and the customerNo argument is sent as
     * the phone field.
     */
    @FormUrlEncoded
    @POST("api/1/{company}/android/openaccount/agree/protocol/signature/upload")
    Observable<CommonResult> uploadSignature(@Path("company") String company, @Field("phone") String customerNo,
                                             @Field("attachment") String attachment);

    /**
     * Every entry of para becomes one form field; Retrofit rejects the map with an
     * IllegalArgumentException if a key or a value is null.
     */
    @FormUrlEncoded
    @POST("api/1/{company}/android/keep/openaccount")
    Observable<CommonResult> uploadUser(@Path("company") String company, @FieldMap Map<String, String> para);
}
