/*
 * Adapts a list of futures holding wrappers into rows, plus a totals item, that show each
 * position's size, average open price and profit figures. setDatas records each wrapper's flag and
 * row index in indexMap so that update can swap in a new wrapper for the same flag and send a
 * payload-only refresh. The payload bind redraws only the profit or available fields, and the
 * totals item's profit sums. One selected holding is kept in selectedResult: clicking a row
 * toggles it, the selected row is highlighted and shows an operation panel, and
 * OnItemClickListener receives selection changes and the quick close, limit and back-hand button
 * presses.
 */
package com.dx168.efsmobile.trade.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.data.customquote.InstCode;
import com.nortevio.data.future.QHCompany;
import com.nortevio.tools.BigDecimalUtil;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.obnoria.data.trade.e.DirectionType;
import com.obnoria.trade.TradeDataHelper;
import com.obnoria.trade.consts.TradeSensorKey;
import com.obnoria.trade.model.HoldingDataWrapper;

import java.util.HashMap;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

/**
 * 持仓数据
 */
public class HoldingListAdapter extends BaseMultiViewTypeAdapter<HoldingDataWrapper> {

    /**
     * Payload that makes the partial bind redraw a row's profit, point and ratio figures and the
     * totals item's profit sums.
     */
    public static final String PAYLOAD_PROFIT = "profit";
    /**
     * Payload that makes the partial bind redraw only a row's available count.
     */
    public static final String PAYLOAD_AVAILABLE = "available";

    /**
     * Maps each wrapper's getFlag() key to its row position; if two wrappers share a flag, the
     * later index wins.
     */
    private HashMap<String, Integer> indexMap = new HashMap<>();

    /**
     * The currently selected holding, matched against rows with equals(); null means no row is
     * selected.
     */
    protected HoldingDataWrapper selectedResult;
    protected OnItemClickListener itemClickListener;

    /**
     * Quote colours are read from the skin once, here in the constructor; every signed figure uses
     * raiseColor above zero, downColor below it and equalColor at exactly zero.
     */
    protected int equalColor;
    protected int raiseColor;
    protected int downColor;
    protected int normalBgColor;
    protected int selectedBgColor;

    public HoldingListAdapter(Context context) {
        super(context, R.layout.item_trade_holding_list);
        equalColor = SkinCompatResources.getColor(context, R.color.common_quote_default);
        raiseColor = SkinCompatResources.getColor(context, R.color.common_quote_red);
        downColor = SkinCompatResources.getColor(context, R.color.common_quote_green);
        normalBgColor = SkinCompatResources.getColor(context, R.color.common_forground_color);
        selectedBgColor = SkinCompatResources.getColor(context, R.color.trade_list_item_selected_bg);
    }

    @Override
    public void setDatas(List<HoldingDataWrapper> dataList) {
        // A null list adds nothing to the map, but it is still passed to the base class.
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                HoldingDataWrapper wrapper = dataList.get(i);
                indexMap.put(wrapper.getFlag(), i);
            }
        }
        super.setDatas(dataList);
    }

    /**
     * Replaces the row with the same flag as the given wrapper and refreshes only the parts named
     * by the payload; a flag that is unknown or whose index is outside the current list is
     * ignored.
     */
    public void update(HoldingDataWrapper wrapper, String payload) {
        Integer index = indexMap.get(wrapper.getFlag());
        if (index != null && index >= 0 && index < getDatas().size()) {
            // If the replaced entry was the selected one, the selection moves to the new wrapper
            // so the row stays highlighted after the swap.
            if (getDatas().get(index).equals(selectedResult)) {
                selectedResult = wrapper;
            }
            getDatas().set(index, wrapper);
            notifyItemChanged(index, payload);
            // Also refreshes the position just after the last data row; when the holder there is
            // of TYPE_FOOTER, its payload branch recomputes the profit totals from the updated
            // list.
            notifyItemChanged(getDatas().size(), payload);
        }
    }

    @Override
    public void clearData() {
        // The flag map is emptied along with the data so that update cannot find rows that are
        // gone.
        indexMap.clear();
        super.clearData();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Click handlers are attached once per holder, not per bind; each one reads the wrapper
        // from the itemView tag that the bind methods set, so it always acts on the row's current
        // data.
        if (viewType == TYPE_NORMAL) {
            //快速平仓
            holder.getView(R.id.tv_quick_close).setOnClickListener(v -> {
                HoldingDataWrapper data = (HoldingDataWrapper) holder.itemView.getTag();
                // Tracking is sent only when the row has a wrapper and an instrument code, but the
                // listener is called in any case, possibly with null.
                if(data!=null&&data.getInstCode()!=null){
                    SensorsAnalyticsData.track(context,"order_PositionTab_fastOffBtn", TradeSensorKey.buildTradeParamJson(data.getInstCode().getInst(),data.getAvailableCountTotal()));
                }
                if (itemClickListener != null) {
                    itemClickListener.onQuickCloseClick(data);
                }
            });
            //止盈止损
            holder.getView(R.id.tv_limit).setOnClickListener(v -> {
                HoldingDataWrapper data = (HoldingDataWrapper) holder.itemView.getTag();
                if(data!=null&&data.getInstCode()!=null){
                    SensorsAnalyticsData.track(context,"order_PositionTab_sltpBtn", TradeSensorKey.buildTradeParamJson(data.getInstCode().getInst(),null));
                }
                if (itemClickListener != null) {
                    itemClickListener.onLimitClick(data);
                }
            });
            //点击反手
            holder.getView(R.id.tv_back_hand).setOnClickListener(v -> {
                HoldingDataWrapper data = (HoldingDataWrapper) holder.itemView.getTag();
                if(data!=null&&data.getInstCode()!=null){
                    SensorsAnalyticsData.track(context,"order_PositionTab_ReverseBtn", TradeSensorKey.buildTradeParamJson(data.getInstCode().getInst(),data.getAvailableCountTotal()));
                }
                if (itemClickListener != null) {
                    itemClickListener.onBackHandClick(data);
                }
            });
            //点击选中或取消选中持仓
            holder.getView(R.id.ll_item_root).setOnClickListener(v -> {
                HoldingDataWrapper data = (HoldingDataWrapper) holder.itemView.getTag();
                // Clicking the selected row deselects it, and clicking any other row selects that
                // row instead.
                if (data.equals(selectedResult)) {
                    selectedResult = null;
                } else {
                    selectedResult = data;
                }
                // A full refresh is needed because both the old and the new selected rows change
                // their background and panel visibility.
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    itemClickListener.onDataSelected(selectedResult);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        // The totals item shows the row count, summed lot count, summed holding profit, summed
        // margin and summed market profit; with no rows every sum is 0 and the count reads 合计（0）.
        if (viewType == TYPE_FOOTER) {
            TextView tvTotal = holder.getView(R.id.tv_total);
            tvTotal.setText(String.format("合计（%d）", getDatas().size()));

            int totalCount = 0;
            double totalHoldingProfit = 0;
            double totalMaginMoney = 0;
            double totalMarketProfitLoss = 0;
            for (HoldingDataWrapper wrapper : getDatas()) {
                totalCount += wrapper.getTotalCount();
                totalHoldingProfit = totalHoldingProfit + wrapper.getHoldingProfitLoss();
                totalMaginMoney = totalMaginMoney + wrapper.getUseMargin();
                totalMarketProfitLoss = totalMarketProfitLoss + wrapper.getMarketProfitLoss();
            }

            TextView tvTotalTotal = holder.getView(R.id.tv_total_total);
            tvTotalTotal.setText(totalCount + "");

            TextView tvTotalProfitLoss = holder.getView(R.id.tv_total_profit_loss);
            tvTotalProfitLoss.setText(BigDecimalUtil.format(totalHoldingProfit, 2));
            tvTotalProfitLoss.setTextColor(totalHoldingProfit > 0 ? raiseColor : (totalHoldingProfit < 0 ? downColor : equalColor));

            TextView tv0TotalUseMargin = holder.getView(R.id.tv_total_use_margin);
            tv0TotalUseMargin.setText(BigDecimalUtil.format(totalMaginMoney, 2));

            TextView tvTotalMarketProfit = holder.getView(R.id.tv_total_market_profit);
            tvTotalMarketProfit.setText(BigDecimalUtil.format(totalMarketProfitLoss, 2));
            tvTotalMarketProfit.setTextColor(totalMarketProfitLoss > 0 ? raiseColor : (totalMarketProfitLoss < 0 ? downColor : equalColor));
        } else if (viewType == TYPE_NORMAL) {
            HoldingDataWrapper wrapper = getDatas().get(position);
            InstCode instCode = wrapper.getInstCode();
            TextView tvName = holder.getView(R.id.tv_name);
            // When no instrument code is attached, the raw instrument ID is shown as the name.
            tvName.setText(instCode == null ? wrapper.getInstrumentID() : instCode.getInstNm());

            TextView tvDirection = holder.getView(R.id.tv_direction);
            tvDirection.setText(wrapper.getEnumDirection().subName);
            // BUY positions use the raise colour and every other direction uses the down colour.
            tvDirection.setTextColor(wrapper.getEnumDirection() == DirectionType.BUY ? raiseColor : downColor);

            TextView tvTotal = holder.getView(R.id.tv_total);
            tvTotal.setText(String.valueOf(wrapper.getTotalCount()));

            TextView tvAvailable = holder.getView(R.id.tv_available);
            tvAvailable.setText(String.valueOf(wrapper.getAvailableCountTotal()));

            TextView tvOpenAvgPrice = holder.getView(R.id.tv_open_avg);
            // Decimal places come from the instrument's own precision, or 2 without one, adjusted
            // by computeDecimalNum to the price value.
            tvOpenAvgPrice.setText(QuoteUtil.formatWithDefault(wrapper.getOpenAvePri(), computeDecimalNum(wrapper.getOpenAvePri(), instCode == null ? 2 : instCode.getDecimalNum())));

            double profitLoss = wrapper.getHoldingProfitLoss();
            TextView tvProfitLoss = holder.getView(R.id.tv_profit_loss);
            tvProfitLoss.setText(BigDecimalUtil.format(profitLoss, 2));
            tvProfitLoss.setTextColor(profitLoss > 0 ? raiseColor : (profitLoss < 0 ? downColor : equalColor));

            double profitLossPoint;
            // A last or pre-close price of zero or less gives 0 points. Otherwise BUY computes
            // last minus open and any other direction computes open minus last; for example, open
            // 3500 and last 3520 give +20 for BUY and -20 otherwise.
            if (wrapper.getLastOrPreClosetPrice() <= 0) {
                profitLossPoint = 0;
            } else if (wrapper.getEnumDirection() == DirectionType.BUY) {
                profitLossPoint = BigDecimalUtil.sub(wrapper.getLastOrPreClosetPrice(), wrapper.getOpenAvePri());
            } else {
                profitLossPoint = BigDecimalUtil.sub(wrapper.getOpenAvePri(), wrapper.getLastOrPreClosetPrice());
            }
            //盈亏点数
            TextView tvProfitPoint = holder.getView(R.id.tv_profit_diff);
            tvProfitPoint.setText(BigDecimalUtil.format(profitLossPoint, computeDecimalNum(profitLossPoint,instCode == null ? 2 : instCode.getDecimalNum())));
            tvProfitPoint.setTextColor(profitLossPoint > 0 ? raiseColor : (profitLossPoint < 0 ? downColor : equalColor));

            //收益率
            TextView tvProfitRatio = holder.getView(R.id.tv_profit_ratio);
            // Return rate is holding profit divided by used margin times 100; for example, 150 /
            // 3000 * 100 shows 5.00%. A margin of zero or less shows -- and avoids the division.
            tvProfitRatio.setText(wrapper.getUseMargin() > 0 ? BigDecimalUtil.format(profitLoss / wrapper.getUseMargin() * 100, 2) + "%" : "--");

            TextView tvUseMargin = holder.getView(R.id.tv_use_margin);
            tvUseMargin.setText(BigDecimalUtil.format(wrapper.getUseMargin(), 2));

            double marketProfitLoss = wrapper.getMarketProfitLoss();
            TextView tvMarketProfit = holder.getView(R.id.tv_market_profit);
            tvMarketProfit.setText(BigDecimalUtil.format(marketProfitLoss, 2));
            tvMarketProfit.setTextColor(marketProfitLoss > 0 ? raiseColor : (marketProfitLoss < 0 ? downColor : equalColor));

            ImageView ivArrow = holder.getView(R.id.iv_arrow);
            View fastOperateView = holder.getView(R.id.rl_operate);
            View rootView = holder.getView(R.id.ll_item_root);
            // The selected row gets the selected background. For company MN the arrow and the
            // operation panel are left as they are, so only the background changes.
            if (selectedResult != null && wrapper.equals(selectedResult)) {
                if (TradeDataHelper.getInstance().getCompany() != QHCompany.MN) {
                    ivArrow.setVisibility(View.VISIBLE);
                    fastOperateView.setVisibility(View.VISIBLE);
                }
                rootView.setBackgroundColor(selectedBgColor);
            } else {
                if (TradeDataHelper.getInstance().getCompany() != QHCompany.MN) {
                    ivArrow.setVisibility(View.GONE);
                    fastOperateView.setVisibility(View.GONE);
                }
                rootView.setBackgroundColor(normalBgColor);
            }

            // The tag is set last, after all fields are drawn, and the click handlers in
            // onCreateViewHolder read it back.
            holder.itemView.setTag(wrapper);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // With no payload this falls back to the full bind; this is also the path taken for
        // rebinds from notifyDataSetChanged.
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            int viewType = holder.getItemViewType();
            if (viewType == TYPE_FOOTER) {

                // Totals are summed again over the whole list because update replaced one wrapper;
                // the count and margin totals are not redrawn here.
                double totalHoldingProfit = 0;
                double totalMarketProfitLoss = 0;
                for (HoldingDataWrapper wrapper : getDatas()) {
                    totalHoldingProfit = totalHoldingProfit + wrapper.getHoldingProfitLoss();
                    totalMarketProfitLoss = totalMarketProfitLoss + wrapper.getMarketProfitLoss();
                }

                if (payloads.contains(PAYLOAD_PROFIT)) {
                    TextView tvTotalProfitLoss = holder.getView(R.id.tv_total_profit_loss);
                    tvTotalProfitLoss.setText(BigDecimalUtil.format(totalHoldingProfit, 2));
                    tvTotalProfitLoss.setTextColor(totalHoldingProfit > 0 ? raiseColor : (totalHoldingProfit < 0 ? downColor : equalColor));

                    TextView tvTotalMarketProfit = holder.getView(R.id.tv_total_market_profit);
                    tvTotalMarketProfit.setText(BigDecimalUtil.format(totalMarketProfitLoss, 2));
                    tvTotalMarketProfit.setTextColor(totalMarketProfitLoss > 0 ? raiseColor : (totalMarketProfitLoss < 0 ? downColor : equalColor));
                }
            } else if (viewType == TYPE_NORMAL) {
                HoldingDataWrapper wrapper = getDatas().get(position);

                // The payloads list may hold several payloads merged for one item, so each one is
                // checked on its own and both can apply.
                if (payloads.contains(PAYLOAD_AVAILABLE)) {
                    TextView tvAvailable = holder.getView(R.id.tv_available);
                    tvAvailable.setText(String.valueOf(wrapper.getAvailableCountTotal()));
                }

                if (payloads.contains(PAYLOAD_PROFIT)) {
                    double profitLoss = wrapper.getHoldingProfitLoss();
                    TextView tvProfitLoss = holder.getView(R.id.tv_profit_loss);
                    tvProfitLoss.setText(BigDecimalUtil.format(profitLoss, 2));
                    tvProfitLoss.setTextColor(profitLoss > 0 ? raiseColor : (profitLoss < 0 ? downColor : equalColor));

                    double profitLossPoint;
                    if (wrapper.getLastOrPreClosetPrice() <= 0) {
                        profitLossPoint = 0;
                    } else if (wrapper.getEnumDirection() == DirectionType.BUY) {
                        profitLossPoint = BigDecimalUtil.sub(wrapper.getLastOrPreClosetPrice(), wrapper.getOpenAvePri());
                    } else {
                        profitLossPoint = BigDecimalUtil.sub(wrapper.getOpenAvePri(), wrapper.getLastOrPreClosetPrice());
                    }
                    //盈亏点数
                    TextView tvProfitPoint = holder.getView(R.id.tv_profit_diff);
                    InstCode instCode = wrapper.getInstCode();

                    // Uses the same point and precision rules as the full bind, so a partial
                    // refresh shows the same formatting.
                    tvProfitPoint.setText(BigDecimalUtil.format(profitLossPoint, computeDecimalNum(profitLossPoint,instCode == null ? 2 : instCode.getDecimalNum())));
                    tvProfitPoint.setTextColor(profitLossPoint > 0 ? raiseColor : (profitLossPoint < 0 ? downColor : equalColor));

                    //收益率
                    TextView tvProfitRatio = holder.getView(R.id.tv_profit_ratio);
                    tvProfitRatio.setText(wrapper.getUseMargin() > 0 ? BigDecimalUtil.format(profitLoss / wrapper.getUseMargin() * 100, 2) + "%" : "--");

                    double marketProfitLoss = wrapper.getMarketProfitLoss();
                    TextView tvMarketProfit = holder.getView(R.id.tv_market_profit);
                    tvMarketProfit.setText(BigDecimalUtil.format(marketProfitLoss, 2));
                    tvMarketProfit.setTextColor(marketProfitLoss > 0 ? raiseColor : (marketProfitLoss < 0 ? downColor : equalColor));

                }
                // Re-tagging matters here because update put a new wrapper object at this
                // position, and the button handlers must see it.
                holder.itemView.setTag(wrapper);
            }
        }
    }

    /**
     * Returns decimalNum unless the value still has a fractional part after scaling by
     * 10^(decimalNum + 3), in which case it returns 2. For example, 3.5 with decimalNum 1 gives
     * 35000, which has no fraction, so 1 is returned. 0.12345 with decimalNum 0 gives 123.45, so 2
     * is returned.
     */
    private int computeDecimalNum(double price, int decimalNum) {
        double ret = 0;
        double decimalNumPara = Math.pow(10, decimalNum + 3);

        ret = price * decimalNumPara % 1;
        if (ret != 0) {
            decimalNum = 2;
        }
        return decimalNum;
    }

    public void setItemClickListener(OnItemClickListener l) {
        itemClickListener = l;
    }

    /**
     * Sets the selection from code without the toggle rule that row clicks use: passing null
     * clears the selection, and the listener is told in either case.
     */
    public void selectHolding(HoldingDataWrapper wrapper){
        selectedResult = wrapper;
        notifyDataSetChanged();
        if (itemClickListener != null) {
            itemClickListener.onDataSelected(selectedResult);
        }
    }

    /**
     * Callbacks for the row: onDataSelected receives the new selection, which is null after a
     * deselect, and the three button callbacks receive the tapped row's tagged wrapper.
     */
    public interface OnItemClickListener {
        void onDataSelected(HoldingDataWrapper holding);

        void onQuickCloseClick(HoldingDataWrapper holding);

        void onLimitClick(HoldingDataWrapper holding);

        void onBackHandClick(HoldingDataWrapper holding);
    }
}
