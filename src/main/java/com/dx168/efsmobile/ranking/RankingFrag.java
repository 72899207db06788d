/*
 * Hosts the ranking list for one futures contract, either fixed by arguments or chosen through
 * three cascading market, product and contract popups. stepAllViews creates the RankingAdapter and
 * routes its reload requests into loadData, and parseArgument then decides whether the selector is
 * needed. loadData works out the contract code, cancels any running request and posts the server
 * result or an empty RankBean back to the adapter on the main thread. Product and contract lists
 * come from DBManager and are kept in cacheData for the life of the fragment.
 */
package com.dx168.efsmobile.ranking;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nortevio.base.base.AbsFrag;
import com.nortevio.base.constant.Market;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.data.quote.RankBean;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.db.DBManager;
import com.belromex.library.provider.ApiFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RankingFrag extends AbsFrag implements View.OnClickListener {
    /**
     * One map holds both lists: product lists keyed by market id and contract lists keyed by
     * market id followed by product id.
     */
    private final ArrayMap<String, List<InstCodeSQ>> cacheData = new ArrayMap<>();

    private RankingAdapter adapter;
    private FrameLayout flSelect;
    private View line;

    private RankingPopup popupMarket;
    private RankingPopup popupProduct;
    private RankingPopup popupStock;

    private static final String KEY_MARKET = "keyMARKET";
    private static final String KEY_CONTRACT = "keyContract";

    private String contractMarket;
    private String contractCode;

    private Subscription rankSubscription;

    /**
     * Makes the first visible event load once; later loads come from refreshes, tabs, dates or
     * selections.
     */
    private boolean firstLoad = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstLoad = true;
    }

    /**
     * Stores market and code as arguments; a code left empty makes the fragment show the selector.
     */
    public void setArgs(String contractMarket, String contractCode) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MARKET, contractMarket);
        bundle.putString(KEY_CONTRACT, contractCode);
        setArguments(bundle);
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_ranking;
    }

    @Override
    protected void stepAllViews(View rootView, Bundle savedInstanceState) {
        flSelect = rootView.findViewById(R.id.fl_select);
        line = rootView.findViewById(R.id.line);

        RecyclerView recyclerView = rootView.findViewById(R.id.recycler);
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // Turns off change animations so notifyItemChanged on the header rows redraws in place.
        animator.setSupportsChangeAnimations(false);

        adapter = new RankingAdapter();
        recyclerView.setAdapter(adapter);
        // Reloads for tab and date changes pass useChartList as false, so chart data is replaced
        // only if the response carries position data.
        adapter.setOnNeedUpdateListener(date -> loadData(false, true, date));
    }

    @Override
    protected void parseArgument(Bundle bundle) {
        // Uses flSelect and line, so stepAllViews must have found them before this runs.
        if (bundle != null) {
            contractMarket = bundle.getString(KEY_MARKET);
            contractCode = bundle.getString(KEY_CONTRACT);

            // If DBManager maps the argument code to another record, its Inst replaces the code
            // used for requests.
            InstCodeSQ rawInfo = DBManager.getInstCodeHandleContinuity(contractCode);

            if (rawInfo != null) {
                contractCode = rawInfo.Inst;
            }
        }

        if (TextUtils.isEmpty(contractCode)) {
            initSelectView();
        } else {
            flSelect.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroyView() {
        if (rankSubscription != null) rankSubscription.unsubscribe();
        super.onDestroyView();
    }

    /**
     * The first load runs with no date, so the server chooses it and the response's trade date is
     * stored.
     */
    @Override
    protected void onFragmentVisible() {
        if (firstLoad) {
            loadData(true, true, null);
            firstLoad = false;
        }
    }

    /**
     * Builds the three popups in order, since product and contract lists are read from the market
     * and product popups' current items.
     */
    private void initSelectView() {
        TextView tvMarket = rootView.findViewById(R.id.tv_market);
        TextView tvProduct = rootView.findViewById(R.id.tv_product);
        TextView tvStock = rootView.findViewById(R.id.tv_stock);

        tvMarket.setOnClickListener(this);
        tvProduct.setOnClickListener(this);
        tvStock.setOnClickListener(this);

        popupMarket = new RankingPopup(requireActivity(), RankingPopup.PopupType.POPUP_MARKET);
        popupProduct = new RankingPopup(requireActivity(), RankingPopup.PopupType.POPUP_PRODUCT);
        popupStock = new RankingPopup(requireActivity(), RankingPopup.PopupType.POPUP_STOCK);

        popupMarket.setData(getMarketList());
        popupProduct.setData(getProductList());
        popupStock.setData(getStockList());

        tvMarket.setText(popupMarket.getCurrentInst().ExchNm);
        tvProduct.setText(popupProduct.getCurrentInst().ProductName);
        tvStock.setText(popupStock.getCurrentInst().Inst);

        // Keeps at most one label selected: the one whose popup is showing.
        RankingPopup.RankingPopupListener listener = new RankingPopup.RankingPopupListener() {
            @Override
            public void onPopupListener(RankingPopup.PopupType type, boolean show) {
                tvMarket.setSelected(type == RankingPopup.PopupType.POPUP_MARKET && show);
                tvProduct.setSelected(type == RankingPopup.PopupType.POPUP_PRODUCT && show);
                tvStock.setSelected(type == RankingPopup.PopupType.POPUP_STOCK && show);
            }

            @Override
            public void onItemChanged(RankingPopup.PopupType type) {
                // Selections cascade. A market change reloads products and re-runs the product
                // step, and a product change reloads contracts and re-runs the contract step. A
                // missing product shows "--" and empties the contract list.
                switch (type) {
                    case POPUP_MARKET:
                        InstCodeSQ market = popupMarket.getCurrentInst();
                        if (market != null) {
                            tvMarket.setText(market.ExchNm);

                            popupProduct.setData(getProductList());
                            onItemChanged(RankingPopup.PopupType.POPUP_PRODUCT);
                        }
                        break;
                    case POPUP_PRODUCT:
                        InstCodeSQ product = popupProduct.getCurrentInst();
                        if (product == null) {
                            tvProduct.setText("--");
                            popupStock.setData(new ArrayList<>());
                            onItemChanged(RankingPopup.PopupType.POPUP_STOCK);
                        } else {
                            tvProduct.setText(product.ProductName);

                            popupStock.setData(getStockList());

                            onItemChanged(RankingPopup.PopupType.POPUP_STOCK);
                        }
                        break;
                    case POPUP_STOCK:
                        InstCodeSQ stock = popupStock.getCurrentInst();
                        // Clears the old rows before loading, so a contract with no data does not
                        // show the previous contract's rows.
                        adapter.clearData();
                        if (stock == null) {
                            tvStock.setText("--");
                        } else {
                            tvStock.setText(stock.Inst);

                            // Keeps the date chosen earlier, since clearData does not reset it.
                            loadData(true, true, adapter.getDate());
                        }
                        break;
                }
            }
        };

        popupMarket.setRankingPopupListener(listener);
        popupProduct.setRankingPopupListener(listener);
        popupStock.setRankingPopupListener(listener);
    }

    /**
     * Market entries carry only an exchange id and name, built from the five listed markets in
     * this order.
     */
    private List<InstCodeSQ> getMarketList() {
        List<InstCodeSQ> marketList = new ArrayList<>();
        List<Market> markets = Arrays.asList(Market.SHFE, Market.DCE, Market.CZCE, Market.CFFEX, Market.INE);
        for (Market market : markets) {
            InstCodeSQ sq = new InstCodeSQ();
            sq.Exch = market.getMarketId();
            sq.ExchNm = market.getMarketName();
            marketList.add(sq);
        }
        return marketList;
    }

    private List<InstCodeSQ> getProductList() {
        String market = popupMarket.getCurrentInst().Exch;

        // A missing entry is fetched from DBManager and stored, so each market hits the database
        // once while its result is non-null.
        List<InstCodeSQ> list = cacheData.get(market);
        if (list == null) {
            list = DBManager.getProduct(popupMarket.getCurrentInst().Exch);
            cacheData.put(market, list);
        }

        return list;
    }

    private List<InstCodeSQ> getStockList() {
        String market = popupMarket.getCurrentInst().Exch;
        String product = popupProduct.getCurrentInst().ProductID;

        // Keys join market and product id without a separator, in the same map as the product
        // lists.
        List<InstCodeSQ> list = cacheData.get(market + product);
        if (list == null) {
            list = DBManager.getRankInstCode(market, product);
            cacheData.put(market + product, list);
        }

        return list;
    }

    @Override
    public void onClick(View v) {
        //判断点击区域
        switch (v.getId()) {
            case R.id.tv_market:
                popupMarket.showAsDropDown(line);
                break;
            case R.id.tv_product:
                // Product and contract popups open only when they have a current item; the market
                // popup always opens.
                if (popupProduct.getCurrentInst() != null) popupProduct.showAsDropDown(line);
                break;
            case R.id.tv_stock:
                if (popupStock.getCurrentInst() != null) popupStock.showAsDropDown(line);
                break;
        }
    }

    @Override
    public void pullToRefresh(boolean manual) {
        loadData(true, manual, adapter.getDate());
    }

    /**
     * A code from arguments wins over the contract popup; with neither, nothing is requested and
     * no refresh completion is reported.
     */
    private void loadData(boolean useChartList, boolean manual, Long dateTime) {
        String code = contractCode;
        String market = contractMarket;
        if (TextUtils.isEmpty(code) && popupStock != null) {
            InstCodeSQ stock = popupStock.getCurrentInst();
            if (stock != null) {
                code = stock.Inst;
                market = stock.Exch;
            }
        }

        if (TextUtils.isEmpty(code)) return;

        adapter.setContractMarketAndCode(market, code);

        // Cancels the previous request so only the latest response reaches the adapter.
        if (rankSubscription != null) rankSubscription.unsubscribe();
        rankSubscription = ApiFactory.getStockApi().getRank(code, adapter.getRankingType().getTypeId(), dateTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (result.data != null) {
                // With no requested date, the response's trade date is used for the empty tip.
                Long date = dateTime == null ? result.data.tradeDate : dateTime;
                adapter.setData(useChartList, result.data, date);
            } else {
                // A response with no data goes through setData as a new RankBean, so the empty tip
                // can show just as for an empty list.
                adapter.setData(useChartList, new RankBean(), dateTime);
            }

            notifyPullToRefreshCompeleted(manual, true);
        }, e -> {
            // A failed request goes through the same empty path, then reports the refresh as
            // unsuccessful.
            adapter.setData(useChartList, new RankBean(), dateTime);
            notifyPullToRefreshCompeleted(manual, false);
        });
    }

}
