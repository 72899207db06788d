/*
 * Runs the privacy-consent flow: it fetches protocol versions from the server, decides whether the
 * user must be asked again, shows a non-cancelable consent dialog with a guest-browsing fallback,
 * and records acceptance with the server. Two stored strings link the steps: queryProtocolVersion
 * writes privacy_net_version, and onPrivacyGranted writes privacy_version once the server accepts.
 * checkAndShowPrivacyDialog prompts whenever the local value is empty or differs from the fetched
 * one. Callers learn the outcome through one registered DialogCallback, and isDialogShowing
 * reports whether the flow is waiting on the user.
 */
package com.dx168.efsmobile.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.nortevio.data.ProtocolInfo;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.TelephoneUtil;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.quote.widget.QuoteCommonDialog;
import com.dx168.efsmobile.widgets.PrivacyDialog;
import com.belromex.library.provider.ApiFactory;

import java.util.Arrays;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PrivacyHelper {
    private Context appContext;
    /**
     * True from the moment the consent dialog is shown until the user confirms or picks guest
     * browsing; it stays true while the decline prompt is up.
     */
    private boolean isDialogShowing;
    // 内部回调接口
    public interface DialogCallback {
        void onShow();
        void onDismiss(boolean isAgreed);
    }
    /**
     * Only one listener is kept; setDialogCallback replaces any earlier one, and while it is null
     * the dialogs still work but report nothing.
     */
    private DialogCallback dialogCallback;

    private PrivacyHelper() {
        appContext = DxApplication.getApplication();
    }

    // 静态内部类实现单例
    private static final class InstanceHolder{
        /**
         * Created the first time getInstance touches the holder class; JVM class initialization
         * makes that happen once, even across threads.
         */
        private static final PrivacyHelper INSTANCE = new PrivacyHelper();
    }

    public static PrivacyHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    // queryProtocolVersion 请求隐私合规的版本号
    public void queryProtocolVersion() {
        // Requests versions for this build's server id. Errors that outlast the retries go to the
        // empty handler, so the last saved value stays in place.
        ApiFactory.getInfoArticleApi()
                .getProtocolVersion(String.valueOf(Server.VARIANT.serverId))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess() && result != null && result.data != null && !result.data.isEmpty()) {
                        // Slots 0, 1 and 2 hold protocol types 1, 2 and 3; other types are
                        // ignored, and a repeated type keeps its last version. Arrays.toString
                        // renders empty slots as null, e.g. types 1 and 3 with 2.0 and 1.1 save
                        // [2.0, null, 1.1].
                        String[] strings = new String[3];
                        for(ProtocolInfo entity : result.data) {
                            if (entity == null) continue;
                            switch (entity.protocolType) {
                                case 1:
                                    strings[0] = entity.protocolVersion;
                                    break;
                                case 2:
                                    strings[1] = entity.protocolVersion;
                                    break;
                                case 3:
                                    strings[2] = entity.protocolVersion;
                                    break;
                            }
                        }
                        // isVersionChanged compares this composite string and onPrivacyGranted
                        // copies it, so changing its format makes every stored privacy_version
                        // differ and prompts users again.
                        SharedPreferenceUtil.saveString(appContext, "privacy_net_version", Arrays.toString(strings));
                    }
                }, e -> {});
    }
    // 隐私协议版本变化时弹出隐私弹窗并返回true
    public boolean checkAndShowPrivacyDialog() {
        // Returns true even when showPrivacyDialog finds no top activity, so true means a prompt
        // was due, not that one is visible.
        if (isVersionChanged()) {
            showPrivacyDialog();
            return true;
        }
        return false;
    }

    private boolean isVersionChanged() {
        String localVer = SharedPreferenceUtil.getString(appContext, "privacy_version", "");
        // Until a fetch succeeds the server side defaults to 1, so a user who accepts then stores
        // 1 and is prompted again once a real version list is saved.
        String serverVer = SharedPreferenceUtil.getString(appContext, "privacy_net_version", "1");
        return TextUtils.isEmpty(localVer) || serverVer==null ||!localVer.equals(serverVer);
    }

    private void showPrivacyDialog() {
        // With no foreground activity nothing is shown and onShow is not fired.
        Activity activity = LifecycleCallBacks.getTopActivity();
        if (activity == null) {
            return;
        }
        PrivacyDialog dialog = new PrivacyDialog(activity);
        dialog.setTitle("个人隐私保护指引&免责声明");
        dialog.setContentTop(Util.getPrivacyContent(activity));
        dialog.setOnDialogClickListener(new PrivacyDialog.OnDialogClickListener() {
            @Override
            public void onConfirmClick(DialogInterface dialog) {
                // Confirming only closes the dialog and reports true; storing the accepted version
                // is left to onPrivacyGranted.
                dialog.dismiss();
                isDialogShowing = false;
                if (dialogCallback != null) {
                    dialogCallback.onDismiss(true);
                }
            }

            @Override
            public void onCancelClick(DialogInterface dialog) {
                // The consent dialog stays open here; the decline prompt opens over it.
                showCancelPrivacyDialog();
            }
        });
        // Back presses and outside taps cannot close it, so the buttons are the only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        isDialogShowing = true;
        if (dialogCallback != null) {
            dialogCallback.onShow();
        }
    }

    private void showCancelPrivacyDialog() {
        Activity activity = LifecycleCallBacks.getTopActivity();
        if (activity == null) {
            return;
        }
        QuoteCommonDialog dialog = QuoteCommonDialog.creatDialog(activity).setTitle("温馨提示")
                .setMessage("不同意“个人隐私保护指引&免责声明”仅能以游客方式浏览，以游客方式登录将不会收集任何用户信息")
                .setLeftButtonInfo("游客浏览", (view) -> {
                    // The guest choice clears the flag and reports false; privacy_version is left
                    // as it was, so the next check prompts again.
                    isDialogShowing = false;
                    if (dialogCallback != null) {
                        dialogCallback.onDismiss(false);
                    }
                })
                .setRightButtonInfo("去授权", (view) -> {
                    // Builds and shows a new consent dialog, which fires onShow again.
                    showPrivacyDialog();
                });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void onPrivacyGranted() {
        // On success, copies the fetched version into privacy_version, which makes
        // isVersionChanged false until a different version list is saved. A failed call leaves the
        // user due for another prompt.
        ApiFactory.getUserCenterApi()
                .privacy(UserHelper.getInstance().getUserInfo().getPhone(), TelephoneUtil.getEncodedDeviceId(appContext),Server.VARIANT.serverId)
                .retryWhen(new RetryWithDelay(5, 5000))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        String serverVer = SharedPreferenceUtil.getString(appContext, "privacy_net_version", "1");
                        SharedPreferenceUtil.saveString(appContext, "privacy_version", serverVer);
                    }
                }, e -> {});
    }

    public boolean isDialogShowing() {
        return isDialogShowing;
    }

    public void setDialogCallback(DialogCallback callback) {
        this.dialogCallback = callback;
    }
}
