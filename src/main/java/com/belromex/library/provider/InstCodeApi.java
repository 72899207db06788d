/*
 * Posts a request body of any type to futuresdata with a fixed INST_CODE header, and the Retrofit
 * instance's converter serializes the object by its runtime type.
 */
package com.belromex.library.provider;

import com.nortevio.data.customquote.InstCodeResult;
import com.nortevio.data.customquote.InstCodeWrap;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface InstCodeApi {

    @Headers("INST_CODE:value")
    @POST("infoapi/v2/base/futuresdata")
    Observable<InstCodeResult<InstCodeWrap>> queryInstCode(@Body Object instCodes);
}
