/*
 * Builds the VIP index row. It takes its tab list from the two static lists, chosen by whether
 * UserHelper reports an active user, and not from IndexFactory. It registers no setting adapters,
 * and 黄金阶梯 is mapped only for active users. The starting tab is IndexFactory's default main-chart
 * name when that name maps to a tab in the row, otherwise the tab for
 * IndexHelper.getDefaultIndexName().
 */
package com.nortevio.chart.widget.indexTab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.adapter.IndexSettingBaseAdapter;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.util.IndexHelper;
import com.nortevio.chart.view.BaseKlineChartView;
import com.nortevio.tools.UserHelper;

import java.util.List;
import java.util.Map;

/**
 * vip指标：
 * 1 指标（黄金阶梯，波段王，多空趋势，太极线）
 *
 */
public class VipIndexContainer extends AbsKlineIndexContainer {
    private LinearLayout llIndexContainer;

    public VipIndexContainer(Context context) {
        super(context);
    }

    public VipIndexContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipIndexContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.widget_kline_index_container;
    }

    /**
     * Leaves indexSettingAdapters empty for this container.
     */
    @Override
    protected void addIndexSettingAdapters(Context context, Map<String, IndexSettingBaseAdapter> indexSettingAdapters) {

    }

    @Override
    protected void addIndexes(Map<String, IndexTab> indexes) {
        addViewBySort();
        indexes.clear();
        // Activation is read each time the tabs are built, so a status change only applies after
        // initIndexes runs again.
        if (UserHelper.getInstance().isActiveUser()) {//激活用户显示黄金阶梯
            indexes.put("黄金阶梯", (IndexTab) findViewById(R.id.index_hjjt));
        }
        indexes.put("太极线", (IndexTab) findViewById(R.id.index_tjx));
        indexes.put("波段王", (IndexTab) findViewById(R.id.index_bdw));
        indexes.put("多空趋势", (IndexTab) findViewById(R.id.index_dkqs));
    }

    public void addViewBySort() {
        llIndexContainer = (LinearLayout) findViewById(R.id.ll_kline_index_container);
        List<String> indexList;
        if (UserHelper.getInstance().isActiveUser()) {
            // Active users get all four VIP tabs; other users get the list without the first one.
            indexList = ALL_VIP_INDEX;
        } else {
            indexList = ALL_VIP_INDEX_WITHOUT_HJJT;
        }

        if (ArrayUtils.isEmpty(indexList)) {
            return;
        }
        // reset
        for (String indexType : indexList) {
            IndexTab indexTab = IndexTabFactory.getIndexTab(mContext, indexType);
            if (indexTab == null) {
                continue;
            }
            LinearLayout parent = (LinearLayout) indexTab.getParent();
            if (parent != null) {
                parent.removeAllViews();
                break;
            }
        }

        for (String indexType : indexList) {
            IndexTab indexTab = IndexTabFactory.getIndexTab(mContext, indexType);
            if (indexTab != null) {
                // Unselects each shared tab so only the tab chosen later shows as selected.
                indexTab.setSelected(false);
                llIndexContainer.addView(indexTab);
            }
        }

    }

    @Override
    protected void setCurrentIndex() {
        if (currentIndex != null) {
            return;
        }
        String indexName = IndexFactory.getDefaultIndexName(mContext, false, BaseKlineChartView.MAINKLINE);
        IndexTab indexTab = indexes.get(indexName);
        // Example: a default main-chart name of "MA" is not a key here, so the lookup gives null
        // and the tab for IndexHelper.getDefaultIndexName() is used.
        currentIndex = (indexTab == null ? null : llIndexContainer.findViewById(indexTab.getId())) == null ? indexes.get(IndexHelper.getDefaultIndexName()) : indexTab;
    }
}
