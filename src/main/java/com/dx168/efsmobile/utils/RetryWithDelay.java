/*
 * Works inside retryWhen: each error on the source is turned into a delay timer, whose emission
 * resubscribes, until the count passes maxRetries.
 */
package com.dx168.efsmobile.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * Handler for RxJava 1 retryWhen. Each error waits retryDelayMillis and resubscribes, up to
 * maxRetries; after that the error passes through.
 */
public class RetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>> {

    private final int maxRetries;
    private final int retryDelayMillis;
    /**
     * Counts errors for the life of this object and is never reset, so one instance shares its
     * budget across every chain it is used in.
     */
    private int retryCount;

    public RetryWithDelay(int maxRetries, int retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> attempts) {
        return attempts.flatMap(new Func1<Throwable, Observable<?>>() {
            @Override
            public Observable<?> call(Throwable throwable) {
                // With maxRetries 3, errors one to three each wait and retry; the fourth passes
                // through as an error.
                if (++retryCount <= maxRetries) {
                    return Observable.timer(retryDelayMillis, TimeUnit.MILLISECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }
}
