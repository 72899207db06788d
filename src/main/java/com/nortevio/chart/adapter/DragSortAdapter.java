/*
 * Supplies rows for a reorderable list of index names, where the first fixedItemCount entries are
 * fixed and only the rest are returned as the draggable order. Each row shows the name's alias, an
 * on/off toggle that adds the name to or removes it from the closed-index list saved in
 * preferences, and an edit icon that reports the name to a ConfigClickListener. remove and insert
 * change the list given to the constructor and then refresh the rows.
 */
package com.nortevio.chart.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.util.PreferencesUtil;
import com.nortevio.chart.view.BaseKlineChartView;
import com.google.common.collect.Lists;

import java.util.List;

public class DragSortAdapter extends BaseAdapter {
    public static final List<String> NEED_VOLUME_LIST = Lists.newArrayList("\u6210\u4ea4\u91cf", "OBV");
    /**
     * Names in this list have their toggle hidden in getView; names in NO_CONFIG_ARR get no edit
     * icon and no click handler.
     */
    public static final List<String> NO_CLOSE_ARR = Lists.newArrayList("MA", "\u6210\u4ea4\u91cf");
    public static final List<String> NO_CONFIG_ARR = Lists.newArrayList("\u6210\u4ea4\u91cf");

    private final Context mContext;
    private final int mUnDragableSize;
    /**
     * The caller's list itself is stored, so remove and insert also change the caller's list.
     */
    private final List<String> mItems;
    private ConfigClickListener mListener;

    public interface ConfigClickListener {
        void onConfigClick(String index);
    }

    public DragSortAdapter(Context context, List<String> items, int fixedItemCount) {
        this.mContext = context;
        this.mItems = items;
        this.mUnDragableSize = fixedItemCount;
    }

    public void remove(int position) {
        mItems.remove(position);
        notifyDataSetChanged();
    }

    public void insert(String o, int position) {
        mItems.add(position, o);
        notifyDataSetChanged();
    }

    /**
     * Returns the entries after the fixed ones, e.g. five items with two fixed give the last
     * three; with no more items than fixed ones it returns an empty array.
     */
    public String[] getDragableList() {
        if(mItems.size() <= mUnDragableSize){
            return new String[0];
        }
        return mItems.subList(mUnDragableSize, mItems.size()).toArray(new String[0]);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public String getItem(int position) {
        return mItems.get(position);
    }

    /**
     * The id is the position, so ids shift whenever an item is removed or inserted.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String name = mItems.get(position);
        DragViewHolder holder;
        if (convertView == null) {
            // Inflating without a parent drops the layout parameters of the row's root, so full
            // width and wrapped height are set here.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_drag_sort, null);
            convertView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder = new DragViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DragViewHolder) convertView.getTag();
        }
        DataHelper.setText(holder.tvName, IndexFactory.getIndexAlias(name));

        // A name is shown as on when it is not in the closed list for the main chart.
        List<String> resList = IndexFactory.getCloseKlineIndex(BaseKlineChartView.MAINKLINE, mContext);
        if (holder.toggleButton != null) {
            // The old listener is cleared before setChecked; otherwise setting the state of a
            // recycled row would fire the previous row's listener and save a change.
            holder.toggleButton.setOnCheckedChangeListener(null);
            holder.toggleButton.setChecked(!resList.contains(name));
            holder.toggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // The closed list is read again when the toggle changes rather than reusing
                // resList, so changes made from other rows are kept; turning off adds the name at
                // most once, turning on removes it, and the whole list is then saved.
                List<String> list = IndexFactory.getCloseKlineIndex(BaseKlineChartView.MAINKLINE, mContext);
                if (isChecked) {
                    list.remove(name);
                } else {
                    if (!list.contains(name)) {
                        list.add(name);
                    }
                }
                PreferencesUtil.saveStringArray(mContext, PreferencesUtil.KEY_CLOSE_KLINE_INDEX_LIST, list.toArray(new String[0]));
            });
            // INVISIBLE keeps the toggle's space in the row while hiding it.
            ViewUtils.setVisibility(holder.toggleButton, NO_CLOSE_ARR.contains(name) ? View.INVISIBLE : View.VISIBLE);
        }

        ViewUtils.setImageResource(holder.ivConfig,
            NO_CONFIG_ARR.contains(name) ? 0 : R.drawable.ic_kline_edit);

        // The click calls mListener directly, so setCheckableListener must be called before a
        // config icon is tapped.
        ViewUtils.setOnClickListener(holder.ivConfig,
            NO_CONFIG_ARR.contains(name) ? null : view -> mListener.onConfigClick(getItem(position)));
        return convertView;
    }

    public void setCheckableListener(ConfigClickListener listener) {
        this.mListener = listener;
    }

    static class DragViewHolder {
        private final AppCompatTextView tvName;
        private final AppCompatImageView ivConfig;
        private final ToggleButton toggleButton;

        DragViewHolder(View itemView) {
            this.tvName = (AppCompatTextView) itemView.findViewById(R.id.tv_name);
            this.ivConfig = (AppCompatImageView) itemView.findViewById(R.id.iv_config);
            this.toggleButton = (ToggleButton) itemView.findViewById(R.id.toggleButton);
        }
    }
}
