/*
 * Subclasses call these static getters and setters with a key, and reads also pass a default that
 * comes back when the key is absent. Each call fetches the context's default SharedPreferences
 * anew.
 */
package pl.dorvanex.android.ipolak.util.base;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default shared preferences, where the settings screen keeps its
 * values too.
 */
public class BasePreferencesHelper {

    protected static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    protected static void putBoolean(Context context, String key, boolean value) {
        // commit() writes synchronously before it returns, so a read right after a put sees the
        // new value; the write blocks the calling thread.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
    }

    protected static String getString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    protected static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }
}
