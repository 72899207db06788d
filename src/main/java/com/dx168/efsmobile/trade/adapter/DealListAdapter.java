/*
 * Shows executed deals with the instrument name, a direction and offset label, price, volume and
 * time, plus an optional footer with the deal count and total volume. Row types come from the base
 * adapter, and this class only binds them.
 */
package com.dx168.efsmobile.trade.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.tools.BigDecimalUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.obnoria.data.trade.e.DirectionType;
import com.obnoria.data.trade.e.PositionType;
import com.obnoria.trade.model.InstCodeWrapper;
import com.obnoria.trade.model.result.DealResult;

import skin.support.content.res.SkinCompatResources;

public class DealListAdapter extends BaseMultiViewTypeAdapter<InstCodeWrapper<DealResult>> {

    public DealListAdapter(Context context) {
        super(context, R.layout.item_trade_deal_list);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int position) {
        int viewType = viewHolder.getItemViewType();
        if (viewType == BaseMultiViewTypeAdapter.TYPE_NORMAL) {
            DealResult result = getDatas().get(position).getOrigin();
            InstCodeSQ instCodeSQ = getDatas().get(position).getInstCodeSQ();
            TextView tvInstName = (TextView) viewHolder.getView(R.id.tv_name);
            tvInstName.setText(instCodeSQ.InstNm);
            DirectionType direction = DirectionType.from(result.Direction);
            PositionType positionType = PositionType.from(result.OffsetFlag);
            TextView tvDirection = (TextView) viewHolder.getView(R.id.tv_direction);
            tvDirection.setText((direction == null ? "-" : direction.name) + (positionType != null ? positionType.name : "-"));
            // A buy uses the rise color, and any other direction, including one that is not
            // recognised, uses the fall color.
            tvDirection.setTextColor(SkinCompatResources.getColor(context,direction==DirectionType.BUY?R.color.quote_rise_textColor:R.color.quote_fall_textColor));
            TextView tvDealPrice = (TextView) viewHolder.getView(R.id.tv_deal_price);
            tvDealPrice.setText(BigDecimalUtil.format(result.Price, instCodeSQ.decimalNum));

            TextView tvDealAmount = (TextView) viewHolder.getView(R.id.tv_deal_amount);
            tvDealAmount.setText(result.Volume + "");

            TextView tvDealTime = (TextView) viewHolder.getView(R.id.tv_deal_time);
            tvDealTime.setText(result.TradeTime);
            // The row's tag holds its deal result.
            viewHolder.itemView.setTag(result);
        } else if (viewType == BaseMultiViewTypeAdapter.TYPE_FOOTER) {
            TextView tvTotal = (TextView) viewHolder.getView(R.id.tv_total);
            tvTotal.setText(String.format("合计（%d）", getDatas().size()));
            // Sums Volume across all deals, so deals of 2 and 4 lots show 6 next to a count of 2.
            int amountSum = 0;
            for (InstCodeWrapper<DealResult> instCodeWrapper : getDatas()) {
                amountSum += instCodeWrapper.getOrigin().Volume;
            }
            TextView tvTotalAmount = (TextView) viewHolder.getView(R.id.tv_total_amount);
            tvTotalAmount.setText(amountSum + "");
        }
    }
}
