/*
 * Adds a developer-tool entry that, when tapped, detaches the app's push callback singleton from
 * the push client instance.
 */
package com.dx168.efsmobile.application.doraemonKit;

import android.content.Context;

import com.didichuxing.doraemonkit.kit.IKit;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.notification.GetuiCallback;
import com.obnoria.push.GtPush;

public class PushBlockKit implements IKit {
    @Override
    public int getCategory() {
        return 0;
    }

    @Override
    public int getIcon() {
        return R.drawable.task_fx;
    }

    @Override
    public int getName() {
        return R.string.dokit_push_block;
    }

    @Override
    public void onAppInit(Context context) {

    }

    @Override
    public void onClick(Context context) {
        // Nothing in this kit adds the callback back.
        GtPush.getInstance().removeGtCallback(GetuiCallback.getInstance());
    }
}
