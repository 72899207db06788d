/*
 * A Validator step that passes when TradeProxy reports a trade login. doValidate registers an
 * app-wide lifecycle callback, then opens TradeLoginActivity. The callback's isTargetActivity
 * matches only a finishing TradeLoginActivity, and its pause and destroy hooks re-check the login
 * state and call handleSucess or handleFailure. doDestory unregisters the callback and sets the
 * field to null.
 */
package com.dx168.efsmobile.trade.verify;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.nortevio.tools.verify.SimpleActivityLifecycleCallback;
import com.nortevio.tools.verify.Validator;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.trade.activity.TradeLoginActivity;
import com.obnoria.trade.TradeProxy;

public class TradeLoginValidator extends Validator {

    /**
     * Created in the constructor, registered in doValidate, and unregistered then set to null in
     * doDestory.
     */
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public TradeLoginValidator(Context context) {
        super(context);
        initLifecycleCallbacks();
    }

    @Override
    public boolean isValid() {
        return TradeProxy.getInstance().isLogin();
    }

    @Override
    public void doValidate() {
        // Registered before the activity is started, so the callback sees that activity's pause
        // and destroy events.
        DxApplication.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        Intent intent = new Intent(applyContext(), TradeLoginActivity.class);
        applyContext().startActivity(intent);
    }

    @Override
    public void doDestory() {
        DxApplication.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        lifecycleCallbacks = null;
    }

    private void initLifecycleCallbacks() {
        lifecycleCallbacks = new SimpleActivityLifecycleCallback() {
            @Override
            public boolean isTargetActivity(Activity activity) {
                // Leaving the login screen for another one does not match while it is not
                // finishing.
                return activity instanceof TradeLoginActivity && activity.isFinishing();
            }

            @Override
            public void onPaused(Activity activity) {
                super.onPaused(activity);
                // The outcome depends only on TradeProxy.isLogin at that moment, so closing the
                // screen without logging in reports failure.
                if (isValid()) {
                    handleSucess();
                } else {
                    handleFailure();
                }
            }

            @Override
            public void onDestroyed(Activity activity) {
                super.onDestroyed(activity);
                if (isValid()) {
                    handleSucess();
                } else {
                    handleFailure();
                }
            }
        };
    }
}
