/*
 * Connects weex pages to the quote service and to a list of recommended instruments. subscribe
 * records an exchange/instrument pair with its JS callback in quoteSubParams and asks QuoteService
 * to push that pair to the one shared quoteListener. Each complete push is copied into a field map
 * and delivered on the UI thread to every matching record. One-shot records are dropped after
 * their first delivery, and the service subscription is dropped too once no record for the pair
 * remains. recommendCode answers at once from DataCenter, or parks its callback until an Event
 * with data arrives over the otto bus.
 */
package com.obnoria.weex.module;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;

import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.UIHandler;
import com.dx168.efsmobile.utils.DataCenter;
import com.squareup.otto.Subscribe;
import com.obnoria.quoteqas.service.AbstractQuoteListener;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.quoteqas.service.QuoteWrap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.bridge.JSCallback;
import org.apache.weex.common.WXModule;

/**
 * weex 行情模块
 */
public class QuoteModule extends WXModule {
    public static final String TAG = "QuoteModule";
    private JSCallback suggestQuoteCallback;
    private boolean hasSuggestData = false;
    /**
     * A copy-on-write list lets onReceive remove one-shot records while it loops, because the loop
     * walks a snapshot.
     */
    private List<SubParam> quoteSubParams = new CopyOnWriteArrayList<>();
    /**
     * The same instance is handed to every service subscribe and unSubscribe call, including the
     * listener-wide one in onActivityStop.
     */
    private AbstractQuoteListener quoteListener = new AbstractQuoteListener() {
        @Override
        public void onReceive(QuoteWrap quoteWrap) {
            // Partial pushes are ignored; no callback fires until the service reports the quote
            // complete.
            if (!quoteWrap.isDataComplete()) {
                return;
            }
            // A pair can match several records, for example two pages with different callbacks;
            // each one gets its own map.
            for (SubParam param : quoteSubParams) {
                if (TextUtils.equals(param.exchId, quoteWrap.getExchangeID())
                        && TextUtils.equals(param.instCode, quoteWrap.getInstrumentID())) {
                    boolean isSubOnce = param.isSubOnce;
                    Map<String, Object> map = new ArrayMap<>();
                    map.put("ExchangeID", quoteWrap.getExchangeID());
                    map.put("InstrumentID", quoteWrap.getInstrumentID());
                    map.put("InstrumentName", quoteWrap.getInstrumentName());
                    map.put("PreSettlementPrice", quoteWrap.getPreSettlementPrice());
                    map.put("PreClosePrice", quoteWrap.getPreClosePrice());
                    map.put("LastPrice", quoteWrap.getLastPrice());
                    map.put("Updown", quoteWrap.getUpdown());
                    map.put("MinuteSpan", quoteWrap.getPriceDecimalBitNum());
                    // Delivery is posted to the UI handler instead of being made from the
                    // listener's calling thread.
                    UIHandler.get().post(() -> {
                        if (param == null || param.callback == null) {
                            return;
                        }
                        // invoke releases a one-shot callback after this call, while
                        // invokeAndKeepAlive keeps a streaming callback usable for later pushes.
                        if (isSubOnce) {
                            param.callback.invoke(map);
                        } else {
                            param.callback.invokeAndKeepAlive(map);
                        }
                    });
                    //一次性就取消订阅
                    if (isSubOnce) {
                        quoteSubParams.remove(param);
                        // If a streaming record from another page still watches the same pair, the
                        // service subscription is kept; the pair is unsubscribed only when no
                        // record is left.
                        if (!hasSubParam(quoteWrap.getExchangeID(), quoteWrap.getInstrumentID())) {
                            unSubscribe(quoteWrap.getExchangeID(), quoteWrap.getInstrumentID());
                        }
                    }
                }
            }
        }
    };

    /**
     * Registering lets otto deliver QuoteModule.Event posts to suggestQuoteEvent;
     * onActivityDestroy undoes it.
     */
    public QuoteModule() {
        BusProvider.getInstance().register(this);
    }

    @JSMethod
    public void recommendCode(JSCallback suggestQuoteCallback) {
        // Recomputed from DataCenter on each call; a null or empty list means the callback waits
        // for an event.
        hasSuggestData = DataCenter.getInstance().recommendQuoteBeans != null && DataCenter.getInstance().recommendQuoteBeans.size() > 0;
        if (hasSuggestData) {
            suggestQuoteCallback.invoke(getSuggestQuote());
        } else {
            // Only one pending callback is kept, so a second call made before data arrives
            // replaces the first.
            this.suggestQuoteCallback = suggestQuoteCallback;
        }
    }

    /**
     * Event here is the nested QuoteModule.Event. The parked callback fires once and is then
     * cleared; an event without data leaves it waiting.
     */
    @Subscribe
    public void suggestQuoteEvent(Event event) {
        hasSuggestData = event.hasData;
        if (event.hasData && suggestQuoteCallback != null) {
            suggestQuoteCallback.invoke(getSuggestQuote());
            suggestQuoteCallback = null;
        }
    }

    /**
     * Maps each InstCodeSQ, in list order, to {breedCode: Inst, exchId: Exch}.
     */
    private List<Map<String, String>> getSuggestQuote() {
        List<InstCodeSQ> recommendQuoteBeans = DataCenter.getInstance().recommendQuoteBeans;
        List<Map<String, String>> list = new ArrayList<>();
        for (InstCodeSQ sq : recommendQuoteBeans) {
            list.add(new HashMap<String, String>() {
                {
                    put("breedCode", sq.Inst);
                    put("exchId", sq.Exch);
                }
            });
        }
        return list;
    }

    /**
     * 可以使用 unsubscribeCode 取消订阅
     *
     * @param params      params["code"] 必填  品种代码 ，
     *                    params["exchId"] ; 必填 交易所代码
     * @param isSubOnce   是否只需要第一次推送
     * @param jsCallback; 行情推送的时候的回调
     */
    @JSMethod
    public void subscribe(Map<String, String> params, boolean isSubOnce, JSCallback jsCallback) {
        String exchId = params.get("exchId");
        String instCode = params.get("code");
        // A missing code or exchId only logs: the callback is never invoked and nothing is
        // subscribed.
        if (TextUtils.isEmpty(instCode)) {
            Log.e(TAG, "subscribe: 没有 code！");
            return;
        }
        if (TextUtils.isEmpty(exchId)) {
            Log.e(TAG, "subscribe: 没有 exchId！");
            return;
        }
        SubParam param = new SubParam(exchId, instCode, isSubOnce, jsCallback);
        // equals compares exchId, instCode and callback but not isSubOnce, so repeating a call
        // with the same callback keeps the first record and its flag; the service subscribe below
        // still runs.
        if (!quoteSubParams.contains(param)) {
            quoteSubParams.add(param);
        }
        subscribe(exchId, instCode);
    }

    /**
     * JS passes instCode first, and the order is swapped for the service call. Records in
     * quoteSubParams are left in place.
     */
    @JSMethod
    public void unSubscribeCode(String instCode, String exchId) {
        unSubscribe(exchId, instCode);
    }

    private void subscribe(String exchId, String instCode) {
        QuoteService.getInstance().subscribe(exchId, instCode, quoteListener);
    }

    private void unSubscribe(String exchId, String instCode) {
        QuoteService.getInstance().unSubscribe(exchId, instCode, quoteListener);
    }

    private boolean hasSubParam(String exchId, String instCode) {
        for (SubParam p : quoteSubParams) {
            if (TextUtils.equals(p.exchId, exchId) && TextUtils.equals(p.instCode, instCode)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResume() {
    }

    @Override
    public void onActivityStop() {
        // Detaches the shared listener through the listener-wide overload. The records in
        // quoteSubParams are kept, and the empty onActivityResume does not subscribe them again.
        QuoteService.getInstance().unSubscribe(quoteListener);
    }

    @Override
    public void onActivityDestroy() {
        BusProvider.getInstance().unregister(this);
        quoteSubParams.clear();
        quoteListener = null;
    }

    /**
     * One subscription record; contains and remove identify it by exchange, instrument and
     * callback.
     */
    private static class SubParam {
        String exchId;
        String instCode;
        JSCallback callback;
        boolean isSubOnce;

        public SubParam(String exchId, String instCode, boolean isSubOnce, JSCallback callback) {
            this.exchId = exchId;
            this.instCode = instCode;
            this.isSubOnce = isSubOnce;
            this.callback = callback;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            SubParam subParam = (SubParam) o;
            return Objects.equals(exchId, subParam.exchId) &&
                    Objects.equals(instCode, subParam.instCode) &&
                    Objects.equals(callback, subParam.callback);
        }

        @Override
        public int hashCode() {
            return Objects.hash(exchId, instCode, callback);
        }
    }

    /**
     * A bus payload that tells the module whether DataCenter now holds recommended quotes.
     */
    public static class Event {
        private final boolean hasData;

        public Event(boolean hasData) {
            this.hasData = hasData;
        }
    }
}
