/*
 * Drives a horizontal segmented selector in which items share the screen width, less the
 * RecyclerView's start and end margins, equally. A tap reports the position to the listener, then
 * marks only that bean selected and redraws. Without a listener, taps change nothing. The selected
 * item gets white text and a background shape chosen by position: start-rounded for the first
 * item, end-rounded for the last, plain in between. The RecyclerView's layout params must be
 * ConstraintLayout.LayoutParams.
 */
package com.dx168.efsmobile.trade.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortevio.tools.DensityUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.trade.bean.SingleSelectBean;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class SingleSelectAdapter extends RecyclerView.Adapter<SingleSelectAdapter.SingleSelectViewHolder> {

    private final List<SingleSelectBean> mDatas;
    private float itemWidth;
    private int normalTextColor;

    public interface OnItemCLickListener {
        void onClick(View v, int position);
    }

    private OnItemCLickListener mOnItemClickListener;

    public SingleSelectAdapter(List<SingleSelectBean> datas, Context context) {
        mDatas = datas;
        normalTextColor = SkinCompatResources.getColor(context, R.color.single_selector_stroke_color);
    }

    @Override
    public SingleSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_time_range, parent, false);

        if (itemWidth == 0) {
            //由item的数量来确定每个item的宽度
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) parent.getLayoutParams();
            float rvWidth = DensityUtil.getScreenWidth(context.getResources())
                    - layoutParams.getMarginStart() - layoutParams.getMarginEnd();

            // An empty list gives WRAP_CONTENT. Being non-zero, it is never recomputed.
            itemWidth = mDatas.size() == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : rvWidth / getItemCount();
        }

        if (itemWidth != 0) {
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.width = (int) itemWidth;
            itemView.setLayoutParams(params);
        }

        SingleSelectViewHolder holder = new SingleSelectViewHolder(itemView);

        itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // If the holder has no adapter position, this is -1, and the loop below then
                // leaves every bean unselected.
                int position = holder.getAdapterPosition();
                mOnItemClickListener.onClick(v, position);

                // Selection lives in the beans themselves, so the caller's list sees the change.
                for (int i = 0; i < mDatas.size(); i++) {
                    mDatas.get(i).isSelected = i == position;
                }
                notifyDataSetChanged();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(SingleSelectViewHolder holder, int position) {
        SingleSelectBean bean = mDatas.get(position);
        holder.textView.setText(bean.label);
        holder.textView.setTextColor(bean.isSelected ? Color.WHITE : normalTextColor);

        // Resource 0 clears the background of unselected rows, so recycled views drop an old
        // highlight.
        int selectBgResId = 0;
        if (mDatas.get(position).isSelected) {
            // With a single item, position 0 matches first and gets the start-rounded shape.
            if (position == 0) {
                selectBgResId = R.drawable.shape_singleselected_start_round;
            } else if (position == getItemCount() - 1) {
                selectBgResId = R.drawable.shape_singleselected_end_round;
            } else {
                selectBgResId = R.drawable.shape_singleselected_normal;
            }
        }
        holder.itemView.setBackgroundResource(selectBgResId);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class SingleSelectViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public SingleSelectViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text);
        }
    }

    public void setOnItemClickListener(OnItemCLickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
