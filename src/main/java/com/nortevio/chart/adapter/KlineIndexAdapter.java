/*
 * List adapter that shows index names and highlights the one equal to the selected name. getView
 * inflates or reuses a row, sets the name, and picks the selected or unselected color by comparing
 * the name with klineIndexName.
 */
package com.nortevio.chart.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.chart.R;

import java.util.List;

/**
 * Desc: 选择kline的索引
 */

public class KlineIndexAdapter extends BaseAdapter {
    private String klineIndexName;
    private final List<String> indexs;
    private final LayoutInflater inflater;

    public KlineIndexAdapter(Context context, List<String> indexs) {
        this.indexs = indexs;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return indexs == null ? 0 : indexs.size();
    }

    @Override
    public String getItem(int position) {
        // Returns "" when the list is empty instead of indexing into it.
        return ArrayUtils.isEmpty(indexs) ? "" : indexs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are inflated only when no recycled view is offered; text and color are set on
            // every call, so a reused row never keeps a stale highlight.
            convertView = inflater.inflate(R.layout.item_kline_index, parent, false);
        }
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_index_name);

        String indexName = ArrayUtils.getItem(indexs, position);
        // TextUtils.equals accepts null on either side, so with no selection every row uses the
        // unselected color.
        DataHelper.setTextColorResId(tvTitle, TextUtils.equals(klineIndexName, indexName)
            ? R.color.color_index_list_select
            : R.color.color_index_list_unselect);
        DataHelper.setText(tvTitle, indexName);
        return convertView;
    }

    public String getKlineIndexName() {
        return klineIndexName;
    }

    /**
     * Only rows drawn afterwards use the new selection; rows already visible keep their color
     * until they are redrawn.
     */
    public void setSelectIndexName(String klineIndexName) {
        this.klineIndexName = klineIndexName;
    }
}
