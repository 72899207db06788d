/*
 * Builds a marquee view cycling through three fixed quotes. Each quote gets its own
 * SimpleQuoteView, built up front and fed the quote's name, market and code. The marquee's
 * custom-view callback hands back the prebuilt view at the same position as the data item.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.nortevio.data.javabean.QuoteBean;
import com.dx168.efsmobile.widgets.MarqueeView;
import com.dx168.efsmobile.widgets.quote.SimpleQuoteView;
import com.obnoria.hzfuture.R;
import com.obnoria.weex.component.provider.MarqueeQuoteComponentProvider;

import java.util.ArrayList;
import java.util.List;

public class MarqueeQuoteComponentProviderImpl implements MarqueeQuoteComponentProvider {

    @Override
    public View getMarqueeView(Context context) {
        // Inflated with a null root, so the caller is left to attach it.
        MarqueeView marqueeView = (MarqueeView) LayoutInflater.from(context).inflate(R.layout.marquee_quote_view, null);
        List<QuoteBean> datas = new ArrayList<>();
        datas.add(new QuoteBean("sh", "000001", "上证指数"));
        datas.add(new QuoteBean("sz", "399001", "深证成指"));
        datas.add(new QuoteBean("sz", "399006", "创业板指"));
        // Built in the same order as datas, so index i here belongs to quote i there.
        List<SimpleQuoteView> views = new ArrayList<>();
        for (QuoteBean quote : datas) {
            SimpleQuoteView simpleQuoteView = new SimpleQuoteView(context);
            simpleQuoteView.setLayoutResId(R.layout.item_marquee_today1);
            simpleQuoteView.setColorEffectMode(SimpleQuoteView.FLAG_COLOR_PRICE);
            simpleQuoteView.feedData(quote.name, quote.market, quote.code);
            // Made clickable so each quote view can receive taps inside the marquee.
            simpleQuoteView.setClickable(true);
            views.add(simpleQuoteView);
        }
        // convertView and data are ignored. The view is chosen only by position, which must stay
        // below the three items built above.
        MarqueeView.ICustomView<QuoteBean> customView = (convertView, position, data) -> views.get(position);
        marqueeView.startWithCustomDatas(datas, customView);
        return marqueeView;
    }

    @Override
    public void init(Context context) {
    }

}
