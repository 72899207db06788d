/*
 * Lists instruments by product, with a check icon showing whether the close-today setting is on
 * for each product. Rows read the setting from TradeSettingHelper when bound. Tapping a row flips
 * the setting, updates the icon and text color in place, and saves the new value keyed by
 * ProductID.
 */
package com.dx168.efsmobile.trade.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.data.customquote.InstCodeSQ;
import com.dx168.efsmobile.R;
import com.obnoria.trade.TradeSettingHelper;

import java.util.ArrayList;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class CloseSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<InstCodeSQ> items;
    private Context context;

    public CloseSettingAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public static class ValueViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_tip)
        TextView mTvTip;

        public ValueViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A null list is ignored and the current rows stay; otherwise the contents are replaced and
     * redrawn.
     */
    public void setData(List<InstCodeSQ> items) {
        if (items == null) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trade_close_setting, parent, false);
        return new ValueViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        InstCodeSQ model = items.get(position);
        if (viewHolder instanceof ValueViewHolder) {
            setData(model, ((ValueViewHolder) viewHolder));
        }
    }

    private void setData(InstCodeSQ model, ValueViewHolder viewHolder) {
        boolean isCloseToday = TradeSettingHelper.getInstance().isCloseToday(model.ProductID);
        viewHolder.mTvTip.setText(model.ProductName);
        viewHolder.mIvIcon.setImageResource(isCloseToday ? R.drawable.ic_trade_setting_checked : R.drawable.ic_trade_setting_uncheck);
        viewHolder.mTvTip.setTextColor(SkinCompatResources.getColor(context, isCloseToday ? R.color.common_text_dark : R.color.common_text_light));
        // The icon's tag holds the current checked state
        viewHolder.mIvIcon.setTag(isCloseToday);
        // The click reads the state from the tag, not from isCloseToday, so repeated taps keep
        // toggling without a rebind.
        viewHolder.itemView.setOnClickListener(v -> {
            boolean isSelected = (boolean) viewHolder.mIvIcon.getTag();
            viewHolder.mIvIcon.setTag(!isSelected);
            viewHolder.mIvIcon.setImageResource(!isSelected ? R.drawable.ic_trade_setting_checked : R.drawable.ic_trade_setting_uncheck);
            viewHolder.mTvTip.setTextColor(SkinCompatResources.getColor(context, !isSelected ? R.color.common_text_dark : R.color.common_text_light));
            // The value is saved per product, so rows with the same ProductID share it, though
            // only the tapped row is redrawn.
            TradeSettingHelper.getInstance().saveIsCloseToday(model.ProductID, !isSelected);
        });
    }

    @Override
    public int getItemCount() {
        if (items == null || items.size() == 0) return 0;
        return items.size();
    }
}
