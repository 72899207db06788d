/*
 * Opens an account-opening screen for one broker configuration. navigate throttles repeated calls,
 * shows a progress dialog on the top activity, and asks ManagerUtil for a service address for
 * config.companyId. On the main thread it then either starts one of two activities chosen by the
 * returned flag or reports a failure. The callback gets true after a launch or false through
 * handleFailure, which also shows a toast, and both paths dismiss the dialog; the class is used
 * through a lazily created singleton.
 */
package com.dx168.efsmobile.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.nortevio.base.utils.AvoidTooFastUtil;
import com.nortevio.data.qh.OpenAccountConfig;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UIHandler;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.YsLog;
import com.beldavia.app.cfmmckh.common.HttpCallback;
import com.beldavia.app.cfmmckh.common.ManagerUtil;
import com.beldavia.app.sjkh.SjkhMainActivity;
import com.dx168.efsmobile.widgets.dialog.ProgressDialog;
import com.obnoria.futureopen.v5.OpenAccount5Activity;

import java.util.Map;

import rx.functions.Action1;

public class OpenAccountHandler {
    private static OpenAccountHandler instance;

    public static OpenAccountHandler getInstance() {
        if (instance == null) {
            synchronized (OpenAccountHandler.class) {
                if (instance == null) {
                    instance = new OpenAccountHandler();
                }
            }
        }
        return instance;
    }

    public void navigate(final Context context, final OpenAccountConfig config, final Action1<Boolean> callback) {
        // When AvoidTooFastUtil reports a call too soon under this key for 2000 ms, navigate
        // returns without a dialog and without calling callback.
        if (AvoidTooFastUtil.isTooFast(OpenAccountHandler.class.getSimpleName(), 2000L)) {
            return;
        }
        final ProgressDialog dialog = new ProgressDialog(LifecycleCallBacks.getTopActivity());
        dialog.setMessage("跳转开户中……");
        dialog.show();

        // The base address is replaced when isDebug is true, and again when the efs.stubs property
        // is set, so the property wins.
        String baseUrl = "https://app5bus.beldavia.com";
        if (isDebug(context)) {
            baseUrl = "https://apptest5bus.beldavia.com";
        }
        // As in ServerDomain.get: the setting efs.stubs (a host) points the broker service at the local stand-in.
        String stubs = System.getProperty("efs.stubs");
        // The property value is used as the host, with plain http on port 18080.
        if (stubs != null) {
            baseUrl = "http://" + stubs + ":18080/BELDAVIA";
        }

        ManagerUtil.getBeldaviaUrl(baseUrl, config.companyId, new HttpCallback() {
            @Override
            public void fail(final String msg) {
                // Both result paths post to UIHandler, so the dialog, the toast and the activity
                // launch are all handled there.
                UIHandler.get().post(new Runnable() {
                    @Override
                    public void run() {
                        handleFailure(dialog, callback, "获取访问地址失败: " + msg);
                    }
                });
            }

            @Override
            public void success(final Map<String, Object> map) {
                UIHandler.get().post(new Runnable() {
                    @Override
                    public void run() {
                        if (map != null && !map.isEmpty()) {
                            // The -1001 default sends a missing or non-numeric error_no to the
                            // failure branch; a missing key becomes the string "null", parsing
                            // fails, and the value stays -1001.
                            int error_no = -1001;
                            try {
                                error_no = Integer.parseInt(String.valueOf(map.get("error_no")));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                            if (error_no == 0) { // 成功
                                String flag = (String) map.get("flag"); // 数据格式标识
                                String beldaviaUrl = (String) map.get("url"); // 访问地址

                                Intent intent = null;
                                // Only flag "4" or "5" selects an activity; any other flag,
                                // including a missing one, ends in failure.
                                if ("4".equals(flag)) {
                                    intent = new Intent(context, SjkhMainActivity.class);
                                } else if ("5".equals(flag)) {
                                    intent = new Intent(context, OpenAccount5Activity.class);
                                } else {
                                    handleFailure(dialog, callback, "数据解析异常");
                                    return;
                                }
                                intent.putExtra("beldaviaUrl", beldaviaUrl); // 必传参数
                                // Example: branchNo 123 gives the channel "@123$".
                                String channel = "@" + config.branchNo + "$"; // 必传参数  营业部编号
                                intent.putExtra("channel", channel);
                                YsLog.d.logFormat("Log_Open_Account", "sdkChannel: %s", channel);
                                intent.putExtra("brokerId", config.companyId); //必传参数  期货公司编号
                                intent.putExtra("server_id", String.valueOf(Server.VARIANT.serverId)); //必传参数  每个服务器分配唯一id
                                intent.putExtra("reffer_id", String.valueOf(Util.getReferer(context))); //可空 代理商编号
                                intent.putExtra("activity_id", String.valueOf(Util.getSid(context))); // 可空 推广产品id
                                intent.putExtra("openaccount_config", config);
                                intent.putExtra("phone", UserHelper.getInstance().getUserInfo().getPhone());
                                intent.putExtra("user_name", UserHelper.getInstance().getUserInfo().getUsername());
                                context.startActivity(intent);

                                // The callback receives true only after startActivity has
                                // returned.
                                try {
                                    callback.call(true);
                                    dialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                handleFailure(dialog, callback, "获取访问地址失败: " + map.get("error_info"));
                            }
                        } else {
                            handleFailure(dialog, callback, "获取访问地址异常");
                        }
                    }
                });

            }
        });
    }

    /**
     * Decides whether navigate switches to the alternative base address; the context argument is
     * not read.
     */
    public boolean isDebug(Context context) {
        return false;
    }

    /**
     * Reports false, shows failReason as a toast, then dismisses the dialog; any exception is
     * printed and not rethrown.
     */
    private void handleFailure(Dialog dialog, Action1<Boolean> callback, String failReason) {
        try {
            callback.call(false);
            ToastUtil.getInstance().showToast(failReason);
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
