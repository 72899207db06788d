/*
 * Works out how wide a list popup must be by building each adapter row fresh and measuring it
 * without limits, then taking the widest row or the anchor's width, whichever is larger, plus the
 * list's side padding.
 */
package com.nortevio.chart.widget.popup;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 列表弹窗的宽度：最宽的一行与锚点宽度中较大的那个
 */
final class ListPopupSize {

    private ListPopupSize() {
    }

    static int widthOf(ListView listView, ListAdapter adapter, View anchor) {
        int width = anchor == null ? 0 : anchor.getWidth();
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, listView);
            row.measure(unspecified, unspecified);
            width = Math.max(width, row.getMeasuredWidth());
        }
        // With an anchor of 300, rows of 250 and 420 and padding of 8 on each side, the result is
        // 436.
        return width + listView.getPaddingLeft() + listView.getPaddingRight();
    }
}
