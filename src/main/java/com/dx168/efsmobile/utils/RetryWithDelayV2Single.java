/*
 * RxJava 2 retryWhen handler: each upstream error waits retryDelaySeconds and then resubscribes,
 * until more than maxRetries errors have arrived, after which the error passes through.
 */
package com.dx168.efsmobile.utils;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

public class RetryWithDelayV2Single implements Function<Flowable<Throwable>, Publisher<?>> {

    private final int maxRetries;
    private final float retryDelaySeconds;
    private int retryCount;

    public RetryWithDelayV2Single(int maxRetries, float retryDelaySeconds) {
        this.maxRetries = maxRetries;
        this.retryDelaySeconds = retryDelaySeconds;
    }

    @Override
    public Publisher<?> apply(Flowable<Throwable> throwableFlowable) {
        return throwableFlowable.flatMap((Function<Throwable, Publisher<?>>) throwable -> {
            if (++retryCount <= maxRetries) {
                // E.g. maxRetries 2 at 1.5f: errors one and two wait 1500 ms each, and the third
                // is emitted; retryCount is never reset, so a reused instance keeps counting.
                return Single.timer((int) (retryDelaySeconds * 1000), TimeUnit.MILLISECONDS).toFlowable();
            }
            return Single.error(throwable).toFlowable();
        });
    }
}
