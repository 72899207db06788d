/*
 * Sorts orders newest first on the computation scheduler and delivers them on the Android main
 * thread, reordering the caller's list in place. A pair compares by OrderLocalID when both have
 * one, otherwise by OrderSysID; ids that do not parse become Long.MIN_VALUE and so sort last.
 * clearData and destroy do nothing.
 */
package com.obnoria.trade.processer;

import android.text.TextUtils;

import com.obnoria.trade.model.result.OrderResult;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OrderDataProcesser implements DataProcesser<List<OrderResult>, List<OrderResult>> {

    @Override
    public void processData(final List<OrderResult> orderResults, Action1<List<OrderResult>> onNext, Action1<Throwable> onError) {
        Observable.just(orderResults)
                .subscribeOn(Schedulers.computation())
                .map(new Func1<List<OrderResult>, List<OrderResult>>() {
                    @Override
                    public List<OrderResult> call(List<OrderResult> orders) {
                        Collections.sort(orderResults, new Comparator<OrderResult>() {
                            @Override
                            public int compare(OrderResult lhs, OrderResult rhs) {
                                // The key is chosen per pair: if either local id is empty, e.g.
                                // "5" against "", both fall back to OrderSysID.
                                if(!TextUtils.isEmpty(lhs.OrderLocalID) && !TextUtils.isEmpty(rhs.OrderLocalID)) {
                                    return compareDesc(parseId(lhs.OrderLocalID), parseId(rhs.OrderLocalID));
                                }
                                return compareDesc(parseId(lhs.OrderSysID), parseId(rhs.OrderSysID));
                            }
                        });
                        return orders;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
    }

    /**
     * Long.MIN_VALUE marks null or unparsable ids; compareDesc places it after every real id.
     */
    private static long parseId(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return Long.MIN_VALUE;
        }
    }

    /**
     * Compares rather than subtracts, so Long.MIN_VALUE cannot overflow; e.g. compareDesc(9, 7) is
     * -1, putting 9 first.
     */
    private static int compareDesc(long lhs, long rhs) {
        return lhs > rhs ? -1 : (lhs == rhs ? 0 : 1);
    }

    @Override
    public void clearData() {

    }

    @Override
    public void destroy() {

    }
}
