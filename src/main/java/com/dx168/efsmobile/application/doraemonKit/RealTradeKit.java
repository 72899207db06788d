/*
 * Adds a developer-tool entry that opens the trade main screen from the topmost activity, but only
 * once the trade verification interceptor runs and invokes the supplied callback.
 */
package com.dx168.efsmobile.application.doraemonKit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nortevio.tools.LifecycleCallBacks;
import com.didichuxing.doraemonkit.kit.IKit;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.trade.activity.TradeMainActivity;
import com.dx168.efsmobile.trade.verify.TradeVerifyInterceptor;

public class RealTradeKit implements IKit {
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
        return R.string.dokit_real_trade;
    }

    @Override
    public void onAppInit(Context context) {

    }

    @Override
    public void onClick(Context context) {
        Activity activity = LifecycleCallBacks.getTopActivity();
        // The activity is captured once and reused in the callback, so the screen launches from
        // whichever activity was on top at tap time.
        TradeVerifyInterceptor.create(activity).start(() -> {
            activity.startActivity(new Intent(activity, TradeMainActivity.class));
        });
    }
}
