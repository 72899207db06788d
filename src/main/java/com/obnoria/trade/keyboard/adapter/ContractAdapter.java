/*
 * Displays contract names in a RecyclerView row per IContractInfo and highlights the row whose
 * name equals the code given to setSelectContract. setDatas refills the adapter's own list and
 * refreshes. onBindViewHolder then reads that list and the selected code, and picks skin-aware
 * colors through SkinCompatResources. A tap on a row passes its position and item to the
 * OnItemClickListener, if one is set.
 */
package com.obnoria.trade.keyboard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortevio.data.quote.IContractInfo;
import com.obnoria.hzfuture.R;

import java.util.ArrayList;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class ContractAdapter extends RecyclerView.Adapter<ContractAdapter.ViewHolder> {

    /**
     * setDatas refills this list in place rather than replacing it, and onBindViewHolder and
     * getItemCount both read it.
     */
    public List<IContractInfo> datas;
    private final Context context;
    private String contract;
    private OnItemClickListener itemClickListener;

    public ContractAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not seen until the next call; the argument must not be null, since addAll needs a
     * collection.
     */
    public void setDatas(List<? extends IContractInfo> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contract, null);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        // The item's name is compared with equals against the selection, so while no code has been
        // set (null) no row is highlighted.
        if (datas.get(position).getContractName().equals(contract)) {
            holder.tvTitle.setTextColor(SkinCompatResources.getColor(context, R.color.contract_text_select_color));
            holder.tvTitle.setBackgroundColor(SkinCompatResources.getColor(context, R.color.contract_item_select_bg));
        } else {
            holder.tvTitle.setTextColor(SkinCompatResources.getColor(context, R.color.contract_text_color));
            holder.tvTitle.setBackgroundColor(SkinCompatResources.getColor(context, R.color.contract_item_bg));
        }
        holder.tvTitle.setText(datas.get(position).getContractName());
        // The listener is read at click time, so one set after binding still receives taps; with
        // none set, a tap does nothing.
        holder.tvTitle.setOnClickListener(v -> {
            if (null != itemClickListener) {
                itemClickListener.onItemClick(position, datas.get(position));
            }
        });
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Only stores the code; rows take the new highlight when they are next bound, for example
     * after setDatas calls notifyDataSetChanged.
     */
    public void setSelectContract(String code) {
        contract = code;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle;

        public ViewHolder(View v) {
            super(v);
            tvTitle = (TextView) v.findViewById(com.obnoria.trade.R.id.tv_title);
        }
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, IContractInfo contractInfo);
    }
}
