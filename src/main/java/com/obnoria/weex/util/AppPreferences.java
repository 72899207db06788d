package com.obnoria.weex.util;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 键值存储类
 */
public class AppPreferences {

    /**
     * Keys are stored lowercased with Locale.ENGLISH, and every getter lowercases the same way.
     * Two keys that differ only in case therefore share one entry, and the later set overwrites
     * the earlier one.
     */
    private HashMap<String, String> prefs = new HashMap<>(20);
    @SuppressWarnings("unused")
    private Bundle preferencesBundleExtras;

    public void setPreferencesBundle(Bundle extras) {
        this.preferencesBundleExtras = extras;
    }

    /**
     * Store a "String" value; keys are lowercased
     */
    public void set(String key, String value) {
        // A fixed locale keeps lookups stable whatever the device language is. A null key throws
        // NullPointerException.
        this.prefs.put(key.toLowerCase(Locale.ENGLISH), value);
    }

    /**
     * Store a "boolean" value as its string form
     */
    public void set(String key, boolean value) {
        this.set(key, "" + value);
    }

    /**
     * Store an "int" value as its string form
     */
    public void set(String key, int value) {
        this.set(key, "" + value);
    }

    /**
     * Store a "double" value as its string form
     */
    public void set(String key, double value) {
        this.set(key, "" + value);
    }

    /**
     * @return get all preferences
     */
    public Map<String, String> getAll() {
        return this.prefs;
    }

    /**
     * Return the stored preference
     *
     * @param defaultValue Value to return if this preference does not exist.
     * @return Preference value.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        // parseBoolean gives true only for "true", ignoring case. Any other stored text returns
        // false, not defaultValue.
        key = key.toLowerCase(Locale.ENGLISH);
        String value = this.prefs.get(key);
        if (value != null) {
            return Boolean.parseBoolean(value);
        } else {
            return defaultValue;
        }
    }

    /**
     * @return true if the preference exists
     */
    public boolean contains(String key) {
        // A key stored with a null value counts as absent.
        String result = this.getString(key, null);
        return (result != null);
    }

    /**
     * Return the stored preference
     *
     * @param defaultValue Value to return if this preference does not exist.
     * @return Preference value.
     */
    public int getInteger(String key, int defaultValue) {
        key = key.toLowerCase(Locale.ENGLISH);
        String value = this.prefs.get(key);
        if (value != null) {
            // Long.decode also accepts "0x1F", "#1F" and octal "010". The cast keeps the low 32
            // bits, so "4294967297" yields 1. Text such as "1.5" throws NumberFormatException.
            return (int) Long.decode(value).longValue();
        } else {
            return defaultValue;
        }
    }

    /**
     * Return the stored preference
     *
     * @param defaultValue Value to return if this preference does not exist.
     * @return Preference value.
     */
    public double getDouble(String key, double defaultValue) {
        key = key.toLowerCase(Locale.ENGLISH);
        String value = this.prefs.get(key);
        if (value != null) {
            // Throws NumberFormatException for non-numeric text. "NaN" and "Infinity" parse.
            return Double.valueOf(value).doubleValue();
        } else {
            return defaultValue;
        }
    }

    /**
     * Return the stored preference
     *
     * @param defaultValue Value to return if this preference does not exist.
     * @return Preference value.
     */
    public String getString(String key, String defaultValue) {
        key = key.toLowerCase(Locale.ENGLISH);
        String value = this.prefs.get(key);
        if (value != null) {
            return value;
        } else {
            return defaultValue;
        }
    }
}
