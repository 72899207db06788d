/*
 * Validator requiring that a logged-in user has a bound phone number. doValidate registers an
 * application-wide activity lifecycle callback and opens the bind-phone screen; the callback then
 * reports success or failure as WebViewActivity pauses or is destroyed, and doDestory unregisters
 * it.
 */
package com.dx168.efsmobile.utils.validator;

import android.app.Activity;
import android.content.Context;

import com.nortevio.tools.UserHelper;
import com.nortevio.tools.verify.SimpleActivityLifecycleCallback;
import com.nortevio.tools.verify.Validator;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.webview.WebViewActivity;

public class BindPhoneValidator extends Validator {

    private SimpleActivityLifecycleCallback lifecycleCallbacks;

    public static BindPhoneValidator create(Context context) {
        return new BindPhoneValidator(context);
    }

    public BindPhoneValidator(Context context) {
        super(context);
        initLifecycleCallbacks();
    }

    @Override
    public boolean isValid() {
        // A user who is not logged in also passes, so only logged-in users without a phone are
        // sent to bind one.
        return UserHelper.getInstance().hasPhone() || !UserHelper.getInstance().isLogin();
    }

    @Override
    protected void doValidate() {
        // Registered before navigating so the callback already sees the lifecycle events of the
        // screen being opened.
        DxApplication.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        NavigateUtil.jumpToBindPhone(context);
    }

    @Override
    protected void doDestory() {
        DxApplication.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        lifecycleCallbacks = null;
    }

    private void initLifecycleCallbacks() {
        lifecycleCallbacks = new SimpleActivityLifecycleCallback() {

            @Override
            public boolean isTargetActivity(Activity activity) {
                // Only WebViewActivity instances are treated as the bind-phone screen here.
                return activity instanceof WebViewActivity;
            }

            @Override
            public void onPaused(Activity activity) {
                // Pausing is checked as well as destruction, so success is reported as soon as the
                // page pauses with the phone bound.
                if (isValid()) {
                    handleSucess();
                }
            }

            @Override
            public void onDestroyed(Activity activity) {
                // Destruction with the phone still unbound reports failure with an empty message.
                if (!isValid()) {
                    handleFailure("");
                }
            }
        };
    }
}
