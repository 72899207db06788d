/*
 * Base for login-flow validators that records whether the flow is a login or a bind, and runs
 * handleDestroy after both the success and the failure handling. Switch-login requests go to the
 * inherited callback only when it is a LoginCallback. LoginCallback tags every single-argument
 * failure with the login type it was built with.
 */
package com.dx168.efsmobile.utils.validator.componet;

import com.nortevio.tools.verify.Validator;

public abstract class LoginBaseValidator extends Validator {
    private HandleType handleType;

    /**
     * With no handle type given, the validator defaults to LOGIN.
     */
    public LoginBaseValidator() {
        this(HandleType.LOGIN);
    }

    public LoginBaseValidator(HandleType handleType) {
        super();
        this.handleType = handleType;
    }

    public HandleType getHandleType() {
        return handleType;
    }

    /**
     * handleDestroy runs after the inherited success handling, so teardown follows delivery of the
     * result.
     */
    @Override
    protected void handleSucess() {
        super.handleSucess();
        handleDestroy();
    }

    @Override
    protected void handleFailure(String prompt) {
        super.handleFailure(prompt);
        handleDestroy();
    }

    /**
     * Does nothing when there is no callback or when the callback is a plain Validator.Callback.
     */
    protected void handleSwitchLoginType(LoginType loginType) {
        if (validatorCallback != null && validatorCallback instanceof LoginCallback) {
            ((LoginCallback) validatorCallback).onSwitchLogin(loginType);
        }
    }

    public enum HandleType {
        /**
         * 登录
         */
        LOGIN,

        /**
         * 绑定
         */
        BIND;
    }

    public abstract static class LoginCallback implements Validator.Callback {
        private LoginType type;

        public LoginCallback(LoginType type) {
            super();
            this.type = type;
        }

        /**
         * Routes the single-argument failure to the typed overload, passing the login type
         * captured in the constructor.
         */
        @Override
        public void onFailure(String message) {
            onFailure(type, message);
        }

        public abstract void onSuccess();

        public abstract void onSuccess(String message);

        public abstract void onFailure(LoginType loginType, String message);

        public abstract void onSwitchLogin(LoginType switchLoginType);
    }
}
