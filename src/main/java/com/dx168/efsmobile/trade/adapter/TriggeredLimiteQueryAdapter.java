/*
 * Shows a RecyclerView list of triggered limit orders, one row for each wrapped OrderResult paired
 * with its instrument. Callers replace the whole list with setDatas or empty it with clearData,
 * and both refresh every row through notifyDataSetChanged. onCreateViewHolder inflates the row
 * layout, whose views LimitItemHolder binds with ButterKnife. onBindViewHolder then fills those
 * views from the order and from its instrument's name and decimal count.
 */
package com.dx168.efsmobile.trade.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.base.widget.SkinFontAutofitTextView;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.data.future.QHCompany;
import com.nortevio.tools.BigDecimalUtil;
import com.dx168.efsmobile.R;
import com.obnoria.data.trade.e.DirectionType;
import com.obnoria.trade.TradeDataHelper;
import com.obnoria.trade.model.InstCodeWrapper;
import com.obnoria.trade.model.result.OrderResult;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

public class TriggeredLimiteQueryAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The adapter's own list. It is never reassigned, only cleared and refilled.
     */
    private List<InstCodeWrapper<OrderResult>> datas;

    public TriggeredLimiteQueryAdapter(Context context) {
        this.context = context;
        this.datas = new ArrayList<>();
    }

    public void setDatas(List<InstCodeWrapper<OrderResult>> datas) {
        // Copies the elements into the adapter's own list, so later changes to the passed list
        // don't show until setDatas is called again. Passing null fails in addAll after the list
        // has already been cleared.
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void clearData(){
        datas.clear();
        notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_triggered_limite_query_list, parent, false);
        return new TriggeredLimiteQueryAdapter.LimitItemHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Always true here, since onCreateViewHolder only creates LimitItemHolder.
        if (holder instanceof LimitItemHolder) {
            LimitItemHolder viewHolder = (LimitItemHolder) holder;
            OrderResult result= datas.get(position).getOrigin();
            InstCodeSQ instCode=datas.get(position).getInstCodeSQ();
            viewHolder.tvName.setText(instCode.InstNm);
            DirectionType directionType = DirectionType.from(result.Direction);
            viewHolder.tvDirection.setText(directionType.subName);
            viewHolder.tvType.setText(result.getLimitType());
            viewHolder.tvVolume.setText(String.valueOf(result.VolumeTotalOriginal));
            // Trigger and limit prices are both formatted with the instrument's decimalNum. The
            // trigger price gets a "trigger price:" label in front.
            viewHolder.tvTrigger.setText("触发价:"+ BigDecimalUtil.format(result.StopPrice, instCode.decimalNum));
            viewHolder.tvPrice.setText(BigDecimalUtil.format(result.LimitPrice,instCode.decimalNum));
            viewHolder.tvResult.setText(result.TriggerMsg);
            // The validity text depends only on the current company, not on the order:
            // QHCompany.CY shows "valid permanently" and any other company shows "valid for the
            // day".
            viewHolder.tvIndate.setText(TradeDataHelper.getInstance().getCompany() == QHCompany.CY ? "永久有效" : "当日有效");
            viewHolder.itemView.setTag(position);

        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter. The annotated
     * fields are filled by ButterKnife.bind in the constructor.
     */
    class LimitItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        AutofitTextView tvName;
        @BindView(R.id.tv_direction)
        TextView tvDirection;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_volume)
        TextView tvVolume;
        @BindView(R.id.tv_trigger)
        SkinFontAutofitTextView tvTrigger;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_indate)
        TextView tvIndate;
        @BindView(R.id.tv_result)
        TextView tvResult;

        public LimitItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
