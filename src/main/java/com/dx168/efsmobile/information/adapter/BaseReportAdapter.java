/*
 * Remembers every view holder this adapter creates so a screen can start or stop the quote view in
 * all rows in one call. Holders are added in onCreateViewHolder and never removed here, so
 * subscribeQuote and unSubscribeQuote walk each holder created so far.
 */
package com.dx168.efsmobile.information.adapter;

import android.view.ViewGroup;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.widgets.quote.SimpleQuoteView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseReportAdapter<T> extends BaseRecyclerViewAdapter<T>{

    private List<BaseViewHolder> viewHolders = new ArrayList<>();

    public BaseReportAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BaseViewHolder viewHolder = super.onCreateViewHolder(viewGroup, viewType);
        // RecyclerView calls onCreateViewHolder only for new holders, so recycled holders are not
        // added twice.
        viewHolders.add(viewHolder);
        return viewHolder;
    }

    public void subscribeQuote(){
        for(BaseViewHolder viewHolder : viewHolders){
            SimpleQuoteView simpleQuoteView = (SimpleQuoteView) viewHolder.getView(R.id.sqv_quote);
            // A holder whose view lookup gives null is skipped, so rows without this view can
            // share the adapter.
            if(simpleQuoteView != null){
                simpleQuoteView.start();
            }
        }
    }

    public void unSubscribeQuote(){

        for(BaseViewHolder viewHolder : viewHolders){
            SimpleQuoteView simpleQuoteView = (SimpleQuoteView) viewHolder.getView(R.id.sqv_quote);
            if(simpleQuoteView != null){
                simpleQuoteView.stop();
            }
        }
    }
}
