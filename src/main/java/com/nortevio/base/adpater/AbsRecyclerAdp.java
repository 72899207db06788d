/*
 * Base RecyclerView adapter that keeps a list of T items and maps adapter positions onto it after
 * subtracting a header offset. Subclasses supply the item layout id, build holders in
 * getViewHolder (for example through getItemView, which inflates that layout with the inflater set
 * up in init) and fill them in setViewData, which onBindViewHolder calls with the item at the
 * shifted position. The list is final and changed in place by setItems, clear, addItem and
 * addItems. Each of these notifies the adapter only when isRefresh is true, so callers that pass
 * false must refresh the view themselves.
 */
package com.nortevio.base.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.base.constant.MessageType;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsRecyclerAdp<T> extends RecyclerView.Adapter {

    protected LayoutInflater mInflater;
    /**
     * Final and created here, so the reference never changes; getItems returns this same list, and
     * edits made through it reach the adapter without any notification.
     */
    protected final List<T> mItems = new ArrayList<>();
    protected Context mContext;
    protected MessageType type;
    /**
     * Count of leading adapter positions that belong to headers; onBindViewHolder subtracts it
     * before looking up an item.
     */
    protected int headerCount = 0;

    protected AbsRecyclerAdp(Context context) {
        mContext = context;
        init();
    }

    public AbsRecyclerAdp(Context context, MessageType type) {
        mContext = context;
        this.type = type;
        init();
    }

    protected AbsRecyclerAdp(Context context, List<T> items) {
        mContext = context;
        init();
        // No RecyclerView can be observing the adapter yet, so the items are added with isRefresh
        // false.
        addItems(items, true, false);
    }

    protected AbsRecyclerAdp(Context context, List<T> items, MessageType type) {
        mContext = context;
        this.type = type;
        init();
        addItems(items, true, false);
    }

    public String getLoadMoreTag(){
        return "";
    }

    public long getLoadMoreLong(){
        return 0;
    }

    protected abstract RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType);

    protected View getItemView(ViewGroup parent) {
        return mInflater.inflate(getItemLayoutId(), parent, false);
    }

    protected abstract void setViewData(RecyclerView.ViewHolder viewHolder, T item);

    protected abstract int getItemLayoutId();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A layout id of 0 makes this return without calling getViewHolder.
        if (getItemLayoutId() == 0) {
            return null;
        }
        return getViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the holder's current adapter position rather than the passed one, then shifts it by
        // headerCount: with headerCount 1, adapter position 3 reads mItems index 2. A position
        // past the list end gives null from getItem, and the bind is skipped.
        T item = getItem(holder.getAdapterPosition() - headerCount);
        if (item == null) return;

        // Stores the holder as the item view's tag so code that holds only the view can get back
        // to it.
        holder.itemView.setTag(holder);
        setViewData(holder, item);
    }

    public void setHeaderCount(int headerCount){
        this.headerCount = headerCount;
    }

    public int getHeaderCount(){
        return headerCount;
    }

    private void init() {
        // With a null context mInflater stays null.
        if (mContext != null) {
            mInflater = LayoutInflater.from(mContext);
        }
    }

    public void setItems(List<T> items, boolean isRefresh) {
        // Replaces the contents in place; a null or empty list leaves the adapter empty.
        mItems.clear();
        if (items != null && items.size() > 0) {
            mItems.addAll(items);
        }
        if (isRefresh) {
            notifyDataSetChanged();
        }
    }

    public void clear(boolean isRefresh){
        mItems.clear();
        if (isRefresh) {
            notifyDataSetChanged();
        }
    }

    public void addItem(T item, boolean toEnd, boolean isRefresh) {
        if (item == null) return;
        if (toEnd) {
            mItems.add(item);
            if (isRefresh) {
                // After an append the new item is at index size - 1: a list of 4 becomes 5, and
                // position 4 is reported.
                notifyItemRangeInserted(mItems.size() - 1, 1);
            }
        } else {
            mItems.add(0, item);
            if (isRefresh) {
                notifyItemRangeInserted(0, 1);
            }
        }
    }

    public void addItems(List<T> items, boolean toEnd, boolean isRefresh) {
        if (items == null || items.isEmpty()) return;
        if (toEnd) {
            mItems.addAll(items);
            if (isRefresh) {
                // The inserted range starts at the old size: appending 3 items to 5 gives size 8,
                // reported as 3 inserted at position 5.
                notifyItemRangeInserted(mItems.size() - items.size(), items.size());
            }
        } else {
            mItems.addAll(0, items);
            if (isRefresh) {
                notifyItemRangeInserted(0, items.size());
            }
        }
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    public T getItem(int position) {
        // Positions at or beyond the end give null instead of throwing.
        return (mItems == null || position >= mItems.size()) ? null : mItems.get(position);
    }

    public List<T> getItems() {
        return mItems;
    }

}
