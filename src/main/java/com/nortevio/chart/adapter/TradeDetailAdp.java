/*
 * Renders a list of trades in one of two row layouts chosen by the MessageType given at
 * construction. Each row shows a time, a price formatted against prePrice, and an arrow that
 * compares the price with a neighbouring row. Type A compares with the row above (position - 1)
 * and shows HH:mm; type B compares with the row below (position + 1) and shows HH:mm:ss. When
 * init() finds a GL market through MarketUtil.isGL, the volume and extra columns are hidden and a
 * left spacer is shown. Otherwise volume, diff and property are filled in and coloured by the
 * trade's direction. setPriceDecimalBitNum and setPrePrice redraw every row.
 */
package com.nortevio.chart.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.nortevio.base.adpater.AbsRecyclerAdp;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.MarketUtil;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.config.DrawableColorConfig;
import com.nortevio.chart.entity.FuturesProperty;
import com.nortevio.chart.entity.QuoteTradeData;

import org.joda.time.DateTime;

public class TradeDetailAdp extends AbsRecyclerAdp<QuoteTradeData> {
    /**
     * Set only by init(); it stays false until init is called, so rows render in the non-GL form
     * by default.
     */
    private boolean isGl;
    /**
     * Number of decimals used for the price; it is 0 until set.
     */
    private int priceDecimalBitNum;
    /**
     * Reference price passed with each trade price to DataHelper.setValueNum; it is 0 until set.
     */
    private float prePrice;

    public TradeDetailAdp(Context context, MessageType type) {
        super(context, type);
    }

    /**
     * Must be called before rows bind for the GL layout to take effect.
     */
    public void init(String marketId, String contractCode) {
        this.isGl = MarketUtil.isGL(marketId);
    }

    public void setPriceDecimalBitNum(int priceDecimalBitNum) {
        this.priceDecimalBitNum = priceDecimalBitNum;
        notifyDataSetChanged();
    }

    public void setPrePrice(float prePrice) {
        this.prePrice = prePrice;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId() {
        switch (type) {
            case TYPE_QUOTE_TRADE_DETAIL_A:
                return R.layout.item_trade_detail_a;
            case TYPE_QUOTE_TRADE_DETAIL_B:
                return R.layout.item_trade_detail_b;
        }

        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new TradeDetailViewHolder(getItemView(parent));
    }

    @Override
    protected void setViewData(RecyclerView.ViewHolder holder, final QuoteTradeData data) {
        if (!(holder instanceof TradeDetailViewHolder)) {
            return;
        }

        // The neighbour lookups below rely on the order of mItems.
        int position = holder.getAdapterPosition();
        String dateFormat;
        float lastPrice;
        if (type == MessageType.TYPE_QUOTE_TRADE_DETAIL_A) {
            dateFormat = "HH:mm";
            // The first row has no neighbour at -1. When the lookup gives null, the trade's own
            // price is used, so the arrow compares the price with itself.
            QuoteTradeData nextQuoteTradeData = ArrayUtils.getItem(mItems, position - 1);
            lastPrice = nextQuoteTradeData == null ? data.price : nextQuoteTradeData.price;
        } else {
            dateFormat = "HH:mm:ss";
            // Mirrors type A: the last row has no neighbour below and falls back to its own price.
            QuoteTradeData preQuoteTradeData = ArrayUtils.getItem(mItems, position + 1);
            lastPrice = preQuoteTradeData == null ? data.price : preQuoteTradeData.price;
        }
        TradeDetailViewHolder viewHolder = (TradeDetailViewHolder) holder;

        //设置时间
        if (viewHolder.tvTime != null) {
            viewHolder.tvTime.setGravity(isGl ? (Gravity.END | Gravity.CENTER_VERTICAL) : Gravity.CENTER_VERTICAL);
        }
        // time is in seconds and is multiplied as a long into milliseconds, e.g. 1,700,000,000
        // becomes 1,700,000,000,000. A time of 0 is passed as a null date.
        DataHelper.setDate(viewHolder.tvTime, data.time == 0L ? null : new DateTime(data.time * 1000L), dateFormat);
        //设置价格
        DataHelper.setValueNum(viewHolder.tvPrice, data.price, priceDecimalBitNum, prePrice, true);
        // Types A and B use different direction rules from DrawableColorConfig; only the drawable
        // is taken from quoteConfig.
        DrawableColorConfig quoteConfig = type == MessageType.TYPE_QUOTE_TRADE_DETAIL_A ? DrawableColorConfig.getQuoteDirectionA(data.price, lastPrice) : DrawableColorConfig.getQuoteDirectionB(data.price, lastPrice);
        // The trade's direction colours both the volume and the property text.
        DrawableColorConfig futureConfig = DrawableColorConfig.getFuturesDirection(data.direction);
        ViewUtils.setImageResource(viewHolder.ivPriceDir, quoteConfig.drawableResId);

        // Visibility is set in both branches because recycled rows keep whatever state they had
        // before.
        if (isGl) {
            ViewUtils.setVisibility(viewHolder.tvVolume, View.GONE);
            ViewUtils.setVisibility(viewHolder.llOther, View.GONE);
            ViewUtils.setVisibility(viewHolder.spaceLeft, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(viewHolder.spaceLeft, View.GONE);
            ViewUtils.setVisibility(viewHolder.llOther, View.VISIBLE);
            //设置手
            DataHelper.setTextColorResId(viewHolder.tvVolume, futureConfig.colorResId);
            DataHelper.setVolume(viewHolder.tvVolume, data.volume);
            //设置涨跌
            DataHelper.setNum(viewHolder.tvDiff, data.diff, 0, 0, true);
            //设置开平
            DataHelper.setTextColorResId(viewHolder.tvProperty, futureConfig.colorResId);
            DataHelper.setText(viewHolder.tvProperty, FuturesProperty.getProperty(data.property));
        }
    }

    //========================================viewholder==============================================
    static class TradeDetailViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTime;
        private final TextView tvPrice;
        private final AppCompatImageView ivPriceDir;
        private final LinearLayout llOther;
        private final TextView tvVolume;
        private final TextView tvDiff;
        private final TextView tvProperty;
        private final Space spaceLeft;

        TradeDetailViewHolder(View itemView) {
            super(itemView);
            this.tvTime = itemView.findViewById(R.id.tv_time);
            this.tvPrice = itemView.findViewById(R.id.tv_price);
            this.ivPriceDir = itemView.findViewById(R.id.iv_price_dir);
            this.llOther = itemView.findViewById(R.id.ll_other);
            this.tvVolume = itemView.findViewById(R.id.tv_volume);
            this.tvDiff = itemView.findViewById(R.id.tv_diff);
            this.tvProperty = itemView.findViewById(R.id.tv_property);
            this.spaceLeft = itemView.findViewById(R.id.spaceLeft);
        }
    }
}
