/*
 * Navigation callbacks fired when a chart indicator needs the user to log in, activate a feature
 * or hold VIP access, or when an indicator's description page should open. Each jump method
 * carries the indicator's position and name. DEFAULT implements every method by logging through
 * LogHelper, so callers can hold it instead of null.
 */
package com.nortevio.chart.interfaces;

import com.nortevio.base.utils.LogHelper;
import com.belromex.library.provider.pageConfig.PageDomainType;

/**
 * Kline jump to index detail
 */
public interface IIndexListener {
    /**
     * 未登录
     */
    void onJumpLogin(int index, String indexName);

    /**
     * 未开通
     */
    void onJumpActive(int index, String indexName);

    /**
     * 额外功能的 VIP 专享
     */
    void onJumpVipIndex(int index, String indexName, String featureName);

    /**
     * 指标的 VIP 专享
     */
    void onJumpVipIndexDetail(int index, String indexName, String detailName);

    /**
     * 指标说明页面
     */
    void onJumpVipIndexDescriptionPage(PageDomainType pageDomainType);

    /**
     * 默认实现，只打印日志
     */
    IIndexListener DEFAULT = new IIndexListener() {
        @Override
        public void onJumpLogin(int index, String indexName) {
            LogHelper.d("onJumpLogin indexName : " + indexName);
        }

        @Override
        public void onJumpActive(int index, String indexName) {
            LogHelper.d("onJumpActive indexName : " + indexName);
        }

        @Override
        public void onJumpVipIndex(int index, String indexName, String featureName) {
            LogHelper.d("onJumpVipIndex indexName : " + indexName + " funcName : " + featureName);
        }

        @Override
        public void onJumpVipIndexDetail(int index, String indexName, String detailName) {
            // Both VIP callbacks log their extra name under the same funcName label.
            LogHelper.d("onJumpVipIndexDetail indexName : " + indexName + " funcName : " + detailName);
        }

        @Override
        public void onJumpVipIndexDescriptionPage(PageDomainType pageDomainType) {
            // The page type may be null, so it is checked before its type field is read, keeping
            // the log call from throwing.
            LogHelper.d("onJumpVipIndexDescriptionPage PageDomainType.type : " + (pageDomainType == null ? "null" : pageDomainType.type));
        }
    };
}
