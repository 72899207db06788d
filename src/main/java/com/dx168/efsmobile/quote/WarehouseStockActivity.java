/*
 * Shows warehouse inventory history for one futures product as a chart and a list, with the
 * product chosen through an exchange popup, a product popup and a date dialog. initView builds the
 * popups and dialog and loads the products of the default exchange. Picking a product then calls
 * getInventoryData, which fetches the history, and setData fills the chart, list and labels.
 * dayText and isFirst are shared between these steps. The first response sets the shown date from
 * the server's update time, and later requests send dayText as the date.
 */
package com.dx168.efsmobile.quote;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.constant.Market;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.data.quote.HistoryStockBean;
import com.nortevio.tools.ToastUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.adapter.NewHeaderFooterRecyclerAdapter;
import com.dx168.efsmobile.quote.adapter.HistoryStockAdapter;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.quote.view.SelectTimeDialog;
import com.dx168.efsmobile.ranking.RankingPopup;
import com.dx168.efsmobile.stock.widget.WarehouseReceiptChartView;
import com.dx168.efsmobile.utils.DateUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

public class WarehouseStockActivity extends BaseActivity {
    /**
     * Request types passed to getInventoryData and on to setData: DATATIMETYPE means the user
     * picked a date, DATAVARIETIESTYPE means a new product was picked. setData handles an empty
     * result differently for each.
     */
    public static final int DATATIMETYPE = 1;//选择日期
    public static final int DATAVARIETIESTYPE = 2;//选择品种
    public NBSTraceUnit _nbs_trace;
    /**
     * Rows shared with historyStockAdapter; setData clears and refills this same list instance,
     * then notifies the adapter.
     */
    private final List<HistoryStockBean.FuturesInventory> historyStockBeans = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private TextView tvTrend;
    private TextView tvTimeSelect;
    private TextView tvExchange;
    private TextView tvWarehouse;
    private TextView tvLabelName;
    private TextView tvUpdateTime;
    private View viewLine;
    private WarehouseReceiptChartView warehouseReceiptChartView;
    private HistoryStockAdapter historyStockAdapter;
    private InstCodeSQ instCodeSQ;
    public static final String SSTOCKTIME = "yyyyMMdd";
    public static final String SHOWTIME = "yyyy-MM-dd";
    public static final String UPDATATIME = "yyyy-MM-dd HH:mm";
    private RankingPopup popupMarket;
    private RankingPopup popupProduct;
    private SelectTimeDialog selectTimeDialog;
    private RankingPopup.RankingPopupListener popupListener;
    /**
     * Current inventory request; it is unsubscribed before each new request and in onDestroy, so a
     * late response cannot overwrite newer data.
     */
    private rx.Subscription subscribe;
    private Disposable disposable;
    private View includeEmpty;
    /**
     * Selected date as text in SHOWTIME format. It is sent as the request date, and setData
     * corrects it to the date the server actually returned.
     */
    private String dayText;
    /**
     * True until a response with a nonzero lastUpdateTime arrives. Until then no date is sent, and
     * that response sets the initial date label.
     */
    private boolean isFirst = true;
    private ProgressWidget progressWidget;
    /**
     * Request type of the last request, reused with instCodeSQ when the error view's refresh is
     * clicked.
     */
    private int instInventory;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouse_stock);

        // The exchange and product tabs live in the activity layout and must be found before
        // initView, which attaches click listeners to them.
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        tvExchange = (TextView) findViewById(R.id.tv_exchange);
        viewLine = findViewById(R.id.view_line);
        includeEmpty = findViewById(R.id.include_empty);
        tvWarehouse = (TextView) findViewById(R.id.tv_warehouse);
        progressWidget = (ProgressWidget) findViewById(R.id.progress_widget);

        View header = LayoutInflater.from(this).inflate(R.layout.header_warehouse, mRecyclerView, false);
        initView(header);

        // The adapter is built after initView has already started loading products. This is safe
        // because setData only runs later, in a network callback on the main thread.
        historyStockAdapter = new HistoryStockAdapter(historyStockBeans);
        NewHeaderFooterRecyclerAdapter recyclerAdapter = new NewHeaderFooterRecyclerAdapter(historyStockAdapter);
        recyclerAdapter.addHeaderView(header);
        mRecyclerView.setAdapter(recyclerAdapter);

        // The trend label stays hidden until a response carries a tag.
        tvTrend.setVisibility(View.GONE);
        progressWidget.setOnErrorViewClickListener(view -> {
            //进来没有数据时刷新使用
            getInventoryData(instCodeSQ, instInventory);
        }, R.id.tv_refresh);
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        super.onInitToolBar(toolbar);
        setTitle("库存仓单");
        toolbar.setNavigationIcon(R.drawable.ic_back);
    }

    private void initView(View header) {
        warehouseReceiptChartView = (WarehouseReceiptChartView) header.findViewById(R.id.v_chart);
        tvTrend = (TextView) header.findViewById(R.id.tv_trend);
        tvTimeSelect = (TextView) header.findViewById(R.id.tv_time_select);
        tvLabelName = (TextView) header.findViewById(R.id.tv_label_name);
        tvUpdateTime = (TextView) header.findViewById(R.id.tv_update_time);

        tvExchange.setOnClickListener(view -> {
            if (popupMarket != null) {
                popupMarket.showAsDropDown(viewLine);
            }
        });

        tvWarehouse.setOnClickListener(view -> {
            if (popupProduct != null) {
                popupProduct.showAsDropDown(viewLine);
            }
        });

        tvTimeSelect.setOnClickListener(view -> {
            if (selectTimeDialog != null) {
                selectTimeDialog.show();
                // The dialog is opened on the date currently shown in the label rather than on
                // today's date.
                int[] calendar = CalendarUtil.getDayData(tvTimeSelect.getText().toString());
                selectTimeDialog.toSpecifyDate(calendar);
            }
        });

        //时间对话框
        selectTimeDialog = new SelectTimeDialog(this);
        //交易所
        popupMarket = new RankingPopup(this, RankingPopup.PopupType.POPUP_MARKET);
        //期货品种
        popupProduct = new RankingPopup(this, RankingPopup.PopupType.POPUP_PRODUCT);

        popupMarket.setData(getMarketList());
        tvExchange.setText(popupMarket.getCurrentInst().ExchNm);
        // Loads the products of the first exchange, SHFE, which picks the first product and makes
        // the first inventory request.
        getProductList();

        selectTimeDialog.setOnSingleChooseListener((view, cDate) -> {
            // Only a complete year, month and day triple is accepted; anything else leaves the
            // dialog open and sends no request.
            if (cDate == null || cDate.getSolar().length != 3) {
                return;
            }
            dayText = CalendarUtil.getDayText(cDate.getSolar());
            selectTimeDialog.dismiss();
            // Reuses the product from the last request and sends the new dayText as the date.
            getInventoryData(instCodeSQ, DATATIMETYPE);
        });

        popupListener = new RankingPopup.RankingPopupListener() {
            @Override
            public void onPopupListener(RankingPopup.PopupType type, boolean show) {
                // Highlights only the tab whose popup is open; closing either popup clears both
                // highlights.
                tvExchange.setSelected(type == RankingPopup.PopupType.POPUP_MARKET && show);
                tvWarehouse.setSelected(type == RankingPopup.PopupType.POPUP_PRODUCT && show);
            }

            @Override
            public void onItemChanged(RankingPopup.PopupType type) {
                switch (type) {
                    case POPUP_MARKET:
                        InstCodeSQ currentInst = popupMarket.getCurrentInst();
                        if (currentInst != null) {
                            tvExchange.setText(currentInst.ExchNm);
                            getProductList();
                        }
                        break;

                    case POPUP_PRODUCT:
                        InstCodeSQ currentInst1 = popupProduct.getCurrentInst();
                        if (currentInst1 == null) {
                            ToastUtil.getInstance().showToast("该交易所没有期货");
                            tvWarehouse.setText(null);
                            return;
                        }
                        // The request is sent before the label is updated; if the exchange has no
                        // products, the label is cleared and no request is made.
                        getInventoryData(currentInst1, DATAVARIETIESTYPE);
                        tvWarehouse.setText(currentInst1.ProductName);
                        break;
                }
            }
        };
        popupMarket.setRankingPopupListener(popupListener);
        popupProduct.setRankingPopupListener(popupListener);
    }

    /**
     * Builds exchange-only entries with just Exch and ExchNm, in the order SHFE, DCE, CZCE, for
     * the exchange popup.
     */
    private List<InstCodeSQ> getMarketList() {
        List<InstCodeSQ> marketList = new ArrayList<>();
        List<Market> marketCodeList = Arrays.asList(Market.SHFE, Market.DCE, Market.CZCE);
        for (Market marketCode : marketCodeList) {
            InstCodeSQ instCode = new InstCodeSQ();
            instCode.Exch = marketCode.getMarketId();
            instCode.ExchNm = marketCode.getMarketName();
            marketList.add(instCode);
        }
        return marketList;
    }

    private void getProductList() {
        // DBManager.getProduct is evaluated here on the calling thread; only the emission and
        // toList run on the io scheduler. The result is handed to the main thread, so by then
        // popupListener, which is assigned later in initView, is set.
        disposable = Observable.fromIterable(
                DBManager.getProduct(popupMarket.getCurrentInst().Exch))
                .subscribeOn(Schedulers.io())
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(codeList -> {
                    // The first product becomes current and is fetched immediately through
                    // onItemChanged. An empty list or a database error leaves the previous product
                    // list and label unchanged.
                    if (codeList != null && codeList.size() > 0) {
                        popupProduct.setData(codeList);
                        tvWarehouse.setText(codeList.get(0).ProductName);
                        popupListener.onItemChanged(RankingPopup.PopupType.POPUP_PRODUCT);
                    }
                }, throwable -> {
                });
    }

    /**
     * Shows the trend label; the selected state drives its styling, true for the bullish text and
     * false for the bearish one.
     */
    private void setTrendStyle(boolean blTrend) {
        tvTrend.setVisibility(View.VISIBLE);
        if (blTrend) {
            tvTrend.setSelected(true);
            tvTrend.setText("利多");
        } else {
            tvTrend.setSelected(false);
            tvTrend.setText("利空");
        }
    }

    //请求数据
    private void getInventoryData(InstCodeSQ instCodeSQ, int inst) {
        this.instCodeSQ = instCodeSQ;
        this.instInventory = inst;
        Map<String, Object> params = new HashMap<>();
        // Only the product id is sent on the first load, so the server chooses the date.
        params.put("commodityId", instCodeSQ.getProductID());
        if (!isFirst) {
            long date = 0L;
            if (dayText != null) {
                date = DateUtil.string2Millis(dayText, SHOWTIME);
            }
            // The date is sent only when parsing succeeded. A parse result of 0 or -1 is treated
            // as a failure, so no date is sent and the server falls back to its own choice.
            if (!TextUtils.isEmpty(dayText) && date != 0 && date != -1L) {
                params.put("date", date);
            }
        }
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        subscribe = ApiFactory.getStockApi().getInventory(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(commonResult -> {
                    // A failed result or a thrown error both show the error view. A successful
                    // result hands the data to setData with the request type.
                    if (commonResult.isSuccess()) {
                        setData(commonResult.data, inst);
                        progressWidget.showContent();
                    } else {
                        progressWidget.showError();
                    }
                }, throwable -> progressWidget.showError());
    }

    private void setData(HistoryStockBean stockBean, int inst) {
        if (stockBean == null) {
            return;
        }

        // A non-empty result replaces the chart data and the list contents.
        if (stockBean.futuresInventoryList != null && stockBean.futuresInventoryList.size() != 0) {
            includeEmpty.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            historyStockBeans.clear();

            warehouseReceiptChartView.setData(stockBean.futuresInventoryList);
            historyStockBeans.addAll(stockBean.futuresInventoryList);
            Collections.sort(historyStockBeans);

            // The row at index 0 after sorting supplies the trade date actually returned. For
            // example, if the user asked for a weekend day and the server returned the previous
            // Friday, a toast says there is no data for that day and the label switches to Friday.
            long tradeDate = historyStockBeans.get(0).tradeDate;
            if (!isFirst && dayText != null) {
                long dayTextMills = DateUtil.string2Millis(dayText, SHOWTIME);
                if (dayTextMills != tradeDate) {
                    ToastUtil.getInstance().showToast("暂无" + dayText + "数据");
                    dayText = DateUtil.format(tradeDate, SHOWTIME);
                }
                tvTimeSelect.setText(dayText);
            }
            if (historyStockBeans.size() > 0) {
                mRecyclerView.getLayoutManager().scrollToPosition(0);
            }
        } else {
            // If a date pick returns nothing, the old list and chart stay visible and only a toast
            // is shown. If a product pick returns nothing, the chart is cleared and the empty view
            // replaces the list.
            if (inst == DATATIMETYPE) {
                ToastUtil.getInstance().showToast("暂无" + dayText + "数据");

            } else {
                warehouseReceiptChartView.clear();
                includeEmpty.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                ToastUtil.getInstance().showToast("暂无此品种数据");
            }
            // Resets dayText to the last shown date so the next request does not reuse the date
            // that had no data.
            dayText = tvTimeSelect.getText().toString();
        }
        historyStockAdapter.notifyDataSetChanged();
        if (stockBean.commodityName != null && stockBean.unit != null) {
            tvLabelName.setText(stockBean.commodityName + "（" + stockBean.unit + "）库存走势图");
        }
        if (stockBean.tag != null) {
            // The tag is compared with the bullish label; any other non-null tag shows the bearish
            // style.
            setTrendStyle("利多".equals(stockBean.tag));
        } else {
            tvTrend.setVisibility(View.GONE);
        }
        // A zero lastUpdateTime leaves the update label unchanged and keeps isFirst true, so the
        // next request still sends no date.
        if (stockBean.lastUpdateTime != 0L) {
            String updateTime = DateUtil.format(stockBean.lastUpdateTime, UPDATATIME);
            if (isFirst) {
                dayText = DateUtil.format(stockBean.lastUpdateTime, SHOWTIME);
                tvTimeSelect.setText(dayText);
                isFirst = false;
            }
            tvUpdateTime.setText("数据更新时间：" + updateTime);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the product load and cancels the inventory request so neither callback touches
        // views after destruction.
        if (disposable != null) {
            disposable.dispose();
        }
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These lifecycle overrides only bracket the superclass call with tracing hooks and add no
     * behavior of their own.
     */
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
