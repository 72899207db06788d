/*
 * Wraps another RecyclerView adapter and puts a list of header views before its rows. Positions
 * below the header count belong to headers. Every other position is reduced by that count before
 * it is passed to the wrapped adapter. An observer registered in the constructor forwards the
 * wrapped adapter's change events with positions raised by the same count, so the RecyclerView
 * sees positions that agree with getItemCount.
 */
package com.dx168.efsmobile.information.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows header views above the rows of a wrapped adapter. Changes the wrapped adapter reports are
 * passed on, moved down by the number of headers.
 */
public class NewHeaderFooterRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types of headers are this base plus the header's index; the wrapped adapter's own
     * types must stay below it.
     */
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE / 2;

    private final RecyclerView.Adapter innerAdapter;
    private final List<View> headerViews = new ArrayList<>();

    public NewHeaderFooterRecyclerAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
            }

            // A move is reported as a full refresh rather than as a shifted move.
            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View header) {
        headerViews.add(header);
        // Headers come before all rows, so a new header's position is its index: with two headers
        // already present, the third is inserted at position 2.
        notifyItemInserted(headerViews.size() - 1);
    }

    private int getHeaderCount() {
        return headerViews.size();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + innerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            // With three headers, positions 0, 1 and 2 get TYPE_HEADER_BASE plus 0, 1 and 2, and
            // position 3 asks the wrapped adapter for the type of its row 0.
            return TYPE_HEADER_BASE + position;
        }
        return innerAdapter.getItemViewType(position - getHeaderCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Subtracting the base recovers the header index. A wrapped type such as 0 gives an index
        // near 2^30, which is out of range, so it falls through to the wrapped adapter.
        int headerIndex = viewType - TYPE_HEADER_BASE;
        if (headerIndex >= 0 && headerIndex < getHeaderCount()) {
            // The stored header view itself becomes the holder's item view; nothing is inflated.
            return new RecyclerView.ViewHolder(headerViews.get(headerIndex)) { };
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders get no binding, because their views are shown as they were added.
        if (position >= getHeaderCount()) {
            innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
        }
    }
}
