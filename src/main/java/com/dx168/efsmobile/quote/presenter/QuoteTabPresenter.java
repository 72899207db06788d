/*
 * Builds lists of QuoteTag categories for a quote tab and hands them to a QuoteCustomView on the
 * main thread. Futures and forex tag lists are built from fixed market lists and cached in static
 * fields of QuoteUtil, so later calls reuse the same list object. Industry tags are mapped from
 * the ordered code-to-name map that QuoteUtil.loadIndustryWithConfig emits. The single disposable
 * field always refers to the most recently started load, which onDestroy disposes before clearing
 * the view. Result callbacks check the view before rendering.
 */
package com.dx168.efsmobile.quote.presenter;

import android.content.Context;
import android.util.Log;

import com.nortevio.base.constant.Market;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.data.customquote.QuoteTag;
import com.nortevio.data.customquote.SortMarket;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.quote.view.QuoteCustomView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QuoteTabPresenter implements ViewPresenter {

    private QuoteCustomView view;
    private static String sql = "select *, count(distinct  marketId) from InstCode group by  marketId";
    /**
     * Each load method overwrites this field, so it refers only to the most recently started load.
     */
    private Disposable disposable;

    /**
     * Returns QuoteUtil.fuQuoteTag when ArrayUtils.isEmpty reports it non-empty. Otherwise it
     * builds one tag per futures market, caches the list and returns it. The context parameter is
     * not used.
     */
    public static List<QuoteTag> getFUCategoryList(Context context) {

        if (ArrayUtils.isEmpty(QuoteUtil.fuQuoteTag)) {
            List<QuoteTag> quoteTagList = new ArrayList<>();

            // This order sets the tab order: five markets give five tags, SHFE first and INE last.
            final List<Market> markets = new ArrayList<Market>() {
                {
                    add(Market.SHFE);
                    add(Market.DCE);
                    add(Market.CZCE);
                    add(Market.CFFEX);
                    add(Market.INE);
                }
            };

            for (int i = 0; i < markets.size(); i++) {
                Market market = markets.get(i);
                QuoteTag item = new QuoteTag();
                item.TagCode = market.getMarketId();
                item.TagName = market.getMarketName();

                // Each case passes the SortMarket of the same name so that
                // handleSortPlateAndMarket fills the sort fields of item. A market without a case
                // would get only a code and a name.
                switch (market) {
                    case SHFE:
                        QuoteTag.handleSortPlateAndMarket(SortMarket.SHFE, item);
                        break;
                    case DCE:
                        QuoteTag.handleSortPlateAndMarket(SortMarket.DCE, item);
                        break;
                    case CZCE:
                        QuoteTag.handleSortPlateAndMarket(SortMarket.CZCE, item);
                        break;
                    case CFFEX:
                        QuoteTag.handleSortPlateAndMarket(SortMarket.CFFEX, item);
                        break;
                    case INE:
                        QuoteTag.handleSortPlateAndMarket(SortMarket.INE, item);
                        break;
                }
                quoteTagList.add(item);
            }

            // Later calls return this same list until the cache is reported empty again.
            QuoteUtil.fuQuoteTag = quoteTagList;
            return quoteTagList;

        } else {
            return QuoteUtil.fuQuoteTag;
        }
    }

    /**
     * Works like the futures list but caches a single FOREX tag in QuoteUtil.glQuoteTag. The
     * context is likewise unused.
     */
    public static List<QuoteTag> getGLCategoryList(Context context) {

        if (ArrayUtils.isEmpty(QuoteUtil.glQuoteTag)) {
            List<QuoteTag> quoteTagList = new ArrayList<>();

            final List<Market> markets = new ArrayList<Market>() {
                {
                    add(Market.FOREX);
                }
            };

            for (int i = 0; i < markets.size(); i++) {
                Market market = markets.get(i);
                QuoteTag item = new QuoteTag();
                item.TagCode = market.getMarketId();
                item.TagName = market.getMarketName();

                switch (market) {
                    case FOREX:
                        QuoteTag.handleSortPlateAndMarket(SortMarket.FOREX, item);
                        break;
                }

                quoteTagList.add(item);
            }
            QuoteUtil.glQuoteTag = quoteTagList;
            return quoteTagList;

        } else {
            return QuoteUtil.glQuoteTag;
        }

    }

    /**
     * Must be called before any load method, because each load reads view.getContext().
     */
    public void setView(QuoteCustomView view) {
        this.view = view;
    }

    @Override
    public void onCreated() {
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    /**
     * Reads or builds the futures tags on an io thread and renders them on the main thread if the
     * view is still attached. Errors are dropped without rendering.
     */
    public void loadFutureData() {

        disposable = Observable.<List<QuoteTag>>create(e -> {
            // Emits one list and never calls onComplete. The view is read here on the io thread.
            e.onNext(getFUCategoryList(view.getContext()));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<QuoteTag>>() {
            @Override
            public void accept(List<QuoteTag> list) throws Exception {
                if (view == null || view.getContext() == null) {
                    return;
                }
                view.renderCategories(list);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    /**
     * 加载行业分类
     *
     * @param isMutiMain 是否显示多主力
     */
    public void loadIndustryClassification(boolean isMutiMain) {
        // The mapping below runs on whatever thread the source emits on. Only rendering is moved
        // to the main thread.
        disposable = QuoteUtil.loadIndustryWithConfig(view.getContext())
                .map(new Function<LinkedHashMap<String, String>, List<QuoteTag>>() {
                    @Override
                    public List<QuoteTag> apply(LinkedHashMap<String, String> setorMap) throws Exception {
                        List<QuoteTag> list = new ArrayList<>();

                        // LinkedHashMap iterates in insertion order, so the tabs follow the order
                        // of the map.
                        for (Map.Entry<String, String> entry : setorMap.entrySet()) {
                            String code = entry.getKey();
                            String name = entry.getValue();

                            QuoteTag item = new QuoteTag();
                            item.TagCode = code;
                            item.TagName = name;
                            // The code doubles as the sort plate: an entry with key "X" and value
                            // "Y" gives TagCode "X", SortPlate "X" and TagName "Y".
                            item.SortPlate = code;
                            item.SortMarket = "DFSECTOR";
                            item.type = 1;
                            // Stored as an int flag: true becomes 1 and false becomes 0.
                            item.isMutiMain = isMutiMain ? 1 : 0;
                            Log.d("IndustryClassifimap", " tab最终: name" + name);
                            list.add(item);
                        }
                        return list;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<QuoteTag>>() {
                    @Override
                    public void accept(List<QuoteTag> list) throws Exception {
                        if (view == null || view.getContext() == null) {
                            return;
                        }
                        view.renderCategories(list);
                    }
                }, new Consumer<Throwable>() {
                    // Errors are logged and renderCategories is not called.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("IndustryClassifimap", "load industry classification failed", throwable);
                    }
                });
    }

    /**
     * Same flow as loadFutureData, but for the cached forex tags.
     */
    public void loadGLData() {
        disposable = Observable.<List<QuoteTag>>create(e -> {
            e.onNext(getGLCategoryList(view.getContext()));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<QuoteTag>>() {
            @Override
            public void accept(List<QuoteTag> list) throws Exception {
                if (view == null || view.getContext() == null) {
                    return;
                }
                view.renderCategories(list);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }


    @Override
    public void onDestroy() {
        // Only the subscription held in the field is disposed. Clearing the view makes any pending
        // result callback return before rendering.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        view = null;
    }

}
