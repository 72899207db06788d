/*
 * ViewModel base that collects Rx subscriptions and disposes of them when the ViewModel is
 * cleared; subclasses register each subscription through addDisposable.
 */
package com.nortevio.base.mvvm;

import android.arch.lifecycle.ViewModel;

import io.reactivex.disposables.Disposable;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 公共类
 */
public abstract class BaseViewModel extends ViewModel {

    Set<Disposable> disposables;

    /**
     * Creates the set lazily and returns false for a disposable already held. After onCleared the
     * set is null, so a later add starts a fresh set.
     */
    public boolean addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CopyOnWriteArraySet<>();
        }

        return disposables.add(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
            disposables = null;
        }
    }
}
