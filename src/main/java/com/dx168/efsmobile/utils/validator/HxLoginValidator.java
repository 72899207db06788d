/*
 * Validator requiring a logged-in chat session. doValidate shows a progress dialog and starts a
 * chat login through ChatProxy; success closes the dialog and reports success, while an error
 * closes it and shows a WeChat contact dialog whose cancel reports failure.
 */
package com.dx168.efsmobile.utils.validator;

import android.content.Context;
import android.util.Log;

import com.nortevio.base.widget.BaseMessageDialog;
import com.nortevio.hxchat.chat.ChatHelper;
import com.nortevio.hxchat.chat.listener.ILoginCallBack;
import com.nortevio.tools.UIHandler;
import com.nortevio.tools.verify.Validator;
import com.dx168.efsmobile.chat.ChatProxy;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.widgets.dialog.ProgressDialog;

public class HxLoginValidator extends Validator {

    /**
     * Package-visible progress dialog, replaced on each validation and dismissed by doDestory.
     */
    ProgressDialog dialog;

    public static HxLoginValidator create(Context context){
        return new HxLoginValidator(context);
    }

    public HxLoginValidator(Context context) {
        super(context);
    }

    @Override
    public boolean isValid() {
        return ChatHelper.INSTANCE.isLoggedIn();
    }

    @Override
    protected void doValidate() {
        if (dialog != null){
            if (dialog.isShowing()){
                dialog.dismiss();
            }
        }
        dialog = new ProgressDialog(context);
        dialog.setMessage("聊天登录中...");
        dialog.show();
        ChatProxy.getInstance().login(new ILoginCallBack() {
            @Override
            public void onSuccess() {
                Log.d("hxlogin", "login success");
                // Both login callbacks post their work through UIHandler before touching dialogs
                // or reporting results.
                UIHandler.get().post(() -> {
                    if (dialog != null){
                        dialog.dismiss();
                    }
                    handleSucess();
                });
            }

            @Override
            public void onError(int code, String message) {
                Log.e("hxlogin", "login error");
                UIHandler.get().post(() -> {
                    // Here dialog still names the progress-dialog field; the local declared next
                    // shadows it for the rest of the lambda.
                    if (dialog != null){
                        dialog.dismiss();
                    }
                    // Built on the validator's own context, not on the top activity as in
                    // CsrValidator.
                    BaseMessageDialog dialog = new BaseMessageDialog(context);
                    dialog.setTitle("温馨提示");
                    dialog.setMessage("客服MM开小差了，请到微信联系您的专属投顾");
                    dialog.initCancelButton("取消", v -> dialog.cancel());
                    dialog.initConfirmButton("去联系", v -> NavigateUtil.jumpToWechat(context));
                    // Cancelling, including through the cancel button's cancel() call, reports
                    // failure; the confirm button reports nothing.
                    dialog.setOnCancelListener(dialog12 -> handleFailure());
                    dialog.show();
                });
            }
        });
    }

    @Override
    protected void doDestory() {
        if (dialog != null){
            dialog.dismiss();
            dialog = null;
        }
    }
}
