/*
 * Reads and writes single typed values in a named preference file. The file is opened again by
 * name on every call, so each method needs the context and file name and the class holds no state
 * of its own.
 */
package com.pritalia.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed reads and writes on the preference file fileName, opened in private mode.
 */
public class BaseSharedPreferencesHelper {

    /**
     * Every helper goes through this, so the file is always opened with MODE_PRIVATE, and the same
     * name always reaches the same stored values.
     */
    private static SharedPreferences getPreferences(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String fileName, String key, boolean value) {
        // apply() writes to disk asynchronously and reports no failure; a read right after still
        // sees the new value in memory.
        getPreferences(context, fileName).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String fileName, String key, boolean defaultValue) {
        return getPreferences(context, fileName).getBoolean(key, defaultValue);
    }

    public static void putInt(Context context, String fileName, String key, int value) {
        getPreferences(context, fileName).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String fileName, String key, int defaultValue) {
        return getPreferences(context, fileName).getInt(key, defaultValue);
    }

    public static void putString(Context context, String fileName, String key, String value) {
        getPreferences(context, fileName).edit().putString(key, value).apply();
    }

    /**
     * Returns defaultValue when the key is missing; a key stored under another type makes the read
     * throw.
     */
    public static String getString(Context context, String fileName, String key, String defaultValue) {
        return getPreferences(context, fileName).getString(key, defaultValue);
    }

    public static void remove(Context context, String fileName, String key) {
        getPreferences(context, fileName).edit().remove(key).apply();
    }
}
