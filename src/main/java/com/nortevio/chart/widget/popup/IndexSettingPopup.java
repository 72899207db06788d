/*
 * Bottom sheet that hosts a reusable indicator settings panel taken from the adapter. Opening
 * detaches the panel view from any earlier parent, reloads its values from config and registers an
 * observer. Confirm or cancel on the panel dismisses the popup, and dismissal unregisters the
 * observer and detaches the view again so the next popup can take it.
 */
package com.nortevio.chart.widget.popup;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.nortevio.chart.activity.DragSortActivity;
import com.nortevio.chart.adapter.IndexSettingBaseAdapter;
import com.nortevio.chart.config.ThemeConfig;

/**
 * 指标参数设置面板的弹窗。打开时按当前配置刷新面板；确定（面板先保存参数）或返回后关闭。
 */
public class IndexSettingPopup extends PopupWindow {

    private final IndexSettingBaseAdapter adapter;
    /**
     * Both buttons simply close the popup; the observer is registered once per popup and removed
     * on dismiss.
     */
    private final IndexSettingBaseAdapter.IndexSettingObserver closeObserver = new IndexSettingBaseAdapter.IndexSettingObserver() {
        @Override
        public void onConfirmClicked(IndexSettingBaseAdapter adapter) {
            dismiss();
        }

        @Override
        public void onCancelClicked(IndexSettingBaseAdapter adapter) {
            dismiss();
        }
    };

    public IndexSettingPopup(DragSortActivity activity, IndexSettingBaseAdapter adapter) {
        super(activity);
        this.adapter = adapter;
        View content = adapter.getView();
        // A view can have only one parent, so it is taken off any old one before setContentView.
        detach(content);
        adapter.updateIndexValuesFromConfig();
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(ThemeConfig.themeConfig.indexSetting.background));
        setFocusable(true);
        adapter.registerObserver(closeObserver);
        // 面板的视图在各次打开间复用，关闭时从弹窗上取下
        setOnDismissListener(() -> {
            this.adapter.unregisterObserver(closeObserver);
            detach(content);
        });
    }

    private static void detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * 从底部弹出，高度为 height（可见窗口的高度），盖住参数设置页
     */
    public void showAtLocation(View parent, int height) {
        setHeight(height);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
