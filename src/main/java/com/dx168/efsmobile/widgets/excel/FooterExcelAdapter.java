/*
 * Adds an optional trailing footer row to ExcelAdapter's content list and gives subclasses hooks
 * around the data rows. The constructor swaps ExcelAdapter's row adapter for an inner
 * FooterContentAdapter and sets it on the layout's content recycler. The inner adapter counts one
 * extra row when hasFooter is set and sends that position to createFooterViewHolder and
 * onBindFooterHolder. Data rows go through ContentAdapter first and then through the matching
 * hook. Cell building, widths and column count are handed back to the outer adapter.
 */
package com.dx168.efsmobile.widgets.excel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ExcelAdapter whose row list can end with one footer row (after the last data row), and which
 * lets subclasses hook into the creation, binding and recycling of the data rows.
 */
public abstract class FooterExcelAdapter<VH extends RecyclerView.ViewHolder, S, T, C> extends ExcelAdapter<VH, S, T, C> {

    /**
     * Footer rows are told apart by this view type, so ContentAdapter's own types for data rows
     * must not also be 1.
     */
    private static final int TYPE_FOOTER = 1;

    /**
     * Fixed at construction; getItemCount and isFooter both read it, so the footer cannot be
     * switched on or off later.
     */
    private final boolean hasFooter;

    public FooterExcelAdapter(ExcelLayout layout, boolean hasFooter) {
        super(layout);
        this.hasFooter = hasFooter;
        // Replaces the plain row adapter that ExcelAdapter set up.
        contentAdapter = new FooterContentAdapter(layout);
        // Must run after the assignment so the recycler shows the footer-aware adapter rather than
        // the one ExcelAdapter attached.
        layout.getContentRecycler().setAdapter(contentAdapter);
    }

    /**
     * Called once for each new data-row holder, after ContentAdapter has built it; footer holders
     * skip it.
     */
    protected abstract void onContentHolderCreated(VH holder);

    /**
     * Runs after ContentAdapter has bound the row, so it can override what that binding set.
     */
    protected abstract void onBindContentViewHolder(VH holder, int position);

    /**
     * Called for recycled data-row holders only, after ContentAdapter's own recycling.
     */
    protected abstract void onContentViewRecycled(VH holder);

    protected abstract VH createFooterViewHolder(ViewGroup parent);

    protected abstract void onBindFooterHolder(VH holder, int position);

    private class FooterContentAdapter extends ContentAdapter<VH, S, C> {
        private final ExcelLayout layout;

        FooterContentAdapter(ExcelLayout layout) {
            super(layout);
            this.layout = layout;
        }

        /**
         * The footer sits right after the data: with 5 rows, positions 0 to 4 are data and
         * position 5 is the footer.
         */
        private boolean isFooter(int position) {
            return hasFooter && position == getData().size();
        }

        @Override
        public int getItemCount() {
            return super.getItemCount() + (hasFooter ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return isFooter(position) ? TYPE_FOOTER : super.getItemViewType(position);
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                return createFooterViewHolder(parent);
            }
            VH holder = super.onCreateViewHolder(parent, viewType);
            onContentHolderCreated(holder);
            return holder;
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            if (isFooter(position)) {
                onBindFooterHolder(holder, position);
                return;
            }
            super.onBindViewHolder(holder, position);
            onBindContentViewHolder(holder, position);
        }

        @Override
        public void onViewRecycled(VH holder) {
            super.onViewRecycled(holder);
            // The holder's stored view type decides, since a recycled holder has no reliable
            // adapter position.
            if (holder.getItemViewType() != TYPE_FOOTER) {
                onContentViewRecycled(holder);
            }
        }

        /**
         * Rows go in before the footer, so the inserted range starts at the old row count.
         */
        @Override
        public void addData(List<S> data) {
            if (data != null && !data.isEmpty()) {
                int start = getData().size();
                getData().addAll(data);
                notifyItemRangeInserted(start, data.size());
            }
        }

        /**
         * The methods from here on pass ContentAdapter's questions to the outer ExcelAdapter, so
         * cells and widths come from the same code as in the plain adapter.
         */
        @Override
        public VH createViewHolder(View itemView) {
            return FooterExcelAdapter.this.createViewHolder(itemView);
        }

        @Override
        public void convertStart(VH holder, int start) {
            FooterExcelAdapter.this.convertStart(holder, start);
        }

        @Override
        public void convertCell(VH holder, int start, int position) {
            FooterExcelAdapter.this.convertCell(holder, start, position);
        }

        @Override
        public Object getTopItem(int position) {
            return FooterExcelAdapter.this.getTopItem(position);
        }

        @Override
        public int getScrollAreaWidth() {
            return scrollAreaWidth;
        }

        @Override
        public int getDefaultWidth() {
            return layout.getCellWidth();
        }

        @Override
        public int getCellCount() {
            // One cell per item of the header row's adapter.
            return topAdapter.getItemCount();
        }
    }
}
