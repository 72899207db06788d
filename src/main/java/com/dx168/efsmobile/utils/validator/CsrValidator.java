/*
 * Validator requiring chat credentials for the user and a customer-service contact. doValidate
 * shows a progress dialog and queries the service config through ChatProxy with a callback created
 * once per instance; the callback closes the progress dialog and either reports success or offers
 * a WeChat contact dialog whose cancel reports failure. doDestory unregisters that callback and
 * closes the progress dialog.
 */
package com.dx168.efsmobile.utils.validator;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.nortevio.base.widget.BaseMessageDialog;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.verify.Validator;
import com.dx168.efsmobile.chat.ChatProxy;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.widgets.dialog.ProgressDialog;

import rx.functions.Action1;

public class CsrValidator extends Validator{

    /**
     * Kept in a field so the same instance can later be passed to removeCsrCallback.
     */
    private Action1<Boolean> callback;
    private ProgressDialog dialog;

    public static CsrValidator create(Context context){
        return new CsrValidator(context);
    }

    private CsrValidator(Context context) {
        super(context);
    }

    @Override
    public boolean isValid() {
        // Valid only when the user's hxid, the user's hxidPwd and the CSR's HXID are all
        // non-empty.
        UserInfo userInfo = UserHelper.getInstance().getUserInfo();
        boolean accountError = TextUtils.isEmpty(userInfo.getHxid());
        boolean hasPassword = (TextUtils.isEmpty(userInfo.getHxidPwd()) == false);
        boolean hasCsr = (TextUtils.isEmpty(UserHelper.getInstance().getCsr().getHXID()) == false);

        if (accountError || !hasPassword || !hasCsr) {
            return false;
        }
        return true;
    }

    @Override
    protected void doValidate() {
        // Built only once, so repeated validations reuse the instance that doDestory removes.
        if (callback == null){
            callback = success -> {
                if (dialog != null){
                    dialog.dismiss();
                }
                if (success){
                    handleSucess();
                }else {
                    // The message dialog is attached to the current top activity; if there is
                    // none, the callback returns without reporting any result.
                    Activity topActivity = LifecycleCallBacks.getTopActivity();
                    if (topActivity == null) {
                        return;
                    }
                    BaseMessageDialog dialog1 = new BaseMessageDialog(topActivity);
                    dialog1.setTitle("温馨提示");
                    dialog1.setMessage("客服MM开小差了，请到微信联系您的专属投顾");
                    // cancel() fires the OnCancelListener below, so tapping cancel ends in
                    // handleFailure; the confirm button only opens WeChat and reports nothing.
                    dialog1.initCancelButton("取消", v -> dialog1.cancel());
                    dialog1.initConfirmButton("去联系", v -> NavigateUtil.jumpToWechat(context));
                    dialog1.setOnCancelListener(dialog12 -> handleFailure());
                    dialog1.show();
                }
            };
        }

        // A progress dialog left from an earlier run is dismissed before a new one replaces it.
        if (dialog != null){
            if (dialog.isShowing()){
                dialog.dismiss();
            }
        }
        dialog = new ProgressDialog(context);
        dialog.setMessage("客服信息初始化中...");
        dialog.show();
        ChatProxy.getInstance().queryCsrConfig(callback);
    }

    @Override
    protected void doDestory() {
        ChatProxy.getInstance().removeCsrCallback(callback);
        callback = null;
        if (dialog != null){
            dialog.dismiss();
            dialog = null;
        }
    }
}
