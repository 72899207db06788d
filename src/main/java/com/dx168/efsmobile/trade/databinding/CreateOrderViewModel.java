/*
 * Drives an order-entry screen for futures contracts. It keeps data-binding observables for the
 * chosen contract's quote, the order price and lot count, the button captions, the margin per lot
 * and the maximum lots, and it turns buy, sell and close clicks into confirmed order requests. The
 * shared state is the chosen contract (instCode), the latest quote, the holdings list and the fund
 * result. Each quote, holdings or fund callback stores its value and then re-runs the matching
 * updateHoldingType, updateBtnBottom, updateBtnTop and updateMaxAmountAndDeposit steps.
 * setPriceKeyboard must run before updateProduct, which uses priceKeyboard, and destroy undoes
 * what the constructor registers.
 */
package com.dx168.efsmobile.trade.databinding;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableDouble;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.nortevio.base.mvvm.BaseViewModel;
import com.nortevio.base.mvvm.ViewModelCreator;
import com.nortevio.base.widget.ColoredDialogBuilder;
import com.nortevio.data.customquote.InstCode;
import com.nortevio.data.future.QHCompany;
import com.nortevio.tools.BigDecimalUtil;
import com.nortevio.tools.QuoteCalculator;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UIHandler;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.trade.dialog.LimitOrderAlertUtil;
import com.dx168.efsmobile.trade.keyboard.bean.PriceTypeImpl;
import com.obnoria.data.trade.e.DirectionType;
import com.obnoria.quoteqas.service.AbstractQuoteListener;
import com.obnoria.quoteqas.service.IQuoteListener;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.quoteqas.service.QuoteWrap;
import com.obnoria.trade.TradeApi;
import com.obnoria.trade.TradeCalculator;
import com.obnoria.trade.TradeDataHelper;
import com.obnoria.trade.TradeSettingHelper;
import com.obnoria.trade.consts.TradeSensorKey;
import com.obnoria.trade.keyboard.SystemKeyboard;
import com.obnoria.trade.keyboard.bean.IChildBean;
import com.obnoria.trade.model.HoldingDataWrapper;
import com.obnoria.trade.model.Parameter;
import com.obnoria.trade.model.enums.OperatePriceType;
import com.obnoria.trade.model.result.FundResult;
import com.obnoria.trade.model.result.TradeParamResult;
import com.obnoria.trade.network.Command;
import com.obnoria.trade.processer.HoldingDataProcesser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import skin.support.content.res.SkinCompatResources;

public class CreateOrderViewModel extends BaseViewModel {
    private static final String TAG = CreateOrderViewModel.class.getSimpleName();

    /**
     * Holding states for the chosen contract, set by updateHoldingType: NONE means no matching
     * holding row, BUY or SELL means exactly one row with that direction, and BOTH means two or
     * more matching rows.
     */
    private static final int HOLDING_NONE = 0;
    private static final int HOLDING_BUY = 1;
    private static final int HOLDING_SELL = 2;
    private static final int HOLDING_BOTH = 3;

    /**
     * updateProduct restores this price type every time it runs, so choosing a contract discards
     * any typed price.
     */
    private final OperatePriceType DEFAULT_PRICE_TYPE = OperatePriceType.RIVAL; // 默认报价类型为 对手方价

    public final ObservableField<String> productName = new ObservableField<>();
    public final ObservableField<String> priceValue = new ObservableField<>();
    /**
     * When non-null, the order price is derived from the quote by this rule and priceValue is
     * ignored. When null, the text in priceValue is the price.
     */
    public final ObservableField<OperatePriceType> priceHint = new ObservableField<>();
    public final ObservableField<String> amountNum = new ObservableField<>();
    public final ObservableField<String> lastPrice = new ObservableField<>();
    public final ObservableField<String> tradeVolume = new ObservableField<>();
    public final ObservableField<String> profit = new ObservableField<>();
    public final ObservableField<String> profitPercent = new ObservableField<>();
    public final ObservableField<String> buyOnePrice = new ObservableField<>();
    public final ObservableField<String> buyOneVolume = new ObservableField<>();
    public final ObservableField<String> sellOnePrice = new ObservableField<>();
    public final ObservableField<String> sellOneVolume = new ObservableField<>();
    public final ObservableInt lastPriceColor = new ObservableInt();
    public final ObservableInt buyOneColor = new ObservableInt();
    public final ObservableInt sellOneColor = new ObservableInt();
    public final ObservableField<String> buyBtnTop = new ObservableField<>();
    public final ObservableField<String> buyBtnBottom = new ObservableField<>();
    public final ObservableField<String> sellBtnTop = new ObservableField<>();
    public final ObservableField<String> sellBtnBottom = new ObservableField<>();
    public final ObservableField<String> closeBtnTop = new ObservableField<>();
    public final ObservableField<String> closeBtnBottom = new ObservableField<>();
    public final ObservableBoolean showProgress = new ObservableBoolean();
    /**
     * Margin for one lot at the current buy-side operate price. updateMaxAmountAndDeposit
     * recomputes it, and it stays 0 while there is no quote.
     */
    public final ObservableDouble buyDeposit = new ObservableDouble();
    public final ObservableDouble sellDeposit = new ObservableDouble();
    /**
     * Whole lots that the available funds cover for a buy order, rounded down by
     * updateMaxAmountAndDeposit.
     */
    public final ObservableInt maxBuyAmount = new ObservableInt();
    public final ObservableInt maxSellAmount = new ObservableInt();
    /**
     * Largest available-to-close count among the matching holding rows, taken as a maximum, not a
     * sum.
     */
    public final ObservableInt maxCloseAmount = new ObservableInt();

    private int quoteRed;
    private int quoteGreen;
    private int quoteDefaultColor;
    /**
     * Placeholder text for fields that have no data yet. It is also used to fill the limit-price
     * slots of the price keyboard title before the first quote arrives.
     */
    private String defaultValue;
    private String priceKeyboardTitle;
    private String amountKeyboardTitle;

    private Context context;
    private QuoteWrap quote;
    /**
     * One of the HOLDING_* codes. fixDirectionType, checkDataValid and both caption updaters read
     * it, so it must be recomputed before they run.
     */
    private int holdingType;
    private InstCode instCode;
    /**
     * Direction passed in with the product. When holdingType is HOLDING_BOTH, it picks which held
     * side a close order acts on.
     */
    private DirectionType selectedDirection;
    private List<HoldingDataWrapper> holdingDatas;
    private FundResult fundResult;
    /**
     * Commission and margin parameters per contract id, filled by queryTradeParamters. Entries are
     * never removed, so after one successful query a contract is not queried again by this
     * instance.
     */
    private ArrayMap<String, TradeParamResult> tradeParams;
    private SystemKeyboard priceKeyboard;
    private SystemKeyboard amountKeyboard;

    /**
     * At most one confirmation or warning dialog is kept here. Each new dialog dismisses the
     * previous one first.
     */
    private Dialog alertDialog;
    private SimAccountViewModel simAccountViewModel;

    /**
     * Resolves the skin colors and strings first, because initObservedParams writes
     * quoteDefaultColor and defaultValue into the observables. Then it creates the
     * simulated-account helper and registers the data listeners.
     */
    public CreateOrderViewModel(Context context) {
        this.context = context;
        this.quoteRed = SkinCompatResources.getColor(context, R.color.common_quote_red);
        this.quoteGreen = SkinCompatResources.getColor(context, R.color.common_quote_green);
        this.quoteDefaultColor = SkinCompatResources.getColor(context, R.color.common_quote_default);
        this.defaultValue = context.getResources().getString(R.string.default_value);
        this.priceKeyboardTitle = context.getResources().getString(R.string.trade_price_keyobard_title);
        this.amountKeyboardTitle = context.getResources().getString(R.string.trade_amount_keyobard_title);
        this.tradeParams = new ArrayMap<>();
        this.simAccountViewModel = ViewModelCreator.create(SimAccountViewModel.class);

        initObservedParams();
        initListeners();
    }

    /**
     * 更换产品
     *
     * @param code
     * @param lastPrice
     * @param amount
     * @param selectDirection
     */
    public void updateProduct(InstCode code, Double lastPrice, Integer amount, DirectionType selectDirection) {
        // A full reset happens only when the contract changes or either side is null. Reselecting
        // the same contract keeps the quote, the subscription and the lot count, but it still
        // resets the price type and the direction below.
        if (instCode == null || code == null || !TextUtils.equals(code.getInst(), instCode.getInst())) {
            initObservedParams();
            // Unsubscribes while quoteListener is still bound to the old contract. The quote is
            // cleared so queryOperatePrice returns 0 until the new contract's first quote arrives.
            unSubscribeQuote();
            quote = null;
            instCode = code;
            if (code != null) {
                productName.set(code.getInstNm());
                subscribeQuote();
                // Until a quote supplies the limit prices, the title shows defaultValue for them.
                // setTag(false) marks the title as not yet filled, and onQuoteUpdate checks that
                // mark to fill it once.
                priceKeyboard.setTitle(String.format(priceKeyboardTitle, BigDecimalUtil.format(code.getPriTick(), code.getDecimalNum()), defaultValue, defaultValue));
                priceKeyboard.setPriTick(code.getPriTick());
                priceKeyboard.setLastPrice(0);
                priceKeyboard.setDecimalNum(code.getDecimalNum());
                priceKeyboard.setTag(false);
                // Fetches this contract's margin parameters unless they are cached. The callback
                // reruns updateMaxAmountAndDeposit with the server ratios.
                queryTradeParamters(code);
            } else {
                // With no contract, the price keyboard falls back to a plain title, a tick of 1
                // and no decimals.
                priceKeyboard.setTitle("价格");
                priceKeyboard.setPriTick(1);
                priceKeyboard.setLastPrice(0);
                priceKeyboard.setDecimalNum(0);
                priceKeyboard.setTag(false);
            }
        }
        // 选择合约时默认价格类型为对手价
        priceValue.set("");
        priceHint.set(DEFAULT_PRICE_TYPE);
        // The incoming lot count is used only when the field is empty, which is always true after
        // a contract change because initObservedParams clears it, or when the company is MN. For
        // example, reselecting the same contract with a typed "3" keeps "3" unless the company is
        // MN.
        if (amount != null && (TextUtils.isEmpty(amountNum.get()) || TradeDataHelper.getInstance().getCompany() == QHCompany.MN)) {
            amountNum.set(String.valueOf(amount));
        }
        selectedDirection = selectDirection;
        // The holding type is recomputed before the captions and amounts, because each of them
        // reads it.
        holdingType = HOLDING_NONE;
        updateHoldingType();
        updateBtnBottom();
        updateBtnTop();
        updateMaxAmountAndDeposit();
    }

    /**
     * 查询手续费参数
     *
     * @param code
     */
    private void queryTradeParamters(InstCode code) {
        // Skips the request when the contract is cached. A failed request stores nothing and its
        // error is ignored, so the next selection of that contract tries again.
        if (tradeParams.containsKey(code.getInst())) {
            return;
        }
        Parameter.CommissionParamter param = new Parameter.CommissionParamter(code.getInst());
        TradeApi.query(Command.QUERY_TRADE_PARAM, param, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Stored under the contract captured at request time. The following refresh
                    // uses whatever contract is current when the result arrives.
                    tradeParams.put(code.getInst(), (TradeParamResult) result);
                    updateMaxAmountAndDeposit();
                }, throwable -> {
                });
    }

    /**
     * 更新持仓类型
     */
    private void updateHoldingType() {
        // With no contract or no holdings, there is nothing to close, so the close limit is zeroed
        // as well.
        if (instCode == null || holdingDatas == null || holdingDatas.isEmpty()) {
            holdingType = HOLDING_NONE;
            maxCloseAmount.set(0);
            return;
        }
        maxCloseAmount.set(0);
        List<DirectionType> list = new ArrayList<>();
        for (HoldingDataWrapper data : holdingDatas) {
            // Only rows whose instrument id equals the chosen contract count. For example, rows
            // with 3 and 5 lots available to close give a maxCloseAmount of 5.
            if (TextUtils.equals(instCode.getInst(), data.getInstrumentID())) {
                list.add(data.getEnumDirection());
                maxCloseAmount.set(Math.max(maxCloseAmount.get(), data.getAvailableCountTotal()));
            }
        }
        // The state comes from the number of matching rows. Two or more rows give HOLDING_BOTH,
        // and a single row gives BUY when its direction is BUY and SELL otherwise.
        if (list.size() > 1) {
            holdingType = HOLDING_BOTH;
        } else if (list.size() == 1) {
            if (list.contains(DirectionType.BUY)) {
                holdingType = HOLDING_BUY;
            } else {
                holdingType = HOLDING_SELL;
            }
        } else {
            holdingType = HOLDING_NONE;
        }
    }

    /**
     * 更新按钮上方操作价格显示
     */
    private void updateBtnTop() {
        // With no contract, the buttons show placeholders, and the close caption shows the
        // first-opened-first-closed wording.
        if (instCode == null) {
            buyBtnTop.set(defaultValue);
            sellBtnTop.set(defaultValue);
            closeBtnTop.set("先开先平");
            return;
        }

        // For a typed price, both buttons show the raw text. For a price type, each button shows
        // the price computed for its own side, formatted to the contract's decimals.
        final boolean showPriceValue = priceHint.get() == null;
        buyBtnTop.set(showPriceValue ? priceValue.get() : BigDecimalUtil.format(queryOperatePrice(DirectionType.BUY), instCode.getDecimalNum()));
        sellBtnTop.set(showPriceValue ? priceValue.get() : BigDecimalUtil.format(queryOperatePrice(DirectionType.SELL), instCode.getDecimalNum()));

        // The close price uses queryOperatePrice(null), which fixDirectionType maps to the side
        // opposite the holding. HOLDING_NONE leaves closeBtnTop to updateBtnBottom, and
        // HOLDING_BOTH without a selection keeps the locked-position caption set there.
        switch (holdingType) {
            case HOLDING_BUY:
                //有持仓，默认平仓的方向是卖
                closeBtnTop.set(BigDecimalUtil.format(queryOperatePrice(null), instCode.getDecimalNum()));
                break;
            case HOLDING_SELL:
                //有持仓，默认平仓的方向是买
                closeBtnTop.set(BigDecimalUtil.format(queryOperatePrice(null), instCode.getDecimalNum()));
                break;
            case HOLDING_BOTH:
                if (selectedDirection != null) {
                    //选中某一个持仓方向
                    closeBtnTop.set(BigDecimalUtil.format(queryOperatePrice(null), instCode.getDecimalNum()));
                }
                break;
        }
    }

    /**
     * 更新按钮下方交易方向显示
     */
    public void updateBtnBottom() {
        // Sets captions by holding state. The buy and sell captions switch between opening, adding
        // and locking wording, depending on which side is already held.
        switch (holdingType) {
            case HOLDING_NONE:
                buyBtnBottom.set("买多");
                sellBtnBottom.set("卖空");
                closeBtnBottom.set("平仓");
                if (instCode != null) {
                    // The close-today-first caption appears only outside MN, for SHFE contracts
                    // whose product has the close-today setting. This mirrors the close-order
                    // splitting in createOrder.
                    if (TradeDataHelper.getInstance().getCompany() != QHCompany.MN
                            && TradeCalculator.isBelongSHFE(instCode.getExch())
                            && TradeSettingHelper.getInstance().isCloseToday(instCode.getProductID())) {
                        closeBtnTop.set("优先平今");
                    } else {
                        closeBtnTop.set("先开先平");
                    }
                }
                break;
            case HOLDING_BUY:
                buyBtnBottom.set("加多");
                sellBtnBottom.set("锁仓");
                closeBtnBottom.set("平仓");
                break;
            case HOLDING_SELL:
                buyBtnBottom.set("锁仓");
                sellBtnBottom.set("加空");
                closeBtnBottom.set("平仓");
                break;
            case HOLDING_BOTH:
                buyBtnBottom.set("加多");
                sellBtnBottom.set("加空");
                // With both sides held and no row selected, the close button shows a
                // locked-position caption. Once a side is selected, it names the side that will be
                // closed.
                if (selectedDirection == null) {
                    closeBtnTop.set("锁仓状态");
                    closeBtnBottom.set("平仓");
                } else {
                    closeBtnBottom.set(selectedDirection == DirectionType.BUY ? "平多仓" : "平空仓");
                }
                break;
        }
    }

    /**
     * 更新最大可下单手，占用保证金
     */
    private void updateMaxAmountAndDeposit() {
        // Needs both a contract and a fund result. Otherwise the previous deposit and maximum
        // values are left as they are.
        if (instCode == null || fundResult == null) {
            return;
        }
        TradeParamResult paramResult = tradeParams.get(instCode.getInst());
        // The server ratio is preferred. The contract's own ratio is divided by 100, so it is read
        // as a percentage: for example, 12 becomes 0.12.
        double buyMaRatio = paramResult != null ? paramResult.LongMarginRatioByMoney : instCode.getLongMaRatio() / 100.0;
        double sellMaRatio = paramResult != null ? paramResult.ShortMarginRatioByMoney : instCode.getShortMaRatio() / 100.0;

        // Deposit equals the side's operate price times the factor from judgeTradeVol times the
        // margin ratio. For example, a price of 3500, a factor of 10 and a ratio of 0.1 give 3500.
        buyDeposit.set(queryOperatePrice(DirectionType.BUY)
                * TradeCalculator.judgeTradeVol(quote, instCode)
                * buyMaRatio);
        sellDeposit.set(queryOperatePrice(DirectionType.SELL)
                * TradeCalculator.judgeTradeVol(quote, instCode)
                * sellMaRatio);
        double available = caculateAvailableFund();
        double openMoney = paramResult != null ? paramResult.OpenRatioByMoney : 0;
        // Max lots are the floor of available / (deposit + per-lot open fee), with the division
        // kept to 2 decimals. For example, 10000 / (3500 + 3) = 2.85 gives 2. A zero deposit
        // yields 0 instead of dividing by zero.
        maxBuyAmount.set(buyDeposit.get() == 0 ? 0 : new BigDecimal(BigDecimalUtil.div(available, buyDeposit.get() + openMoney, 2)).setScale(0, BigDecimal.ROUND_FLOOR).intValue());
        maxSellAmount.set(sellDeposit.get() == 0 ? 0 : new BigDecimal(BigDecimalUtil.div(available, sellDeposit.get() + openMoney, 2)).setScale(0, BigDecimal.ROUND_FLOOR).intValue());
    }

    /**
     * 计算可用资金
     */
    private double caculateAvailableFund() {
        // With no fund result, the available amount is 0. With no holdings list, it is the raw
        // Available field. Otherwise the floating profit and loss of every holding, across all
        // contracts, is summed and passed to computeAvailableFund.
        if (fundResult == null) {
            return 0;
        }
        if (holdingDatas == null) {
            return fundResult.Available;
        }
        double profit = 0;//浮动盈亏
        for (HoldingDataWrapper holdingData : holdingDatas) {
            profit += holdingData.getMarketProfitLoss();
        }
        return TradeCalculator.computeAvailableFund(fundResult, profit);
    }

    /**
     * 查询 要下单的价格
     *
     * @param directionType
     * @return
     */
    private double queryOperatePrice(DirectionType directionType) {
        // Returns 0 while there is no contract or no quote yet. checkDataValid rejects a price of
        // 0 or less, and a zero deposit yields zero max lots.
        if (instCode == null || quote == null) {
            return 0;
        }

        OperatePriceType type = priceHint.get();
        if (type != null) {
            // A null direction means a close order and is turned into the side opposite the
            // holding. It stays null with no holding, or with both sides held and no selection.
            directionType = fixDirectionType(directionType);
            // The per-product over-price tick count is passed to the calculator with the price
            // type, the side, the quote and the tick size.
            int overPricedNum = TradeSettingHelper.getInstance().getOverPricedNum(instCode.getProductID());
            return TradeCalculator.queryOperatePrice(type, directionType, quote, instCode.getPriTick(), overPricedNum);
        } else {
            try {
                // Empty or non-numeric text, or null, throws and is caught, so the price becomes 0
                // and checkDataValid rejects it later.
                return Double.parseDouble(priceValue.get());
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
    }

    /**
     * 修正下单方向
     * 1.传入的为null表示平仓操作
     * 2.选择的持仓和传入的方向作用相反
     *
     * @param directionType
     * @return
     */
    private DirectionType fixDirectionType(DirectionType directionType) {
        // Only a null direction is rewritten: BUY holdings close by SELL and SELL holdings by BUY.
        // In HOLDING_BOTH, the opposite of selectedDirection is used. A non-null direction is
        // returned unchanged.
        if (directionType == null) {
            if (holdingType == HOLDING_BUY) {
                directionType = DirectionType.SELL;
            } else if (holdingType == HOLDING_SELL) {
                directionType = DirectionType.BUY;
            } else if (holdingType == HOLDING_BOTH) {
                if (selectedDirection == DirectionType.BUY) {
                    directionType = DirectionType.SELL;
                } else if (selectedDirection == DirectionType.SELL) {
                    directionType = DirectionType.BUY;
                }
            }
        }
        return directionType;
    }

    //接收行情 更新数据
    private void onQuoteUpdate(QuoteWrap quoteWrap) {
        // The listener already filters incomplete quotes. This repeats the check for direct
        // callers. A quote posted before the product was cleared (and unsubscribed) finds no product.
        if (quoteWrap.isDataComplete() == false || instCode == null) {
            return;
        }

        // Runs before the quote is stored, because the check compares the new static data with
        // that of the previous quote. This makes the delivery-month dialog appear only when the
        // contract's static data changes.
        checkDeliverMonthInSimTrade(quoteWrap);
        quote = quoteWrap;

        //涨跌
        double profitValue = QuoteCalculator.computeUpdrop(quote.getLastPrice(), quote.getPreSettlementPrice(), quote.getPriceDecimalBitNum());
        String rawPrice = QuoteUtil.formatWithDefault(quote.getLastPrice(), instCode.getDecimalNum());
        String rawProfit = BigDecimalUtil.format(profitValue, instCode.getDecimalNum());
        String rawProfitPercent = QuoteCalculator.computeUpdropPercent(quote.getLastPrice(), quote.getPreSettlementPrice(), quote.getPriceDecimalBitNum());
        int quoteColor = profitValue > 0 ? quoteRed : profitValue < 0 ? quoteGreen : quoteDefaultColor;

        // A volume of 0 means no trade yet, so the last price, the change and the change percent
        // show placeholders in the default color.
        lastPrice.set(quote.getVolume() == 0 ? defaultValue : rawPrice);
        profit.set(quote.getVolume() == 0 ? defaultValue : rawProfit);
        profitPercent.set(quote.getVolume() == 0 ? defaultValue : rawProfitPercent);
        lastPriceColor.set(quote.getVolume() == 0 ? quoteDefaultColor : quoteColor);
        tradeVolume.set(BigDecimalUtil.formatBigDecimalAmount(quote.dyna.getLastTradeVol()));

        // Each level-one value starts at 0 and is read in its own try block. An empty or missing
        // book side leaves only that value at 0, and a price of 0 is then shown as a placeholder.
        double sellOnePrice = 0;
        double buyOnePrice = 0;
        long sellOneVolume = 0;
        long buyOneVolume = 0;

        try {
            sellOnePrice = quote.dyna.getSellPriceList().get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            buyOnePrice = quote.dyna.getBuyPriceList().get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            sellOneVolume = quote.dyna.getSellVolume(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            buyOneVolume = quote.dyna.getBuyVolume(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.sellOnePrice.set(sellOnePrice == 0 ? defaultValue : BigDecimalUtil.format(sellOnePrice, instCode.getDecimalNum()));
        // Bid and ask colors compare each price with the previous settlement price, not with the
        // last price.
        this.sellOneColor.set(sellOnePrice == 0 ? quoteDefaultColor : compareColor(sellOnePrice, quote.getPreSettlementPrice()));
        this.buyOnePrice.set(buyOnePrice == 0 ? defaultValue : BigDecimalUtil.format(buyOnePrice, instCode.getDecimalNum()));
        this.buyOneColor.set(buyOnePrice == 0 ? quoteDefaultColor : compareColor(buyOnePrice, quote.getPreSettlementPrice()));
        this.sellOneVolume.set(String.valueOf(sellOneVolume));
        this.buyOneVolume.set(String.valueOf(buyOneVolume));
        if (amountKeyboard != null) {
            // The limit prices are written into the price keyboard title once per contract. The
            // tag set here stops the title from being rewritten on every later quote until
            // updateProduct clears the tag.
            if (!priceKeyboard.getTag()) {
                priceKeyboard.setTag(true);
                priceKeyboard.setTitle(String.format(priceKeyboardTitle,
                        BigDecimalUtil.format(instCode.getPriTick(), instCode.getDecimalNum()),
                        BigDecimalUtil.format(quote.getUpperLimitPrice(), instCode.getDecimalNum()),
                        BigDecimalUtil.format(quote.getLowerLimitPrice(), instCode.getDecimalNum())));
            }
            priceKeyboard.setLastPrice(quote.getLastPrice());
        }

        // The button prices, deposits, max lots and lot-keyboard title all depend on the quote, so
        // they refresh after it is stored.
        updateBtnTop();
        updateMaxAmountAndDeposit();
        updateAmountTitle();
    }

    private boolean checkDeliverMonthInSimTrade(QuoteWrap quoteWrap) {
        // Applies only when the company is MN, and only on the first quote or when the static data
        // object changes. The day values are multiplied by 1000 because SimpleDateFormat takes
        // milliseconds.
        if (TradeDataHelper.getInstance().getCompany() == QHCompany.MN) {
            if (quote == null || quote.staticData != quoteWrap.staticData) {
                long endDelivTime = quoteWrap.staticData.getEndDelivDay() * 1000L;
                long tradingDay = quoteWrap.statistics.getTradingDay() * 1000L;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
                // Trading is blocked when the trading day is after a positive end-of-delivery day,
                // or when both fall in the same year and month. Confirming the non-cancelable
                // dialog clears the product through updateProduct(null, null, null, null).
                if ((endDelivTime > 0 && tradingDay > endDelivTime)
                        || TextUtils.equals(sdf.format(endDelivTime), sdf.format(tradingDay))) {
                    new ColoredDialogBuilder(context)
                            .setMessage("当前交割月合约不允许交易，请重新选择！")
                            .setTitle("温馨提示")
                            .setCancelable(false)
                            .setPositiveButton("我知道了", (dialog, which) -> {
                                updateProduct(null, null, null, null);
                            })
                            .show();
                    return true;
                }
            }
        }
        return false;
    }

    private int compareColor(double value, double compareValue) {
        // Red when the value is above the reference, green when below, and the default color when
        // equal.
        return value > compareValue ? quoteRed : value < compareValue ? quoteGreen : quoteDefaultColor;
    }

    private void createOrder(DirectionType directionType) {
        // For the MN company, the simulated-account check comes first and may stop the order
        // before anything else runs.
        if (TradeDataHelper.getInstance().getCompany() == QHCompany.MN
                && !simAccountViewModel.checkSimAccountEnableAndRemind(context)) {
            return;
        }

        // The click is recorded in analytics before validation, so rejected orders are counted
        // too. An unparseable lot count is sent as null.
        if (instCode != null) {
            String sensorName;
            if (directionType == DirectionType.BUY) {
                sensorName = "order_buyBtn";
            } else if (directionType == DirectionType.SELL) {
                sensorName = "order_saleBtn";
            } else {
                sensorName = "order_offsetBtn";
            }
            Integer amount = null;
            try {
                amount = Integer.parseInt(amountNum.get());
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsAnalyticsData.track(context, sensorName, TradeSensorKey.buildTradeParamJson(instCode.getInst(), amount));
        }

        if (!checkDataValid(directionType)) {
            return;
        }
        // The price is computed once, before the dialog opens. Confirming later uses this captured
        // value even if new quotes have arrived in the meantime.
        double price = queryOperatePrice(directionType);
        // checkDataValid has already parsed this text as a positive integer, so this parse
        // succeeds.
        int amount = Integer.parseInt(amountNum.get());
        String directionText = directionType == null ? "平仓" : directionType == DirectionType.BUY ? "买多" : "卖空";
        SpannableStringBuilder ssb = new SpannableStringBuilder(String.format(context.getResources().getString(R.string.trade_create_alert), instCode.getInstNm(), directionText, BigDecimalUtil.format(price, instCode.getDecimalNum()), String.valueOf(amount)));
        // Outside MN, a close order's confirmation ends with a hint drawn in the warning color
        // over exactly the appended text.
        if (directionType == null && TradeDataHelper.getInstance().getCompany() != QHCompany.MN) {
            String hint = context.getResources().getString(R.string.trade_create_limit_hint);
            ssb.append(hint);
            ssb.setSpan(new ForegroundColorSpan(SkinCompatResources.getColor(context, R.color.trade_dialog_text_warning)), ssb.length() - hint.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        alertDialog = new ColoredDialogBuilder(context)
                .setTitle("确定下单？")
                .setMessage(ssb)
                .setPositiveButton("确定", (dialog, which) -> {
                    Parameter.CreateOrderParameter params = new Parameter.CreateOrderParameter();
                    params.InstrumentID = instCode.getInst();
                    params.ExchangeID = instCode.getExch();
                    // Open orders send "0" and close orders send "1". The SHFE split below changes
                    // the close flag to "3" for the close-today part, per its inline comments.
                    params.FTDC_OF_Open = directionType == null ? "1" : "0";
                    params.LimitPrice = price;
                    params.CC_Immediately = "1";
                    params.FCC_NotForceClose = "0";
                    // A close whose direction cannot be derived, such as both sides held with no
                    // selection, stops here with a toast. checkDataValid normally catches that
                    // case earlier.
                    DirectionType fixedDirection = fixDirectionType(directionType);
                    if (fixedDirection == null) {
                        ToastUtil.getInstance().showToast("没有该合约的持仓可平");
                        return;
                    }
                    params.Direction = fixedDirection.value;
                    params.Volume = amount;
                    LimitOrderAlertUtil.checkLimitOrders(params, directionType != null);
                    // Close orders on SHFE outside MN are split between today's and earlier
                    // positions. The held row is looked up by the side opposite the order: for
                    // example, a SELL close looks up the BUY holding.
                    if (directionType == null
                            && TradeDataHelper.getInstance().getCompany() != QHCompany.MN
                            && TradeCalculator.isBelongSHFE(instCode.getExch())) {
                        HoldingDataWrapper closeHolding = queryHoldingData(fixDirectionType(directionType) == DirectionType.BUY ? DirectionType.SELL : DirectionType.BUY);
                        if (closeHolding == null) {
                            doCreateOrder(params);
                        } else if (TradeSettingHelper.getInstance().isCloseToday(instCode.getProductID())) {
                            if (params.Volume > closeHolding.getTodayHolding().getAvailablePosition()) {
                                Parameter.CreateOrderParameter ordersParams = params.clone();
                                ordersParams.Volume = Math.min(params.Volume - closeHolding.getTodayHolding().getAvailablePosition(), closeHolding.getHistoryHolding().getAvailablePosition());
                                ordersParams.FTDC_OF_Open = "1";
                                doCreateOrder(ordersParams);//平昨

                                params.Volume = closeHolding.getTodayHolding().getAvailablePosition();
                            }
                            if (closeHolding.getTodayHolding().getAvailablePosition() > 0) {
                                params.FTDC_OF_Open = "3";
                                doCreateOrder(params);//平今
                            }
                        } else {
                            // Close-yesterday-first: any excess over the history lots is sent
                            // first as close-today, capped at today's lots. For example, with 3
                            // history, 4 today and a volume of 5, 2 are closed as today's lots,
                            // then 3 with the yesterday flag.
                            if (params.Volume > closeHolding.getHistoryHolding().getAvailablePosition()) {
                                Parameter.CreateOrderParameter ordersParams = params.clone();
                                ordersParams.Volume = Math.min(params.Volume - closeHolding.getHistoryHolding().getAvailablePosition(), closeHolding.getTodayHolding().getAvailablePosition());
                                ordersParams.FTDC_OF_Open = "3";
                                doCreateOrder(ordersParams);//平今

                                params.Volume = closeHolding.getHistoryHolding().getAvailablePosition();
                            }
                            if (closeHolding.getHistoryHolding().getAvailablePosition() > 0) {
                                params.FTDC_OF_Open = "1";
                                doCreateOrder(params);//平昨
                            }
                        }
                    } else {
                        doCreateOrder(params);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Returns the first holding row matching the current contract and the given direction. It
     * returns null when there is no list, no match, or when comparing the rows throws.
     */
    private HoldingDataWrapper queryHoldingData(DirectionType directionType) {
        try {
            if (holdingDatas != null) {
                for (HoldingDataWrapper holdingDataWrapper : holdingDatas) {
                    if (holdingDataWrapper.getInstrumentID().equals(instCode.getInst())
                            && holdingDataWrapper.getEnumDirection() == directionType) {
                        return holdingDataWrapper;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Submits on an io thread and handles the outcome on the main thread. Either way progress is
     * cleared; the result body is not inspected, and a failure shows a toast.
     */
    private void doCreateOrder(Parameter.CreateOrderParameter params) {
        TradeApi.createQHOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    showProgress.set(false);
                }, throwable -> {
                    showProgress.set(false);
                    ToastUtil.getInstance().showToast("下单请求失败，请稍后再试");
                });
    }

    /**
     * Checks run in this order: contract, closable holding, locked-position selection, price, lot
     * count and tick alignment. The first failure shows a toast or dialog and returns false.
     */
    private boolean checkDataValid(DirectionType directionType) {
        if (instCode == null) {
            ToastUtil.getInstance().showToast("请选择合约");
            return false;
        }
        if (directionType == null && holdingType == HOLDING_NONE) {
            ToastUtil.getInstance().showToast("没有该合约的持仓可平");
            return false;
        }
        // With both sides held and no row selected, a close order cannot tell which side to close,
        // so a dialog asks the user to pick a row first.
        if (holdingType == HOLDING_BOTH && selectedDirection == null && directionType == null) {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            alertDialog = new ColoredDialogBuilder(context)
                    .setTitle("锁仓状态")
                    .setMessage("请先在持仓列表选择一条合约！")
                    .setPositiveButton("确定", null)
                    .show();
            return false;
        }
        double price = 0;
        //如果显示价格value，则采用输入框内的价格
        if (priceHint.get() == null) {
            String value = priceValue.get();
            if (TextUtils.isEmpty(value)) {
                ToastUtil.getInstance().showToast("请输入价格");
                return false;
            }
            try {
                price = Double.parseDouble(value);
            } catch (NumberFormatException e) {
                ToastUtil.getInstance().showToast("价格输入错误，请重新输入");
                e.printStackTrace();
                return false;
            }
        } else {
            // For a price type, the side's computed price is checked. It is 0 when no quote has
            // arrived, and the next check rejects that.
            price = queryOperatePrice(directionType);
        }
        if (price <= 0) {
            ToastUtil.getInstance().showToast("下单价格不能为0");
            return false;
        }
        try {
            String value = amountNum.get();
            // Rejects empty text and values of zero or less. Non-numeric text throws
            // NumberFormatException and gets its own message.
            if (TextUtils.isEmpty(value) || Integer.parseInt(value) <= 0) {
                ToastUtil.getInstance().showToast("下单手数不能为0");
                return false;
            }
        } catch (NumberFormatException e) {
            ToastUtil.getInstance().showToast("手数输入错误，请重新输入");
            e.printStackTrace();
            return false;
        }

        // The price must fall on the contract's tick grid. This check runs last, after price and
        // lot count are known to be valid.
        if (!TradeCalculator.isValidPrice(price, instCode.getPriTick())) {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            alertDialog = new ColoredDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("您输入的委托价格不符合最小变动价位规定，请重新设置！")
                    .setPositiveButton("确定", null)
                    .show();
            return false;
        }
        return true;
    }

    /**
     * 买多
     */
    public void onBuyClick() {
        createOrder(DirectionType.BUY);
    }

    /**
     * 卖空
     */
    public void onSellClick() {
        createOrder(DirectionType.SELL);
    }

    /**
     * 平仓
     */
    public void onCloseClick() {
        // A null direction marks the order as a close, and fixDirectionType later resolves its
        // side.
        createOrder(null);
    }

    /**
     * 直接设置价格类型
     *
     * @param priceType
     */
    public void setPriceValue(OperatePriceType priceType) {
        // Choosing a price type clears the typed text. Only the button prices are refreshed here;
        // deposits and max lots wait for the next quote or data callback.
        priceValue.set("");
        priceHint.set(priceType);
        updateBtnTop();
    }

    /**
     * 手动输入的价格
     *
     * @param price
     */
    public void setPriceValue(String price) {
        // A typed price clears the price type, so queryOperatePrice parses this text for both
        // sides.
        priceValue.set(price);
        priceHint.set(null);
        updateBtnTop();
    }

    /**
     * 订阅行情数据
     */
    public void subscribeQuote() {
        // Does nothing without a contract. Otherwise it subscribes to quotes for this contract's
        // exchange and instrument id through the shared quoteListener.
        if (instCode == null) {
            return;
        }
        QuoteService.getInstance().subscribe(instCode.getExch(), instCode.getInst(), quoteListener);
    }

    /**
     * 取消订阅行情
     */
    public void unSubscribeQuote() {
        // Unsubscribes by listener instead of by contract, so it works after instCode has changed.
        QuoteService.getInstance().unSubscribe(quoteListener);
    }

    private HoldingDataProcesser.DataUpdateListener dataUpdateListener;
    private HoldingDataProcesser holdingDataProcesser;
    private IQuoteListener quoteListener;
    private TradeDataHelper.DataUpdateCallback<List<HoldingDataWrapper>> holdingCallback;
    private TradeDataHelper.DataUpdateCallback<FundResult> fundCallback;

    /**
     * Builds the callbacks and registers them once. Holdings results rebuild every derived value
     * when a contract is chosen, processor updates only replace the list and recompute amounts,
     * fund results refresh amounts and the lot title, and quotes are handled on the UI thread.
     */
    private void initListeners() {
        holdingCallback = new TradeDataHelper.DataUpdateCallback<List<HoldingDataWrapper>>() {

            @Override
            public Command getCommand() {
                return Command.QUERY_HOLDING_LIST;
            }

            @Override
            public void onSuccess(List<HoldingDataWrapper> results) {
                holdingDatas = results;
                if (instCode != null) {
                    updateHoldingType();
                    updateBtnBottom();
                    updateBtnTop();
                    updateMaxAmountAndDeposit();
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        };

        // Incremental holding updates replace the list but do not recompute holdingType or the
        // captions; only the deposits and max lots are refreshed.
        dataUpdateListener = (insertedHoldingData, updatedHoldingData) -> {
            holdingDatas = updatedHoldingData;
            updateMaxAmountAndDeposit();
        };

        fundCallback = new TradeDataHelper.DataUpdateCallback<FundResult>() {

            @Override
            public Command getCommand() {
                return Command.QUERY_FUND;
            }

            @Override
            public void onSuccess(FundResult results) {
                fundResult = results;
                updateMaxAmountAndDeposit();
                updateAmountTitle();
            }

            @Override
            public void onFailure(String msg) {

            }
        };

        quoteListener = new AbstractQuoteListener() {
            @Override
            public void onReceive(QuoteWrap quoteWrap) {
                // Quotes are posted to the UI thread, so onQuoteUpdate and the observables are
                // updated on the main thread. Incomplete quotes are dropped before they reach it.
                UIHandler.get().post(() -> {
                    if (quoteWrap.isDataComplete() == false) {
                        return;
                    }
                    onQuoteUpdate(quoteWrap);
                });
            }
        };

        // When there is no holdings processor, incremental holding updates are simply not
        // received; the holdings callback below still delivers full lists.
        this.holdingDataProcesser = (HoldingDataProcesser) TradeDataHelper.getInstance().getDataProcesser(Command.QUERY_HOLDING_LIST);
        if (this.holdingDataProcesser != null) {
            this.holdingDataProcesser.addDataUpdateListener(dataUpdateListener);
        }
        TradeDataHelper.getInstance().addDataUpdateCallback(holdingCallback, true);
        TradeDataHelper.getInstance().addDataUpdateCallback(fundCallback, true);
    }

    /**
     * Resets display state for a new contract. The string fields and colors get placeholders, then
     * the captions, price, price type, deposits and max lots are set to their start values.
     * closeBtnTop ends up with the first-opened-first-closed wording.
     */
    private void initObservedParams() {
        productName.set("");
        amountNum.set("");
        ObservableField[] obServedStrs = new ObservableField[]{
                lastPrice,
                tradeVolume,
                profit,
                profitPercent,
                buyOnePrice,
                buyOneVolume,
                sellOnePrice,
                sellOneVolume,
                buyBtnTop,
                sellBtnTop,
                closeBtnTop
        };

        for (ObservableField ob
                : obServedStrs) {
            ob.set(defaultValue);
        }
        ObservableInt[] obServedColors = new ObservableInt[]{
                lastPriceColor,
                buyOneColor,
                sellOneColor
        };
        for (ObservableInt obc
                : obServedColors) {
            obc.set(quoteDefaultColor);
        }
        buyBtnBottom.set("买多");
        sellBtnBottom.set("卖空");
        closeBtnBottom.set("平仓");
        closeBtnTop.set("先开先平");
        priceValue.set("");
        priceHint.set(null);
        buyDeposit.set(0);
        sellDeposit.set(0);
        maxBuyAmount.set(0);
        maxSellAmount.set(0);
    }

    /**
     * Removes the processor listener, both data callbacks and the quote subscription. Without this
     * call, those services keep calling into this instance.
     */
    public void destroy() {
        if (holdingDataProcesser != null) {
            holdingDataProcesser.removeDataUpdateListener(dataUpdateListener);
        }
        TradeDataHelper.getInstance().removeDataUpdateCallback(holdingCallback);
        TradeDataHelper.getInstance().removeDataUpdateCallback(fundCallback);
        unSubscribeQuote();
    }

    /**
     * 设置价格键盘
     *
     * @param priceKeyboard
     */
    public void setPriceKeyboard(SystemKeyboard priceKeyboard) {
        // Keeps the keyboard and installs five price-type keys. Picking a key clears the typed
        // text and sets that type, and the text listener below switches back to a typed price
        // whenever the input changes.
        this.priceKeyboard = priceKeyboard;

        List<IChildBean> priceTypes = new ArrayList<>();
        priceTypes.add(new PriceTypeImpl(OperatePriceType.QUEUE));
        priceTypes.add(new PriceTypeImpl(OperatePriceType.RIVAL));
        priceTypes.add(new PriceTypeImpl(OperatePriceType.MARKET, "市价\n(涨跌停价)"));
        priceTypes.add(new PriceTypeImpl(OperatePriceType.LAST));
        priceTypes.add(new PriceTypeImpl(OperatePriceType.OVERVALUED));
        priceKeyboard.setAvChildData(priceTypes, (view, bean) -> {
            OperatePriceType priceType = ((PriceTypeImpl) bean).get();
            priceValue.set("");
            priceHint.set(priceType);

            if (instCode != null) {
                updateBtnTop();
                updateMaxAmountAndDeposit();
            }
        });
        priceKeyboard.setTextChangeListener(new SystemKeyboard.TextChangeListener() {
            @Override
            public void onDeleteExtra() {
                // Clearing the input leaves neither a typed price nor a type, so queryOperatePrice
                // returns 0 until a price is entered or a type is chosen.
                priceValue.set("");
                priceHint.set(null);

                if (instCode != null) {
                    updateBtnTop();
                    updateMaxAmountAndDeposit();
                }
            }

            @Override
            public void onTextChanged() {
                // Typing makes the keyboard text the price source by clearing the type. The
                // deposits and max lots are then recomputed from the parsed text.
                priceHint.set(null);

                if (instCode != null) {
                    updateBtnTop();
                    updateMaxAmountAndDeposit();
                }
            }

            @Override
            public boolean filterKey(int keyCode, Editable editable) {
                return false;
            }
        });
    }

    /**
     * 设置手数键盘
     *
     * @param amountKeyboard
     */
    public void setAmountKeyboard(SystemKeyboard amountKeyboard) {
        // The lot keyboard steps in whole lots: a tick of 1 and no decimals.
        this.amountKeyboard = amountKeyboard;
        amountKeyboard.setTitle("手数");
        amountKeyboard.setPriTick(1D);
        amountKeyboard.setDecimalNum(0);
    }

    /**
     * 展示手数输入键盘
     */
    public void onShowAmountKeyboard() {
        updateAmountTitle();
    }

    /**
     * Without a contract or funds, the title is plain. Otherwise it shows the deposit of the side
     * with fewer max lots, and ties use the sell deposit. For example, max buy 2 and max sell 3
     * show the buy deposit.
     */
    private void updateAmountTitle() {
        if (amountKeyboard == null) {
            return;
        }
        if (instCode == null || fundResult == null) {
            amountKeyboard.setTitle("手数");
            return;
        }
        if (maxBuyAmount.get() < maxSellAmount.get()) {
            amountKeyboard.setTitle(String.format(amountKeyboardTitle, BigDecimalUtil.formatWithType(buyDeposit.get(), instCode.getDecimalNum(), 2)));
        } else {
            amountKeyboard.setTitle(String.format(amountKeyboardTitle, BigDecimalUtil.formatWithType(sellDeposit.get(), instCode.getDecimalNum(), 2)));
        }
    }

    public InstCode getInstCode() {
        return instCode;
    }
}
