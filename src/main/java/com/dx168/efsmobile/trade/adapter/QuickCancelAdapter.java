/*
 * Shows a list of cancellable orders, one row each with instrument name, a direction-plus-offset
 * label, limit price and two volumes. Tapping a row's cancel text tracks an analytics event and
 * hands the row position and its wrapper to the listener. The list is only replaced wholesale
 * through setDatas or clearData. Each bind stores the row position as the item view's tag, and the
 * cancel click handler reads it back, so clicks depend on the row having been bound. A row whose
 * order equals selectedResult is drawn in the selected text and background colours.
 */
package com.dx168.efsmobile.trade.adapter;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.tools.BigDecimalUtil;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.obnoria.data.trade.e.DirectionType;
import com.obnoria.data.trade.e.PositionType;
import com.obnoria.trade.consts.TradeSensorKey;
import com.obnoria.trade.model.InstCodeWrapper;
import com.obnoria.trade.model.result.OrderResult;

import java.util.ArrayList;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class QuickCancelAdapter extends RecyclerView.Adapter {

    /**
     * Owned by the adapter: setDatas copies into it rather than keeping the caller's list.
     */
    private List<InstCodeWrapper<OrderResult>> datas;

    private Context context;
    private QuickCancelAdapter.OnItemClickListener itemClickListener;
    @ColorInt
    private int normalTextColor;
    @ColorInt
    private int normalBgColor;
    @ColorInt
    private int selectedTextColor;
    @ColorInt
    private int selectedBgColor;
    private OrderResult selectedResult;

    public void setItemClickListener(QuickCancelAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public QuickCancelAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
        // Colours are resolved once here through the skin library, so later skin changes do not
        // reach an adapter that already exists.
        normalTextColor = SkinCompatResources.getColor(context, R.color.common_text_dark);
        normalBgColor = SkinCompatResources.getColor(context, R.color.common_forground_color);
        selectedTextColor = SkinCompatResources.getColor(context, R.color.white);
        selectedBgColor = SkinCompatResources.getColor(context, R.color.trade_list_item_selected_bg);
    }

    public void setDatas(List<InstCodeWrapper<OrderResult>> results){
        datas.clear();
        datas.addAll(results);
        notifyDataSetChanged();
    }

    public void clearData() {
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trade_quick_cancel, parent, false);
        QuickCancelAdapter.CancelItemHolder holder = new QuickCancelAdapter.CancelItemHolder(view);
        holder.tvCancel.setOnClickListener(v -> {
            // The tag holds the position from the last bind, unboxed from Integer.
            int position = (int) view.getTag();
            // Drops the click when that position is past the end of the current list.
            if (datas == null || position >= datas.size()) return;
            InstCodeWrapper<OrderResult> resultWrapper = datas.get(position);
            if (resultWrapper != null && resultWrapper.getInstCodeSQ() != null) {
                // The event is tracked only when the row has instrument info; the listener below
                // is called either way.
                SensorsAnalyticsData.track(context, "order_listTab_cancel", TradeSensorKey.buildTradeParamJson(resultWrapper.getInstCodeSQ().Inst, null));
            }
            if (itemClickListener != null) {
                itemClickListener.onCancelClick(position, resultWrapper);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof CancelItemHolder) {
            CancelItemHolder holder = (CancelItemHolder) viewHolder;
            OrderResult orderRecord = datas.get(position).getOrigin();
            InstCodeSQ instCode = datas.get(position).getInstCodeSQ();
            holder.tvName.setText(instCode.InstNm);
            DirectionType direction = DirectionType.from(orderRecord.Direction);
            PositionType pos = PositionType.from(orderRecord.CombOffsetFlag);
            // Each missing part shows as "-", so an unknown direction and an unknown offset give
            // "--".
            String buysell = (direction == null ? "-" : direction.name) + (pos == null ? "-" : pos.name);
            holder.tvDirection.setText(buysell);
            // Price is formatted to the instrument's own number of decimals.
            holder.tvDelegatePrice.setText(BigDecimalUtil.format(orderRecord.LimitPrice, instCode.decimalNum));
            // Prints VolumeTotalOriginal and VolumeTotal joined by a slash, e.g. 10 and 4 give
            // "10/4".
            holder.tvDelCancelAmount.setText(String.format("%s/%s",
                    orderRecord.VolumeTotalOriginal, orderRecord.VolumeTotal));
            // A selected row gets one colour for all four text fields. The cancel text is never
            // recoloured in either branch.
            if (selectedResult != null && orderRecord.equals(selectedResult)) {
                holder.tvName.setTextColor(selectedTextColor);
                holder.tvDirection.setTextColor(selectedTextColor);
                holder.tvDelegatePrice.setTextColor(selectedTextColor);
                holder.tvDelCancelAmount.setTextColor(selectedTextColor);
                holder.llItemRoot.setBackgroundColor(selectedBgColor);
            } else {
                holder.tvName.setTextColor(normalTextColor);
                // BUY uses the rise colour; any other direction, including null, uses the fall
                // colour.
                holder.tvDirection.setTextColor(SkinCompatResources.getColor(context,
                        direction == DirectionType.BUY ? R.color.quote_rise_textColor : R.color.quote_fall_textColor));
                holder.tvDelegatePrice.setTextColor(normalTextColor);
                holder.tvDelCancelAmount.setTextColor(normalTextColor);
                holder.llItemRoot.setBackgroundColor(normalBgColor);
            }
            // The click handler in onCreateViewHolder reads this tag back.
            holder.itemView.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * The fields are filled by ButterKnife through the generated binding class.
     */
    class CancelItemHolder extends RecyclerView.ViewHolder {

        LinearLayout llItemRoot;
        TextView tvName;
        TextView tvDirection;
        TextView tvDelegatePrice;
        TextView tvDelCancelAmount;
        TextView tvCancel;

        public CancelItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onCancelClick receives the tapped row's position and the wrapper at that position, which may
     * be null.
     */
    public interface OnItemClickListener {
        void onCancelClick(int position, InstCodeWrapper<OrderResult> result);
    }
}
