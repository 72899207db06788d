/*
 * Adds a developer-tool entry that builds a fixed list of chart-function permissions in group QH
 * and hands it, as JSON, to the permission helper for saving.
 */
package com.dx168.efsmobile.application.doraemonKit;

import android.content.Context;

import com.nortevio.chart.config.UserPermission;
import com.nortevio.chart.config.UserPermissionHelper;
import com.didichuxing.doraemonkit.kit.IKit;
import com.dx168.efsmobile.R;
import com.google.gson.Gson;

import java.util.ArrayList;

public class UserPermissionKit implements IKit {
    @Override
    public int getCategory() {
        return 0;
    }

    @Override
    public int getIcon() {
        return R.drawable.task_fx;
    }

    @Override
    public int getName() {
        return R.string.dokit_user_permission;
    }

    @Override
    public void onAppInit(Context context) {

    }

    @Override
    public void onClick(Context context) {
        ArrayList<UserPermission> list = new ArrayList<>();
        // Six function codes, each becoming one permission record in group QH with permission
        // value 1.
        for (String func : new String[]{"QH.hjjt", "QH.bdw", "QH.dkqs", "QH.tjx", "QH.tzyk", "QH.tztk"}) {
            UserPermission permission = new UserPermission();
            permission.group = "QH";
            permission.func = func;
            permission.permission = 1;
            list.add(permission);
        }
        // The whole list is serialized with Gson into a single JSON array string before being
        // saved with the passed context.
        UserPermissionHelper.saveUserPermissionGson(context, new Gson().toJson(list));
    }
}
