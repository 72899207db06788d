/*
 * Gates actions on a logged-in user, with validity taken from UserHelper's login state. doValidate
 * picks flash or phone login, hands the work to a child validator for that LoginType and relays
 * the child's result as its own. Children are created lazily and cached in a map keyed by
 * LoginType. A child may ask to switch type, which re-runs the same dispatch. The screen is forced
 * to portrait while login runs, and turned back to landscape on the final success or failure if it
 * was landscape at the start.
 */
package com.dx168.efsmobile.utils.validator;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.verify.Validator;
import com.dx168.efsmobile.utils.validator.componet.LoginBaseValidator;
import com.dx168.efsmobile.utils.validator.componet.LoginType;

import java.util.HashMap;
import java.util.Map;

public class LoginValidator extends Validator {
    private static final String TAG = LoginValidator.class.getSimpleName();
    /**
     * Records the orientation seen when doValidate started, so switchToLandIfNeed only restores
     * landscape for flows that began in landscape.
     */
    private boolean isOrientationLandscape = false;
    private LoginType loginType;
    private Map<LoginType, Validator> loginValidators;

    /**
     * Holder idiom: INSTANCE is built when InstanceHolder is first loaded, which happens on the
     * first getInstance call.
     */
    private static class InstanceHolder {
        private static LoginValidator INSTANCE = new LoginValidator();
    }

    /**
     * The context argument is ignored; every caller gets the shared instance.
     */
    public static LoginValidator create(Context context) {
        return getInstance();
    }

    public static LoginValidator getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public boolean isValid() {
        return UserHelper.getInstance().isLogin();
    }

    @Override
    public void doValidate() {
        Activity topActivity = LifecycleCallBacks.getInstance().getTopActivity();
        isOrientationLandscape = (applyContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        if (isOrientationLandscape && topActivity != null) {
            topActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Flash login is chosen whenever UserHelper reports a flash number is available; otherwise
        // phone login is used.
        loginType = UserHelper.getInstance().isGetFlashNum() ? LoginType.FlashLogin : LoginType.PhoneLogin;
        handleLogin();
    }

    private void handleLogin() {
        if (null == loginType) {
            handleFailure();
            return;
        }
        // Both onSuccess variants end the same way; the auth code, if any, is not used here.
        applySingleLoginValidator().validate(new LoginBaseValidator.LoginCallback(loginType) {
            @Override
            public void onSuccess() {
                LoginValidator.this.handleSucess();
            }

            @Override
            public void onSuccess(String code) {
                LoginValidator.this.handleSucess();
            }

            @Override
            public void onFailure(LoginType type, String message) {
                LoginValidator.this.handleFailure(type, message);
            }

            @Override
            public void onSwitchLogin(LoginType loginType) {
                LoginValidator.this.switchTo(loginType);
            }
        });
    }

    private Validator applySingleLoginValidator() {
        if (null == loginValidators) {
            loginValidators = new HashMap<>();
        }
        // A cached child is reused, so a type tried earlier in the same session gets the same
        // validator object back.
        if (loginValidators.containsKey(loginType)) {
            return loginValidators.get(loginType);
        }
        Validator validator = generateValidator(loginType);
        loginValidators.put(loginType, validator);
        return validator;
    }

    private Validator generateValidator(LoginType type) {
        switch (type) {
            case WechatLogin:
                return new WechatLoginValidator();
            case FlashLogin:
                return new FlashLoginValidator();
            default:
                return new PhoneLoginValidator();
        }
    }

    public void switchTo(LoginType loginType) {
        this.loginType = loginType;
        handleLogin();
    }

    /**
     * Only the failed type is dropped from the cache, and overall failure is reported only once no
     * child is left. Example: flash login switches to phone, so the map holds FlashLogin and
     * PhoneLogin; if phone then fails, FlashLogin remains and nothing further is reported.
     */
    private void handleFailure(LoginType type, String message) {
        ToastUtil.getInstance().showToast(message);
        if (null != loginValidators) {
            loginValidators.remove(type);
        }
        if (null == loginValidators || loginValidators.isEmpty()) {
            handleFailure("");
        }
    }

    @Override
    protected void handleSucess() {
        switchToLandIfNeed();
        super.handleSucess();
    }

    @Override
    protected void handleFailure(String message) {
        switchToLandIfNeed();
        super.handleFailure(message);
    }

    protected void switchToLandIfNeed() {
        Activity topActivity = LifecycleCallBacks.getInstance().getTopActivity();
        if (isOrientationLandscape && topActivity != null) {
            topActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    protected void doDestory() {
        // Drops all cached children, so the next validation builds fresh ones.
        if (loginValidators != null) {
            loginValidators.clear();
            loginValidators = null;
        }
    }
}
