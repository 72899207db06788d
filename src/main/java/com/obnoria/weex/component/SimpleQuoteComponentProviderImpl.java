/*
 * Builds quote views for Weex components by inflating one of six layouts chosen by an integer view
 * type, then feeds and styles each view according to its type. setData attaches a tap handler that
 * opens the quote detail screen only for types below 3. setFontSize only changes type 3 views. The
 * start and stop hooks forward to the view and ignore a null view.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

import com.nortevio.base.base.NavHelper;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.widgets.quote.SimpleQuoteView;
import com.obnoria.hzfuture.R;
import com.obnoria.weex.component.provider.SimpleQuoteComponentProvider;

/**
 * The type of each created view is recorded, so setData and setFontSize act on the type of the
 * view passed in. viewType holds the last requested type, used for views this instance did not create.
 */
public class SimpleQuoteComponentProviderImpl implements SimpleQuoteComponentProvider<SimpleQuoteView> {
    private int viewType;
    /**
     * Weak keys let the map drop a view once nothing else refers to it, so recording a type does
     * not keep detached views alive.
     */
    private final Map<SimpleQuoteView, Integer> viewTypes = new WeakHashMap<>();

    /**
     * A view not found in the map falls back to viewType, which is 0 if getSimpleQuoteView has
     * never run. A type of 0 counts as below 3 in setData.
     */
    private int typeOf(SimpleQuoteView view) {
        Integer type = viewTypes.get(view);
        return type != null ? type : viewType;
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public SimpleQuoteView getSimpleQuoteView(Context context, int viewType) {
        this.viewType = viewType;
        SimpleQuoteView simpleQuoteView = null;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        if (viewType == 1) {
            // Inflating with a null root drops the layout parameters declared on the layout's root
            // element.
            simpleQuoteView = (SimpleQuoteView) layoutInflater.inflate(R.layout.weex_news_simple_quote_view, null);
        } else if (viewType == 2) {
            simpleQuoteView = (SimpleQuoteView) layoutInflater.inflate(R.layout.weex_news_simple_quote_price_view, null);
        } else if (viewType == 3) {
            simpleQuoteView = (SimpleQuoteView) layoutInflater.inflate(R.layout.weex_news_simple_quote_updown_view, null);
        } else if (viewType == 4) {
            simpleQuoteView = (SimpleQuoteView) layoutInflater.inflate(R.layout.weex_news_simple_quote_price_view1, null);
            TextView textView = (TextView) simpleQuoteView.findViewById(R.id.tv_desc);
            ContextCompat.getColor(context, R.color.text_home_quote_up_color);
            ContextCompat.getColor(context, R.color.text_home_quote_down_color);

        } else if (viewType == 5) {
            simpleQuoteView = (SimpleQuoteView) layoutInflater.inflate(R.layout.weex_news_simple_quote_price_view2, null);
        } else if (viewType == 6) {
            simpleQuoteView = (SimpleQuoteView) layoutInflater.inflate(R.layout.weex_quote_price_percent_view6, null);
        }
        if (simpleQuoteView != null) {
            viewTypes.put(simpleQuoteView, viewType);
        }
        return simpleQuoteView;
    }

    @Override
    public void setData(SimpleQuoteView view, String marketType, String stockName, String stockCode) {
        view.feedData(stockName, marketType, stockCode);
        if (typeOf(view) < 3) {
            view.setOnClickListener(v -> NavHelper.launchFrag(view.getContext(),
                    QuoteDetailFrag.class.getName(), NavHelper.obtainArg("",
                            "CONTRACT_MARKET", marketType,
                            "CONTRACT_CODE", stockCode,
                            "CONTRACT_NAME", stockName)));
        }
    }

    @Override
    public void setFontSize(SimpleQuoteView view, int textSize) {
        if (typeOf(view) == 3) {
            view.setProfitPercentTextSize(textSize);
        }
    }

    @Override
    public void setFontFamily(SimpleQuoteView view, String fontFamily) {

    }

    @Override
    public void onActivityStop(SimpleQuoteView view) {
        if (view != null) {
            view.stop();
        }
    }

    @Override
    public void onActivityStart(SimpleQuoteView view) {
        if (view != null) {
            view.start();
        }
    }
}
