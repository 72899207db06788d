/*
 * Drives a spreadsheet-like grid inside an ExcelLayout. It has a horizontal header row of top
 * items and vertical content rows, each holding a fixed start view plus its own horizontal
 * RecyclerView of cells. The constructor builds a TopAdapter and a ContentAdapter as anonymous
 * subclasses that forward holder creation, binding and width queries back to this object, so
 * subclasses override createViewHolder and the convert hooks. Every row's cell count comes from
 * the header's item count, and each column's width is resolved from its top item, which keeps
 * header and cells aligned.
 */
package com.dx168.efsmobile.widgets.excel;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nortevio.base.utils.SysUtils;
import com.nortevio.tools.DensityUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.DxApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * S is the row (start) item type held by the content adapter, T the header item type held by the
 * top adapter, and C the cell item type returned by getCellItem.
 */
public abstract class ExcelAdapter<VH extends RecyclerView.ViewHolder, S, T, C> {
    /**
     * 右侧顶部Adapter
     */
    protected final TopAdapter<VH, T> topAdapter ;
    /**
     * 内容Adapter实质是[第一列Adapter和其它列Adapter]的容器Adapter
     *
     * @原理
     * [第一列Adapter:bindViewHolder时，其它子列Adapter会同步其RecyclerView的位置，所有RecyclerView会存在viewPool中回收复用]
     */
    protected ContentAdapter<VH, S, C> contentAdapter;

    /**
     * Pixel width of the scrolling cell area, assigned at the end of the constructor;
     * percent-of-scroll column widths are fractions of this value.
     */
    protected final int scrollAreaWidth;


    /**
     * Header holders attach the listener only when they are created, and each row passes the
     * listener into its cell adapter when the row is created, so holders built before this call
     * keep the listener that was current then.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        topAdapter.setItemClickListener(itemClickListener);
        contentAdapter.setItemClickListener(itemClickListener);
    }

    public ExcelAdapter(final ExcelLayout layout) {
        topAdapter = new TopAdapter<VH, T>(layout.getTopLayout(), layout.getCellWidth()) {
            @Override
            public VH createViewHolder(View itemView) {
                return ExcelAdapter.this.createViewHolder(itemView);
            }

            @Override
            public void onBindViewHolder(VH holder, int position) {
                ExcelAdapter.this.convertTop(holder, position);
            }

            @Override
            public Object getTopItem(int position) {
                return ExcelAdapter.this.getTopItem(position);
            }

            @Override
            public int getScrollAreaWidth() {
                return ExcelAdapter.this.scrollAreaWidth;
            }

            @Override
            public int getDefaultWidth() {
                return layout.getCellWidth();
            }
        };
        contentAdapter = new ContentAdapter<VH, S, C>(layout) {
            @Override
            public VH createViewHolder(View itemView) {
                return ExcelAdapter.this.createViewHolder(itemView);
            }

            @Override
            public int getCellCount() {
                // A row therefore has exactly as many cells as there are top items, re-read each
                // time a row's cell adapter asks.
                return topAdapter.getItemCount();
            }

            @Override
            public void convertCell(VH holder, int start, int position) {
                ExcelAdapter.this.convertCell(holder, start, position);
            }

            @Override
            public void convertStart(VH holder, int start) {
                ExcelAdapter.this.convertStart(holder, start);
            }

            @Override
            public Object getTopItem(int position) {
                return ExcelAdapter.this.getTopItem(position);
            }

            @Override
            public int getScrollAreaWidth() {
                return ExcelAdapter.this.scrollAreaWidth;
            }

            @Override
            public int getDefaultWidth() {
                return layout.getCellWidth();
            }
        };

        layout.getTopRecycler().setAdapter(topAdapter);
        layout.getContentRecycler().setAdapter(contentAdapter);

        //手机screen宽-记录列宽-滑动区域.右padding宽
        DisplayMetrics dm = layout.getContext().getResources().getDisplayMetrics();
        // Takes widthPixels when SysUtils.isPort is true and heightPixels otherwise, then
        // subtracts the title column and the right padding, e.g. 1080 - 300 - 36 = 744 px
        // available to percent-based columns.
        scrollAreaWidth = (SysUtils.isPort(layout.getContext()) ? dm.widthPixels : dm.heightPixels) - layout.getTitleWidth() - layout.getChildPaddingRight();
    }

    public List<S> getData() {
        return contentAdapter.getData() ;
    }

    /**
     * Returns null for any position outside the row list.
     */
    public S getItem(int position) {
        return contentAdapter.getItem(position);
    }

    public T getTopItem(int position) {
        return topAdapter.getItem(position);
    }

    /**
     * Default returns null; subclasses that keep per-cell data override it, with start as the row
     * index and position as the column index.
     */
    public C getCellItem(int start, int position) {
        return null;
    }

    /**
     * clear replaces all header items, otherwise appends; either way every content row is rebound
     * so its cell adapter picks up the new column count and widths.
     */
    public void addTopData(List<T> data, boolean clear) {
        if (clear) {
            topAdapter.setData(data);
        } else {
            topAdapter.addData(data);
        }
        contentAdapter.notifyDataSetChanged();
    }

    /**
     * Only content rows change: with clear the list is replaced and fully refreshed, otherwise the
     * new rows are announced as inserted at the end.
     */
    public void addData(List<S> data, boolean clear) {
        if (clear) {
            contentAdapter.setData(data);
        } else {
            contentAdapter.addData(data);
        }
    }

    public void notifyChangedItem(int position) {
        contentAdapter.notifyItemChanged(position);
    }

    public void notifyRemoveItem(int position) {
        // Removes from the adapter's live list before announcing the removal; position must be a
        // valid index in that list.
        contentAdapter.getData().remove(position);
        contentAdapter.notifyItemRemoved(position);
    }

    public void notifyChangedAll() {
        topAdapter.notifyDataSetChanged();
        // Refreshing the content adapter rebinds every row, which in turn notifies each row's cell
        // adapter.
        contentAdapter.notifyDataSetChanged();
    }

    public void notifyChangedTop() {
        topAdapter.notifyDataSetChanged();
    }

    /**
     * Used for header cells, for whole content row views and for body cells alike, so the one VH
     * type must fit all three layouts.
     */
    public abstract VH createViewHolder(View itemView);

    /**
     * Hook to fill the header cell at column position; the default does nothing.
     */
    public void convertTop(VH holder, int position) {

    }

    /**
     * Hook to fill a row's start view; holder wraps the whole row view and start is the row index.
     */
    public void convertStart(VH holder, int start) {

    }

    /**
     * Hook to fill the cell at row start and column position; reached only while the owning row
     * has an adapter position.
     */
    public void convertCell(VH holder, int start, int position) {

    }

    /**
     * Base list adapter that keeps its own list: setData copies items into it rather than holding
     * the caller's list.
     */
    protected abstract static class RecyclerAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {
        int layoutId;
        private List<T> data;

        private RecyclerAdapter(int layoutId) {
            this(layoutId, new ArrayList<T>());
        }

        private RecyclerAdapter(int layoutId, List<T> data) {
            this.layoutId = layoutId;
            this.data = data;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            // A layoutId of 0 makes the parent itself the item view instead of inflating a layout.
            return createViewHolder(layoutId != 0 ? LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false) : parent);
        }

        /**
         * Clears first, so null or empty input leaves the adapter empty, then issues a full
         * refresh.
         */
        public void setData(List<T> data) {
            this.data.clear();
            if (null != data && !data.isEmpty()) {
                this.data.addAll(data);
            }
            notifyDataSetChanged();
        }

        public void addData(List<T> data) {
            if (null != data && !data.isEmpty()) {
                this.data.addAll(data);
                // The range starts at the old size: with 5 items and 3 added, the count becomes 8
                // and positions 5 to 7 are announced.
                notifyItemRangeInserted(getItemCount() - data.size(), data.size());
            }
        }

        public List<T> getData() {
            return data;
        }

        public T getItem(int position) {
            // Returns null instead of throwing for any index outside 0 to size - 1.
            return position > -1 && position < data.size() ? data.get(position) : null;
        }

        public abstract VH createViewHolder(View itemView);
    }

    /**
     * Encodes a column's pixel width into its view type, so the pool keeps holders of different
     * widths apart; this matters because every row's cell list draws from one shared pool.
     */
    protected abstract static class WidthConfigAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerAdapter<VH, T> {
        //自定义宽度ViewType起始值
        protected static final int TYPE_WIDTH_CONFIG_START = 10000;

        private WidthConfigAdapter(int layoutId) {
            super(layoutId);
        }


        @Override
        public int getItemViewType(int position) {
            // Position is a column index, so the width rule is read from that column's header item
            // both in the header and in every row.
            Object topItem = getTopItem(position);
            //如果要求了特殊宽度 做特殊处理
            if (topItem != null && topItem instanceof ExcelCellWidthProvider) {
                CellWidthConfig cellWidth = ((ExcelCellWidthProvider) topItem).getCellWidth();
                // The percent type with a positive value gives value times scrollAreaWidth, e.g.
                // 0.25 of 744 px is 186 px and view type 10186; the dp type converts value to
                // pixels; any other case falls through to the default type.
                if (cellWidth != null) {
                    //百分比
                    if (cellWidth.type == CellWidthConfig.TYPE_PERCENT_OF_SCROLL && cellWidth.value > 0) {
                        //这种百分比是整体记录滚动区域宽度的百分比
                        return TYPE_WIDTH_CONFIG_START + ((int) (getScrollAreaWidth() * cellWidth.value));
                    } else if (cellWidth.type == CellWidthConfig.TYPE_SPECIFIC_DP) {
                        //特定DP
                        return TYPE_WIDTH_CONFIG_START + DensityUtil.convertDpToPx(DxApplication.getApplication(), (int) cellWidth.value);
                    }
                }
            }
            // The inherited default type is 0, which is below the threshold and so gets the
            // default width.
            return super.getItemViewType(position);
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            VH viewHolder = super.onCreateViewHolder(parent, viewType);
            //如果viewType>起始值 说明ViewHolder进行了宽度的特殊计算和设置
            if (viewType > TYPE_WIDTH_CONFIG_START) {
                // The test is strictly greater, so a computed width of 0 yields exactly 10000 and
                // is left to the default-width branch of the subclasses.
                ViewGroup.LayoutParams lp = viewHolder.itemView.getLayoutParams();
                lp.width = viewType - TYPE_WIDTH_CONFIG_START;
                viewHolder.itemView.setLayoutParams(lp);
            }
            return viewHolder;
        }

        public abstract Object getTopItem(int position);

        public abstract int getDefaultWidth();

        public abstract int getScrollAreaWidth();
    }

    /**
     * Header adapter: cells take the configured cell width unless their top item supplies a width
     * rule.
     */
    public abstract static class TopAdapter<VH extends RecyclerView.ViewHolder, T> extends WidthConfigAdapter<VH, T> {
        private int width;
        private OnItemClickListener itemClickListener;

        private void setItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        private TopAdapter(int layoutId, int width) {
            super(layoutId);
            this.width = width;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            final VH holder = super.onCreateViewHolder(parent, viewType);
            //如果没有自定义宽度，设置为默认宽度
            if (viewType <= TYPE_WIDTH_CONFIG_START) {
                // Default-type holders get the default cell width and full height in place of
                // their inflated params.
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = holder.getAdapterPosition();
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            // Header clicks report the row as NO_POSITION and the column as cell.
                            itemClickListener.onItemClick(v, RecyclerView.NO_POSITION, adapterPosition);
                        }
                    }
                });
            }
            return holder;
        }
    }

    /**
     * Adapter for the cells inside one content row, built per row with the click listener current
     * at that moment.
     */
    protected abstract static class ChildAdapter<VH extends RecyclerView.ViewHolder, T> extends WidthConfigAdapter<VH, T> {
        private int width;
        private OnItemClickListener itemClickListener;

        private ChildAdapter(OnItemClickListener itemClickListener, int layoutId, int width) {
            super(layoutId);
            this.width = width;
            this.itemClickListener = itemClickListener;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            final VH holder = super.onCreateViewHolder(parent, viewType);
            //如果没有自定义宽度，设置为默认宽度
            if (viewType <= TYPE_WIDTH_CONFIG_START) {
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(
                        width,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(final VH holder, int position) {
            // The listener is rebound on each bind but reads the adapter position at click time,
            // so a moved cell reports its current column.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        int adapterPosition = holder.getAdapterPosition();
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            // Reports the owning row's position from getStart as the row and this
                            // cell's position as the column.
                            itemClickListener.onItemClick(v, ChildAdapter.this.getStart(), adapterPosition);
                        }
                    }
                }
            });
        }


        /**
         * Row index of the content row that owns this adapter, or NO_POSITION when that row holder
         * has none.
         */
        public abstract int getStart();
    }

    /**
     * Vertical adapter of rows; each row view is a horizontal LinearLayout holding the start view
     * and a nested cell RecyclerView whose scroll follows the header.
     */
    public abstract static class ContentAdapter<VH extends RecyclerView.ViewHolder, T, C> extends RecyclerAdapter<VH, T> {
        private ExcelLayout layout;

        /**
         * Right padding in dp on each row's cell list, equal to the 12 dp default of the header's
         * childPaddingRight.
         */
        private int lastCellMarginDP = 12;

        private OnItemClickListener itemClickListener;
        /**
         * Shared by every row's cell list, so cell holders that leave one row can be reused in
         * another.
         */
        private RecyclerView.RecycledViewPool pool;
        /**
         * The same generated id goes on every row's cell list so onBindViewHolder can find it
         * within a row.
         */
        private int recyclerId;

        private void setItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        protected ContentAdapter(ExcelLayout layout) {
            // The base layoutId is the start-column layout, inflated per row in
            // onCreateViewHolder.
            super(layout.getStartLayout());
            this.pool = new RecyclerView.RecycledViewPool();
            this.layout = layout;
            this.recyclerId = View.generateViewId();
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, final int viewType) {
            final Context context = parent.getContext();
            View infoView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            LinearLayout llContentView = new LinearLayout(context);
            llContentView.setOrientation(LinearLayout.HORIZONTAL);

            llContentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layout.getCellHeight()));
            // The start view takes exactly the title width, so the cells begin where the header's
            // start margin places the header cells.
            llContentView.addView(infoView, new LinearLayout.LayoutParams(layout.getTitleWidth(), ViewGroup.LayoutParams.MATCH_PARENT));

            RecyclerView rv = new RecyclerView(context);
            int snapGravity = layout.getSnapGravity();
            if (snapGravity > 0){
                new GravitySnapHelper(snapGravity).attachToRecyclerView(rv);
            }

            rv.setId(recyclerId);
            rv.setRecycledViewPool(pool);
            rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
            ((SimpleItemAnimator)rv.getItemAnimator()).setSupportsChangeAnimations(false);
            // The layout's touch listener makes whichever list the user touches the one whose
            // scroll drives the others.
            rv.setOnTouchListener(layout);
            rv.setClipToPadding(false);
            // With clipToPadding off, cells draw into this padding while scrolling but the list
            // can still scroll its last cell clear of it.
            rv.setPadding(0, 0, DensityUtil.convertDpToPx(context, lastCellMarginDP), 0);
            // Registered so that scrolling any other synced list is mirrored onto this row.
            layout.getViews().add(rv);

            rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

            llContentView.addView(rv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            final VH holder = createViewHolder(llContentView);
            // Start-view clicks report the row with cell as NO_POSITION.
            if (itemClickListener != null) {
                infoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = holder.getAdapterPosition();
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            itemClickListener.onItemClick(v, adapterPosition, RecyclerView.NO_POSITION);
                        }
                    }
                });
            }

            // Built once per row holder and capturing that holder, so the cell adapter follows the
            // row as it is rebound to other positions.
            rv.setAdapter(new ChildAdapter<VH, C>(itemClickListener, ExcelAdapter.ContentAdapter.this.layout.getCellLayout(), ExcelAdapter.ContentAdapter.this.layout.getCellWidth()) {
                @Override
                public VH createViewHolder(View itemView) {
                    return ExcelAdapter.ContentAdapter.this.createViewHolder(itemView);
                }

                @Override
                public int getStart() {
                    return holder.getAdapterPosition();
                }

                @Override
                public void onBindViewHolder(VH holder, int position) {
                    super.onBindViewHolder(holder, position);
                    int start = getStart();
                    // Skips filling while the owning row has no adapter position.
                    if (start != RecyclerView.NO_POSITION) {
                        ExcelAdapter.ContentAdapter.this.convertCell(holder, start, position);
                    }
                }

                @Override
                public int getItemCount() {
                    // Read on each call, so a row rebound after addTopData shows the new number of
                    // cells.
                    return ExcelAdapter.ContentAdapter.this.getCellCount();

                }

                @Override
                public Object getTopItem(int position) {
                    return ExcelAdapter.ContentAdapter.this.getTopItem(position);
                }

                @Override
                public int getScrollAreaWidth() {
                    return ExcelAdapter.ContentAdapter.this.getScrollAreaWidth();
                }

                @Override
                public int getDefaultWidth() {
                    return ExcelAdapter.ContentAdapter.this.getDefaultWidth();
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(final VH holder, int position) {
            holder.itemView.setTag(R.id.tag_holder_position, position);

            final RecyclerView rvItemRecyclerView = (RecyclerView) holder.itemView.findViewById(recyclerId);

            // Aligns the row being bound with the header: it takes the item after the first
            // visible header item and places the row's same column at that header view's left
            // offset, e.g. header column 3 at left 40 puts the row's column 3 40 px in; alignment
            // is skipped when that header view is not laid out.
            LinearLayoutManager topLayoutManager = (LinearLayoutManager) ExcelAdapter.ContentAdapter.this.layout.getTopRecycler().getLayoutManager();
            if (topLayoutManager != null) {
                int first = topLayoutManager.findFirstVisibleItemPosition() + 1;
                View view = topLayoutManager.findViewByPosition(first);

                if (view != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rvItemRecyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        layoutManager.scrollToPositionWithOffset(first, view.getLeft());
                    }
                }
            }

            // The start view is filled first, then the cell adapter refresh makes every visible
            // cell rebind against the new row index.
            convertStart(holder, position);
            RecyclerView.Adapter adapter = rvItemRecyclerView.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        public abstract void convertStart(VH holder, int start);

        public abstract void convertCell(VH holder, int start, int position);

        public abstract Object getTopItem(int position);

        public abstract int getScrollAreaWidth();

        public abstract int getDefaultWidth();

        public abstract int getCellCount();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int row, int cell);
    }

}
