/*
 * A Validator step that passes when TradeDataHelper reports the bill as confirmed. doValidate
 * registers an app-wide lifecycle callback, then opens BillConfirmActivity in login-confirm mode.
 * The callback's isTargetActivity matches only a finishing BillConfirmActivity, and its pause and
 * destroy hooks re-check isValid and call handleSucess or handleFailure. doDestory unregisters the
 * callback.
 */
package com.dx168.efsmobile.trade.verify;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.nortevio.tools.verify.SimpleActivityLifecycleCallback;
import com.nortevio.tools.verify.Validator;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.trade.activity.BillConfirmActivity;
import com.obnoria.trade.TradeDataHelper;

public class BillConfirmValidator extends Validator {

    /**
     * Registered in doValidate and unregistered and set to null in doDestory; it is built in the
     * constructor, so it exists before doValidate runs.
     */
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public BillConfirmValidator(Context context) {
        super(context);
        initLifecycleCallbacks();
    }

    @Override
    public boolean isValid() {
        return TradeDataHelper.getInstance().isBillConfirmed();
    }

    @Override
    public void doValidate() {
        // Registered before startActivity, so the callback is already in place when the new
        // activity goes through its lifecycle.
        DxApplication.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        Intent intent = new Intent(applyContext(), BillConfirmActivity.class);
        // Marks the launch as the login-confirm flow of BillConfirmActivity.
        intent.putExtra("key_boot_type", BillConfirmActivity.TYPE_LOGIN_CONFIRM);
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
                // A pause caused by another screen covering the activity does not match; only one
                // that happens while the activity is finishing does.
                return activity instanceof BillConfirmActivity && activity.isFinishing();
            }

            @Override
            public void onPaused(Activity activity) {
                super.onPaused(activity);
                // The result comes from the helper's confirmed flag at that moment, not from
                // anything the activity returns.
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
