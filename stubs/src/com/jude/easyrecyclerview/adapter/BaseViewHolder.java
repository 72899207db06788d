// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview), not served by any reachable registry:
// a holder inflating its item layout, given its item through setData.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {
    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    /** Shows the item in the holder's views. */
    public abstract void setData(M data);

    protected Context getContext() {
        return itemView.getContext();
    }

    /** The index of this holder's item in the adapter's data. */
    protected int getDataPosition() {
        return getAdapterPosition();
    }
}
