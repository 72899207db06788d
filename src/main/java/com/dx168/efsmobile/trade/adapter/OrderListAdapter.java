/*
 * Fills rows of the base multi-view-type adapter with order details from each wrapper: instrument
 * name, order status, direction with open or close flag, limit price, volume and insert time. Only
 * rows of TYPE_NORMAL are filled here.
 */
package com.dx168.efsmobile.trade.adapter;

import android.content.Context;
import android.widget.TextView;

import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.tools.BigDecimalUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.obnoria.data.trade.e.DirectionType;
import com.obnoria.data.trade.e.PositionType;
import com.obnoria.trade.model.InstCodeWrapper;
import com.obnoria.trade.model.result.OrderResult;

import skin.support.content.res.SkinCompatResources;

public class OrderListAdapter extends BaseMultiViewTypeAdapter<InstCodeWrapper<OrderResult>> {

    public OrderListAdapter(Context context) {
        super(context, R.layout.item_trade_order_list);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int itemViewType = holder.getItemViewType();
        if (itemViewType == TYPE_NORMAL) {
            OrderResult result = getDatas().get(position).getOrigin();
            InstCodeSQ instCodeSQ = getDatas().get(position).getInstCodeSQ();
            ((TextView) holder.getView(R.id.tv_name)).setText(instCodeSQ.InstNm);
            ((TextView) holder.getView(R.id.tv_status)).setText(result.getOrderStatusType());

            // Either lookup may be null; the missing part shows as "-", for example a known
            // direction with an unknown CombOffsetFlag gives the direction name followed by "-".
            DirectionType type = DirectionType.from(result.Direction);
            PositionType positionType = PositionType.from(result.CombOffsetFlag);

            TextView tvDirection = (TextView) holder.getView(R.id.tv_direction);
            tvDirection.setText((type==null?"-":type.name)
                    + (positionType!=null?positionType.name:"-"));
            // BUY uses the rise colour; every other direction, null included, uses the fall
            // colour.
            tvDirection.setTextColor(SkinCompatResources.getColor(context,
                    type == DirectionType.BUY ? R.color.quote_rise_textColor :
                            R.color.quote_fall_textColor));
            ((TextView) holder.getView(R.id.tv_order_price)).setText(
                    BigDecimalUtil.format(result.LimitPrice, instCodeSQ.decimalNum));
            ((TextView) holder.getView(R.id.tv_order_amount)).setText(
                    result.VolumeTotalOriginal + "");
            ((TextView) holder.getView(R.id.tv_order_time)).setText(result.InsertTime);
            // The row view carries the OrderResult itself as its tag, so code holding the view can
            // reach the order.
            holder.itemView.setTag(result);
        }
    }
}
