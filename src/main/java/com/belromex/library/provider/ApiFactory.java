/*
 * Hands out one Retrofit proxy per backend interface. Each proxy is built on first request from
 * RetrofitFactory, using the ServerDomainType that names its backend, then cached in a static
 * field and returned on later calls. Six getters (home cards, home star, custom share, easychat,
 * warning, open account) obtain their Retrofit from getRetrofitWithToken, and every other getter
 * uses getRetrofit. The proxies are shared process-wide until clear() nulls all of them, after
 * which the next call to any getter builds a fresh one. Some getters are synchronized on the
 * class, one uses a double-checked lock, and the rest check and assign without a lock.
 */
package com.belromex.library.provider;

import android.util.Log;

import com.belromex.library.provider.localConfig.SaasApi;
import com.belromex.library.provider.serverConfig.ServerDomainType;
import com.belromex.library.provider.weex.WeexApi;

public class ApiFactory {
    /**
     * Each field caches one proxy. Null means it was never built or was dropped by clear(), and
     * the matching getter rebuilds it on its next call.
     */
    private static WxLoginApi wxLoginApi;
    private static YGJryApi ygJryApi;
    private static SaasApi saasApi;
    private static UserCenterApi userCenterApi;
    private static SmsServerApi smsServerApi;
    private static EasychatApi easychatApi;
    private static WarningApi warningApi;
    private static SEOInfo seoInfoApi;

    private static InfoArticleApi infoArticleApi;
    private static InfoApi infoApi;
    private static InfoNewApi infoNewApi;
    private static WeexApi weexApi;

    /**
     * Volatile, so a proxy assigned by one thread's getter is visible to reads on other threads.
     */
    private static volatile UploadALiYunApi uploadALiYunApi;
    private static volatile OpenAccountApi openAccountApi;
    private static CustomShareApi customShareApi;
    private static InstCodeApi instCodeApi;
    /**
     * Volatile is what lets getQuoteQasApi read this field outside its lock and still see a fully
     * assigned proxy written by another thread.
     */
    private static volatile QuoteQasApi quoteQasApi;
    private static SearchApi searchApi;
    private static StockApi stockApi;
    private static QasTokenApi qasTokenApi;
    private static TradeApi tradeApi;
    private static FeedbackApi feedbackApi;
    private static MiniLiveApi miniLiveApi;
    private static HomeApi homeCardsApi;
    private static HomeStarApi homeStarApi;

    public static synchronized void onQuoteChange() {
    }

    /**
     * Returns the HomeApi proxy for the HOME_CARDS domain, creating it with getRetrofitWithToken
     * on the first call or on the first call after clear().
     */
    public static HomeApi getHomeCardsApi(){
        if (null == homeCardsApi) {
            homeCardsApi = RetrofitFactory.getRetrofitWithToken(ServerDomainType.HOME_CARDS)
                    .create(HomeApi.class);
        }
        return homeCardsApi;
    } public static HomeStarApi getHomeStarApi(){
        if (null == homeStarApi) {
            homeStarApi = RetrofitFactory.getRetrofitWithToken(ServerDomainType.HOME_STAR)
                    .create(HomeStarApi.class);
        }
        return homeStarApi;
    }


    /**
     * CustomShareApi requests go to the SHARES_PROJECT domain through the token variant.
     */
    public static CustomShareApi getCustomShareApi(){
        if (null == customShareApi) {
            customShareApi = RetrofitFactory.getRetrofitWithToken(ServerDomainType.SHARES_PROJECT)
                    .create(CustomShareApi.class);
        }
        return customShareApi;
    }

    public static FeedbackApi getFeedbackApi(){
        if (null == feedbackApi) {
            // Unlike the getters above, this one builds from getRetrofit rather than
            // getRetrofitWithToken.
            feedbackApi = RetrofitFactory.getRetrofit(ServerDomainType.FEEDBACK)
                    .create(FeedbackApi.class);
        }
        return feedbackApi;
    }

    /**
     * 环信用户信息Api Easychat
     * @return EasychatApi
     */
    public static EasychatApi getEasychatApi(){
        // Token-variant Retrofit for the EASECHAT domain.
        if (null == easychatApi){
            easychatApi = RetrofitFactory.getRetrofitWithToken(ServerDomainType.EASECHAT)
                    .create(EasychatApi.class);
        }
        return easychatApi;
    }

    public static MiniLiveApi getMiniLiveApi(){
        if (null == miniLiveApi) {
            miniLiveApi = RetrofitFactory.getRetrofit(ServerDomainType.MINI_LIVE)
                    .create(MiniLiveApi.class);
        }
        return miniLiveApi;
    }

    /**
     * Nulls all 25 cached proxies, including the volatile ones. References that callers already
     * hold keep pointing at the old proxies, and only later getter calls receive newly built ones.
     */
    public static void clear(){
        wxLoginApi = null;
        ygJryApi = null;
        saasApi = null;
        userCenterApi = null;
        smsServerApi = null;easychatApi = null;
        warningApi = null;seoInfoApi = null;
        infoApi = null;infoNewApi = null;
        weexApi = null;instCodeApi = null;
        quoteQasApi = null;
        searchApi = null;
        qasTokenApi = null;
        tradeApi = null;
        miniLiveApi = null;
        stockApi = null;
        homeCardsApi = null;
        homeStarApi = null;
        customShareApi = null;
        infoArticleApi = null;
        uploadALiYunApi = null;
        openAccountApi = null;
        feedbackApi = null;
    }
    /**
     * Synchronized on ApiFactory.class, so concurrent first calls to this getter or any other
     * synchronized getter run one at a time, and only one YGJryApi proxy is created.
     */
    public static synchronized YGJryApi getYgJryApi(){
        if(null == ygJryApi){
            ygJryApi = RetrofitFactory.getRetrofit(ServerDomainType.YGJRY)
                    .create(YGJryApi.class);
        }
        return ygJryApi;
    }
    public static synchronized SaasApi getSaasApi(){
        if(null == saasApi){
            saasApi = RetrofitFactory.getRetrofit(ServerDomainType.SAAS)
                    .create(SaasApi.class);
        }
        return saasApi;
    }
    public static synchronized UserCenterApi getUserCenterApi(){
        if(null == userCenterApi){
            // The debug log runs only when the proxy is actually created, so it marks each build
            // or rebuild rather than every lookup.
            Log.d("ApiFactory", "-----------getUserCenterApi");
            userCenterApi = RetrofitFactory.getRetrofit(ServerDomainType.QH_USER_CENTER)
                    .create(UserCenterApi.class);
        }
        return userCenterApi;
    }
    public static synchronized SmsServerApi getSmsServerApi(){
        if(null == smsServerApi){
            Log.d("ApiFactory", "-----------getSmsServerApi");
            smsServerApi = RetrofitFactory.getRetrofit(ServerDomainType.GO_SMS_SERVER)
                    .create(SmsServerApi.class);
        }
        return smsServerApi;
    }
    /**
     * WARNING requests are built through getRetrofitWithToken.
     */
    public static WarningApi getWarningApi(){
        if(null == warningApi){
            warningApi = RetrofitFactory.getRetrofitWithToken(ServerDomainType.WARNING)
                    .create(WarningApi.class);
        }
        return warningApi;
    }

    public static synchronized InfoArticleApi getInfoArticleApi(){
        if(null == infoArticleApi){
            infoArticleApi = RetrofitFactory.getRetrofit(ServerDomainType.INFO_ARTICLE)
                    .create(InfoArticleApi.class);
        }
        return infoArticleApi;
    }
    public static synchronized SEOInfo getSEOInfoApi(){
        if(null == seoInfoApi){
            seoInfoApi = RetrofitFactory.getRetrofit(ServerDomainType.SEO_INFO)
                    .create(SEOInfo.class);
        }
        return seoInfoApi;
    }
    public static synchronized WxLoginApi getWxLoginApi(){
        if(null == wxLoginApi){
            wxLoginApi = RetrofitFactory.getRetrofit(ServerDomainType.WXLOGIN)
                    .create(WxLoginApi.class);
        }
        return wxLoginApi;
    }

    public static synchronized InfoApi getInfoApi(){
        if (null == infoApi){
            infoApi = RetrofitFactory.getRetrofit(ServerDomainType.INFORMATION)
                    .create(InfoApi.class);
        }
        return infoApi;
    }

    public static synchronized InfoNewApi getInfoNewApi(){
        if (null == infoNewApi){
            infoNewApi = RetrofitFactory.getRetrofit(ServerDomainType.INFO_NEW)
                    .create(InfoNewApi.class);
        }
        return infoNewApi;
    }

    public static synchronized WeexApi getWeexApi(){
        if (null == weexApi){
            weexApi = RetrofitFactory.getRetrofit(ServerDomainType.WEEX)
                    .create(WeexApi.class);
        }
        return weexApi;
    }

    public static synchronized UploadALiYunApi getUploadALiYunApi() {
        if (uploadALiYunApi == null) {
            uploadALiYunApi = RetrofitFactory.getRetrofit(ServerDomainType.UPLOAD_ALIYUN).create(UploadALiYunApi.class);
        }
        return uploadALiYunApi;
    }

    /**
     * OpenAccountApi is built from the token-variant Retrofit for the OPEN_ACCOUNT domain.
     */
    public static OpenAccountApi getOpenAccountApi() {
        if (null == openAccountApi) {
            openAccountApi = RetrofitFactory.getRetrofitWithToken(ServerDomainType.OPEN_ACCOUNT)
                    .create(OpenAccountApi.class);
        }
        return openAccountApi;
    }
    public static InstCodeApi getInstCodeApi() {
        if (null == instCodeApi) {
            instCodeApi = RetrofitFactory.getRetrofit(ServerDomainType.INST_CODE)
                    .create(InstCodeApi.class);
        }
        return instCodeApi;
    }

    /**
     * Double-checked locking. The outer null test skips the lock once the proxy exists, and the
     * lock on QuoteQasApi.class admits one creator at a time. The inner test stops a thread that
     * waited on the lock from building a second proxy.
     */
    public static QuoteQasApi getQuoteQasApi() {
        if (null == quoteQasApi) {
            synchronized (QuoteQasApi.class) {
                if (null == quoteQasApi) {
                    quoteQasApi = RetrofitFactory.getRetrofit(ServerDomainType.QUOTE_QAS)
                            .create(QuoteQasApi.class);
                }
            }
        }
        return quoteQasApi;
    }
    public static SearchApi getSearchApi(){
        if(null == searchApi){
            searchApi = RetrofitFactory.getRetrofit(ServerDomainType.SEARCH)
                    .create(SearchApi.class);
        }
        return searchApi;
    }
    public static StockApi getStockApi(){
        if(null == stockApi){
            // Keyed by QUOTE_STOCK, a different domain from the QUOTE_QAS domain used by
            // getQuoteQasApi.
            stockApi = RetrofitFactory.getRetrofit(ServerDomainType.QUOTE_STOCK)
                    .create(StockApi.class);
        }
        return stockApi;
    }
    public static synchronized QasTokenApi getQasTokenApi(){
        if(null == qasTokenApi){
            qasTokenApi = RetrofitFactory.getRetrofit(ServerDomainType.QAS_TOKEN_INFO)
                    .create(QasTokenApi.class);
        }
        return qasTokenApi;
    }
    public static TradeApi getTradeApi(){
        if(null == tradeApi){
            tradeApi =RetrofitFactory.getRetrofit(ServerDomainType.TRADE)
                    .create(TradeApi.class);
        }
        return  tradeApi;
    }
}
