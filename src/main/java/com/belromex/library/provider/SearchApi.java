/*
 * Posts a search body of any type to v2/search and returns a Result of SearchResult items as an
 * RxJava 1 Observable.
 */
package com.belromex.library.provider;

import com.nortevio.data.Result;
import com.nortevio.data.customquote.SearchResult;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface SearchApi {

    @POST("v2/search")
    Observable<Result<List<SearchResult>>> searchProduct(@Body Object body);

}
