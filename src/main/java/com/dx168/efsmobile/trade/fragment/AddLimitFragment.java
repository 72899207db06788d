/*
 * Lets the user attach a conditional closing order to a holding. The holding and a TYPE_LOSS or
 * TYPE_PROFIT tag arrive in the fragment arguments, the user enters a trigger price and a lot
 * count, and a quote subscription supplies the last price the trigger is checked against. Text
 * watchers recompute expected profit on each edit, and a selector picks how the order's limit
 * price is derived. On confirm the inputs are validated, a confirmation dialog is shown, and
 * doConfirm builds the order, which for one exchange may be split into two requests across today's
 * and older positions, each locking the inputs until its result returns.
 */
package com.dx168.efsmobile.trade.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.widget.ColoredDialogBuilder;
import com.nortevio.base.widget.SkinFontTextView;
import com.nortevio.data.customquote.InstCode;
import com.nortevio.tools.BigDecimalUtil;
import com.nortevio.tools.SnackbarUtil;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UIHandler;
import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnoria.data.trade.e.DirectionType;
import com.obnoria.quoteqas.service.AbstractQuoteListener;
import com.obnoria.quoteqas.service.IQuoteListener;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.quoteqas.service.QuoteWrap;
import com.obnoria.trade.TradeApi;
import com.obnoria.trade.TradeCalculator;
import com.obnoria.trade.TradeDataHelper;
import com.obnoria.trade.TradeException;
import com.obnoria.trade.TradeSettingHelper;
import com.obnoria.trade.TradeSubscriber;
import com.obnoria.trade.keyboard.SystemKeyboard;
import com.obnoria.trade.keyboard.SystemKeyboardEditText;
import com.obnoria.trade.keyboard.special.PriceKeyboard;
import com.obnoria.trade.model.HoldingDataWrapper;
import com.obnoria.trade.model.Parameter;
import com.obnoria.trade.model.enums.OperatePriceType;
import com.obnoria.trade.model.result.TradeResult;
import com.obnoria.trade.network.Command;

import me.grantland.widget.AutofitTextView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import skin.support.content.res.SkinCompatResources;

public class AddLimitFragment extends BaseFragment {
    /**
     * Argument keys written by create and read back by initIntent; the two must stay in step.
     */
    public static final String KEY_HOLDING = "key_holding";
    public static final String KEY_TYPE = "key_type";
    /**
     * These are the only values compared against type; any type other than TYPE_LOSS falls into
     * the TYPE_PROFIT branches of the validation and order-building code.
     */
    public static final String TYPE_PROFIT = "止盈";
    public static final String TYPE_LOSS = "止损";

    public NBSTraceUnit _nbs_trace;

    /**
     * Set once from the arguments in initIntent; every later step reads directions, the instrument
     * and the available lot counts from it.
     */
    private HoldingDataWrapper holdingData;

    private IQuoteListener quoteListener;
    private Unbinder unbinder;
    /**
     * Latest complete quote, written only by onQuoteUpdate; it stays null until the first complete
     * quote arrives, and checkValidThenRequest refuses to proceed while it is null or incomplete.
     */
    private QuoteWrap quote;

    /**
     * Current limit-price mode, MARKET by default from initView; read at confirm time, so a change
     * made while the dialog is open still applies.
     */
    private OperatePriceType priceType;

    private SystemKeyboard priceKeyboard;
    private SystemKeyboard amountKeyboard;
    private PriceKeyboard priceTypeKeyboard;

    private int raiseColor;
    private int downColor;
    private int equalColor;

    /**
     * Cached from the instrument in initIntent and used to format the last price, the profit and
     * the price shown in warnings.
     */
    private int decimalNum;
    private InstCode instCode;
    private String type;

    @BindView(R.id.tv_inst_name) AutofitTextView tvInstName;
    @BindView(R.id.tv_hold_direction) TextView tvHoldDirection;
    @BindView(R.id.tv_last_price) SkinFontTextView tvLastPrice;
    @BindView(R.id.et_price) SystemKeyboardEditText etPrice;
    @BindView(R.id.et_amount) SystemKeyboardEditText etAmount;
    @BindView(R.id.tv_profit_percent) SkinFontTextView tvProfitPercent;
    @BindView(R.id.tv_profit) SkinFontTextView tvProfit;
    @BindView(R.id.tv_limit_type) TextView tvLimitType;
    @BindView(R.id.tv_price_type) TextView tvPriceType;
    @BindView(R.id.pb_loading) ProgressBar pbLoading;
    /**
     * Holds whichever dialog is currently open, either a failure notice or the confirmation, so a
     * new one can dismiss the old one first.
     */
    private Dialog dialog;
    @BindView(R.id.tv_confirm) TextView tvConfirm;
    @BindView(R.id.tv_operate_direction) TextView tvOperateDirection;

    /**
     * The holding is stored as a parcelable and the type as a string. The fragment should be built
     * this way: without arguments initIntent leaves holdingData null, and initView dereferences
     * it.
     */
    public static AddLimitFragment create(HoldingDataWrapper holdingData, String type) {
        AddLimitFragment f = new AddLimitFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE, type);
        bundle.putParcelable(KEY_HOLDING, holdingData);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override wraps its super call in tracing start and end hooks; the hooks
        // do not change the fragment's own behavior.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.AddLimitFragment", container);
        View view = inflater.inflate(R.layout.fragment_trade_add_limit, container, false);
        // Keeps the unbinder so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.AddLimitFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: colors must be loaded before updateProfit colors text, arguments must be
        // read before initView uses holdingData and type, and listeners must exist before initView
        // sets text (which fires the watchers) and before subscribeQuote registers quoteListener.
        initRes();
        initIntent();
        initListener();
        initView();
    }

    private void initRes() {
        raiseColor = SkinCompatResources.getColor(activity, R.color.quote_rise_textColor);
        downColor = SkinCompatResources.getColor(activity, R.color.quote_fall_textColor);
        equalColor = SkinCompatResources.getColor(activity, R.color.common_text_dark);
    }

    /**
     * Fills the form from the holding: the closing direction is always the opposite of the held
     * direction, the price starts at the open average rounded to the tick, and the amount starts
     * at all available lots.
     */
    private void initView() {
        tvLimitType.setText(type + "价");
        tvConfirm.setText("添加" + type + "单");

        instCode = holdingData.getInstCode();
        tvInstName.setText(instCode.getInstNm());
        tvHoldDirection.setText(holdingData.getEnumDirection() == DirectionType.BUY ? "多头" : "空头");
        tvOperateDirection.setText(holdingData.getEnumDirection() == DirectionType.BUY ? "卖平" : "买平");
        tvOperateDirection.setBackgroundResource(holdingData.getEnumDirection() == DirectionType.BUY ? R.drawable.bg_trade_button_green : R.drawable.bg_trade_button_red);

        // Because the watchers are already attached, this setText and the next one each run
        // updateProfit; the explicit call below repeats it once both fields are filled.
        etPrice.setText(TradeCalculator.formatPriceWithPriTick(holdingData.getOpenAvePri(), instCode.getPriTick(), instCode.getDecimalNum()));
        etAmount.setText(String.valueOf(holdingData.getAvailableCountTotal()));

        updateProfit();

        updatePriceType(OperatePriceType.MARKET);

        // Keyboards are configured before subscribing, since onQuoteUpdate writes the last price
        // into priceKeyboard and would fail if a quote arrived first.
        initPriceKeyboard();
        initAmountKeyboard();

        subscribeQuote();
    }

    /**
     * A tick of 1 with zero decimals limits the amount keyboard to whole lots; the title shows the
     * available lot count as the upper bound.
     */
    private void initAmountKeyboard() {
        amountKeyboard = etAmount.getSystemKeyboard();
        amountKeyboard.setTitle(String.format(getString(R.string.trade_limit_amount_keyobard_title), String.valueOf(holdingData.getAvailableCountTotal())));
        amountKeyboard.setPriTick(1d);
        amountKeyboard.setDecimalNum(0);
    }

    /**
     * The price keyboard steps by the instrument's tick; its last price starts at 0 and is
     * replaced by each complete quote in onQuoteUpdate.
     */
    private void initPriceKeyboard() {
        priceKeyboard = etPrice.getSystemKeyboard();
        priceKeyboard.setTitle(String.format(getString(R.string.trade_limit_price_keyobard_title), BigDecimalUtil.format(instCode.getPriTick(), instCode.getDecimalNum())));
        priceKeyboard.setPriTick(instCode.getPriTick());
        priceKeyboard.setLastPrice(0d);
        priceKeyboard.setDecimalNum(instCode.getDecimalNum());
    }

    private void initIntent() {
        if (getArguments() != null) {
            holdingData = getArguments().getParcelable(KEY_HOLDING);
            decimalNum = holdingData.getInstCode().getDecimalNum();
            type = getArguments().getString(KEY_TYPE);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: empty fields, a positive integer
     * amount, a complete quote, a parsable price, amount within available lots, price on the tick
     * grid, then the trigger side relative to the last price. Only then is the confirmation dialog
     * shown, and its positive button passes the parsed price and amount to doConfirm.
     */
    private void checkValidThenRequest() {
        String priceString = etPrice.getText().toString();
        String amountString = etAmount.getText().toString();
        if (TextUtils.isEmpty(priceString)) {
            ToastUtil.getInstance().showToast("请输入触发价");
            return;
        }

        if (TextUtils.isEmpty(amountString)) {
            ToastUtil.getInstance().showToast("请输入手数");
            return;
        }

        try {
            if (TextUtils.isEmpty(amountString) || Integer.parseInt(amountString) <= 0) {
                ToastUtil.getInstance().showToast("下单手数不能为0");
                return;
            }
        } catch (NumberFormatException e) {
            ToastUtil.getInstance().showToast("手数输入错误，请重新输入");
            e.printStackTrace();
            return;
        }

        if (quote == null || !quote.isDataComplete()) {
            ToastUtil.getInstance().showToast("行情订阅失败");
            return;
        }

        double price;
        try {
            price = Double.parseDouble(priceString);
        } catch (NumberFormatException e) {
            ToastUtil.getInstance().showToast("触发价输入错误，请重新输入");
            e.printStackTrace();
            return;
        }
        // This parse cannot fail, since the same string already passed Integer.parseInt in the
        // check above.
        int amount = Integer.parseInt(amountString);

        if (amount > holdingData.getAvailableCountTotal()) {
            buildFailedDialog("您设置的手数超过可用持仓手数，请重新设置！");
            return;
        }

        if (!TradeCalculator.isValidPrice(price, instCode.getPriTick())) {
            buildFailedDialog(String.format(getString(R.string.trade_add_limit_priTick_warning), type));
            return;
        }

        // Side rule for the trigger: a long holding needs a TYPE_LOSS price below the last price
        // and a TYPE_PROFIT price above it; a short holding is the reverse. With a last price of
        // 3500, a long stop at 3500 or higher is rejected, while a short stop must exceed 3500.
        if (TextUtils.equals(type, TYPE_LOSS)) {
            if (holdingData.getEnumDirection() == DirectionType.BUY) {
                if (price >= quote.getLastPrice()) {
                    buildFailedDialog(String.format(getString(R.string.trade_add_limit_price_warning), type, "小于", BigDecimalUtil.format(quote.getLastPrice(), decimalNum)));
                    return;
                }
            } else {
                if (price <= quote.getLastPrice()) {
                    buildFailedDialog(String.format(getString(R.string.trade_add_limit_price_warning), type, "大于", BigDecimalUtil.format(quote.getLastPrice(), decimalNum)));
                    return;
                }
            }
        } else {
            if (holdingData.getEnumDirection() == DirectionType.BUY) {
                if (price <= quote.getLastPrice()) {
                    buildFailedDialog(String.format(getString(R.string.trade_add_limit_price_warning), type, "大于", BigDecimalUtil.format(quote.getLastPrice(), decimalNum)));
                    return;
                }
            } else {
                if (price >= quote.getLastPrice()) {
                    buildFailedDialog(String.format(getString(R.string.trade_add_limit_price_warning), type, "小于", BigDecimalUtil.format(quote.getLastPrice(), decimalNum)));
                    return;
                }
            }
        }

        // Any open dialog is closed so only the confirmation remains visible.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        String limitText = String.format(getString(R.string.trade_add_limit_alert), type, priceString, amountString, priceType.getName());
        SpannableStringBuilder ssb = new SpannableStringBuilder(limitText);
        String hint = getString(R.string.trade_create_limit_hint);
        ssb.append(hint);
        // The span covers exactly the appended hint, the last hint.length characters, so only that
        // tail is drawn in the warning color.
        ssb.setSpan(new ForegroundColorSpan(SkinCompatResources.getColor(activity, R.color.trade_dialog_text_warning)), ssb.length() - hint.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        dialog = new ColoredDialogBuilder(activity)
                .setTitle("确定创建？")
                .setMessage(ssb)
                .setPositiveButton("确定", (dialog, which) -> {
                    doConfirm(price, amount);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * The closing direction is the opposite of the holding. The trigger price becomes StopPrice,
     * and the limit price comes from queryOperatePrice using that closing direction and the quote
     * as it stands at confirm time. The open/close flag is set here and then overwritten per
     * request in the exchange-specific split below.
     */
    private void doConfirm(double price, int amount) {
        DirectionType direction;
        if (holdingData.getEnumDirection() == DirectionType.BUY) {
            direction = DirectionType.SELL;
        } else {
            direction = DirectionType.BUY;
        }

        Parameter.CreateOrderParameter parameter = new Parameter.CreateOrderParameter();
        parameter.InstrumentID = instCode.getInst();
        parameter.ExchangeID = instCode.getExch();
        parameter.FTDC_OF_Open = "0";
        parameter.StopPrice = price;
        parameter.LimitPrice = queryOperatePrice(priceType, direction, quote, instCode.getPriTick(),  price);

        if (holdingData.getEnumDirection() == DirectionType.BUY) {
            if (TextUtils.equals(type, TYPE_LOSS)) {
                //跌破该价格下单
                parameter.CC_Immediately = "8";
            } else {
                //突破该价格下单
                parameter.CC_Immediately = "6";
            }
        } else {
            if (TextUtils.equals(type, TYPE_LOSS)) {
                //突破该价格下单
                parameter.CC_Immediately = "6";
            } else {
                //跌破该价格下单
                parameter.CC_Immediately = "8";
            }
        }
        // Code 3 goes with today's position and 1 with older positions throughout the split below;
        // other exchanges keep this initial value.
        parameter.FTDC_OF_Open = TradeCalculator.isBelongSHFE(instCode.getExch())
                && TradeSettingHelper.getInstance().isCloseToday(instCode.getProductID()) ? "3" : "1";

        parameter.Direction = direction.value;
        parameter.Volume = amount;

        // On this exchange the lots are split between today's and older positions, favoring
        // whichever the close-today setting names. Example with close-today on, 5 lots, today
        // available 2, older available 4: a copy for min(5-2, 4) = 3 lots goes out with flag 1,
        // then the original goes out for 2 lots with flag 3. With today available 0 the copy takes
        // min(5, 4) = 4 lots and the original is not sent.
        if (TradeCalculator.isBelongSHFE(instCode.getExch())) {
            if (TradeSettingHelper.getInstance().isCloseToday(instCode.getProductID())) {
                if (parameter.Volume > holdingData.getTodayHolding().getAvailablePosition()) {
                    // The copy is cloned after Direction, prices and CC_Immediately are set, so
                    // both requests share everything except Volume and the open/close flag.
                    Parameter.CreateOrderParameter copy = parameter.clone();
                    copy.Volume = Math.min(parameter.Volume - holdingData.getTodayHolding().getAvailablePosition(), holdingData.getHistoryHolding().getAvailablePosition());
                    copy.FTDC_OF_Open = "1";
                    doRequest(copy);
                    parameter.Volume = holdingData.getTodayHolding().getAvailablePosition();
                }
                if (holdingData.getTodayHolding().getAvailablePosition() > 0) {
                    parameter.FTDC_OF_Open = "3";
                    doRequest(parameter);
                }
            } else {
                if (parameter.Volume > holdingData.getHistoryHolding().getAvailablePosition()) {
                    Parameter.CreateOrderParameter copy = parameter.clone();
                    copy.Volume = Math.min(parameter.Volume - holdingData.getHistoryHolding().getAvailablePosition(), holdingData.getTodayHolding().getAvailablePosition());
                    copy.FTDC_OF_Open = "3";
                    doRequest(copy);
                    parameter.Volume = holdingData.getHistoryHolding().getAvailablePosition();
                }
                if (holdingData.getHistoryHolding().getAvailablePosition() > 0) {
                    parameter.FTDC_OF_Open = "1";
                    doRequest(parameter);
                }
            }
        } else {
            doRequest(parameter);
        }
    }

    /**
     * MARKET uses the quote's upper limit for a buy and its lower limit for a sell. OVERVALUED
     * moves the reference price by the per-product tick count in the trade direction; with
     * reference 3500, tick 1 and count 2, a buy gets 3502 and a sell 3498. Any other mode, or a
     * null argument, yields 0. It reads the instCode field, so it needs initView to have run.
     */
    public double queryOperatePrice(OperatePriceType priceType, DirectionType direction, QuoteWrap quote, double priTick,  double referencePrice) {
        if (priceType != null && direction != null && quote != null) {
            switch (priceType) {
                case MARKET:
                    return direction == DirectionType.BUY ? quote.getUpperLimitPrice() : quote.getLowerLimitPrice();
                case OVERVALUED:
                    int overPricedTickNum = TradeSettingHelper.getInstance().getOverPricedNum(instCode.getProductID());
                    return direction == DirectionType.BUY ?
                            BigDecimalUtil.add(referencePrice, BigDecimalUtil.mul(priTick, overPricedTickNum)) :
                            BigDecimalUtil.sub(referencePrice, BigDecimalUtil.mul(priTick, overPricedTickNum));
                default:
                    return 0;
            }
        }
        return 0;
    }

    /**
     * Inputs are disabled while a request is in flight and re-enabled by either callback. On
     * success the limit-order list query is started again so other screens can pick up the new
     * order.
     */
    private void doRequest(Parameter.CreateOrderParameter parameter) {
        resetViewStatus(false);
        TradeApi.createLimitlOrder(parameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TradeSubscriber<TradeResult>() {
                    @Override
                    public void onNext(TradeResult result) {
                        if (result.isSuccess()) {
                            ToastUtil.getInstance().showToast("添加损盈单成功");
                            TradeDataHelper.getInstance().query(Command.QUERY_LIMIT_LIST);
                        } else {
                            SnackbarUtil.getInstance().showWarning("添加失败" + result.errorMsg);
                        }
                        resetViewStatus(true);
                    }

                    @Override
                    public void onError(TradeException e) {
                        SnackbarUtil.getInstance().showWarning("添加失败, 请稍候再试");
                        resetViewStatus(true);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    private void buildFailedDialog(String message) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new ColoredDialogBuilder(activity)
                .setTitle("交易提示")
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * ButterKnife's unbind nulls the bound views, so a request result arriving after onDestroyView
     * would reach null views; the catch keeps that from crashing.
     */
    private void resetViewStatus(boolean result) {
        try {
            pbLoading.setVisibility(result ? View.GONE : View.VISIBLE);

            etPrice.setEnabled(result);
            etAmount.setEnabled(result);
            tvPriceType.setEnabled(result);
            tvConfirm.setEnabled(result);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.trade.fragment.AddLimitFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.trade.fragment.AddLimitFragment");
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.AddLimitFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.trade.fragment.AddLimitFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing stops new quotes from reaching a listener that writes into the views
        // released by the unbind that follows.
        ubSubscribeQuote();
        unbinder.unbind();
    }

    /**
     * Besides refreshing the label, this feeds the last price to the price keyboard and stores the
     * quote that validation and queryOperatePrice read later.
     */
    private void onQuoteUpdate(QuoteWrap quote) {
        this.quote = quote;
        tvLastPrice.setText(BigDecimalUtil.format(quote.getLastPrice(), decimalNum));
        priceKeyboard.setLastPrice(quote.getLastPrice());
    }

    /**
     * Profit and ratio are computed from the raw field text, so they update on every keystroke.
     * Both labels are colored by the sign of the profit value, not by the ratio string.
     */
    private void updateProfit() {
        double profit = TradeCalculator.computeExpectedProfitLoss(etPrice.getText().toString(), etAmount.getText().toString(), holdingData);
        String profitRatio = TradeCalculator.computeExpectedRatio(etPrice.getText().toString(), holdingData);
        tvProfitPercent.setText(profitRatio);
        tvProfit.setText(BigDecimalUtil.format(profit, decimalNum) + "元");
        setColor(tvProfit, profit);
        setColor(tvProfitPercent, profit);
    }

    private void updatePriceType(OperatePriceType priceType) {
        this.priceType = priceType;
        tvPriceType.setText(priceType.getName());
    }

    private void initListener() {
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateProfit();
            }
        });

        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateProfit();
            }
        });

        // Quotes are delivered off the main thread; the update is posted to the UI thread,
        // incomplete quotes are dropped, and any exception while updating is printed instead of
        // escaping the posted task.
        quoteListener = new AbstractQuoteListener() {
            @Override
            public void onReceive(QuoteWrap quote) {
                UIHandler.get().post(() -> {
                    if (quote.isDataComplete()) {
                        try {
                            onQuoteUpdate(quote);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
    }

    private void subscribeQuote() {
        QuoteService.getInstance().subscribe(instCode.getExch(), instCode.getInst(), quoteListener);
    }

    private void ubSubscribeQuote() {
        QuoteService.getInstance().unSubscribe(quoteListener);
    }

    /**
     * Positive values use the rise color, negative ones the fall color, and exactly zero the
     * neutral color.
     */
    private void setColor(TextView view, double value) {
        if (value > 0) {
            view.setTextColor(raiseColor);
        } else if (value < 0) {
            view.setTextColor(downColor);
        } else {
            view.setTextColor(equalColor);
        }
    }

    /**
     * When the base class does not consume back, the first visible keyboard is dismissed and back
     * is consumed, checking price, then amount, then the price-type selector; otherwise it falls
     * through unhandled.
     */
    @Override
    public boolean handleBack() {
        boolean isHandled = super.handleBack();
        if (isHandled) {
            return isHandled;
        } else {
            if (etPrice.getSystemKeyboard().isShowing()) {
                etPrice.getSystemKeyboard().dismiss();
                return true;
            }
            if (etAmount.getSystemKeyboard().isShowing()) {
                etAmount.getSystemKeyboard().dismiss();
                return true;
            }
            if (priceTypeKeyboard != null && priceTypeKeyboard.isShowing()) {
                priceTypeKeyboard.dismiss();
                return true;
            }
        }
        return isHandled;
    }

    @OnClick({R.id.tv_confirm, R.id.tv_price_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_price_type:
                // The selector is built once on first tap; its initial selection reflects
                // priceType at that moment, and each pick updates priceType and closes it.
                if (priceTypeKeyboard == null) {
                    priceTypeKeyboard = new PriceKeyboard(activity);
                    priceTypeKeyboard.setTitle(type + "委托价");
                    priceTypeKeyboard.setOnItemClickListener(priceType -> {
                        updatePriceType(priceType);
                        priceTypeKeyboard.dismiss();
                    });
                    priceTypeKeyboard.setSelection(priceType);
                }
                priceTypeKeyboard.showKeyboard();
                break;
            case R.id.tv_confirm:
                checkValidThenRequest();
                break;
        }
    }
}
