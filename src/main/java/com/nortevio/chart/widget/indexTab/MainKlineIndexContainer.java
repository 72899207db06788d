/*
 * Builds the main-chart index row. Tabs are ordered by IndexFactory's MAINKLINE list into the
 * shared LinearLayout, and setting adapters are registered for MA and BOLL. Only those two types
 * are mapped to their tabs. The starting tab is IndexFactory's default main-chart name if that tab
 * is mapped and present in the row, otherwise MA.
 */
package com.nortevio.chart.widget.indexTab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.adapter.BollIndexSettingAdapter;
import com.nortevio.chart.adapter.IndexSettingBaseAdapter;
import com.nortevio.chart.adapter.MaIndexSettingAdapter;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.view.BaseKlineChartView;

import java.util.List;
import java.util.Map;

/**
 * k线主图指标（MA，BOLL）
 */
public class MainKlineIndexContainer extends AbsKlineIndexContainer {
    /**
     * Assigned in addViewBySort. setCurrentIndex reads it, which works because addIndexes runs
     * addViewBySort first.
     */
    private LinearLayout llIndexContainer;

    public MainKlineIndexContainer(Context context) {
        super(context);
    }

    public MainKlineIndexContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainKlineIndexContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void addIndexSettingAdapters(Context context, Map<String, IndexSettingBaseAdapter> indexSettingAdapters) {
        MaIndexSettingAdapter maAdapter = new MaIndexSettingAdapter(context);
        maAdapter.setOnIndexSettingChangedListener(onIndexSettingChangedListener);
        BollIndexSettingAdapter bollAdapter = new BollIndexSettingAdapter(context);
        bollAdapter.setOnIndexSettingChangedListener(onIndexSettingChangedListener);
        // These keys match the ones addIndexes uses for the tabs.
        indexSettingAdapters.put("MA", maAdapter);
        indexSettingAdapters.put("BOLL", bollAdapter);
    }

    @Override
    protected void addIndexes(Map<String, IndexTab> indexes) {
        addViewBySort();
        // findViewById returns null for a tab not placed in the row, so a map value can be null.
        indexes.clear();
        indexes.put("MA", (IndexTab) findViewById(R.id.index_ma));
        indexes.put("BOLL", (IndexTab) findViewById(R.id.index_boll));
    }

    public void addViewBySort() {
        llIndexContainer = (LinearLayout) findViewById(R.id.ll_kline_index_container);
        List<String> indexList = IndexFactory.getIndexList(BaseKlineChartView.MAINKLINE, mContext);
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
                // The tabs are shared, so a selection left over from an earlier row is cleared.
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
        // Keeps an existing selection; a default is only chosen when none exists.
        String indexName = IndexFactory.getDefaultIndexName(mContext, false, BaseKlineChartView.MAINKLINE);
        IndexTab indexTab = indexes.get(indexName);
        // Example: if the default name is "BOLL" but BOLL is not in the row, findViewById returns
        // null and MA is chosen.
        currentIndex = (indexTab == null || llIndexContainer.findViewById(indexTab.getId()) == null) ?
                indexes.get("MA") : indexTab;
    }
}
