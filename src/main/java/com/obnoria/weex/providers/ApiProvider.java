package com.obnoria.weex.providers;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.nortevio.data.DxActivity;
import com.nortevio.data.information.StockEventBean;
import com.obnoria.weex.callback.BannerCallback;
import com.obnoria.weex.callback.StockSchoolCallback;
import com.obnoria.weex.callback.TeacherAnalysisCallback;

import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;

import org.apache.weex.bridge.JSCallback;

/**
 * Services the host app gives the Weex module. Implementations are looked up through ARouter by
 * PATH, so the string must match the route registered by the implementation.
 */
public interface ApiProvider extends IProvider {
    String PATH = "/yskj/weex/request";

    Map<String, Object> dataAppInfo();
    /**
     * Methods that take a JSCallback answer the calling Weex JS asynchronously. The others return
     * values directly or report through the nested callback interfaces.
     */
    void getAppInfo(JSCallback jsCallback);
    void getBannerMine(BannerCallback bannerCallback);
    void getNewsSuggest(Map<String, Object> params, NewsSuggestCallback callback);
    void get7x24(Map<String, Object> params, News7x24Callback callback);
    void getSignInState(SignStatusChangeCallback callback);
    void getNoviceBanner(BannerCallback bannerCallback);
    void getCommonParams(JSCallback jsCallback);
    void fetchStockCustom(Context context, JSCallback jsCallback);
    void subscribeStockStatus(String type, JSCallback jsCallback);
    void fetchQuoteToken(JSCallback jsCallback);
    void getStockSchool(StockSchoolCallback callback);
    void getTeacherAnalysis(TeacherAnalysisCallback callback);
    void getListenBook(BannerCallback callback);
    Interceptor getOpenApiInterceptor();
    void getVideoList();
    void play(JSCallback callback);
    void pause();
    void startRecord();
    void stopRecord();
    void recordPermissions(JSCallback jsCallback);
    void recordUpload(JSCallback jsCallback);
    String dataQuoteToken();

    List<DxActivity> getHomeBanner();

    void goToLogin(JSCallback call);

    /**
     * Listener types that implementations invoke with their results.
     */
    interface VideoListCallback{
        void invoke();
    }
    interface SignStatusChangeCallback {
        void invoke(boolean isSign);
    }

    interface NewsSuggestCallback {
        void invoke(Map<String, Object> news);
    }

    interface News7x24Callback {
        void invoke(List<StockEventBean> news);
    }
}
