/*
 * Shows a bottom popup with two tabs, recommended and custom contracts, each listed in a
 * three-column grid through ContractAdapter. Choosing a tab restyles both tab labels and calls
 * feedData. feedData reuses the list cached in contractsMap or loads one: recommended contracts
 * come from DataCenter or a network API, and custom ones come from the local database, kept only
 * where MarketUtil.isFU accepts the market id. Results return on the main thread to setDatas,
 * which caches them per tab and updates the list and the empty or content state only for the
 * selected tab. Item taps go to the listener given to setOnItemClick.
 */
package com.obnoria.trade.keyboard.special;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.MarketUtil;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.data.customquote.CustomQuote;
import com.nortevio.data.quote.IContractInfo;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.trade.keyboard.bean.CustomContractImpl;
import com.dx168.efsmobile.utils.DataCenter;
import com.dx168.efsmobile.utils.RetryWithDelay;
import com.dx168.efsmobile.utils.Server;
import com.obnoria.hzfuture.R;
import com.obnoria.trade.keyboard.adapter.ContractAdapter;
import com.obnoria.trade.keyboard.widget.divider.GridDivider;
import com.belromex.library.provider.ApiFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContractKeyboard {

    private final GridLayoutManager mLayoutManager;
    private final RecyclerView rv;
    /**
     * Held weakly so the popup does not keep the Context alive; showKeyboard and handleTabView
     * check it before use.
     */
    private WeakReference<Context> contextRef;
    private final ContractAdapter adapter;
    private PopupWindow popupWindow;
    private final ProgressWidget progressWidget;
    private final ImageView ivClose;
    private TextView tvRecommend;
    private TextView tvCustom;
    private int selectedIndex;
    /**
     * Per-tab cache keyed by INDEX_RECOMMEND or INDEX_CUSTOM; a failed load stores an empty list,
     * so a null entry means the tab was never loaded.
     */
    private SparseArray<List<? extends IContractInfo>> contractsMap;
    private final static int INDEX_RECOMMEND = 0;
    private final static int INDEX_CUSTOM = 1;


    public ContractKeyboard(Context context) {
        this.contextRef = new WeakReference<>(context);
        this.contractsMap = new SparseArray();
        this.selectedIndex = INDEX_RECOMMEND;

        View contentView = LayoutInflater.from(context).inflate(R.layout.contract_keyboard, null);
        tvRecommend = (TextView) contentView.findViewById(R.id.tv_recommend);
        tvRecommend.setOnClickListener(v -> setTabSelected(INDEX_RECOMMEND));
        tvCustom = (TextView) contentView.findViewById(com.obnoria.weex.R.id.tv_custom);
        tvCustom.setOnClickListener(v -> setTabSelected(INDEX_CUSTOM));
        ivClose = (ImageView) contentView.findViewById(R.id.iv_close_keyboard);
        ivClose.setOnClickListener(v -> dismiss());

        rv = (RecyclerView) contentView.findViewById(R.id.rv);
        rv.addItemDecoration(new GridDivider(context, 1, context.getResources().getColor(com.obnoria.trade.R.color.common_divider_line)));
        // Three columns per row, so for example seven contracts fill three rows, the last holding
        // one item.
        mLayoutManager = new GridLayoutManager(context, 3);
        rv.setLayoutManager(mLayoutManager);
        adapter = new ContractAdapter(context);
        rv.setAdapter(adapter);
        progressWidget = (ProgressWidget) contentView.findViewById(com.obnoria.trade.R.id.progress_widget);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.AnimationFade);
        popupWindow.setOutsideTouchable(true);
    }

    public void showKeyboard() {
        // Re-runs the last selected tab so its list is refreshed or taken from cache each time the
        // keyboard opens.
        setTabSelected(this.selectedIndex);
        // Nothing is shown when the Context is gone or is not an Activity, because the popup is
        // anchored to the Activity's decor view.
        if (contextRef.get() instanceof Activity) {
            View rootView = ((Activity) contextRef.get()).getWindow().getDecorView();
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
    }

    private void setTabSelected(int index) {
        this.selectedIndex = index;
        handleTabView(tvRecommend, index == INDEX_RECOMMEND);
        handleTabView(tvCustom, index == INDEX_CUSTOM);
        // Data is fed after selectedIndex is set, so setDatas sees the new tab and applies the
        // result to the list.
        feedData(index);
    }

    private void handleTabView(TextView textView, boolean isSelect) {
        if (textView == null || contextRef.get() == null) return;
        // The selected tab gets the theme color, a bottom indicator drawable and bold text;
        // passing 0 for the drawable removes the indicator.
        textView.setTextColor(contextRef.get().getResources().getColor(
                isSelect ? R.color.trade_theme_color : com.obnoria.trade.R.color.common_text_dark));
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, isSelect ? R.drawable.indicator_trade_tab : 0);
        Typeface typeface = isSelect ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
        textView.setTypeface(typeface);
    }

    private void feedData(int index) {
        if (index == INDEX_RECOMMEND) {
            // A cached recommended list is reused without any request, including an empty list
            // left by an earlier failure.
            if (contractsMap.get(index) != null) {
                setDatas(index, contractsMap.get(index));
            } else {
                Observable<List<? extends IContractInfo>> ob;
                // Prefers a list already held in DataCenter; otherwise it fetches on the io
                // scheduler, wrapped in RetryWithDelay, and unwraps the response's data field.
                if (DataCenter.getInstance().recommendQuoteBeans != null) {
                    ob = Observable.just(DataCenter.getInstance().recommendQuoteBeans);
                } else {
                    ob = ApiFactory.getSEOInfoApi().getRecommendQuotes("home", String.valueOf(Server.VARIANT.serverId))
                            .retryWhen(new RetryWithDelay(3, 2000))
                            .subscribeOn(Schedulers.io())
                            .map(result1 -> result1.data);
                }
                // An error is turned into an empty list, so the tab shows its empty text.
                ob.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(datas -> {
                            setDatas(index, datas);
                        }, t -> setDatas(index, null));
            }
        } else {
            // The custom tab shows any cached list at once but still reloads from the database, so
            // the second result replaces the first.
            if (contractsMap.get(index) != null) {
                setDatas(index, contractsMap.get(index));
            }
            final ArrayList<IContractInfo> data= new ArrayList<>();
            // The empty list is emitted only to run the query on the io thread; the map fills that
            // same list, so the value it returns and data are one object.
            Observable.just(data).subscribeOn(Schedulers.io())
                    .map(datas -> {
                        List<CustomQuote> adapterData = DBManager.getInstance().queryCustomShares();
                        if (!ArrayUtils.isEmpty(adapterData)) {
                            for (CustomQuote customQuote : adapterData) {
                                // Only quotes whose market id passes MarketUtil.isFU become
                                // CustomContractImpl entries; others are dropped.
                                if (MarketUtil.isFU(customQuote.getMarketId())) {
                                    data.add(new CustomContractImpl(customQuote));
                                }
                            }
                        }
                        return datas;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(datas -> {
                        setDatas(index, data);
                    }, t -> setDatas(index, null));
        }
    }

    private void showEmpty() {
        // The empty message is chosen by the selected tab, so it matches whichever list is on
        // screen.
        progressWidget.setEmptyText(selectedIndex == INDEX_RECOMMEND ? "推荐合约列表为空" : "自选合约列表为空", com.obnoria.trade.R.id.tv_empty_view);
        progressWidget.showEmpty();
    }

    private void setDatas(int index, List<? extends IContractInfo> datas) {
        // A null result from a failed load is stored as an empty list, so later lookups treat the
        // tab as loaded.
        if (datas == null) datas = new ArrayList<>();

        contractsMap.put(index, datas);

        // A result for a tab that is no longer selected is cached but not shown; for example, a
        // custom load that finishes after switching to recommend changes only contractsMap.
        if (adapter != null && index == this.selectedIndex) {
            adapter.setDatas(datas);
        }

        if (index != this.selectedIndex) return;

        if (datas.isEmpty()) {
            showEmpty();
        } else {
            progressWidget.showContent();
        }
    }

    public boolean isShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }

    public void dismiss() {
        if (popupWindow != null) {
           popupWindow.dismiss();
        }
    }

    /**
     * Delegates to the adapter, so the listener receives the tapped position and IContractInfo;
     * the popup is not dismissed here.
     */
    public void setOnItemClick(ContractAdapter.OnItemClickListener itemClickListener) {
        adapter.setItemClickListener(itemClickListener);
    }
}
