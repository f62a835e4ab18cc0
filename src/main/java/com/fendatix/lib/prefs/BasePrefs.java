/*
 * Wraps one private SharedPreferences file, named in the constructor, with typed getters and
 * setters. Each setter opens its own editor and commits with apply(), so the value is visible to
 * getters at once while the disk write happens in the background with no result reported. Getters
 * return the given default when the key is absent.
 */
package com.fendatix.lib.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * Extensions for spf
 * <p>
 */
public class BasePrefs {

    /**
     * Kept for subclasses; this class uses it only in the constructor.
     */
    protected final Context context;
    private final SharedPreferences prefs;

    public BasePrefs(final Context context, final String name) {
        this.context = context;
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putString(final String key,final  String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(final String key, final String dft) {
        return prefs.getString(key, dft);
    }

    public void putBoolean(final String key, final  boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(final String key, final boolean dft) {
        return prefs.getBoolean(key, dft);
    }

    public void putLong(final String key, final  long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public long getLong(final String key, final long dft) {
        return prefs.getLong(key, dft);
    }

    public void putStringSet(final String key, final  Set<String> values) {
        prefs.edit().putStringSet(key, values).apply();
    }

    public Set<String> getStringSet(final String key, Set<String> dft) {
        // SharedPreferences requires that the returned set is not modified by the caller.
        return prefs.getStringSet(key, dft);
    }

    public void clearAll() {
        // Removes every key in this file through one asynchronous apply.
        prefs.edit().clear().apply();
    }
}
