/*
 * Shows the contract detail page for one contract and a live table of its sibling contracts.
 * parseArgument reads the market and code from the arguments. For futures markets only, it also
 * fills the table with every non-index contract of the same product and builds an Rx pipeline that
 * feeds complete quote wraps into table rows. One listener serves both the single-contract and the
 * table subscriptions. Static and Statistics data go to the main thread and are merged into the
 * text fields once both exist for this contract. Subscriptions follow onResume and onPause, and
 * onDestroyView tears down the pipeline.
 */
package com.dx168.efsmobile.stock.fragment;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import com.activeandroid.query.Select;
import com.nortevio.base.base.AbsFrag;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.DateUtils;
import com.nortevio.base.utils.LogHelper;
import com.nortevio.base.utils.MarketUtil;
import com.nortevio.chart.entity.CurrentContractBean;
import com.nortevio.chart.entity.PriceMoneyType;
import com.nortevio.chart.entity.WeightType;
import com.nortevio.chart.model.TimerAxis;
import com.nortevio.data.customquote.InstCodeSQ;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.quote.entity.RankSortBean;
import com.dx168.efsmobile.stock.adpater.CurrentContractExcelAdp;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;
import com.google.common.collect.Lists;
import com.alvelor.quote.StaticOuterClass;
import com.alvelor.quote.StatisticsOuterClass;
import com.obnoria.quoteqas.service.AbstractQuoteListener;
import com.obnoria.quoteqas.service.IQuoteListener;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.quoteqas.service.QuoteWrap;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class QuoteF10Frag extends AbsFrag {

    private String contractMarket;
    private String contractCode;
    private StaticOuterClass.Static aStatic;
    private StatisticsOuterClass.Statistics statistics;
    private CompositeDisposable disposables;
    /**
     * Product code whose trading unit always gets its own fixed unit label in updateData, whatever
     * weight type the static data reports.
     */
    private static final String EGG_PRODUCTID = "jd";//鸡蛋
    /**
     * Set when the pipeline in initQuoteEmitter is subscribed; null before that and after
     * onDestroyView, during which onReceive drops complete wraps.
     */
    private ObservableEmitter<QuoteWrap> quoteEmitter;//数据Emitter
    //指数期货产品代码
    private static final List<String> INDEX_FUTURE_LIST = Lists.newArrayList("IF", "IH", "IC");
    //国债期货产品代码
    private static final List<String> NATIONAL_DEBT_FUTURE_LIST = Lists.newArrayList("T", "TF", "TS");

    private ExcelLayout excelLayout;
    private CurrentContractExcelAdp excelAdapter;
    /**
     * Table contracts; stays null when parseArgument returns early, which turns both list
     * subscription loops into no-ops.
     */
    private List<CurrentContractBean> quoteDatas;
    private AppCompatTextView tvContractName;
    private AppCompatTextView tvContractCode;
    private AppCompatTextView tvDeliveryMonth;
    private AppCompatTextView tvProfitLossPercentLimit;
    private AppCompatTextView tvListedBenchmarkPrice;
    private AppCompatTextView tvContractListedDate;
    private AppCompatTextView tvLastTradeDate;
    private AppCompatTextView tvLastDeliveryDate;
    private AppCompatTextView tvTradeVariety;
    private AppCompatTextView tvTradeCode;
    private AppCompatTextView tvListedTradeVenue;
    private AppCompatTextView tvTradeUnit;
    private AppCompatTextView tvMinChangeUnit;
    private AppCompatTextView tvQuoteUnit;
    private AppCompatTextView tvMinTradeMargin;
    private AppCompatTextView tvRangeLimit;
    private AppCompatTextView tvTradeTime;
    private AppCompatTextView tvLastTradeDateDes;
    private AppCompatTextView tvContractDeliveryMonth;
    private AppCompatTextView tvDeliveryStyle;
    private AppCompatTextView tvDeliveryDate;
    private AppCompatTextView tvDeliveryLocation;

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_quote_f10;
    }

    /**
     * Receives wraps for the page's own contract and for every table contract. Static and
     * statistics parts are posted to the main thread and filtered there. Complete wraps go to the
     * emitter to update table rows.
     */
    private final IQuoteListener quoteListener = new AbstractQuoteListener() {
        @Override
        public void onReceive(final QuoteWrap wrap) {
            if (wrap.staticData != null) {
                post(() -> updateStatic(wrap.staticData));
            }
            if (wrap.statistics != null) {
                post(() -> updateStatistics(wrap.statistics));
            }
            if (wrap.isDataComplete() && quoteEmitter != null) {
                quoteEmitter.onNext(wrap);
            }
        }
    };

    /**
     * Wraps for table contracts reach the same listener, so only data matching this page's
     * exchange and instrument is stored.
     */
    protected void updateStatic(StaticOuterClass.Static aStatic) {
        if (TextUtils.equals(aStatic.getExchangeID(), contractMarket)
                && TextUtils.equals(aStatic.getInstrumentID(), contractCode)) {
            this.aStatic = aStatic;
            updateData();
        }
    }

    private void updateStatistics(StatisticsOuterClass.Statistics statistics) {
        if (TextUtils.equals(statistics.getExchangeID(), contractMarket)
                && TextUtils.equals(statistics.getInstrumentID(), contractCode)) {
            this.statistics = statistics;
            updateData();
        }
    }

    private void updateData() {
        // Nothing is drawn until both a Static and a Statistics snapshot for this contract have
        // arrived; after that every new snapshot repaints all fields.
        if (aStatic == null || statistics == null) {
            return;
        }
        DataHelper.setText(tvContractName, aStatic.getInstrumentName());
        DataHelper.setText(tvContractCode, aStatic.getInstrumentID());
        // The L suffix keeps the scaling by 1000 in long arithmetic before the date is formatted.
        DataHelper.setText(tvDeliveryMonth, DateUtils.format("yyyyMM", aStatic.getEndDelivDay() * 1000L));
        // Percent distance from the previous settlement to the upper limit; e.g. an upper limit of
        // 110 over a pre-settlement of 100 gives (110 - 100) * 100 / 100 = 10, shown with no
        // decimals.
        double changePercentLimit = (statistics.getUpperLimitPrice() - statistics.getPreSettlementPrice()) * 100.0 / statistics.getPreSettlementPrice();
        DataHelper.setRate(tvProfitLossPercentLimit, changePercentLimit, 0);//涨跌幅限制% 保留0位小数

        DataHelper.setValueNum(tvListedBenchmarkPrice, aStatic.getBasePrice(), aStatic.getPriceDecimalBitNum());//上市基准价

        DataHelper.setText(tvContractListedDate, DateUtils.format("yyyyMMdd", aStatic.getListDay() * 1000L));//合约上市日
        DataHelper.setText(tvLastTradeDate, DateUtils.format("yyyyMMdd", aStatic.getLastDay() * 1000L));//最后交易日
        DataHelper.setText(tvLastDeliveryDate, DateUtils.format("yyyyMMdd", aStatic.getEndDelivDay() * 1000L));//最后交割日
        DataHelper.setText(tvTradeVariety, aStatic.getTradingVariety());//交易品种
        //交易代码
        InstCodeSQ instCodeSQ = DBManager.getInstance().queryInstCodeSQ(contractMarket, contractCode);
        String productID = instCodeSQ == null ? "" : instCodeSQ.getProductID();
        DataHelper.setText(tvTradeCode, productID);
        DataHelper.setText(tvListedTradeVenue, aStatic.getExchangeName());
        if (NATIONAL_DEBT_FUTURE_LIST.contains(productID)) {//国债期货
            DataHelper.setText(tvTradeUnit, aStatic.getTradingUnit() + "元/手");//交易单位
            DataHelper.setText(tvMinChangeUnit, DataHelper.formatNumber(aStatic.getMinPriceChange()) + "元");//最小变动价位
            DataHelper.setText(tvQuoteUnit, "元/手");//报价单位
        } else if (INDEX_FUTURE_LIST.contains(productID)) {//指数期货
            DataHelper.setText(tvTradeUnit, "每点" + aStatic.getTradingUnit() + "元");
            DataHelper.setText(tvMinChangeUnit, DataHelper.formatNumber(aStatic.getMinPriceChange()) + "点");
            DataHelper.setText(tvQuoteUnit, "指数点");
        } else {
            // When the weight type resolves to an empty string, the "/unit" suffixes on the
            // minimum change and quote unit are left off.
            String weightType = WeightType.getWeightType(aStatic.getWeightType());
            boolean isWeightTypeEmpty = TextUtils.isEmpty(weightType);
            //交易单位
            DataHelper.setText(tvTradeUnit,
                    aStatic.getTradingUnit() + (EGG_PRODUCTID.equals(productID) ? "吨" : weightType) + "/手");
            DataHelper.setText(tvMinChangeUnit,
                    DataHelper.formatNumber(aStatic.getMinPriceChange()) + "元" + (isWeightTypeEmpty ? "" : "/" + weightType));//最小变动价位
            String moneyType = PriceMoneyType.getPriceMoneyType(aStatic.getPriceMoneyType());
            //报价单位
            DataHelper.setText(tvQuoteUnit,
                    "元(" + moneyType + ")" + (isWeightTypeEmpty ? "" : "/" + weightType));

        }
        DataHelper.setText(tvMinTradeMargin, "合约价值的" + DataHelper.formatNumber(aStatic.getTradingMargin()) + "%");//最小交易保证金
        DataHelper.setText(tvRangeLimit,
                "上一个交易日结算价±" + DataHelper.formatNumber(aStatic.getMaxPriceLimitPerc()) + "%");//价格波动幅度范围
        // Trading hours are built from the current and previous trading day together with the raw
        // trade-time data in the static record.
        String tradeTime = TimerAxis.buildTradeTime(statistics.getTradingDay(), statistics.getPreTradingDay(), aStatic.getTradetime());
        DataHelper.setText(tvTradeTime, tradeTime);//交易时间
        DataHelper.setText(tvLastTradeDateDes, aStatic.getLastTradingDate());//最后交易日
        DataHelper.setText(tvContractDeliveryMonth, aStatic.getDeliveryMonth());//合约交割月
        DataHelper.setText(tvDeliveryStyle, aStatic.getDeliveryStytle());//交割方式
        DataHelper.setText(tvDeliveryDate, aStatic.getLastDeliveryDate());//最后交割日
        DataHelper.setText(tvDeliveryLocation, aStatic.getDeliveryPlace());//交割地点
    }

    @Override
    protected void stepAllViews(View mainView, Bundle bundle) {
        tvContractName = mainView.findViewById(R.id.tv_contract_name);
        tvContractCode = mainView.findViewById(R.id.tv_contract_code);
        tvDeliveryMonth = mainView.findViewById(R.id.tv_delivery_month);
        tvProfitLossPercentLimit = mainView.findViewById(R.id.tv_profit_loss_percent_limit);
        tvListedBenchmarkPrice = mainView.findViewById(R.id.tv_listed_benchmark_price);
        tvContractListedDate = mainView.findViewById(R.id.tv_contract_listed_date);
        tvLastTradeDate = mainView.findViewById(R.id.tv_last_trade_date);
        tvLastDeliveryDate = mainView.findViewById(R.id.tv_last_delivery_date);
        tvTradeVariety = mainView.findViewById(R.id.tv_trade_variety);
        tvTradeCode = mainView.findViewById(R.id.tv_trade_code);
        tvListedTradeVenue = mainView.findViewById(R.id.tv_Listed_trade_venue);
        tvTradeUnit = mainView.findViewById(R.id.tv_trade_unit);
        tvMinChangeUnit = mainView.findViewById(R.id.tv_min_change_unit);
        tvQuoteUnit = mainView.findViewById(R.id.tv_quote_unit);
        tvMinTradeMargin = mainView.findViewById(R.id.tv_min_trade_margin);
        tvRangeLimit = mainView.findViewById(R.id.tv_range_limit);
        tvTradeTime = mainView.findViewById(R.id.tv_trade_time);
        tvLastTradeDateDes = mainView.findViewById(R.id.tv_last_trade_date_des);
        tvContractDeliveryMonth = mainView.findViewById(R.id.tv_contract_delivery_month);
        tvDeliveryStyle = mainView.findViewById(R.id.tv_delivery_style);
        tvDeliveryDate = mainView.findViewById(R.id.tv_delivery_date);
        tvDeliveryLocation = mainView.findViewById(R.id.tv_delivery_location);
        excelLayout = (ExcelLayout) mainView.findViewById(R.id.excelLayout);
    }

    @Override
    protected void parseArgument(Bundle bundle) {
        // Both keys may be absent; the subscribe and unsubscribe helpers then skip the
        // single-contract subscription.
        this.contractMarket = bundle.getString("CONTRACT_MARKET");
        this.contractCode = bundle.getString("CONTRACT_CODE");
        excelAdapter = new CurrentContractExcelAdp(mContext, excelLayout);
        excelAdapter.addTopData(RankSortBean.CONTRACT_DETAIL_LIST_BEAN, true);
        // Looks up the row whose stockId equals the contract code (the market is not part of the
        // query); a miss ends setup before the table and emitter are built.
        InstCodeSQ instCodeSQ = new Select().from(InstCodeSQ.class).where("stockId = ? ", contractCode).executeSingle();
        if (instCodeSQ == null) return;
        List<InstCodeSQ> instCodeSQList = null;
        // Only futures markets get a sibling list; for other markets the list stays null and the
        // check below returns, so no table rows and no emitter exist.
        if (MarketUtil.isFU(contractMarket)) {
            String productID = instCodeSQ.getProductID();
            if (TextUtils.isEmpty(productID)) return;
            // Selects every row with InstType 0 that shares this contract's product ID.
            instCodeSQList = new Select().from(InstCodeSQ.class).where("InstType = 0 and productID = ? ", productID).execute();
        }
        if (ArrayUtils.isEmpty(instCodeSQList)) return;
        quoteDatas = new ArrayList<>();
        for (InstCodeSQ item : instCodeSQList) {
            // Index instruments are left out of the table.
            if (MarketUtil.isIndex(item.Exch, item.Inst)) continue;
            CurrentContractBean contractBean = new CurrentContractBean();
            contractBean.setExchangeID(item.Exch);
            contractBean.setInstrumentID(item.Inst);
            quoteDatas.add(contractBean);
        }
        excelAdapter.addData(quoteDatas, true);
        // The pipeline is built only after table rows exist, since it maps each wrap onto a row.
        initQuoteEmitter();
    }

    protected void subscribeQuote() {
        if (!TextUtils.isEmpty(contractMarket)
                && !TextUtils.isEmpty(contractCode)) {
            QuoteService.getInstance().subscribe(contractMarket, contractCode, quoteListener);
        }
    }

    protected void unSubscribeQuote() {
        if (!TextUtils.isEmpty(contractMarket)
                && !TextUtils.isEmpty(contractCode)) {
            QuoteService.getInstance().unSubscribe(contractMarket, contractCode, quoteListener);
        }
    }

    /**
     * 订阅行情
     */
    protected void subscribeQuoteList() {
        // Iterates as many positions as quoteDatas holds but reads each contract from the adapter;
        // positions where the adapter returns null are skipped.
        if (ArrayUtils.isEmpty(quoteDatas)) return;
        for (int i = 0; i < quoteDatas.size(); i++) {
            CurrentContractBean currentContractBean = excelAdapter.getItem(i);
            if (currentContractBean != null) {
                QuoteService.getInstance().subscribe(currentContractBean.getExchangeID(), currentContractBean.getInstrumentID(), quoteListener);
            }
        }
    }

    /**
     * 取消订阅行情
     */
    protected void unSubscribeList() {
        if (ArrayUtils.isEmpty(quoteDatas)) return;
        for (int i = 0; i < quoteDatas.size(); i++) {
            CurrentContractBean currentContractBean = excelAdapter.getItem(i);
            if (currentContractBean != null) {
                QuoteService.getInstance().unSubscribe(currentContractBean.getExchangeID(), currentContractBean.getInstrumentID(), quoteListener);
            }
        }
    }

    protected void initQuoteEmitter() {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        if (quoteEmitter == null) {
            // The create lambda runs on a computation thread once subscribed, which is when
            // quoteEmitter gets set. Each wrap is dropped while the table is empty, otherwise
            // mapped by the adapter to a row index, and that row is refreshed on the main thread.
            Disposable disposable = Observable.create((ObservableOnSubscribe<QuoteWrap>) emitter -> quoteEmitter = emitter)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(Schedulers.computation())
                    .filter(wrap -> !ArrayUtils.isEmpty(this.quoteDatas))
                    .map(wrap -> excelAdapter.setData(wrap))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(index -> excelAdapter.notifyChangedItem(index), throwable -> {
                        // After an error the stream ends, so later onNext calls from the listener
                        // no longer reach the table.
                        if (throwable != null) {
                            LogHelper.d(":quoteEmitter  throwable" + throwable.getMessage());
                        }
                    });
            // Kept so onDestroyView can dispose the pipeline.
            disposables.add(disposable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The single-contract and table subscriptions both use quoteListener, and both are redone
        // on every resume.
        subscribeQuote();
        subscribeQuoteList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unsubscribing on pause stops quote delivery while the page is not in the foreground.
        unSubscribeQuote();
        unSubscribeList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing ends the pipeline, and nulling both fields lets a later initQuoteEmitter call
        // build a new one; meanwhile onReceive skips the emitter.
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
        quoteEmitter = null;
    }
}
