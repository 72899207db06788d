/*
 * Sorts limit-order results by numeric OrderSysID, largest first, on the computation scheduler and
 * delivers them on the Android main thread. The caller's list is sorted in place and is the object
 * passed to onNext. clearData and destroy do nothing.
 */
package com.obnoria.trade.processer;

import com.obnoria.trade.model.result.OrderResult;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LimitDataProcesser implements DataProcesser<List<OrderResult>, List<OrderResult>> {

    @Override
    public void processData(final List<OrderResult> orderResults, Action1<List<OrderResult>> onNext, Action1<Throwable> onError) {
        Observable.just(orderResults)
                .subscribeOn(Schedulers.computation())
                .map(new Func1<List<OrderResult>, List<OrderResult>>() {
                    @Override
                    public List<OrderResult> call(List<OrderResult> orders) {
                        // Sorts the captured orderResults, the same object as orders, so the
                        // caller's list is reordered in place.
                        Collections.sort(orderResults, new Comparator<OrderResult>() {
                            @Override
                            public int compare(OrderResult lhs, OrderResult rhs) {
                                Long l = parseId(lhs.OrderSysID);
                                Long r = parseId(rhs.OrderSysID);
                                // Unparsable ids go after every parsable one and tie with each
                                // other; e.g. "7", "abc", "9" end up as 9, 7, abc.
                                if (l == null || r == null) {
                                    return l == null ? (r == null ? 0 : 1) : -1;
                                }
                                return r.compareTo(l);
                            }
                        });
                        return orders;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
    }

    /**
     * Returns null for null, non-numeric or out-of-range ids, which Long.parseLong rejects with
     * NumberFormatException.
     */
    private static Long parseId(String id) {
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
