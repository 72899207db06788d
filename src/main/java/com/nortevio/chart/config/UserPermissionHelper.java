/*
 * Keeps the signed-in user's permission list as a JSON string in the preferences returned by
 * getSharedPreferences, parsed lazily into a static cache. loadUserPermission fetches the list for
 * group "QH" on an IO thread and handles the reply on the main thread. Only when the fetched JSON
 * differs from the stored copy does it save the list, update the analytics super property and
 * store a flag that outlives logout. Queries match entries by group and func, treating status 1 or
 * 2 as granted. Saving or clearing nulls the cache and posts a PermissionChangeEvent on the bus.
 */
package com.nortevio.chart.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.LogHelper;
import com.nortevio.chart.service.ChartApiFactory;
import com.nortevio.chart.service.UserPermissionApi;
import com.nortevio.chart.widget.indexTab.AbsKlineIndexContainer;
import com.nortevio.data.CommonResult;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.UserHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class UserPermissionHelper extends ConfigHelper {
    public static final String SENSOR_PROPERTY = "auth_type";
    private static final String KEY_PERMISSIONS_OF_USER = "key_permissions_of_user";
    private static final String KEY_PERMISSION_IGNORE_LOGOUT = "permission_ignore_logout";

    /**
     * Null or empty means the next read parses the stored JSON again; save and clear set it to
     * null so that they force this.
     */
    private static List<UserPermission> userPermissionCache;

    /**
     * 0是没权限；1是有权限
     */
    public static int getUserPermission(Context context, String group, String code) {
        // The first entry whose group and func both match decides the result, and later duplicates
        // are ignored. For example, a matching status of 2 returns 1 and a status of 3 returns 0.
        // TextUtils.equals treats two nulls as equal.
        List<UserPermission> permissions = getUserPermissionCache(context);
        if (ArrayUtils.isEmpty(permissions)) {
            return 0;
        }
        for (UserPermission permission : permissions) {
            if (permission == null) {
                continue;
            }
            if (TextUtils.equals(group, permission.group) && TextUtils.equals(permission.func, code)) {
                boolean result = permission.permission == 1 || permission.permission == 2;
                return result ? 1 : 0;
            }
        }
        return 0;
    }

    private static String getUserPermissionGson(Context context) {
        return getSharedPreferences(context).getString(KEY_PERMISSIONS_OF_USER, null);
    }


    /**
     * An empty cache triggers a fresh read every call, so JSON that parses to an empty list is
     * parsed again each time. The cached list is returned by reference, so changes a caller makes
     * to it change the cache.
     */
    public static List<UserPermission> getUserPermissionCache(Context context) {
        if (ArrayUtils.isEmpty(userPermissionCache)) {
            String json = getUserPermissionGson(context);
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                Type typeToken = new TypeToken<List<UserPermission>>() {
                }.getType();
                userPermissionCache = NBSGsonInstrumentation.fromJson(gson, json, typeToken);
            }
        }
        // When nothing is stored, callers get a new empty list that is not kept, so adding to it
        // stores nothing.
        return userPermissionCache == null ? new ArrayList<UserPermission>() : userPermissionCache;
    }


    public static void saveUserPermissionGson(Context context, String userpermissionsGson) {
        // The cache is nulled first, so the next query parses the JSON written here; apply()
        // updates the in-memory preferences at once, even though the disk write finishes later.
        userPermissionCache = null;
        SharedPreferences sp = getSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_PERMISSIONS_OF_USER, userpermissionsGson);
        editor.apply();
        BusProvider.getInstance().post(new PermissionChangeEvent());
    }

    public static void clear(Context context) {
        // The KEY_PERMISSION_IGNORE_LOGOUT flag is left in place, so hasOnePermissionIgnoreLogout
        // keeps returning the last stored value after this runs.
        SensorsAnalyticsData.removeSupperProperties(context, SENSOR_PROPERTY);
        userPermissionCache = null;
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(KEY_PERMISSIONS_OF_USER);
        editor.apply();
        BusProvider.getInstance().post(new PermissionChangeEvent());
    }

    /**
     * The consumer receives true after a successful reply, or right away when there is no login or
     * token; after an unsuccessful reply or an error it is not called.
     */
    public static void loadUserPermission(final Context context, final Consumer<Boolean> consumer) {
        UserHelper userHelper = UserHelper.getInstance();
        String token = userHelper.getToken();
        if (userHelper.isLogin() && !TextUtils.isEmpty(token)) {
            ChartApiFactory.getUserPermissionApi().getUserPermissions(token, "QH")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<CommonResult<List<UserPermission>>>() {
                        @Override
                        public void accept(CommonResult<List<UserPermission>> commonResult) throws Exception {
                            if (commonResult != null && commonResult.isSuccess()) {
                                String json = getUserPermissionGson(context);
                                Gson gson = new Gson();
                                String permissions = NBSGsonInstrumentation.toJson(gson, commonResult.data);
                                // Comparing the stored JSON with the fresh JSON skips the save,
                                // the event and the analytics update when nothing changed.
                                // hasOnePermission then reads the new list, because the save
                                // nulled the cache.
                                if (!TextUtils.equals(json, permissions)) {
                                    saveUserPermissionGson(context, permissions);
                                    boolean hasOnePermission = hasOnePermission(context);
                                    SensorsAnalyticsData.sensorsSupperProperties(context, new JsonObjBuilder().withParam(SENSOR_PROPERTY, hasOnePermission ? 1 : 0).build());

                                    SharedPreferences sp = getSharedPreferences(context);
                                    SharedPreferences.Editor editor = sp.edit();
                                    editor.putBoolean(KEY_PERMISSION_IGNORE_LOGOUT, hasOnePermission);
                                    editor.apply();
                                }
                                // Runs for every successful reply, whether or not the list
                                // changed.
                                if (consumer != null) {
                                    consumer.accept(true);
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            if (throwable != null) {
                                LogHelper.d(throwable.getMessage());
                            }
                        }
                    });
        } else {
            if (consumer != null) {
                // Consumer.accept declares Exception, so this call needs the catch; there is no Rx
                // chain here to receive the error.
                try {
                    consumer.accept(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Only entries in group "QH" with status 1 or 2 count, and the loop stops at the first such
     * entry.
     */
    public static boolean hasOnePermission(Context context) {
        List<UserPermission> permissions = getUserPermissionCache(context);
        if (ArrayUtils.isEmpty(permissions)) {
            return false;
        }
        boolean hasOne = false;
        for (UserPermission permission : permissions) {
            if (TextUtils.equals("QH", permission.group)) {
                if (permission.permission == 1 || permission.permission == 2) {
                    hasOne = true;
                    break;
                }
            }
        }
        return hasOne;
    }

    public static boolean hasOnePermissionIgnoreLogout(Context context) {
        if (UserHelper.getInstance().isLogin()) {
            return hasOnePermission(context);
        } else {
            // When logged out, returns the flag stored by the last changed load, or false if none
            // has been stored.
            return getSharedPreferences(context).getBoolean(KEY_PERMISSION_IGNORE_LOGOUT, false);
        }
    }

    public static boolean hasPermission(Context context, String code) {
        return getUserPermission(context, "QH", code) > 0;
    }

    /**
     * Index names in LOGIN_HAVE_PERMISSION_INDEX need only a login. Names in ALL_VIP_INDEX need
     * the func code mapped in INDEX_TO_FUNC; an unmapped name yields a null code, which matches
     * only entries whose func is null. Every other name is allowed.
     */
    public static boolean hasPermissionByIndexName(Context context, String indexName) {
        if (AbsKlineIndexContainer.LOGIN_HAVE_PERMISSION_INDEX.contains(indexName)) {
            return UserHelper.getInstance().isLogin();
        } else if (AbsKlineIndexContainer.ALL_VIP_INDEX.contains(indexName)) {
            return getUserPermission(context, "QH", UserPermissionApi.INDEX_TO_FUNC.get(indexName)) > 0;
        } else {
            return true;
        }
    }

    /**
     * Carries no data; its arrival on the bus signals only that the stored permissions were
     * replaced or removed.
     */
    public static class PermissionChangeEvent {

    }
}
