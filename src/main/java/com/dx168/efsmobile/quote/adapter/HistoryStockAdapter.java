/*
 * Shows a list of futures inventory records as rows of three texts: the trade date, the day's
 * value and its change. The list passed to the constructor is held by reference. Later edits to
 * that list show only after a notify call on the adapter. A null list gives zero rows.
 */
package com.dx168.efsmobile.quote.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.widget.FontTextView;
import com.nortevio.data.quote.HistoryStockBean;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.DateUtil;

import java.util.List;

public class HistoryStockAdapter extends RecyclerView.Adapter<HistoryStockAdapter.MyViewHolder> {


    private List<HistoryStockBean.FuturesInventory> historyStockBeans;

    public HistoryStockAdapter(List<HistoryStockBean.FuturesInventory> historyStockBeans) {
        this.historyStockBeans = historyStockBeans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_history_stock, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // getItemCount returns 0 for a null list, so binding is asked for only when a list is set.
        if (historyStockBeans != null) {
            HistoryStockBean.FuturesInventory bean = historyStockBeans.get(position);
            holder.tvStock.setText(String.valueOf(bean.wrtToday));
            DataHelper.setNum(holder.tvStockType, bean.wrtChange, 0, 0, true);
            // A tradeDate of 0 means no date. The cell is then cleared so that a recycled row does
            // not keep an earlier row's date. Any other value is read as epoch millis and shown
            // with the pattern yyyyMMdd, an eight-digit year-month-day string.
            if (bean.tradeDate != 0) {
                String data = DateUtil.millis2String(bean.tradeDate, "yyyyMMdd");
                holder.tvHistoryTime.setText(data);
            } else {
                holder.tvHistoryTime.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        return historyStockBeans != null ? historyStockBeans.size() : 0;
    }

    /**
     * ButterKnife.bind in the constructor fills the three annotated fields through the matching
     * ViewBinding class.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_history_time)
        FontTextView tvHistoryTime;
        @BindView(R.id.tv_stock)
        FontTextView tvStock;
        @BindView(R.id.tv_stock_type)
        FontTextView tvStockType;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
