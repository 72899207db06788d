/*
 * A RelativeLayout that shows one instrument's live quote: name, code, last price, change and
 * change percent, coloured by rise or drop. The constructor reads styled attributes, then initView
 * inflates the chosen layout, binds five optional text views and shows placeholders. feedData
 * stores market and code and subscribes through QuoteService; the listener moves each update to
 * the UI thread, where onQuoteUpdate formats and colours the views. Feed, start, stop, release,
 * update and reset are each passed on to any registered SqvCustomizeElement, so extensions follow
 * the same lifecycle.
 */
package com.dx168.efsmobile.widgets.quote;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevio.base.base.NavHelper;
import com.nortevio.data.quote.StockQuote;
import com.nortevio.tools.BigDecimalUtil;
import com.nortevio.tools.UIHandler;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.obnoria.quoteqas.service.AbstractQuoteListener;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.quoteqas.service.QuoteWrap;

import java.util.ArrayList;
import java.util.List;

public class SimpleQuoteView extends RelativeLayout {
    protected static final String TAG = SimpleQuoteView.class.getSimpleName();
    protected static final String DEFAULT_TEXT ="--";
    /**
     * Bit flags combined in colorEffectMode choose what rise/drop colouring touches; for example 5
     * (price plus background) colours the price texts and the background but leaves the name
     * alone.
     */
    public static final int FLAG_COLOR_PRICE = 0x01;
    public static final int FLAG_COLOR_NAME = 0x01 << 1;
    public static final int FLAG_COLOR_BACKGROUND = 0x01 << 2;
    protected static final int DEFAULT_BG_RES_ID = android.R.color.transparent;
    protected String stockName;
    protected String stockCode;
    protected String marketType;
    protected int riseTextColor;
    protected int dropTextColor;
    protected int defaultTextColor;
    protected int defaultBgResId;
    protected int riseBgResId;
    protected int dropBgResId;
    protected int layoutResId;
    protected int colorEffectMode;
    protected boolean clickable;
    protected boolean showPlusSign;
    protected TextView tvName;
    protected TextView tvCode;
    protected TextView tvPrice;
    protected TextView tvProfit;
    protected TextView tvProfitPercent;
    protected List<SqvCustomizeElement> extensionElements;
    protected DefaultOnClickListener defaultOnClickListener;
    /**
     * Set once initView has inflated a layout; until then onQuoteUpdate parks the latest quote in
     * quoteWrap so initView can replay it.
     */
    protected boolean isInited;
    private QuoteWrap quoteWrap;

    public SimpleQuoteView(Context context) {
        this(context, null);
    }

    public SimpleQuoteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleQuoteView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    /**
     * Every shorter constructor lands here; attributes must be read before initView because it
     * depends on layoutResId, clickable and the colour settings.
     */
    public SimpleQuoteView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        handleAttrs(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void handleAttrs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleQuoteView, defStyleAttr, defStyleRes);
        // layout resource
        layoutResId = typedArray.getResourceId(R.styleable.SimpleQuoteView_sqv_05_layout, -1);

        // rise / drop / default text colors
        riseTextColor = typedArray.getColor(R.styleable.SimpleQuoteView_sqv_09_rise_text_color,
                getResources().getColor(R.color.common_quote_red));
        dropTextColor = typedArray.getColor(R.styleable.SimpleQuoteView_sqv_04_drop_text_color,
                getResources().getColor(R.color.common_quote_green));
        defaultTextColor = typedArray.getColor(R.styleable.SimpleQuoteView_sqv_02_default_text_color,
                getResources().getColor(R.color.common_quote_default));

        // rise / drop / default backgrounds
        riseBgResId = typedArray.getResourceId(R.styleable.SimpleQuoteView_sqv_08_rise_bg, DEFAULT_BG_RES_ID);
        dropBgResId = typedArray.getResourceId(R.styleable.SimpleQuoteView_sqv_03_drop_bg, DEFAULT_BG_RES_ID);
        defaultBgResId = typedArray.getResourceId(R.styleable.SimpleQuoteView_sqv_01_default_bg, DEFAULT_BG_RES_ID);

        // Defaults to FLAG_COLOR_PRICE only, so name and background stay uncoloured unless the
        // attribute sets more bits.
        colorEffectMode = typedArray.getInt(R.styleable.SimpleQuoteView_sqv_07_color_effect_mode, FLAG_COLOR_PRICE);
        clickable = typedArray.getBoolean(R.styleable.SimpleQuoteView_sqv_00_clickable, true);
        showPlusSign = typedArray.getBoolean(R.styleable.SimpleQuoteView_sqv_06_show_plus_sign, true);
        // The TypedArray must be recycled after reading, so every attribute is read above this
        // call.
        typedArray.recycle();
    }

    /**
     * 扩展sqv元素
     *
     * @param elements 扩展的sqv元素：{@link SqvCustomizeElement}
     */
    public void addExtensionElements(SqvCustomizeElement... elements) {
        // A null array is ignored. The list is created lazily, and each element is initialised
        // with this view right away, because the constructor's initView has already run without
        // it. A later setLayoutResId re-runs initView, which calls init again on every registered
        // element.
        if (elements == null) {
            return;
        }
        if (extensionElements == null) {
            extensionElements = new ArrayList<>();
        }
        for (SqvCustomizeElement element : elements) {
            extensionElements.add(element);
            element.init(this);
        }
    }

    private void initView() {
        // No layout chosen yet: the view stays empty and isInited stays false.
        if (layoutResId == -1) {
            return;
        }

        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the new children and extensions receive the same object as in addExtensionElements.
        View sqvRootView = LayoutInflater.from(getContext()).inflate(layoutResId, this, true);

        // Any of these ids may be absent from a layout; the null-checking setText, setTextColor
        // and setTextSize helpers let such fields stay null.
        tvName = sqvRootView.findViewById(R.id.sqv_tv_name);
        tvCode = sqvRootView.findViewById(R.id.sqv_tv_code);
        tvPrice = sqvRootView.findViewById(R.id.sqv_tv_price);
        tvProfit = sqvRootView.findViewById(R.id.sqv_tv_profit);
        tvProfitPercent = sqvRootView.findViewById(R.id.sqv_tv_profit_percent);

        if (extensionElements != null) {
            for (SqvCustomizeElement element : extensionElements) {
                element.init(sqvRootView);
            }
        }

        // The listener is created even when clickable is false, so callers can fetch it through
        // getDefaultOnClickListener and attach it elsewhere.
        defaultOnClickListener = new DefaultOnClickListener();
        if (clickable) {
            setOnClickListener(defaultOnClickListener);
        }
        isInited = true;

        // A quote that arrived before inflation is replayed now and then cleared; otherwise the
        // placeholders are shown.
        if (quoteWrap != null) {
            onQuoteUpdate(quoteWrap);
            quoteWrap = null;
        } else {
            refreshDefaultStatus();
        }
    }

    /**
     * Resets every bound view to the placeholder text and, according to the bits in
     * colorEffectMode, to the default colour and background, then lets extensions reset too.
     */
    private void refreshDefaultStatus() {
        setText(tvName, DEFAULT_TEXT);
        setText(tvCode, DEFAULT_TEXT);
        setText(tvPrice, DEFAULT_TEXT);
        setText(tvProfit, DEFAULT_TEXT);
        setText(tvProfitPercent, DEFAULT_TEXT);

        if ((colorEffectMode & FLAG_COLOR_PRICE) == FLAG_COLOR_PRICE) {
            setTextColor(tvPrice, defaultTextColor);
            setTextColor(tvProfit, defaultTextColor);
            setTextColor(tvProfitPercent, defaultTextColor);
        }

        if ((colorEffectMode & FLAG_COLOR_NAME) == FLAG_COLOR_NAME) {
            setTextColor(tvName, defaultTextColor);
        }

        if ((colorEffectMode & FLAG_COLOR_BACKGROUND) == FLAG_COLOR_BACKGROUND) {
            setBackgroundResource(defaultBgResId);
        }

        if (extensionElements != null) {
            for (SqvCustomizeElement element : extensionElements) {
                element.refreshDefaultStatus();
            }
        }
    }

    @Deprecated
    public void feedData(StockQuote quote) {
        feedData(quote.quoteName, quote.marketType, quote.quoteId);
    }

    /**
     * 填充股票数据并开始订阅行情(没有name，使用静态数据中的name进行填充)
     *
     * @param marketType 市场类型
     * @param stockCode  股票代码
     */
    public void feedData(String marketType, String stockCode) {
        feedData(null, marketType, stockCode);
    }

    /**
     * 填充股票数据并开始订阅行情
     *
     * @param marketType 市场类型
     * @param stockCode  股票代码
     * @param stockName 股票名称
     */
    public void feedData(String stockName, String marketType, String stockCode) {
        // A missing market or code returns early, leaving the current subscription and texts
        // untouched.
        if (TextUtils.isEmpty(marketType)
                || TextUtils.isEmpty(stockCode)) {
            return;
        }
        // stop must run before the fields change: unsubscribing is gated on isDataValid, so the
        // old market and code must still be set.
        stop();
        refreshDefaultStatus();
        this.stockName = stockName;
        this.marketType = marketType;
        this.stockCode = stockCode;
        if (extensionElements != null) {
            for (SqvCustomizeElement element : extensionElements) {
                element.feedData(stockName, marketType, stockCode);
            }
        }
        // Without a name, the name view keeps the placeholder until the listener fills it from the
        // first matching quote.
        if (!TextUtils.isEmpty(stockName)) {
            setText(tvName, stockName);
        }
        setText(tvCode, stockCode);
        start();
    }

    public void release() {
        // Same order as feedData: unsubscribe while the fields are still valid, and let extensions
        // receive the old identifiers before they are cleared.
        stop();
        refreshDefaultStatus();

        if (extensionElements != null) {
            for (SqvCustomizeElement element : extensionElements) {
                element.release(stockName, marketType, stockCode);
            }
        }

        this.stockName = null;
        this.stockCode = null;
        this.marketType = null;
    }

    protected void onQuoteUpdate(QuoteWrap quoteWrap) {
        // Before inflation the wrap is kept for initView to replay; the method still carries on,
        // and setText and setTextColor skip the views that are still null.
        if (!isInited) {
            this.quoteWrap = quoteWrap;
        }

        // Two decimals unless static data supplies the instrument's own precision.
        int priceDecimalBitNum = 2;
        if (quoteWrap.staticData != null) {
            priceDecimalBitNum = quoteWrap.staticData.getPriceDecimalBitNum();
        }

        int textColor;
        // Worked example: a last price of 10.50 against a previous settlement or close of 10.00
        // gives updown 0.50 and the rise colour; 9.80 gives -0.20 and the drop colour. A missing
        // or non-positive last price falls back to the default colour whatever updown is.
        double updown = quoteWrap.getLastPrice() - quoteWrap.getPreSettlementOrClosePrice();
        boolean hasLastPrice = quoteWrap.hasLastPrice() && quoteWrap.getLastPrice() > 0;
        if (hasLastPrice && updown != 0) {
            if (updown > 0) {
                textColor = riseTextColor;
            } else {
                textColor = dropTextColor;
            }
        } else {
            textColor = defaultTextColor;
        }

        //最新价
        String priceText = hasLastPrice
                ? BigDecimalUtil.format(quoteWrap.getLastPrice().doubleValue(), priceDecimalBitNum)
                : DEFAULT_TEXT;
        setText(tvPrice, priceText);


        //涨跌
        String upDownText = hasLastPrice && quoteWrap.hasPreSettlementOrClosePrice()
                ? ( (showPlusSign && (updown > 0) ? "+" : "") + BigDecimalUtil.format(updown, priceDecimalBitNum) )
                : DEFAULT_TEXT;
        setText(tvProfit, upDownText);

        //涨跌幅
        String upDownPercentText = hasLastPrice && quoteWrap.dyna.hasUpdown()
                ? ( (showPlusSign && (updown > 0) ? "+" : "") + BigDecimalUtil.format(quoteWrap.dyna.getUpdown() * 100, 2) + "%")
                : DEFAULT_TEXT;
        setText(tvProfitPercent, upDownPercentText);

        if ((colorEffectMode & FLAG_COLOR_PRICE) == FLAG_COLOR_PRICE) {
            setTextColor(tvPrice, textColor);
            setTextColor(tvProfit, textColor);
            setTextColor(tvProfitPercent, textColor);
        }

        if ((colorEffectMode & FLAG_COLOR_NAME) == FLAG_COLOR_NAME) {
            setTextColor(tvName, textColor);
        }

        if ((colorEffectMode & FLAG_COLOR_BACKGROUND) == FLAG_COLOR_BACKGROUND) {
            int bgResId;
            // Three cases: a rise with a price gets the rise background, no price or no change
            // gets the default, and only a priced drop gets the drop background.
            if (hasLastPrice && updown > 0) {
                bgResId = riseBgResId;
            } else if (!hasLastPrice || updown == 0) {
                bgResId = defaultBgResId;
            } else {
                bgResId = dropBgResId;
            }
            setBackgroundResource(bgResId);
        }

        if (extensionElements != null) {
            for (SqvCustomizeElement element : extensionElements) {
                element.onQuoteUpdate(quoteWrap);
            }
        }
    }

    /**
     * Null views are skipped so layouts may omit any of the five text views.
     */
    protected void setText(TextView tv, String text) {
        if (tv != null) {
            tv.setText(text);
        }
    }

    protected void setTextColor(TextView tv, int color) {
        if (tv != null) {
            tv.setTextColor(color);
        }
    }

    protected void setTextSize(TextView tv, float sp) {
        if (tv != null) {
            tv.setTextSize(sp);
        }
    }

    public void setNameTextSize(float sp) {
        setTextSize(tvName, sp);
    }

    public void setProfitPercentTextSize(float sp) {
        setTextSize(tvProfitPercent, sp);
    }

    /**
     * subscribeQuote does nothing until market and code are set, but extensions are started
     * regardless.
     */
    public void start() {
        subscribeQuote();
        if (extensionElements != null) {
            for (SqvCustomizeElement element : extensionElements) {
                element.start();
            }
        }
    }

    public void stop() {
        unSubscribeQuote();
        if (extensionElements != null) {
            for (SqvCustomizeElement element : extensionElements) {
                element.stop();
            }
        }
    }

    private void subscribeQuote() {
        if (!isDataValid()) {
            return;
        }
        // Updates arrive through mStockQuoteListener, the same instance that unSubscribeQuote
        // removes.
        QuoteService.getInstance().subscribe(marketType, stockCode, mStockQuoteListener);
    }

    private void unSubscribeQuote() {
        if (!isDataValid()) {
            return;
        }
        QuoteService.getInstance().unSubscribe(mStockQuoteListener);
    }

    private boolean isDataValid() {
        return !TextUtils.isEmpty(marketType) && !TextUtils.isEmpty(stockCode);
    }

    AbstractQuoteListener mStockQuoteListener = new AbstractQuoteListener() {
        @Override
        public void onReceive(final QuoteWrap data) {
            // Incomplete snapshots are dropped; the rest are cloned and posted to the UI thread,
            // because the views may only be touched there.
            if (!data.isDataComplete()) {
                return;
            }
            final QuoteWrap finalQuote = data.clone();
            UIHandler.get().post(() -> {
                if (finalQuote == null) {
                    return;
                }
                // A post queued for a previous code may run after feedData has switched codes;
                // comparing the instrument ID with the current stockCode discards such stale
                // updates.
                if (!TextUtils.equals(finalQuote.staticData.getInstrumentID(), stockCode)) {
                    return;
                }
                // When feedData got no name, the first matching quote supplies one and fills the
                // name view once.
                if (TextUtils.isEmpty(stockName)) {
                    stockName = finalQuote.getInstrumentName();
                    setText(tvName, stockName);
                }
                onQuoteUpdate(finalQuote);
            });
        }
    };

    /**
     * Inflates the new layout immediately and rebinds the views and extension elements.
     */
    public void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
        initView();
    }

    /**
     * Nothing is repainted here; the new bits apply from the next refreshDefaultStatus or
     * onQuoteUpdate.
     */
    public void setColorEffectMode(int colorEffectMode) {
        this.colorEffectMode = colorEffectMode;
    }

    public DefaultOnClickListener getDefaultOnClickListener() {
        return defaultOnClickListener;
    }

    public class DefaultOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Navigation to the detail fragment happens only when market and code are set; the
            // name passed along may still be null if no quote has supplied one.
            if (isDataValid()) {
                NavHelper.launchFrag(getContext(), QuoteDetailFrag.class.getName(),
                        NavHelper.obtainArg("\u8be6\u60c5", "CONTRACT_MARKET", marketType,
                                "CONTRACT_CODE", stockCode,
                                "CONTRACT_NAME", stockName));
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
