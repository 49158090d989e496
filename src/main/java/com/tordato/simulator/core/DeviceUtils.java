/*
 * Reads the device's ANDROID_ID setting through the given context's content resolver and returns
 * it as a string.
 */
package com.tordato.simulator.core;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtils {
    public static String getAndroidId(Context context){
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
