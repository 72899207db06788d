/*
 * Sorts deal results by numeric TradeID, largest first, on the computation scheduler and delivers
 * them on the Android main thread. The sort reorders the caller's own list, which is the object
 * passed to onNext. clearData and destroy hold no state and do nothing.
 */
package com.obnoria.trade.processer;

import com.obnoria.trade.model.result.DealResult;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DealDataProcesser implements DataProcesser<List<DealResult>, List<DealResult>> {

    @Override
    public void processData(final List<DealResult> dealResults, Action1<List<DealResult>> onNext, Action1<Throwable> onError) {
        // Emits the list once; an exception thrown while sorting reaches onError instead of
        // onNext.
        Observable.just(dealResults)
                .subscribeOn(Schedulers.computation())
                .map(new Func1<List<DealResult>, List<DealResult>>() {
                    @Override
                    public List<DealResult> call(List<DealResult> deals) {
                        // Sorts the captured dealResults, which is the same object as deals, so
                        // the caller's list is reordered in place; e.g. ids "12", "x", "30" end up
                        // as 30, 12, x.
                        Collections.sort(dealResults, new Comparator<DealResult>() {
                            @Override
                            public int compare(DealResult lhs, DealResult rhs) {
                                // Larger TradeID comes first. Unparsable ids come last and
                                // are equal to each other.
                                Long l = parseTradeId(lhs.TradeID);
                                Long r = parseTradeId(rhs.TradeID);
                                if (l == null) {
                                    return r == null ? 0 : 1;
                                }
                                if (r == null) {
                                    return -1;
                                }
                                return r.compareTo(l);
                            }
                        });
                        return deals;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
    }

    /**
     * Returns null for null, non-numeric or out-of-range ids, because Long.parseLong throws
     * NumberFormatException for each.
     */
    private static Long parseTradeId(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void clearData() {

    }

    @Override
    public void destroy() {

    }
}
