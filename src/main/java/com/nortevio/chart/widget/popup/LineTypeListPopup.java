/*
 * Drop-down of periods anchored under a period tab. The adapter highlights the tab's current
 * period name. Tapping a row dismisses the popup, then passes the tab and the chosen
 * KeyLineValueCombine to the listener. Width is computed from the list, adapter and tab.
 */
package com.nortevio.chart.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nortevio.chart.adapter.TypeIndexListAdapter;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.interfaces.ITypeIndexPopuplistener;
import com.nortevio.chart.widget.lineType.KeyLineValueCombine;
import com.nortevio.chart.widget.lineType.LineTypeTab;

import java.util.List;

/**
 * 周期标签（分时/更多/VIP）下方弹出的周期列表，标出该标签当前显示的周期；选中一项后回调并关闭。
 */
public class LineTypeListPopup extends PopupWindow {

    private final LineTypeTab tab;
    /**
     * Never null, because setTypeIndexlistener falls back to DEFAULT, so clicks need no null
     * check.
     */
    private ITypeIndexPopuplistener typeIndexlistener = ITypeIndexPopuplistener.DEFAULT;

    public LineTypeListPopup(Context context, LineTypeTab tab, List<KeyLineValueCombine> list,
                             String contractMarket, String contractCode, boolean isIndexPopup) {
        super(context);
        // Kept so the click callback can report which tab the choice belongs to.
        this.tab = tab;
        TypeIndexListAdapter adapter = new TypeIndexListAdapter(context, list);
        adapter.setSelect(tab.getShowTypeName());
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            KeyLineValueCombine combine = (KeyLineValueCombine) adapter.getItem(position);
            // Dismissed first, so the popup is already closed when the listener runs.
            dismiss();
            typeIndexlistener.onItemSelected(this.tab, combine);
        });
        setContentView(listView);
        setWidth(ListPopupSize.widthOf(listView, adapter, tab));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(ThemeConfig.themeConfig.lineType.background));
        // Outside touch together with focus lets a tap outside the list close the popup.
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setTypeIndexlistener(ITypeIndexPopuplistener listener) {
        this.typeIndexlistener = listener == null ? ITypeIndexPopuplistener.DEFAULT : listener;
    }

    /**
     * 显示在周期标签下方
     */
    public void showAtLocation(LineTypeTab anchor) {
        showAsDropDown(anchor);
    }
}
