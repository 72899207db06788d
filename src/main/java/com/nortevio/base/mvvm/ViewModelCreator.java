/*
 * Obtains ViewModel instances through ViewModelProvider with NewInstanceFactory, so each class
 * needs a public no-argument constructor. The activity and fragment versions scope instances to
 * that owner's store, while the class-only version uses one process-wide store.
 */
package com.nortevio.base.mvvm;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * 描述：单例创建ViewModel实例
 */
public class ViewModelCreator {

    //JVM初始化确保单例
    private static class ViewModelStoreHolder {
        /**
         * Nothing here clears this store, so create(Class) returns the same instance per class for
         * the life of the process.
         */
        private static ViewModelProvider provider = new ViewModelProvider(new ViewModelStore(), new ViewModelProvider.NewInstanceFactory());
    }

    public static <T extends ViewModel> T create(FragmentActivity activity, Class<T> clazz) {
        return new ViewModelProvider(activity.getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(clazz);
    }

    public static <T extends ViewModel> T create(Fragment fragment, Class<T> clazz) {
        return new ViewModelProvider(fragment, new ViewModelProvider.NewInstanceFactory()).get(clazz);
    }

    public static <T extends ViewModel> T create(Class<T> clazz) {
        return ViewModelStoreHolder.provider.get(clazz);
    }

}
