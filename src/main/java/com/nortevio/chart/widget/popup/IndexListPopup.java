/*
 * Drop-down list of indicators shown under the indicator name. The constructor copies the list for
 * the chart type, removes volume-based indicators for GL markets, and sizes the popup from the
 * list and anchor. A click dismisses the popup and ignores an empty name or the current one;
 * otherwise it updates the highlight through setIndex, then tells the listener the old and new
 * names. setIndex can also be called from outside to sync the highlight without firing the
 * listener.
 */
package com.nortevio.chart.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nortevio.base.utils.MarketUtil;
import com.nortevio.chart.adapter.DragSortAdapter;
import com.nortevio.chart.adapter.KlineIndexAdapter;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.interfaces.IIndexChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击图表左上角的指标名称时弹出的指标列表。列表按图表类型（2 分时副图、5 主图、6/7 副图）取用户排好序、
 * 未关闭的指标；GL 市场没有成交量类指标。选中另一个指标时回调 onIndexSwitched。
 */
public class IndexListPopup extends PopupWindow {

    private final KlineIndexAdapter adapter;
    private final ListView listView;
    private String currentIndex;
    /**
     * Never null, because setListener falls back to DEFAULT, so clicks need no null check.
     */
    private IIndexChangedListener listener = IIndexChangedListener.DEFAULT;

    public IndexListPopup(Context context, int klineType, String contractMarket, String contractCode, AppCompatTextView anchor) {
        super(context);
        // A copy is taken so that removeAll does not change the list getIndexList returned.
        List<String> indexList = new ArrayList<>(IndexFactory.getIndexList(klineType, context));
        if (MarketUtil.isGL(contractMarket)) {
            indexList.removeAll(DragSortAdapter.NEED_VOLUME_LIST);
        }
        adapter = new KlineIndexAdapter(context, indexList);
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onIndexClicked(adapter.getItem(position)));
        setContentView(listView);
        setWidth(ListPopupSize.widthOf(listView, adapter, anchor));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(ThemeConfig.themeConfig.kline.background));
        // Outside touch together with focus lets a tap outside the list close the popup.
        setOutsideTouchable(true);
        setFocusable(true);
    }

    private void onIndexClicked(String index) {
        dismiss();
        if (TextUtils.isEmpty(index) || TextUtils.equals(index, currentIndex)) {
            return;
        }
        // The old name is saved before setIndex overwrites it; on the first switch it is null.
        String oldIndex = currentIndex;
        setIndex(index);
        listener.onIndexSwitched(oldIndex, index);
    }

    /**
     * 当前选中的指标，在列表中高亮
     */
    public void setIndex(String index) {
        currentIndex = index;
        adapter.setSelectIndexName(index);
        adapter.notifyDataSetChanged();
    }

    public void setListener(IIndexChangedListener listener) {
        this.listener = listener == null ? IIndexChangedListener.DEFAULT : listener;
    }

    public int getIndexCount() {
        return adapter.getCount();
    }

    /**
     * 显示在指标名称下方
     */
    public void showAtLocation(AppCompatTextView anchor) {
        showAsDropDown(anchor);
    }
}
