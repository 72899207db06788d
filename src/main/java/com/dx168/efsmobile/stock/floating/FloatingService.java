/*
 * Service whose lifetime brackets the overlay: creation prepares both window layouts and
 * destruction removes every overlay window.
 */
package com.dx168.efsmobile.stock.floating;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class FloatingService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();

        // 初始化浮动窗体
        FloatingManager.getInstance().initWindowParams();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new FloatingBinder();
    }


    /**
     * Lets a client in the same process get this service instance.
     */
    public class FloatingBinder extends Binder {
        public FloatingService getService() {
            return FloatingService.this;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 删除所有的图层
        FloatingManager.getInstance().removeAllView();
    }

}
