package com.belromex.library.provider;

import com.nortevio.data.CloudCustomBean;
import com.nortevio.data.CustomResult;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CustomShareApi {
    /**
     * add custom stock to the list
     *
     * @param username               当前用户名
     * @param stockCode              股票代码
     * @param stockName              股票名称
     * @param stockType              股票类型
     * @param marketType             市场类型
     * @param serverId               服务提供者ID
     * @return CustomResult
     */
    @POST("api/1/optional/add")
    @FormUrlEncoded
    Observable<CustomResult> addCustom(@Field("username") String username, @Field("stockCode") String stockCode, @Field("stockName") String stockName,
                                       @Field("stockType") String stockType, @Field("marketType") String marketType, @Field("serverId") String serverId);

    /**
     * delete stock in the custom list
     *
     * @param username               当前用户名
     * @param stockCodes             股票代码
     * @param serverId               服务提供者ID
     * @return CustomResult
     */
    @POST("api/1/optional/delete")
    @FormUrlEncoded
    Observable<CustomResult> deleteCustom(@Field("username") String username, @Field("stockCodes") String stockCodes, @Field("serverId") String serverId);

    /**
     * add custom in batches
     *
     * @param username                      用户名
     * @param stockCodes                    股票代码
     * @param serverId                      服务提供者ID
     * @return CustomResult
     */
    @POST("api/1/optional/addBatch")
    @FormUrlEncoded
    Observable<CustomResult> addListCustom(@Field("username") String username, @Field("stockCodes") Object stockCodes, @Field("serverId") String serverId);

    /**
     * query custom list
     *
     * @param username                      用户名
     * @param serverId                      服务提供者ID
     * @return CustomResult with the list of CloudCustomBean
     */
    @GET("api/1/optional/query")
    Observable<CustomResult<List<CloudCustomBean>>> queryCustom(@Query("username") String username, @Query("serverId") String serverId);

    /**
     * 更新自选
     *
     * @param username                      用户名
     * @param stockCodes                    股票列表
     * @param serverId                      服务提供者ID
     * @return CustomResult
     */
    @POST("api/1/optional/flush")
    @FormUrlEncoded
    Single<CustomResult<Object>> flushCustom(@Field("username") String username, @Field("stockCodes") Object stockCodes, @Field("serverId") String serverId);

    /**
     * 自选排序
     *
     * @param username                      用户名
     * @param stockCodes                    股票列表
     * @param serverId                      服务提供者ID
     * @return CustomResult
     */
    @POST("api/1/optional/sort")
    @FormUrlEncoded
    Single<CustomResult<Object>> sortCustom(@Field("username") String username, @Field("stockCodes") Object stockCodes, @Field("serverId") String serverId);
}
