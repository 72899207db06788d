/*
 * Adapts a CallBack to an RxJava 1 Subscriber: success emits the result and then completes, and
 * errors arrive wrapped in a TradeException. setPacketId ties unsubscription to removing the
 * callback registered under that packet id from TradeProxy.
 */
package com.obnoria.trade;

import com.obnoria.trade.model.enums.ErrorCode;
import com.obnoria.trade.model.result.TradeResult;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.Subscriber;
import rx.Subscription;

public class TradeCallback<T extends TradeResult> extends CallBack<T> {

    private Subscriber<? super T> subscriber;

    public TradeCallback(Subscriber<? super T> subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onSuccess(T response) {
        subscriber.onNext(response); // 将结果发送给观察者
        subscriber.onCompleted(); // 将事件序列完成的事件发送给观察者
    }

    @Override
    public void onError(ErrorCode errorCode, String errorMessage) {
        if (subscriber != null) {
            // Anything the subscriber throws while handling the error is caught and logged instead
            // of reaching the caller.
            try {
                subscriber.onError(new TradeException(errorCode, errorMessage));
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {  //有可能crash
                e.printStackTrace();
            }
        }
    }

    /**
     * Must be called with a non-null subscriber, since the subscription is added to it directly.
     */
    public void setPacketId(final String packetId) {
        final AtomicBoolean unsubscribed = new AtomicBoolean(false);
        subscriber.add(new Subscription() {
            @Override
            public void unsubscribe() {
                // The flag means repeated sequential unsubscribe calls remove the callback only
                // once and afterwards report unsubscribed.
                if (unsubscribed.get() == false) {
                    TradeProxy.getInstance().removeCallBack(packetId);
                    unsubscribed.compareAndSet(false, true);
                }
            }

            @Override
            public boolean isUnsubscribed() {
                return unsubscribed.get();
            }
        });
    }
}
