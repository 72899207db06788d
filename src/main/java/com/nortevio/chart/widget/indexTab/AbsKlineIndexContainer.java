/*
 * Runs a row of chart index tabs where one tab is selected at a time. The constructor inflates the
 * layout into this view, lets the subclass register its setting adapters, then builds the tab map
 * and picks the starting tab. The click listeners installed here move the selection and report
 * every switch to onIndexChangedListener. Callers then call init(market, code) to store the
 * contract and run the subclass's initView hook. Setting changes from the adapters go through
 * onIndexSettingChangedListener to that same listener.
 */
package com.nortevio.chart.widget.indexTab;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.adapter.IndexSettingBaseAdapter;
import com.nortevio.chart.interfaces.IIndexChangedListener;
import com.nortevio.chart.interfaces.IIndexSettingChangedListener;
import com.google.common.collect.Lists;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract public class AbsKlineIndexContainer extends RelativeLayout {

    public static final List<String> LOGIN_HAVE_PERMISSION_INDEX = Lists.newArrayList();
    public static final List<String> ALL_VIP_INDEX = Lists.newArrayList("黄金阶梯", "太极线", "波段王", "多空趋势");
    /**
     * Same as ALL_VIP_INDEX minus its first entry; VipIndexContainer picks between the two by user
     * activation.
     */
    public static final List<String> ALL_VIP_INDEX_WITHOUT_HJJT = Lists.newArrayList("太极线", "波段王", "多空趋势");

    public static final List<String> ALL_SUB_AVG_INDEX = Lists.newArrayList("成交量", "MACD", "KDJ", "RSI", "BIAS");
    public static final List<String> ALL_MAIN_KLINE_INDEX = Lists.newArrayList("MA", "BOLL");
    public static final List<String> ALL_SUB_KLINE_INDEX = Lists.newArrayList("成交量", "MACD", "KDJ", "RSI", "BIAS", "CCI");
    /**
     * Null until the subclass's setCurrentIndex picks a tab, and again after clear();
     * getCurrentIndex() then returns "".
     */
    @Nullable
    protected IndexTab currentIndex;
    protected Map<String, IndexSettingBaseAdapter> indexSettingAdapters = new HashMap<>();
    protected Map<String, IndexTab> indexes = new HashMap<>();
    protected String contractMarket;
    protected String contractCode;
    protected Context mContext;
    protected IIndexChangedListener onIndexChangedListener = IIndexChangedListener.DEFAULT;
    /**
     * The lambda reads onIndexChangedListener at call time, so adapters built during construction
     * still reach a listener set later through setOnIndexChangedListener.
     */
    protected IIndexSettingChangedListener onIndexSettingChangedListener = updateView -> onIndexChangedListener.onIndexSettingChanged(updateView);

    public AbsKlineIndexContainer(Context context) {
        this(context, null);
    }

    public AbsKlineIndexContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsKlineIndexContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // This runs inside the base constructor, so subclass overrides execute before the
        // subclass's own field initializers. A subclass field assigned here must not carry an
        // initializer, or it would be reset once super() returns.
        init();
    }

    /**
     * Must follow construction; SubKlineIndexContainer's initView reads contractMarket, which
     * stays null until this call.
     */
    public void init(String contractMarket, String contractCode) {
        this.contractMarket = contractMarket;
        this.contractCode = contractCode;
        initView();
    }

    protected void initView() {

    }
    public void setOnIndexChangedListener(IIndexChangedListener onIndexChangedListener) {
        this.onIndexChangedListener = onIndexChangedListener;
    }

    private void init() {
        // Attaches the layout to this view; subclasses later look up ll_kline_index_container
        // inside it.
        LayoutInflater.from(mContext).inflate(getLayoutResource(), this);
        addIndexSettingAdapters(mContext, indexSettingAdapters);
        initIndexes();
    }

    @LayoutRes
    protected int getLayoutResource() {
        return R.layout.widget_kline_index_container;
    }

    protected abstract void addIndexSettingAdapters(Context context, Map<String, IndexSettingBaseAdapter> indexSettingAdapters);

    public void initIndexes() {
        addIndexes(indexes);
        setCurrentIndex();
        // Relies on the subclass's setCurrentIndex() leaving currentIndex non-null.
        currentIndex.setSelected(true);
        // Map values can be null when a mapped tab is not in the row; those entries get no click
        // listener.
        for (IndexTab indexTab : indexes.values()) {
            if (indexTab == null) {
                continue;
            }
            indexTab.setOnClickListener(v -> {
                // With no current tab, the old and new views are the same, so onIndexSwitched
                // receives the same type twice, e.g. ("MACD", "MACD").
                boolean isInitializing = (currentIndex == null);
                // Compares view ids; tapping the tab that is already selected does nothing and
                // sends no callback.
                if (isInitializing || v.getId() != currentIndex.getId()) {

                    IndexTab oldIndexView = isInitializing ? (IndexTab) v : currentIndex;
                    currentIndex = (IndexTab) v;
                    currentIndex.setSelected(true);
                    if (!isInitializing) {
                        oldIndexView.setSelected(false);
                    }

                    // callback
                    onIndexChangedListener.onIndexSwitched(oldIndexView.getIndexType(), currentIndex.getIndexType());
                }
            });
        }
    }

    protected abstract void addIndexes(Map<String, IndexTab> indexes);

    protected abstract void setCurrentIndex();

    @NonNull
    public String getCurrentIndex() {
        return currentIndex == null ? "" : currentIndex.getIndexType();
    }

    public void setCurrentIndex(String indexType) {
        // Goes through a click so the listener fires as it would for a user tap.
        ViewUtils.performClick(indexes.get(indexType));
    }

    /**
     * Changes the selection without notifying onIndexChangedListener; an unmapped type leaves
     * currentIndex null.
     */
    public void setCurrentIndexSelected(String indexType) {
        if (currentIndex != null) {
            currentIndex.setSelected(false);
        }
        currentIndex = indexes.get(indexType);
        if (currentIndex != null) {
            currentIndex.setSelected(true);
        }
    }

    public void clear() {
        if (currentIndex != null) {
            currentIndex.setSelected(false);
        }
        // After this, the next tab click takes the initializing path in the click handler.
        currentIndex = null;
    }
}
