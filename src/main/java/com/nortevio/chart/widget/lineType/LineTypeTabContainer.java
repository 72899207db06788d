/*
 * Shows a horizontal, scrollable row of chart line-type tabs and reports the chosen type to an
 * OnLineTypeChangeListener. init() picks a tab configuration from the market, the contract, the
 * screen orientation and the user state, and rebuilds the row only when that configuration
 * changes. Tabs of type mm, mp and vip also own a list of extra line types: clicking one opens a
 * LineTypeListPopup, and a pick rewrites that tab's value and label. currentTab holds the single
 * selected tab. In portrait, a global layout listener keeps calling fixPadding until the spare
 * width has been spread over the tabs.
 */
package com.nortevio.chart.widget.lineType;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.MarketUtil;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.config.ChartConstants;
import com.nortevio.chart.entity.VipStrategyEntity;
import com.nortevio.chart.interfaces.ITypeIndexPopuplistener;
import com.nortevio.chart.interfaces.OnLineTypeChangeListener;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.util.IndexHelper;
import com.nortevio.chart.widget.popup.LineTypeListPopup;
import com.nortevio.tools.DensityUtil;
import com.nortevio.tools.UserHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LineTypeTabContainer extends HorizontalScrollView implements ITypeIndexPopuplistener {

    private static final String TAG = LineTypeTabContainer.class.getSimpleName();
    public static final String DTTL_TAG = "DTTL_TAG";

    /**
     * These three codes are compared with getOriginalType() to decide which popup list a tab owns:
     * avgPopTabs, morePopTabs or vipPopTabs.
     */
    public static final int SPEC_TYPE_MINUTE = LineType.mm.minutesOfAdjacentData;
    public static final int SPEC_TYPE_MORE = LineType.mp.minutesOfAdjacentData;
    public static final int SPEC_TYPE_VIP = LineType.vip.minutesOfAdjacentData;

    private final Context context;
    private final LinearLayout llTabContainer;
    /**
     * Holds the top-level tab for each configured LineType. Being a HashMap, its iteration order
     * is not the on-screen order.
     */
    private final Map<LineType, LineTypeTab> tabs = new HashMap<>();
    /**
     * Popup entries for the mm, mp and vip tabs respectively. They are cleared and refilled
     * together with tabs whenever the configuration changes.
     */
    private final List<KeyLineValueCombine> avgPopTabs = new ArrayList<>();
    private final List<KeyLineValueCombine> morePopTabs = new ArrayList<>();
    private final List<KeyLineValueCombine> vipPopTabs = new ArrayList<>();
    /**
     * Starts as DEFAULT, and init() never replaces it with null, so refreshTabs can call it
     * without a null check.
     */
    private OnLineTypeChangeListener listener = OnLineTypeChangeListener.DEFAULT;
    private LineTypeListPopup lineTypeListPopup;
    private LineTypeTab currentTab;
    private boolean isPortrait;
    /**
     * Holds the configuration last built. Arrays.equals compares it element by element, so passing
     * the same pairs again skips the rebuild and keeps the current selection.
     */
    private Pair<LineType, LineType[]>[] cacheTabConfig;
    private String contractMarket;
    private String contractCode;

    /**
     * Becomes true once fixPadding has matched the row width to the container. init, a rebuild and
     * each selection change reset it, so the next layout pass spreads the padding again.
     */
    private boolean alreadyReLayout;

    /**
     * Runs after every layout pass. Measured widths are often still zero when the tabs are first
     * built, so this is where fixPadding really succeeds.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> {
        if (!alreadyReLayout) {
            fixPadding();
        }
    };

    public LineTypeTabContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.widget_line_type_tab_container, this);
        llTabContainer = (LinearLayout) findViewById(R.id.ll_tab_container);
    }

    /**
     * Must run before show(). The listener is removed before it is added, so calling init
     * repeatedly never registers it twice.
     */
    public void init(String contractMarket, String contractCode, OnLineTypeChangeListener listener) {
        this.contractMarket = contractMarket;
        this.contractCode = contractCode;
        if (listener != null) {
            this.listener = listener;
        }
        alreadyReLayout = false;
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        initTabsAndPopup();
    }

    /**
     * If no market branch matches, tabTypes stays null and the existing tabs and popup lists are
     * left untouched.
     */
    private void initTabsAndPopup() {
        isPortrait = SysUtils.isPort(context);
        Pair<LineType, LineType[]>[] tabTypes = null;

        // DTTL_TAG is checked first, so a market equal to it never reaches the MarketUtil tests.
        if (TextUtils.equals(contractMarket, DTTL_TAG)) {
            tabTypes = ChartConstants.TABS_OPTIONAL_INDEX_PORT;
        } else if (MarketUtil.isFU(contractMarket)) {
            boolean isActiveUser = UserHelper.getInstance().isActiveUser();
            if (isPortrait) {
                if (isActiveUser) {
                    tabTypes = ChartConstants.TABS_FUTURE_INDEX_PORT;
                } else {
                    tabTypes = ChartConstants.TABS_FUTURE_INDEX_WITHOUT_HJJT_PORT;
                }
            } else {
                if (isActiveUser) {
                    tabTypes = ChartConstants.TABS_FUTURE_INDEX_LAND;
                } else {
                    tabTypes = ChartConstants.TABS_FUTURE_INDEX_WITHOUT_HJJT_LAND;
                }
            }
        } else if (MarketUtil.isGL(contractMarket)) {
            tabTypes = ChartConstants.TABS_GLOBAL;
        } else if (MarketUtil.isIndex(contractMarket, contractCode)) {
            if (isPortrait) {
                tabTypes = ChartConstants.TABS_INDEX_INDEX;
            } else {
                tabTypes = ChartConstants.TABS_INDEX_INDEX;
            }
        }

        if (tabTypes != null && !Arrays.equals(cacheTabConfig, tabTypes)) {
            // clean data
            llTabContainer.removeAllViews();
            alreadyReLayout = false;
            tabs.clear();
            avgPopTabs.clear();
            morePopTabs.clear();
            vipPopTabs.clear();

            // create new view
            cacheTabConfig = tabTypes;
            // In each pair, first is the top-level tab and second lists its popup entries. Entries
            // under avg, or under any type without its own case, are dropped.
            for (Pair<LineType, LineType[]> pair : tabTypes) {
                LineType type = pair.first;
                LineType[] popupEntity = pair.second;
                if (!ArrayUtils.isEmpty(popupEntity)) {
                    for (final LineType lineType : popupEntity) {
                        switch (type) {
                            case avg:
                                break;
                            case mm:
                                avgPopTabs.add(new KeyLineValueCombine(lineType.value, new PopupLineTypeTab(lineType.name)));
                                break;
                            case mp:
                                morePopTabs.add(new KeyLineValueCombine(lineType.value, new PopupLineTypeTab(lineType.name)));
                                break;
                            case vip:
                                vipPopTabs.add(new KeyLineValueCombine(lineType.value, new PopupLineTypeTab(lineType.name)));
                                break;
                            default:
                                break;
                        }
                    }
                }

                // Only vip tabs get a left drawable, taken from the strategy of the default index
                // name. It falls back to 0 when that strategy is missing.
                boolean isVip = LineType.isVip(type);
                VipStrategyEntity vipStrategyEntity = IndexHelper.getVipStrategyEntityByIndexName(IndexHelper.getDefaultIndexName());
                int leftDrawableResourceId = isVip && vipStrategyEntity != null ? vipStrategyEntity.leftDrawableUnselectResIdA : 0;
                LineTypeTab tab = new LineTypeTab(context, type, leftDrawableResourceId, listener);
                // In landscape the vip tab stays in tabs but is hidden. show() still routes a vip
                // type to it, because its GONE check applies only to non-vip types.
                if (!isPortrait && isVip) {
                    tab.setVisibility(GONE);
                }
                LinearLayout.LayoutParams layoutParams;
                if (isPortrait) {
                    layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                } else {
                    // 横屏下按类型使用固定宽度
                    int tabWidth = (int) (isVip ? SysUtils.dp2px(context, 110) :
                            type == LineType.mp ? SysUtils.dp2px(context, 60) : SysUtils.dp2px(context, 45));
                    layoutParams = new LinearLayout.LayoutParams(tabWidth, LayoutParams.MATCH_PARENT);
                }
                tab.setLayoutParams(layoutParams);
                tab.setGravity(Gravity.CENTER_HORIZONTAL);
                tabs.put(type, tab);
                llTabContainer.addView(tab);
            }

            // set tab click listener
            for (LineTypeTab lineTypeTab : tabs.values()) {
                setTabClickListener(lineTypeTab);
            }

            // spread the remaining width over the tabs
            fixPadding();
        }
    }

    /**
     * A click on the tab that is already current with the same value is ignored for plain tabs
     * (original type >= 0). Popup-owning tabs always pass, so their list can be reopened.
     */
    private void setTabClickListener(LineTypeTab tab) {
        tab.setOnClickListener(view -> {
            LineTypeTab tabView = (LineTypeTab) view;
            if (currentTab != null && TextUtils.equals(tabView.getLineTypeValue(), currentTab.getLineTypeValue()) && tab.getOriginalType() >= 0) {
                return;
            }
            refreshTabState(tab);
        });
    }

    /**
     * A negative original type marks a tab that owns a popup. An unselected vip tab is switched
     * straight to the line type of the default index name, with no popup. A selected vip tab, or
     * one whose default cannot be resolved, opens its list. The mm and mp tabs always open their
     * list.
     */
    private void refreshTabState(LineTypeTab tab) {
        if (tab.getOriginalType() < 0) { // pop
            if (tab.getOriginalType() == LineType.vip.minutesOfAdjacentData) {
                LineType lineTypeByValue = null;
                boolean isVipTabSelected = tab.isSelected();
                if (isVipTabSelected) {
                    lineTypeByValue = LineType.getByValue(tab.getLineTypeValue());
                }
                if (lineTypeByValue == null) {
                    String defaultIndex = IndexHelper.getDefaultIndexName();
                    lineTypeByValue = IndexHelper.getLineTypeByIndexName(defaultIndex);
                }
                if (!isVipTabSelected && lineTypeByValue != null) {
                    onItemSelected(tab, new KeyLineValueCombine(lineTypeByValue.value, new PopupLineTypeTab(lineTypeByValue.name)));
                } else {
                    initPopupTabs(tab);
                }
            } else {
                initPopupTabs(tab);
            }
        } else { // tab
            refreshTabs(tab);
        }
    }

    /**
     * Does nothing when the type matches no list or the list is empty. The activated state marks
     * the tab while its popup is open and is cleared on dismiss.
     */
    private void initPopupTabs(LineTypeTab tab) {
        List<KeyLineValueCombine> tabs = null;
        boolean isVipTabs = false;
        if (tab.getOriginalType() == SPEC_TYPE_MINUTE) {
            tabs = avgPopTabs;
        } else if (tab.getOriginalType() == SPEC_TYPE_MORE) {
            tabs = morePopTabs;
        } else if (tab.getOriginalType() == SPEC_TYPE_VIP) {
            tabs = vipPopTabs;
            isVipTabs = true;
        }
        if (tabs != null && !tabs.isEmpty()) {
            showPopupWindow(tabs, tab, isVipTabs);
            tab.setActivated(true);
        }
    }

    /**
     * currentTab is replaced before the value is checked. An unknown value therefore returns
     * without changing selection visuals and without notifying.
     */
    private void refreshTabs(LineTypeTab newTab) {
        LineTypeTab lastTab = currentTab;
        currentTab = newTab;
        LineType type = currentTab == null ? null : LineType.getByValue(currentTab.getLineTypeValue());
        if (type == null) {
            return;
        }
        // The previous tab loses its selection and gets its default text back, since a popup tab
        // may be showing a picked label.
        if (lastTab != null) {
            lastTab.setSelected(false);
            lastTab.resetText();
        }
        currentTab.setSelected(true);
        // Popup-owning tabs show the picked type's name with every "钟" character removed, which
        // gives a shorter label.
        if (currentTab.getOriginalType() == SPEC_TYPE_MINUTE || currentTab.getOriginalType() == SPEC_TYPE_MORE || currentTab.getOriginalType() == SPEC_TYPE_VIP) {
            LineType lineType = LineType.getByValue(currentTab.getLineTypeValue());
            String typeShow = lineType != null ? lineType.name.replace("钟", "") : "";
            currentTab.setLineTypeShowText(typeShow);
        }
        listener.onLineTypeChanged(type);
        // A new label can change the tab widths, so the padding is recomputed on the next layout
        // pass.
        alreadyReLayout = false;
    }

    /**
     * Dismissing any earlier popup keeps only one open at a time. The window is dimmed to alpha
     * 0.35 while the popup is shown and restored to 1 on dismiss. The casts require the context to
     * be an Activity.
     */
    private void showPopupWindow(List<KeyLineValueCombine> list, LineTypeTab tab, boolean isIndexPopup) {
        if (lineTypeListPopup != null) {
            lineTypeListPopup.dismiss();
        }
        lineTypeListPopup = new LineTypeListPopup(context, tab, list, contractMarket, contractCode, isIndexPopup);
        lineTypeListPopup.setTypeIndexlistener(this);
        lineTypeListPopup.showAtLocation(tab);
        SysUtils.setWindowsAlpha((Activity) context, 0.35f);
        lineTypeListPopup.setOnDismissListener(() -> {
            SysUtils.setWindowsAlpha((Activity) context, 1);
            tab.setActivated(false);
        });
    }

    /**
     * update tab pop item content
     */
    @Override
    public void onItemSelected(LineTypeTab tab, KeyLineValueCombine combine) {
        // The popup calls this through ITypeIndexPopuplistener, and it is also called internally.
        // The picked key and label overwrite the tab's own value, so later lookups read the picked
        // type.
        tab.setLineTypeValue(combine.getKey());
        tab.setLineTypeShowText(combine.getValue().getLineTypeShow());
        refreshTabs(tab);
    }

    /**
     * Selects a type from code, and type must not be null. If the type has no usable tab of its
     * own, the avg, more and vip lists are searched in that order, and the first match is applied
     * to the mm, mp or vip tab. For example, a type found only in morePopTabs ends up on the mp
     * tab. With no match it falls back to avg, and if avg itself is not found the call simply
     * returns, which ends the recursion.
     */
    public void show(LineType type) {
        LineTypeTab tab = tabs.get(type);
        if (tab == null || (!LineType.isVip(type) && tab.getVisibility() == GONE)) {
            for (KeyLineValueCombine combine : avgPopTabs) {
                String key = combine.getKey();
                PopupLineTypeTab popupLineTypeTab = combine.getValue();
                if (type.value.equals(key)) {
                    LineTypeTab useTab = tabs.get(LineType.mm);
                    if (useTab != null) {
                        handlePopupSelect(useTab, new KeyLineValueCombine(key, popupLineTypeTab));
                    }
                    return;
                }
            }

            for (KeyLineValueCombine combine : morePopTabs) {
                String key = combine.getKey();
                PopupLineTypeTab popupLineTypeTab = combine.getValue();
                if (type.value.equals(key)) {
                    LineTypeTab useTab = tabs.get(LineType.mp);
                    if (useTab != null) {
                        handlePopupSelect(useTab, new KeyLineValueCombine(key, popupLineTypeTab));
                    }
                    return;
                }
            }

            for (KeyLineValueCombine combine : vipPopTabs) {
                String key = combine.getKey();
                PopupLineTypeTab popupLineTypeTab = combine.getValue();
                if (type.value.equals(key)) {
                    LineTypeTab useTab = tabs.get(LineType.vip);
                    if (useTab != null) {
                        handlePopupSelect(useTab, new KeyLineValueCombine(key, popupLineTypeTab));
                    }
                    return;
                }
            }
            if (type == LineType.avg) {
                return;
            }
            show(LineType.avg);
        } else if (currentTab != tab || tab.getOriginalType() < 0) {
            refreshTabState(tab);
        }
    }

    /**
     * Marks the tab selected and then applies the entry exactly as a pick from the popup would.
     */
    private void handlePopupSelect(LineTypeTab tab, KeyLineValueCombine combine) {
        tab.setSelected(true);
        onItemSelected(tab, combine);
    }

    /**
     * Portrait only. It returns without setting alreadyReLayout while either width is still zero,
     * so the layout listener retries later. Each run adds to the existing padding, and the next
     * pass then sees equal widths and stops.
     */
    private void fixPadding() {
        if (!isPortrait) {
            return;
        }
        Log.d(TAG, ">>>>>> fixPadding Start: ");
        int containerWidth = getMeasuredWidth();
        Log.d(TAG, "containerWidth: " + containerWidth);
        int childWidth = llTabContainer.getMeasuredWidth();
        Log.d(TAG, "    childWidth: " + childWidth);
        if (containerWidth <= 0 || childWidth <= 0) {
            Log.d(TAG, "<<<<<< fixPadding End.\n ");
            return;
        }
        if (containerWidth == childWidth) {
            alreadyReLayout = true;
            Log.d(TAG, "====== alreadyReLayout");
            Log.d(TAG, "<<<<<< fixPadding End.\n ");
            return;
        }

        final int childCount = llTabContainer.getChildCount();
        Log.d(TAG, "    childCount: " + childCount);
        final View firstChild = llTabContainer.getChildAt(0);
        final View lastChild = llTabContainer.getChildAt(childCount - 1);

        // The first child's left padding and the last child's right padding are both set to 12dp.
        // diffWidth is the spare width left after that change, and it is negative when the row is
        // wider than the container.
        final int delPadding = DensityUtil.convertDpToPx(context, 12) - firstChild.getPaddingLeft();
        final int diffWidth = containerWidth - childWidth - delPadding - (DensityUtil.convertDpToPx(context, 12) - lastChild.getPaddingRight());
        // Half the share of one gap goes to each side of it. For example, with diffWidth 100 and 4
        // children, (100 / 3) / 2 = 16.
        final int fixPadding = (diffWidth / (childCount - 1)) / 2;

        Log.d(TAG, "     diffWidth: " + diffWidth);
        Log.d(TAG, "    fixPadding: " + fixPadding);

        firstChild.setPadding(
                DensityUtil.convertDpToPx(context, 12),
                firstChild.getPaddingTop(),
                firstChild.getPaddingRight() + fixPadding,
                firstChild.getPaddingBottom()
        );

        // The last child's left padding takes fixPadding plus the remainder lost to integer
        // division. Continuing the example, 100 - 3*2*16 + 16 = 20. Adding 16 + 2*(16+16) + 20
        // gives exactly 100.
        lastChild.setPadding(
                lastChild.getPaddingLeft() + diffWidth - (childCount - 1) * 2 * fixPadding + fixPadding,
                lastChild.getPaddingTop(),
                DensityUtil.convertDpToPx(context, 12),
                lastChild.getPaddingBottom()
        );

        // The middle children get fixPadding on both sides, so each gap between neighbours widens
        // by 2 * fixPadding.
        for (int i = 1; i < childCount - 1; i++) {
            final View child = llTabContainer.getChildAt(i);
            child.setPadding(
                    child.getPaddingLeft() + fixPadding,
                    child.getPaddingTop(),
                    child.getPaddingRight() + fixPadding,
                    child.getPaddingBottom()
            );
        }
        alreadyReLayout = true;
        Log.d(TAG, "<<<<<< fixPadding End.\n ");
    }
}
