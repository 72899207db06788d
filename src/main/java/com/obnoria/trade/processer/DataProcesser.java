/*
 * Processors turn input T into V, reporting via onNext or onError.
 */
package com.obnoria.trade.processer;

import rx.functions.Action1;

/**
 * 数据处理器顶级
 */

public interface DataProcesser<T, V> {
    void processData(T data, Action1<V> onNext, Action1<Throwable> onError);
    void clearData();
    void destroy();
}
