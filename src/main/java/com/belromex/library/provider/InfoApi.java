/*
 * Declares Retrofit GET endpoints for news articles, breaking events, stock and research reports,
 * hot topics, expert articles and search, whose arguments become query parameters. Older calls
 * return RxJava 1 Observables and newer ones RxJava 2 Singles, and RetrofitFactory registers
 * adapters for both. Lists page in three ways: by the last item's time (lastTime, showTime,
 * lastime), by the last item's id, or by pageNo with pageSize.
 */
package com.belromex.library.provider;

import com.nortevio.data.CommonCountResult;
import com.nortevio.data.CommonResult;
import com.nortevio.data.FocusResult;
import com.nortevio.data.NewsInfoBean;
import com.nortevio.data.NewsInfoDetailBean;
import com.nortevio.data.information.HotTrack;
import com.nortevio.data.information.InfoAdCollect;
import com.nortevio.data.information.InformationCommonBean;
import com.nortevio.data.information.StockEventBean;
import com.nortevio.data.information.TeacherArticleBean;
import com.nortevio.data.trade.SearchModel;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface InfoApi {

    /**
     * 资讯广告
     */
    @GET("api/1/advertisement/adOfSpotPage")
    Observable<CommonResult<InfoAdCollect>> getInfoAds(@Query("channel") int channelId, @Query("userName") String userName);

    /**
     * Returns the same event list type as getStockReportMore, wrapped in FocusResult rather than
     * CommonResult.
     */
    @GET("api/1/article/breaking")
    Observable<FocusResult<List<StockEventBean>>> getArticleBreaking(@Query("channel") int channel);

    /**
     * 加载更多文章
     */
    @GET("api/1/article/breaking/more")
    Observable<CommonResult<List<InformationCommonBean>>> getArticleMore(@Query("topFlag") Integer topFlag, @Query("channel") int channelId, @Query("lastTime") Long lastShowTime);


    /**
     * Boxed Integer and Long arguments may be null, and Retrofit then leaves that query parameter
     * out, so a null showTime sends the request without showTime.
     */
    @GET("api/1/stockReport/getListByPageMore")
    Observable<FocusResult<List<StockEventBean>>> getStockReportMore(@Query("topFlag") Integer topFlag, @Query("channel") int channelId, @Query("backward") Integer backward, @Query("showTime") Long showTime);

    /**
     * 专家文章的请求
     */
    @GET("api/1/article/home/teacherTag")
    Observable<CommonResult<List<TeacherArticleBean>>> getTeacherArticles(@Query("channel") int channelId);

    @GET("api/1/article/guess")
    Observable<CommonResult<List<InformationCommonBean>>> getInterestArticles(@Query("channel") int channelId, @Query("lastime") Long lastime, @Query("pageSize") int pageSize);


    /**
     * Pages by number rather than by time and returns an RxJava 2 Single, which emits one result
     * or an error.
     */
    @GET("api/1/topic/hotTrace")
    Single<CommonResult<List<HotTrack>>> getHotTrackInfo(@Query("userName") String userName, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);


    /**
     * 根据文章标签请求
     */
    @GET("api/1/article/tag/more")
    Observable<CommonResult<List<InformationCommonBean>>> getArticlesByTag(@Query("channel") int channelId, @Query("tagId") String tagId, @Query("showTime") Long lastTime, @Query("pageSize") int pageSize);

    /**
     * Searches by organisation name and wraps the matching names, as plain strings, in
     * CommonCountResult rather than CommonResult.
     */
    @GET("api/1/researchReport/orgName/search")
    Single<CommonCountResult<List<String>>> researchReportSearch(@Query("orgName") String searchKey);

    @GET("api/1/query/synthesize")
    Single<CommonResult<SearchModel.MultipelBean>> queryMultipel(@Query("channel") int channel, @Query("title") String title);

    @GET("api/1/topic/search")
    Single<CommonResult<List<SearchModel.TopicBean>>> queryTopicPage(@Query("lastId") String lastId, @Query("topicTitle") String topicTitle);

    /**
     * The cursor is the id of the last article shown, sent as id; a null lastId omits it.
     */
    @GET("api/1/query/article/page")
    Single<CommonResult<List<InformationCommonBean>>> queryArticlePage(@Query("channel") int channel, @Query("title") String title, @Query("id") Long lastId);

    @GET("api/1/researchReport/org/news")
    Single<CommonCountResult<List<NewsInfoBean>>> researchReportOrg(@Query("pageSize") int pageSize, @Query("pageNo") int pageNo, @Query("orgName") String org);

    /**
     * Both detail calls take a primitive long, so the id is always sent; this one sends it as id,
     * and newsReportDetail sends it as reportId.
     */
    @GET("api/1/researchReport/news/detail")
    Single<CommonResult<NewsInfoDetailBean>> researchReportDetail(@Query("id") long reportId);

    @GET("api/1/report/news/detail")
    Single<CommonResult<NewsInfoDetailBean>> newsReportDetail(@Query("reportId") long reportId);

}
