/*
 * Process-wide store of ad banner lists per BannerType, plus the callbacks waiting for them. A
 * callback registers for one type, gets the cached list at once if one exists, and triggers a new
 * request through GlobalRequest. When results come back, saveAdBanners stores them and calls every
 * registered callback for that type. The class also holds hot-search recommendation data.
 */
package com.dx168.efsmobile.utils;

import com.nortevio.data.BriefStockBean;
import com.nortevio.data.banner.AdBanner;
import com.nortevio.data.customquote.InstCodeSQ;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 全局数据管理类
 */
public class DataCenter {

    private static DataCenter instance;
    /**
     * A key that maps to null still counts as cached for addBannerCallback.
     */
    private Map<BannerType, List<AdBanner>> bannerMap = new HashMap<>();
    /**
     * CopyOnWriteArrayList lets callbacks be added or removed while saveAdBanners is looping over
     * them, without a ConcurrentModificationException.
     */
    private Collection<BannerCallBack> bannerCallbacks;

    /**
     * 3,600,000 ms / 2 = 1,800,000 ms, which is 30 minutes.
     */
    private static final int HOT_STOCK_TIMEOUT = 3600_000 / 2;
    public List<InstCodeSQ> recommendQuoteBeans;//热搜推荐数据
    private long preHotSockDataTime;

    public static DataCenter getInstance() {
        if (instance == null) {
            synchronized (DataCenter.class) {
                if (instance == null) {
                    instance = new DataCenter();
                }
            }
        }
        return instance;
    }

    private DataCenter() {
        bannerCallbacks = new CopyOnWriteArrayList<>();
    }

    public void addBannerCallback(BannerCallBack bannerCallback) {
        if (bannerCallback == null) {
            return;
        }

        // Adding the same callback again does not add a second entry, so it is not notified twice.
        if (!bannerCallbacks.contains(bannerCallback)) {
            this.bannerCallbacks.add(bannerCallback);
        }

        // When the type is already cached, the callback is called at once and may be called again
        // when the new request's result is saved.
        if (bannerMap.containsKey(bannerCallback.getType())) {
            responseBannerData(bannerCallback);
        }

        // A request is sent on every registration, even when data is cached.
        GlobalRequest.queryAdBanners(bannerCallback.getType());
    }

    public void removeBannerCallback(BannerCallBack bannerCallback) {
        this.bannerCallbacks.remove(bannerCallback);
    }

    public void saveAdBanners(BannerType type, List<AdBanner> body) {
        // The whole list for the type is replaced. Only callbacks whose type is this exact
        // constant are notified.
        bannerMap.put(type, body);
        for (BannerCallBack bannerCallback : bannerCallbacks) {
            if (bannerCallback != null && type == bannerCallback.getType()) {
                responseBannerData(bannerCallback);
            }
        }
    }

    public List<AdBanner> getAdBanners(BannerType type) {
        return bannerMap.get(type);
    }

    /**
     * Unlike addBannerCallback, this does not deliver cached data at once. The callback hears only
     * when the new result is saved.
     */
    public void getBannerForWeex(BannerCallBack bannerCallback) {
        if (!bannerCallbacks.contains(bannerCallback)) {
            this.bannerCallbacks.add(bannerCallback);
        }
        GlobalRequest.queryAdBanners(bannerCallback.getType());
    }

    private void responseBannerData(BannerCallBack callback) {
        if (callback != null) {
            // A null list is replaced by an empty one, so callbacks never receive null.
            List<AdBanner> list = bannerMap.get(callback.getType()) == null ? new ArrayList<>() : bannerMap.get(callback.getType());
            callback.call(list);
        }
    }

    /**
     * Only the cached lists are cleared. Registered callbacks stay and are notified by the next
     * save.
     */
    public void clearBannerData() {
        if (bannerMap != null) {
            bannerMap.clear();
        }
    }

    public interface BannerCallBack {
        BannerType getType();

        void call(List<AdBanner> body);
    }

    public interface HotStockCallBack {
        void onSuccess(List<BriefStockBean> data);

        void onFailure();
    }
}
