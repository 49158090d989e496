package com.tordato.simulator.core.ui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the app's flags and the passwords generated for each SSID in shared preferences.
 */
public class PreferencesStore {
    private static final String KEY_FIRST_TIME = "first_time";
    private static final String KEY_ERASABLE = "erasable";
    private static final String PREFIX_PASSWORD = "password_";

    private final SharedPreferences preferences;

    public PreferencesStore(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * True until setFirstTime(false) is stored.
     */
    public boolean isFirstTime() {
        return preferences.getBoolean(KEY_FIRST_TIME, true);
    }

    public void setFirstTime(boolean firstTime) {
        preferences.edit().putBoolean(KEY_FIRST_TIME, firstTime).apply();
    }

    public boolean isErasable() {
        return preferences.getBoolean(KEY_ERASABLE, false);
    }

    public void setErasable(boolean erasable) {
        preferences.edit().putBoolean(KEY_ERASABLE, erasable).apply();
    }

    public void savePasswordFor(String ssid, String password) {
        preferences.edit().putString(PREFIX_PASSWORD + ssid, password).apply();
    }

    /**
     * Returns null when no password was saved for the SSID.
     */
    public String getPasswordFor(String ssid) {
        return preferences.getString(PREFIX_PASSWORD + ssid, null);
    }
}
