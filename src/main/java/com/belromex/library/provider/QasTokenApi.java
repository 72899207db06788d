/*
 * Fetches a token string as an RxJava 2 Single, sending app as param1 and timeStamp as param2.
 */
package com.belromex.library.provider;

import com.nortevio.data.CommonResult;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface QasTokenApi {
        @GET("api/1/market/getToken")
        Single<CommonResult<String>> getToken(@Query("param1") String app, @Query("param2") String timeStamp);
}
