/*
 * Static wrappers over one private SharedPreferences file, for string and boolean values. Reads
 * fall back to "" or false when a key is absent. Writes use apply(), which updates memory at once
 * and writes to disk in the background.
 */
package com.calmeto.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key/value settings, in one SharedPreferences file; init() must run first (the application does it).
 */
public class PreferencesHelper {
    /**
     * Null until init(); every method dereferences it.
     */
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("calmeto_preferences", Context.MODE_PRIVATE);
    }

    public static String getData(String key) {
        return preferences.getString(key, "");
    }

    public static void saveData(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static boolean getBooleanData(String key) {
        return getBooleanData(key, false);
    }

    public static boolean getBooleanData(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static void saveBooleanData(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
