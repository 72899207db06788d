/*
 * Declares two paged admin article list queries that return RxJava 2 Singles of InfoNewBean lists;
 * both page by pageNo and pageSize, which are primitives and so are always sent.
 */
package com.belromex.library.provider;

import com.nortevio.data.CommonResult;
import com.nortevio.data.information.InfoNewBean;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface InfoNewApi {

    @GET("api/admin/1/article/title/list")
    Single<CommonResult<List<InfoNewBean>>> queryArticlePage(@Query("channelId") String channelId, @Query("title") String title,
                                                             @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * A null String for column or secondColumnId leaves that query parameter out of the URL.
     */
    @GET("api/admin/1/article/column/list")
    Single<CommonResult<List<InfoNewBean>>> queryQuoteNewsPage(@Query("channelId") String channelId, @Query("pageNo") int pageNo,
                                                               @Query("pageSize") int pageSize, @Query("column") String column,
                                                               @Query("secondColumnId") String secondColumnId);

}
