package com.dx168.efsmobile.checkUpdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.nortevio.data.NewUpdateResult;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.ToastUtil;
import com.belromex.library.provider.ApiFactory;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.Util;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks the server for the newest version as soon as it is created and, when that is newer than
 * the installed one, shows the update dialog; its confirm button opens the download address.
 * The start-up check (no toast) stays quiet about errors and an up-to-date app, and does not
 * offer again a version the user ignored; a check the user asked for (toast) always reports.
 */
public class UpdateManager {

    private static final String KEY_IGNORED_VERSION = "key_update_ignored_version";

    private final Context context;
    private final boolean showToast;

    public UpdateManager(Context context) {
        this(context, false);
    }

    public UpdateManager(Context context, boolean showToast) {
        this.context = context;
        this.showToast = showToast;
        checkUpdate();
    }

    private void checkUpdate() {
        JsonObject body = new JsonObject();
        body.addProperty("serverId", Server.VARIANT.serverId);
        body.addProperty("platform", "android");
        body.addProperty("version", AppUtil.getAppVersion(context));
        body.addProperty("channel", Util.getUmengChannel(context));
        ApiFactory.getSaasApi()
                .checkAppUpdate(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result == null || !result.isSuccess()) {
                        toast("检查更新失败，请稍后再试");
                        return;
                    }
                    NewUpdateResult update = result.data;
                    if (update != null && !TextUtils.isEmpty(update.downloadUrl)
                            && compareVersion(update.version, AppUtil.getAppVersion(context)) > 0) {
                        if (showToast || update.forceUpdate || !TextUtils.equals(update.version, getIgnoredVersion())) {
                            showUpdateDialog(update);
                        }
                    } else {
                        toast("当前已是最新版本");
                    }
                }, throwable -> toast("检查更新失败，请稍后再试"));
    }

    private void showUpdateDialog(NewUpdateResult update) {
        Activity activity = context instanceof Activity ? (Activity) context : LifecycleCallBacks.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        UpdateDialog dialog = new UpdateDialog(activity);
        dialog.setTitle(update.title);
        dialog.setContent(update.content);
        dialog.setCancelable(!update.forceUpdate);
        dialog.setConfirmClick(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(update.downloadUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                ToastUtil.getInstance().showToast("无法打开下载地址");
            }
            // A forced update keeps the dialog until the new version is installed.
            if (!update.forceUpdate) {
                dialog.dismiss();
            }
        });
        dialog.setIgnoreClick(v -> {
            SharedPreferenceUtil.saveString(activity, KEY_IGNORED_VERSION, update.version);
            dialog.dismiss();
        });
        dialog.show();
    }

    private String getIgnoredVersion() {
        return SharedPreferenceUtil.getString(context, KEY_IGNORED_VERSION, "");
    }

    private void toast(String text) {
        if (showToast) {
            ToastUtil.getInstance().showToast(text);
        }
    }

    /**
     * Compares dotted versions part by part as numbers ("3.10.0" is newer than "3.9.2"); a
     * missing or non-numeric part counts as 0.
     */
    static int compareVersion(String version, String other) {
        String[] a = version == null ? new String[0] : version.trim().split("\\.");
        String[] b = other == null ? new String[0] : other.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parsePart(a[i]) : 0;
            int y = i < b.length ? parsePart(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parsePart(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D.*$", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
