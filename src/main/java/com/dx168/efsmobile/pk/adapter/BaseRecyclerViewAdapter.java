/*
 * List adapter that puts data rows from one item layout between an optional header and an optional
 * footer, each a vertical LinearLayout holding any number of added views. Adapter positions are
 * mapped to list indices by subtracting one when a header exists, and every insert or update
 * notifies with the shifted position. Click, long-click and child-click listeners are attached
 * once when a holder is created, and subclasses fill data rows in convert.
 */
package com.dx168.efsmobile.pk.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected OnItemClickListener<T> mOnItemClickListener;
    protected onItemChildClickListener<T> mOnItemChildClickListener;
    protected OnItemLongClickListener mOnItemLongClickListener;

    /**
     * Negative values cannot clash with the 0 that the default getItemViewType returns for data
     * rows.
     */
    protected static final int TYPE_HEADER = -1;
    protected static final int TYPE_FOOTER = -2;

    private int layoutId;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;

    /**
     * Starts empty and not null, but refresh can replace it with any list, including null.
     */
    private List<T> mDatas = new ArrayList<>();
    /**
     * A set, so registering the same child id twice wires it only once per holder.
     */
    private Set<Integer> childClickViewIds = new HashSet<>();

    public BaseRecyclerViewAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Header and footer each have a single container view, so each gets at most one holder,
        // whatever its position.
        switch (viewType) {
            case TYPE_HEADER:
                view = headerLayout;
                break;
            case TYPE_FOOTER:
                view = footerLayout;
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
                break;
        }
        BaseViewHolder holder = new BaseViewHolder(view);
        // Listeners are attached here, once per holder, not on each bind.
        setListener(parent, holder, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_HEADER:
                break;
            case TYPE_FOOTER:
                break;
            default:
                // The header offset is removed before indexing the data.
                T item = mDatas.get(itemIndexToDataIndex(position));
                convert(holder, item);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header always takes position 0 when present.
        if (position == 0) {
            if (headerLayout != null) {
                return TYPE_HEADER;
            }
        }

        // Any position past the last data row is the footer. Example: header, 3 items and a footer
        // give 5 rows; position 4 maps to data index 3, which is not below 3, so it is the footer.
        if(mDatas == null || itemIndexToDataIndex(position) >= mDatas.size()) {
            if (footerLayout != null) {
                return TYPE_FOOTER;
            }
        }
        // Data rows fall back to the default type 0.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        int itemCount = 0;
        if(headerLayout != null)
            itemCount++;
        if(footerLayout != null)
            itemCount++;
        // Header and footer each add one row on top of the data count.
        return (mDatas == null ? 0 : mDatas.size()) + itemCount;
    }

    public void setOnItemClickListener(OnItemClickListener<T> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnItemChildClickListener(List<Integer> childClickViewIds, onItemChildClickListener<T> mOnItemChildClickListener) {
        this.mOnItemChildClickListener = mOnItemChildClickListener;
        // The listener is replaced, but ids accumulate across calls, and only holders created
        // after this call get them.
        this.childClickViewIds.addAll(childClickViewIds);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener mOnItemLongClickListener) {
        this.mOnItemLongClickListener = mOnItemLongClickListener;
    }

    protected void setListener(final ViewGroup parent, final BaseViewHolder holder, int viewType) {
        // The click reports the raw layout position, which still includes the header offset.
        holder.getConvertView().setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                int position = holder.getLayoutPosition();
                if (position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(BaseRecyclerViewAdapter.this, v, position);
                }
            }
        });

        // Returning false leaves the long press unconsumed, so a normal click can still follow.
        holder.getConvertView().setOnLongClickListener(v -> {
            if (mOnItemLongClickListener != null) {
                int position = holder.getAdapterPosition();
                mOnItemLongClickListener.onItemLongClick(v, position);
            }
            return false;
        });

        //头部和底部不设置子控件点击
        switch (viewType) {
            case TYPE_HEADER:
                break;
            case TYPE_FOOTER:
                break;
            default:
                // Child clicks are wired only if the listener was set before this holder was
                // created.
                if(mOnItemChildClickListener != null) {
                    for (Integer id : childClickViewIds) {
                        final View view = holder.itemView.findViewById(id);
                        if (view != null) {
                            view.setOnClickListener(child -> {
                                int adapterPosition = holder.getAdapterPosition();
                                if (adapterPosition != RecyclerView.NO_POSITION) {
                                    // The position passed on includes the header offset; use
                                    // itemIndexToDataIndex to reach the data.
                                    mOnItemChildClickListener.onItemChildClick(BaseRecyclerViewAdapter.this, child, adapterPosition);
                                }
                            });
                        }
                    }
                }
                break;
        }
    }

    public int itemIndexToDataIndex(int index) {
        if(headerLayout == null)
            return index;
        // With a header, row 1 is data index 0.
        return index - 1;
    }

    private int dataIndexToItemIndex(int index) {
        return headerLayout == null ? index : index + 1;
    }

    /**
     * Each call stacks another view in the same vertical header container.
     */
    public void addHeader(View header) {
        if(headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
    }

    public void removeHeader() {
        headerLayout = null;
    }

    public boolean hasHeader() {
        return headerLayout != null;
    }

    /**
     * Clears the existing footer views so the given one is the only child.
     */
    public void setFooter(View footer) {
        if (footerLayout != null) {
            footerLayout.removeAllViews();
        }
        addFooter(footer);
    }

    /**
     * Further calls stack views under the existing footer content.
     */
    public void addFooter(View footer) {
        if(footerLayout == null) {
            footerLayout = new LinearLayout(footer.getContext());
            footerLayout.setOrientation(LinearLayout.VERTICAL);
            footerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        footerLayout.addView(footer);
    }

    public void removeFooter() {
        footerLayout = null;
    }

    public boolean hasFooter() {
        return footerLayout != null;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void setDatas(List<T> datas) {
        // A null list empties the adapter.
        if(datas == null) {
            datas = new ArrayList<>();
        }
        // Copying first keeps this working when the argument is mDatas itself, which clear() would
        // otherwise empty before addAll.
        datas = new ArrayList<>(datas);
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void addDatas(List<T> ts) {
        if(ts == null)
            return;
        mDatas.addAll(ts);
        // Example: 2 items plus 3 added gives 5; the range starts at data index 2, row 3 with a
        // header.
        notifyItemRangeInserted(dataIndexToItemIndex(mDatas.size() - ts.size()), ts.size());
    }

    public void addData(T t) {
        if(t == null)
            return;
        mDatas.add(t);
        // The new item's row is its index plus the header offset.
        notifyItemInserted(dataIndexToItemIndex(mDatas.size() - 1));
    }

    public void addData(int index, List<T> ts) {
        if(ts == null || ts.isEmpty())
            return;
        // The index is a data index; addAll throws if it is outside 0 to size.
        mDatas.addAll(index, ts);
        notifyItemRangeInserted(dataIndexToItemIndex(index), ts.size());
    }

    public int getItemIndex(T t) {
        // Found by equals, so the first equal element wins and -1 means absent.
        return mDatas.indexOf(t);
    }

    public void updateData(T t) {
        updateData(true, t);
    }

    public void updateData(boolean notify, T t) {
        int index = getItemIndex(t);
        // Items not found are ignored and cause no notify.
        if (index > -1) {
            mDatas.set(index, t);
            if (notify)
                notifyItemChanged(dataIndexToItemIndex(index));
        }
    }

    public void updateData(boolean notify, int index, T t) {
        mDatas.set(index, t);
        if (notify)
            notifyItemChanged(dataIndexToItemIndex(index));
    }

    public void refresh(List<T> datas) {
        // Keeps the caller's list itself, so later changes to it show up here; a null list counts
        // as empty.
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    public void refreshMore(List<T> datas) {
        if (datas == null || datas.isEmpty())
            return;
        // A null list here is only possible after refresh(null).
        if (this.mDatas == null) {
            refresh(datas);
        } else {
            this.mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public boolean isEmpty() {
        return mDatas == null || mDatas.isEmpty();
    }

    public T getLastData() {
        if (isEmpty())
            return null;
        // getItem takes a data index, so the header offset plays no part.
        return getItem(mDatas.size() - 1);
    }

    /**
     * Called only for data rows, with the item already looked up by its data index.
     */
    protected abstract void convert(BaseViewHolder holder, T item);

    public interface OnItemClickListener<T> {
        void onItemClick(BaseRecyclerViewAdapter<T> adapter, View view, int position);
    }

    public interface onItemChildClickListener<T> {
        void onItemChildClick(BaseRecyclerViewAdapter<T> adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

}
