/*
 * Holds the process-wide debug switch that gates request logging, plus the log tag used across the
 * tracking code.
 */
package com.fentalix.tracking.sdk;

public class TrackingConfig {
    protected static boolean debugEnabled;

    public static String logTag = "MobiTracking";

    public static void setDebug(boolean enable) {
        debugEnabled = enable;
    }

    public static boolean isDebug() {
        return debugEnabled;
    }
}
