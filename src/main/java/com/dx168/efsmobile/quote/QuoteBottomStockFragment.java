/*
 * Shows a row of up to three quote cards, each with a name, last price, change, percent change and
 * an add-to-watchlist button, and keeps them live. The parent hands in data through setCategories:
 * categories holds the shown quotes, and realCs with startPosition maps a card index to the entry
 * used when that card is tapped. onResume builds an RxJava pipeline whose emitter is kept in
 * quoteEmitter; the QuoteService listener pushes complete packets into it, the map step swaps the
 * matching entry into categories, and setTextAndColor redraws that card. Quote subscriptions are
 * dropped when the fragment turns invisible or its view is destroyed.
 */
package com.dx168.efsmobile.quote;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.base.NavHelper;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.data.customquote.CustomQuote;
import com.nortevio.data.quote.QuoteList;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.DensityUtil;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.quote.event.Event;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.utils.SensorHelper;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnoria.quoteqas.service.AbstractQuoteListener;
import com.obnoria.quoteqas.service.IQuoteListener;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.quoteqas.service.QuoteWrap;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class QuoteBottomStockFragment extends BaseFragment {
    public NBSTraceUnit _nbs_trace;
    /**
     * Inflated once and reused whenever the view is created again, so the card holders and click
     * listeners are built only once per instance.
     */
    private View contentView;
    /**
     * Sizes items and bounds every loop over the cards.
     */
    static final int ITEM_COUNT = 3;
    /**
     * Offset in realCs of the first card; click handlers read realCs at startPosition plus the
     * card index.
     */
    private int startPosition;
    private QuotePriceViewHolder[] items = new QuotePriceViewHolder[ITEM_COUNT];
    /**
     * A copy made in setCategories whose entries the pipeline replaces in place; entry i always
     * belongs to card i.
     */
    private List<QuoteList> categories = new ArrayList<>();
    /**
     * Kept by reference as the caller passed it, and read only by the click handlers.
     */
    private List<QuoteList> realCs = new ArrayList<>();

    protected Disposable disposable;
    private int colorRed;
    private int colorGreen;
    private int colorBlack;
    /**
     * Set when the pipeline is subscribed; it is null before that and after onDestroyView, and the
     * listener drops packets while it is null.
     */
    protected ObservableEmitter<QuoteWrap> quoteEmitter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.quote.QuoteBottomStockFragment", container);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.hz_fragment_quotes_price, container, false);
            LinearLayout llQuotePrice = (LinearLayout) contentView.findViewById(R.id.ll_quote_price);
            for (int i = 0; i < ITEM_COUNT; i++) {
                View priceItem = inflater.inflate(R.layout.hz_item_bottom_stock, llQuotePrice, false);
                // Weight 1 on each card splits the row evenly between them.
                priceItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                llQuotePrice.addView(priceItem);

                items[i] = new QuotePriceViewHolder(priceItem);
                // The card index is stored as the tag so that the one lambda shape can find its
                // card; for example, tapping card 2 with startPosition 3 reads realCs entry 5.
                items[i].priceContainer.setTag(i);

                items[i].tvAddQuote.setTag(i);

                items[i].priceContainer.setOnClickListener(v -> {
                    SensorsAnalyticsData.sensorsCommonClick(activity, SensorHelper.zh_hotindex);
                    int t = (int) v.getTag();
                    // When either id is empty, no detail page can be opened, so a navigation event
                    // of type TYPE_WORLD is posted instead.
                    if (TextUtils.isEmpty(realCs.get(startPosition + t).marketId) || TextUtils.isEmpty(realCs.get(startPosition + t).quoteId)) {
                        BusProvider.getInstance().post(new Event.QuoteNavigateEvent(Event.QuoteNavigateEvent.TYPE_WORLD));
                    } else {
                        Bundle bundle = NavHelper.obtainArg("详情",
                                "CONTRACT_MARKET", realCs.get(startPosition + t).marketId,
                                "CONTRACT_CODE", realCs.get(startPosition + t).quoteId,
                                "CONTRACT_NAME", realCs.get(startPosition + t).quoteName);

                        NavHelper.launchFrag(getActivity(), QuoteDetailFrag.class.getName(), bundle);
                    }
                });

                items[i].tvAddQuote.setOnClickListener(v -> {
                    int p = (int) v.getTag();
                    // Acts only when the quote is not saved yet, so tapping an already added card
                    // does nothing.
                    if (!DBManager.getInstance().haveCustomShare(mContext, realCs.get(startPosition + p).quoteId,realCs.get(startPosition + p).marketId)) {
                        DBManager.getInstance().saveCustomShare(realCs.get(startPosition + p).quoteId,realCs.get(startPosition + p).quoteName,realCs.get(startPosition + p).marketId);
                        CustomQuote customQuote= new CustomQuote();
                        customQuote.contractCode = realCs.get(startPosition + p).quoteId;
                        customQuote.contractName = realCs.get(startPosition + p).quoteName;
                        customQuote.marketId = realCs.get(startPosition + p).marketId;
                        // One change event carries the new quote; after the button switches to its
                        // added look, a second event is built with the value 1.
                        BusProvider.getInstance().post(new Event.CustomCategoriesChangeEvent(true, customQuote));
                        TextView tvAdd = (TextView) v;
                        tvAdd.setText("已关注");
                        tvAdd.setTextColor(getResources().getColor(R.color.quote_common_gray));
                        tvAdd.setCompoundDrawables(null,null,null,null);
                        // items[p] is the card that was tapped, because p is that card's tag.
                        items[p].llAddStock.setBackground(getResources().getDrawable(R.drawable.bg_item_bottom_stock_added));
                        BusProvider.getInstance().post(new Event.CustomCategoriesChangeEvent(1));
                        SensorsAnalyticsData.sensorsCommonClick(getContext(), SensorHelper.hqzx_hotsearch_add);
                    }
                });
            }
        }
        View view = contentView;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.quote.QuoteBottomStockFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads the three text colours used by setBackgroundDrawable before any quote is drawn.
        init();
    }

    private void init() {
        colorRed = ContextCompat.getColor(getContext(), R.color.color_text_gj);
        colorGreen = ContextCompat.getColor(getContext(), R.color.common_quote_green);
        colorBlack = ContextCompat.getColor(getContext(), R.color.common_text_dark);
    }

    @Override
    public void onDestroyView() {
        // The listener is removed from every quote and the pipeline is disposed; clearing the
        // emitter makes the next initQuoteEmitter build a new pipeline.
        QuoteService.getInstance().unSubscribe(quoteListener);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        quoteEmitter = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dx168.efsmobile.quote.QuoteBottomStockFragment");
        super.onResume();
        // The emitter is created first so that packets arriving after subscribeQuote have a
        // target, and setData fills the static parts of each card before live prices arrive.
        initQuoteEmitter();
        setData();
        subscribeQuote();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.quote.QuoteBottomStockFragment");
    }

    private void setTextAndColor(int i) {
        if (ArrayUtils.isEmpty(categories)) {
            return;
        }
        QuoteList category = categories.get(i);
        QuotePriceViewHolder priceViewHolder = items[i];
        priceViewHolder.nameText.setText(category.quoteName);
        DataHelper.setNum(priceViewHolder.priceText, category.LsPri, category.PreClPri, true);
        int decimal = category.priceDecimalBitNum;
        DataHelper.setValueNum(priceViewHolder.priceText, category.LsPri, decimal, category.PreClPri, true);
        // 设置涨跌额
        DataHelper.setProfitLoss(priceViewHolder.priceFloatText, category.LsPri, decimal, category.PreClPri, 0, true);
        // 设置涨跌幅
        DataHelper.setProfitLossPercent(priceViewHolder.priceFloatPercentText, category.LsPri, category.PreClPri, 0, true);

        // A last price of 0 counts as no change; otherwise the sign of the comparison picks the
        // colour, e.g. 10.5 against a close of 10.2 gives a positive value and red text.
        int change = category.LsPri == 0 ? 0 : Double.compare(category.LsPri, category.PreClPri);
        setBackgroundDrawable(priceViewHolder, change);
    }

    /**
     * Sets only text colours on price, change and percent: red when change is above 0, green below
     * 0, dark for 0.
     */
    private void setBackgroundDrawable(QuotePriceViewHolder holder, int change) {
        if (change > 0) {
            // 涨
            holder.priceFloatText.setTextColor(colorRed);
            holder.priceFloatPercentText.setTextColor(colorRed);
            holder.priceText.setTextColor(colorRed);
        } else {
            if (change < 0) {
                // 跌
                holder.priceFloatText.setTextColor(colorGreen);
                holder.priceFloatPercentText.setTextColor(colorGreen);
                holder.priceText.setTextColor(colorGreen);
            } else {
                // 涨跌幅为0
                holder.priceFloatText.setTextColor(colorBlack);
                holder.priceFloatPercentText.setTextColor(colorBlack);
                holder.priceText.setTextColor(colorBlack);
            }
        }
    }

    public void setCategories(List<QuoteList> categories, List<QuoteList> realCs, int startPosition) {
        // The copy keeps in-place replacements made by the pipeline out of the caller's list.
        this.categories = new ArrayList<>(categories);
        this.realCs = realCs;
        this.startPosition = startPosition;
        // When the fragment is not resumed, the data is only stored, and onResume later draws it
        // and subscribes.
        if (!isResumed()) {
            return;
        }
        setData();
        subscribeQuote();
    }

    private void setData() {
        for (int i = 0; i < ITEM_COUNT; i++) {
            // Cards past the end of categories are made INVISIBLE rather than GONE, so they keep
            // their space; with 2 quotes, the third card is hidden and the row keeps three equal
            // slots.
            if (i < categories.size()) {
                items[i].nameText.setText(categories.get(i).quoteName);
                items[i].priceContainer.setVisibility(View.VISIBLE);
                // The followed state is read from the database on every setData, so a quote added
                // elsewhere shows as followed after the next resume.
                boolean isAdded = DBManager.getInstance().haveCustomShare(mContext, categories.get(i).quoteId,categories.get(i).marketId);
                if (isAdded) {
                    items[i].tvAddQuote.setText("已关注");
                    items[i].tvAddQuote.setCompoundDrawables(null,null,null,null);
                    items[i].tvAddQuote.setTextColor(getResources().getColor(R.color.quote_common_gray));
                    items[i].llAddStock.setBackground(getResources().getDrawable(R.drawable.bg_item_bottom_stock_added));
                } else {
                    items[i].tvAddQuote.setText("加自选");
                    items[i].tvAddQuote.setTextColor(getResources().getColor(R.color.common_brand_theme));
                    items[i].llAddStock.setBackground(getResources().getDrawable(R.drawable.bg_item_bottom_stock_unadd));
                    Drawable drawable= getContext().getDrawable(R.drawable.ic_bottom_stock_plus);
                    // setCompoundDrawables draws with the drawable's own bounds, so the bounds
                    // must be set here or the icon takes no space.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    items[i].tvAddQuote.setCompoundDrawables(drawable,null,null,null);
                    items[i].tvAddQuote.setCompoundDrawablePadding((int) DensityUtil.dp2px(getResources(),2f));
                }
            } else {
                items[i].priceContainer.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void subscribeQuote() {
        if (ArrayUtils.isEmpty(categories)) {
            return;
        }
        // Every shown quote is subscribed with the same listener, and this runs again on each
        // resume and each setCategories.
        for (QuoteList quoteList : categories) {
            QuoteService.getInstance().subscribe(quoteList.marketId, quoteList.quoteId, quoteListener);
        }
    }

    /**
     * 统一处理quote
     */
    protected void initQuoteEmitter() {
        // The pipeline is built only while no emitter exists; because of subscribeOn, the create
        // lambda runs on a computation thread, so quoteEmitter is set shortly after this returns
        // rather than at once.
        if (quoteEmitter == null) {
            disposable = Observable.create((ObservableOnSubscribe<QuoteWrap>) emitter -> {
                quoteEmitter = emitter;
            })
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(quote -> {
                        // Runs on the main thread and rebuilds the quote from the packet. It
                        // replaces the matching slot in categories and returns that slot's index,
                        // or -1 when no shown quote matches.
                        QuoteList temp = new QuoteList();
                        temp.quoteId = quote.getInstrumentID();
                        // Without a last price, LsPri keeps the value a new QuoteList starts with.
                        if (quote.getLastPrice() != null) {
                            temp.LsPri = quote.getLastPrice();
                        }
                        temp.PreClPri = quote.getPreSettlementOrClosePrice();
                        temp.marketId = quote.getExchangeID();
                        temp.priceDecimalBitNum = quote.getPriceDecimalBitNum();
                        temp.quoteName = quote.getInstrumentName();

                        int index = -1;
                        for (int i = 0; i < ITEM_COUNT && i < categories.size(); i++) {
                            // A match needs both the quote id and the market id, and only the
                            // first ITEM_COUNT entries are checked.
                            if (categories.get(i).quoteId.equals(temp.quoteId)
                                    && categories.get(i).marketId.equals(temp.marketId)) {
                                index = i;
                                break;
                            }
                        }
                        if (index != -1) {
                            categories.set(index, temp);
                        }
                        return index;
                    })
                    .subscribe(integer -> {
                        // -1 means the packet belongs to no shown card, so nothing is redrawn.
                        if (integer == -1) {
                            return;
                        }
                        setTextAndColor(integer);
                    }, throwable -> {
                        // An error ends the Rx chain; clearing the emitter lets initQuoteEmitter
                        // build a new pipeline and capture a fresh emitter.
                        quoteEmitter = null;
                        initQuoteEmitter();
                    });
        }
    }

    /**
     * fragment不可见的时候，取消订阅行情
     */
    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
        // Only the quote subscriptions are removed here, while the pipeline stays alive; onResume
        // or setCategories subscribe again.
        QuoteService.getInstance().unSubscribe(quoteListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.quote.QuoteBottomStockFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.quote.QuoteBottomStockFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Called by QuoteService for each subscribed quote, and it forwards only packets flagged as
     * complete.
     */
    IQuoteListener quoteListener = new AbstractQuoteListener() {
        @Override
        public void onReceive(QuoteWrap quoteWrap) {
            //数据完整的包
            if (quoteWrap.isDataComplete()) {
                if (quoteEmitter != null) {
                    quoteEmitter.onNext(quoteWrap);
                }
            }
        }
    };

    /**
     * Holds the views of one card, each found by id inside that card's inflated item.
     */
    class QuotePriceViewHolder {
        ViewGroup priceContainer;
        TextView nameText;
        TextView priceText;
        TextView priceFloatText;
        TextView priceFloatPercentText;
        LinearLayout llAddStock;
        TextView tvAddQuote;

        public QuotePriceViewHolder(View view) {
            priceContainer = (ViewGroup) view.findViewById(R.id.ll_price_container);
            nameText = (TextView) view.findViewById(R.id.tv_category_name);
            priceText = (TextView) view.findViewById(R.id.tv_category_price);
            priceFloatText = (TextView) view.findViewById(R.id.tv_category_price_float);
            priceFloatPercentText = (TextView) view.findViewById(R.id.tv_category_price_float_percent);
            llAddStock = (LinearLayout) view.findViewById(R.id.ll_add_stock);
            tvAddQuote = (TextView) view.findViewById(R.id.tv_add_quote);
        }
    }
}
