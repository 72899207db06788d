/*
 * Shows a horizontal bar of text labels, of which at most one is selected and drawn in the
 * selected colour. Item views are plain TextViews built in code. A tap is passed to an outside
 * listener along with the adapter position, and the caller decides what it does.
 * setSelectedPosition toggles the selection and redraws only the rows that changed.
 */
package com.dx168.efsmobile.quote.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dx168.efsmobile.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class QuoteListBottomBarAdapter extends RecyclerView.Adapter<QuoteListBottomBarAdapter.ViewHolder> {

    private Context mContext;
    private List<String> datas;
    /**
     * -1 means nothing is selected.
     */
    private int selectedPosition = -1;
    private OnItemClickListener onItemClickListener;
    /**
     * 14dp converted to pixels once in the constructor and used as side padding.
     */
    private int padding;

    public QuoteListBottomBarAdapter(Context context) {
        this.mContext = context;
        padding = DensityUtil.dp2px(14);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(mContext);
        final ViewHolder viewHolder = new ViewHolder(textView);
        textView.setGravity(Gravity.CENTER);
        // The width wraps the label and the height fills the bar.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(lp);
        textView.setPadding(padding, 0, padding, 0);
        textView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                // getAdapterPosition is read at click time, so the index matches the row's current
                // place. It can be NO_POSITION (-1) while the adapter is being updated.
                onItemClickListener.onItemClick(view, viewHolder.getAdapterPosition());
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        textView.setText(datas.get(position));
        textView.setTextColor(ContextCompat.getColor(mContext, selectedPosition == position ?
                R.color.quote_list_bottom_bar_tv_select : R.color.quote_list_bottom_bar_tv_normal));
        // the first item has no left padding; recycled views get the default padding back
        if (position == 0) {
            textView.setPadding(0, 0, padding, 0);
        } else {
            textView.setPadding(padding, 0, padding, 0);
        }
    }

    /**
     * Selecting the position that is already selected clears the selection. Any other position
     * becomes selected, and both it and any old selection are redrawn. The return value is the
     * resulting selection. For example, with 2 selected, passing 2 returns -1. Passing 4 instead
     * returns 4 and redraws rows 4 and 2.
     */
    public int setSelectedPosition(int selectedPosition) {
        int oldSelectedPosition = this.selectedPosition;
        if (oldSelectedPosition == selectedPosition) {
            this.selectedPosition = -1;
            notifyItemChanged(oldSelectedPosition);
        } else {
            this.selectedPosition = selectedPosition;
            notifyItemChanged(selectedPosition);
            if (oldSelectedPosition != -1) {
                notifyItemChanged(oldSelectedPosition);
            }
        }
        return this.selectedPosition;
    }

    /**
     * Returns early when nothing is selected, so no notify is sent for position -1.
     */
    public void clearSelected() {
        int oldSelectedPosition = this.selectedPosition;
        if (oldSelectedPosition == -1)
            return;
        this.selectedPosition = -1;
        notifyItemChanged(oldSelectedPosition);
    }

    /**
     * Stored by reference; a null list shows no items, though binding calls get on it.
     */
    public void setDatas(List<String> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(TextView itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the tapped view and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
