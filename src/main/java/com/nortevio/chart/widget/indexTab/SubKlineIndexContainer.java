/*
 * Builds the sub-chart index row. Tabs are ordered by IndexFactory's SUBKLINE1 list, and setting
 * adapters are registered for six types. Those six types are mapped to their tabs. initView, run
 * from init(market, code), hides the volume and OBV tabs when MarketUtil.isGL is true for the
 * market. In that case it also moves a selection in DragSortAdapter.NEED_VOLUME_LIST to MACD. The
 * starting tab is IndexFactory's default sub-chart name if it is mapped and in the row, otherwise
 * 成交量.
 */
package com.nortevio.chart.widget.indexTab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.MarketUtil;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.adapter.BiasIndexSettingAdapter;
import com.nortevio.chart.adapter.CciIndexSettingAdapter;
import com.nortevio.chart.adapter.DragSortAdapter;
import com.nortevio.chart.adapter.IndexSettingBaseAdapter;
import com.nortevio.chart.adapter.KDJIndexSettingAdapter;
import com.nortevio.chart.adapter.MacdIndexSettingAdapter;
import com.nortevio.chart.adapter.RsiIndexSettingAdapter;
import com.nortevio.chart.adapter.VolumeIndexSettingAdapter;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.view.BaseKlineChartView;

import java.util.List;
import java.util.Map;

/**
 * k线副图指标（成交量，MACD，KDJ，RSI，BIAS，CCI）
 */
public class SubKlineIndexContainer extends AbsKlineIndexContainer {
    /**
     * Set by addViewBySort during construction, so it is ready when initView runs later from
     * init().
     */
    private LinearLayout llIndexContainer;

    public SubKlineIndexContainer(Context context) {
        this(context, null);
    }

    public SubKlineIndexContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubKlineIndexContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        boolean isGl = MarketUtil.isGL(this.contractMarket);
        // Visibility is set both ways, so calling init() again for another market can bring the
        // tabs back.
        ViewUtils.setVisibility(this.llIndexContainer.findViewById(R.id.index_volume),isGl?View.GONE:View.VISIBLE);
        ViewUtils.setVisibility(this.llIndexContainer.findViewById(R.id.index_obv),isGl?View.GONE:View.VISIBLE);
        if (isGl && null != currentIndex && DragSortAdapter.NEED_VOLUME_LIST.contains(currentIndex.getIndexType())) {
            // Switches by a simulated click, so onIndexChangedListener is told of the change to
            // MACD.
            setCurrentIndex("MACD");
        }
    }

    @Override
    protected void addIndexSettingAdapters(Context context, Map<String, IndexSettingBaseAdapter> indexSettingAdapters) {
        VolumeIndexSettingAdapter volumeAdapter = new VolumeIndexSettingAdapter(context);
        volumeAdapter.setOnIndexSettingChangedListener(onIndexSettingChangedListener);
        MacdIndexSettingAdapter macdAdapter = new MacdIndexSettingAdapter(context);
        macdAdapter.setOnIndexSettingChangedListener(onIndexSettingChangedListener);
        KDJIndexSettingAdapter kdjAdapter = new KDJIndexSettingAdapter(context);
        kdjAdapter.setOnIndexSettingChangedListener(onIndexSettingChangedListener);
        RsiIndexSettingAdapter rsiAdapter = new RsiIndexSettingAdapter(context);
        rsiAdapter.setOnIndexSettingChangedListener(onIndexSettingChangedListener);
        BiasIndexSettingAdapter biasAdapter = new BiasIndexSettingAdapter(context);
        biasAdapter.setOnIndexSettingChangedListener(onIndexSettingChangedListener);
        CciIndexSettingAdapter cciAdapter = new CciIndexSettingAdapter(context);
        cciAdapter.setOnIndexSettingChangedListener(onIndexSettingChangedListener);
        // The keys match those in addIndexes, so a tab type and its settings adapter share one
        // string.
        indexSettingAdapters.put("成交量", volumeAdapter);
        indexSettingAdapters.put("MACD", macdAdapter);
        indexSettingAdapters.put("KDJ", kdjAdapter);
        indexSettingAdapters.put("RSI", rsiAdapter);
        indexSettingAdapters.put("BIAS", biasAdapter);
        indexSettingAdapters.put("CCI", cciAdapter);
    }

    @Override
    protected void addIndexes(Map<String, IndexTab> indexes) {
        addViewBySort();
        indexes.clear();
        // OBV is never mapped, so even if the list places its tab in the row, initIndexes gives it
        // no click listener.
        indexes.put("成交量", (IndexTab) findViewById(R.id.index_volume));
        indexes.put("MACD", (IndexTab) findViewById(R.id.index_macd));
        indexes.put("KDJ", (IndexTab) findViewById(R.id.index_kdj));
        indexes.put("RSI", (IndexTab) findViewById(R.id.index_rsi));
        indexes.put("BIAS", (IndexTab) findViewById(R.id.index_bias));
        indexes.put("CCI", (IndexTab) findViewById(R.id.index_cci));
    }

    public void addViewBySort() {
        llIndexContainer = (LinearLayout) findViewById(R.id.ll_kline_index_container);
        List<String> indexList = IndexFactory.getIndexList(BaseKlineChartView.SUBKLINE1, mContext);
        if (ArrayUtils.isEmpty(indexList)) {
            return;
        }
        // Detaches the shared tabs from their earlier parent before re-adding, with the same
        // first-parent-found rule as the main container.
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
                // Clears any selection the shared tab carried over from its earlier row.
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
        // Passes true where the main and VIP containers pass false, and asks for SUBKLINE1.
        String indexName = IndexFactory.getDefaultIndexName(mContext, true, BaseKlineChartView.SUBKLINE1);
        IndexTab indexTab = indexes.get(indexName);
        // Example: a default of "CCI" whose tab is not in the row falls back to 成交量.
        currentIndex = (indexTab == null || llIndexContainer.findViewById(indexTab.getId()) == null) ?
                indexes.get("成交量") : indexTab;
    }
}
