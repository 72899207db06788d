/*
 * Requests Android runtime permissions through AndPermission and reports the outcome to caller
 * callbacks. A caller builds an instance with create or the constructor, passing a context and
 * either one of the static groups or its own list. It may switch off the denial dialog with
 * showDialog, then calls check. On grant the Success callback runs. On denial the code either
 * shows a dialog that names the needed permissions and offers the app's system settings page, or
 * passes the denied list straight to Failure. A static initializer runs once at class load and,
 * above Android P, wraps the library's strict checker so that READ_PHONE_STATE is blanked before
 * it is tested.
 */
package com.obnoria.applypermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.nortevio.tools.AppUtil;
import com.google.common.base.Joiner;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.checker.DoubleChecker;
import com.yanzhenjie.permission.checker.StrictChecker;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static com.obnoria.applypermission.AndroidPermission.ACCESS_FINE_LOCATION;
import static com.obnoria.applypermission.AndroidPermission.CAMERA;
import static com.obnoria.applypermission.AndroidPermission.READ_PHONE_STATE;
import static com.obnoria.applypermission.AndroidPermission.RECORD_AUDIO;
import static com.obnoria.applypermission.AndroidPermission.WRITE_EXTERNAL_STORAGE;

public class PermissionChecker {

    /**
     * buildDialogMsg compares groups by reference, so only the array itself, not a copy with equal
     * contents, selects the matching dialog wording.
     */
    public static final String[] GROUP_APP_OPEN = new String[]{
            READ_PHONE_STATE.getValue()
    };

    public static final String[] GROUP_LOGIN = new String[]{
            READ_PHONE_STATE.getValue()
    };


    public static final String[] GROUP_CHANGE_AVATAR = new String[]{
            CAMERA.getValue(),
            WRITE_EXTERNAL_STORAGE.getValue()
    };

    public static final String[] GROUP_FEEDBACK_IMG = new String[]{
            CAMERA.getValue(),
            WRITE_EXTERNAL_STORAGE.getValue()
    };

    public static final String[] GROUP_H5_UPLOAD_IMG = new String[]{
            CAMERA.getValue(),
            WRITE_EXTERNAL_STORAGE.getValue()
    };

    public static final String[] GROUP_OPEN_ACCOUNT = new String[]{
            CAMERA.getValue(),
            RECORD_AUDIO.getValue(),
            WRITE_EXTERNAL_STORAGE.getValue()
    };

    /**
     * Only this array selects the trade wording in buildDialogMsg;
     * GROUP_TRADE_LOGIN_IGNORE_LOCATION has the same contents but falls to the generic branch.
     */
    public static final String[] GROUP_TRADE_LOGIN = new String[]{
            READ_PHONE_STATE.getValue(),
    };

    public static final String[] GROUP_RECORD_AUDIO = new String[]{
            RECORD_AUDIO.getValue(),
            WRITE_EXTERNAL_STORAGE.getValue(),
    };

    public static final String[] GROUP_TRADE_LOGIN_IGNORE_LOCATION = new String[]{
            READ_PHONE_STATE.getValue(),
    };

    /**
     * Passed to startActivityForResult when settings are opened from an Activity, so that Activity
     * can recognise the return in onActivityResult.
     */
    public static final int REQUEST_PERMISSION = 101;
    /**
     * Kept as given, not copied; its identity is what buildDialogMsg compares against the group
     * constants.
     */
    private String[] permissions;
    private Context context;
    /**
     * Defaults to true, so a denial shows the explanation dialog unless showDialog(false) is
     * called before check.
     */
    private boolean showDialogWhenDenied = true;

    public PermissionChecker(Context context, String... permissions) {
        this.context = context;
        this.permissions = permissions;
    }

    public static PermissionChecker create(Context context, String... permissions) {
        return new PermissionChecker(context, permissions);
    }

    /**
     * Returns this so the call can be chained between create and check.
     */
    public PermissionChecker showDialog(boolean showDialogWhenDenied) {
        this.showDialogWhenDenied = showDialogWhenDenied;
        return this;
    }

    // Above Android P, hide READ_PHONE_STATE from AndPermission's strict checker
    static {
        // On P and below the library's checker is left untouched.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            try {
                // The real checker is created by reflection with its no-argument constructor and
                // receives every call the proxy gets.
                final StrictChecker checker = StrictChecker.class.newInstance();
                // The proxy implements the library's PermissionChecker interface, which is what
                // lets it replace STRICT_CHECKER.
                Object proxyInstance = Proxy.newProxyInstance(StrictChecker.class.getClassLoader(), new Class[]{com.yanzhenjie.permission.checker.PermissionChecker.class}, (proxy, method, args) -> {
                    String methodName = method.getName();
                    // Only hasPermission calls get their arguments rewritten; every other method
                    // is forwarded unchanged by the final invoke.
                    if ("hasPermission".equals(methodName)) {
                        // Arguments are copied into a new array so the caller's argument array is
                        // not modified.
                        Object[] params = new Object[args.length];
                        for (int i = 0; i < args.length; i++) {
                            // A single permission string equal to READ_PHONE_STATE is replaced
                            // with an empty string before it reaches the real checker.
                            if (args[i] instanceof String && TextUtils.equals((String) args[i], "android.permission.READ_PHONE_STATE")) {
                                params[i] = "";
                            } else if (args[i] instanceof String[]) {
                                // The array is cloned before entries are blanked so the caller's
                                // list stays intact; e.g. {READ_PHONE_STATE, CAMERA} reaches the
                                // checker as {"", CAMERA}.
                                String[] paramList = ((String[]) args[i]).clone();
                                for (int j = 0; j < paramList.length; j++) {
                                    if (TextUtils.equals(paramList[j], "android.permission.READ_PHONE_STATE")) {
                                        paramList[j] = "";
                                    }
                                }
                                params[i] = paramList;
                            } else {
                                params[i] = args[i];
                            }
                        }
                        // The real checker's return value becomes the proxy's result.
                        return method.invoke(checker, params);
                    }
                    return method.invoke(checker, args);
                });

                // Replaces the static STRICT_CHECKER field of DoubleChecker with the proxy, so
                // code that reads that field afterwards gets the rewriting checker.
                final Field field = DoubleChecker.class.getDeclaredField("STRICT_CHECKER");
                // setAccessible lifts the language access checks so the following set can write
                // the field.
                field.setAccessible(true);
                // The target is null because the field is static.
                field.set(null, proxyInstance);
            } catch (Exception e) {
                // Any reflection failure is only printed; the library's own checker stays in place
                // and class loading still completes.
                e.printStackTrace();
            }
        }
    }

    /**
     * Works like check(success, null): a denial can still show the dialog, but no failure callback
     * runs.
     */
    public void check(Success success) {
        check(success, null);
    }

    /**
     * The lambdas' own permissions parameter, which is the granted or denied list from
     * AndPermission, shadows the field of the same name.
     */
    public void check(Success success, Failure failure) {
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .onGranted(permissions -> success.call())
                .onDenied(permissions -> {
                    // If building or showing the dialog throws, the failure callback runs instead
                    // so the caller still learns of the denial.
                    if (showDialogWhenDenied) {
                        try {
                            showPermissionDeniedDialog(permissions, failure);
                        } catch (Exception e) {
                            e.printStackTrace();
                            handleFailure(permissions, failure);
                        }
                    } else {
                        handleFailure(permissions, failure);
                    }
                })
                .start();
    }

    /**
     * Fills a string resource with two values, a feature label and the quoted group names of the
     * denied permissions. The label is chosen by testing which group constant this checker was
     * created with, compared by reference.
     */
    private String buildDialogMsg(List<String> permissions) {
        String appName;
        String description;
        // With one denied permission, its own group name is quoted, and the phone-identifier label
        // is used for READ_PHONE_STATE with the location label for anything else. With more than
        // one, both phone state and fine location are named whatever was actually denied.
        if (this.permissions == GROUP_TRADE_LOGIN) {
            String permissionStr = context.getString(R.string.trade_grant_permission_tip);
            String permissionNameStr;
            if (permissions.size() == 1) {
                // fromValue maps the permission string back to its AndroidPermission constant to
                // get its group name.
                AndroidPermission permission = AndroidPermission.fromValue(permissions.get(0));
                permissionNameStr = String.format("“%s”", permission.getGroupName());
                appName = permission == READ_PHONE_STATE ? "手机识别码" : "位置";
            } else {
                permissionNameStr = String.format("“%s”和“%s”",
                        READ_PHONE_STATE.getGroupName(), ACCESS_FINE_LOCATION.getGroupName());
                appName = "手机识别码与位置";
            }
            // The trade tip resource is formatted with the label first and the quoted names
            // second.
            description = String.format(permissionStr, appName, permissionNameStr);
        } else {
            String permissionStr = context.getString(R.string.common_grant_permission_tip);
            // Four known groups get a fixed feature label; any other array, including
            // GROUP_APP_OPEN, GROUP_LOGIN and GROUP_RECORD_AUDIO, falls back to the app name from
            // AppUtil.
            if (this.permissions == GROUP_CHANGE_AVATAR) {
                appName = "更换头像功能";
            } else if (this.permissions == GROUP_OPEN_ACCOUNT) {
                appName = "期货开户功能";
            } else if (this.permissions == GROUP_FEEDBACK_IMG) {
                appName = "意见反馈功能";
            } else if (this.permissions == GROUP_H5_UPLOAD_IMG) {
                appName = "图片上传功能";
            } else {
                appName = AppUtil.getAppName(context);
            }
            // Each denied permission becomes its quoted group name, and Joiner joins them with
            // commas; e.g. group names A and B give “A”,“B”.
            ArrayList<String> strings = Lists.newArrayList(Iterables.transform(permissions, from -> {
                AndroidPermission permission = AndroidPermission.fromValue(from);
                return String.format("“%s”", permission.getGroupName());
            }));
            String permissionNameStr = Joiner.on(",").join(strings);
            description = String.format(permissionStr, appName, permissionNameStr);
        }
        return description;
    }

    /**
     * The dialog cannot be cancelled, so the user must press a button. Only the negative button
     * reports failure; the settings button opens system settings without calling failure.
     */
    private void showPermissionDeniedDialog(final List<String> permissions, final Failure failure) {
        new AlertDialog.Builder(context)
                .setTitle("开启权限")
                .setMessage(buildDialogMsg(permissions))
                .setNegativeButton("取消", (dialog, which) -> handleFailure(permissions, failure))
                .setPositiveButton("去设置", (dialog, which) ->
                        jumpToAppDetailsSetting())
                .setCancelable(false)
                .show();
    }

    /**
     * A null failure is allowed and ignored, which is what check(Success) relies on.
     */
    private void handleFailure(List<String> permissions, Failure failure) {
        if (failure != null) {
            failure.call(permissions);
        }
    }

    /**
     * Opens the system details page for this app's package; a null context makes the call do
     * nothing.
     */
    public void jumpToAppDetailsSetting() {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        // From an Activity the result returns with REQUEST_PERMISSION. Any other context has no
        // task for the new screen, so FLAG_ACTIVITY_NEW_TASK is needed to start it.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_PERMISSION);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Invoked from AndPermission's onGranted callback with no arguments.
     */
    public interface Success {
        void call();
    }

    /**
     * Receives the denied permission list from onDenied, either directly or after the user presses
     * the dialog's cancel button.
     */
    public interface Failure {
        void call(List<String> permissions);
    }
}
