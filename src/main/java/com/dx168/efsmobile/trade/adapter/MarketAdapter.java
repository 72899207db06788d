/*
 * Shows exchanges as a single-choice row of labels. The label comes from the Market enum when the
 * exchange id is known and from the item's own ExchNm otherwise. selectIndex starts at 0, so the
 * first exchange counts as selected until another is tapped. A tap moves the selection, reports
 * that exchange id and redraws all rows. setData keeps the caller's list itself rather than a
 * copy.
 */
package com.dx168.efsmobile.trade.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortevio.base.constant.Market;
import com.nortevio.data.customquote.InstCodeSQ;
import com.dx168.efsmobile.R;

import java.util.ArrayList;
import java.util.List;

public class MarketAdapter extends RecyclerView.Adapter<MarketAdapter.ViewHolder> {

    private final Context context;
    private OnItemClickListener onItemClickListener;
    private List<InstCodeSQ> datas = new ArrayList<>();
    /**
     * Not reset by setData, so after a reload it may point to a different exchange or past the end
     * of the list.
     */
    private int selectIndex = 0;

    public interface OnItemClickListener {
        void onItemClick(String productID);
    }

    public MarketAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<InstCodeSQ> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Returns an empty string when the list is null or too short for selectIndex, for example an
     * empty list with selectIndex 0.
     */
    public String getSelectedMarket() {
        if (datas != null && datas.size() > selectIndex) {
            return datas.get(selectIndex).Exch;
        }
        return "";
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_trade_overprice_market, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Market market = Market.getMarketById(datas.get(position).Exch);
        holder.tvMarket.setText(market != Market.UNKNOWN ? market.getMarketName() : datas.get(position).ExchNm);
        if (selectIndex == position) {
            holder.tvMarket.setSelected(true);
        } else {
            holder.tvMarket.setSelected(false);
        }
        // The click handler is set again on each bind and reads the holder's adapter position at
        // click time, so it stays correct after rows move.
        holder.tvMarket.setOnClickListener(v -> {
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // Tapping the selected label does nothing.
            if (selectIndex == holder.getAdapterPosition()) return;
            // Without a listener the tap is ignored entirely and the selection does not move.
            if (onItemClickListener != null) {
                selectIndex = holder.getAdapterPosition();
                onItemClickListener.onItemClick(datas.get(selectIndex).Exch);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvMarket;

        public ViewHolder(View itemView) {
            super(itemView);
            tvMarket = (TextView) itemView.findViewById(R.id.tv_market_name);
        }
    }
}
