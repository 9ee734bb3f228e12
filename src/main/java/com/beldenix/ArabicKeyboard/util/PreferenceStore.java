/*
 * Thin wrapper over the default SharedPreferences: every call fetches them from the Context passed
 * in, so the singleton holds no other state.
 */
package com.beldenix.ArabicKeyboard.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and writes values in the default preferences, the same file the service and
 * LatinKeyboardView_fa read the theme from.
 */
public class PreferenceStore {
    private static PreferenceStore instance;

    /**
     * Created on first use.
     */
    public static PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
        }
        return instance;
    }

    public int getInt(String key, int defaultValue, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    /**
     * apply() updates the in-memory value at once and writes to disk later, so a read right after
     * a put already sees the new value.
     */
    public void putInt(String key, int value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
