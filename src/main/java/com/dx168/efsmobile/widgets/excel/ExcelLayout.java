/*
 * Custom FrameLayout hosting a grid: it reads sizes, item layouts and divider style from XML
 * attributes, then after inflation adds a horizontal header RecyclerView beside an existing title
 * view and a vertical content RecyclerView beneath them. ExcelAdapter reads these settings through
 * the getters and adds each row's cell list to the shared views list. Touching any registered list
 * makes it the single scroll source, and its scroll deltas are replayed on all the others so
 * header and rows move together. In edit mode it fills itself with sample data for the layout
 * preview.
 */
package com.dx168.efsmobile.widgets.excel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nortevio.tools.DensityUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the touch listener for the header and every row cell list.
 */
public class ExcelLayout extends FrameLayout implements View.OnTouchListener {
    private int titleId;
    private int topLayout;
    private int startLayout;
    private int cellLayout;
    private int titleWidth;
    private int childPaddingRight;
    private int cellWidth;
    private int cellHeight;
    private int dividerHeight;
    private boolean dividerTopShow;
    private int dividerColor;
    private int snapGravity;

    private RecyclerView topRecycler;
    private RecyclerView contentRecycler;

    /**
     * Every list whose scroll must stay in step; the header is added in onFinishInflate and
     * ExcelAdapter adds each row's cell list as rows are created.
     */
    private List<RecyclerView> views = new ArrayList<>();

    public ExcelLayout(@NonNull Context context) {
        this(context, null);
    }

    public ExcelLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExcelLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ExcelLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExcelLayout, defStyleAttr, defStyleRes);
        // Missing layout and id attributes default to View.NO_ID, cell sizes to 0 px, the divider
        // to 1 px and visible, and snap gravity to 0, which leaves snapping off.
        titleId = a.getResourceId(R.styleable.ExcelLayout_title_res_id, View.NO_ID);
        topLayout = a.getResourceId(R.styleable.ExcelLayout_top_item_layout, View.NO_ID);
        cellLayout = a.getResourceId(R.styleable.ExcelLayout_cell_item_layout, View.NO_ID);
        startLayout = a.getResourceId(R.styleable.ExcelLayout_start_item_layout, View.NO_ID);
        cellWidth = a.getDimensionPixelSize(R.styleable.ExcelLayout_cell_item_width, 0);
        cellHeight = a.getDimensionPixelSize(R.styleable.ExcelLayout_cell_item_height, 0);
        dividerTopShow = a.getBoolean(R.styleable.ExcelLayout_divider_top_show, true);
        dividerColor = a.getColor(R.styleable.ExcelLayout_divider_color, 0xFFCCCCCC);
        dividerHeight = a.getDimensionPixelSize(R.styleable.ExcelLayout_divider_height, 1);
        snapGravity = a.getInt(R.styleable.ExcelLayout_snap_gravity, 0);
        // The default right padding is 12 dp, converted to pixels for this context.
        childPaddingRight = a.getDimensionPixelSize(R.styleable.ExcelLayout_child_padding_right, DensityUtil.convertDpToPx(context, 12));
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Requires a child whose id is the title_res_id attribute; its declared layout width and
        // height are used directly as the title column width and the header height.
        View view = findViewById(titleId);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        titleWidth = lp.width;

        Context context = getContext();
        topRecycler = new RecyclerView(context);
        if (snapGravity > 0){
            new GravitySnapHelper(snapGravity).attachToRecyclerView(topRecycler);
        }
        topRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        topRecycler.setClipToPadding(false);
        // With clipToPadding off, the header can scroll its last column clear of this right
        // padding.
        topRecycler.setPadding(0, 0, childPaddingRight, 0);
        ((SimpleItemAnimator)topRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        topRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // The header sits to the right of the title view and is as tall as it.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lp.height);
        layoutParams.setMarginStart(titleWidth);
        addView(topRecycler, layoutParams);
        topRecycler.setOnTouchListener(this);
        views.add(topRecycler);

        contentRecycler = new RecyclerView(context);
        contentRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ((SimpleItemAnimator)contentRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        contentRecycler.setLayoutManager(new LinearLayoutManager(context));

        LayoutParams layoutContentParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The content list starts just below the header height.
        layoutContentParams.topMargin = lp.height;
        addView(contentRecycler, layoutContentParams);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        // DividerItemDecoration sizes each divider from getIntrinsicHeight, so the override
        // supplies dividerHeight, which a plain ColorDrawable does not report.
        Drawable divider = new ColorDrawable(dividerColor) {
            @Override
            public int getIntrinsicHeight() {
                return dividerHeight;
            }
        };
        divider.setBounds(0, 0, contentRecycler.getMeasuredWidth(), dividerHeight);
        dividerItemDecoration.setDrawable(divider);
        contentRecycler.addItemDecoration(dividerItemDecoration);

        if (dividerTopShow) {
            View dividerView = new View(context);
            dividerView.setBackgroundColor(dividerColor);
            LayoutParams layoutLineParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight);
            // Places the line over the bottom edge of the header, e.g. a 120 px header with a 1 px
            // divider puts it at 119 px.
            layoutLineParams.topMargin = lp.height - dividerHeight;
            addView(dividerView, layoutLineParams);
        }

        // Preview only: 10 header columns and 100 rows of sample strings.
        if (isInEditMode()) {
            //构造数据
            ExcelAdapter<BaseViewHolder, String, String, String> excelAdapter = new ExcelAdapter<BaseViewHolder, String, String, String>(this) {

                @Override
                public BaseViewHolder createViewHolder(View itemView) {
                    return new BaseViewHolder(itemView);
                }

                @Override
                public String getCellItem(int start, int position) {
                    return "CELL" + start + "," + position;
                }
            };

            List<String> topData = new ArrayList<>();
            for (int i = 0; i < 10; i ++) {
                topData.add("TOP" + i);
            }
            excelAdapter.addTopData(topData, true);


            List<String> startData = new ArrayList<>();
            for (int i = 0; i < 100; i++) {
                startData.add("START" + i);
            }
            excelAdapter.addData(startData, true);
        }
    }


    /**
     * Replays each scroll delta on every other registered list; lists not in views are ignored.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (views.contains(recyclerView)) {
                for (RecyclerView rv : views) {
                    if (rv != recyclerView) {
                        // Only the touched list carries this listener, so these scrollBy calls do
                        // not set off further replays.
                        rv.scrollBy(dx, dy);
                    }
                }
            }
        }
    };


    /**
     * The list currently acting as scroll source; null until the first touch.
     */
    private RecyclerView scrollView;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        RecyclerView rv = (RecyclerView) v;
        if (scrollView != rv) {
            if (null != scrollView) {
                // Stops the previous source's fling and detaches the listener before switching, so
                // only one list broadcasts at a time.
                scrollView.stopScroll();
                scrollView.removeOnScrollListener(scrollListener);
            }
            scrollView = rv;
            rv.addOnScrollListener(scrollListener);
        }
        // Returning false leaves the touch to the RecyclerView's own handling.
        return false;
    }

    int getTopLayout() {
        return topLayout;
    }


    int getStartLayout() {
        return startLayout;
    }

    public int getCellLayout() {
        return cellLayout;
    }

    public int getTitleWidth() {
        return titleWidth;
    }


    public int getCellWidth() {
        return cellWidth;
    }


    int getCellHeight() {
        return cellHeight;
    }

    public int getChildPaddingRight() {
        return childPaddingRight;
    }

    public RecyclerView getTopRecycler() {
        return topRecycler;
    }

    List<RecyclerView> getViews() {
        return views;
    }

    public RecyclerView getContentRecycler() {
        return contentRecycler;
    }

    public int getSnapGravity() {
        // Read when the header is built in onFinishInflate and again as each row is created, so a
        // later change affects only rows built afterward.
        return snapGravity;
    }

    public void setSnapGravity(int snapGravity) {
        this.snapGravity = snapGravity;
    }
}
