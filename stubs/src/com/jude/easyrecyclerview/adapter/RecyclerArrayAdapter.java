// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview), not served by any reachable registry:
// an adapter over a list of items; each change to the list notifies the RecyclerView.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private final Context context;
    private final List<T> data = new ArrayList<>();

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public int getViewType(int position) {
        return 0;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return OnCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // With no header views in this stub, the position is the data index unchanged.
        holder.setData(getItem(position));
    }

    @Override
    public final int getItemViewType(int position) {
        return getViewType(position);
    }

    @Override
    public final int getItemCount() {
        // Counts data items only, unlike the library's adapter, which also counts its header,
        // footer and load-more views.
        return getCount();
    }

    public int getCount() {
        synchronized (data) {
            return data.size();
        }
    }

    public T getItem(int position) {
        synchronized (data) {
            return data.get(position);
        }
    }

    /** A copy of the items. */
    public List<T> getAllData() {
        synchronized (data) {
            return new ArrayList<>(data);
        }
    }

    public void add(T item) {
        int position;
        synchronized (data) {
            data.add(item);
            position = data.size() - 1;
        }
        notifyItemInserted(position);
    }

    public void addAll(Collection<? extends T> items) {
        int start;
        synchronized (data) {
            start = data.size();
            data.addAll(items);
        }
        notifyItemRangeInserted(start, items.size());
    }

    public void insertAll(Collection<? extends T> items, int index) {
        synchronized (data) {
            data.addAll(index, items);
        }
        notifyItemRangeInserted(index, items.size());
    }

    public void remove(int position) {
        synchronized (data) {
            data.remove(position);
        }
        notifyItemRemoved(position);
    }

    public void clear() {
        synchronized (data) {
            data.clear();
        }
        notifyDataSetChanged();
    }
}
