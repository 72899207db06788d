/*
 * Validator that passes once user permissions are cached or have been loaded by this instance, and
 * otherwise loads them through UserPermissionHelper.
 */
package com.dx168.efsmobile.utils.validator;

import android.content.Context;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.config.UserPermissionHelper;
import com.nortevio.tools.verify.Validator;

public class CheckPermissionValidator extends Validator {

    private boolean isFeched = false;

    private CheckPermissionValidator(Context context) {
        super(context);
    }

    public static CheckPermissionValidator create(Context context) {
        return new CheckPermissionValidator(context);
    }

    @Override
    public boolean isValid() {
        // isFeched makes the check pass after one load even if the cache is still empty.
        return isFeched || !ArrayUtils.isEmpty(UserPermissionHelper.getUserPermissionCache(applyContext()));
    }

    @Override
    protected void doValidate() {
        // The callback's success flag is not inspected; every completion sets isFeched and reports
        // success.
        UserPermissionHelper.loadUserPermission(applyContext(), success -> {
            isFeched = true;
            handleSucess();
        });
    }

    @Override
    protected void doDestory() {

    }
}
