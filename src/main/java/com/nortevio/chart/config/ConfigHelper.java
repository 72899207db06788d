/*
 * Opens the private SharedPreferences file named by FILE_NAME, giving subclasses and same-package
 * code one shared preferences store.
 */
package com.nortevio.chart.config;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigHelper {

    private static final String FILE_NAME = "pre_load_config";

    protected static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
