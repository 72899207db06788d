/*
 * Handles a page's modal calls. toast passes the message text to the app's ToastUtil. alert and
 * confirm show a non-cancelable AlertDialog on the instance's context and report the title of the
 * pressed button through the page's callback. Titles and the message come from the options map
 * through title, which falls back to a default when a key is missing or empty; answer skips the
 * callback when the page gave none.
 */
package com.obnoria.weex.module;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.nortevio.tools.ToastUtil;

import java.util.Map;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.bridge.JSCallback;
import org.apache.weex.common.WXModule;

/**
 * The pages' "modal" module: toasts through the app's ToastUtil and alert/confirm dialogs whose
 * callback gets the title of the button pressed.
 */
public class WXCustomModalModule extends WXModule {
    /**
     * Default button titles, used when the page gives no okTitle or cancelTitle or gives an empty
     * one.
     */
    private static final String OK = "确定";
    private static final String CANCEL = "取消";

    @JSMethod
    public void toast(Map<String, Object> options) {
        // A null options map or a missing message shows nothing; any other value is shown through
        // toString, so the number 5 shows as "5".
        Object message = options == null ? null : options.get("message");
        if (message != null) {
            ToastUtil.getInstance().showToast(message.toString());
        }
    }

    @JSMethod
    public void alert(Map<String, Object> options, JSCallback callback) {
        String okTitle = title(options, "okTitle", OK);
        // With setCancelable(false) the dialog closes only through its buttons, so the page always
        // hears back through the callback with a button title.
        new AlertDialog.Builder(mWXSDKInstance.getContext())
                .setMessage(title(options, "message", ""))
                .setCancelable(false)
                .setPositiveButton(okTitle, (dialog, which) -> answer(callback, okTitle))
                .show();
    }

    @JSMethod
    public void confirm(Map<String, Object> options, JSCallback callback) {
        String okTitle = title(options, "okTitle", OK);
        String cancelTitle = title(options, "cancelTitle", CANCEL);
        new AlertDialog.Builder(mWXSDKInstance.getContext())
                .setMessage(title(options, "message", ""))
                .setCancelable(false)
                .setPositiveButton(okTitle, (dialog, which) -> answer(callback, okTitle))
                .setNegativeButton(cancelTitle, (dialog, which) -> answer(callback, cancelTitle))
                .show();
    }

    private static String title(Map<String, Object> options, String key, String defaultValue) {
        Object value = options == null ? null : options.get(key);
        return value == null || TextUtils.isEmpty(value.toString()) ? defaultValue : value.toString();
    }

    private static void answer(JSCallback callback, String result) {
        if (callback != null) {
            callback.invoke(result);
        }
    }
}
