/*
 * Shows a list of CustomQuote entries, each bound to a MultiQuoteView by market ID and contract
 * code. Every row is drawn with one shared line type. Calling setLineType with a new type rebinds
 * all rows so every view picks it up.
 */
package com.dx168.efsmobile.stock.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.base.adpater.AbsRecyclerAdp;
import com.nortevio.chart.model.LineType;
import com.nortevio.data.customquote.CustomQuote;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.MultiQuoteView;

public class MultiQuoteAdp extends AbsRecyclerAdp<CustomQuote> {
    /**
     * Shared by all rows; starts as avg.
     */
    private LineType lineType = LineType.avg;

    public MultiQuoteAdp(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new QuoteListViewHolder(getItemView(parent));
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_multi_quote;
    }

    @Override
    protected void setViewData(RecyclerView.ViewHolder holder, CustomQuote item) {
        // The type check only binds holders this adapter created.
        if (holder instanceof MultiQuoteAdp.QuoteListViewHolder) {
            MultiQuoteAdp.QuoteListViewHolder vh = (MultiQuoteAdp.QuoteListViewHolder) holder;
            vh.multiQuoteView.init(item.marketId, item.contractCode);
            vh.multiQuoteView.setLineType(lineType);
        }
    }

    static class QuoteListViewHolder extends RecyclerView.ViewHolder {
        private final MultiQuoteView multiQuoteView;

        public QuoteListViewHolder(View itemView) {
            super(itemView);
            multiQuoteView = (MultiQuoteView) itemView.findViewById(R.id.multiQuoteView);
        }
    }

    public void setLineType(LineType lineType) {
        // Skips the full rebind when the type has not changed.
        if (lineType == this.lineType) {
            return;
        }

        this.lineType = lineType;
        notifyDataSetChanged();
    }
}
