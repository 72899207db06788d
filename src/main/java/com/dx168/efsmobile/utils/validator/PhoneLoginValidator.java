/*
 * Sends the user to LoginActivity, in bind mode when the handle type is BIND, and decides success
 * or failure by watching that activity close through an application-wide lifecycle callback. The
 * callback is registered on each doValidate and removed in doDestory.
 */
package com.dx168.efsmobile.utils.validator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nortevio.tools.UserHelper;
import com.nortevio.tools.verify.SimpleActivityLifecycleCallback;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.me.LoginActivity;
import com.dx168.efsmobile.utils.validator.componet.LoginBaseValidator;

public class PhoneLoginValidator extends LoginBaseValidator {

    public PhoneLoginValidator() {
    }

    public PhoneLoginValidator(HandleType handleType) {
        super(handleType);
    }

    @Override
    public boolean isValid() {
        return UserHelper.getInstance().isLogin();
    }

    @Override
    protected void doValidate() {
        Context context = applyContext();
        // Without a context no screen can be started, so validation fails at once.
        if (null == context) {
            handleFailure();
            return;
        }
        DxApplication.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        Intent intent = new Intent(context, LoginActivity.class);
        HandleType type = getHandleType();
        if (HandleType.BIND == type) {
            intent.putExtra(LoginActivity.KEY_TYPE_LOGIN_OR_BIND, LoginActivity.TYPE_BIND);
        }
        context.startActivity(intent);
    }

    @Override
    protected void doDestory() {
        DxApplication.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    private SimpleActivityLifecycleCallback lifecycleCallbacks = new SimpleActivityLifecycleCallback() {
        @Override
        public boolean isTargetActivity(Activity activity) {
            return activity instanceof LoginActivity;
        }

        @Override
        public void onPaused(Activity activity) {
            // Paused while finishing and logged in counts as success; since pause comes before
            // stop, this check runs first when the login screen closes.
            if (PhoneLoginValidator.this.isValid() && activity.isFinishing()) {
                PhoneLoginValidator.this.handleSucess();
            }
        }

        @Override
        public void onStopped(Activity activity) {
            // Stopped while finishing without a login counts as failure, with an empty message.
            if (!PhoneLoginValidator.this.isValid() && activity.isFinishing()) {
                PhoneLoginValidator.this.handleFailure("");
            }
        }
    };
}
