/*
 * Adapts the holdings list for the quick-order screen. Rows show name, direction, total and
 * available counts, average open price and profit or loss. Tapping a row toggles it as the single
 * selection, redraws every row and reports the new selection, or null, to the listener. A payload
 * bind updates only the available count and the profit when PAYLOAD_AVAILABLE or PAYLOAD_PROFIT is
 * given, and falls back to the full bind when no payload is given. Both binds store the row's
 * wrapper as the view tag, which the click handler reads.
 */
package com.dx168.efsmobile.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortevio.data.customquote.InstCode;
import com.nortevio.tools.BigDecimalUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.obnoria.data.trade.e.DirectionType;
import com.obnoria.trade.model.HoldingDataWrapper;

import java.util.List;

public class QuickOrderHoldingAdapter extends HoldingListAdapter {

    public QuickOrderHoldingAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only holding rows use the item layout; the empty row comes from the base adapter.
        if (viewType != TYPE_NORMAL) {
            return super.onCreateViewHolder(parent, viewType);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutRes, parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        holder.getView(R.id.ll_item_root).setOnClickListener(v -> {
            // The tag is the wrapper stored by the most recent bind of this row.
            HoldingDataWrapper holdingData = (HoldingDataWrapper) view.getTag();
            // Tapping the selected row again clears the selection; tapping any other row moves it
            // there.
            if (holdingData.equals(selectedResult)) {
                selectedResult = null;
            } else {
                selectedResult = holdingData;
            }
            // A full refresh redraws the previously selected row in normal colours as well.
            notifyDataSetChanged();
            if (itemClickListener != null) {
                // The listener receives null after a deselect.
                itemClickListener.onDataSelected(selectedResult);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        // Only TYPE_NORMAL rows carry holding data; other types are left untouched here.
        if (viewHolder.getItemViewType() == TYPE_NORMAL) {
            HoldingDataWrapper holdingData = getDatas().get(position);
            InstCode instCode = holdingData.getInstCode();
            TextView tvName = (TextView) viewHolder.getView(R.id.tv_name);
            // Falls back to the raw instrument id when no InstCode is attached.
            tvName.setText(instCode == null ? holdingData.getInstrumentID() : instCode.getInstNm());
            TextView tvDirection = (TextView) viewHolder.getView(R.id.tv_direction);
            tvDirection.setText(holdingData.getEnumDirection().subName);
            TextView tvTotal = (TextView) viewHolder.getView(R.id.tv_total);
            tvTotal.setText(String.valueOf(holdingData.getTotalCount()));
            TextView tvAvailable = (TextView) viewHolder.getView(R.id.tv_available);
            tvAvailable.setText(String.valueOf(holdingData.getAvailableCountTotal()));
            TextView tvOpenPrice = (TextView) viewHolder.getView(R.id.tv_open_avg);
            // The average open price is shown with 2 decimals through QuoteUtil.
            tvOpenPrice.setText(QuoteUtil.formatWithDefault(holdingData.getOpenAvePri(), 2));
            double profitValue = holdingData.getHoldingProfitLoss();
            TextView tvProfitLoss = (TextView) viewHolder.getView(R.id.tv_profit_loss);
            tvProfitLoss.setText(BigDecimalUtil.format(profitValue, 2));
            // The selected row shows direction and profit in the equal colour on the selected
            // background, and the partial bind leaves them so.
            if (selectedResult == null || !holdingData.equals(selectedResult)) {
                tvDirection.setTextColor(holdingData.getEnumDirection() == DirectionType.BUY ? raiseColor : downColor);
                // Profit colour follows the sign: 12.5 gives the rise colour, -3 the fall colour,
                // 0 the equal colour.
                tvProfitLoss.setTextColor(profitValue > 0 ? raiseColor : (profitValue < 0 ? downColor : equalColor));
                viewHolder.getView(R.id.ll_item_root).setBackgroundColor(normalBgColor);
            } else {
                tvDirection.setTextColor(equalColor);
                tvProfitLoss.setTextColor(equalColor);
                viewHolder.getView(R.id.ll_item_root).setBackgroundColor(selectedBgColor);
            }
            viewHolder.itemView.setTag(holdingData);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position, List payloads) {
        // No payload means a full rebind.
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(viewHolder, position);
            return;
        }
        if (viewHolder.getItemViewType() == TYPE_NORMAL) {
            TextView tvProfitLoss = (TextView) viewHolder.getView(R.id.tv_profit_loss);
            TextView tvAvailable = (TextView) viewHolder.getView(R.id.tv_available);
            HoldingDataWrapper holdingData = getDatas().get(position);
            // Each payload refreshes only its own field, and both can arrive together.
            if (payloads.contains(PAYLOAD_AVAILABLE)) {
                tvAvailable.setText(String.valueOf(holdingData.getAvailableCountTotal()));
            }
            double profitValue = holdingData.getHoldingProfitLoss();
            if (payloads.contains(PAYLOAD_PROFIT)) {
                tvProfitLoss.setText(BigDecimalUtil.format(profitValue, 2));
            }
            if (selectedResult == null || !holdingData.equals(selectedResult)) {
                if (payloads.contains(PAYLOAD_AVAILABLE)) {
                    // On an unselected row the refreshed available count is reset to the equal
                    // colour.
                    tvAvailable.setTextColor(equalColor);
                }
                if (payloads.contains(PAYLOAD_PROFIT)) {
                    tvProfitLoss.setTextColor(profitValue > 0 ? raiseColor : (profitValue < 0 ? downColor : equalColor));
                }
            }
            viewHolder.itemView.setTag(holdingData);
        }
    }

}
