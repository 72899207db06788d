/*
 * Shows pending orders that can be cancelled, each row pairing an order with its instrument data,
 * plus an optional footer with totals. onCreateViewHolder wires the cancel button of each normal
 * row. onBindViewHolder fills the row and stores its position in the item view's tag, which the
 * button handler reads back to find the order. Tapping a row selects its order or clears the
 * selection, and a full redraw then shows the arrow and operate panel only on the selected row.
 */
package com.dx168.efsmobile.trade.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.tools.BigDecimalUtil;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.obnoria.data.trade.e.DirectionType;
import com.obnoria.data.trade.e.PositionType;
import com.obnoria.trade.consts.TradeSensorKey;
import com.obnoria.trade.model.InstCodeWrapper;
import com.obnoria.trade.model.result.OrderResult;

import skin.support.content.res.SkinCompatResources;

public class CancelListAdapter
        extends BaseMultiViewTypeAdapter<InstCodeWrapper<OrderResult>> {
    /**
     * Cancel callback of the nested interface below, kept apart from the base adapter's row tap
     * listener.
     */
    private OnItemClickListener itemClickListener;
    /**
     * Order whose row is expanded; rows are matched to it with equals, and null means no row is
     * expanded.
     */
    private OrderResult selectedResult;
    /**
     * Compared with getItemViewType; these hold the same values as the base constants TYPE_NORMAL
     * and TYPE_FOOTER.
     */
    private int TYPE_NORMAL = 0;
    private int TYPE_FOOTER = 1;
    private int equalColor,raiseColor, downColor;

    public CancelListAdapter(Context context) {
        super(context, R.layout.item_trade_cancel_list);
        equalColor = SkinCompatResources.getColor(context, R.color.common_quote_default);
        raiseColor = SkinCompatResources.getColor(context, R.color.common_quote_red);
        downColor = SkinCompatResources.getColor(context, R.color.common_quote_green);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onCancelClick(int position, InstCodeWrapper<OrderResult> entity);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        if (viewType == TYPE_NORMAL) {
            viewHolder.getView(R.id.tv_cancel).setOnClickListener(v -> {
                // The position comes from the tag written in onBindViewHolder, so it is the one
                // from the last bind. The size check drops clicks whose position is past the
                // current list.
                int position = (int) viewHolder.itemView.getTag();
                if (getDatas() == null || position >= getDatas().size()) {
                    return;
                }
                InstCodeWrapper<OrderResult> entity = getDatas().get(position);
                // The analytics event needs the instrument, so it is skipped when the wrapper or
                // its instrument is missing, but the callback still runs.
                if (entity != null && entity.getInstCodeSQ() != null) {
                    SensorsAnalyticsData.track(context,"order_listTab_cancel",TradeSensorKey.buildTradeParamJson(entity.getInstCodeSQ().Inst,null));
                }
                if (itemClickListener != null) {
                    itemClickListener.onCancelClick(position, entity);
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int position) {
        int viewType = viewHolder.getItemViewType();
        if (viewType == TYPE_NORMAL) {
            OrderResult result = getDatas().get(position).getOrigin();
            InstCodeSQ instCodeSQ = getDatas().get(position).getInstCodeSQ();
            TextView tvInstName = (TextView) viewHolder.getView(R.id.tv_name);
            tvInstName.setText(instCodeSQ.InstNm);
            DirectionType direction = DirectionType.from(result.Direction);
            PositionType positionType = PositionType.from(result.CombOffsetFlag);
            TextView tvDirection = (TextView) viewHolder.getView(R.id.tv_direction);
            // The label joins the direction name and the position type name and uses "-" for
            // either one that is not recognised, so two unknown values give "--".
            tvDirection.setText((direction == null ? "-" : direction.name) + (positionType != null ? positionType.name : "-"));

            TextView tvDelegatePrice = (TextView) viewHolder.getView(R.id.tv_delegate_price);
            // The limit price is formatted to the instrument's number of decimal places.
            tvDelegatePrice.setText(BigDecimalUtil.format(result.LimitPrice, instCodeSQ.decimalNum));

            TextView tvDelegateAmount = (TextView) viewHolder.getView(R.id.tv_delegate_amount);
            tvDelegateAmount.setText(result.VolumeTotalOriginal + "");

            TextView tvCancelableAmount = (TextView) viewHolder.getView(R.id.tv_cancelable_amount);
            tvCancelableAmount.setText(result.VolumeTotal + "");

            View viewArrow = viewHolder.getView(R.id.iv_arrow);
            View viewOperate = viewHolder.getView(R.id.rl_operate);
            // Only the selected row shows the arrow and operate panel. The other rows get the buy
            // or sell color and hide both.
            if (selectedResult != null && result.equals(selectedResult)) {
                viewArrow.setVisibility(View.VISIBLE);
                viewOperate.setVisibility(View.VISIBLE);
            } else {
                tvDirection.setTextColor(direction == DirectionType.BUY ? raiseColor : downColor);
                viewArrow.setVisibility(View.GONE);
                viewOperate.setVisibility(View.GONE);
            }
            viewHolder.itemView.setTag(position);
            // Tapping an item toggles its expanded operate panel
            viewHolder.getView(R.id.ll_item_root).setOnClickListener(v -> {
                // Tapping the selected row collapses it, and tapping another row moves the
                // selection there. A full redraw is needed because the row that was expanded
                // before must also collapse.
                if (result.equals(selectedResult)) {
                    selectedResult = null;
                } else {
                    selectedResult = result;
                }
                notifyDataSetChanged();
            });
        } else if (viewType == TYPE_FOOTER) {
            TextView tvTotal = (TextView) viewHolder.getView(R.id.tv_total);
            // The footer title carries the order count, and the loop sums original and remaining
            // volumes over all orders. For example, orders of 5 and 3 lots with 2 and 3 left show
            // 8 and 5.
            tvTotal.setText(String.format("合计（%d）", getDatas().size()));
            int delegateSum = 0, cancelableSum = 0;
            for (InstCodeWrapper<OrderResult> instCodeWrapper : getDatas()) {
                delegateSum += instCodeWrapper.getOrigin().VolumeTotalOriginal;
                cancelableSum += instCodeWrapper.getOrigin().VolumeTotal;
            }
            TextView tvDelegateAmount = (TextView) viewHolder.getView(R.id.tv_total_delegate_amount);
            TextView tvCancelableAmount = (TextView) viewHolder.getView(R.id.tv_total_cancelable_amount);
            tvDelegateAmount.setText(String.valueOf(delegateSum));
            tvCancelableAmount.setText(String.valueOf(cancelableSum));
        }
    }
}
