/*
 * An Rx Subscriber base that routes TradeException errors to a typed onError, catching anything
 * that handler throws, and only logs every other error. onCompleted does nothing, so subclasses
 * implement onNext and the typed onError.
 */
package com.obnoria.trade;

import android.util.Log;

import rx.Subscriber;

public abstract class TradeSubscriber<T> extends Subscriber<T> {

    @Override
    public final void onError(Throwable e) {
        if (e instanceof TradeException) {
            try {
                onError((TradeException) e);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            e.printStackTrace();
            Log.w("TradeSubscriber", "onError: " + e.toString());
        }
    }

    @Override
    public void onCompleted() {

    }

    public abstract void onError(TradeException e);

    /**
     * Returns a subscriber that ignores every value and error.
     */
    public static TradeSubscriber empty() {
        return new TradeSubscriber() {
            @Override
            public void onError(TradeException e) {

            }

            @Override
            public void onNext(Object o) {

            }
        };
    }
}
