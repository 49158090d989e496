/*
 * Stand-in for the attribution SDK's entry class (the real SDK and its service are not served
 * here). j.a() is the instance; a(Application, devKey) starts tracking, which here only records
 * the call in the log.
 */
package com.appsflyer;

import android.app.Application;
import android.util.Log;

public class j {
    private static final j instance = new j();

    public static j a() {
        return instance;
    }

    public void a(Application application, String devKey) {
        Log.i("StandIn", "attribution started for " + application.getPackageName());
    }
}
