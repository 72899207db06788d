/*
 * Lists transfer records. While the list is empty, it shows one placeholder row instead, and its
 * kind comes from showType: progress, empty or error. The notifyShow methods change showType.
 * Tapping the error row asks the ReloadListener to reload. A record row shows trade time,
 * direction, amount with two decimals and result text, with outgoing directions in the fall colour
 * and the rest in the rise colour.
 */
package com.dx168.efsmobile.trade.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.obnoria.trade.model.result.TransferRecordResult;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class RecordAdapter extends RecyclerView.Adapter {

    /**
     * Negative view types, so they cannot clash with the default type 0 used for record rows.
     */
    private static final int VIEW_TYPE_EMPTY = -100;
    private static final int VIEW_TYPE_PROGRESS = -101;
    private static final int VIEW_TYPE_ERROR = -102;
    private static final int VIEW_TYPE_FOOTER = -103;
    /**
     * Owned by the adapter: setData copies into it.
     */
    List<TransferRecordResult> datas = new ArrayList<>();
    private final int inColor;
    private final int outColor;
    private ReloadListener listener;

    public void setListener(ReloadListener listener) {
        this.listener = listener;
    }

    /**
     * 使用int 0 —— 显示空
     * 1-- 显示progressBar
     * -1 -- 显示error
     */
    private int showType = 1;


    /**
     * Each notifyShow method acts only while there is no data, so a loaded list is never swapped
     * for a placeholder.
     */
    public void notifyShowProgress() {
        if (datas.isEmpty()) {
            showType = 1;
            notifyDataSetChanged();
        }
    }

    public void notifyShowEmpty() {
        if (datas.isEmpty()) {
            showType = 0;
            notifyDataSetChanged();
        }
    }

    public void notifyShowError() {
        if (datas.isEmpty()) {
            showType = -1;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any showType other than 1 or -1 yields the empty placeholder.
        if (datas == null || datas.isEmpty()) {
            if (showType == 1) {
                return VIEW_TYPE_PROGRESS;
            } else if (showType == -1) {
                return VIEW_TYPE_ERROR;
            } else {
                return VIEW_TYPE_EMPTY;
            }
        }
        // With data present, the default type 0 falls through to the record branch of
        // onCreateViewHolder.
        return super.getItemViewType(position);
    }

    public RecordAdapter(Context context) {
        inColor =
                SkinCompatResources.getColor(context, R.color.quote_rise_textColor);
        outColor =
                SkinCompatResources.getColor(context, R.color.quote_fall_textColor);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transfer_empty, parent, false);
            return new EmptyViewHolder(view);
        } else if (viewType == VIEW_TYPE_PROGRESS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transfer_progress, parent, false);
            return new ProgressViewHolder(view);
        } else if (viewType == VIEW_TYPE_ERROR) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transfer_error, parent, false);
            return new ErrorViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transfer_record, parent, false);
            return new RecordViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder holders have nothing to bind.
        if (holder instanceof RecordViewHolder) {
            RecordViewHolder recordViewHolder = ((RecordViewHolder) holder);
            TransferRecordResult transferRecordResult = getItem(position);
            recordViewHolder.time.setText(transferRecordResult.TradeTime);
            recordViewHolder.operate.setText(transferRecordResult.getDirection());
            // Both outgoing and pre-outgoing transfers use outColor; every other direction uses
            // inColor.
            if (transferRecordResult.getDirection().equals(TransferRecordResult.TRANSFER_OUT) ||
                    transferRecordResult.getDirection().equals(TransferRecordResult.TRANSFER_PRE_OUT)) {
                recordViewHolder.operate.setTextColor(outColor);
            } else {
                recordViewHolder.operate.setTextColor(inColor);
            }
            // No grouping separator, two fixed decimals: 1234.5 shows as "1234.50" and 0 as
            // "0.00".
            recordViewHolder.count.setText(new DecimalFormat("###0.00").format(transferRecordResult.TradeAmount));
            recordViewHolder.status.setText(transferRecordResult.TradeResult);
        }
    }

    /**
     * showType is left unchanged, so passing an empty list shows whichever placeholder was last
     * chosen.
     */
    public void setData(List<TransferRecordResult> data) {
        this.datas.clear();
        this.datas.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        this.datas.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns null when the list is empty; in that case only the placeholder row exists, and it
     * never calls this.
     */
    public TransferRecordResult getItem(int position) {
        if (datas == null || datas.isEmpty()) {
            return null;
        }
        return datas.get(position);
    }


    @Override
    public int getItemCount() {
        // An empty list still reports one row, the placeholder.
        if (datas == null || datas.isEmpty()) {
            return 1;
        } else {
            return datas.size();
        }
    }

    class RecordViewHolder extends RecyclerView.ViewHolder {
        TextView status;
        TextView time;
        TextView operate;
        TextView count;

        public RecordViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            operate = (TextView) itemView.findViewById(R.id.tv_operate);
            count = (TextView) itemView.findViewById(R.id.tv_count);
            status = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View itemView) {
            super(itemView);
        }

    }

    class ErrorViewHolder extends RecyclerView.ViewHolder {
        public ErrorViewHolder(View itemView) {
            super(itemView);
            // Only the error placeholder reacts to clicks.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enter and exit calls bracket the handler for the network instrumentation
                    // library.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null) {
                        listener.reload();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    public interface ReloadListener {
        void reload();
    }
}
