/*
 * Shows a row of three quote cards and keeps their price, change and colour up to date from live
 * ticks. onCreateView builds the three card views once and caches them in holders. setCategories
 * supplies the instruments, and setData lays out each card. On resume, initQuoteEmitter builds an
 * Rx chain: the quote listener pushes complete ticks into its emitter, the map step (computation
 * thread) turns a tick into a QuoteList and swaps it into the matching card slot, and the main
 * thread repaints that card. Quote subscriptions follow fragment visibility, and onDestroyView
 * tears down both the subscription and the chain.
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
import com.nortevio.data.quote.QuoteList;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.DensityUtil;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.entity.GloablStaticData;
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
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class QuotesIndexCardFragment extends BaseFragment {
    /**
     * Number of cards; it sizes items and bounds the loops in onCreateView, setData and the map
     * step of the tick chain.
     */
    static final int ITEM_COUNT = 3;
    public NBSTraceUnit _nbs_trace;
    private View contentView;
    /**
     * Filled once in onCreateView; items[i] always renders categories.get(i).
     */
    private QuotePriceViewHolder[] items = new QuotePriceViewHolder[ITEM_COUNT];

    /**
     * Offset added to a tapped card's index to find its instrument in realCs, e.g. startPosition 3
     * and card 1 open realCs.get(4).
     */
    private int startPosition;
    /**
     * Copy made in setCategories; the map step replaces entries with fresh QuoteLists as ticks
     * arrive, so its first ITEM_COUNT entries hold the latest data for the cards.
     */
    private List<QuoteList> categories = new ArrayList<>();
    /**
     * Held as passed in, not copied; only the click handler reads it.
     */
    private List<QuoteList> realCs = new ArrayList<>();
    protected Disposable disposable;
    /**
     * Set inside the Observable's subscribe callback and cleared in onDestroyView or on a chain
     * error; null means ticks are dropped.
     */
    protected ObservableEmitter<QuoteWrap> quoteEmitter;

    private Drawable drawableRed;
    private Drawable drawableGreen;

    private Drawable bgRed;
    private Drawable bgGreen;
    private Drawable bgGray;

    private int colorGreen;
    private int colorRed;
    private int colorBlack;

    public QuotesIndexCardFragment() {

    }

    /**
     * Forwards only ticks whose data is complete, and only while an emitter exists, so ticks
     * arriving before the chain is ready or after teardown are discarded.
     */
    IQuoteListener quoteListener = new AbstractQuoteListener() {
        @Override
        public void onReceive(final QuoteWrap wrap) {
            if (wrap.isDataComplete() && quoteEmitter != null) {
                quoteEmitter.onNext(wrap);
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.quote.QuotesIndexCardFragment", container);
        // The inflated view is cached, so a recreated view reuses the same cards and click
        // listeners instead of building duplicates.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.hz_fragment_quotes_price, container, false);
            LinearLayout ll_quote_price = (LinearLayout) contentView.findViewById(R.id.ll_quote_price);
            for (int i = 0; i < ITEM_COUNT; i++) {
                View itemView = inflater.inflate(R.layout.hz_item_quote_choose_price, ll_quote_price, false);
                // MATCH_PARENT in both directions with weight 1 makes the three cards share the
                // container equally.
                itemView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 1.0f));
                ll_quote_price.addView(itemView);
                items[i] = new QuotePriceViewHolder(itemView);
                // The tag carries the card index back to the shared click handler.
                items[i].section.setTag(i);
                items[i].section.setOnClickListener(view -> {
                    SensorsAnalyticsData.sensorsCommonClick(activity, SensorHelper.zh_hotindex);
                    int pos = (int) view.getTag();
                    // A card whose realCs entry has both market and quote ids opens the detail
                    // screen for that instrument; otherwise a TYPE_WORLD navigate event is posted
                    // on the bus.
                    if (!TextUtils.isEmpty(realCs.get(startPosition + pos).marketId) && !TextUtils.isEmpty(realCs.get(startPosition + pos).quoteId)) {
                        NavHelper.launchFrag(getActivity(), QuoteDetailFrag.class.getName(),
                                NavHelper.obtainArg("详情",
                                        "CONTRACT_MARKET", realCs.get(startPosition + pos).marketId,
                                        "CONTRACT_CODE", realCs.get(startPosition + pos).quoteId,
                                        "CONTRACT_NAME", realCs.get(startPosition + pos).quoteName));
                    } else {
                        BusProvider.getInstance().post(new Event.QuoteNavigateEvent(Event.QuoteNavigateEvent.TYPE_WORLD));
                    }
                });
            }
        }
        View view = contentView;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.quote.QuotesIndexCardFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Drawables and colours must be loaded before any tick reaches setBackgroundDrawable; this
        // runs before onResume starts the tick chain.
        init();
    }

    private void init() {
        drawableRed = getContext().getDrawable(R.drawable.ic_arrow_red_up);
        drawableGreen = getContext().getDrawable(R.drawable.ic_arrow_green_down);

        bgRed = getContext().getDrawable(R.drawable.ic_price_up_bg);
        bgGreen = getContext().getDrawable(R.drawable.ic_price_down_bg);
        bgGray = getContext().getDrawable(R.drawable.ic_price_hor_bg);

        colorRed = ContextCompat.getColor(getContext(), R.color.color_text_gj);
        colorGreen = ContextCompat.getColor(getContext(), R.color.common_quote_green);
        colorBlack = ContextCompat.getColor(getContext(), R.color.common_text_dark);

    }

    @Override
    public void onDestroyView() {
        // Stops ticks at the source, ends the chain and clears quoteEmitter so the null check in
        // initQuoteEmitter lets the next onResume build a fresh chain.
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
                "com.dx168.efsmobile.quote.QuotesIndexCardFragment");
        super.onResume();
        // Does nothing if a chain already exists; setData then reapplies the card layout for the
        // current categories.
        initQuoteEmitter();
        setData();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.quote.QuotesIndexCardFragment");
    }

    private void setTextAndColor(int position) {
        // With no categories there is no slot to update, so the card is left as it is.
        if (ArrayUtils.isEmpty(categories)) {
            return;
        }
        QuoteList quoteList = categories.get(position);
        QuotePriceViewHolder view = items[position];
        view.nameText.setText(quoteList.quoteName);

        // Price text, absolute change and percent change are all measured against PreClPri, with
        // pointLength decimals.
        DataHelper.setNum(view.priceText, Double.valueOf(quoteList.LsPri), quoteList.PreClPri, true);
        int pointLength = quoteList.priceDecimalBitNum;
        DataHelper.setValueNum(view.priceText, Double.valueOf(quoteList.LsPri), pointLength, quoteList.PreClPri, true);
        DataHelper.setProfitLoss(view.priceFloatText, quoteList.LsPri, pointLength, quoteList.PreClPri, 0.0, true);
        DataHelper.setProfitLossPercent(view.priceFloatPercentText, quoteList.LsPri, quoteList.PreClPri, 0.0, true);
        // A last price of 0 is treated as flat whatever the previous close. Otherwise, for
        // example, LsPri 10.5 against PreClPri 10.0 gives compare 1 and the red styling.
        int compare = quoteList.LsPri == 0 ? 0 : Double.compare(quoteList.LsPri, quoteList.PreClPri);
        setBackgroundDrawable(view, compare);
    }

    /**
     * A positive compare gives the red background, red text and up arrow; a negative one gives
     * green with a down arrow; zero gives the grey background, dark text and no arrow.
     */
    private void setBackgroundDrawable(QuotePriceViewHolder holder, int compare) {
        if (compare > 0) {
            if (holder.priceContainer.getBackground() != getContext().getDrawable(R.drawable.ic_price_up_bg)) {
                holder.priceContainer.setBackground(bgRed);
            }
            holder.priceFloatText.setTextColor(colorRed);
            holder.priceFloatPercentText.setTextColor(colorRed);
            holder.priceText.setTextColor(colorRed);
            setTextLeftDrawable(holder.priceText, drawableRed);
        } else if (compare < 0) {
            if (holder.priceContainer.getBackground() != getContext().getDrawable(R.drawable.ic_price_down_bg)) {
                holder.priceContainer.setBackground(bgGreen);
            }
            holder.priceFloatText.setTextColor(colorGreen);
            holder.priceFloatPercentText.setTextColor(colorGreen);
            holder.priceText.setTextColor(colorGreen);
            setTextLeftDrawable(holder.priceText, drawableGreen);
        } else {
            if (holder.priceContainer.getBackground() != getContext().getDrawable(R.drawable.ic_price_hor_bg)) {
                holder.priceContainer.setBackground(bgGray);
            }
            holder.priceFloatText.setTextColor(colorBlack);
            holder.priceFloatPercentText.setTextColor(colorBlack);
            holder.priceText.setTextColor(colorBlack);
            setTextLeftDrawable(holder.priceText, null);
        }
    }


    /**
     * Null clears every compound drawable. Otherwise the arrow is set only when a different object
     * is in the left slot; setCompoundDrawables needs explicit bounds, which come from the
     * drawable's minimum size, plus 6dp of padding.
     */
    private void setTextLeftDrawable(TextView view, Drawable left) {
        if (left == null) {
            view.setCompoundDrawables(null, null, null, null);
        } else if (view.getCompoundDrawables()[0] != left) {
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            view.setCompoundDrawables(left, null, null, null);
            view.setCompoundDrawablePadding((int) DensityUtil.dp2px(getResources(), 6f));
        }
    }


    /**
     * Copying categories keeps the map step's set calls out of the caller's list. When the
     * fragment is not resumed, layout waits for onResume, which calls setData.
     */
    public void setCategories(List<QuoteList> categories, List<QuoteList> realCs, int startPosition) {
        this.categories = new ArrayList<>(categories);
        this.realCs = realCs;
        this.startPosition = startPosition;
        if (isResumed()) {
            setData();
        }
    }

    /**
     * Only layout and names are set here; prices arrive with ticks. An entry with both ids empty
     * shows the "more" button instead of prices, and cards past the end of the list keep their
     * previous state.
     */
    private void setData() {
        for (int i = 0; i < ITEM_COUNT; i++) {
            if (i < categories.size()) {
                if (TextUtils.isEmpty(categories.get(i).marketId) && TextUtils.isEmpty(categories.get(i).quoteId)) {
                    items[i].priceContainer.setVisibility(View.GONE);
                    items[i].moreQuoteButton.setVisibility(View.VISIBLE);
                } else {
                    items[i].nameText.setText(categories.get(i).quoteName);
                    items[i].section.setVisibility(View.VISIBLE);
                    items[i].priceContainer.setVisibility(View.VISIBLE);
                    items[i].moreQuoteButton.setVisibility(View.GONE);
                }
            }
        }
    }

    private void subscribeQuote() {
        List<QuoteList> mList;
        // Falls back to GloablStaticData.quotePageData when no categories are set; ticks for
        // instruments not in categories map to -1 and are ignored.
        if (!ArrayUtils.isEmpty(categories)) {
            mList = categories;
        } else {
            mList = GloablStaticData.quotePageData;
        }
        for (QuoteList info : mList) {
            QuoteService.getInstance().subscribe(info.marketId, info.quoteId, quoteListener);
        }
    }

    /**
     * The null check keeps one chain at a time. Because of subscribeOn, the subscribe
     * callback runs on the computation scheduler. quoteEmitter may therefore still be null right
     * after this returns, and ticks in that gap are dropped.
     */
    protected void initQuoteEmitter() {
        if (quoteEmitter == null) {
            // Map runs on the computation scheduler and the consumer runs on the main thread, so
            // categories is written off the main thread and read on it.
            disposable = Observable.create((new ObservableOnSubscribe<QuoteWrap>() {
                @Override
                public void subscribe(ObservableEmitter<QuoteWrap> emitter) {
                    quoteEmitter = emitter;
                }
            })).subscribeOn(Schedulers.computation()).map(new Function<QuoteWrap, Integer>() {
                @Override
                public Integer apply(QuoteWrap wrap) {
                    QuoteList quoteList = new QuoteList();
                    quoteList.quoteId = wrap.getInstrumentID();
                    // A tick without a last price leaves LsPri at its initial value, which
                    // setTextAndColor renders as flat when it is 0.
                    if (wrap.getLastPrice() != null) {
                        quoteList.LsPri = wrap.getLastPrice();
                    }
                    quoteList.PreClPri = wrap.getPreSettlementOrClosePrice();
                    quoteList.marketId = wrap.getExchangeID();
                    quoteList.priceDecimalBitNum = wrap.getPriceDecimalBitNum();
                    quoteList.quoteName = wrap.getInstrumentName();
                    int position = -1;
                    // The first card whose quoteId and marketId both equal the tick's wins, e.g. a
                    // tick matching categories.get(1) replaces slot 1 and emits 1.
                    for (int i = 0; i < ITEM_COUNT && i < categories.size(); i++) {
                        if (categories.get(i).quoteId.equals(quoteList.quoteId) && categories.get(i).marketId.equals(quoteList.marketId)) {
                            position = i;
                            break;
                        }
                    }
                    if (position != -1) {
                        categories.set(position, quoteList);
                    }
                    // -1 means no card matched; the subscriber skips it.
                    return position;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer position) {
                    if (position == -1) {
                        return;
                    }
                    setTextAndColor(position);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    // The failed chain has terminated, so it is rebuilt to keep later ticks
                    // reaching the cards.
                    quoteEmitter = null;
                    initQuoteEmitter();
                }
            });
        }
    }


    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Quote subscriptions live only while the fragment is visible and are dropped in
        // onFragmentInvisible.
        subscribeQuote();
    }

    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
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
                .fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.quote.QuotesIndexCardFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.quote.QuotesIndexCardFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Caches the child views of one card so updates skip repeated lookups.
     */
    class QuotePriceViewHolder {
        ViewGroup priceContainer;
        TextView nameText;
        TextView priceText;
        TextView priceFloatText;
        TextView priceFloatPercentText;
        View moreQuoteButton;
        ViewGroup section;

        public QuotePriceViewHolder(View view) {
            priceContainer = (ViewGroup) view.findViewById(R.id.ll_price_container);
            nameText = (TextView) view.findViewById(R.id.tv_category_name);
            priceText = (TextView) view.findViewById(R.id.tv_category_price);
            priceFloatText = (TextView) view.findViewById(R.id.tv_category_price_float);
            priceFloatPercentText = (TextView) view.findViewById(R.id.tv_category_price_float_percent);
            // Shown in place of priceContainer when the card has no instrument.
            moreQuoteButton = view.findViewById(R.id.v_more_quote);
            section = (ViewGroup) view.findViewById(R.id.quote_price_section);
        }
    }

}
