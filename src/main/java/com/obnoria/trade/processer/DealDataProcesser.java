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
        // Sorts on the computation scheduler and delivers on the main thread. The list passed in
        // is sorted in place, so the caller's list is reordered.
        Observable.just(dealResults)
                .subscribeOn(Schedulers.computation())
                .map(new Func1<List<DealResult>, List<DealResult>>() {
                    @Override
                    public List<DealResult> call(List<DealResult> deals) {
                        Collections.sort(dealResults, new Comparator<DealResult>() {
                            @Override
                            public int compare(DealResult lhs, DealResult rhs) {
                                try {
                                    // Larger TradeID comes first. Equal ids give -1 and unparsable
                                    // ids give 1, so this never returns 0.
                                    return Long.parseLong(rhs.TradeID) - Long.parseLong(lhs.TradeID) <= 0 ? -1 : 1;
                                } catch (NumberFormatException e) {
                                    return 1;
                                }
                            }
                        });
                        return deals;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
    }

    @Override
    public void clearData() {

    }

    @Override
    public void destroy() {

    }
}
