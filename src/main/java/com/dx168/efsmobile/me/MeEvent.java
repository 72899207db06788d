/*
 * Defines the event objects passed over the bus between the login, profile and web screens; each
 * carries at most one flag.
 */
package com.dx168.efsmobile.me;

import android.app.Activity;

import com.nortevio.tools.LifecycleCallBacks;
import com.dx168.efsmobile.webview.WebViewActivity;

public class MeEvent {
    public static class LoginEvent{
        public boolean isLogin = false;

        /**
         * Building the event calls onLoginStateChanged on every WebViewActivity in the activity
         * stack, before the event is posted anywhere.
         */
        public LoginEvent (boolean val){
            isLogin = val;
            for (Activity activity : LifecycleCallBacks.getActivityStack()) {
                if (activity instanceof WebViewActivity){
                    ((WebViewActivity) activity).onLoginStateChanged(this);
                }
            }
        }
    }

    public static class BindPhoneEvent{
        public boolean isSuccess;

        public BindPhoneEvent(boolean status) {
            isSuccess = status;
        }

        /**
         * Leaves isSuccess at false.
         */
        private BindPhoneEvent() {
        }
    }

    public static class UpdateUserInfoEvent{}

    public static class UnlockCodeEvent{
        public boolean unlockStatus = false;
        public UnlockCodeEvent(boolean status){unlockStatus = status;}
    }

    public static class StartBindPhoneEvent{}

    public static class ClearCacheEvent {}

    public static class CancelWxLoginEvent{}

}
